/*
 * Asks for a playlist name, creates the playlist and reports the name to a CreatePlaylistListener.
 * The constructor's mode picks the store: 0 checks and creates through the local playlist helpers,
 * and any other value goes through the online playlist helpers. The OK button starts disabled, and
 * afterTextChanged enables it only while the input holds at least one character. onCreate sets the
 * window features before setContentView and calls initViews after it, since the views exist only
 * once the layout is set.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.MediaStoreHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;

public class CreatePlaylistDialog extends Dialog implements TextWatcher, View.OnClickListener {

    private EditText nameInput;
    private Button okButton;
    private Context context;
    private CreatePlaylistListener listener;
    private int mode = 0;

    public CreatePlaylistDialog(@NonNull Context context, CreatePlaylistListener listener, int mode) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.mode = mode;
    }

    public void initViews() {
        nameInput = (EditText) findViewById(R.id.ex);
        okButton = (Button) findViewById(R.id.c0);
        okButton.setOnClickListener(this);
        nameInput.addTextChangedListener(this);
        setCancelable(true);
        // Tints the input's background drawable with a resource color, replacing its own color
        // through SRC_IN.
        nameInput.getBackground().setColorFilter(context.getResources().getColor(R.color.av), PorterDuff.Mode.SRC_IN);
        okButton.setEnabled(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A name made only of spaces has a length above zero, so it still enables the button.
        okButton.setEnabled(nameInput.getText().length() > 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Shows the soft keyboard whenever the dialog window gets input focus, so the name can be
        // typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setContentView(R.layout.bf);

		AnalyticsTracker.getInstance(context)
				.sendEventWithLabel(context,
						"Main Screen", "Playlist Screen",
						"Click Create Playlist", "Show create playlist dialog");
        initViews();
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            if (mode == 0) {
				AnalyticsTracker.getInstance(context).sendEventWithLabel(
						context, "Main Screen", "Playlist Screen",
						"Click Create Playlist", "Click Create button");
                // A lookup result of -1 means no playlist has this name; only then is the playlist
                // created and the listener called, and otherwise a toast reports the clash.
                if (MediaStoreHelper.getPlaylistIdByName(context.getContentResolver(), nameInput.getText().toString()) == -1) {
                    MediaStoreHelper.togglePlaylistByName(context, nameInput.getText().toString());
                    listener.onCreateResult(mode, nameInput.getText().toString());
                } else {
                    ToastUtils.showShortToast(context, context.getString(R.string.ck));
                }
            } else {
                if (!MediaStoreHelper.hasOnlinePlaylist(context, nameInput.getText().toString())) {
                    MediaStoreHelper.createOnlinePlaylist(context, nameInput.getText().toString());
                    listener.onCreateResult(mode, nameInput.getText().toString());
                } else {
                    ToastUtils.showShortToast(context, context.getString(R.string.ck));
                }
            }
            // The dialog closes whether or not the playlist was created, so on a duplicate name
            // the listener is never called.
            dismiss();
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // The event is sent from the setter itself, when a caller passes true.
        if (cancel) {
			AnalyticsTracker.getInstance(context).sendEventWithLabel(context,
					"Main Screen", "Playlist Screen",
					"Click Create Playlist", "Click outside close dialog");
        }
    }
}
