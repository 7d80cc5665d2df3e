/*
 * Lazily creates one shared FeedbackApi proxy and reuses it for the life of the process. The
 * context of the first call fixes the cache location and the base URL read from AppPreferences.
 * Later calls return the stored instance and ignore their context.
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

public class FeedbackClient {
    private static FeedbackApi api;

    public static FeedbackApi create(Context context) {
        if (api == null) {
            // Timeouts bound each phase separately: 10 s to connect, 10 s per write, and 15 s per
            // read. When any of them expires, the Call fails with an IOException.
            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
            clientBuilder.readTimeout(15, TimeUnit.SECONDS);
            clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(10, TimeUnit.SECONDS);
            // This is a 50 MiB (52428800-byte) cache kept apart from the other clients' caches.
            // OkHttp only caches GET responses, while sendFeedback is a POST.
            clientBuilder.cache(new Cache(new File(context.getCacheDir(), "feedback_http"), 52428800));
            // The base URL is kept encrypted in the binary
            api = new Retrofit.Builder().client(clientBuilder.build()).addConverterFactory(GsonConverterFactory.create()).baseUrl(AppPreferences.getServerUrl(context, AesCrypto.decrypt("nP/QBQlZ4eC272HIR7Z2xCr1ZEqyU/Cy9smVC2ht9+I=", "8Kc7AS2c8iXsZm11"))).build().create(FeedbackApi.class);
        }
        return api;
    }
}
