/*
 * Animates the items of one group in a SparseArray so they slide into place one after another.
 * onPreExecute picks a start offset from the quadrant of the angle. doInBackground walks the group
 * and publishes each item 20 ms apart, and onProgressUpdate animates it on the main thread.
 */
package com.velsarix.musicplayer.mp3player.tasks;

import android.animation.ObjectAnimator;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.view.animation.OvershootInterpolator;

import com.velsarix.musicplayer.mp3player.rating.AnimatorPlayer;
import com.velsarix.musicplayer.mp3player.rating.PropertyNames;
import com.velsarix.musicplayer.mp3player.view.swipe.supportview.view.AngleItemCommon;

import java.util.ArrayList;

public class RotateItemsTask extends AsyncTask<Void, AngleItemCommon , Void> {

    private SparseArray<ArrayList<AngleItemCommon>> items;
    private int startIndex;
    private float angle;
    private float[] offsets = new float[2];

    public RotateItemsTask(SparseArray<ArrayList<AngleItemCommon>> items, float angle, int fromIndex) {
        this.items = items;
        this.angle = angle;
        this.startIndex = fromIndex;
    }

    private int normalizeQuadrant(int originalQuadrant) {
        // Negative quadrants from -4 to -1 become 0 to 3 by adding 4, and others are reduced
        // modulo 4; for example 5 becomes 1.
        return originalQuadrant < 0 ? originalQuadrant + 4 : originalQuadrant % 4;
    }

    @Override
    protected void onPreExecute() {
        // Items slide in from the corner that matches the quadrant of the angle.
        int quadrant = (int) (angle / 90);
        // For example, an angle of -100 gives (int) -1.11 = -1, normalized to 3, so the offsets
        // are (-80, 80).
        switch (normalizeQuadrant(quadrant)) {
            case 0:
                offsets[0] = 80;
                offsets[1] = 80;
                break;
            case 1:
                offsets[0] = 80;
                offsets[1] = -80;
                break;
            case 2:
                offsets[0] = -80;
                offsets[1] = -80;
                break;
            case 3:
                offsets[0] = -80;
                offsets[1] = 80;
                break;
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // startIndex is a position, turned into a key with keyAt before the group is fetched.
        for (AngleItemCommon item : items.get(items.keyAt(startIndex))) {
            try {
                // The sleep staggers the items: the k-th item, counting from 0, is published about
                // 20 × (k+1) ms after the loop starts, and an interrupted sleep skips publishing
                // that item.
                Thread.sleep(20);
                publishProgress(item);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return  null;
    }


    @Override
    protected void onProgressUpdate(AngleItemCommon... entries) {

        animateItem(entries[0]);
    }

    protected void animateItem(AngleItemCommon item) {
        AnimatorPlayer player = new AnimatorPlayer();

        // Each item starts shifted by the quadrant offset and moves back to its current
        // translation.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(item,
                PropertyNames.PROPERTY_TRANSLATION_X, offsets[0], item.getTranslationX());
        player.addAnimator(translationX);

        ObjectAnimator translationY = ObjectAnimator.ofFloat(item,
                PropertyNames.PROPERTY_TRANSLATION_Y, offsets[1], item.getTranslationY());
        player.addAnimator(translationY);

        player.applyInterpolator(new OvershootInterpolator(1.0f));
        player.applyDuration(300);
        player.addAnimatorListener(new ItemAnimationEndListener(this, item));
        player.play();
    }

}
