/*
 * Builds each text view the artist TextSwitcher cycles through: a single-line, centered light
 * Roboto label at 12 sp that scrolls as a marquee when the text is too long.
 */
package com.velsarix.musicplayer.mp3player.nowplaying;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ViewSwitcher;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.view.font.TextViewLightRoboto;

class LightTitleFactory implements ViewSwitcher.ViewFactory {
    final NowPlayingFragment fragment;

    LightTitleFactory(NowPlayingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View makeView() {
        TextViewLightRoboto title = new TextViewLightRoboto(fragment.context);
        title.setSingleLine();
        title.setGravity(Gravity.CENTER);
        title.setTextColor(fragment.context.getResources().getColor(R.color.fo));
        title.setTextSize(12f);
        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end; the setSelected(true) call below is what lets it run
        // without the view having focus.
        title.setMarqueeRepeatLimit(-1);
        title.setHorizontallyScrolling(true);
        title.setSelected(true);
        title.setHorizontalFadingEdgeEnabled(true);
        title.setFadingEdgeLength(15);
        return title;
    }

}
