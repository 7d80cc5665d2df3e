/*
 * Loads the device's build properties file into a Properties table on each open() call and answers
 * key lookups from that snapshot. A default supplied by the caller is returned for absent keys.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class BuildProp {
    private final Properties properties;

    // Loads the system's build.prop from the root directory
    private BuildProp() throws IOException {
        // Environment.getRootDirectory() is the system partition. A missing or unreadable file
        // makes FileInputStream throw FileNotFoundException, which open() passes to its caller.
        InputStream is = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        this.properties = new Properties();
        this.properties.load(is);
        is.close();
    }

    public static BuildProp open() throws IOException {
        return new BuildProp();
    }

    public String getProperty(String property, String defValue) {
        return this.properties.getProperty(property, defValue);
    }
}
