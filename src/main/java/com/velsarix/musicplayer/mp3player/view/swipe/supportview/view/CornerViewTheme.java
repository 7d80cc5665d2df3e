/*
 * Draws a themed close icon in the corner of a small square view, left- or right-aligned by the
 * inherited position state. Icons come from bundled drawables for the default theme or from the
 * theme folder otherwise, scaled to 14% of the screen width. Like AngleViewTheme, it listens to
 * ThemeManager from construction, reloads icons on theme change and unregisters on theme reset.
 */
package com.velsarix.musicplayer.mp3player.view.swipe.supportview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.theme.BaseThemePropertyEntity;
import com.velsarix.musicplayer.mp3player.user.ThemeListener;
import com.velsarix.musicplayer.mp3player.user.ThemeManager;
import com.velsarix.musicplayer.mp3player.mediastore.BitmapUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ResourceHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Shares the PositionStateView position flags: 1 draws the left icon, 2 draws the right icon.
 */
public class CornerViewTheme extends PositionStateView implements ThemeListener {
    private Context context;
    private Bitmap leftIcon;
    private Bitmap rightIcon;
    /**
     * Computed in the constructor but not read by any method here.
     */
    private int cornerHeight;
    private int iconSize;

    public CornerViewTheme(Context context) {
        this(context, null);
    }

    public CornerViewTheme(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerViewTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.getInstance(context).addListener(this);
        this.context = context;
        // On a 1080 px wide screen: 1080 * 14 / 100 = 151 px.
        this.iconSize = ScreenUtils.getScreenWidth(this.context) * 14 / 100;
        this.cornerHeight = ScreenUtils.getScreenWidth(this.context) * 14 / 100;
        loadIcons();
    }

    private void loadIcons() {
        // Loads only when both icons are null; onThemeChanged clears them first so the new theme
        // is read.
        if (leftIcon == null && rightIcon == null) {
            BaseThemePropertyEntity theme = ThemeManager.getInstance(context).getCurrentTheme();
            String leftBackgroundName = theme.getIconNameSwipeCloseLeft();
            String rightBackgroundName = theme.getIconNameSwipeCloseRight();

            // the default theme is bundled as drawable resources
            if (theme.getIdTheme().equals("00_0001")) {
                int leftBackgroundId = ResourceHelper.getDrawableResId(this.context, leftBackgroundName);
                leftIcon = BitmapUtils.drawableToBitmapSized(this.context, this.context.getResources().getDrawable(leftBackgroundId), iconSize);
                int rightBackgroundId = ResourceHelper.getDrawableResId(this.context, rightBackgroundName);
                rightIcon = BitmapUtils.drawableToBitmapSized(this.context, this.context.getResources().getDrawable(rightBackgroundId), iconSize);
            } else {
                // Non-default themes decode the file from the theme folder, wrap it as a drawable
                // and re-rasterise it at iconSize.
                leftIcon = BitmapUtils.decodeFile(this.context, ThemeUtils.getThemePath(theme.getIdTheme(), leftBackgroundName), null);
                leftIcon = BitmapUtils.drawableToBitmapSized(this.context, BitmapUtils.bitmapToDrawable(this.context, leftIcon), iconSize);
                rightIcon = BitmapUtils.decodeFile(this.context, ThemeUtils.getThemePath(theme.getIdTheme(), rightBackgroundName), null);
                rightIcon = BitmapUtils.drawableToBitmapSized(this.context, BitmapUtils.bitmapToDrawable(this.context, rightIcon), iconSize);
            }
        }
    }

    @Override
    public void onThemeChanged() {
        leftIcon = null;
        rightIcon = null;
        loadIcons();
        invalidate();
    }

    @Override
    public void onThemeReset() {
        ThemeManager.getInstance(context).removeListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap background;
        int dy;
        float dx;
        if (isPositionLeft()) {
            background = leftIcon;
            dx = 0;
            dy = iconSize;
        } else if (isPositionRight()) {
            background = rightIcon;
            // Right-aligns the icon: a 100 px wide icon in a 151 px view starts at x = 51.
            dx = iconSize - rightIcon.getWidth();
            dy = iconSize;
        } else {
            return;
        }

        // For a 151 px tall icon and iconSize 151, the top is 151 - 151 = 0.
        canvas.drawBitmap(background, dx, dy - background.getHeight(), null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.e("CornerViewTheme", "onFinishInflate: send progress");
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_loading_tutorial"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = ScreenUtils.getScreenWidth(context) * 14 / 100;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        //Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            //Be whatever you want
            width = desiredWidth;
        }

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(desiredWidth, heightSize);
        } else {
            //Be whatever you want
            height = desiredWidth;
        }

        //MUST CALL THIS
        setMeasuredDimension(width, height);
    }
}
