/*
 * Blurs bitmaps with a stack blur, which is two passes of a sliding window with triangular
 * weights, first along rows and then along columns. blurDownscaled shrinks the image first, so the
 * fixed radius of 8 covers a wider area of the original and fewer pixels are processed. Both
 * passes share the stack ring buffer, the offsets cache and the dv lookup table, which are set up
 * once per call.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class ImageBlur {
    public static int maxSize = 2048;

    /**
     * A scale of zero or less becomes 10. Width and height are integer-divided, so 1080x720 at
     * scale 4 gives 270x180, and the source must be at least scale pixels each way for the size to
     * be nonzero. The scaled bitmap is blurred in place and returned.
     */
    public static Bitmap blurDownscaled(Bitmap bitmap, int scale) {
        if (scale <= 0) {
            scale = 10;
        }
        return stackBlur(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / scale, bitmap.getHeight() / scale, false), 8, true);
    }

    /**
     * With canReuseInBitmap the input's pixels are overwritten, so the input must be mutable;
     * otherwise a mutable copy is blurred. A radius below 1 returns null, even after a copy has
     * been made. Only the RGB bits are blurred, and each pixel keeps its alpha.
     */
    public static Bitmap stackBlur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        Bitmap result;
        if (canReuseInBitmap) {
            result = bitmap;
        } else {
            result = bitmap.copy(bitmap.getConfig(), true);
        }
        if (radius < 1) {
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMax = width - 1;
        int heightMax = height - 1;
        // div is the number of taps in the window, so radius 8 gives 17. Weights run from radius+1
        // at the centre down to 1 at the ends and sum to (radius+1)^2; for radius 8 that is 81,
        // which equals divSum.
        int div = radius + radius + 1;
        int[] red = new int[pixelCount];
        int[] green = new int[pixelCount];
        int[] blue = new int[pixelCount];
        int[] offsets = new int[Math.max(width, height)];
        int divHalf = div + 1 >> 1;
        int divSum = divHalf * divHalf;
        // dv turns a weighted sum into its average by table lookup. A channel is at most 255, so a
        // sum stays below 256*divSum, and dv[sum] = sum/divSum; for example, dv[162] = 2 when
        // divSum is 81.
        int divTableSize = divSum * 256;
        int[] dv = new int[divTableSize];
        for (int i = 0; i < divTableSize; i++) {
            dv[i] = i / divSum;
        }
        // A ring of div entries that holds the RGB of each pixel now in the window; stackPointer
        // marks the centre entry.
        int[][] stack = (int[][]) Array.newInstance(int.class, new int[]{div, 3});
        int r1 = radius + 1;
        int yi = 0;
        int yw = 0;

        // horizontal pass: blur each row into the red, green and blue channel arrays
        for (int y = 0; y < height; y++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            // Seeds the window for a row's first pixel. Taps to the left of the edge repeat pixel
            // 0, and taps past widthMax repeat the last pixel. The in-sums gather the right half,
            // and the out-sums gather the centre and the left half.
            for (int i = -radius; i <= radius; i++) {
                int pixel = pixels[yi + Math.min(widthMax, Math.max(i, 0))];
                int[] sir = stack[i + radius];
                sir[0] = (pixel & 0xff0000) >> 16;
                sir[1] = (pixel & 0xff00) >> 8;
                sir[2] = pixel & 0xff;
                int weight = r1 - Math.abs(i);
                rsum += sir[0] * weight;
                gsum += sir[1] * weight;
                bsum += sir[2] * weight;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            int stackPointer = radius;
            // At each step the average is written first, and then the window moves one pixel
            // right. Subtracting the out-sum drops one weight from every left tap, the oldest
            // entry leaves the out-sum, the entering pixel is added to the in-sum and then to the
            // sum, and the new centre moves from the in-sum to the out-sum.
            for (int x = 0; x < width; x++) {
                red[yi] = dv[rsum];
                green[yi] = dv[gsum];
                blue[yi] = dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[(stackPointer - radius + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (y == 0) {
                    // Positions of the entering pixel depend only on x, so they are computed on
                    // the first row and reused. They are clamped so the right edge repeats.
                    offsets[x] = Math.min(x + radius + 1, widthMax);
                }
                int pixel = pixels[yw + offsets[x]];
                sir[0] = (pixel & 0xff0000) >> 16;
                sir[1] = (pixel & 0xff00) >> 8;
                sir[2] = pixel & 0xff;
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackPointer++;
                stackPointer %= div;
                sir = stack[stackPointer % div];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi++;
            }
            yw += width;
        }

        // vertical pass: blur each column and write the result back, keeping alpha
        for (int x = 0; x < width; x++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            // yp starts radius rows above the top, and Math.max clamps those taps to row 0. yp
            // stops advancing once i reaches heightMax, so taps past the bottom repeat the last
            // row.
            int yp = -radius * width;
            for (int i = -radius; i <= radius; i++) {
                int pixelIndex = Math.max(0, yp) + x;
                int[] sir = stack[i + radius];
                sir[0] = red[pixelIndex];
                sir[1] = green[pixelIndex];
                sir[2] = blue[pixelIndex];
                int weight = r1 - Math.abs(i);
                rsum += red[pixelIndex] * weight;
                gsum += green[pixelIndex] * weight;
                bsum += blue[pixelIndex] * weight;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                if (i < heightMax) {
                    yp += width;
                }
            }
            int index = x;
            int stackPointer = radius;
            for (int y = 0; y < height; y++) {
                // Keeps the original alpha byte and replaces RGB with the column averages of the
                // row-blurred channels.
                pixels[index] = pixels[index] & ~0xffffff | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[(stackPointer - radius + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (x == 0) {
                    // Row offsets of the entering pixel are computed in the first column and
                    // reused, clamped to the last row.
                    offsets[y] = Math.min(y + r1, heightMax) * width;
                }
                int pixelIndex = offsets[y] + x;
                sir[0] = red[pixelIndex];
                sir[1] = green[pixelIndex];
                sir[2] = blue[pixelIndex];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackPointer++;
                stackPointer %= div;
                sir = stack[stackPointer];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                index += width;
            }
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
