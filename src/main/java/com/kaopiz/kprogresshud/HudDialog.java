/*
 * Shows the progress HUD as a centered, untitled Android dialog whose look comes from the owning
 * ProgressHudBuilder. Settings may arrive before the dialog is created, so setView, setLabel and
 * setDetailsLabel first store their values in fields. onCreate then inflates the layout and calls
 * initViews, which looks the views up and replays those stored values. After creation the same
 * setters update the live views directly. Color, corner radius, spinner color, animation speed and
 * dim amount are read from the shared builder when the dialog is created.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

class HudDialog extends Dialog {

    final ProgressHudBuilder builder;
    private BackgroundLayout background;
    private FrameLayout container;

    private View customView;
    private SpinnerView spinView;
    private DeterminateView determinateView;

    private TextView labelView;
    private String labelText;
    private int labelColor = Color.WHITE;

    private TextView detailsView;
    private String detailsText;
    private int detailsColor = Color.WHITE;

    /**
     * Size in dp for the background; zero keeps the layout's own size (see initViews).
     */
    private int width, height;


    public HudDialog(ProgressHudBuilder builder, Context context) {
        super(context);
        this.builder = builder;
    }

    /**
     * Must run after setContentView so the ids resolve to views in the inflated HUD layout.
     */
    private void initViews() {
        background = (BackgroundLayout) findViewById(ViewIds.background);
        background.setColor(builder.color);
        background.setCornerRadius(builder.cornerRadius);

        // A zero width means no explicit size, so the layout's own dimensions are kept.
        if (width != 0) {
            updateLayoutSize();
        }

        container = (FrameLayout) findViewById(ViewIds.container);
        // Attaches the view chosen by setView before the dialog existed; a null view adds nothing.
        addViewToFrame(customView);
        // Only a SpinnerView style takes the spinner color, and only a DeterminateView style takes
        // the speed.
        if (spinView != null) {
            spinView.setSpinnerColor(builder.spinnerColor);
        }
        if (determinateView != null) {
            determinateView.setAnimationSpeed(builder.animationSpeed);
        }
        labelView = (TextView) findViewById(ViewIds.label);
        // Replays text stored before creation so early labels appear; a null label hides the view.
        setLabel(labelText, labelColor);
        detailsView = (TextView) findViewById(ViewIds.details_label);
        setDetailsLabel(detailsText, detailsColor);
    }

    /**
     * Converts the stored dp width and height to pixels through DisplayUtils and writes them into
     * the background's existing layout params.
     */
    private void updateLayoutSize() {
        ViewGroup.LayoutParams params = background.getLayoutParams();
        params.width = DisplayUtils.dpToPixel(width, getContext());
        params.height = DisplayUtils.dpToPixel(height, getContext());
        background.setLayoutParams(params);
    }

    private void addViewToFrame(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        this.container.addView(view, layoutParams);
    }

    /**
     * Keeps the view for initViews and, when it is a SpinnerView or DeterminateView, a typed
     * reference so its color or speed can be set. Once showing, the container is emptied first so
     * only the new view remains. A null view changes nothing.
     */
    public void setView(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof SpinnerView) {
            spinView = (SpinnerView) view;
        }
        if (view instanceof DeterminateView) {
            determinateView = (DeterminateView) view;
        }
        customView = view;
        if (isShowing()) {
            container.removeAllViews();
            addViewToFrame(view);
        }
    }

    /**
     * Always stores text and color so they survive until the views exist; before initViews
     * labelView is null and only the storing happens. A null label uses GONE, so the hidden view
     * takes no space.
     */
    public void setLabel(String label, int color) {
        this.labelText = label;
        this.labelColor = color;
        if (labelView != null) {
            if (label != null) {
                labelView.setText(label);
                labelView.setTextColor(color);
                labelView.setVisibility(View.VISIBLE);
            } else {
                labelView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same store-then-apply rule as setLabel, for the details line.
     */
    public void setDetailsLabel(String details, int color) {
        this.detailsText = details;
        this.detailsColor = color;
        if (detailsView != null) {
            if (details != null) {
                detailsView.setText(details);
                detailsView.setTextColor(color);
                detailsView.setVisibility(View.VISIBLE);
            } else {
                detailsView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.kprogresshud_hud);

        Window window = getWindow();
        // A transparent window lets only the rounded background layout show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // FLAG_DIM_BEHIND makes dimAmount take effect: 0 leaves the area behind undimmed and 1
        // darkens it fully.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = builder.dimAmount;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        // Touches outside the HUD do not close it; back-key cancelling is set through the builder.
        setCanceledOnTouchOutside(false);
        initViews();
    }
}
