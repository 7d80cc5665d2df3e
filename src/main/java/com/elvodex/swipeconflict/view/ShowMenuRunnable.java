/*
 * Deferred task that shows menu.appDialog; the dialog must exist by the time it runs.
 */
package com.elvodex.swipeconflict.view;

class ShowMenuRunnable
    implements Runnable {
    final FloatingActionsMenu menu;

    ShowMenuRunnable(FloatingActionsMenu floatingactionsmenu) {
        super();
        menu = floatingactionsmenu;
    }

    @Override
    public void run() {
        menu.appDialog.show();
    }
}
