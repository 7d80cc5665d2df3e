/*
 * Supplies a ResponseParser for the swipe-conflict library whose parse ignores the response and
 * always returns null.
 */
package com.velsarix.musicplayer.mp3player.activity;

import com.elvodex.swipeconflict.service2.ResponseParser;

import retrofit2.Response;

class SwipeTitleProvider implements ResponseParser {
    final MainActivity activity;

    SwipeTitleProvider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public String parse(Response<com.elvodex.swipeconflict.model.ApiResponse> response) {
        return null;
    }
}
