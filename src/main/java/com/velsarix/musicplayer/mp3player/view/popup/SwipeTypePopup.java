/*
 * Shows a popup with three radio buttons for the swipe show type and checks the one that matches
 * the stored type when it is built. On a tap it stores the choice in SwipePrefs as a string and in
 * AppPreferences as an integer, logs it to two analytics services, posts a change event and
 * dismisses the popup.
 */
package com.velsarix.musicplayer.mp3player.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.mediastore.Analytics;
import com.velsarix.musicplayer.mp3player.mediastore.AnalyticsTracker;
import com.velsarix.musicplayer.mp3player.mediastore.AppPreferences;
import com.velsarix.musicplayer.mp3player.mediastore.SwipePrefs;

import org.greenrobot.eventbus.EventBus;

public class SwipeTypePopup extends PopupWindow implements View.OnClickListener {
	private RadioButton invisibleRadio, visibleRadio, floatingRadio;
	private Context context;

	public SwipeTypePopup(Context context) {
		super();
		this.context = context;

		View view = LayoutInflater.from(context).inflate(R.layout.dm, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setAnimationStyle(R.style.ew);

		invisibleRadio = (RadioButton) view.findViewById(R.id.oj);

		visibleRadio = (RadioButton) view.findViewById(R.id.ok);

		floatingRadio = (RadioButton) view.findViewById(R.id.ol);

		invisibleRadio.setOnClickListener(this);
		visibleRadio.setOnClickListener(this);
		floatingRadio.setOnClickListener(this);

		// Show type: 0 = invisible area, 1 = visible area, anything else = floating
		int type = AppPreferences.getSelectedShowType(this.context);
		// Every button's state is set explicitly; for example, stored type 1 checks visible and
		// leaves invisible and floating unchecked.
		if (type == 0) {
			invisibleRadio.setChecked(true);
			visibleRadio.setChecked(false);
		} else if (type == 1) {
			invisibleRadio.setChecked(false);
			visibleRadio.setChecked(true);
		} else {
			invisibleRadio.setChecked(false);
			visibleRadio.setChecked(false);
			floatingRadio.setChecked(true);

			// Floating is already checked here, so the method returns before the shared line below
			// unchecks it.
			return;
		}
		// Reached only for types 0 and 1.
		floatingRadio.setChecked(false);
	}

	@Override
	public void onClick(View v) {
		if (v == invisibleRadio) {
			// Each branch writes the same choice in two forms: a string key for SwipePrefs and the
			// integer code (0, 1 or 2) that the constructor reads back.
			SwipePrefs.setSwipeType(this.context, "invisible");
			Analytics.getInstance(this.context).logEvent("swipe_type", "invisible");

			AppPreferences.setSelectedShowType(this.context, 0);

			AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Setting Screen", "Setting Screen", "Change Swipe Type", "invisible area");

			// Posted after both preferences are written, so a subscriber that reads them sees the
			// new type.
			EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_changed_swipe_show_type"));

		} else if (v == visibleRadio) {
			SwipePrefs.setSwipeType(this.context, "visible");
			Analytics.getInstance(this.context).logEvent("swipe_type", "visible");

			AppPreferences.setSelectedShowType(this.context, 1);

			AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Setting Screen", "Setting Screen", "Change Swipe Type", "visible area");

			EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_changed_swipe_show_type"));

		} else if (v == floatingRadio) {
			SwipePrefs.setSwipeType(this.context, "floating");
			Analytics.getInstance(this.context).logEvent("swipe_type", "floating");

			// 2 maps to the floating button in the constructor, as does any value other than 0 or
			// 1.
			AppPreferences.setSelectedShowType(this.context, 2);

			AnalyticsTracker.getInstance(context).sendEventWithLabel(context, "Setting Screen", "Setting Screen", "Change Swipe Type", "show floating");

			EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_changed_swipe_show_type"));
		} else {
			// Taps on any other view leave the popup open.
			return;
		}

		dismiss();
	}

}
