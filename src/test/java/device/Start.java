package device;

import static org.junit.Assume.assumeTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.velsarix.musicplayer.mp3player.user.AdsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the program on the device stand-in, as Android runs it. Run by the README's command
 * {@code mvn -q test -Dtest=Start -Dmusic=FOLDER}; skipped without {@code -Dmusic}.
 *
 * Host plays Android and the user and no more: it installs the device over the folder of audio
 * files, opens the launcher's activity (the application object is created first, as Android does),
 * follows the activity that it starts, starts the services that the app asks for, and goes through
 * the first run's tutorial as a user does. The device is online to the app's server stand-in on
 * loopback (stubs/server, started here); the user puts off what it offers at the start. Then this prints the visible texts of the screen and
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
        Host host = new Host(new File(music)).online();
        host.launch();
        // The app's server answers the start (stubs/server); what it offers comes up as dialogs,
        // which the user puts off.
        Network.waitFor(() -> AdsManager.getInstance().getExploitation() != null);
        host.settle(1000);
        for (Dialog dialog = top(); dialog != null; dialog = top()) {
            List<String> texts = new ArrayList<>();
            Host.collect(dialog.getWindow().getDecorView(), texts, null);
            System.out.println("== " + dialog.getClass().getSimpleName() + ", put off with back: " + texts);
            host.back();
        }
        host.firstRun();
        // Images load on their own threads: give them a second.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            host.settle(20);
        }

        File png = new File(System.getProperty("screenshot", "target/start.png"));
        View root = host.activity.getWindow().getDecorView();
        System.out.println("== " + host.activity.getClass().getSimpleName() + " (" + root.getWidth() + "x" + root.getHeight() + " px), screenshot " + png);
        for (String text : host.texts()) {
            System.out.println("  " + text);
        }
        screenshot(root, png);
    }

    private static Dialog top() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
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
