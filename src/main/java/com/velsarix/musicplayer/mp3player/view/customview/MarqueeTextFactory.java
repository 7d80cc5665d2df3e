/*
 * Builds the medium-font text views for the owner's ViewSwitcher. Each one is single-line, 14sp,
 * centred marquee text in the fo color with faded edges.
 */
package com.velsarix.musicplayer.mp3player.view.customview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ViewSwitcher;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.view.font.TextViewMediumRoboto;

class MarqueeTextFactory implements ViewSwitcher.ViewFactory {
	final SwipeNowplayingControlView owner;

	MarqueeTextFactory(SwipeNowplayingControlView view) {
		this.owner = view;
	}

	@Override
	public View makeView() {
		TextViewMediumRoboto textView = new TextViewMediumRoboto(this.owner.context);
		textView.setWidth(-1);
		textView.setSingleLine();
		// 17 equals Gravity.CENTER, which centres the text both horizontally and vertically.
		textView.setGravity(17);
		textView.setTextColor(this.owner.context.getResources().getColor(R.color.fo));
		textView.setTextSize(14F);
		textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 makes the marquee repeat without end.
		textView.setMarqueeRepeatLimit(-1);
		textView.setHorizontallyScrolling(true);
		// Without selection the marquee would not scroll, because TextView only runs it on a
		// selected or focused view.
		textView.setSelected(true);
		textView.setHorizontalFadingEdgeEnabled(true);
		textView.setFadingEdgeLength(15);
		return textView;
	}
}
