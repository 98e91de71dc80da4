package com.fennolio.huanbaowu.api;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit Api once (Gson replies, RxJava 1 Observables) on Api.baseUrl, pointed at
 * the server named by the system property huanbaowu.server when it is set.
 */
public class RetrofitHelper {

    private final Api mApi;

    @Inject
    public RetrofitHelper() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(resolve(Api.baseUrl))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        mApi = retrofit.create(Api.class);
    }

    public Api getApi() {
        return mApi;
    }

    /**
     * The one reader of the server setting: unset or empty keeps the address; otherwise its
     * leading scheme://host[:port]/ is replaced by the setting, which ends with '/'.
     */
    public static String resolve(String address) {
        String server = System.getProperty("huanbaowu.server");
        if (server == null || server.isEmpty() || address == null) {
            return address;
        }
        int scheme = address.indexOf("://");
        if (scheme < 0) {
            return address;
        }
        int slash = address.indexOf('/', scheme + 3);
        return slash < 0 ? server : server + address.substring(slash + 1);
    }
}
