/*
 * Reacts to a theme-download event for a DetailThemeView. When the event belongs to the shown
 * theme, it logs success, switches the action button's text, shows the remove button, re-enables
 * the action button and opens a ThemeDownloadDialog for that theme.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.view.dialog.ThemeDownloadDialog;

class ThemeDownloadRunnable implements Runnable {
    ThemeDownloadRunnable(DetailThemeView detailThemeView, EventBusEntity eventBusEntity) {
        themeView = detailThemeView;
        event = eventBusEntity;
    }

    public void run() {
        // The event's getCurrentTime() value is compared with this theme's id. Events for any
        // other theme are ignored, and the buttons stay as they are.
        if (themeView.theme.getTheme_id().equals(event.getCurrentTime())) {
            AnalyticsTracker.getInstance(themeView.context).sendEventWithLabel(themeView.context, "Detail Theme Screen", "Detail Theme Screen", "Click Download Theme", "Suscess");
            themeView.actionButton.setText(R.string.g5);
            themeView.removeButton.setVisibility(0);
            // The button is re-enabled here, after the matching event arrives.
            themeView.actionButton.setEnabled(true);
            // The dialog receives the theme's title and id.
            new ThemeDownloadDialog(themeView.context, themeView.theme.getTitle(), themeView.theme.getTheme_id()).show();
        }
    }

    final EventBusEntity event;
    final DetailThemeView themeView;
}
