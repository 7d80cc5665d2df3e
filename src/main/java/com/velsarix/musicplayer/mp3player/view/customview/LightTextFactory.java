/*
 * Builds the light-font text views for the owner's ViewSwitcher. Each one is small, single-line,
 * centred marquee text in the fo color.
 */
package com.velsarix.musicplayer.mp3player.view.customview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ViewSwitcher;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.view.font.TextViewLightRoboto;

class LightTextFactory implements ViewSwitcher.ViewFactory {
	final SwipeNowplayingControlView owner;

	LightTextFactory(SwipeNowplayingControlView view) {
		this.owner = view;
	}

	@Override
	public View makeView() {
		TextViewLightRoboto textView = new TextViewLightRoboto(this.owner.context);
		textView.setSingleLine();
		// 17 equals Gravity.CENTER, which is CENTER_HORIZONTAL plus CENTER_VERTICAL.
		textView.setGravity(17);
		textView.setTextColor(this.owner.context.getResources().getColor(R.color.fo));
		textView.setTextSize(9F);
		textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 repeats the marquee without end.
		textView.setMarqueeRepeatLimit(-1);
		textView.setHorizontallyScrolling(true);
		// A marquee only scrolls while its view is selected or focused, so selecting it here
		// starts the scrolling.
		textView.setSelected(true);
		textView.setHorizontalFadingEdgeEnabled(true);
		textView.setFadingEdgeLength(15);
		return textView;
	}
}
