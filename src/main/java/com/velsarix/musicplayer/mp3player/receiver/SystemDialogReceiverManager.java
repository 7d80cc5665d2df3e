/*
 * Owns one SystemDialogReceiver and its filter for ACTION_CLOSE_SYSTEM_DIALOGS on the given
 * Context. createReceiver must run before register or unregister, which otherwise do nothing.
 * Registration errors, such as unregistering a receiver that was never registered, are caught and
 * printed.
 */
package com.velsarix.musicplayer.mp3player.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class SystemDialogReceiverManager
{
    private IntentFilter filter;
    private Context context;
    private SystemDialogReceiver receiver;

    public SystemDialogReceiverManager(Context context) {
        this.context = context;
        this.filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    /**
     * Calling this again replaces the reference, so unregister then targets the new instance
     * rather than the one already registered.
     */
    public void createReceiver() {
        receiver = new SystemDialogReceiver(this);
    }

    public void register() {
        if (receiver != null) {
            try {
                context.registerReceiver(receiver, filter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void unregister() {
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
