/*
 * Drives a song list RecyclerView that can hold one native ad row at adPosition, a value taken
 * from remote config. loadAds requests an AdMob or Facebook ad. The three listener classes store
 * the result in this adapter's package-visible fields and call notifyItemChanged on the ad row,
 * after which onBindViewHolder shows whichever ad is present. Song rows map through toDataPosition
 * so the ad slot does not use up a song index. The row of the currently playing song is kept in
 * currentHolder so setEqualizerPlaying can animate it later.
 */
package com.velsarix.musicplayer.mp3player.adapter3;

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

import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.TimeUtils;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.user.AdsManager;
import com.velsarix.musicplayer.mp3player.user.RemoteConfigManager;

import java.util.ArrayList;
import java.util.List;

public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<SongEntity> songs;
    /**
     * Set in onBindViewHolder when the bound song matches the service's current song; read by
     * setEqualizerPlaying and getCurrentHolder.
     */
    private SongViewHolder currentHolder = null;

    /**
     * Adapter position of the ad row; any negative value means there is no ad row. The ad
     * listeners read it to decide whether a row needs rebinding.
     */
    int adPosition = -1;

    /**
     * Loaded ads, written by the listener classes. Binding prefers contentAd, then installAd, then
     * facebookAd.
     */
    NativeContentAd contentAd = null;
    NativeAppInstallAd installAd = null;
    NativeBannerAd facebookAd = null;

    public NativeAdAdapter(Context context, ArrayList<SongEntity> songs) {
        this.context = context;
        this.songs = songs;
        this.adPosition = RemoteConfigManager.getInstance().getNativeSwipeFilterAdsPosition();
    }

    // Maps an adapter position to an index in the song list, skipping the ad slot
    final int toDataPosition(int position) {
        // Example: adPosition 2 maps 0->0, 1->1, 3->2 and 4->3; position 2 itself returns 2. With
        // no ad slot (-1), positions pass through unchanged.
        return adPosition >= 0 && position > adPosition ? position - 1 : position;
    }

    /**
     * Requests AdMob native ads with fresh listeners. A content ad and an install ad each land in
     * their own field, and if both arrive, binding shows contentAd.
     */
    final void loadAd() {
        AdsManager.getInstance().loadAdmobNativeAds(context, new ContentAdLoadedListener(this), new InstallAdLoadedListener(this));
    }


    public void loadAds() {
        // When isAdsEnabled is true, the ad row is removed by resetting adPosition. Otherwise an
        // ad is requested only if remote config enables it: from AdMob when AdMob is the active
        // network, and from Facebook otherwise.
        if (AdsManager.getInstance().isAdsEnabled()) {
            adPosition = -1;
        } else if (RemoteConfigManager.getInstance().isNativeSwipeFilterAdsEnabled()) {
            if(AdsManager.getInstance().isAdmobActive()){
                loadAd();
            }else {
                // The banner ad object is kept before it finishes loading so FacebookAdListener
                // can check that the loaded ad is this same instance.
                facebookAd = AdsManager.getInstance().createFbNativeBannerAd(context, new FacebookAdListener(this));
            }
        }

    }

    public void setAdPosition(int _position) {
        adPosition = _position;
    }

    /**
     * Only the current playing holder is touched; if none has been bound yet, nothing happens.
     */
    public void setEqualizerPlaying(boolean isPlaying) {
        if (currentHolder != null) {
            if (isPlaying) {
                currentHolder.equalizerView.startBars();
            } else {
                currentHolder.equalizerView.stopBars();
            }

        }
    }

    public SongViewHolder getCurrentHolder() {
        return currentHolder;
    }

    public ArrayList<SongEntity> getSongs() {
        return songs;
    }

    @Override
    public int getItemCount() {
        // Examples with 5 songs: adPosition -1 gives 5 items, adPosition 2 gives 6, adPosition 5
        // gives 6 with the ad last, and adPosition 7 gives 5, so the ad row is never reached.
        if (adPosition < 0) {
            return songs.size();
        }
        // An empty song list shows no ad row either.
        if (songs.size() == 0) {
            return 0;
        }
        if (adPosition > songs.size()) {
            return songs.size();
        }
        return songs.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the song the position maps to; the ad row maps to the song at the same
        // index.
        return songs.get(toDataPosition(position)).getIdSong();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the ad row and type 0 is a song; onCreateViewHolder inflates a different
        // layout for each.
        if (adPosition >= 0) {
            if (position == adPosition) {
                return 1;
            } else {
                return 0;
            }

        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                NativeAdViewHolder nativeAdHolder = (NativeAdViewHolder) holder;
                // No AdMob ad has loaded, so only a Facebook banner can fill the row.
                if (contentAd == null && installAd == null) {
                    // While AdMob is the active network, or no Facebook ad exists, the row stays
                    // empty: the content view and the Facebook container are hidden until a
                    // listener rebinds it.
                    if (AdsManager.getInstance().isAdmobActive() || facebookAd == null) {
                        nativeAdHolder.contentAdView.setVisibility(View.GONE);
                        nativeAdHolder.containerLayout.setVisibility(View.GONE);
                    } else {
                        nativeAdHolder.contentAdView.setVisibility(View.GONE);
                        nativeAdHolder.containerLayout.setVisibility(View.VISIBLE);
                        // The holder may have been registered before, so it is unregistered and
                        // its old AdChoicesView removed before a new one is built.
                        facebookAd.unregisterView();
                        // Walking the children from the end means removing one does not shift the
                        // indexes still to be checked.
                        for (int i = nativeAdHolder.adLayout.getChildCount() - 1; i >= 0; i--) {
                            if (nativeAdHolder.adLayout.getChildAt(i) instanceof com.facebook.ads.AdChoicesView) {
                                nativeAdHolder.adLayout.removeViewAt(i);
                            }
                        }
                        com.facebook.ads.AdChoicesView adView = new com.facebook.ads.AdChoicesView(context, facebookAd, true);
                        nativeAdHolder.adLayout.addView(adView, 0);

                        nativeAdHolder.actionButton.setText(facebookAd.getAdCallToAction());
                        nativeAdHolder.actionButton.setVisibility(facebookAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        nativeAdHolder.headlineText.setText(facebookAd.getAdvertiserName());
                        nativeAdHolder.bodyText.setText(facebookAd.getAdSocialContext());
                        nativeAdHolder.advertiserText.setText(facebookAd.getSponsoredTranslation());
                        // Only the headline and the call-to-action button react to taps.
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdHolder.headlineText);
                        clickableViews.add(nativeAdHolder.actionButton);
                        // If registration throws, the whole row is hidden.
                        try {
                            facebookAd.registerViewForInteraction(nativeAdHolder.containerLayout, nativeAdHolder.iconView, clickableViews);
                        } catch (Exception e) {
                            nativeAdHolder.contentAdView.setVisibility(View.GONE);
                            nativeAdHolder.containerLayout.setVisibility(View.GONE);
                        }
                    }

                } else if (contentAd != null) {
                    // A content ad wins when both AdMob formats have loaded. The other
                    // presentations are hidden so a recycled ad holder shows only this one.
                    nativeAdHolder.contentAdView.setVisibility(View.VISIBLE);
                    nativeAdHolder.installAdView.setVisibility(View.GONE);
                    nativeAdHolder.containerLayout.setVisibility(View.GONE);

                    NativeContentAdView adView = nativeAdHolder.contentAdView;

                    ((TextView) adView.getHeadlineView()).setText(contentAd.getHeadline());
                    ((TextView) adView.getBodyView()).setText(contentAd.getBody());
                    ((TextView) adView.getCallToActionView()).setText(contentAd.getCallToAction());
                    ((TextView) adView.getAdvertiserView()).setText(contentAd.getAdvertiser());

                    List<NativeAd.Image> images = contentAd.getImages();
                    // Only the first image is shown; with no images, the image view keeps whatever
                    // it held before.
                    if (images.size() > 0) {
                        ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
                    }

                    NativeAd.Image logoImage = contentAd.getLogo();
                    if (logoImage == null) {
                        // A missing logo hides the view but keeps its space (INVISIBLE, not GONE).
                        adView.getLogoView().setVisibility(View.INVISIBLE);
                    } else {
                        ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
                        adView.getLogoView().setVisibility(View.VISIBLE);
                    }

                    // setNativeAd comes after the asset views are filled, handing the ad to this
                    // view.
                    adView.setNativeAd(contentAd);
                } else {
                    // Reached only when contentAd is null and installAd is non-null.
                    nativeAdHolder.contentAdView.setVisibility(View.GONE);
                    nativeAdHolder.installAdView.setVisibility(View.VISIBLE);
                    nativeAdHolder.containerLayout.setVisibility(View.GONE);

                    NativeAppInstallAdView adView = nativeAdHolder.installAdView;

                    ((TextView) adView.getHeadlineView()).setText(installAd.getHeadline());
                    ((TextView) adView.getBodyView()).setText(installAd.getBody());
                    ((Button) adView.getCallToActionView()).setText(installAd.getCallToAction());
                    ((ImageView) adView.getIconView()).setImageDrawable(installAd.getIcon().getDrawable());

                    // Price, store and rating are optional; each missing one is made INVISIBLE so
                    // the layout does not shift.
                    if (installAd.getPrice() == null) {
                        adView.getPriceView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getPriceView()).setText(installAd.getPrice());
                    }

                    if (installAd.getStore() == null) {
                        adView.getStoreView().setVisibility(View.INVISIBLE);
                    } else {
                        adView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) adView.getStoreView()).setText(installAd.getStore());
                    }

                    if (installAd.getStarRating() == null) {
                        adView.getStarRatingView().setVisibility(View.INVISIBLE);
                    } else {
                        ((RatingBar) adView.getStarRatingView()).setRating(installAd.getStarRating().floatValue());
                        adView.getStarRatingView().setVisibility(View.VISIBLE);
                    }

                    adView.setNativeAd(installAd);
                }
                break;
            case 0:
                SongViewHolder viewHolder = (SongViewHolder) holder;
                // Example: with adPosition 2, position 3 binds songs[2].
                SongEntity song = songs.get(toDataPosition(position));

                viewHolder.titleText.setText(song.getNameSong());
                viewHolder.artistText.setText(song.getNameArtist());
                viewHolder.durationText.setText(TimeUtils.formatDuration(song.getDurationSong()));
                viewHolder.durationText.setVisibility(View.VISIBLE);
                // Defaults are reset on every bind because holders are reused; the playing branch
                // below overrides them.
                viewHolder.artwork.setImageResource(R.drawable.ic_swipe_item_allsong);
                viewHolder.playingIcon.setVisibility(View.GONE);

                PlayMusicLocalService service = PlayMusicLocalService.getInstance();
                // A song counts as playing when the service exists, its current index is not -1,
                // and the playlist entry at that index has the same song id, compared with equals.
                if (service != null && service.getCurrentIndex() != -1 && service.getPlaylist().get(service.getCurrentIndex()).getIdSong().equals(song.getIdSong())) {
                    // Remembered so setEqualizerPlaying can start or stop this row's bars when the
                    // playback state changes.
                    currentHolder = viewHolder;

                    viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.az));

                    viewHolder.artwork.setImageResource(R.drawable.ic_swipe_item_allsong_playing);
                    viewHolder.titleText.setSelected(true);
                    viewHolder.artistText.setSelected(true);
                    viewHolder.equalizerView.setVisibility(View.VISIBLE);

                    // When playback is paused, the equalizer stays visible but does not animate.
                    if (service.isPlaying()) {
                        viewHolder.equalizerView.startBars();
                    }

                    viewHolder.durationText.setVisibility(View.GONE);
                } else {
                    viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.a8));
                    viewHolder.titleText.setSelected(false);
                    viewHolder.artistText.setSelected(false);
                    viewHolder.durationText.setVisibility(View.VISIBLE);
                    viewHolder.equalizerView.setVisibility(View.GONE);

                    // A recycled holder may still be animating from a previous playing song, so
                    // its bars are stopped.
                    if (viewHolder.equalizerView.isRunning()) {
                        viewHolder.equalizerView.stopBars();
                    }
                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets the song layout; any other type, which in practice is 1, gets the ad layout.
        switch (viewType) {
            case 0:
                return new SongViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.eb, parent, false));
            default:
                return new NativeAdViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cs, parent, false));
        }
    }
}
