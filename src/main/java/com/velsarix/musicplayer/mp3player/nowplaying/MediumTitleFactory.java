/*
 * Builds each text view the title TextSwitcher cycles through: a single-line, centered medium
 * Roboto label at 16 sp. It gets equal padding from the o_ dimension on all four sides and scrolls
 * as an endless marquee when the text overflows.
 */
package com.velsarix.musicplayer.mp3player.nowplaying;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.view.font.TextViewMediumRoboto;

class MediumTitleFactory implements ViewSwitcher.ViewFactory {
    final NowPlayingFragment fragment;
    MediumTitleFactory(NowPlayingFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    public View makeView() {
        TextViewMediumRoboto title = new TextViewMediumRoboto(fragment.context);
        title.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        title.setSingleLine();
        title.setGravity(Gravity.CENTER);
        title.setTextColor(fragment.context.getResources().getColor(R.color.fo));
        title.setTextSize(16);

        int padding = fragment.context.getResources().getDimensionPixelSize(R.dimen.o_);
        title.setPadding(padding, padding, padding, padding);
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        title.setMarqueeRepeatLimit(-1);
        title.setHorizontallyScrolling(true);
        // Marquee text only moves while the view is selected or focused, so selecting it here
        // starts the scroll at once.
        title.setSelected(true);
        title.setHorizontalFadingEdgeEnabled(true);
        title.setFadingEdgeLength(15);
        return title;
    }

}
