/*
 * Each run sets the owner list adapter's equalizer-playing flag to true.
 */
package com.velsarix.musicplayer.mp3player.view.customview;

class FilterRunnable implements Runnable {
	final SwipeMusicLocalFilterListView owner;

	FilterRunnable(SwipeMusicLocalFilterListView view) {
		this.owner = view;
	}

	@Override
	public void run() {
		this.owner.adapter.setEqualizerPlaying(true);
	}
}
