/*
 * Layout params that give each menu child four ObjectAnimators: a slide and a fade for showing,
 * and a slide and a fade for hiding. The constructor fixes their interpolators, fade ranges and
 * slide axis from the menu. attachToView then points them at the child view and, once only, adds
 * them to the menu's expand and collapse sets.
 */
package com.elvodex.swipeconflict.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

class AnimatorLayoutParams extends android.view.ViewGroup.LayoutParams {
    final FloatingActionsMenu menu;
    ObjectAnimator translateAnimator;
    private ObjectAnimator alphaShowAnimator;
    ObjectAnimator translateHideAnimator;
    private ObjectAnimator alphaHideAnimator;
    private boolean listenersAttached;

    public AnimatorLayoutParams(FloatingActionsMenu floatingactionsmenu, android.view.ViewGroup.LayoutParams layoutparams) {
        super(layoutparams);
        translateAnimator = new ObjectAnimator();
        alphaShowAnimator = new ObjectAnimator();
        translateHideAnimator = new ObjectAnimator();
        alphaHideAnimator = new ObjectAnimator();
        menu = floatingactionsmenu;
        translateAnimator.setInterpolator(FloatingActionsMenu.overshootInterpolator);
        alphaShowAnimator.setInterpolator(FloatingActionsMenu.decelerateInterpolator);
        translateHideAnimator.setInterpolator(FloatingActionsMenu.strongDecelerateInterpolator);
        alphaHideAnimator.setInterpolator(FloatingActionsMenu.strongDecelerateInterpolator);
        alphaHideAnimator.setProperty(View.ALPHA);
        // The hide fade runs from 1.0 to -0.2 rather than to 0, while the show fade runs from 0 to
        // 1.
        alphaHideAnimator.setFloatValues(new float[] {
            1.0F, -0.2F
        });
        alphaShowAnimator.setProperty(View.ALPHA);
        alphaShowAnimator.setFloatValues(new float[] {
            0.0F, 1.0F
        });
        // Directions 0 and 1 slide on Y, and 2 and 3 slide on X; any other value leaves both slide
        // animators without a property.
        switch (floatingactionsmenu.expandDirection) {
            default:
                return;

            case 0:
            case 1:
                translateHideAnimator.setProperty(View.TRANSLATION_Y);
                translateAnimator.setProperty(View.TRANSLATION_Y);
                return;

            case 2:
            case 3:
                translateHideAnimator.setProperty(View.TRANSLATION_X);
                translateAnimator.setProperty(View.TRANSLATION_X);
                return;
        }
    }

    private void addLayerListener(Animator animator, View view) {
        animator.addListener(new LayerTypeAnimatorListener(this, view));
    }

    public void attachToView(View view) {
        // Targets are reset on every call, but listenersAttached lets the animators join the
        // menu's sets only once, so a later call retargets them without adding duplicates. Each
        // play call adds an animator with no ordering, so all of them start together with their
        // set.
        alphaHideAnimator.setTarget(view);
        translateHideAnimator.setTarget(view);
        alphaShowAnimator.setTarget(view);
        translateAnimator.setTarget(view);
        if (!listenersAttached) {
            // Only the slide animators switch the view to a hardware layer while they run.
            addLayerListener(translateAnimator, view);
            addLayerListener(translateHideAnimator, view);
            menu.collapseAnimator.play(alphaHideAnimator);
            menu.collapseAnimator.play(translateHideAnimator);
            menu.expandAnimator.play(alphaShowAnimator);
            menu.expandAnimator.play(translateAnimator);
            listenersAttached = true;
        }
    }
}
