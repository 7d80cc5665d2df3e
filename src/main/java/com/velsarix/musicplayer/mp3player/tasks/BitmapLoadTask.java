/*
 * Decodes a background Bitmap off the main thread and delivers it to a BitmapCallback on the main
 * thread. Image bytes are decoded and passed through ImageBlur.blurDownscaled with 4. Without
 * bytes, or on any exception, the default background drawable is decoded instead. The Context is
 * held through a weak reference so the task does not keep it alive.
 */
package com.velsarix.musicplayer.mp3player.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.ImageBlur;

import java.lang.ref.WeakReference;

public class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {

    private WeakReference<Context> contextRef;
    private Bitmap bitmap;
    private byte[] data;
    private BitmapCallback callback;


    public BitmapLoadTask(Context context, byte[] data, BitmapCallback callback) {
        contextRef = new WeakReference<>(context);
        this.data = data;
        this.callback = callback;
    }


    protected Bitmap decodeBitmap(Void... params) {
        Context context = contextRef.get();
        try {
            // A non-null bitmap field is blurred in place of the byte array.
            if (bitmap != null) {
                return  ImageBlur.blurDownscaled(bitmap, 4);
            }
            if (data != null) {
                return ImageBlur.blurDownscaled(BitmapFactory.decodeByteArray(data, 0, data.length), 4);
            } else {
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.img_default_bg, null);
            }
        } catch (Exception e) {
            // Any failure while decoding or blurring falls back to the default drawable.
            e.printStackTrace();
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.img_default_bg, null);
        }
    }


    @Override
    protected Bitmap doInBackground(Void... params) {
        return decodeBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap bm) {
        deliverBitmap(bm);
    }

    protected void deliverBitmap(Bitmap bitmap) {
        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }
}
