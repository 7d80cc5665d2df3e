/*
 * Collects ObjectAnimators and runs them through one AnimatorSet, either all together with play or
 * one after another with playInSequence. Duration, interpolator and listeners are set on the set
 * itself. Repeat mode and repeat count are pushed onto each child animator instead. Those repeat
 * settings reach only animators that are already added, so addAnimator must come first.
 */
package com.velsarix.musicplayer.mp3player.rating;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class AnimatorPlayer {
	private AnimatorSet animatorSet = new AnimatorSet();
	private ArrayList<Animator> animators = new ArrayList<>();

	public AnimatorPlayer() {
		animatorSet = new AnimatorSet();
		animators = new ArrayList<>();
	}

	public void play() {
		animatorSet.playTogether(animators);
		animatorSet.start();
	}

	public void applyRepeatMode(int mode) {
		int index = 0;
		while (index < animators.size()) {
			((ObjectAnimator) animators.get(index)).setRepeatMode(mode);
			++index;
		}
	}

	public void applyDuration(long duration) {
		// AnimatorSet.setDuration overrides the duration of every child animator.
		this.animatorSet.setDuration(duration);
	}

	public void addAnimatorListener(Animator.AnimatorListener listener) {
		this.animatorSet.addListener(listener);
	}

	public void addAnimator(ObjectAnimator animator) {
		this.animators.add(animator);
	}

	public void applyInterpolator(Interpolator value) {
		this.animatorSet.setInterpolator(value);
	}

	public void playInSequence() {
		animatorSet.playSequentially(animators);
		animatorSet.start();
	}

	public void applyRepeatCount(int count) {
		int index = 0;
		while (index < animators.size()) {
			((ObjectAnimator) animators.get(index)).setRepeatCount(count);
			++index;
		}
	}

	public void end() {
		// Ends the set, which moves the running animations to their end values.
		animatorSet.end();
	}

}
