package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's VideoOptions: how video in a native ad would play.
 */
public final class VideoOptions {

    private final boolean startMuted;

    private VideoOptions(Builder builder) {
        startMuted = builder.startMuted;
    }

    public static final class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
