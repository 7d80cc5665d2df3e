/*
 * Runs once feedback has been sent: hides the keyboard, the rating and feedback panels and the
 * rate button, then shows the centred, animated thank-you panel.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.graphics.drawable.AnimationDrawable;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.KeyboardHelper;

class RateAppSubmitCallback implements RateAppCallback {
    final RateAppDialog dialog;

    RateAppSubmitCallback(RateAppDialog dialog) {
        this.dialog = dialog;
    }

    public void onSubmitted() {
        KeyboardHelper.hideKeyboard(this.dialog.feedbackInput, this.dialog.context);
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.dialog.ratingLayout.setVisibility(8);
        this.dialog.feedbackLayout.setVisibility(8);
        this.dialog.rateButton.setVisibility(8);
        this.dialog.thanksLayout.setVisibility(0);
        AnimationDrawable drawable = (AnimationDrawable) this.dialog.thanksImage.getBackground();
        drawable.start();
        this.dialog.contentLayout.setGravity(17);
        this.dialog.subtitle.setText(R.string.hb);
        // The new label is not R.string.b9, so a later cancel closes without sending "Cancel"
        // feedback.
        this.dialog.cancelButton.setText(this.dialog.context.getString(R.string.ei));
    }
}
