/*
 * Shows toasts through one shared static Toast, so each new message cancels the one still showing
 * instead of queueing behind it.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast currentToast = null;

    public static void showShortToast(Context context, String message) {
        if (currentToast != null) {
            currentToast.cancel();
        } else {
            currentToast = new Toast(context);
        }
        // 0 and 1 are the values of Toast.LENGTH_SHORT and Toast.LENGTH_LONG.
        currentToast = Toast.makeText(context, message, 0);
        currentToast.show();
    }

    public static void showLongToast(Context context, String message) {
        if (currentToast != null) {
            currentToast.cancel();
        } else {
            currentToast = new Toast(context);
        }
        currentToast = Toast.makeText(context, message, 1);
        currentToast.show();
    }
}
