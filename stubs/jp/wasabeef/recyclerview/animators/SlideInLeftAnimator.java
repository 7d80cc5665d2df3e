/*
 * Stands in for SlideInLeftAnimator of recyclerview-animators (jp.wasabeef.recyclerview.animators):
 * a removed row slides out to the left, an added one slides in from the left.
 */
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.RecyclerView.ViewHolder;

public class SlideInLeftAnimator extends BaseItemAnimator {

    public SlideInLeftAnimator() {
    }

    @Override
    protected void animateRemoveImpl(ViewHolder holder) {
        holder.itemView.animate().translationX(-holder.itemView.getRootView().getWidth())
                .setDuration(getRemoveDuration()).setStartDelay(0).setListener(removeListener(holder)).start();
    }

    @Override
    protected void preAnimateAddImpl(ViewHolder holder) {
        holder.itemView.setTranslationX(-holder.itemView.getRootView().getWidth());
    }

    @Override
    protected void animateAddImpl(ViewHolder holder) {
        holder.itemView.animate().translationX(0)
                .setDuration(getAddDuration()).setStartDelay(getAddDelay(holder)).setListener(addListener(holder)).start();
    }
}
