/*
 * Stands in for SmoothCheckBox (cn.refactor.library): a round check box that a tap toggles; checked
 * it fills with colour and shows a tick, growing in when the change is animated. Every change is
 * told to its OnCheckedChangeListener.
 */
package cn.refactor.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library's view, this one does not implement Checkable, so it has no isChecked, toggle
 * or one-argument setChecked.
 */
public class SmoothCheckBox extends View {
    private static final int COLOR_CHECKED = 0xFFFB4846;
    private static final int COLOR_UNCHECKED_STROKE = 0xFFDFDFDF;
    private static final int COLOR_TICK = 0xFFFFFFFF;
    private static final int DURATION = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    private float fill;
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    /**
     * The layout's custom attributes (colours, stroke width, duration) are not read here: the
     * library takes them from XML, while this stub always uses the fixed constants above.
     */
    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked, true);
            }
        });
    }

    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        if (animator != null) {
            animator.cancel();
        }
        float target = checked ? 1f : 0f;
        if (animate) {
            animator = ValueAnimator.ofFloat(fill, target);
            animator.setDuration(DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fill = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            fill = target;
            invalidate();
        }
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float radius = size / 2;
        float cx = getPaddingLeft() + radius;
        float cy = getPaddingTop() + radius;
        float stroke = Math.max(1f, size / 15);
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(COLOR_UNCHECKED_STROKE);
        canvas.drawCircle(cx, cy, radius - stroke / 2, paint);
        if (fill > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(COLOR_CHECKED);
            canvas.drawCircle(cx, cy, radius * fill, paint);
        }
        if (checked && fill >= 1f) {
            tick.reset();
            tick.moveTo(cx - radius * 0.45f, cy);
            tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tick.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke * 1.5f);
            paint.setColor(COLOR_TICK);
            canvas.drawPath(tick, paint);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
