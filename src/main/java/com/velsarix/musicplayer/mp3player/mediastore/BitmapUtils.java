/*
 * Converts drawables to bitmaps and back, and decodes images from content URIs or file paths. Both
 * decoders handle OutOfMemoryError by raising inSampleSize on the same Options object and calling
 * themselves again, so each retry decodes at a coarser scale. Most other failures yield null.
 * decodeFile first falls back to decodeUri with the path parsed as a URI. closeQuietly releases
 * descriptors and streams on those error paths.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.InputStream;

public class BitmapUtils {
    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        Bitmap bitmap;
        // Returns the bitmap the drawable already holds instead of drawing a new one; a
        // BitmapDrawable without a bitmap falls through and is rendered like any other drawable.
        if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables such as solid colors report no intrinsic size (zero or negative), so a 1x1
        // bitmap is used; drawing into it still captures the color.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into whatever bounds it had
        // before; here it is stretched over the whole canvas.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap drawableToBitmapSized(Context context, Drawable drawable, int maxPixels) {
        Bitmap.Config config;
        // The output is always a maxPixels by maxPixels square with the drawable stretched to fill
        // it. For example, a 200x100 drawable with maxPixels 64 becomes 64x64. A drawable without
        // intrinsic size gives 1x1, whatever maxPixels was.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            maxPixels = 1;
            config = Bitmap.Config.ARGB_8888;
        } else {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap bitmap = Bitmap.createBitmap(maxPixels, maxPixels, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap decodeUri(Context context, Uri data, BitmapFactory.Options options) {
        Bitmap b = null;
        // Default options decode at full size, and the OutOfMemoryError path below then steps
        // inSampleSize through 2, 3 and so on.
        if (options == null) {
            options = new BitmapFactory.Options();
            options.inSampleSize = 1;
        }
        AssetFileDescriptor fileDescriptor = null;
        try {
            // A null descriptor, or any IO or security failure while opening or decoding, reaches
            // the generic catch and returns null.
            fileDescriptor = context.getContentResolver().openAssetFileDescriptor(data, "r");
            b = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
            fileDescriptor.close();
        } catch (OutOfMemoryError e) {
            closeQuietly(fileDescriptor);
            // Retry with a coarser sample size
            options.inSampleSize++;
            // Recursion continues with a larger sample size each time until a decode fits in
            // memory or another exception returns null.
            return decodeUri(context, data, options);
        } catch (Exception e) {
            return null;
        }
        return b;
    }

    public static Bitmap decodeFile(Context context, String filePath, BitmapFactory.Options options) {
        if (options == null) {
            options = new BitmapFactory.Options();
            // These defaults apply only when the caller passes no options; otherwise the caller's
            // own object is changed by the retry below.
            options.inDensity = 320;
            options.inSampleSize = 0;
        }
        // The stream is opened before decoding so that a path that is not a readable file throws
        // FileNotFoundException and reaches the URI fallback.
        InputStream in = null;
        try {
            in = new FileInputStream(filePath);
            Bitmap b = BitmapFactory.decodeFile(filePath, options);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            return b;
        } catch (OutOfMemoryError e) {
            closeQuietly(in);
            // Same retry scheme as decodeUri; with the default options the sample size goes from 0
            // to 1, then 2, and onward.
            options.inSampleSize++;
            return decodeFile(context, filePath, options);
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(in);
            // Fall back to treating the path as a content URI
            try {
                // Passing null options restarts the URI decode at full size, independent of any
                // sample size reached here.
                return decodeUri(context, Uri.parse(filePath), null);
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Closes without propagating errors, since on these failure paths the original exception
     * already decides the result; null is ignored.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Passing the context's resources lets the drawable scale the bitmap for the screen density.
     */
    public static Drawable bitmapToDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
