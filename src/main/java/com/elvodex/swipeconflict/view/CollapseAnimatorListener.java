/*
 * Finishes a menu collapse: when the collapse animator ends, every button in menu.fabButtons is
 * made invisible, and the menu's listener, if set, hears onMenuCollapsed.
 */
package com.elvodex.swipeconflict.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CollapseAnimatorListener extends AnimatorListenerAdapter {
    final FloatingActionsMenu menu;

    CollapseAnimatorListener(FloatingActionsMenu floatingactionsmenu) {
        super();
        menu = floatingactionsmenu;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // INVISIBLE rather than GONE keeps each button's layout space while hiding it.
        for (int i = 0; i < menu.fabButtons.size(); i++) {
            ((FloatingActionButton) menu.fabButtons.get(i)).setVisibility(View.INVISIBLE);
        }

        if (menu.listener != null) {
            menu.listener.onMenuCollapsed();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
    }
}
