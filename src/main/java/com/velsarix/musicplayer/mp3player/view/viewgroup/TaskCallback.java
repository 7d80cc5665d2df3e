package com.velsarix.musicplayer.mp3player.view.viewgroup;

public interface TaskCallback {
        
        /**
         * Called on the UI thread before onBackground, from CallbackTask.onPreExecute.
         */
        public void onStart();
        
        
        /**
         * Called in background, do not execute stuff on UI thread, here!
         */
        public void onBackground();
        
        
        /**
         * Called after the doInBackground method finished processing
         */
        public void onFinish();
}
