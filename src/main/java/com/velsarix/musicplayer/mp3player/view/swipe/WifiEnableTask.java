/*
 * Turns Wi-Fi on and logs an analytics event on an AsyncTask worker thread. Back on the UI thread,
 * it then shows the Wi-Fi-on icon on the view's current item.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.ConnectivityUtils;

class WifiEnableTask extends AsyncTask {
    final ItemTagActionRunnable parent;

    WifiEnableTask(ItemTagActionRunnable itemTagActionRunnable) {
        this.parent = itemTagActionRunnable;
    }

    protected Void enableWifi(Void... voids) {
        ConnectivityUtils.setWifiEnabled(this.parent.view.context, true);
        AnalyticsTracker.getInstance(this.parent.view.context).sendEventWithLabel(this.parent.view.context, "Swipe Screen", "Swipe Screen", "Click Wifi Button", "enable wifi");
        return null;
    }

    protected void showWifiOnIcon(Void aVoid) {
        // currentItem is read when the task finishes, so if the current item changed meanwhile,
        // the icon lands on the new one. The icon is shown without checking the resulting Wi-Fi
        // state.
        parent.view.currentItem.setItemIcon(this.parent.view.wifiOnIcon);
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        // Raw AsyncTask: the Object[] is cast to Void[], which holds because ItemTagActionRunnable
        // passes new Void[0].
        return enableWifi((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showWifiOnIcon((Void) obj);
    }
}
