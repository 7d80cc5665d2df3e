package com.velsarix.musicplayer.mp3player.view.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.velsarix.musicplayer.mp3player.R;
import com.velsarix.musicplayer.mp3player.entity.theme.BaseThemePropertyEntity;
import com.velsarix.musicplayer.mp3player.mediastore.BitmapUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ScreenUtils;
import com.velsarix.musicplayer.mp3player.mediastore.ThemeUtils;
import com.velsarix.musicplayer.mp3player.user.ThemeListener;
import com.velsarix.musicplayer.mp3player.user.ThemeManager;

/**
 * Circular seek bar that draws a background arc, a progress arc and a thumb bitmap, with
 * volume-down and volume-up icons at the two arc ends. Angles are in degrees with 0 at twelve
 * o'clock. Theme changes reload the thumb and recolor the progress arc.
 */
public class SeekArc extends View implements ThemeListener {

    private static final int INVALID_PROGRESS_VALUE = -1;
    /**
     * Canvas.drawArc measures 0° at three o'clock. Adding -90 moves startAngle 0 to twelve
     * o'clock, which matches the origin used by touchAngle.
     */
    private final int BASE_ANGLE = -90;

    private int max = 100;
    private int progress = 0;
    private int progressWidth = 4;
    private int arcWidth = 2;
    private int startAngle = 0;
    private int sweepAngle = 360;
    private int rotation = 0;
    private boolean roundedEdges = false;
    private boolean clockwise = true;
    private float progressSweep = 0.0f;
    private RectF arcRect = new RectF();
    private Paint arcPaint;
    private Paint progressPaint;
    private SeekArcChangeListener listener;
    /**
     * 2 selects the arc centred on the view. Any other value uses the screen-anchored rectangle
     * built in onMeasure.
     */
    private int positionSwipe;

    private int thumbColor;

    private Drawable thumbDrawable;
    private int thumbX;
    private int thumbY;
    private Bitmap thumbBitmap;
    private Bitmap volumeUpBitmap;

    private Bitmap volumeDownBitmap;
    private float thumbHitRadius;
    private double lastTouchAngle;

    private int centerX;
    private int centerY;
    private int radius;
    private boolean tracking = false;
    private Drawable volumeUpDrawable;
    private Drawable volumeDownDrawable; // Drawable to be used for the volume icon

    private Context context;


    public SeekArc(Context context) {
        super(context);
        this.context = context;
        init(context, null, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        // Listen for theme changes using ThemeManager
        ThemeManager themeManager = ThemeManager.getInstance(context);
        themeManager.addListener(this);
        Resources res = getResources();
        float scale = context.getResources().getDisplayMetrics().density;
        // Must run before the attribute block. It assigns thumbDrawable, which that block
        // dereferences, and thumbColor, which progressPaint uses below.
        loadThemeDrawables();

        volumeDownDrawable = res.getDrawable(R.drawable.ic_volume_down);
        volumeUpDrawable = res.getDrawable(R.drawable.ic_volume_up);

        // Convert drawables to bitmaps
        volumeUpBitmap = BitmapUtils.drawableToBitmap(this.context, volumeUpDrawable);
        volumeDownBitmap = BitmapUtils.drawableToBitmap(this.context, volumeDownDrawable);
        int arcColor = res.getColor(R.color.cx);

        // The default width is in dp, so 4 at density 3.0 gives 12 px. An attribute value read
        // below replaces it and is already in pixels.
        progressWidth = (int) (progressWidth * scale);

        if (attrs != null) {
            final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SeekArc, defStyle, 0);

            Drawable thumb = array.getDrawable(R.styleable.SeekArc_thumb);
            if (thumb != null) {
                thumbDrawable = thumb;
            }
            int thumbHalfHeight = thumbDrawable.getIntrinsicHeight() / 2;
            int thumbHalfWidth = thumbDrawable.getIntrinsicWidth() / 2;
            thumbDrawable.setBounds(-thumbHalfWidth, -thumbHalfHeight, thumbHalfWidth, thumbHalfHeight);
            max = array.getInteger(R.styleable.SeekArc_max, max);
            progress = array.getInteger(R.styleable.SeekArc_progress, progress);
            progressWidth = (int) array.getDimension(R.styleable.SeekArc_progressWidth, progressWidth);
            arcWidth = (int) array.getDimension(R.styleable.SeekArc_arcWidth, arcWidth);
            startAngle = array.getInt(R.styleable.SeekArc_startAngle, startAngle);
            sweepAngle = array.getInt(R.styleable.SeekArc_sweepAngle, sweepAngle);
            rotation = array.getInt(R.styleable.SeekArc_rotation, rotation);
            roundedEdges = array.getBoolean(R.styleable.SeekArc_roundEdges, roundedEdges);
            clockwise = array.getBoolean(R.styleable.SeekArc_clockwise, clockwise);
            arcColor = array.getColor(R.styleable.SeekArc_arcColor, arcColor);

            thumbColor = array.getColor(R.styleable.SeekArc_progressColor, thumbColor);

            // The TypedArray must not be read after it is recycled.
            array.recycle();
        }

        // Clamps progress to [0, max] and the sweep to [0, 360].
        progress = (progress > max) ? max : progress;
        progress = (progress < 0) ? 0 : progress;

        sweepAngle = (sweepAngle > 360) ? 360 : sweepAngle;
        sweepAngle = (sweepAngle < 0) ? 0 : sweepAngle;

        // Degrees covered by the progress arc. For example, progress 25 of max 100 over a 360°
        // sweep gives 90°.
        progressSweep = (float) progress / max * sweepAngle;

        // Out-of-range start angles reset to 0 instead of wrapping, so 400 becomes 0.
        startAngle = (startAngle > 360) ? 0 : startAngle;
        startAngle = (startAngle < 0) ? 0 : startAngle;

        arcPaint = new Paint();
        arcPaint.setColor(arcColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);

        progressPaint = new Paint();
        progressPaint.setColor(thumbColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);

        if (roundedEdges) {
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }
    }


    /**
     * Converts a touch angle measured from startAngle into progress. With max 100 and a 360° sweep
     * the factor is about 0.278, so 90° gives 25. Results below 0 or above max become
     * INVALID_PROGRESS_VALUE, so touches outside the sweep are ignored.
     */
    private int angleToProgress(double angle) {
        int progress = (int)Math.round(angle * getDegreesPerUnit());

        if(progress < 0){
            progress = INVALID_PROGRESS_VALUE;
        }
        if(progress > this.max){
            progress = INVALID_PROGRESS_VALUE;
        }
       return progress;
    }

    /**
     * Returns max / sweepAngle, that is, progress units per degree.
     */
    private float getDegreesPerUnit() {
        return (float) max / sweepAngle;
    }

    private void updateProgress(int progress, boolean fromUser) {
        setProgressInternal(progress, fromUser);
    }

    private void setProgressInternal(int progress, boolean fromUser) {

        // -1 marks a touch outside the arc. Such updates, including setProgress(-1), change
        // nothing and notify no one.
        if (progress == INVALID_PROGRESS_VALUE) {
            return;
        }

        progress = (progress > max) ? max : progress;
        progress = (progress < 0) ? 0 : progress;

        this.progress = progress;
        // The listener runs before progressSweep and the thumb position are updated.
        if (listener != null) {
            listener.onProgressChanged(SeekArc.this, this.progress, fromUser);
        }
        progressSweep = (float) progress / max * sweepAngle;
        updateThumbPosition();

        invalidate();
    }

    private void updateThumbPosition() {
        int thumbAngle;
        // onDraw subtracts thumbX/thumbY from the centre, which flips the point through it. So
        // with +90 the drawn angle is startAngle + sweep + rotation - 90, the arc's own origin.
        // Example: with all three at 0, thumbY equals radius and the thumb is drawn at the top.
        // Other modes add another 180°.
        if (positionSwipe == 2) {
            thumbAngle = (int) (startAngle + progressSweep + rotation + 90);
        } else {
            thumbAngle = (int) (startAngle + progressSweep + rotation + 90 + 180);
        }
        thumbX = (int) (radius * Math.cos(Math.toRadians(thumbAngle)));
        thumbY = (int) (radius * Math.sin(Math.toRadians(thumbAngle)));
        Log.e("SeekArc", "updateThumbPosition: "+ thumbAngle + "__"+thumbX +"__"+thumbY );
    }
    
    private int startThumbX;
    private int startThumbY;
    private int endThumbX;
    private  int endThumbY;
    
    
    /**
     * Anchor for the volume-down icon at the start of the arc.
     */
    private void updateStartThumbPosition() {
        int startThumbAngle = (int) (startAngle + rotation + 90);
        startThumbX = (int) (radius * Math.cos(Math.toRadians(startThumbAngle)));
        startThumbY = (int) (radius * Math.sin(Math.toRadians(startThumbAngle)));
    }

    /**
     * Anchor for the volume-up icon at the end of the sweep.
     */
    private void updateEndThumbPosition() {
        int endThumbAngle = (int) (startAngle + rotation + 90 + sweepAngle);
        endThumbX = (int) (radius * Math.cos(Math.toRadians(endThumbAngle)));
        endThumbY = (int) (radius * Math.sin(Math.toRadians(endThumbAngle)));
    }    
    

    private boolean isTouchingThumb(float x, float y) {
        float touchX = x - centerX;
        float touchY = y - centerY;
        float distanceFromCenter = (float) Math.sqrt(touchX * touchX + touchY * touchY);
        return distanceFromCenter < thumbHitRadius;
    }

    /**
     * Reads the thumb icon and the progress color from the current theme.
     */
    private void loadThemeDrawables() {
        BaseThemePropertyEntity currentTheme = ThemeManager.getInstance(context).getCurrentTheme();
        String seekBarIcon = currentTheme.getIconNameSwipeThumbSeekbarPlaying();
        String idTheme = currentTheme.getIdTheme();

        // Set the default thumb drawable
        thumbDrawable = context.getResources().getDrawable(R.drawable.ic_thumb);

        // Theme id "00_0001" uses the bundled ic_thumb. Other themes decode their own icon file.
        if (currentTheme.getIdTheme().equals("00_0001")){
            thumbBitmap =   BitmapUtils.drawableToBitmap(context,thumbDrawable);
        }
        else {
            try {
                thumbBitmap = BitmapUtils.decodeFile(context, ThemeUtils.getThemePath(idTheme, seekBarIcon), null);
                // Scaled to ic_thumb's intrinsic size, because isOnThumb sizes its hit box from
                // thumbDrawable.
                thumbBitmap = Bitmap.createScaledBitmap(thumbBitmap, thumbDrawable.getIntrinsicWidth(),
                        thumbDrawable.getIntrinsicHeight(), false);
                thumbDrawable = BitmapUtils.bitmapToDrawable(context , thumbBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                thumbBitmap = BitmapUtils.drawableToBitmap(context, thumbDrawable);
            }
        }
        // This call is outside the try, so an unparseable color string throws
        // IllegalArgumentException out of this method.
        thumbColor = Color.parseColor(currentTheme.getColorProgressSwipeSeekbarVolume());
    }


    private void handleTouch(MotionEvent event) {
        if (isTouchingThumb(event.getX(), event.getY())) {
            return;
        }
        // The pressed state reaches the thumb drawable through drawableStateChanged.
        setPressed(true);
        lastTouchAngle = touchAngle(event.getX(), event.getY());
        int progress = angleToProgress(lastTouchAngle);

        updateProgress(progress, true);
    }

    private void notifyStartTracking() {
        if (listener != null) {
            listener.onStartTrackingTouch(SeekArc.this);
        }
    }

    private void notifyStopTracking() {
        if (listener != null) {
            listener.onStopTrackingTouch(SeekArc.this);
        }
    }

    /**
     * Returns the touch angle in degrees clockwise from twelve o'clock, relative to rotation and
     * then startAngle. Screen y grows downward, so atan2 plus 90° gives 0 straight above the
     * centre and 90 directly to its right.
     */
    private double touchAngle(float x_pos, float y_pos) {
        float x = x_pos - centerX;
        float y = y_pos - centerY;
        if(!clockwise){
            x = -x; // Flip x if we use counter-clockwise
        }

        double angle = Math.toDegrees(Math.atan2(y, x) + (Math.PI / 2));
        angle = angle - rotation;

        // Only one wrap is applied. Subtracting startAngle can still give a negative value, which
        // angleToProgress rejects.
        if(angle < 0){
            angle += 360;
        }

        return angle - startAngle;
    }

    /**
     * progressPaint copied thumbColor at init, so it has to be recolored here. arcPaint keeps its
     * color.
     */
    @Override
    public void onThemeChanged() {
        // Update drawables
        loadThemeDrawables(); // Reload the drawables based on the new theme

        // Update paint colors
        progressPaint.setColor(thumbColor); // Use the thumb color for the progress arc

        // Refresh the view
        invalidate(); // Triggers onDraw
    }

    /**
     * After this call the view receives no further theme callbacks.
     */
    @Override
    public void onThemeReset() {
        // Remove listener
        ThemeManager.getInstance(context).removeListener(this);
    }

    /**
     * Forwards the pressed state and other states to thumbDrawable when it is stateful.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (thumbDrawable != null && thumbDrawable.isStateful()) {
            int[] state = getDrawableState();
            thumbDrawable.setState(state);
        }
        invalidate();
    }

    /**
     * Get the color of the background arc.
     * @return The color of the background arc.
     */
    public int getArcColor() {
        return arcPaint.getColor();
    }

    /**
     * Get the rotation of the arcs.
     * @return The angle of rotation of the arcs.
     */
    public int getArcRotation() {
        return rotation;
    }

    /**
     * Get the stroke width for the background arc of the circle.
     * @return The width of the arc.
     */
    public int getArcWidth() {
        return arcWidth;
    }

    /**
     * Get the maximum progress amount.
     * @return The maximum progress amount.
     */
    public int getMax() {
        return max;
    }

    public int getPositionSwipe() {
        return positionSwipe;
    }

    /**
     * Get the current progress.
     * @return The current progress.
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Get the color of the progress arc.
     * @return The color of the progress arc.
     */
    public int getProgressColor() {
        return progressPaint.getColor();
    }

    /**
     * Get the stroke width for the progress arc of the circle.
     * @return The width of the progress arc.
     */
    public int getProgressWidth() {
        return progressWidth;
    }

    /**
     * Get the angle to start drawing the background and progress arcs from.
     * @return The angle to start drawing the arcs from.
     */
    public int getStartAngle() {
        return startAngle;
    }

    /**
     * Get the sweep angle of the arcs.
     * @return The sweep angle of the arcs.
     */
    public int getSweepAngle() {
        return sweepAngle;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Mirrors the canvas around the arc centre so the same angles sweep counter-clockwise.
        // touchAngle mirrors x to match.
        if (!clockwise) {
            canvas.scale(-1, 1, arcRect.centerX(), arcRect.centerY());
        }

        int arcStart = startAngle + BASE_ANGLE + rotation;
        int arcSweep = sweepAngle;

        // Draw the background and progress arcs
        canvas.drawArc(arcRect, arcStart, arcSweep, false, arcPaint);
        canvas.drawArc(arcRect, arcStart, progressSweep, false, progressPaint);
        // Bitmap positions use fixed scale factors and pixel offsets for each mode. isOnThumb
        // builds its hit box from similar factors and offsets, so change both together.
        if (positionSwipe == 2) {
            canvas.drawBitmap(thumbBitmap, centerX - thumbX * 1.045f+30, centerY - thumbY * 1.045f + 30, null);
            canvas.drawBitmap(volumeDownBitmap, centerX - startThumbX * 1.032f + 30, centerY - startThumbY * 0.93f + 60, null);
            canvas.drawBitmap(volumeUpBitmap, centerX - endThumbX * 0.92f + 60, centerY - endThumbY * 2.87f + 25, null);
        } else {
            canvas.drawBitmap(thumbBitmap, centerX - thumbX * 1.045f, centerY - thumbY * 1.045f, null);
            canvas.drawBitmap(volumeDownBitmap, centerX - startThumbX * 1.97f, centerY - startThumbY * 0.93f, null);
            canvas.drawBitmap(volumeUpBitmap, centerX - endThumbX * 3.6f, centerY - endThumbY * 2.72f, null);

        }
    }

    
    

    /**
     * Sizes are doubled before the centre and radius are derived. Example: a 400x600 spec gives
     * centre (400, 600) and a diameter of 800 minus the left padding. With no padding that is
     * radius 400, top 200 and left 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec) * 2;
        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec) * 2;
        final int min = Math.min(width, height);
        
        // Calculate the center of the seek arc
        centerX = (int) (width * 0.5f);
        centerY = (int) (height * 0.5f);
        
        // Calculate the radius of the seek arc
        int arcDiameter = min - getPaddingLeft();
        radius  = arcDiameter / 2;
        float top = height / 2 - radius;
        float left = width / 2 - radius;

        if (positionSwipe == 2) {

        arcRect.set(
                left + 30, top+30, left + arcDiameter+30, top + arcDiameter+30);
        }  else {
            // Other modes anchor the arc to the screen, not the view. On a 1080x1920 screen, left
            // is 972 and top is 948, giving the rectangle (-972, 868, 1052, 2892).
            left= ScreenUtils.getScreenWidth(context)*90 / 100;
             top = ScreenUtils.getScreenHeight(context) - left;
            arcRect.set(-left, top - 80, 80 + left, ScreenUtils.getScreenHeight(context) + left);
                    
        }
        // Same thumb angles as updateThumbPosition, recomputed so the positions follow the new
        // radius.
        if (positionSwipe == 2) {
            int thumbAngle = (int) progressSweep + startAngle + rotation + 90;
            thumbX = (int) (radius * Math.cos(Math.toRadians(thumbAngle)));
            thumbY = (int) (radius * Math.sin(Math.toRadians(thumbAngle)));
        } else {
            int thumbAngle = (int) progressSweep + startAngle + rotation + 90 + 180;
            thumbX = (int) (radius * Math.cos(Math.toRadians(thumbAngle)));
            thumbY = (int) (radius * Math.sin(Math.toRadians(thumbAngle)));
        }

        int startThumbAngle = (int) (startAngle + rotation + 90);
        startThumbX = (int) (radius * Math.cos(Math.toRadians(startThumbAngle)));
        startThumbY = (int) (radius * Math.sin(Math.toRadians(startThumbAngle)));

        int endThumbAngle = (int) (startAngle + rotation + 90 + sweepAngle);
        endThumbX = (int) (radius * Math.cos(Math.toRadians(endThumbAngle)));
        endThumbY = (int) (radius * Math.cos(Math.toRadians(endThumbAngle)));

       
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
     /**
      * The hit box starts at the drawn thumb bitmap's top-left corner and spans thumbDrawable's
      * intrinsic size. In mode 2 it extends another 30 px right and down. Only the first pointer
      * is tested.
      */
     private boolean isOnThumb(MotionEvent event) {
        boolean rs;

        if (positionSwipe == 2) {

            int thumbLeft = centerX - (int) (thumbX * 1.04f) +30;
            int thumbTop = centerY - (int) (thumbY * 1.04f) + 30;
            int thumbRight = thumbDrawable.getIntrinsicWidth() + thumbLeft + 30;
            int thumbBottom = thumbDrawable.getIntrinsicHeight() + thumbTop + 30;
            if (event.getX(0) >= thumbLeft && event.getX(0) <= thumbRight &&
                    event.getY(0) >= thumbTop && event.getY(0) <= thumbBottom) {
                rs =true;
            } else {
                rs = false;
            }

        } else {
            int thumbLeft = centerX - (int) (thumbX * 1.04f);
            int thumbTop = centerY - (int) (thumbY * 1.045f);
            int thumbRight = thumbDrawable.getIntrinsicWidth() + thumbLeft;
            int thumbBottom = thumbDrawable.getIntrinsicHeight() + thumbTop;

            if (event.getX(0) >= thumbLeft && event.getX(0) <= thumbRight &&
                    event.getY(0) >= thumbTop && event.getY(0) <= thumbBottom) {
                rs = true;
            } else {
                rs = false;
            }

        }
        return rs;
    }
    

    /**
     * A gesture is accepted only if it starts on the thumb. Returning false on ACTION_DOWN means
     * the view gets no more events from that gesture. Once a DOWN sets tracking, later moves are
     * followed even off the thumb until UP or CANCEL.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tracking || isOnThumb(event)) {
            // Stops a scrolling parent from intercepting the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    tracking = true;
                    notifyStartTracking();
                    Log.e("SeekArc", "onTouchEvent: down");
                    handleTouch(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    tracking = true;
                    Log.e("SeekArc", "move");

                    handleTouch(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    Log.e("SeekArc", "up");
                    tracking = false;
                    notifyStopTracking();
                    setPressed(false);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return true;
        }
        Log.e("SeekArc", "onTouchEvent: not touch");
        return false;
    }

    /**
     * Sets the color of the background arc.
     * @param arcColor The color to apply.
     */
    public void setArcColor(int arcColor) {
        arcPaint.setColor(arcColor);
        invalidate();
    }

    /**
     * Set a rotation for the arcs.
     * @param rotation The angle in degrees to rotate the arcs.
     */
    public void setArcRotation(int rotation) {
        this.rotation = rotation;
        updateThumbPosition();
    }

    /**
     * Set the stroke width for the background arc of the circle.
     * @param arcWidth The width of the arc in pixels.
     */
    public void setArcWidth(int arcWidth) {
        this.arcWidth = arcWidth;
        arcPaint.setStrokeWidth(arcWidth);
    }

    /**
     * Set whether the progress marker on the seekArc should increase clockwise or anti-clockwise.
     * @param clockwise True to increase clockwise; false for anti-clockwise.
     */
    public void setClockwise(boolean clockwise) {
        this.clockwise = clockwise;
    }

    /**
     * Set the maximum progress amount of the circle.
     * @param max The maximum progress amount.
     */
    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Sets the OnSeekArcChangeListener.
     * @param listener The listener to set.
     */
    public void setOnSeekArcChangeListener(SeekArcChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Read by onMeasure, onDraw and the touch code. The arc rectangle only changes on the next
     * measure pass.
     */
    public void setPositionSwipe(int position) {
        this.positionSwipe = position;
    }

    /**
     * Set the progress to a specific value.
     * @param progress The new progress level.
     */
    public void setProgress(int progress) {
        // Clamped to [0, max]. The listener receives fromUser false.
        setProgressInternal(progress, false);
    }

    /**
     * Set the color of the progress arc.
     * @param progressColor The color to apply.
     */
    public void setProgressColor(int progressColor) {
        progressPaint.setColor(progressColor);
        invalidate();
    }

    /**
     * Set the stroke width for the progress arc of the circle (note: progress arc is drawn on top of the background arc).
     * @param progressWidth The width of the progress arc in pixels.
     */
    public void setProgressWidth(int progressWidth) {
        this.progressWidth = progressWidth;
        progressPaint.setStrokeWidth(progressWidth);
    }

    /**
     * Set if the arcs have rounded edges (see also setArcWidth and setProgressWidth).
     * @param isEnabled True to enable rounded edges; false to disable.
     */
    public void setRoundedEdges(boolean isEnabled) {
        roundedEdges = isEnabled;
        if (roundedEdges) {
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        } else {
            arcPaint.setStrokeCap(Paint.Cap.SQUARE);
            progressPaint.setStrokeCap(Paint.Cap.SQUARE);
        }
    }

    /**
     * Set the angle to start drawing the background and progress arcs from.
     * @param angle The angle to start drawing the arcs from.
     */
    public void setStartAngle(int angle) {
        startAngle = angle;
        updateThumbPosition();
        updateStartThumbPosition();
        updateEndThumbPosition();
    }


    /**
     * Set the sweep angle of the arcs. Setting to 360 makes a complete circle.
     * @param angle The sweep angle of the arcs.
     */
    public void setSweepAngle(int angle) {
        sweepAngle = angle;
        progressSweep = (float) progress / max * sweepAngle;
        updateThumbPosition();
        updateStartThumbPosition();
        updateEndThumbPosition();
    }
}
