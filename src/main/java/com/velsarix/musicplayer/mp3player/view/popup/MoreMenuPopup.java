/*
 * Shows a small popup menu with an equalizer entry and a sleep-timer entry. Each click first
 * dismisses the popup and logs an analytics event. Then it opens EqualizerActivity when the
 * playback service and its equalizer both exist, otherwise shows a toast, or it shows a new
 * SleepTimerDialog.
 */
package com.velsarix.musicplayer.mp3player.view.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.activity.EqualizerActivity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.service.PlayMusicLocalService;
import com.velsarix.musicplayer.mp3player.view.dialog.SleepTimerDialog;

public class MoreMenuPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private TextView equalizerButton;
    private TextView sleepTimerButton;

    public MoreMenuPopup(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.di, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.ew);
        sleepTimerButton = view.findViewById(R.id.a0z);
        equalizerButton = view.findViewById(R.id.a0y);
        equalizerButton.setOnClickListener(this);
        sleepTimerButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed for every click before the chosen action runs.
        dismiss();
        if (view == equalizerButton) {
            AnalyticsTracker.getInstance(context).
                    sendEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Equalizer Button");
            PlayMusicLocalService service = PlayMusicLocalService.getInstance();
            // The equalizer screen opens only when the service singleton exists and already has an
            // equalizer; otherwise a short toast with a string resource is shown.
            if (service != null && service.getEqualizer() != null) {
                Intent intent = new Intent(context, EqualizerActivity.class);
                // The context must be an Activity, because the line after this casts it to apply
                // the transition animation.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.aa, R.anim.ab);
            } else {
                ToastUtils.showShortToast(context, context.getString(R.string.gn));
            }
        } else if (view == sleepTimerButton) {
            AnalyticsTracker.getInstance(context).
                    sendEvent(context, "Now Playing Screen", "Now Playing Screen", "Click Sleep Timer");
            // The dialog gets the popup's context; its own onCreate registers the timer receiver
            // and restores the timer state.
            SleepTimerDialog dialog = new SleepTimerDialog(context);
            dialog.show();
        }
    }
}
