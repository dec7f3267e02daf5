/*
 * Represents one line as a window onto a shared source list. The line covers source positions from
 * startIndex onward and grows as add accepts assets, charging each against a size budget defined
 * by subclasses. Positions inside the line map to source positions by adding startIndex. Fetched
 * assets are cached until a change notification clears the cache and is forwarded to the
 * registered observers.
 */
package com.cisco.sfp.fullcontent.uimodel.wrapper;

import android.support.v17.leanback.widget.ObjectAdapter;
import android.util.SparseArray;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.fullcontent.uimodel.api.UiLine;

import java.util.Set;

/**
 * Abstract class implementing a {@link UiLine}, and wrapping a TemplateList<A>
 * 
 * 
 * @param <A>
 *            asset type
 */
public abstract class AbstractUiLine<A extends UxAsset> implements UiLine<A>
{

    /**
     * First source position covered by this line.
     */
    private int startIndex;
    private final TemplateList<A> source;
    /**
     * Sum of computeSize over the accepted assets; add keeps it at or below getMaximumSize.
     */
    private int size;
    /**
     * Number of accepted assets, returned by getCount.
     */
    private int count;
    /**
     * Keyed by line-relative position, not source position.
     */
    private SparseArray<A> cache;

    private final TemplateList.DataObservable observable;

    private Integer defaultIndex;

    /**
     * Creates a UiLine that starts at index startIndex from the source
     * 
     * @param source
     * @param startIndex
     */
    protected AbstractUiLine(TemplateList<A> source, int startIndex)
    {
        this.source = source;
        observable = new TemplateList.DataObservable();

        this.startIndex = startIndex;
        this.size = 0;
        this.count = 0;
        this.cache = new SparseArray<A>();
    }

    @Override
    public int getStartIndex()
    {
        return this.startIndex;
    }

    @Override
    public Integer getDefaultIndex()
    {
        return this.defaultIndex;
    }

    @Override
    public void setDefaultIndex(Integer index)
    {
        this.defaultIndex = index;
    }

    @Override
    public boolean add(A asset)
    {
        boolean added = false;
        int assetSize = computeSize(asset);
        // Accepts the asset only if it fits the remaining budget: with a maximum of 10 and size 8,
        // an asset of size 3 is refused and size stays 8. The asset itself is not stored; get
        // later reads it back from the source.
        if (this.size + assetSize <= getMaximumSize())
        {
            this.size += assetSize;
            count++;
            added = true;
        }
        return added;
    }

    @Override
    public void notifyChanged()
    {
        // The cache is cleared before observers are told, so their re-reads go to the source.
        this.cache.clear();
        observable.notifyChanged();
    }

    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount)
    {
        this.cache.clear();
        observable.notifyItemRangeChanged(positionStart, itemCount);
    }

    /**
     * Returns the requested asset
     */
    @Override
    public A get(int position, boolean async)
    {
        A result = this.cache.get(position);
        // A null cached value counts as not yet fetched, so a null from the source is fetched
        // again on every call.
        if (result == null)
        {
            // Position 2 in a line starting at 10 reads source position 12.
            result = source.get(startIndex + position, async);
            this.cache.put(position, result);
        }
        return result;
    }

    @Override
    public A get(int position)
    {
        // Defaults to an asynchronous fetch.
        return get(position, true);
    }

    @Override
    public int getCount()
    {
        return count;
    }

    @Override
    public void registerObserver(ObjectAdapter.DataObserver observer)
    {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterObserver(ObjectAdapter.DataObserver observer)
    {
        observable.unregisterObserver(observer);
    }

    @Override
    public void unregisterAllObservers()
    {
        observable.unregisterAll();
    }

    @Override
    public Set<ActionInput> getActions()
    {
        // FIXME what to do with this for line ?
        return null;
    }

    @Override
    public Action getAction(ActionInput input)
    {
        // FIXME what to do with this for line ?
        return null;
    }

    /**
     * Cost of one asset against the line's budget.
     */
    protected abstract int computeSize(A asset);

    /**
     * Budget that the summed asset sizes may not exceed.
     */
    protected abstract int getMaximumSize();
}
