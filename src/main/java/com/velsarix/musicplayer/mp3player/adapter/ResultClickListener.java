/*
 * Callback receiving the adapter's result type and tapped row position.
 */
package com.velsarix.musicplayer.mp3player.adapter;

public interface ResultClickListener {
	void onItemClick(int type, int pos);
}
