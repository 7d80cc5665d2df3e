/*
 * Shows extracted album artwork by alternating between the fragment's two image views,
 * albumArtView and albumArtBlurView. Each new image is loaded with Glide into one view, which
 * fades in over 400 ms while the other fades out. The fragment's artOnSecondView flag picks the
 * target and is flipped after each load. lastArtMissing suppresses repeated updates when songs
 * have no artwork.
 */
package com.velsarix.musicplayer.mp3player.nowplaying;

import static com.velsarix.musicplayer.mp3player.animation.ViewAnimator.fadeIn;
import static com.velsarix.musicplayer.mp3player.animation.ViewAnimator.fadeOutInvisible;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.tasks.ArtworkCallback;
import com.velsarix.musicplayer.mp3player.view.transform.ArtworkTransform;

class AlbumArtCallback implements ArtworkCallback {
    final NowPlayingFragment fragment;

    AlbumArtCallback(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onArtworkExtracted(byte[] artworkData) {

        // A second null in a row is ignored, so consecutive songs without artwork don't re-run the
        // cross-fade on the same placeholder.
        if (artworkData == null && fragment.lastArtMissing) {
            return;
        }

        fragment.lastArtMissing = artworkData == null;

        // Requires the fragment's context to be an Activity; no load is started once that activity
        // is destroyed.
        if (((Activity) fragment.context).isDestroyed()) {
            return;
        }

        if (fragment.artOnSecondView) {
            Glide.with(fragment.context)
                    .load(artworkData)
                    .transform(new ArtworkTransform(fragment.context))
                    .placeholder(R.drawable.img_default_effect)
                    .into(fragment.albumArtBlurView);

            fadeIn(fragment.albumArtBlurView, 400);
            fadeOutInvisible(fragment.albumArtView, 400);

            fragment.artOnSecondView = false;
        } else {
            Glide.with(fragment.context)
                    .load(artworkData)
                    .transform(new ArtworkTransform(fragment.context))
                    .placeholder(R.drawable.img_default_effect)
                    .into(fragment.albumArtView);

            fadeOutInvisible(fragment.albumArtBlurView, 400);
            fadeIn(fragment.albumArtView, 400);

            fragment.artOnSecondView = true;
        }

    }
}
