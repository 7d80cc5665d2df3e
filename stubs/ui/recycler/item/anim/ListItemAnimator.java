/*
 * Stands in for ListItemAnimator (ui.recycler.item.anim), the item animator of a library that no
 * registry serves: the support library's item animation of a list, rows fading out and in and
 * sliding to their new places.
 */
package ui.recycler.item.anim;

import android.support.v7.widget.DefaultItemAnimator;

public class ListItemAnimator extends DefaultItemAnimator {
}
