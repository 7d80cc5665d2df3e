/*
 * Gathers device and build details as strings: SDK level, model, Android ID, carrier name, SIM
 * country, the uname line and selected /proc/cpuinfo lines. It also provides an MD5 hex helper and
 * an orientation check. md5, getKernelVersion and getCpuInfo fold failures into their return
 * value: an empty string, an "ERROR: " message, or whatever CPU text was collected before the
 * error.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceInfo {
    public static String getVersionCode() {
        return "14";
    }

    public static String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII input depends
            // on that charset.
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte b : messageDigest) {
                // Masking with 255 turns the signed byte into 0..255, and the loop pads it to two
                // digits. For example, byte 0x0A becomes "0a", so a successful digest is always 32
                // lowercase hex characters.
                String h = Integer.toHexString(b & 255);
                while (h.length() < 2) {
                    h = "0" + h;
                }
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isPortrait(Context ctx) {
        // 1 is Configuration.ORIENTATION_PORTRAIT; landscape and undefined orientations both give
        // false.
        return ctx.getResources().getConfiguration().orientation == 1;
    }

    /**
     * The swipe panel opens only in portrait; SwipeService hides the edges in landscape.
     */
    public static boolean canOpenSwipe(Context ctx) {
        return isPortrait(ctx);
    }

    public static String getSdkVersion() {
        return "" + Build.VERSION.SDK_INT;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getNetworkOperatorName(Context context) {
        // "phone" is the value of Context.TELEPHONY_SERVICE.
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkOperatorName();
    }

    public static String getKernelVersion() {
        String kernelVersion = null;
        try {
            // waitFor blocks until uname exits, so the chosen stream is complete before reading.
            // Only its first line is kept, which is null if the command printed nothing.
            Process process = Runtime.getRuntime().exec("uname -a");
            // Read the error output when the command fails
            InputStream stream = process.waitFor() == 0 ? process.getInputStream() : process.getErrorStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(stream), 1024);
            kernelVersion = br.readLine();
            br.close();
        } catch (Exception e) {
            kernelVersion = "ERROR: " + e.getMessage();
        }
        return kernelVersion;
    }

    public static String getSimCountryCode(Context context) {
        return ((TelephonyManager) context.getSystemService("phone")).getSimCountryIso();
    }

    public static String getCpuInfo() {
        StringBuffer sb = new StringBuffer();
        sb.append("abi: ").append(Build.CPU_ABI).append("\n");
        // Without /proc/cpuinfo the result is just the ABI line.
        if (new File("/proc/cpuinfo").exists()) {
            try {
                BufferedReader br = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                while (true) {
                    String line = br.readLine();
                    if (line == null) {
                        break;
                    } else if (line.contains("abi") || line.contains("Hardware")) {
                        sb.append(" " + line);
                    }
                }
                br.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // trim drops the trailing newline when nothing else matched, and tab removal tidies
        // cpuinfo's key layout, turning "Hardware\t: X" into "Hardware: X".
        return sb.toString().trim().replaceAll("\t", "");
    }
}
