/*
 * Accepts only directories, so ThemeUtils.listThemes treats each subfolder of the theme directory
 * as one theme.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import java.io.File;
import java.io.FileFilter;

final class DirectoryFilter implements FileFilter {
    DirectoryFilter() {
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory();
    }
}
