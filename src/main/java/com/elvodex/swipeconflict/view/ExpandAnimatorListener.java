/*
 * Starts and ends a menu expansion: every button in menu.fabButtons is made visible as the expand
 * animator starts, so they can be seen moving in. The menu's listener, if set, hears
 * onMenuExpanded when the animation ends.
 */
package com.elvodex.swipeconflict.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ExpandAnimatorListener extends AnimatorListenerAdapter {
    final FloatingActionsMenu menu;

    ExpandAnimatorListener(FloatingActionsMenu floatingactionsmenu) {
        super();
        menu = floatingactionsmenu;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        if (menu.listener != null) {
            menu.listener.onMenuExpanded();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        for (int i = 0; i < menu.fabButtons.size(); i++) {
            ((FloatingActionButton) menu.fabButtons.get(i)).setVisibility(View.VISIBLE);
        }
    }
}
