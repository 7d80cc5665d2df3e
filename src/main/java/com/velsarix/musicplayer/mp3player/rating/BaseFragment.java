/*
 * Runs the fragment setup in a fixed order for its subclasses. The context is cached in onCreate,
 * and once the view exists, initViews runs with it before loadData.
 */
package com.velsarix.musicplayer.mp3player.rating;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * This field is null until onCreate has run.
     */
    public Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getContext();
    }

    protected abstract void loadData();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first so that loadData can fill them.
        initViews(view);
        loadData();
    }

    protected abstract void initViews(View view);
}
