/*
 * Offers a list of suggested languages and applies the one the user has checked. bindData labels
 * the title, subtitle and buttons in the language of the first checked entry rather than the app's
 * current one, and passes the same list object to a SuggestLanguageAdapter. onClick reads the
 * checked flags from that list when confirm is tapped. With English checked, confirm closes the
 * dialog without applying anything; any other checked code is applied through LocaleHelper and
 * announced on EventBus.
 */
package com.velsarix.musicplayer.mp3player.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter.SuggestLanguageAdapter;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.SuggestLanguageEntity;
import com.velsarix.musicplayer.mp3player.mediastore.LocaleHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageSuggestDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String appName;
    /**
     * The constructor replaces this empty list with its argument, so the dialog works on the
     * caller's list object.
     */
    private ArrayList<SuggestLanguageEntity> languages = new ArrayList<>();
    private RecyclerView languageList;
    private TextView titleView, subtitleView;
    private Button confirmButton, cancelButton;

    public LanguageSuggestDialog(@NonNull Context context, String appName, ArrayList<SuggestLanguageEntity> languages) {
        super(context);
        this.context = context;
        this.appName = appName;
        this.languages = languages;
    }

    @NonNull
    private static String getLocalizedString(Context context, int id, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        Resources resources = context.createConfigurationContext(configuration).getResources();
        return resources.getString(id);
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.z2);
        subtitleView = (TextView) findViewById(R.id.z3);
        languageList = (RecyclerView) findViewById(R.id.ni);
        confirmButton = (Button) findViewById(R.id.c8);
        cancelButton = (Button) findViewById(R.id.c7);
        languageList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        languageList.setHasFixedSize(true);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void bindData() {
        for (SuggestLanguageEntity entity : languages) {
            if (entity.isChecked()) {
                subtitleView.setText(getLocalizedString(context, R.string.g9, entity.getCode()));
                // The title is the prefix, a space, the app name and the suffix, with each string
                // in the chosen language.
                titleView.setText(getLocalizedString(context, R.string.ay, entity.getCode()) + " " + appName + getLocalizedString(context, R.string.ib, entity.getCode()));
                cancelButton.setText(getLocalizedString(context, R.string.b8, entity.getCode()));
                confirmButton.setText(getLocalizedString(context, R.string.bb, entity.getCode()));
                // Only the first checked entry sets the texts; if none is checked, the layout's
                // own texts stay.
                break;
            }
        }
        SuggestLanguageAdapter adapter = new SuggestLanguageAdapter(context, languages);
        languageList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            dismiss();
        } else if (v == confirmButton) {
            // Stays open while no language is selected
            for (SuggestLanguageEntity entity : languages) {
                if (entity.isChecked()) {
                    // English does not count as a change, but the dialog still closes.
                    if (!entity.getCode().equals("en")) {
                        LocaleHelper.applyLanguage(context, entity);
                        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_change_language_suggest"));
                    }
                    dismiss();
                    break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bm);
        bindViews();
        bindData();
    }
}
