/*
 * Every activity built on this base gets, as its base context, whatever
 * LocaleHelper.applyCurrentLanguage returns for the incoming one. Each subclass must also
 * implement initData and initViews.
 */
package com.velsarix.musicplayer.mp3player.rating;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.velsarix.musicplayer.mp3player.mediastore.LocaleHelper;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected abstract void initData();

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapping must happen here, before super, so that the wrapped context is the one the
        // activity attaches.
        super.attachBaseContext(LocaleHelper.applyCurrentLanguage(newBase));
    }

    protected abstract void initViews();
}
