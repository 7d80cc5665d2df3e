package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the Audience Network stand-in: tells a load's listener that no ad came
 * (onError with AdError.NO_FILL), on the main looper, as the SDK does once its request is
 * answered.
 */
final class NoFill implements Runnable {

    private final Ad ad;
    private final AdListener listener;

    private NoFill(Ad ad, AdListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    static void report(Ad ad, AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new NoFill(ad, listener));
        }
    }

    @Override
    public void run() {
        listener.onError(ad, AdError.NO_FILL);
    }
}
