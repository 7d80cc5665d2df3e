/*
 * Saves edited title, album and artist for a song through the TaskCallback steps. onStart hides
 * the keyboard and fades in the content layout. onBackground writes the three text fields into the
 * song file's tags with MyID3 and, on success, copies them into the song entity. onFinish passes
 * the song's path to the view's scanFile.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import com.velsarix.musicplayer.mp3player.animation.ViewAnimator;
import com.velsarix.musicplayer.mp3player.mediastore.KeyboardHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

class MusicTagSaver implements TaskCallback {
    MusicTagSaver(EditMusicTagView editMusicTagView) {
        tagView = editMusicTagView;
    }

    public void onStart() {
        KeyboardHelper.hideKeyboard(tagView.context);
        ViewAnimator.fadeIn(tagView.contentLayout, 200L);
    }

    public void onBackground() {
        // The metadata object carries only the three edited fields read from the input boxes.
        org.cmc.music.metadata.MusicMetadata fieldKey = new org.cmc.music.metadata.MusicMetadata("name");
        fieldKey.setSongTitle(tagView.titleInput.getText().toString());
        fieldKey.setAlbum(tagView.albumInput.getText().toString());
        fieldKey.setArtist(tagView.artistInput.getText().toString());
        // Write failures are printed and swallowed; the song entity below then keeps its old
        // values.
        try {
            // Rewrites the tags of songFile, using the view's audioTag with the new values in
            // fieldKey.
            new org.cmc.music.myid3.MyID3().update(tagView.songFile, tagView.audioTag, fieldKey);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        } catch (org.cmc.music.common.ID3WriteException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The entity is updated only after the write succeeds, so its fields match what is in the
        // file.
        tagView.song.setNameSong(tagView.titleInput.getText().toString());
        tagView.song.setAlbum(tagView.albumInput.getText().toString());
        tagView.song.setNameArtist(tagView.artistInput.getText().toString());
    }

    public void onFinish() {
        // Passes the song's path to scanFile once the save is done.
        tagView.scanFile(tagView.context, tagView.song.getSongpath());
    }

    final EditMusicTagView tagView;
}
