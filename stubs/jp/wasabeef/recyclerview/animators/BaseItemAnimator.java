/*
 * Stands in for BaseItemAnimator of recyclerview-animators (jp.wasabeef.recyclerview.animators):
 * the RecyclerView.ItemAnimator that runs the removals, moves and additions of a layout pass,
 * removals first, and leaves how a row leaves and enters to its subclass. Changed rows are
 * rebound in place.
 */
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseItemAnimator extends SimpleItemAnimator {
    private static final int REMOVE = 0, MOVE = 1, ADD = 2;

    private final ArrayList<ViewHolder> pendingRemovals = new ArrayList<>();
    private final ArrayList<ViewHolder> pendingMoves = new ArrayList<>();
    private final ArrayList<ViewHolder> pendingAdditions = new ArrayList<>();
    private final HashMap<ViewHolder, Integer> running = new HashMap<>();
    private long addDelay;

    /** Starts the row's leaving animation, listened to by removeListener(holder). */
    protected abstract void animateRemoveImpl(ViewHolder holder);

    /** Puts the row where its entering animation starts. */
    protected void preAnimateAddImpl(ViewHolder holder) {
    }

    /** Starts the row's entering animation, listened to by addListener(holder). */
    protected abstract void animateAddImpl(ViewHolder holder);

    /**
     * Every row gets the same delay here: the remove duration when removals ran in this pass,
     * otherwise zero. recyclerview-animators instead staggers each added row by its adapter
     * position.
     */
    protected long getAddDelay(ViewHolder holder) {
        return addDelay;
    }

    protected Animator.AnimatorListener removeListener(ViewHolder holder) {
        return new Finish(holder, REMOVE);
    }

    protected Animator.AnimatorListener addListener(ViewHolder holder) {
        return new Finish(holder, ADD);
    }

    @Override
    public boolean animateRemove(ViewHolder holder) {
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(ViewHolder holder) {
        endAnimation(holder);
        preAnimateAddImpl(holder);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        if (fromX == toX && fromY == toY) {
            dispatchMoveFinished(holder);
            return false;
        }
        // the row is laid out at its new place already: it starts where it was and slides over
        view.setTranslationX(fromX - toX);
        view.setTranslationY(fromY - toY);
        pendingMoves.add(holder);
        return true;
    }

    @Override
    public boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        endAnimation(oldHolder);
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) {
            endAnimation(newHolder);
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        boolean removals = !pendingRemovals.isEmpty();
        for (ViewHolder holder : pendingRemovals) {
            running.put(holder, REMOVE);
            animateRemoveImpl(holder);
        }
        pendingRemovals.clear();
        for (ViewHolder holder : pendingMoves) {
            running.put(holder, MOVE);
            holder.itemView.animate().translationX(0).translationY(0).setDuration(getMoveDuration())
                    .setStartDelay(removals ? getRemoveDuration() : 0).setListener(new Finish(holder, MOVE)).start();
        }
        pendingMoves.clear();
        // Additions start as soon as the removals end, at the same time as the moves;
        // recyclerview-animators holds additions back until the moves and changes have run as
        // well.
        addDelay = removals ? getRemoveDuration() : 0;
        for (ViewHolder holder : pendingAdditions) {
            running.put(holder, ADD);
            animateAddImpl(holder);
        }
        pendingAdditions.clear();
    }

    @Override
    public void endAnimation(ViewHolder holder) {
        View view = holder.itemView;
        // a started animation ends through its Finish; one still waiting to start ends here
        view.animate().cancel();
        if (running.containsKey(holder)) {
            finished(holder);
        }
        if (pendingRemovals.remove(holder)) {
            clear(view);
            dispatchRemoveFinished(holder);
        }
        if (pendingMoves.remove(holder)) {
            clear(view);
            dispatchMoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            clear(view);
            dispatchAddFinished(holder);
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        ArrayList<ViewHolder> all = new ArrayList<>(running.keySet());
        all.addAll(pendingRemovals);
        all.addAll(pendingMoves);
        all.addAll(pendingAdditions);
        for (ViewHolder holder : all) {
            endAnimation(holder);
        }
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !pendingMoves.isEmpty() || !pendingAdditions.isEmpty()
                || !running.isEmpty();
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    private void finished(ViewHolder holder) {
        Integer kind = running.remove(holder);
        if (kind == null) {
            return;
        }
        holder.itemView.animate().setListener(null);
        clear(holder.itemView);
        if (kind == REMOVE) {
            dispatchRemoveFinished(holder);
        } else if (kind == MOVE) {
            dispatchMoveFinished(holder);
        } else {
            dispatchAddFinished(holder);
        }
        dispatchFinishedWhenDone();
    }

    private static void clear(View view) {
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setAlpha(1);
    }

    private class Finish extends AnimatorListenerAdapter {
        private final ViewHolder holder;
        private final int kind;

        Finish(ViewHolder holder, int kind) {
            this.holder = holder;
            this.kind = kind;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (kind == REMOVE) {
                dispatchRemoveStarting(holder);
            } else if (kind == MOVE) {
                dispatchMoveStarting(holder);
            } else {
                dispatchAddStarting(holder);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            finished(holder);
        }
    }
}
