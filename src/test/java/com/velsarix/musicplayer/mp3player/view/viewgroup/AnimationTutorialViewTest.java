/*
 * Walks the first-run tutorial view from its loading stage through the permission steps to the
 * swipe try, feeding it the EventBus posts the rest of the app would send and checking which step
 * is visible after each. The test subscribes only once loading is done, storing each command with
 * the package prefix stripped so whole lists compare as strings like "[on_request_permission]".
 * Clicks that animate are followed by a 300 ms idle of the main looper before visibility is read.
 * The run ends when the swipe post hides the tutorial, records it as shown and removes it from the
 * container.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.view.Panels;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The first-run tutorial: loading, the permission steps, then the swipe try that completes it. */
@RunWith(RobolectricTestRunner.class)
public class AnimationTutorialViewTest {
    /**
     * Commands seen while registered, shortened by removing the package prefix; cleared once so
     * the later check sees only the command from the second br click.
     */
    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusEntity event) {
        posted.add(event.getCommand().replace("com.velsarix.musicplayer.mp3player.", ""));
    }

    private static void post(EventBusEntity event) {
        EventBus.getDefault().post(event);
    }

    @After
    public void close() {
        Panels.close();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void permissionStepsThenTryCompletesTheTutorial() {
        AppCompatActivity activity = Panels.activity();
        ViewGroup container = activity.findViewById(android.R.id.content);
        AnimationTutorialView tutorial = AnimationTutorialView.create(activity, container);
        tutorial.showWithAnimation(tutorial);
        // Idling runs the show animation's queued work so the step views have their positions
        // before their hit rectangles are compared.
        shadowOf(Looper.getMainLooper()).idle();
        // the effect picture lies clear of each step's texts and buttons
        Rect effect = new Rect();
        Rect step = new Rect();
        tutorial.findViewById(R.id.jw).getHitRect(effect);
        // Each step's hit rectangle is checked against the effect picture's; any overlap fails the
        // test.
        for (int id : new int[] {R.id.l6, R.id.l5, R.id.sn}) {
            tutorial.findViewById(id).getHitRect(step);
            assertFalse(Rect.intersects(effect, step));
        }
        // These loading posts go out before the test registers, so none of them end up in posted.
        for (int i = 0; i < 18; i++) {
            post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_loading_tutorial"));
        }
        // After the loading posts the label must read string c5.
        assertEquals(activity.getString(R.string.c5), ((TextView) tutorial.findViewById(R.id.a1z)).getText().toString());
        EventBus.getDefault().register(this);

        tutorial.findViewById(R.id.bt).performClick();
        // The 300 ms idle lets the animation started by the click finish before the permission
        // layout's visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, tutorial.getLnlTutorialAnimationLayoutAllowPermission().getVisibility());
        tutorial.findViewById(R.id.br).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bw).performClick();
        // The two clicks and the dialog button together may have posted only one command: the
        // permission request.
        assertEquals("[on_request_permission]", posted.toString());

        // Answering with two granted results, as a permission callback would, must make i7
        // visible.
        post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_permission_results",
                new ArrayList<>(Arrays.asList(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))));
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.i7).getVisibility());
        post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_draw_overlay_permisson_granted"));
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.i8).getVisibility());
        // Cleared so the next check sees only what the second click on br posts.
        posted.clear();
        tutorial.findViewById(R.id.br).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("[on_start_init_data_in_main]", posted.toString());
        assertEquals(View.VISIBLE, tutorial.getRllTutorialAnimationLayoutTry().getVisibility());

        // The swipe post completes the tutorial: after the 300 ms idle it is hidden, the
        // preference is set, the accept command has been posted and the container is empty.
        post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_open_swipe"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        EventBus.getDefault().unregister(this);
        assertFalse(tutorial.isShowing());
        assertTrue(AppPreferences.isAnimationTutorialShown(activity));
        assertTrue(posted.contains("on_accept_animation_tutorial"));
        assertEquals(0, container.getChildCount());
    }
}
