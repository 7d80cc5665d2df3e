/*
 * WebViewClient for the tutorial view that replaces any page failing to load with a blank page.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TutorialWebViewClient extends WebViewClient {
    TutorialWebViewClient(AnimationTutorialView animationTutorialView) {
        tutorialView = animationTutorialView;
    }

    public void onReceivedError(WebView webView, int i, String s, String s2) {
        // about:blank is loaded before the default handling runs, so the failed page is replaced
        // by an empty one.
        webView.loadUrl("about:blank");
        super.onReceivedError(webView, i, s, s2);
    }

    final AnimationTutorialView tutorialView;
}
