/*
 * Turns Bluetooth off and logs an analytics event on an AsyncTask worker thread. Back on the UI
 * thread, it then shows the Bluetooth-off icon on the view's current item.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.ConnectivityUtils;

class BluetoothDisableTask extends AsyncTask {
    final ItemTagActionRunnable parent;

    BluetoothDisableTask(ItemTagActionRunnable itemTagActionRunnable) {
        this.parent = itemTagActionRunnable;
    }

    protected Void disableBluetooth(Void... voidArr) {
        ConnectivityUtils.setBluetoothEnabled(false);
        AnalyticsTracker.getInstance(this.parent.view.context).sendEventWithLabel(this.parent.view.context, "Swipe Screen", "Swipe Screen", "Click Bluetooth Button", "disable bluetooth");
        return null;
    }

    protected void showBluetoothOffIcon(Void aVoid) {
        // currentItem is read when the task finishes, so if the current item changed meanwhile,
        // the icon lands on the new one. The icon is shown without checking the resulting
        // Bluetooth state.
        parent.view.currentItem.setItemIcon(this.parent.view.bluetoothOffIcon);
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        // Raw AsyncTask: the Object[] is cast to Void[], which holds because ItemTagActionRunnable
        // passes new Void[0].
        return disableBluetooth((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showBluetoothOffIcon((Void) obj);
    }
}
