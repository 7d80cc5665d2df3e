/*
 * Keeps the menu's expanded flag across view state saving by writing it into the parcel after the
 * base view state, as the int 1 for expanded and 0 otherwise.
 */
package com.elvodex.swipeconflict.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;

public class FloatingActionsMenu$SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<FloatingActionsMenu$SavedState> CREATOR = new SavedStateCreator();
    public boolean expanded;

    FloatingActionsMenu$SavedState(Parcel in) {
        super(in);
        // Reads in the same order that writeToParcel writes.
        expanded = (in.readInt() == 1);
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(expanded ? 1 : 0);
    }

    public FloatingActionsMenu$SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
