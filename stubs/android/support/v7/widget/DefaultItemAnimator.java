/*
 * Stand-in for recyclerview-v7's android.support.v7.widget.DefaultItemAnimator: the default animator, with
 * nothing pending since the RecyclerView stand-in moves items at once.
 */
package android.support.v7.widget;

public class DefaultItemAnimator extends SimpleItemAnimator {
    @Override
    public void runPendingAnimations() {
    }
}
