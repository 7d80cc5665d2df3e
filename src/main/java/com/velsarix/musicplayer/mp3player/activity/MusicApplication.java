/*
 * Application class that wraps the base context with the current language from LocaleHelper and
 * installs MultiDex before onCreate runs.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.velsarix.musicplayer.mp3player.mediastore.LocaleHelper;

public class MusicApplication extends MultiDexApplication {
   @Override
   protected void attachBaseContext(Context base) {
      super.attachBaseContext(LocaleHelper.applyCurrentLanguage(base));
      MultiDex.install(this);
   }

   @Override
   public void onCreate() {
      super.onCreate();
   }
}
