/*
 * Converts between playback positions in milliseconds, seek percentages and display strings. The
 * two numeric conversions drop sub-second precision by dividing by 1000 as integers first.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import java.text.DecimalFormat;

public class TimeUtils {
    public static int computeSeekPosition(int percent, int duration) {
        // computeSeekPosition(50, 185500): 185500 / 1000 = 185 s, half is 92.5, truncated to 92,
        // returned as 92000 ms.
        return ((int) ((((double) percent) / 100.0d) * ((double) (duration / 1000)))) * 1000;
    }

    public static int computePercent(long currentTime, long durationTime) {
        // computePercent(30500, 185500): 30 / 185 * 100 = 16.2, truncated to 16.
        return Double.valueOf((((double) ((int) (currentTime / 1000))) / ((double) ((int) (durationTime / 1000)))) * 100.0d).intValue();
    }

    public static String formatDuration(long cur) {
        StringBuilder duration = new StringBuilder();
        int hour = (int) (cur / 3600000);
        int miniute = (int) ((cur % 3600000) / 60000);
        int second = (int) (((cur % 3600000) % 60000) / 1000);
        if (hour > 0) {
            duration.append(hour).append(":");
        }
        // Minutes are not zero-padded but seconds are, and hours appear only from one hour up. So
        // 3725000 ms gives "1:2:05" and 65000 ms gives "1:05".
        duration.append(miniute).append(":");
        if (second < 10) {
            duration.append("0");
        }
        duration.append(second);
        return duration.toString();
    }

    public static String formatSeconds(String value) {
        // Takes whole seconds as text, so "3725" gives "01:02:05"; non-numeric input throws
        // NumberFormatException.
        int time = Integer.parseInt(value);
        int hour = time / 3600;
        int mine = (time - (hour * 3600)) / 60;
        DecimalFormat df = new DecimalFormat("00");
        return df.format((long) hour) + ":" + df.format((long) mine) + ":" + df.format((long) ((time - (hour * 3600)) - (mine * 60)));
    }
}
