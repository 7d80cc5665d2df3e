/*
 * Shows a slide-in panel for editing a song's title, album and artist, placed into a host
 * container chosen at creation. create inflates the layout and hands it the container through
 * setTag; show stores the song, slides in, clears the container, adds this view, registers on
 * EventBus, then binds views and reads the file's ID3 tags. The inputs are filled from the song
 * entity, while the parsed tag only decides whether saving is allowed. hide slides out, clears the
 * song and unregisters, so show must run again before views are rebound.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.animation.SlideAnimator;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SongEntity;
import com.velsarix.musicplayer.mp3player.mediastore.KeyboardHelper;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;

public class EditMusicTagView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    ViewGroup container;
    SongEntity song;
    File songFile;
    RelativeLayout contentLayout;
    /**
     * Parsed metadata of songFile; null means reading failed, and onClick then refuses to save.
     */
    org.cmc.music.metadata.MusicMetadataSet audioTag;
    private EditMusicTagView contentView;
    private ImageButton closeButton;
    EditText titleInput;
    EditText albumInput;
    EditText artistInput;
    private TextView saveButton;
    private boolean visible = false;
    Context context;

    public EditMusicTagView(Context context) {
        super(context);
        this.context = context;
    }

    public EditMusicTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The root of layout bq must be an EditMusicTagView or the cast throws; setTag stores the
     * container that addToContainer later fills.
     */
    public static EditMusicTagView create(Context context, ViewGroup container) {
        EditMusicTagView v = (EditMusicTagView) LayoutInflater.from(context).inflate(R.layout.bq, null);
        v.setTag(container);
        return v;
    }

    /**
     * A null MIME type array leaves the type to the scanner; completion is reported to a
     * ScanCompletedListener, and any exception is printed rather than thrown.
     */
    void scanFile(Context context, String filePath) {
        try {
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null,
                    new ScanCompletedListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addToContainer() {
        // Clearing the container also detaches this view if it is already there, so the addView
        // below does not fail on a view that still has a parent.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        try {
            // Checked first because show can run repeatedly and EventBus refuses a second
            // registration of the same subscriber.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        container.addView(this);
        // Runs on every attach, so fields, listeners and input text are rebound for each song
        // shown.
        bindViews();
    }

    private void bindViews() {
        this.contentView = findViewById(R.id.eq);
        this.closeButton = findViewById(R.id.qo);
        this.titleInput = findViewById(R.id.ep);
        this.albumInput = findViewById(R.id.en);
        this.artistInput = findViewById(R.id.eo);
        this.saveButton = findViewById(R.id.z8);
        this.contentLayout = findViewById(R.id.qp);

        saveButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        this.contentView.setOnTouchListener(this);

        readTags();
    }

    /**
     * Needs song to be set, so it only works after show; an IOException or NullPointerException
     * from the parser leaves audioTag null, and the finally block picks the UI state from that.
     */
    private void readTags() {
        songFile = new File(song.getSongpath());
        try {
            try {
                org.cmc.music.myid3.MyID3 parser = new org.cmc.music.myid3.MyID3();
                audioTag = parser.read(songFile);
            } catch (IOException ex) {
                ex.printStackTrace();
                audioTag = null;
            } catch (NullPointerException ex) {
                ex.printStackTrace();
                audioTag = null;
            }
        } finally {
            if (audioTag == null) {
                ToastUtils.showShortToast(context, context.getString(R.string.dx));
                titleInput.setText(null);
                albumInput.setText(null);
                artistInput.setText(null);
            } else {
                try {
                    titleInput.setText(song.getNameSong());
                    albumInput.setText(song.getAlbum());
                    artistInput.setText(song.getNameArtist());
                    titleInput.requestFocus();
                    KeyboardHelper.hideKeyboard(context);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while filling the inputs also blocks saving by nulling the tag.
                    audioTag = null;
                }
            }
        }
    }

    public void hide() {
        // The 300 ms slide-out runs from the screen width; state is cleared right after it starts,
        // not when it ends.
        SlideAnimator.slideOut(this, ScreenUtils.getScreenWidth(context), 300, new TagAnimationListener(this));
        visible = false;
        song = null;
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(SongEntity song) {
        SlideAnimator.slideIn(this, ScreenUtils.getScreenWidth(context), 300);
        this.song = song;
        visible = true;
        addToContainer();
        requestLayout();
    }

    public boolean isOpen() {
        return visible;
    }

    @Subscribe
    public void getEventBus(EventBusEntity event) {
        switch (event.getCommand()) {
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            hide();
        } else if (v == saveButton) {
            MediaStoreHelper.disableViewTemporarily(new Handler(), saveButton, 500);
            // Checked in order title, album, artist: only the first empty field gets its toast,
            // and nothing is saved.
            if (titleInput.getText().length() == 0) {
                ToastUtils.showShortToast(context, context.getString(R.string.ey));
            } else if (albumInput.getText().length() == 0) {
                ToastUtils.showShortToast(context, context.getString(R.string.ex));
            } else if (artistInput.getText().length() == 0) {
                ToastUtils.showShortToast(context, context.getString(R.string.f3));
            } else {
                if (audioTag != null) {
                    // Reached only when all three fields are non-empty and the tag was parsed.
                    new CallbackTask(new MusicTagSaver(this)).execute();
                } else {
                    ToastUtils.showShortToast(context, context.getString(R.string.dx));
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        // Returning true consumes every touch on the content view so it does not reach views
        // beneath the panel.
        return true;
    }

    @Override
    public void setTag(Object tag) {
        if (tag instanceof ViewGroup) {
            container = (ViewGroup) tag;
        }
        super.setTag(tag);
    }
}
