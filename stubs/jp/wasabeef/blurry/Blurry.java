/*
 * Stands in for Blurry (jp.wasabeef.blurry): with(context).radius(r).sampling(s).async()
 * .from(bitmap).into(imageView) shrinks the bitmap by the sampling factor, blurs it with the radius
 * (three box blur passes, close to a Gaussian), scales it back and shows it in the ImageView; with
 * async() the blur runs on a thread of its own and the result is set on the main thread.
 */
package jp.wasabeef.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Blurry {
    private static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();

    public static Composer with(Context context) {
        return new Composer(context);
    }

    public static class Composer {
        private final Context context;
        private int radius = 25;
        private int sampling = 1;
        private boolean async;

        public Composer(Context context) {
            this.context = context;
        }

        public Composer radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Composer sampling(int sampling) {
            this.sampling = sampling;
            return this;
        }

        public Composer async() {
            async = true;
            return this;
        }

        public BitmapComposer from(Bitmap bitmap) {
            return new BitmapComposer(context, bitmap, radius, sampling, async);
        }
    }

    public static class BitmapComposer {
        private final Context context;
        private final Bitmap bitmap;
        private final int radius;
        private final int sampling;
        private final boolean async;

        public BitmapComposer(Context context, Bitmap bitmap, int radius, int sampling, boolean async) {
            this.context = context;
            this.bitmap = bitmap;
            this.radius = radius;
            this.sampling = sampling;
            this.async = async;
        }

        public void into(final ImageView target) {
            if (!async) {
                target.setImageDrawable(new BitmapDrawable(context.getResources(), blur(bitmap, radius, sampling)));
                return;
            }
            final Handler main = new Handler(Looper.getMainLooper());
            THREAD_POOL.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap blurred = blur(bitmap, radius, sampling);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            target.setImageDrawable(new BitmapDrawable(context.getResources(), blurred));
                        }
                    });
                }
            });
        }
    }

    /**
     * Blurs with three box-blur passes over the shrunken copy; Blurry itself blurs with
     * RenderScript and falls back to a stack blur, so the exact pixels and edges differ from the
     * library's.
     */
    static Bitmap blur(Bitmap source, int radius, int sampling) {
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        int[] turned = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            // each call blurs along the rows and hands the picture back turned, so two calls
            // blur both ways
            boxBlur(pixels, turned, width, height, radius);
            boxBlur(turned, pixels, height, width, radius);
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }

    /** Averages each pixel of in with its radius neighbours along its row; out is in turned. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius) {
        int window = radius * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[row + Math.min(Math.max(i, 0), width - 1)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | b / window;
                int next = in[row + Math.min(x + radius + 1, width - 1)];
                int last = in[row + Math.max(x - radius, 0)];
                a += (next >>> 24) - (last >>> 24);
                r += ((next >> 16) & 0xff) - ((last >> 16) & 0xff);
                g += ((next >> 8) & 0xff) - ((last >> 8) & 0xff);
                b += (next & 0xff) - (last & 0xff);
            }
        }
    }
}
