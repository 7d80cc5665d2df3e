/*
 * Supplies fixed javascript: URLs that call the page's getCurrentTime and getDuration functions.
 */
package com.velsarix.musicplayer.mp3player.view.youtube.script;

public class YoutubeScripts {
  
  public static String getCurrentTimeScript(){
    return "javascript:getCurrentTime()";
  }
  
  public static String getDurationScript(){
    return "javascript:getDuration()";
  }
}
