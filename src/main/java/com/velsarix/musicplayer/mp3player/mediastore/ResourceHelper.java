package com.velsarix.musicplayer.mp3player.mediastore;

import android.content.Context;

public class ResourceHelper {
    /**
     * Looks a drawable of this package up by name, e.g. the art named in the default theme.
     * Returns 0 when no drawable has the name.
     */
    public static int getDrawableResId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
