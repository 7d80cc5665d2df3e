/*
 * Closes the swipe layout when the intent carries auto_show_swipe set to true and the layout
 * reports itself hidden.
 */
package com.velsarix.musicplayer.mp3player.service;

import android.content.Intent;

class AutoShowSwipeTask implements Runnable {
    final SwipeService service;
    final Intent intent;

    AutoShowSwipeTask(SwipeService swipeservice,Intent intent) {
        service = swipeservice;
        this.intent = intent;
    }

    @Override
    public void run() {
        try{
            // The extra defaults to false, so an intent without it never closes anything; any
            // exception from the check is printed and swallowed.
            if(intent.getBooleanExtra("auto_show_swipe", false) && service.swipeLayout.isHidden()==true){
                service.swipeLayout.closeSwipe();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }
}
