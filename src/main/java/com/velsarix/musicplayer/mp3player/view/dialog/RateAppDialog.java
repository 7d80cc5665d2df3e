/*
 * Shows a five-star rating prompt that leads to the store page, a thank-you panel or a feedback
 * form. Touching a star fills it and every lower star. Releasing it passes a rating to
 * handleRating, which marks the prompt as shown and, 300 ms later, runs RateAppRunnable to pick
 * the next screen. RateAppRunnable, RateAppSubmitCallback and RateAppDismissListener work directly
 * on this dialog's package-private fields. Cancel, and some rating outcomes, close the dialog and
 * finish the host, so the Context passed in must be an Activity.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.animation.RatingAnimator;
import com.velsarix.musicplayer.mp3player.entity.RateEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppHelper;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.rating.AnimatorPlayer;
import com.velsarix.musicplayer.mp3player.user.AdsManager;

public class RateAppDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {
    /**
     * Package-private views like this one are rewritten by RateAppRunnable and
     * RateAppSubmitCallback when the dialog changes screen.
     */
    RelativeLayout feedbackLayout;
    EditText feedbackInput;
    RelativeLayout ratingLayout;
    private ImageView animatedImage;
    private ImageButton star1;
    private ImageButton star2;
    private ImageButton star3;
    private ImageButton star4;
    private ImageButton star5;
    TextView subtitle;
    private TextView messageTextView;
    private TextView subTitleTextView;
    RelativeLayout thanksLayout;
    ImageView thanksImage;
    LinearLayout contentLayout;
    Button cancelButton;
    Button rateButton;
    /**
     * Cast to Activity on cancel and after some ratings, so it must be an Activity.
     */
    Context context;
    /**
     * Last star that received a down event; up, cancel and outside events animate this view rather
     * than the view they arrive on.
     */
    private View touchedStar;
    RateEntity rateEntity;
    /**
     * Created in setupContent; RateAppDismissListener ends it and sets it back to null.
     */
    AnimatorPlayer animatorPlayer;

    public RateAppDialog(@NonNull Context context, RateEntity rateEntity) {
        super(context);
        this.context = context;
        this.rateEntity = rateEntity;
    }

    private void initViews() {
        this.cancelButton = (Button) this.findViewById(R.id.c3);
        this.rateButton = (Button) this.findViewById(R.id.c4);
        this.messageTextView = (TextView) this.findViewById(R.id.yy);
        this.subTitleTextView = (TextView) this.findViewById(R.id.yv);
        this.star1 = (ImageButton) this.findViewById(R.id.h7);
        this.star2 = (ImageButton) this.findViewById(R.id.h8);
        this.star3 = (ImageButton) this.findViewById(R.id.h9);
        this.star4 = (ImageButton) this.findViewById(R.id.h_);
        this.star5 = (ImageButton) this.findViewById(R.id.ha);
        this.subtitle = (TextView) this.findViewById(R.id.yw);
        this.feedbackLayout = (RelativeLayout) this.findViewById(R.id.qk);
        this.feedbackInput = (EditText) this.findViewById(R.id.ey);
        this.ratingLayout = (RelativeLayout) this.findViewById(R.id.qj);
        this.animatedImage = (ImageView) this.findViewById(R.id.iz);
        this.thanksLayout = (RelativeLayout) this.findViewById(R.id.ql);
        this.thanksImage = (ImageView) this.findViewById(R.id.j1);
        this.contentLayout = (LinearLayout) this.findViewById(R.id.l0);
        // Stars get touch listeners only, so the rating is read on the up event in onTouch, not
        // through clicks.
        this.star1.setOnTouchListener(this);
        this.star2.setOnTouchListener(this);
        this.star3.setOnTouchListener(this);
        this.star4.setOnTouchListener(this);
        this.star5.setOnTouchListener(this);
        this.cancelButton.setOnClickListener(this);
        this.rateButton.setOnClickListener(this);
    }

    private void setupContent() {
        // Subtitle depends on the entity's index and the ad setting: index 3 with ads on shows
        // R.string.df, index 3 with ads off shows R.string.fe, and index 0 or 1 shows R.string.d_.
        if (this.rateEntity.getIndex() >= 2) {
            if (!AdsManager.getInstance().isAdsEnabled()) {
                this.subTitleTextView.setText(R.string.fe);
            } else {
                this.subTitleTextView.setText(R.string.df);
            }
        } else {
            this.subTitleTextView.setText(R.string.d_);
        }

        // The floating animation runs for the whole life of the dialog; the dismiss listener
        // registered next stops it.
        this.animatorPlayer = RatingAnimator.startFloating(animatedImage);
        this.setOnDismissListener(new RateAppDismissListener(this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window.FEATURE_NO_TITLE, requested before the layout is set.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.bi);
        this.initViews();
        this.setupContent();
    }

    public boolean onTouch(View v, MotionEvent event) {
        // The action codes are MotionEvent constants: 0 down, 1 up, 3 cancel, 4 outside; other
        // actions, such as move, are ignored.
        switch (event.getAction()) {
            // Down fills the touched star and every star below it, so pressing star3 fills stars 1
            // to 3; higher stars keep whatever image they had.
            case 0:
                if (v == this.star1) {
                    this.touchedStar = this.star1;
                    this.star1.setImageResource(R.drawable.ic_star_rated);
                } else if (v == this.star2) {
                    this.touchedStar = this.star2;
                    this.star1.setImageResource(R.drawable.ic_star_rated);
                    this.star2.setImageResource(R.drawable.ic_star_rated);
                } else if (v == this.star3) {
                    this.touchedStar = this.star3;
                    this.star1.setImageResource(R.drawable.ic_star_rated);
                    this.star2.setImageResource(R.drawable.ic_star_rated);
                    this.star3.setImageResource(R.drawable.ic_star_rated);
                } else if (v == this.star4) {
                    this.touchedStar = this.star4;
                    this.star1.setImageResource(R.drawable.ic_star_rated);
                    this.star2.setImageResource(R.drawable.ic_star_rated);
                    this.star3.setImageResource(R.drawable.ic_star_rated);
                    this.star4.setImageResource(R.drawable.ic_star_rated);
                } else if (v == this.star5) {
                    this.touchedStar = this.star5;
                    this.star1.setImageResource(R.drawable.ic_star_rated);
                    this.star2.setImageResource(R.drawable.ic_star_rated);
                    this.star3.setImageResource(R.drawable.ic_star_rated);
                    this.star4.setImageResource(R.drawable.ic_star_rated);
                    this.star5.setImageResource(R.drawable.ic_star_rated);
                }

                RatingAnimator.pressDown(this.touchedStar);
                break;
            // Release values: star5 gives 5, star4 gives 4, and star3, star2 and star1 all give 3,
            // so releasing star2 sends RateAppRunnable to the feedback form.
            case 1:
                RatingAnimator.pressUp(this.touchedStar);
                int star;
                if (v == this.star5) {
                    star = 5;
                    this.handleRating(star);
                } else if (v == this.star4) {
                    star = 4;
                    this.handleRating(star);
                } else if (v == this.star3) {
                    star = 3;
                    this.handleRating(star);
                } else if (v == this.star2) {
                    star = 3;
                    this.handleRating(star);
                } else if (v == this.star1) {
                    star = 3;
                    this.handleRating(star);
                }
                break;
            // Cancel or outside events empty all five stars, so an aborted press leaves no rating
            // on screen, and they release the pressed animation.
            case 3:
            case 4:
                if (v == this.star1 || v == this.star2 || v == this.star3 || v == this.star4 || v == this.star5) {
                    this.star1.setImageResource(R.drawable.ic_star);
                    this.star2.setImageResource(R.drawable.ic_star);
                    this.star3.setImageResource(R.drawable.ic_star);
                    this.star4.setImageResource(R.drawable.ic_star);
                    this.star5.setImageResource(R.drawable.ic_star);
                    RatingAnimator.pressUp(this.touchedStar);
                }
        }

        // Returning false leaves the event unconsumed, so the ImageButton's own touch handling
        // still runs.
        return false;
    }

    private void handleRating(int star) {
        // The preference is written at release, before the delayed screen change, so it is already
        // set even if the dialog closes within the 300 ms.
        AppPreferences.setRateAppShown(this.context, true);
        // The Handler binds to the calling thread's looper, which is the UI thread here, so
        // RateAppRunnable can touch the views.
        Handler handler = new Handler();
        handler.postDelayed(new RateAppRunnable(this, star), 300L);
    }

    public void onClick(View v) {
        String message;
        if (v == this.cancelButton) {
            message = this.cancelButton.getText().toString();
            // R.string.b9 is the label RateAppRunnable gives the cancel button on the feedback
            // screen; only there does cancel also send a "Cancel" feedback entry.
            if (message.equals(this.context.getString(R.string.b9))) {
                AppHelper.sendFeedback(this.context, "Cancel", false, null);
            }

            // Closing also finishes the host by casting context to Activity, which throws if it is
            // any other Context.
            this.dismiss();
            ((Activity) this.context).finish();
        } else if (v == this.rateButton) {
            // Empty feedback only shows a toast; non-empty text is sent, and RateAppSubmitCallback
            // switches to the thank-you panel once submission is reported.
            if (this.feedbackInput.getText().length() > 0) {
                message = this.feedbackInput.getText().toString();
                AppHelper.sendFeedback(this.context, message, true, new RateAppSubmitCallback(this));
            } else {
                ToastUtils.showShortToast(this.context, this.context.getString(R.string.ie));
            }
        }

    }
}
