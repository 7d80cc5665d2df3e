/*
 * A RelativeLayout item for the swipe music filter. It keeps the ViewGroup handed to setTag as its
 * container. Clicks, inflation and EventBus events have no effect of their own: onClick is empty,
 * onFinishInflate only calls the superclass, and the subscriber switch has no cases.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;

import org.greenrobot.eventbus.Subscribe;

public class SwipeMusicFilterItemView extends RelativeLayout
        implements View.OnClickListener
{
    private Object tag = null;
    private Context context=null;
    private int index = -1;
    private boolean selected = false;


    private ViewGroup container = null;

    public SwipeMusicFilterItemView(Context context) {
        super(context);
        this.context = context;
    }

    public SwipeMusicFilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void setTag(Object container) {
        if (container instanceof ViewGroup)
            this.container = (ViewGroup)container;
        super.setTag(container);
    }

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	
	
	
    @Subscribe
    public void getEventBus(EventBusEntity event) {
        switch (event.getCommand()){

        }
    }

	@Override
	public void onClick(View v) {
	}

	
}
