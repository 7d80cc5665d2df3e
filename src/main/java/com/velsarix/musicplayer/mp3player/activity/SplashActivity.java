/*
 * Launch screen with no UI of its own: onCreate starts MainActivity and finishes at once, and the
 * other overrides are empty.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.velsarix.musicplayer.mp3player.rating.BaseActivity;

public class SplashActivity extends BaseActivity {
    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Does not call super, so back presses are ignored.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
