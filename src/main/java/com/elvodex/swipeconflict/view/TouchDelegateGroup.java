/*
 * Routes touches to whichever of several TouchDelegates accepts the down press, and keeps sending
 * that gesture to it until up or cancel. Delegates are tried in the order they were added, so
 * earlier ones win where areas overlap. Nothing is handled until setEnabled(true) is called.
 */
package com.elvodex.swipeconflict.view;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;

/**
 * TouchDelegate being made up of multiple TouchDelegates.
 */
public class TouchDelegateGroup extends TouchDelegate {

    private final ArrayList<TouchDelegate> delegates = new ArrayList<>();
    private static final Rect emptyRect = new Rect();
    private TouchDelegate currentDelegate;
    private boolean enabled;

    public TouchDelegateGroup(View view) {
        // The empty rect is never consulted, because onTouchEvent is fully overridden.
        super(emptyRect, view);
    }

    public void clearDelegates() {
        delegates.clear();
        // Dropping currentDelegate also cuts off any gesture in progress.
        currentDelegate = null;
    }

    public void addDelegate(@NonNull TouchDelegate delegate) {
        delegates.add(delegate);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        TouchDelegate delegate = null;

        if (!enabled) {
            return false;
        }

        // Other actions, including extra-pointer presses, match no case and return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                delegate = currentDelegate;
                break;
            case MotionEvent.ACTION_DOWN:
                // The first delegate to accept the down becomes current; if none accepts it, the
                // event is not consumed.
                for (int i = 0; i < delegates.size(); i++) {
                    TouchDelegate delegateThis = delegates.get(i);
                    if (delegateThis.onTouchEvent(event)) {
                        currentDelegate = delegateThis;
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                delegate = currentDelegate;
                // Cleared after being read, so this up or cancel still reaches the old target
                // while the next gesture starts fresh.
                currentDelegate = null;
                break;
        }
        return delegate != null && delegate.onTouchEvent(event);
    }
}
