package com.velsarix.musicplayer.mp3player.view.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that cuts the now-playing art to a circle, the disc that turns while a
 * song plays.
 */
public class ArtworkTransform extends BitmapTransformation {

    public ArtworkTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return CircleCropTransform.cropCircle(toTransform);
    }

    @Override
    public String getId() {
        return "com.velsarix.musicplayer.mp3player.view.transform.ArtworkTransform";
    }
}
