/*
 * A now-playing panel placed into a host ViewGroup; it holds one SwipeNowplayingControlView.
 * create() inflates it and stores the host through setTag. show() empties the host, registers with
 * EventBus, adds this view, binds its children and builds a new control view. hide() empties the
 * host and unregisters both this view and the control view from EventBus. show must run before
 * hide, since hide calls the control view that show creates.
 */
package com.velsarix.musicplayer.mp3player.view.viewgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.view.customview.SwipeNowplayingControlView;

import org.greenrobot.eventbus.EventBus;

public class SwipeNowplayingView extends RelativeLayout
        implements View.OnClickListener, View.OnTouchListener {

	private boolean attached = false;
    /**
     * Set by setTag and required before show or hide, which both change its children.
     */
    private ViewGroup container;
    private SwipeNowplayingView containerLayout;
    private RelativeLayout controlContainer;

    // control
    private SwipeNowplayingControlView controlView;
    private Context context;

	public SwipeNowplayingView(Context context) {
		super(context);
        this.context = context;

	}
	
	public SwipeNowplayingView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;


	}

    public static SwipeNowplayingView create(Context context, ViewGroup container){
        SwipeNowplayingView ret = (SwipeNowplayingView) LayoutInflater.from(context).inflate(R.layout.ef, null);
        ret.setTag(container);
        return ret;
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

    /**
     * Clearing the host first leaves this view as its only child. The isRegistered check keeps a
     * repeated show from registering twice, and registration errors are only logged.
     */
    private void attach(){

        if (container.getChildCount() > 0)
            container.removeAllViews();

        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        container.addView(this);

        bindViews();
    }

    private void bindViews(){

        containerLayout = (SwipeNowplayingView) findViewById(R.id.v2);
        controlContainer = (RelativeLayout) findViewById(R.id.sf);


        // The inner SwipeNowplayingView found by id consumes every touch through onTouch.
        containerLayout.setOnTouchListener(this);

        setupControlView();
    }

    /**
     * Removes any earlier control before creating a new one, so repeated show calls leave exactly
     * one control in controlContainer. setupViews runs before the control is added.
     */
    private void setupControlView(){

        if (controlView != null)
            controlContainer.removeView(controlView);
        controlView = SwipeNowplayingControlView.newInstance(context);
        // init control view
        controlView.setupViews();

        controlContainer.addView(controlView);

        // fade out loading tutuorial
        Log.e( "SwipeNowplayingView","setData: send progress");
        // Posted only after the control view is in place.
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_loading_tutorial"));
    }


    public void show(){
        attached = true;
        attach();
        requestLayout();
    }

    /**
     * controlView is null until show has run once, so the final call needs an earlier show.
     */
    public void hide(){
        attached = false;

        if (container.getChildCount() > 0)
            container.removeAllViews();

        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        controlView.unregisterEventBus();
    }
	
	@Override
	public void onClick(View v) {}

	/**
	 * Preventing from clicking raw view
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}

	
}
