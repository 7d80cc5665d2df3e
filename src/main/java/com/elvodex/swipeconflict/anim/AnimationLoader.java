package com.elvodex.swipeconflict.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimationLoader {

    /**
     * Loads an animation resource; one whose root is a set comes back as an AnimationSet.
     */
    public static Animation load(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }
}
