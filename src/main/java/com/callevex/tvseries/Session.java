/*
 * Persists the logged-in user as JSON in shared preferences. load reads the stored Session or
 * creates a new one and keeps it in INSTANCE. saveUser and logout change the user and then rewrite
 * the whole object through save.
 */
package com.callevex.tvseries;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.callevex.tvseries.model.User;

public class Session {
    private User user;
    private static String SESSION = "";
    public static Session INSTANCE;

    public static Session load() {
        // load must run before save, because it sets the preference file name and key, which are
        // chosen by the debug flag.
        SESSION = AppConfig.isDebug ? "_ZM_SESSION" : "_ZM_ONLINE_SESSION";
        SharedPreferences shared = IApplication.getInstance().getSharedPreferences(SESSION, Context.MODE_PRIVATE);
        String jsonStr = shared.getString(SESSION, "");
        Session session;
        // An empty or missing entry gives a fresh Session with no user.
        if (TextUtils.isEmpty(jsonStr)) {
            session = new Session();
        } else {
            session = new Gson().fromJson(jsonStr, Session.class);
        }
        INSTANCE = session;
        return session;
    }

    public User getUser() {
        return user;
    }

    public void logout() {
        this.user = null;
        save();
    }

    public void saveUser(User user) {
        this.user = user;
        save();
    }

    public void save() {
        SharedPreferences shared = IApplication.getInstance().getSharedPreferences(SESSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        String data = new Gson().toJson(this);
        editor.putString(SESSION, data);
        editor.commit();
    }
}
