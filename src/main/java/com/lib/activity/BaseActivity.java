/*
 * Base screen that network callbacks check: ResultCallback drops responses unless active is true.
 */
package com.lib.activity;

import android.support.v4.app.FragmentActivity;

import com.lib.net.ResultCallback;

public abstract class BaseActivity extends FragmentActivity implements ResultCallback.LoadingListener, ResultCallback.ErrorListener {

    /**
     * 是否开启回调事件，true：有回调，false：没有回调
     */
    public boolean active = false;
}
