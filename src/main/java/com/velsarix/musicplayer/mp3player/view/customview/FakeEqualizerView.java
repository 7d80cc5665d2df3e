/*
 * Draws five colored bars inside this layout that bounce by animating their vertical scale, as a
 * playback indicator that does not follow any audio. Each constructor reads the color and duration
 * attributes first, then inflates the bar layout and colors the bars, so the bar views exist
 * before any animation is built. startBars and stopBars share the lazily built play and reset
 * animator sets and the running flag. On KitKat and later, stopBars pauses the play set and
 * startBars resumes it; on older versions the set is ended and started again.
 */
package com.velsarix.musicplayer.mp3player.view.customview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.velsarix.musicplayer.mp3player.R;

public class FakeEqualizerView extends LinearLayout {
    View bar1;
    View bar2;
    View bar3;
    View bar4;
    View bar5;
    int barColor;
    int duration;
    AnimatorSet playAnimatorSet;
    AnimatorSet resetAnimatorSet;
    /**
     * Set by startBars and stopBars only, so it reflects the last call rather than whether an
     * animator is actually moving.
     */
    Boolean running= false;

    public FakeEqualizerView(Context context) {
        super(context);
        // With no attribute set, readAttributes falls back to the default color and duration.
        readAttributes(context, null);
        initViews();
    }

    public FakeEqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews();
    }

    public FakeEqualizerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initViews();
    }


    /**
     * Defaults are #77D8FD and 3000 ms.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // Attribute initialization
        final TypedArray attrArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EqualizerView, 0, 0);

        // The finally block recycles the TypedArray even if a read throws, since obtained styled
        // attributes must be handed back.
        try {
            barColor = attrArray.getInt(R.styleable.EqualizerView_foregroundColor, Color.parseColor("#77D8FD"));
            duration = attrArray.getInt(R.styleable.EqualizerView_animDuration, 3000);
        } finally {
            attrArray.recycle();
        }
    }

    private void initViews() {
        // Attaches the inflated children directly to this layout, so the findViewById calls below
        // search this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_fake_equalizer, this, true);
        bar1 = findViewById(R.id.equalizer_bar_1);
        bar2 = findViewById(R.id.equalizer_bar_2);
        bar3 = findViewById(R.id.equalizer_bar_3);
        bar4 = findViewById(R.id.equalizer_bar_4);
        bar5 = findViewById(R.id.equalizer_bar_5);
        bar1.setBackgroundColor(barColor);
        bar2.setBackgroundColor(barColor);
        bar3.setBackgroundColor(barColor);
        bar4.setBackgroundColor(barColor);
        bar5.setBackgroundColor(barColor);
        // Runs last, after the bars exist; each listener is registered on its own bar's view tree
        // observer and is handed this view.
        registerLayoutListeners();
    }
    private void registerLayoutListeners() {
        bar1.getViewTreeObserver().addOnGlobalLayoutListener(new FirstBarPivotListener(this));
        bar2.getViewTreeObserver().addOnGlobalLayoutListener(new SecondBarPivotListener(this));
        bar3.getViewTreeObserver().addOnGlobalLayoutListener(new ThirdBarPivotListener(this));
        bar4.getViewTreeObserver().addOnGlobalLayoutListener(new FourthBarPivotListener(this));
        bar5.getViewTreeObserver().addOnGlobalLayoutListener(new FifthBarPivotListener(this));
    }

    /**
     * The running flag is set to true before any early return, even when the set was already
     * running.
     */
    public void startBars() {
        running =true;
        if (playAnimatorSet == null) {
            // Each value list is a sequence of keyframes spread evenly over one cycle: bar 1 has
            // 26 values, so with the default 3000 ms each of its 25 steps lasts 120 ms.
            ObjectAnimator barAnimator1 = ObjectAnimator.ofFloat(bar1, "scaleY", 0.2f, 0.8f, 0.1f, 0.1f, 0.3f,0.1f,0.2f,0.8f,0.7f,0.2f,0.4f,0.9f,0.7f,0.6f,0.1f,0.3f,0.1f,0.4f,0.1f,0.8f,0.7f,0.9f,0.5f,0.6f,0.3f,0.1f);
            barAnimator1.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator barAnimator2 = ObjectAnimator.ofFloat(bar2, "scaleY", 0.2f, 0.5f, 1.0f, 0.5f, 0.3f,0.1f,0.2f,0.3f,0.5f,0.1f,0.6f,0.5f,0.3f,0.7f,0.8f,0.9f,0.3f,0.1f,0.5f,0.3f,0.6f,1.0f,0.6f,0.7f,0.4f,0.1f);
            barAnimator2.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator barAnimator3 = ObjectAnimator.ofFloat(bar3, "scaleY", 0.6f, 0.5f, 1.0f, 0.6f, 0.5f,1.0f,0.6f,0.5f,1.0f,0.5f,0.6f,0.7f,0.2f,0.3f,0.1f,0.5f,0.4f,0.6f,0.7f,0.1f,0.4f,0.3f,0.1f,0.4f,0.3f,0.7f);
            barAnimator3.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator barAnimator4 = ObjectAnimator.ofFloat(bar4, "scaleY", 0.3f, 0.6f, 1.0f, 0.9f, 0.1f,0.3f,0.6f,0.8f,1.0f,0.4f,0.7f,0.5f,0.4f,0.6f,0.2f,0.7f,0.8f,1.0f,0.9f,0.5f,0.3f,0.1f,0.4f,0.8f,0.7f,0.6f);
            barAnimator4.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator barAnimator5 = ObjectAnimator.ofFloat(bar5, "scaleY", 0.1f, 0.4f, 0.7f, 0.9f, 0.1f,0.4f,0.3f,0.5f,1.0f,0.7f,0.5f,0.4f,0.1f,0.3f,0.6f,0.2f,0.8f,0.5f,0.1f,0.4f,0.3f,0.5f,0.7f,0.2f,1.0f,0.2f);
            barAnimator5.setRepeatCount(ValueAnimator.INFINITE);
            playAnimatorSet = new AnimatorSet();
            playAnimatorSet.playTogether(barAnimator2, barAnimator3, barAnimator1,barAnimator5,barAnimator4);
            // The set's duration is applied to every child animator, so all five bars share one
            // cycle length.
            playAnimatorSet.setDuration(duration);
            playAnimatorSet.setInterpolator(new LinearInterpolator());
        } else {
            // On KitKat and later this branch never restarts the set: it resumes a paused set and
            // otherwise returns, leaving a running set untouched.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                if (playAnimatorSet.isPaused()) {
                    playAnimatorSet.resume();
                }
                return;
            } else if (playAnimatorSet.isStarted()) {
                return;
            }
        }
        playAnimatorSet.start();
    }
    public void stopBars() {
        running=false;
        // Pausing keeps each bar's place in its cycle so that startBars can resume it; older
        // versions lack pause and end the set instead.
        if (playAnimatorSet != null && playAnimatorSet.isRunning()) {
            if (playAnimatorSet.isStarted()) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    playAnimatorSet.pause();
                } else {
                    playAnimatorSet.end();
                }
            }
        }
        if (resetAnimatorSet == null) {
            // A single target value makes each animator start from the bar's current scale, so the
            // bars fall from wherever they stopped to 0.1.
            ObjectAnimator barAnimator1 = ObjectAnimator.ofFloat(bar1, "scaleY", 0.1f);
            ObjectAnimator barAnimator2 = ObjectAnimator.ofFloat(bar2, "scaleY", 0.1f);
            ObjectAnimator barAnimator3 = ObjectAnimator.ofFloat(bar3, "scaleY", 0.1f);
            ObjectAnimator barAnimator4 = ObjectAnimator.ofFloat(bar4, "scaleY", 0.1f);
            ObjectAnimator barAnimator5 = ObjectAnimator.ofFloat(bar5, "scaleY", 0.1f);
            resetAnimatorSet = new AnimatorSet();
            resetAnimatorSet.playTogether(barAnimator5, barAnimator4, barAnimator3, barAnimator2, barAnimator1);
            resetAnimatorSet.setDuration(10);
        } else {
            // Skips a second reset while one is still playing its 10 ms run.
            if (resetAnimatorSet.isStarted()) return;
        }
        resetAnimatorSet.start();
    }

    public Boolean isRunning() {
        return running;
    }
}
