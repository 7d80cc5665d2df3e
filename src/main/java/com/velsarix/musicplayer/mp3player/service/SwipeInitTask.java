/*
 * Calls AppHelper.init with the swipe service, wrapped as a Runnable so it can be posted and run
 * later.
 */
package com.velsarix.musicplayer.mp3player.service;

import com.velsarix.musicplayer.mp3player.mediastore.AppHelper;

class SwipeInitTask  implements Runnable {
    final SwipeService service;

    SwipeInitTask(SwipeService swipeservice) {

        super();
        service = swipeservice;
    }

    @Override
    public void run() {
        AppHelper.init(service);
    }
}
