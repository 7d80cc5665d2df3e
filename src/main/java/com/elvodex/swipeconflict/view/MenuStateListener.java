package com.elvodex.swipeconflict.view;

/**
 * Told when the app dialog is closed with the back key (onClose) or by a touch outside it
 * (onOpen).
 */
public interface MenuStateListener {

    void onClose();

    void onOpen();
}
