/*
 * Configures and controls one HudDialog through chained setters, each of which returns the
 * builder. The constructor creates the dialog at once and installs a spinning view, so setStyle
 * only swaps the view the dialog holds. Package-visible fields such as color, dimAmount and
 * spinnerColor are read by the dialog when it is created, so they have to be set before the first
 * show. show either displays the dialog immediately or posts a delayed show, and dismiss sets
 * cancelled and drops any pending delayed show.
 */
package com.kaopiz.kprogresshud;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

public class ProgressHudBuilder {

    private Context context;
    HudDialog dialog;
    /**
     * Set to false by show and to true by dismiss.
     */
    boolean cancelled;
    float dimAmount;
    int color;
    float cornerRadius;
    int animationSpeed;
    private boolean cancellable;
    private int showDelay;
    int spinnerColor;
    private Handler delayHandler;

    public ProgressHudBuilder(Context context) {
        this.context = context;
        this.dialog = new HudDialog(this, context);
        dimAmount = 0;
        color = context.getResources().getColor(ColorIds.kprogresshud_default_color);
        animationSpeed = 1;
        cornerRadius = 10;
        cancellable = true;
        showDelay = 0;
        cancelled = false;
        // Must come after the dialog is built, because setStyle hands the new view to it.
        setStyle(Style.SPIN_INDETERMINATE);
    }

    public static ProgressHudBuilder create(Context context) {
        return new ProgressHudBuilder(context);
    }

    public ProgressHudBuilder show() {
        // Repeated calls while the dialog is showing do nothing.
        if (!isShowing()) {
            cancelled = false;
            if (showDelay == 0) {
                dialog.show();
            } else {
                // The Handler binds to the calling thread's Looper, so show needs a thread with
                // one, normally the main thread; showDelay is in milliseconds, as postDelayed
                // takes it.
                delayHandler = new Handler();
                delayHandler.postDelayed(new ShowRunnable(this), showDelay);
            }
        }

        return this;
    }

    /**
     * Specify the dim area around the HUD dialog <br/>
     * Default is 0
     *
     * @param dimAmount May take value from 0.0 to 1.0 <br/>
     *                  0.0 - no dim, 1.0 - completely opaque dim
     */
    public ProgressHudBuilder setDimAmount(float dimAmount) {

        // Values outside 0..1 are ignored silently, e.g. 1.5 leaves the previous amount in place.
        if (dimAmount >= 0 && dimAmount <= 1) {
            this.dimAmount = dimAmount;
        }

        return this;
    }

    public ProgressHudBuilder setAnimationSpeed(int speed) {
        this.animationSpeed = speed;
        return this;
    }

    public ProgressHudBuilder setStyle(Style style) {
        View view = null;
        // Each call creates a fresh view; a style not listed here leaves view null, which setView
        // ignores.
        switch (style) {
            case PIE_DETERMINATE:
                view = new PieView(context);
                break;
            case ANNULAR_DETERMINATE:
                view = new AnnularView(context);
                break;
            case BAR_DETERMINATE:
                view = new BarView(context);
                break;
            case SPIN_INDETERMINATE:
                view = new IndeterminateSpinView(context);
                break;
        }
        dialog.setView(view);
        return this;
    }

    public ProgressHudBuilder setCancelable(boolean isCancellable) {
        dialog.setCancelable(isCancellable);
        // Clears any cancel listener, so a back-key cancel just closes the dialog.
        dialog.setOnCancelListener(null);
        return this;
    }

    public boolean isShowing() {
        return (dialog != null && dialog.isShowing());
    }

    public void dismiss() {
        cancelled = true;
        // The context must be an Activity because of the cast; when that Activity is finishing,
        // the dismiss call is skipped.
        if (context != null && !((Activity) context).isFinishing() && dialog != null && dialog.isShowing()) {
                dialog.dismiss();
        }

        // Drops any pending delayed show so it cannot appear after dismiss.
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
    }
}
