/*
 * Turns Bluetooth on and logs an analytics event on an AsyncTask worker thread. Back on the UI
 * thread, it then shows the Bluetooth-on icon on the view's current item.
 */
package com.velsarix.musicplayer.mp3player.view.swipe;

import android.os.AsyncTask;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.ConnectivityUtils;

class BluetoothEnableTask extends AsyncTask {
    final ItemTagActionRunnable parent;

    BluetoothEnableTask(ItemTagActionRunnable itemTagActionRunnable) {
        this.parent = itemTagActionRunnable;
    }

    protected Void enableBluetooth(Void... voidArr) {
        ConnectivityUtils.setBluetoothEnabled(true);
        AnalyticsTracker.getInstance(this.parent.view.context).sendEventWithLabel(this.parent.view.context, "Swipe Screen", "Swipe Screen", "Click Bluetooth Button", "enable buletooth");
        return null;
    }

    protected void showBluetoothOnIcon(Void aVoid) {
        // currentItem is read when the task finishes, so if the current item changed meanwhile,
        // the icon lands on the new one. The icon is shown without checking the resulting
        // Bluetooth state.
        parent.view.currentItem.setItemIcon(this.parent.view.bluetoothOnIcon);
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        // Raw AsyncTask: the Object[] is cast to Void[], which holds because ItemTagActionRunnable
        // passes new Void[0].
        return enableBluetooth((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showBluetoothOnIcon((Void) obj);
    }
}
