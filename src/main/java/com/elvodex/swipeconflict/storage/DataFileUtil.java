package com.elvodex.swipeconflict.storage;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The partner list lives in one file on external storage, so every partner app reads the list
 * that any of them saved.
 */
public class DataFileUtil {

    static File getDataFile() {
        return new File(Environment.getExternalStorageDirectory(), "swipeconflict/data.json");
    }

    /**
     * The whole file as text, or null when it is missing or cannot be read.
     */
    public static String loadData() {
        File file = getDataFile();
        if (!file.exists()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int count = in.read(bytes, read, bytes.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
            return new String(bytes, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveData(String data) {
        File file = getDataFile();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
