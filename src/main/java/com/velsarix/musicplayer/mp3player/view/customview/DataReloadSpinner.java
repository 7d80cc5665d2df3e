package com.velsarix.musicplayer.mp3player.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner that tells its listener about a selection even when the position is unchanged, so
 * picking the current item again still triggers a reload.
 */
public class DataReloadSpinner extends Spinner {

    public DataReloadSpinner(Context context) {
        super(context);
    }

    public DataReloadSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataReloadSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setSelection(int position) {
        // This must be read before super.setSelection, which updates the selected position.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            try {
                // With no listener set this throws a NullPointerException, which the catch below
                // swallows.
                getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // This must be read before super.setSelection, which updates the selected position.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            try {
                getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
