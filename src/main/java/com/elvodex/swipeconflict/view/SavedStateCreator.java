/*
 * Parcelable creator that rebuilds FloatingActionsMenu$SavedState from a parcel through its Parcel
 * constructor and allocates typed arrays of it.
 */
package com.elvodex.swipeconflict.view;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator<FloatingActionsMenu$SavedState> {

    @Override
    public FloatingActionsMenu$SavedState createFromParcel(Parcel in) {
        return new FloatingActionsMenu$SavedState(in);
    }

    @Override
    public FloatingActionsMenu$SavedState[] newArray(int size) {
        return new FloatingActionsMenu$SavedState[size];
    }
}
