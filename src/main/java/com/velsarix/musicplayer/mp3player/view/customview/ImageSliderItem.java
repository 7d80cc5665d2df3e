package com.velsarix.musicplayer.mp3player.view.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.velsarix.musicplayer.mp3player.R;

/**
 * The layout is inflated without a parent. Its image view is stretched with FIT_XY before both
 * views are handed to bindEventAndShow().
 */
public class ImageSliderItem extends BaseSliderView {
    private Context context;

    public ImageSliderItem(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView() {
        View sliderView = LayoutInflater.from(context).inflate(R.layout.ai, null);
        ImageView imageView = (ImageView)sliderView.findViewById(R.id.ia);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        bindEventAndShow(sliderView, imageView);
        return sliderView;
    }
}
