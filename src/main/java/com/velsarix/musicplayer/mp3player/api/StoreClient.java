/*
 * Creates the StoreApi proxy once and shares it between all callers. The first create call's
 * context determines both the cache folder and the base URL looked up in AppPreferences. Every
 * later call returns that stored instance whatever context it passes.
 */
package com.velsarix.musicplayer.mp3player.api;

import android.content.Context;

import com.velsarix.musicplayer.mp3player.mediastore.AesCrypto;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StoreClient {
    private static StoreApi api;

    public static StoreApi create(Context context) {
        if (api == null) {
            // Each phase gets its own limit: 10 s to connect, 10 s to send and 15 s to read.
            // Exceeding one fails the Call with an IOException.
            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
            clientBuilder.readTimeout(15, TimeUnit.SECONDS);
            clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(10, TimeUnit.SECONDS);
            // Both StoreApi methods are GETs, so this separate 50 MiB cache can answer repeat
            // requests when the server's cache headers permit it.
            clientBuilder.cache(new Cache(new File(context.getCacheDir(), "store_http"), 52428800));
            // The base URL is kept encrypted in the binary
            api = new Retrofit.Builder().client(clientBuilder.build()).addConverterFactory(GsonConverterFactory.create()).baseUrl(AppPreferences.getServerUrl(context, AesCrypto.decrypt("nP/QBQlZ4eC272HIR7Z2xCr1ZEqyU/Cy9smVC2ht9+I=", "8Kc7AS2c8iXsZm11"))).build().create(StoreApi.class);
        }
        return api;
    }
}
