/*
 * Asks the user to rate the app with two buttons and passes each tap to a RateListener. bindViews
 * sets all texts from string resources and makes the dialog non-cancelable, so back presses and
 * outside touches do not close it.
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

public class RateDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private RateListener listener;
    private Button positiveButton, negativeButton;
    private TextView titleView, messageView;

    public RateDialog(@NonNull Context context, RateListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.ys);
        messageView = (TextView) findViewById(R.id.yr);
        positiveButton = (Button) findViewById(R.id.bz);
        negativeButton = (Button) findViewById(R.id.by);
        setCancelable(false);
        negativeButton.setText(R.string.c2);
        positiveButton.setText(R.string.dg);
        titleView.setText(R.string.h6);
        messageView.setText(R.string.c3);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Neither branch dismisses the dialog, and it cannot be cancelled, so the listener has to
        // close it.
        if (v == negativeButton) {
            listener.onPositive();
        } else if (v == positiveButton) {
            listener.onNegative();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.be);
        bindViews();

    }
}
