/*
 * Shows a fixed title and message from string resources with a single confirm button, and reports
 * the tap to a ConfirmListener. onCreate sets the layout, finds the views and then fills the
 * texts, in that order, because populateTexts needs the views that initViews looks up.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private ConfirmListener listener;
    private Context context;
    private Button confirmButton;
    private TextView titleView, messageView;

    public ConfirmDialog(@NonNull Context context, ConfirmListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.yn);
        messageView = (TextView) findViewById(R.id.ym);
        confirmButton = (Button) findViewById(R.id.bw);
        confirmButton.setOnClickListener(this);
    }

    private void populateTexts() {
        titleView.setText(context.getString(R.string.au));
        messageView.setText(context.getString(R.string.hq));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bb);
        initViews();
        populateTexts();

    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {
            // The dialog is dismissed before the listener runs, so onConfirm sees it already
            // closed; taps on any other view are ignored.
            dismiss();
            listener.onConfirm();
        }
    }

}
