/*
 * Handles the keyboard's search action on the search screen: hides the keyboard, sends the typed
 * query as an analytics label, and passes it to the pager's first fragment, which is cast to
 * SearchResultFragment.
 */
package com.velsarix.musicplayer.mp3player.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.KeyboardHelper;
import com.velsarix.musicplayer.mp3player.nowplaying.search.SearchResultFragment;

/**
 * 搜索编辑器动作监听器
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardHelper.hideKeyboard(activity.searchEditText, activity);
            AnalyticsTracker.getInstance(activity).sendEventWithLabel(activity, "Search Screen", "Search Screen", "User Search", activity.searchEditText.getText().toString());
            ((SearchResultFragment) activity.pagerAdapter.getFragments().get(0)).search(activity.searchEditText.getText().toString());
            // Returning true marks the action consumed; any other IME action returns false so
            // default handling still applies.
            return true;
        }
        return false;
    }
}
