/*
 * Singleton request helper for the ftuan source. fetchDetail turns a detail path into a full
 * address and hands the caller's callback straight to HttpRequests.get. fetchPlay downloads a play
 * page and converts the raw body into a MediaPlayEntity with SourceParser, using pageEntity for
 * the parsing.
 */
package com.callevex.tvseries.bidi;

import android.content.Context;

import com.lib.net.HttpRequests;
import com.lib.net.ResultCallback;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.api.SourceParser;
import com.callevex.tvseries.model.MediaDeatilsEntity;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.callevex.tvseries.model.SucessComm;

import okhttp3.Call;

/**
 * ftuan: details from its SourceDefine's baseUrl in the app's own envelope; the play page is
 * parsed by the play entity's playFind rule.
 */
public class FtuanSource extends HttpRequests {

    private static FtuanSource instance;
    private String sourceKey = "ftuan";

    public static FtuanSource getInstance() {
        if (instance == null) {
            synchronized (FtuanSource.class) {
                if (instance == null) {
                    instance = new FtuanSource();
                }
            }
        }
        return instance;
    }

    public void fetchDetail(String path, ResultCallback<MediaDeatilsEntity> callback) {
        // A path that contains "http" anywhere is used unchanged. Any other path, such as
        // /detail/12, is appended to the base url as it is, so the two must join without a missing
        // or doubled slash.
        String host = IApplication.getInstance().findSourceDefine(sourceKey).getBaseUrl();
        get(path.contains("http") ? path : host + path, null, callback);
    }

    public void fetchPlay(Context context, String url, final MediaPlayEntity pageEntity,
                          final ResultCallback<MediaPlayEntity> callback) {
        get(url, null, new ResultCallback<SucessComm>(context, SucessComm.class) {
            @Override
            public void onResponse(String body, int code) {
                callback.onSuccess(new SourceParser().resolvePlayEntity(body, pageEntity));
            }

            @Override
            public void onError(Call call, Exception e, int code) {
                // A failed request is reported through onSuccess with null, so callers must treat
                // a null entity as the failure case.
                callback.onSuccess(null);
            }
        });
    }
}
