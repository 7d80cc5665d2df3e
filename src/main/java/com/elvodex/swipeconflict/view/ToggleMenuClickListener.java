/*
 * Click handler that calls menu.toggle on every click of the view it is attached to.
 */
package com.elvodex.swipeconflict.view;

import android.view.View;

class ToggleMenuClickListener
    implements android.view.View.OnClickListener {
    final FloatingActionsMenu menu;

    ToggleMenuClickListener(FloatingActionsMenu floatingactionsmenu) {
        super();
        menu = floatingactionsmenu;
    }

    @Override
    public void onClick(View view) {
        menu.toggle();
    }
}
