/*
 * Takes the album art extracted for the current track and cross-fades it onto the owner's two
 * stacked cover views, taking turns between them. The owner's isActive and useFirstCover fields
 * carry state from one call to the next.
 */
package com.velsarix.musicplayer.mp3player.view.customview;

import com.bumptech.glide.Glide;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.animation.ViewAnimator;
import com.velsarix.musicplayer.mp3player.tasks.ArtworkCallback;

class AlbumArtListener implements ArtworkCallback {
	final SwipeNowplayingControlView owner;

	AlbumArtListener(
			SwipeNowplayingControlView view) {
		this.owner = view;
	}

	@Override
	public void onArtworkExtracted(byte[] ablumArt) {
		// Two missing covers in a row end the call early, so the default cover is not faded in
		// again over itself.
		if (ablumArt == null && this.owner.isActive)
			return;
		this.owner.isActive = ablumArt == null;

		// When the first cover is showing, the new image goes to the second cover, and the
		// reverse. For example, with useFirstCover true, the art loads into secondCover.
		// secondCover then fades in over 400 ms while firstCover fades out, and the flag becomes
		// false.
		if (this.owner.useFirstCover) {
			if (ablumArt == null) { // no album cover show on the view
				this.owner.secondCover
						.setImageBitmap(this.owner.defaultCover);
			} else
				// ablum art found !! show it on screen
				Glide.with(this.owner.context).load(ablumArt).placeholder(R.drawable.img_default_effect)
						.into(this.owner.secondCover);
			ViewAnimator.fadeIn(this.owner.secondCover, 400L);
			ViewAnimator.fadeOutInvisible(this.owner.firstCover, 400L);
			this.owner.useFirstCover = false;
		} else {

			if (ablumArt == null) {// no album cover show on the view
				this.owner.firstCover
						.setImageBitmap(this.owner.defaultCover);
			} else // ablum art found !! show it on screen
				Glide.with(this.owner.context).load(ablumArt).placeholder(R.drawable.img_default_effect)
						.into(this.owner.firstCover);
			ViewAnimator.fadeOutInvisible(this.owner.secondCover, 400L);
			ViewAnimator.fadeIn(this.owner.firstCover, 400L);
			this.owner.useFirstCover = true;
		}
	}
}
