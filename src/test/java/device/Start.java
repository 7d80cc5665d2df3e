package device;

import static org.junit.Assume.assumeTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the program on the device stand-in, as Android runs it. Run by the README's command
 * {@code mvn -q test -Dtest=Start -Dmusic=FOLDER}; skipped without {@code -Dmusic}.
 *
 * Host plays Android and the user and no more: it installs the device over the folder of audio
 * files, opens the launcher's activity (the application object is created first, as Android does),
 * follows the activity that it starts, starts the services that the app asks for, and goes through
 * the first run's tutorial as a user does. Then this prints the visible texts of the screen and
 * writes a screenshot ({@code -Dscreenshot=FILE}, default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        String music = System.getProperty("music");
        assumeTrue("no -Dmusic=FOLDER given", music != null);
        Host host = new Host(new File(music));
        host.launch();
        host.firstRun();

        File png = new File(System.getProperty("screenshot", "target/start.png"));
        View root = host.activity.getWindow().getDecorView();
        System.out.println("== " + host.activity.getClass().getSimpleName() + " (" + root.getWidth() + "x" + root.getHeight() + " px), screenshot " + png);
        for (String text : host.texts()) {
            System.out.println("  " + text);
        }
        screenshot(root, png);
    }

    private static void screenshot(View root, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
