package com.elvodex.swipeconflict.view;

import android.view.animation.Animation;

/**
 * Closes the dialog once its hide animation ends: as a cancel or as a dismiss, as closing says.
 */
class HideAnimationListener implements Animation.AnimationListener {
    final AllSuggestionsDialog dialog;

    HideAnimationListener(AllSuggestionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (dialog.closing) {
            dialog.superCancel();
        } else {
            dialog.superDismiss();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
