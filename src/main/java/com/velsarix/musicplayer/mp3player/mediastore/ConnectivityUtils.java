/*
 * Reads and toggles the Wi-Fi and Bluetooth radios through WifiManager and the default
 * BluetoothAdapter; the setters act only when the requested state differs from the current one.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;

public class ConnectivityUtils {
    public static void setWifiEnabled(Context context, boolean enable) {
        boolean shouldToggle;
        WifiManager wifiManager =
                (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Only two cases reach the call: enable while off passes true, and disable while on passes
        // false. Asking for the state already in effect returns early.
        if (enable && !wifiManager.isWifiEnabled()) {
            shouldToggle = true;
        } else if (enable || !wifiManager.isWifiEnabled()) {
            return;
        } else {
            shouldToggle = false;
        }
        wifiManager.setWifiEnabled(shouldToggle);
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth hardware has no default adapter and counts as disabled.
        return (adapter != null && adapter.isEnabled());
    }

    public static boolean isWifiEnabled(Context context) {
        return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled();
    }

    public static boolean setBluetoothEnabled(boolean enable) {
        boolean wasChanged = true;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter, a request to disable reports true and a request to enable reports
        // false.
        if (bluetoothAdapter == null) {
            return !enable;
        }
        boolean isEnabled = bluetoothAdapter.isEnabled();
        if (enable && !isEnabled) {
            wasChanged = bluetoothAdapter.enable();
        } else if (!enable && isEnabled) {
            wasChanged = bluetoothAdapter.disable();
        }
        // Holds the result of enable() or disable() when a change was needed, and true when the
        // adapter was already in the requested state.
        return wasChanged;
    }
}
