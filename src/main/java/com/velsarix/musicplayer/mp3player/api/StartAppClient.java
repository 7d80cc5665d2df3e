/*
 * Holds a single StartAppApi proxy, created on the first create call and returned unchanged
 * afterwards. That first call's context decides the cache directory and the base URL, which comes
 * from AppPreferences.getServerUrl with a built-in default. Changing the stored URL later does not
 * rebuild the proxy.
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

public class StartAppClient {
    private static StartAppApi api;

    public static StartAppApi create(Context context) {
        if (api == null) {
            // The read timeout of 15 s applies between bytes of the response, while connect and
            // write stop after 10 s. A timeout surfaces as a failed Call.
            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
            clientBuilder.readTimeout(15, TimeUnit.SECONDS);
            clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(10, TimeUnit.SECONDS);
            // fetchStartApp is a GET, so this 50 MiB cache can serve its responses when the
            // server's cache headers allow it.
            clientBuilder.cache(new Cache(new File(context.getCacheDir(), "startapp_http"), 52428800));
            // The base URL is kept encrypted in the binary
            api = new Retrofit.Builder().client(clientBuilder.build()).addConverterFactory(GsonConverterFactory.create()).baseUrl(AppPreferences.getServerUrl(context, AesCrypto.decrypt("nP/QBQlZ4eC272HIR7Z2xCr1ZEqyU/Cy9smVC2ht9+I=", "8Kc7AS2c8iXsZm11"))).build().create(StartAppApi.class);
        }
        return api;
    }
}
