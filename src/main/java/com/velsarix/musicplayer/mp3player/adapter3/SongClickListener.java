/*
 * Click handler for a song row that counts the play in a stored counter and analytics, then loads
 * the adapter's full song list into the service playlist and starts the tapped song. The row's
 * layout position is converted by the adapter to a data position before the list is indexed. When
 * the service is not running, it is started on older platforms, or a toast asks the user to reopen
 * the app; in both cases no song plays.
 */
package com.velsarix.musicplayer.mp3player.adapter3;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.Analytics;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.SwipePrefs;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;

class SongClickListener implements View.OnClickListener {
   final SongViewHolder holder;
   final NativeAdAdapter adapter;
   final View itemView;

   SongClickListener(SongViewHolder songViewHolder, NativeAdAdapter adAdapter, View view) {
      this.holder = songViewHolder;
      this.adapter = adAdapter;
      this.itemView = view;
   }

   @Override
   public void onClick(View view) {
      MediaStoreHelper.disableViewTemporarily(this.holder.handler, this.itemView, 800);

      AnalyticsTracker.getInstance(this.holder.adapter.context).sendEvent(this.holder.adapter.context, "Swipe Screen", "Swipe Screen", "Click Play Song In All Song");
      // The counter is stored as a string: an empty value starts it at 1, otherwise it is parsed
      // and incremented, so "4" becomes "5"; a non-numeric value makes parseInt throw.
      String count = SwipePrefs.getString(this.holder.adapter.context, "total_play_song_in_swipe");
      if (count.equals("")) {
         SwipePrefs.setString(this.holder.adapter.context, "total_play_song_in_swipe", "1");
      } else {
         SwipePrefs.setString(this.holder.adapter.context, "total_play_song_in_swipe", "" + (Integer.parseInt(count) + 1));
      }

      Analytics.getInstance(this.holder.adapter.context).logEvent("total_play_song_in_swipe", SwipePrefs.getString(this.holder.adapter.context, "total_play_song_in_swipe"));
      PlayMusicLocalService service = PlayMusicLocalService.getInstance();
      if (service != null) {
         this.holder.equalizerView.startBars();
         // The playlist is replaced, not appended to, and the update event is posted only once the
         // new list is in place.
         service.getPlaylist().clear();
         service.getPlaylist().addAll(this.holder.adapter.songs);
         org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_update_current_playlist"));
         // Both the index and the song lookup go through toDataPosition, and shuffling runs only
         // after playback of the tapped song has started.
         service.setCurrentIndex(this.holder.adapter.toDataPosition(this.holder.getLayoutPosition()));
         service.playSong(((SongEntity) service.getPlaylist().get(this.holder.adapter.toDataPosition(this.holder.getLayoutPosition()))).getSongpath());
         if (AppPreferences.isShuffleEnabled(this.holder.adapter.context)) {
            service.shufflePlaylist();
         }
      } else if (Build.VERSION.SDK_INT < 26) {
         this.holder.adapter.context.startService(new Intent(this.holder.adapter.context, PlayMusicLocalService.class));
      } else {
         try {
            Toast.makeText(this.holder.adapter.context, "Please open the app to restart the service", Toast.LENGTH_LONG).show();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }
}
