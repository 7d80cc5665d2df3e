package com.velsarix.musicplayer.mp3player.mediastore;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The app's folders on the shared storage and the file work done in them.
 */
public class MediaStorage {
    /**
     * The app's folder. appMusicDir is the same folder under the name ThemeManager uses, so
     * appDir + "Theme/", appMusicDir + "Theme" and themeDir all name the one theme folder.
     */
    public static String appDir = Environment.getExternalStorageDirectory().getPath() + "/MusicPlayer/";
    public static String appMusicDir = appDir;
    public static String themeDir = appDir + "Theme";

    private static final String KEY_FILE = ".key";

    /**
     * Creates the folders and, the first time, keeps the device's Android ID in the app's folder
     * as the key that loadKey returns. Needs the storage permission.
     */
    public static void initStorage(Activity activity) {
        new File(themeDir).mkdirs();
        File keyFile = new File(appDir, KEY_FILE);
        if (!keyFile.exists()) {
            try {
                FileWriter writer = new FileWriter(keyFile);
                try {
                    writer.write(DeviceInfo.getAndroidId(activity));
                } finally {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The key sent to the server as android_id, read from the app's folder. Returns "" before
     * initStorage has written it or without the storage permission.
     */
    public static String loadKey() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(new File(appDir, KEY_FILE)));
            String key = reader.readLine();
            reader.close();
            return key == null ? "" : key;
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Unpacks a downloaded theme archive into destDir/themeId (entries may sit at the archive's
     * root or in a top folder named after the theme), deletes the archive and posts
     * on_download_theme_completed with the theme id. On failure the partial folder is removed,
     * nothing is posted and false is returned.
     */
    public static boolean extractZip(Context context, String zipPath, String destDir, String themeId) {
        File themeFolder = new File(destDir, themeId);
        try {
            String themePath = themeFolder.getCanonicalPath() + File.separator;
            ZipInputStream zipStream = new ZipInputStream(new FileInputStream(zipPath));
            try {
                byte[] buffer = new byte[8192];
                int entries = 0;
                ZipEntry entry;
                while ((entry = zipStream.getNextEntry()) != null) {
                    entries++;
                    String name = entry.getName();
                    if (name.startsWith(themeId + "/")) {
                        name = name.substring(themeId.length() + 1);
                    }
                    File file = new File(themeFolder, name);
                    // An entry naming a place outside the theme folder is refused.
                    if (!(file.getCanonicalPath() + File.separator).startsWith(themePath)) {
                        throw new IOException("Entry outside the theme folder: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    file.getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        int count;
                        while ((count = zipStream.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                    } finally {
                        out.close();
                    }
                }
                // A file that is no archive reads as an empty one.
                if (entries == 0) {
                    throw new IOException("No theme in " + zipPath);
                }
            } finally {
                zipStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            deleteRecursive(themeFolder);
            return false;
        }
        deleteFile(zipPath);
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_download_theme_completed", themeId));
        return true;
    }

    public static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /**
     * Turns a folder picked in the system's document tree into a file path, e.g.
     * "primary:Music" into "/storage/emulated/0/Music". Returns null for other providers.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            String root = "primary".equalsIgnoreCase(split[0])
                    ? Environment.getExternalStorageDirectory().getPath()
                    : "/storage/" + split[0];
            return split.length < 2 || split[1].isEmpty() ? root : root + "/" + split[1];
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
}
