/*
 * Models one falling sprite for an overlay effect. At construction it scales the source bitmap
 * once, and may rotate it, keeping its own copy. On each frame the caller advances it with one of
 * the two update methods and then reads x, y and the bitmap to draw it.
 */
package com.velsarix.musicplayer.mp3player.entity;

import android.graphics.Bitmap;

import com.velsarix.musicplayer.mp3player.mediastore.BitmapEffectHelper;

import java.util.Random;

public class EffectEntity {
    private Bitmap bitmap;
    private boolean isHasWind;
    private Random mRandom;
    private int speed;
    private float x;
    private float y;

    public EffectEntity(float x, float y, int speed, Bitmap bitmap, boolean isHasWind, boolean hasEffect, int flakeWidth) {
        this.mRandom = new Random();
        this.x = x;
        this.y = y;
        this.speed = speed;
        // scale factor of 2/3 or 3/3
        int random = this.mRandom.nextInt(2) + 2;
        if (hasEffect) {
            int range;
            // The sign of the rotation comes from the parity of x after truncation. For example, x
            // = 5.7 becomes 5, which is odd, so the amount is negative. A negative x such as -3
            // also gives a remainder of -1, so it rotates negatively as well. flakeWidth must be
            // positive, since Random.nextInt throws IllegalArgumentException for 0 or less.
            if (((int) x) % 2 == 0) {
                range = this.mRandom.nextInt(flakeWidth);
            } else {
                range = -this.mRandom.nextInt(flakeWidth);
            }
            this.bitmap = BitmapEffectHelper.rotateBitmap(Bitmap.createScaledBitmap(bitmap, (bitmap.getWidth() * random) / 3, (bitmap.getHeight() * random) / 3, false), range);
        } else {
            this.bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.getWidth() * random) / 3, (bitmap.getHeight() * random) / 3, false);
        }
        this.isHasWind = isHasWind;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public boolean isHasWind() {
        return this.isHasWind;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * Each call moves the sprite by wind pixels across and speed pixels down.
     */
    public void updatePositionHasWind(int wind) {
        this.x += (float) wind;
        this.y += (float) this.speed;
    }

    public void updatePositionNoWind() {
        this.y += (float) this.speed;
    }
}
