/*
 * Listens for wifi, network and bluetooth adapter state broadcasts and rebuilds the settings items
 * shown in the swipe layout's angle view.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkStateReceiver extends BroadcastReceiver {
    final SwipeService service;

    NetworkStateReceiver(SwipeService swipeservice)
    {
        super();
        service = swipeservice;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // A null intent or a null action is ignored.
        if(intent != null)
        {
            String action = intent.getAction();
            // refresh the quick settings when the wifi or bluetooth state changes
            if(action != null && (action.equals("android.net.wifi.WIFI_STATE_CHANGED") || action.equals("android.net.wifi.STATE_CHANGE") || action.equals("android.bluetooth.adapter.action.STATE_CHANGED")))
            {
                // The order matters: the setting view is cleared first so stale entries are
                // dropped, settings are reloaded, and then the items are refreshed from the new
                // data.
                service.swipeLayout.getAngleLayout().getAngleView().getSettingView().clear();
                service.swipeLayout.getAngleLayout().getAngleView().reloadSettings();
                service.swipeLayout.getAngleLayout().getAngleView().refreshItems();
            }
        }
    }
}
