package com.velsarix.musicplayer.mp3player.view.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.b.a_2;
import com.velsarix.musicplayer.mp3player.R;

/**
 * The layout is inflated without a parent. Its image view is stretched with FIT_XY before both
 * views are handed to a().
 */
public class ImageSliderItem extends a_2 {
    private Context context;

    public ImageSliderItem(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View d() {
        View sliderView = LayoutInflater.from(context).inflate(R.layout.ai, null);
        ImageView imageView = (ImageView)sliderView.findViewById(R.id.ia);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        a(sliderView, imageView);
        return sliderView;
    }
}
