/*
 * Checks MediaStorage.extractZip on archives built in a temporary folder. A good archive must be
 * unpacked into a folder named by the given id, the archive file deleted, and one
 * on_download_theme_completed event posted carrying that id. A file that is not a zip, and an
 * archive whose entry climbs out of the target folder, must both return false, leave no folder or
 * stray file, and post nothing. Every EventBusEntity received while the test is registered is
 * collected for counting.
 */
package com.velsarix.musicplayer.mp3player.mediastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A downloaded theme archive becomes the theme's folder, and the screens hear that it arrived. */
@RunWith(RobolectricTestRunner.class)
public class MediaStorageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Every event received while registered, so the count shows that failed extractions post
     * nothing.
     */
    private final List<EventBusEntity> events = new ArrayList<>();

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventBusEntity event) {
        events.add(event);
    }

    /**
     * Each entry's content is "content of " plus its name, so an unpacked file can be checked
     * against the name it came from.
     */
    private File zip(String name, String... entries) throws IOException {
        File zip = new File(folder.getRoot(), name);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        for (String entry : entries) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(("content of " + entry).getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        // Closing writes the zip's central directory; without it the archive could not be read
        // back.
        out.close();
        return zip;
    }

    @Test
    public void themeArchiveIsUnpackedIntoItsFolderAndAnnounced() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File themeDir = folder.newFolder("Theme");
        // The nested entry checks that subfolders inside the archive are created.
        File archive = zip("Snow.zip", "detail_theme.json", "icons/flake.png");

        assertTrue(MediaStorage.extractZip(context, archive.getPath(), themeDir.getPath(), "01_0003"));
        File theme = new File(themeDir, "01_0003");
        assertEquals("content of detail_theme.json",
                new String(Files.readAllBytes(new File(theme, "detail_theme.json").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(theme, "icons/flake.png").isFile());
        // A successful extraction removes the downloaded archive.
        assertFalse(archive.exists());
        assertEquals(1, events.size());
        assertEquals("com.velsarix.musicplayer.mp3player.on_download_theme_completed", events.get(0).getCommand());
        // The theme id travels in the event's current-time field.
        assertEquals("01_0003", events.get(0).getCurrentTime());

        // a broken archive leaves no theme folder behind and announces nothing
        File broken = new File(folder.getRoot(), "Broken.zip");
        Files.write(broken.toPath(), "not a zip".getBytes(StandardCharsets.UTF_8));
        assertFalse(MediaStorage.extractZip(context, broken.getPath(), themeDir.getPath(), "02_0001"));
        // The entry's ../ would place outside.txt in themeDir itself, next to the theme folders,
        // so both the false result and the missing file are checked.
        assertFalse(MediaStorage.extractZip(context, zip("Evil.zip", "../outside.txt").getPath(), themeDir.getPath(), "02_0001"));
        assertFalse(new File(themeDir, "02_0001").exists());
        assertFalse(new File(themeDir, "outside.txt").exists());
        // Still the single event from the good archive.
        assertEquals(1, events.size());
    }
}
