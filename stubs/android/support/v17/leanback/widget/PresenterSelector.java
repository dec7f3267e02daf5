/*
 * Stand-in for leanback-v17's android.support.v17.leanback.widget.PresenterSelector: picks the presenter of an item.
 */
package android.support.v17.leanback.widget;

public abstract class PresenterSelector {
    public abstract Presenter getPresenter(Object item);

    public Presenter[] getPresenters() {
        return null;
    }
}
