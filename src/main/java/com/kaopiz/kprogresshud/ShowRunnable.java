package com.kaopiz.kprogresshud;

/**
 * Runs after the builder's show delay. A dismiss during the delay sets cancelled, and the HUD then
 * stays hidden.
 */
class ShowRunnable implements Runnable {
    final ProgressHudBuilder builder;

    ShowRunnable(ProgressHudBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        if (!builder.cancelled) {
            builder.dialog.show();
        }
    }
}
