package com.velsarix.musicplayer.mp3player.pojo.feedback;

/**
 * The server's answer to a sent feedback. The app reads nothing from it; only whether the call
 * succeeded counts.
 */
public class FeedbackResponse {
}
