package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the AdMob stand-in: tells a load's listener that no ad came, on the main looper, as the
 * SDK does once its request is answered.
 */
final class NoFill implements Runnable {

    private final AdListener listener;

    private NoFill(AdListener listener) {
        this.listener = listener;
    }

    static void report(AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new NoFill(listener));
        }
    }

    @Override
    public void run() {
        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }
}
