package com.velsarix.musicplayer.mp3player.mediastore;

import java.text.Normalizer;

/**
 * Makes the search accent-insensitive: "Café" and "Cafe" both become "Cafe".
 */
public class AccentStripper {
    public static String strip(String text) {
        // Splits each accented letter into its base letter and combining marks, then drops the
        // marks.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }
}
