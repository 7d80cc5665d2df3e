package com.velsarix.musicplayer.mp3player.mediastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velsarix.musicplayer.mp3player.entity.LanguageEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The language the user picks is saved and every context the app wraps speaks it. */
@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(defaultLocale);
    }

    private static String language(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void chosenLanguageIsSavedAndApplied() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("en", language(LocaleHelper.applyCurrentLanguage(context)));

        // the settings list offers French; picking it saves it and switches the resources
        LanguageEntity french = null;
        for (LanguageEntity language : LocaleHelper.getLanguages()) {
            if (language.getCode().equals("fr")) {
                french = language;
            }
        }
        LocaleHelper.applyLanguage(context, french);
        assertEquals("fr", AppPreferences.getSelectedLanguage(context).getCode());
        assertEquals("fr", language(context));
        // the next screen or service wraps its context with the saved language
        assertEquals("fr", language(LocaleHelper.applyCurrentLanguage(RuntimeEnvironment.getApplication().getBaseContext())));

        // a country's languages are suggested only when the app has them
        assertTrue(LocaleHelper.isSupportedLanguage("fr"));
        assertEquals(french.getName(), LocaleHelper.getLanguageName("fr"));
        assertFalse(LocaleHelper.isSupportedLanguage("xx"));
        assertNull(LocaleHelper.getLanguageName("xx"));
    }
}
