package com.velsarix.musicplayer.mp3player.mediastore;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.velsarix.musicplayer.mp3player.entity.LanguageEntity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The languages the app offers, by code, and the switch of a Context to one of them. English is
 * the default that AppPreferences falls back to.
 */
public class LocaleHelper {
    private static final Map<String, LanguageEntity> LANGUAGES = new LinkedHashMap<>();

    static {
        LANGUAGES.put("en", new LanguageEntity("English", "en"));
        LANGUAGES.put("fr", new LanguageEntity("Français", "fr"));
    }

    public static Collection<LanguageEntity> getLanguages() {
        return LANGUAGES.values();
    }

    public static boolean isSupportedLanguage(String code) {
        return LANGUAGES.containsKey(code);
    }

    /**
     * Returns null for a code the app does not offer.
     */
    public static String getLanguageName(String code) {
        LanguageEntity language = LANGUAGES.get(code);
        return language == null ? null : language.getName();
    }

    /**
     * Wraps the context (from attachBaseContext) so that its resources use the saved language.
     */
    public static Context applyCurrentLanguage(Context context) {
        Locale locale = new Locale(AppPreferences.getSelectedLanguage(context).getCode());
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    /**
     * Saves the language and switches the resources of the context and of the application to it
     * at once. Screens already shown keep their texts until they are recreated.
     */
    public static void applyLanguage(Context context, LanguageEntity language) {
        AppPreferences.setSelectedLanguage(context, language);
        Locale locale = new Locale(language.getCode());
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        updateResources(context.getApplicationContext().getResources(), locale);
    }

    private static void updateResources(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
