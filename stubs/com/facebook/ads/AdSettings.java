package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Audience Network's AdSettings: the devices that would get test ads. No request
 * is ever sent, so the list changes nothing.
 */
public class AdSettings {

    private static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}
