/*
 * A RelativeLayout for a suggested theme. It keeps the ViewGroup passed through setTag as its
 * container and shows a toast with the theme's package id when the clicked view is buyButton. It
 * consumes every touch it receives. Its EventBus handler has no cases, so events posted to it are
 * ignored.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.ToastUtils;
import com.velsarix.musicplayer.mp3player.pojo.startapp.SuggestTheme;

import org.greenrobot.eventbus.Subscribe;

public class SuggestThemeComboView extends RelativeLayout
        implements View.OnClickListener, View.OnTouchListener
{

    private Context context=null;
    private ViewGroup container = null;
    private boolean pending = false;
    private SuggestTheme theme = null;
    private Button buyButton = null;

    public SuggestThemeComboView(Context context) {
        super(context);
        this.context = context;
    }

    public SuggestThemeComboView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void setTag(Object container) {
        if (container instanceof ViewGroup)
            this.container = (ViewGroup)container;
        super.setTag(container);
    }



    @Subscribe
    public void getEventBus(EventBusEntity event) {
        switch (event.getCommand()){
        }
    }



    @Override
    public void onClick(View v) {
       // The toast reads theme.getIdPackage(), so theme must be set before this branch runs.
       if (v == buyButton){
           ToastUtils.showShortToast(context,"buy id: "+theme.getIdPackage());
       }
    }


    /**
     * Preventing from clicking raw view
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }

}
