/*
 * A MenuStateListener whose onClose and onOpen do nothing, so calls to them have no effect.
 */
package com.elvodex.swipeconflict.view;

class NoOpMenuListener
    implements MenuStateListener {
    final FloatingActionsMenu menu;

    NoOpMenuListener(FloatingActionsMenu floatingactionsmenu) {
        super();
        menu = floatingactionsmenu;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onOpen() {
    }
}
