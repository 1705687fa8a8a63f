/*
 * Shows the about screen. When views are ready it writes the app version into a text view, then
 * fetches the about texts from the server and fills three text views when the call succeeds.
 */
package com.callevex.tvseries.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.lib.net.ResultCallback;
import com.callevex.tvseries.AppConfig;
import com.callevex.tvseries.R;
import com.callevex.tvseries.api.MediaApi;
import com.callevex.tvseries.model.AboutEntity;
import com.callevex.tvseries.util.AppUpdateUtils;

public class AboutActivity extends CommonActivity {
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.communicate)
    TextView communicate;
    @BindView(R.id.statement)
    TextView statement;
    @BindView(R.id.feekback)
    TextView feekback;

    private void showVersion() {
        String versionName = AppUpdateUtils.getVersionName(activity);
        // For example, name 1.2 and code 5 give "1.2(5)", which becomes "V1.2(5)" in release or
        // "dev1.2(5)" in debug.
        String version = versionName + "(" + AppUpdateUtils.getVersionCode(activity) + ")";
        if (AppConfig.isDebug) {
            version = "dev" + version;
        } else {
            version = "V" + version;
        }
        tvVersion.setText(version);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        // The version comes from local data, so it appears before the network call returns.
        showVersion();
        loadAbout();
    }

    private void loadAbout() {
        MediaApi.getAbout(new ResultCallback<AboutEntity>(activity, AboutEntity.class) {
            @Override
            public void onSuccess(AboutEntity data) {
                // The server text can carry a literal backslash followed by n; replace turns each
                // such pair into a real line break before display.
                feekback.setText(data.getFeekback().replace("\\n", "\n"));
                communicate.setText(data.getCommunicate().replace("\\n", "\n"));
                statement.setText(data.getStatement().replace("\\n", "\n"));
            }
        });
    }
}
