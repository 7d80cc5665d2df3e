/*
 * When run, makes the owner QuickThemeView reload its theme list through loadThemes.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

class QuickThemeRefreshRunnableA implements Runnable {
    final QuickThemeView owner;

    QuickThemeRefreshRunnableA(QuickThemeView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadThemes();
    }
}
