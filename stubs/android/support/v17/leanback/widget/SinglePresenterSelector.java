/*
 * Stand-in for leanback-v17's android.support.v17.leanback.widget.SinglePresenterSelector: one presenter for every item.
 */
package android.support.v17.leanback.widget;

public final class SinglePresenterSelector extends PresenterSelector {
    private final Presenter presenter;

    public SinglePresenterSelector(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Presenter getPresenter(Object item) {
        return presenter;
    }

    @Override
    public Presenter[] getPresenters() {
        return new Presenter[]{presenter};
    }
}
