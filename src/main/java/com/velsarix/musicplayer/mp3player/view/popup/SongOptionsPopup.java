/*
 * Shows a full-width popup of actions for one song and handles every tap in onClick. Depending on
 * the tapped view, it calls MediaStoreHelper, posts an EventBus event, opens a playlist dialog or
 * starts a DeleteSongTask, then dismisses the popup.
 */
package com.velsarix.musicplayer.mp3player.view.popup;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.view.dialog.AddToPlaylistDialog;

import org.greenrobot.eventbus.EventBus;

public class SongOptionsPopup extends PopupWindow implements View.OnClickListener {

    private TextView ringtoneOption, deleteOption, favoriteOption, addToPlaylistOption, addToQueueOption, playNextOption, editTagOption;
    private View view;
    /**
     * Package-visible because DeleteSongTask reads it for the content resolver, strings and
     * toasts.
     */
    Context context;
    /**
     * Package-visible because DeleteSongTask reads its file path and MediaStore id.
     */
    SongEntity song;

    public SongOptionsPopup(Context context, SongEntity song) {
        super();

        this.context = context;
        this.song = song;

        view = LayoutInflater.from(context).inflate(R.layout.dn, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.ew);


        deleteOption = (TextView) view.findViewById(R.id.a18);

        favoriteOption = (TextView) view.findViewById(R.id.a13);

        addToPlaylistOption = (TextView) view.findViewById(R.id.a14);

        ringtoneOption = (TextView) view.findViewById(R.id.a19);

        playNextOption = (TextView) view.findViewById(R.id.a16);

        addToQueueOption = (TextView) view.findViewById(R.id.a15);

        editTagOption = (TextView) view.findViewById(R.id.a17);

        favoriteOption.setOnClickListener(this);
        addToPlaylistOption.setOnClickListener(this);
        ringtoneOption.setOnClickListener(this);
        playNextOption.setOnClickListener(this);
        deleteOption.setOnClickListener(this);
        addToQueueOption.setOnClickListener(this);
        editTagOption.setOnClickListener(this);

    }

    @Override
    public void setOutsideTouchable(boolean touchable) {
        super.setOutsideTouchable(touchable);
    }

    private void deleteSong(long songId) {
        // Runs on the thread pool executor, so several deletions can run in parallel instead of
        // queuing on AsyncTask's serial default executor.
        new DeleteSongTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Long[]{songId});
    }

    @Override
    public void onClick(View v) {
        if (v == deleteOption) {
            MediaStoreHelper.setAsRingtone(context, song);
            ToastUtils.showShortToast(context, context.getString(R.string.hl));

        } else if (v == editTagOption) {
            EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_open_edit_tag", song));

        } else if (v == favoriteOption) {
            // Looks up the Favorites playlist id by name on each tap, then adds the song and
            // confirms with a toast.
            long playlistId = MediaStoreHelper.getPlaylistIdByName(context.getContentResolver(), "Favorites");
            MediaStoreHelper.addSongToPlaylist(context, playlistId, song.getIdSong());
            ToastUtils.showShortToast(context, context.getString(R.string.hi));

        } else if (v == addToPlaylistOption) {
            // The dialog gets only the song id, and the popup is dismissed right after it is
            // shown.
            new AddToPlaylistDialog(context, song.getIdSong()).show();

        } else if (v == ringtoneOption) {
            MediaStoreHelper.shareAudioFile(context, song.getSongpath());
        } else if (v == playNextOption) {

            // The song that is currently playing cannot be deleted
            PlayMusicLocalService musicService = PlayMusicLocalService.getInstance();
            // Refuses when the service's current index points at this song, or when no index is
            // set (-1) but the service is playing. For example, an index of 3 whose playlist entry
            // has this song's id shows the toast. With no service instance the deletion goes
            // ahead.
            if (musicService != null && ((musicService.getCurrentIndex() != -1 && ((SongEntity) musicService.getPlaylist().get(musicService.getCurrentIndex())).getIdSong().equals(song.getIdSong()))
                    || (musicService.getCurrentIndex() == -1 && musicService.isPlaying()))) {
                ToastUtils.showShortToast(context, context.getString(R.string.b6));
            } else {
                // Deletion is asynchronous, so the popup dismisses before the task finishes.
                deleteSong(song.getIdSong());

            }
        } else if (v != addToQueueOption) {
            return;
        }

        // Close popup menu
        dismiss();
    }

}
