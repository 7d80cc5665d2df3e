/*
 * Shows a full-width, focusable popup that lists languages in a vertical RecyclerView. When the
 * adapter reports a choice, a selected language sets a shared StoreHolder flag and is saved to
 * AppPreferences. The popup closes in both cases.
 */
package com.velsarix.musicplayer.mp3player.view.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.adapter.LanguageAdapter;
import com.velsarix.musicplayer.mp3player.adapter.LanguageSelectListener;
import com.velsarix.musicplayer.mp3player.entity.LanguageEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.common.StoreHolder;

public class LanguagePopup extends PopupWindow implements LanguageSelectListener {

    private Context context;

    public LanguagePopup(Context context) {
        super();
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dl, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Being focusable as well as outside-touchable lets a tap outside the window dismiss the
        // popup.
        setOutsideTouchable(true);
        setAnimationStyle(R.style.ew);

        RecyclerView rvLanguages = (RecyclerView) view.findViewById(R.id.o7);
        LinearLayoutManager layoutManagerPlaylist = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvLanguages.setLayoutManager(layoutManagerPlaylist);
        rvLanguages.setHasFixedSize(true);
        // The adapter gets this popup as its LanguageSelectListener, so its choices arrive in
        // onLanguageSelected.
        LanguageAdapter languageAdapter = new LanguageAdapter(context, this);
        rvLanguages.setAdapter(languageAdapter);
    }

    @Override
    public void onLanguageSelected(LanguageEntity language, boolean isSelected) {
        // Only a selected language is stored; an unselected one just closes the popup.
        if (isSelected){
            StoreHolder.storeLoaded = true;
            AppPreferences.setSelectedLanguage(context, language);
        }
        dismiss();
    }
}
