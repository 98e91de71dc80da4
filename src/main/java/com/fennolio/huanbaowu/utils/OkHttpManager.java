/*
 * Sends form-encoded POST requests through one shared OkHttpClient and hands the results back on
 * the main thread. getInstance creates the single instance on first use under a class lock.
 * postDataAsynToNet builds a FormBody from the map, resolves the url through
 * RetrofitHelper.resolve and enqueues the call. Both OkHttp callbacks are re-posted through a
 * main-Looper Handler to the caller's MyNetCall.
 */
package com.fennolio.huanbaowu.utils;

import android.os.Handler;
import android.os.Looper;

import com.fennolio.huanbaowu.api.RetrofitHelper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain OkHttp form posts for the calls made outside Retrofit; callbacks run on the main thread.
 */
public class OkHttpManager {
    private static OkHttpManager instance;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * The Handler is bound to the main Looper no matter which thread calls getInstance first.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpManager() {
    }

    /**
     * The method is synchronized so that two threads making the first call cannot each create an
     * instance.
     */
    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    /** Posts params as form fields; the url goes through the server setting first. */
    public void postDataAsynToNet(String url, Map<String, String> params, final MyNetCall myNetCall) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.add(e.getKey(), e.getValue());
        }
        Request request = new Request.Builder().url(RetrofitHelper.resolve(url)).post(builder.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        myNetCall.failed(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // The body is read here, off the main thread, so the callback can read it there.
                ResponseBody body = response.body();
                // bytes() reads the whole body into memory and closes the stream, so the response
                // is rebuilt around a new in-memory body with the same content type.
                byte[] bytes = body.bytes();
                final Response buffered = response.newBuilder()
                        .body(ResponseBody.create(body.contentType(), bytes)).build();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // An IOException thrown from success goes to failed with the same call, so
                        // the caller handles every error in one place.
                        try {
                            myNetCall.success(call, buffered);
                        } catch (IOException e) {
                            myNetCall.failed(call, e);
                        }
                    }
                });
            }
        });
    }

    public interface MyNetCall {
        void success(Call call, Response response) throws IOException;

        void failed(Call call, IOException e);
    }
}
