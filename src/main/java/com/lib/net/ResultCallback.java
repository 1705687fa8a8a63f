/*
 * Base callback for HttpRequests calls, driven by OkHttpUtils. onBefore shows a loading indicator.
 * onResponse passes the body to ResponseParser, which calls back into onSuccess, onSuccessList or
 * handleError. onError maps transport failures to code -2, and onAfter hides the indicator. A
 * Context that implements LoadingListener or ErrorListener receives those events, and subclasses
 * override the success methods.
 */
package com.lib.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lib.activity.BaseActivity;
import com.lib.util.LogUtils;
import com.lib.util.ToastUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 网络请求结果回调
 */

public abstract class ResultCallback<T> extends BaseStringCallback {
    private Context context;
    private boolean showLoading;
    private String loadingMessage;
    private LoadingListener loadingListener;
    private ErrorListener errorListener;
    private String TAG = ResultCallback.class.getSimpleName();
    private Class<T> clazz;
    private ResponseParser parser = new ResponseParser();

    /**
     * The Context is also where toasts appear. Listeners are picked up only when the Context
     * implements them.
     */
    public ResultCallback(Context context, Class<T> clazz, boolean showLoading, String loadingMessage) {
        this.context = context;
        this.clazz = clazz;
        this.showLoading = showLoading;
        this.loadingMessage = loadingMessage;
        if (context instanceof LoadingListener) {
            this.loadingListener = ((LoadingListener) context);
        }
        if (context instanceof ErrorListener) {
            this.errorListener = ((ErrorListener) context);
        }
    }

    public ResultCallback(Context context, Class<T> clazz) {
        this.context = context;
        this.clazz = clazz;
        this.showLoading = false;
        this.loadingMessage = "";
        if (context instanceof LoadingListener) {
            this.loadingListener = ((LoadingListener) context);
        }
        if (context instanceof ErrorListener) {
            this.errorListener = ((ErrorListener) context);
        }
    }

    public void onSuccess(T response) {

    }

    public void onSuccessList(List<T> response, boolean hasMoreData) {

    }

    /**
     * -1: 解析异常
     * -2: 网络请求异常
     * 999: 登录失效
     * 700-998: 服务端返回的错误码
     */
    public void handleError(int errorCode, String errorMessage) {
        // An empty message shows no toast, so parse errors (-1) and network errors (-2) stay
        // silent unless overridden. Code 999 goes to onSessionExpired and codes 700 to 998 go to
        // onServerError; other codes get only the toast.
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showToast(context, errorMessage);
        }
        if (errorCode == 999) {
            if (errorListener != null) {
                errorListener.onSessionExpired();
            }
        }
        // 处理 服务端返回的错误码
        if (errorCode >= 700 && errorCode < 999) {
            if (errorListener != null) {
                errorListener.onServerError(errorCode);
            }
        }
    }

    @Override
    public void onResponse(String response, int id) {
        LogUtils.debug(TAG, response);
        // A BaseActivity that is not active (before onCreate, after onDestroy) drops the response
        // entirely, and neither success nor error callbacks run.
        if (context instanceof BaseActivity) {
            if (!((BaseActivity) context).active) {
                return;
            }
        }
        parser.parse(response, clazz, this);
    }

    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        // The indicator is shown and hidden only when showLoading was set and the Context
        // implements LoadingListener.
        if (showLoading) {
            if (loadingListener != null)
                loadingListener.hideLoading();
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        if (showLoading) {
            // An empty loading message falls back to a default prompt.
            String message = TextUtils.isEmpty(loadingMessage) ? "请稍后" : loadingMessage;
            if (loadingListener != null) {
                loadingListener.showLoading(message);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A null exception skips the logging but still reports error -2.
        if (e != null) {
            e.printStackTrace();
            Log.e(TAG, "网络请求故障");
            LogUtils.error(TAG, "请求故障Url = " + call.request().url().toString());
        }
        handleError(-2, "");
    }

    public interface ErrorListener {

        void onSessionExpired();

        void onServerError(int errorCode);
    }

    public interface LoadingListener {
        void showLoading(String message);

        void hideLoading();
    }
}
