/*
 * Turns Wi-Fi off and logs an analytics event on an AsyncTask worker thread. Back on the UI
 * thread, it then shows the Wi-Fi-off icon on the view's current item.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.ConnectivityUtils;

class WifiDisableTask extends AsyncTask {
    final ItemTagActionRunnable parent;

    WifiDisableTask(ItemTagActionRunnable itemTagActionRunnable) {
        this.parent = itemTagActionRunnable;
    }

    protected Void disableWifi(Void... voids) {
        ConnectivityUtils.setWifiEnabled(this.parent.view.context, false);
        AnalyticsTracker.getInstance(this.parent.view.context).sendEventWithLabel(this.parent.view.context, "Swipe Screen", "Swipe Screen", "Click Wifi Button", "disable wifi");
        return null;
    }

    protected void showWifiOffIcon(Void aVoid) {
        // currentItem is read when the task finishes, so if the current item changed meanwhile,
        // the icon lands on the new one. The icon is shown without checking the resulting Wi-Fi
        // state.
        parent.view.currentItem.setItemIcon(this.parent.view.wifiOffIcon);
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        // Raw AsyncTask: the Object[] is cast to Void[], which holds because ItemTagActionRunnable
        // passes new Void[0].
        return disableWifi((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showWifiOffIcon((Void) obj);
    }
}
