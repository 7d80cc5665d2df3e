/*
 * Draws a themed backdrop and border image in the bottom-left or bottom-right of a full-screen
 * view, depending on the position state inherited from PositionStateView. Bitmaps are built once
 * from the current theme, either from bundled drawables for the default theme or from files in the
 * theme's folder, and are scaled against the screen width. The view registers with ThemeManager on
 * construction. A theme change recycles and reloads the bitmaps, then redraws. onThemeReset
 * unregisters it, after which further theme changes are ignored.
 */
package com.velsarix.musicplayer.mp3player.view.swipe.supportview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import com.velsarix.musicplayer.mp3player.entity.EventBusEntity;
import com.velsarix.musicplayer.mp3player.entity.theme.BaseThemePropertyEntity;
import com.velsarix.musicplayer.mp3player.entity.theme.EffectTheme1PropertyEntity;
import com.velsarix.musicplayer.mp3player.user.ThemeListener;
import com.velsarix.musicplayer.mp3player.user.ThemeManager;
import com.velsarix.musicplayer.mp3player.mediastore.BitmapUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ResourceHelper;
import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as a theme listener in every constructor path, because all of them chain into
 * the three-argument one.
 */
public class AngleViewTheme extends PositionStateView implements ThemeListener {
    /**
     * Scaled to backgroundSize and drawn bottom-aligned when the position is right.
     */
    private Bitmap rightBackground;
    private Bitmap leftBackground;
    /**
     * Border image; stays null for the default theme, so nothing is drawn for it there.
     */
    private Bitmap leftIcon;
    private Bitmap rightIcon;
    private Context context;
    /**
     * Side length in pixels that both background bitmaps are scaled to.
     */
    private int backgroundSize;
    /**
     * Side length in pixels for the border icons, larger than the screen width.
     */
    private int iconSize;

    public AngleViewTheme(Context context) {
        this(context, null);
    }

    public AngleViewTheme(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AngleViewTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeManager.getInstance(context).addListener(this);
        this.context = context;
        //get background size
        this.backgroundSize = ScreenUtils.getScreenWidth(this.context) * 90 / 100;
        // On a 1080 px wide screen this gives 1080 * 115 / 100 = 1242 px, so the icon is wider
        // than the screen and overhangs the opposite edge.
        this.iconSize = ScreenUtils.getScreenWidth(this.context) * 115 / 100;
        //load background
        loadBitmaps();
    }

    /**
     * The null guard makes this a no-op while the backgrounds are still loaded, so onThemeChanged
     * must clear the fields first. Any exception is printed and swallowed, and whatever fields
     * were assigned before it remain set.
     */
    private void loadBitmaps() {
        if (leftBackground == null && rightBackground == null) {
            try {
                BaseThemePropertyEntity theme = ThemeManager.getInstance(this.context).getCurrentTheme();
                String leftBackgroundName = theme.getBackgroundNameSwipeWheelLeft();
                String rightBackgroundName = theme.getBackgroundNameSwipeWheelRight();
                String leftIconName = "";
                String rightIconName = "";
                // border icons only exist for effect themes
                if (theme.getThemeType() == 1) {
                    leftIconName = ((EffectTheme1PropertyEntity) theme).getIconNameSwipeBorderWheelLeft();
                    rightIconName = ((EffectTheme1PropertyEntity) theme).getIconNameSwipeBorderWheelRight();
                }
                // the default theme is bundled as drawable resources
                if (theme.getIdTheme().equals("00_0001")) {
                    int leftBackgroundId = ResourceHelper.getDrawableResId(this.context, leftBackgroundName);
                    // The drawable is rasterised at backgroundSize rather than at its intrinsic
                    // size.
                    leftBackground = BitmapUtils.drawableToBitmapSized(this.context, this.context.getResources().getDrawable(leftBackgroundId), backgroundSize);
                    int rightBackgroundId = ResourceHelper.getDrawableResId(this.context, rightBackgroundName);
                    rightBackground = BitmapUtils.drawableToBitmapSized(this.context, this.context.getResources().getDrawable(rightBackgroundId), backgroundSize);
                } else {
                    // Non-default themes read the image file from the theme's folder, wrap it as a
                    // drawable and re-rasterise it at backgroundSize, replacing the decoded bitmap
                    // in the same field.
                    leftBackground = BitmapUtils.decodeFile(this.context, ThemeUtils.getThemePath(theme.getIdTheme(), leftBackgroundName), null);
                    leftBackground = BitmapUtils.drawableToBitmapSized(
                            context,
                            BitmapUtils.bitmapToDrawable(context, leftBackground),
                            backgroundSize);

                    rightBackground = BitmapUtils.decodeFile(this.context, ThemeUtils.getThemePath(theme.getIdTheme(), rightBackgroundName), null);
                    rightBackground = BitmapUtils.drawableToBitmapSized(
                            context,
                            BitmapUtils.bitmapToDrawable(context, rightBackground),
                            backgroundSize);

                    // Icons are loaded only in this branch, so with the default theme leftIcon and
                    // rightIcon remain null.
                    rightIcon = BitmapUtils.decodeFile(this.context, ThemeUtils.getThemePath(theme.getIdTheme(), rightIconName), null);
                    rightIcon = BitmapUtils.drawableToBitmapSized(
                            context,
                            BitmapUtils.bitmapToDrawable(context, rightIcon),
                            this.iconSize);

                    leftIcon = BitmapUtils.decodeFile(this.context, ThemeUtils.getThemePath(theme.getIdTheme(), leftIconName), null);
                    leftIcon = BitmapUtils.drawableToBitmapSized(
                            context,
                            BitmapUtils.bitmapToDrawable(context, leftIcon),
                            this.iconSize);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onThemeChanged() {
        try {
            leftBackground.recycle();
            rightBackground.recycle();
            leftIcon.recycle();
            rightIcon.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            leftBackground = null;
            rightBackground = null;
            leftIcon = null;
            rightIcon = null;
        }
        loadBitmaps();
        // Forces onDraw to run with the freshly loaded bitmaps.
        invalidate();
    }

    @Override
    public void onThemeReset() {
        // Stops theme callbacks for this view; the registration made in the constructor is undone
        // here.
        ThemeManager.getInstance(context).removeListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap border;
        Bitmap background;
        float dx;
        if (isPositionLeft()) {
            border = leftIcon;
            background = leftBackground;
            dx = 0;

            if (border != null) {
                // With the default theme the border is null and is skipped.
                canvas.drawBitmap(border, 0, ScreenUtils.getScreenHeight(context) - iconSize, null);
            }
        } else if (isPositionRight()) {
            border = rightIcon;
            background = rightBackground;
            // Right-aligns the background: on a 1080 px screen, dx = 1080 - 972 = 108.
            dx = ScreenUtils.getScreenWidth(context) - backgroundSize;

            if (border != null) {
                // On a 1080 px screen, x = 1080 - 1242 = -162, so the icon starts off the left
                // edge.
                canvas.drawBitmap(border, ScreenUtils.getScreenWidth(context) - iconSize, ScreenUtils.getScreenHeight(context) - iconSize, null);
            }
        } else {
            // Any position other than 1 or 2 draws nothing beyond the superclass.
            return;
        }

        if (background != null) {
            // The top is screenHeight - backgroundSize, so the bitmap's bottom edge meets the
            // screen bottom.
            canvas.drawBitmap(background, dx, ScreenUtils.getScreenHeight(context) - backgroundSize, null);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.e("AngleViewTheme", "onFinishInflate: send progress");
        EventBus.getDefault().post(new EventBusEntity("com.velsarix.musicplayer.mp3player.on_add_loading_tutorial"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(context), MeasureSpec.EXACTLY);
        int desiredHeight = MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(context), MeasureSpec.EXACTLY);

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
            height = Math.min(desiredHeight, heightSize);
        } else {
            //Be whatever you want
            height = desiredHeight;
        }

        //MUST CALL THIS
        setMeasuredDimension(width, height);
    }
}
