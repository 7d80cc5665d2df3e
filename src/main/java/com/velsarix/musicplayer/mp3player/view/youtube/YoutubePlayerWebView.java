/*
 * A WebView that runs JavaScript functions in its loaded page by loading javascript: URLs built by
 * YoutubeScripts. getCurrentDuration and getTotalDuration only trigger getCurrentTime() and
 * getDuration() in the page and return nothing to the caller. setTag also keeps any ViewGroup tag
 * in a field.
 */
package com.velsarix.musicplayer.mp3player.view.youtube;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.velsarix.musicplayer.mp3player.view.youtube.script.YoutubeScripts;

public class YoutubePlayerWebView extends WebView {

  private ViewGroup tagContainer;
  private boolean initialized = false;
  
  public YoutubePlayerWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public YoutubePlayerWebView(Context context) {
    super(context);
  }

  public void loadScript(String script){
    loadUrl(script);
  }
  
  public void getCurrentDuration(){
    loadScript(YoutubeScripts.getCurrentTimeScript());
  }
  
  public void getTotalDuration(){
    loadScript(YoutubeScripts.getDurationScript());
  }
  
  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
  }

  @Override
  public void setTag(Object tag) {

    // A tag that is not a ViewGroup leaves tagContainer unchanged. Every tag still reaches
    // super.setTag, so getTag behaves as usual.
    if (tag instanceof ViewGroup) {
      tagContainer = (ViewGroup) tag;
    }
    super.setTag(tag);
  }

}
