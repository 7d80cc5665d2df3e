/*
 * Switches the rating dialog to its next screen after a star is released. A 5 opens the app's
 * store page, dismisses the dialog and finishes the activity. A 4 shows the animated thank-you
 * panel. Every other value shows the feedback form with the keyboard open.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.AppHelper;
import com.velsarix.musicplayer.mp3player.mediastore.KeyboardHelper;

class RateAppRunnable implements Runnable {
    final RateAppDialog dialog;
    final int star;

    RateAppRunnable(RateAppDialog dialog, int star) {
        this.dialog = dialog;
        this.star = star;
    }

    public void run() {
        switch (this.star) {
            case 4:
                // When rateEntity.getNumSuccess() returns 4, a rating of 4 breaks out here and
                // takes the same store-page path as 5.
                if (this.star == dialog.rateEntity.getNumSuccess()) {
                    break;
                }
                AnimationDrawable drawable;
                dialog.ratingLayout.setVisibility(View.GONE);
                dialog.thanksLayout.setVisibility(View.VISIBLE);
                // 17 is Gravity.CENTER.
                dialog.contentLayout.setGravity(17);
                // The thanks image's background must be an AnimationDrawable, or this cast throws.
                drawable = (AnimationDrawable) dialog.thanksImage.getBackground();
                drawable.start();
                dialog.subtitle.setText(dialog.context.getString(R.string.hd));
                // With this label, cancel only closes the dialog and the activity, without sending
                // feedback.
                dialog.cancelButton.setText(dialog.context.getString(R.string.ei));
                return;
            case 5:
                break;
            default:
                // Lower ratings ask for written feedback
                dialog.ratingLayout.setVisibility(View.GONE);
                dialog.feedbackLayout.setVisibility(View.VISIBLE);
                dialog.rateButton.setVisibility(View.VISIBLE);
                // 8388613 is Gravity.END.
                dialog.contentLayout.setGravity(8388613);
                dialog.rateButton.setText(dialog.context.getString(R.string.g2));
                // Labelling cancel with R.string.b9 makes a later cancel send a "Cancel" feedback
                // entry.
                dialog.cancelButton.setText(dialog.context.getString(R.string.b9));
                KeyboardHelper.showKeyboard(dialog.feedbackInput, dialog.context);
                return;
        }

        AppHelper.openStorePage(dialog.context, dialog.context.getPackageName());
        dialog.dismiss();
        ((Activity) dialog.context).finish();
    }
}
