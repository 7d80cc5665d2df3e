/*
 * Opens the language suggestion over a plain host activity and applies its checked choice, then
 * taps a row in the language popup, checking the stored language after each step. Events posted on
 * the default EventBus are collected only while the test is registered, which is just around the
 * suggestion's button click. Panels.close tears the host down after the test.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.common.StoreHolder;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SuggestLanguageEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.view.Panels;
import com.velsarix.musicplayer.mp3player.view.popup.LanguagePopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The language suggestion applies the checked language; the settings popup stores the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class LanguageDialogsTest {
    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusEntity event) {
        // Drops the package prefix so each recorded command reads as its short name, as in the
        // expected list.
        posted.add(event.getCommand().replace("com.velsarix.musicplayer.mp3player.", ""));
    }

    @After
    public void close() {
        Panels.close();
    }

    @Test
    public void suggestionAppliesAndPopupStores() {
        AppCompatActivity activity = Panels.activity();
        // Of the two entries only the French one is passed as checked, and that is the code
        // expected to be stored after the click.
        LanguageSuggestDialog dialog = new LanguageSuggestDialog(activity, "France", new ArrayList<>(Arrays.asList(
                new SuggestLanguageEntity("English", "en", false), new SuggestLanguageEntity("Français", "fr", true))));
        dialog.show();
        // The expected title is French, with a no-break space before the question mark.
        assertEquals("Êtes-vous en France\u00A0?", ((TextView) dialog.findViewById(R.id.z2)).getText().toString());
        EventBus.getDefault().register(this);
        // Registering just around this click means posted holds only what this click posts.
        dialog.findViewById(R.id.c8).performClick();
        EventBus.getDefault().unregister(this);
        assertFalse(dialog.isShowing());
        assertEquals("fr", AppPreferences.getSelectedLanguage(activity).getCode());
        assertEquals("[on_change_language_suggest]", posted.toString());

        LanguagePopup popup = new LanguagePopup(activity);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Running queued main-thread work lets the list lay out, so a view holder exists for
        // position 0 when it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView languages = popup.getContentView().findViewById(R.id.o7);
        ((ViewGroup) languages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.kc)).getChildAt(0).performClick();
        assertEquals("en", AppPreferences.getSelectedLanguage(activity).getCode());
        assertTrue(StoreHolder.storeLoaded);
    }
}
