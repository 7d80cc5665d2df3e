package com.velsarix.musicplayer.mp3player.mediastore;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import java.util.TimerTask;

/**
 * Ends MediaStoreHelper.disableViewTemporarily: the timer thread hands the work to the handler,
 * which enables the view and its direct children again on its own thread.
 */
class ViewEnableTask extends TimerTask {
    private final Handler handler;
    private final View view;

    ViewEnableTask(Handler handler, View view) {
        this.handler = handler;
        this.view = view;
    }

    @Override
    public void run() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
                if (view instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                        ((ViewGroup) view).getChildAt(i).setEnabled(true);
                    }
                }
            }
        });
    }
}
