/*
 * Callbacks for when a menu has expanded and when it has collapsed.
 */
package com.elvodex.swipeconflict.view;

public interface MenuExpansionListener {

    void onMenuExpanded();

    void onMenuCollapsed();

}
