/*
 * Stand-in for leanback-v17's android.support.v17.leanback.widget.ItemBridgeAdapter: shows an ObjectAdapter in a
 * RecyclerView, each item through the presenter its adapter picks for it.
 */
package android.support.v17.leanback.widget;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * This stub has only this constructor, which fixes the adapter for the object's life. Leanback's
 * class also has a no-argument constructor, setAdapter, an adapter listener and a view wrapper,
 * none of which this stub offers.
 */
public class ItemBridgeAdapter extends RecyclerView.Adapter<ItemBridgeAdapter.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final Presenter presenter;
        final Presenter.ViewHolder holder;

        ViewHolder(Presenter presenter, Presenter.ViewHolder holder) {
            super(holder.view);
            this.presenter = presenter;
            this.holder = holder;
        }

        public final Presenter.ViewHolder getViewHolder() {
            return holder;
        }
    }

    private final ObjectAdapter adapter;
    private final ArrayList<Presenter> presenters = new ArrayList<>();

    public ItemBridgeAdapter(ObjectAdapter adapter) {
        this.adapter = adapter;
        adapter.registerObserver(new ObjectAdapter.DataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    @Override
    public int getItemCount() {
        return adapter.size();
    }

    @Override
    public int getItemViewType(int position) {
        final Presenter presenter = adapter.getPresenter(adapter.get(position));
        int type = presenters.indexOf(presenter);
        if (type < 0) {
            presenters.add(presenter);
            type = presenters.size() - 1;
        }
        return type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Presenter presenter = presenters.get(viewType);
        return new ViewHolder(presenter, presenter.onCreateViewHolder(parent));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.presenter.onBindViewHolder(viewHolder.holder, adapter.get(position));
    }

    @Override
    public void onViewRecycled(ViewHolder viewHolder) {
        viewHolder.presenter.onUnbindViewHolder(viewHolder.holder);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder viewHolder) {
        viewHolder.presenter.onViewAttachedToWindow(viewHolder.holder);
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder viewHolder) {
        viewHolder.presenter.onViewDetachedFromWindow(viewHolder.holder);
    }
}
