/*
 * Wraps the system window manager so a caller's view can be attached as a full-screen overlay
 * window and then shown or hidden. The constructor fills one set of layout parameters that every
 * show call reuses. Show attaches the view the first time and afterwards only changes its
 * visibility, and hide never detaches it.
 */
package com.velsarix.musicplayer.mp3player.view.swipe.supportview.helper;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class OverlayWindow {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    public OverlayWindow(int x, int y, Context context) {
        layoutParams = new WindowManager.LayoutParams();

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The window type is picked by SDK level, with separate values for 26 and up, 18 to 25,
        // and below 18.
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = 2038;
        } else if (Build.VERSION.SDK_INT >= 18) {
            layoutParams.type = 2010;
        } else {
            layoutParams.type = 2003;
        }

        //设置效果为背景透明.
        layoutParams.format = 1;
        //设置flags.全屏显示, 布局在屏幕内, 窗口外的触摸事件传给下层.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        layoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM | Gravity.END;

        layoutParams.x = x;
        layoutParams.y = y;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * This is false when getSystemService gave no window manager; then show and hide do nothing
     * and isShown returns false.
     */
    private boolean isReady() {
        return windowManager != null;
    }

    public void show(View overlayView) {
        if (isReady()) {
            if (overlayView.getParent() == null) {
                windowManager.addView(overlayView, layoutParams);
            } else {
                overlayView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This reports attachment, not visibility: after hide the view keeps its parent, so this still
     * returns true.
     */
    public boolean isShown(View overlayView) {
        return isReady() && overlayView.getParent() != null;
    }


    public void hide(View overlayView) {
        if (isReady()) {
            if (overlayView.getParent() != null) {
                overlayView.setVisibility(View.GONE);
            }
        }
    }

}
