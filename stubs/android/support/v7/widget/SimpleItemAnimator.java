/*
 * Stand-in for recyclerview-v7's android.support.v7.widget.SimpleItemAnimator: an item animator with finish hooks.
 * The RecyclerView stand-in moves items at once, so nothing is animated.
 */
package android.support.v7.widget;

public abstract class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    private boolean mSupportsChangeAnimations = true;

    public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
        mSupportsChangeAnimations = supportsChangeAnimations;
    }

    public void onAddFinished(RecyclerView.ViewHolder item) {
    }

    public void onChangeFinished(RecyclerView.ViewHolder item, boolean oldItem) {
    }

    public void onMoveFinished(RecyclerView.ViewHolder item) {
    }

    public void onRemoveFinished(RecyclerView.ViewHolder item) {
    }
}
