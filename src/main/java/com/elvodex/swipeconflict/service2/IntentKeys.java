package com.elvodex.swipeconflict.service2;

/**
 * Extra names that StartServiceRunnable puts and ServiceSCL reads, and the two actions that each
 * partner app's receiver obeys (the manifest registers ReceverSCL for them).
 */
public class IntentKeys {
    public static final String fromAddressKey = "from_address";
    public static final String fromOtherActivityKey = "from_other_activity";
    public static final String startPackageKey = "start_package";
    public static final String startReceiverPathKey = "start_receiver_path";
    public static final String stopServiceKey = "com.elvodex.swipeconflict.STOP_SERVICE";
    public static final String startServiceKey = "com.elvodex.swipeconflict.START_SERVICE";
}
