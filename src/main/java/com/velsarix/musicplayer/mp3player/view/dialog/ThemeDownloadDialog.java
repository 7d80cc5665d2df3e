/*
 * Briefly shows a theme's title and banner, then closes itself. Glide loads the banner from the
 * theme's path with both caches bypassed, and the user cannot cancel the dialog. Once the dialog
 * is visible, ThemeDownloadShowListener starts the countdown held in dismissTimer, and its finish
 * dismisses the dialog.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;

public class ThemeDownloadDialog extends Dialog {
    private ImageView bannerImage;
    private TextView titleText;
    private Context context;
    private String title;
    private String coverPath;
    // Dismisses the dialog two seconds after it is shown
    CountDownTimer dismissTimer = new ThemeDownloadTimer(this, 2000L, 1000L);

    public ThemeDownloadDialog(@NonNull Context context, String title, String coverPath) {
        super(context);
        this.context = context;
        this.title = title;
        this.coverPath = coverPath;
    }

    private void bindData() {
        this.titleText.setText(this.title);
        // Skipping both caches means banner.png under coverPath is read fresh on each showing
        // rather than from an earlier copy.
        Glide.with(this.context).load(ThemeUtils.getThemePath(this.coverPath, "banner.png")).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).animate(R.anim.m).into(this.bannerImage);
        // Back presses and outside taps are blocked, so the timer is the only thing here that
        // closes the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setOnShowListener(new ThemeDownloadShowListener(this));
    }

    private void initViews() {
        this.bannerImage = (ImageView) this.findViewById(R.id.ix);
        this.titleText = (TextView) this.findViewById(R.id.yu);
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Window.FEATURE_NO_TITLE, requested before setContentView as required.
        this.requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bh);
        this.initViews();
        this.bindData();
    }
}
