/*
 * Builds the Retrofit proxy for BuyThemeApi on the first create call and hands that same instance
 * to every later caller. Only the first call's context counts: it supplies both the cache
 * directory and the stored server URL. A server URL saved after that is ignored until the process
 * starts again.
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

public class BuyThemeClient {
    private static BuyThemeApi api;

    public static BuyThemeApi create(Context context) {
        if (api == null) {
            // A stalled response read fails after 15 s, and a connect or upload after 10 s. The
            // Call then fails with an IOException instead of hanging.
            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
            clientBuilder.readTimeout(15, TimeUnit.SECONDS);
            clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(10, TimeUnit.SECONDS);
            // This is a private 52428800-byte (50 MiB) disk cache in its own subdirectory of the
            // app cache. OkHttp stores only GET responses there, and this API issues only POSTs.
            clientBuilder.cache(new Cache(new File(context.getCacheDir(), "buytheme_http"), 52428800));
            // The base URL is kept encrypted in the binary
            api = new Retrofit.Builder().client(clientBuilder.build()).addConverterFactory(GsonConverterFactory.create()).baseUrl(AppPreferences.getServerUrl(context, AesCrypto.decrypt("nP/QBQlZ4eC272HIR7Z2xCr1ZEqyU/Cy9smVC2ht9+I=", "8Kc7AS2c8iXsZm11"))).build().create(BuyThemeApi.class);
        }
        return api;
    }
}
