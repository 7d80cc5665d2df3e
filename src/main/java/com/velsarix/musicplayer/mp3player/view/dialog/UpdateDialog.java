/*
 * Shows an update prompt whose title, message, link and force flag come from a StartAppResponse.
 * bindContent must run after bindViews because it hides the later button. A forced update makes
 * the dialog non-cancelable and hides that button, so the only control left opens the link and
 * never closes the dialog.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.mediastore.AppHelper;
import com.velsarix.musicplayer.mp3player.pojo.startapp.StartAppResponse;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private TextView titleView, messageView;
    private Button updateButton, laterButton;
    private Context context;
    private StartAppResponse response;

    public UpdateDialog(@NonNull Context context, StartAppResponse response) {
        super(context);
        this.context = context;
        this.response = response;
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.z5);
        messageView = (TextView) findViewById(R.id.z4);
        updateButton = (Button) findViewById(R.id.c_);
        laterButton = (Button) findViewById(R.id.c9);
        updateButton.setOnClickListener(this);
        laterButton.setOnClickListener(this);
    }

    private void bindContent() {
        if (response.getUpdate().getForce()) {
            setCancelable(false);
            laterButton.setVisibility(View.GONE);
        } else {
            setCancelable(true);
            laterButton.setVisibility(View.VISIBLE);
        }
        messageView.setText(response.getUpdate().getDes());
        titleView.setText(response.getUpdate().getTitle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bn);
        bindViews();
        bindContent();
    }

    @Override
    public void onClick(View v) {
        if (v == updateButton) {
            // The link opens in both cases; a forced update returns here so the prompt stays open,
            // while an optional one is dismissed below.
            AppHelper.openUri(context, Uri.parse(response.getUpdate().getUrl()));
            if (response.getUpdate().getForce())
                return;
        } else if (v != laterButton) {
            // Clicks from any other view are ignored; the later button falls through to dismiss.
            return;
        }
        dismiss();
    }
}
