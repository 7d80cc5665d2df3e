/*
 * Feeds a RecyclerView with the song list and can insert one native ad row at adPosition, which
 * comes from remote config and is -1 when there is no ad row. toSongIndex shifts every position
 * after the ad row back by one, so song lookups skip the ad. Ads arrive asynchronously: updateAds
 * starts an AdMob or Facebook load, and the loaded-ad listeners store the ad in this adapter's
 * fields and call notifyItemChanged(adPosition) so the ad row rebinds. When binding song rows, the
 * adapter highlights the row that matches the playback service's current song and keeps its holder
 * so setPlaying can start or stop that row's equalizer.
 */
package com.velsarix.musicplayer.mp3player.adapter2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.user.AdsManager;
import com.velsarix.musicplayer.mp3player.user.RemoteConfigManager;

import java.util.ArrayList;
import java.util.List;

public class AllSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static int VIEW_TYPE_SONG = 0;
    private final static int VIEW_TYPE_BANNER = 1;
    ArrayList<SongEntity> songs;
    Context context;
    /**
     * Adapter position of the ad row; a negative value means no ad row, and getItemCount,
     * getItemViewType and toSongIndex all branch on it.
     */
    int adPosition = -1;
    /**
     * Layout position of the row last bound as the current song; it keeps its previous value when
     * no bound row matches.
     */
    private int playingPosition;
    /**
     * Holder of the row last bound as the current song; setPlaying acts on this holder only.
     */
    private AllSongViewHolder currentHolder = null;
    /**
     * Loaded ads: onBindViewHolder uses nativeContentAd first, then nativeInstallAd, and turns to
     * facebookAd only when both AdMob fields are null.
     */
    NativeContentAd nativeContentAd = null;
    NativeAppInstallAd nativeInstallAd = null;
    NativeBannerAd facebookAd = null;

    public AllSongAdapter(Context context, ArrayList<SongEntity> songs) {
        this.context = context;
        this.songs = songs;
        this.adPosition = RemoteConfigManager.getInstance().getNativeAllSongAdsPosition();
    }

    // Maps an adapter position to an index in songs, skipping the ad row
    final int toSongIndex(int position) {
        // Example with adPosition 3: positions 0 to 2 map to songs 0 to 2, position 4 maps to song
        // 3 and position 5 to song 4; position 3 is the ad row and maps to 3 unchanged.
        return adPosition < 0 ? position : (position > adPosition ? position - 1 : position);
    }

    final void loadNativeAd() {
        // Both AdMob formats are requested, with one listener each; whichever format loads is
        // stored on this adapter and the ad row is redrawn.
        AdsManager.getInstance().loadAdmobNativeAds(context,
                new ContentAdLoadedListener(this),
                new AppInstallAdLoadedListener(this));
    }

    public void updateAds() {
        // Ads are requested only when isAdsEnabled() returns false and remote config turns on the
        // all-song native ad. AdMob is used when it is active; otherwise a Facebook native banner
        // is created, and its listener calls loadNativeAd on error or on a mismatched ad.
        if (!AdsManager.getInstance()
                .isAdsEnabled()) {
            if (RemoteConfigManager.getInstance().isNativeAllSongAdsEnabled()) {
                if (AdsManager.getInstance()
                        .isAdmobActive()) {
                    loadNativeAd();
                } else {
                    facebookAd = AdsManager.getInstance().createFbNativeBannerAd(context, new FacebookAdListener(this));
                }
            }
        } else {
            // When isAdsEnabled() returns true the ad row is dropped from the count; nothing here
            // notifies the RecyclerView, so the caller has to refresh the list.
            adPosition = -1;
        }
    }

    public void setAdPosition(int adPosition) {
        // Does not notify the RecyclerView; the item count and view types change only when the
        // list is next refreshed.
        this.adPosition = adPosition;
    }

    public void setPlaying(boolean isPlaying) {
        // Acts only on the holder recorded by the last current-song bind; if no such row has been
        // bound yet, nothing happens.
        if (currentHolder != null) {
            if (isPlaying) {
                currentHolder.equalizer.startBars();
            } else {
                currentHolder.equalizer.stopBars();
            }
        }
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    @Override public int getItemCount() {
        // Example with 10 songs: adPosition -1 gives 10, 3 gives 11, 10 gives 11 with the ad as
        // the last row, and 11 or more gives 10; an empty list gives 0, so a lone ad row never
        // appears.
        if (adPosition < 0) {
            return songs.size();
        } else if (songs.size() == 0) {
            return 0;
        } else if (adPosition > songs.size()) {
            return songs.size();
        }

        return songs.size() + 1;
    }

    @Override public long getItemId(int position) {
        // Maps through toSongIndex so that ids come from songs rather than from the shifted
        // positions.
        return songs.get(toSongIndex(position)).getIdSong();
    }

    @Override public int getItemViewType(int position) {
        if (adPosition < 0) {
            return VIEW_TYPE_SONG;
        } else {
            // Only the exact ad position is a banner; every other position, including those after
            // the ad, is a song row.
            if (position == adPosition) {
                return VIEW_TYPE_BANNER;
            }

            return VIEW_TYPE_SONG;
        }
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_SONG:
                AllSongViewHolder songViewHolder = ((AllSongViewHolder) holder);
                SongEntity song = songs.get(toSongIndex(position));
                songViewHolder.title.setText(song.getNameSong());
                songViewHolder.artist.setText(song.getNameArtist());
                Glide
                        .with(context)
                        .load(song.getAlbumArt())
                        .asBitmap()
                        .animate(R.anim.m)
                        .placeholder(R.drawable.img_default_song)
                        .error(R.drawable.img_default_song)
                        .into(songViewHolder.albumArt);
                PlayMusicLocalService playMusicLocalService = PlayMusicLocalService.getInstance();
                // A row counts as current only when the service exists, its current index is not
                // -1, and the playlist entry at that index has an id equal to this song's id, so
                // matching is by id rather than by position.
                if (playMusicLocalService != null && playMusicLocalService.getCurrentIndex() != -1 &&
                        playMusicLocalService.getPlaylist()
                                .get(playMusicLocalService.getCurrentIndex())
                                .getIdSong()
                                .equals(song.getIdSong())) {
                    songViewHolder.title.setTextColor(context.getResources().getColor(R.color.az));
                    songViewHolder.title.setSelected(true);
                    songViewHolder.artist.setSelected(true);
                    songViewHolder.equalizer.setVisibility(View.VISIBLE);
                    // isPlaying is read from a fresh getInstance(); if any exception occurs while
                    // checking, the bars are left stopped.
                    try {
                        if (PlayMusicLocalService.getInstance().isPlaying())
                            songViewHolder.equalizer.startBars();
                        else
                            songViewHolder.equalizer.stopBars();
                    } catch (Exception e) {
                        e.printStackTrace();
                        songViewHolder.equalizer.stopBars();
                    }
                    // The current row hides its more button and is remembered, so setPlaying can
                    // animate it later without a rebind.
                    songViewHolder.moreButton.setVisibility(View.GONE);
                    currentHolder = songViewHolder;
                    // Stored as the layout position, which counts the ad row.
                    playingPosition = holder.getLayoutPosition();
                } else {
                    // Non-current rows undo every state that the current-row branch sets, because
                    // a recycled holder may still carry a highlight, a hidden button or running
                    // bars from a song it showed before.
                    songViewHolder.title.setTextColor(context.getResources().getColor(R.color.fo));
                    songViewHolder.title.setSelected(false);
                    songViewHolder.artist.setSelected(false);
                    songViewHolder.moreButton.setVisibility(View.VISIBLE);
                    songViewHolder.equalizer.setVisibility(View.GONE);
                    if (songViewHolder.equalizer.isRunning()) {
                        songViewHolder.equalizer.stopBars();
                    }
                }
                break;
            case VIEW_TYPE_BANNER:
                NativeAdViewHolder adViewHolder = ((NativeAdViewHolder) holder);
                // With no AdMob ad loaded, the Facebook ad is used only if AdMob is inactive and a
                // Facebook ad object exists; otherwise the ad views are hidden.
                if (nativeContentAd == null && nativeInstallAd == null) {
                    if (AdsManager.getInstance().isAdmobActive() || facebookAd == null) {
                        adViewHolder.nativeContentAd.setVisibility(View.GONE);
                        adViewHolder.adContent.setVisibility(View.GONE);
                    } else {
                        adViewHolder.nativeContentAd.setVisibility(View.GONE);
                        adViewHolder.adContent.setVisibility(View.VISIBLE);
                        // Unregisters first so the ad is detached from any views it was bound to
                        // earlier before it is registered again below.
                        facebookAd.unregisterView();
                        // Walks backwards so that removing a child does not shift the indices
                        // still to be visited; this drops any AdChoicesView left from an earlier
                        // bind before a new one is added at index 0.
                        for (int i = adViewHolder.mediaContainer.getChildCount() - 1; i >= 0; i--) {
                            if (adViewHolder.mediaContainer.getChildAt(i) instanceof com.facebook.ads.AdChoicesView) {
                                adViewHolder.mediaContainer.removeViewAt(i);
                            }
                        }
                        com.facebook.ads.AdChoicesView adView = new com.facebook.ads.AdChoicesView(context, facebookAd, true);
                        adViewHolder.mediaContainer.addView(adView, 0);
                        adViewHolder.callToAction.setText(facebookAd.getAdCallToAction());
                        // INVISIBLE rather than GONE keeps the button's space in the layout when
                        // the ad has no call to action.
                        adViewHolder.callToAction.setVisibility(facebookAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        adViewHolder.headline.setText(facebookAd.getAdvertiserName());
                        adViewHolder.body.setText(facebookAd.getAdSocialContext());
                        adViewHolder.advertiser.setText(facebookAd.getSponsoredTranslation());
                        // Only the headline and the call-to-action views are registered as
                        // clickable for the Facebook ad.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(adViewHolder.headline);
                        clickableViews.add(adViewHolder.callToAction);
                        try {
                            facebookAd.registerViewForInteraction(adViewHolder.adContent, adViewHolder.iconView, clickableViews);
                        } catch (Exception e) {
                            // Registration failed: hide the ad row
                            adViewHolder.nativeContentAd.setVisibility(View.GONE);
                            adViewHolder.adContent.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A loaded content ad takes precedence over an app-install ad when both are
                    // set.
                    if (nativeContentAd != null) {
                        adViewHolder.nativeContentAd.setVisibility(View.VISIBLE);
                        adViewHolder.nativeAppInstallAd.setVisibility(View.GONE);
                        adViewHolder.adContent.setVisibility(View.GONE);
                        NativeContentAdView adView = adViewHolder.nativeContentAd;
                        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
                        ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
                        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());
                        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.getAdvertiser());
                        // Only the first image is shown; an exception while setting it is logged
                        // and the rest of the ad is still bound.
                        List<NativeAd.Image> images = nativeContentAd.getImages();
                        try {
                            if (images.size() > 0) {
                                ((ImageView) adView.getImageView()).setImageDrawable(images.get(0)
                                        .getDrawable());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        NativeAd.Image logoImage = nativeContentAd.getLogo();
                        if (logoImage == null) {
                            adView.getLogoView()
                                    .setVisibility(View.INVISIBLE);
                        } else {
                            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
                            adView.getLogoView()
                                    .setVisibility(View.VISIBLE);
                        }
                        // Assign native ad object to the native view.
                        adView.setNativeAd(nativeContentAd);
                    } else {
                        adViewHolder.nativeContentAd.setVisibility(View.GONE);
                        adViewHolder.nativeAppInstallAd.setVisibility(View.VISIBLE);
                        adViewHolder.adContent.setVisibility(View.GONE);
                        NativeAppInstallAdView adView = adViewHolder.nativeAppInstallAd;
                        ((TextView) adView.getHeadlineView()).setText(nativeInstallAd.getHeadline());
                        ((TextView) adView.getBodyView()).setText(nativeInstallAd.getBody());
                        ((Button) adView.getCallToActionView()).setText(nativeInstallAd.getCallToAction());
                        ((ImageView) adView.getIconView()).setImageDrawable(nativeInstallAd.getIcon()
                                .getDrawable());
                        // Price, store and star rating are each optional: a null value hides the
                        // view with INVISIBLE, and a present value makes it visible again, because
                        // an earlier bind may have hidden it.
                        if (nativeInstallAd.getPrice() == null) {
                            adView.getPriceView()
                                    .setVisibility(View.INVISIBLE);
                        } else {
                            adView.getPriceView()
                                    .setVisibility(View.VISIBLE);
                            ((TextView) adView.getPriceView()).setText(nativeInstallAd.getPrice());
                        }
                        if (nativeInstallAd.getStore() == null) {
                            adView.getStoreView()
                                    .setVisibility(View.INVISIBLE);
                        } else {
                            adView.getStoreView()
                                    .setVisibility(View.VISIBLE);
                            ((TextView) adView.getStoreView()).setText(nativeInstallAd.getStore());
                        }
                        if (nativeInstallAd.getStarRating() == null) {
                            adView.getStarRatingView()
                                    .setVisibility(View.INVISIBLE);
                        } else {
                            ((RatingBar) adView.getStarRatingView()).setRating(nativeInstallAd.getStarRating()
                                    .floatValue());
                            adView.getStarRatingView()
                                    .setVisibility(View.VISIBLE);
                        }
                        adView.setNativeAd(nativeInstallAd);
                    }
                }
                break;
        }
    }

    @Override @NonNull public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_SONG gets the native ad layout and holder.
        if (viewType == VIEW_TYPE_SONG) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ae, parent, false);
            return new AllSongViewHolder(this, view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cs, parent, false);
        return new NativeAdViewHolder(this, view);
    }
}
