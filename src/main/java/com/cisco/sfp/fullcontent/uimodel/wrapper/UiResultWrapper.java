/*
 * Lays the assets of a source list out as consecutive lines, each created by newLine and filled
 * until its add refuses an asset, and keeps those lines in step with the source. It listens to the
 * source only while it has observers of its own: the first registration attaches the inner
 * Observer, and removing the last one detaches it. Subclasses call fill to build the lines. A full
 * source change rebuilds every line, a range change renotifies the affected lines, and insertions
 * at the end extend the last line or append new ones.
 */
package com.cisco.sfp.fullcontent.uimodel.wrapper;

import android.support.v17.leanback.widget.ObjectAdapter;

import com.cisco.sfp.common.Log;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.fullcontent.uimodel.UiModelUtils;
import com.cisco.sfp.fullcontent.uimodel.api.UiLine;
import com.cisco.sfp.fullcontent.uimodel.api.UiResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Abstract class implementing a {@link UiResult}, and wrapping a TemplateList<A>
 * 
 * 
 * @param <A>
 *            asset type
 * @param <I>
 *            source type
 */
public abstract class UiResultWrapper<A extends UxAsset, I extends TemplateList<A>> extends TemplateList.ObservableTemplateList<UiLine<A>> implements UiResult<A>
{
    protected final I source;

    /**
     * Lines in order of their start index; getLineIndex searches them by start index.
     */
    private final ArrayList<UiLine<A>> lines;
    /**
     * Index of the line holding the source's default position.
     */
    private Integer defaultIndex;

    private final Observer observer;

    protected UiResultWrapper(I source)
    {
        this.lines = new ArrayList<UiLine<A>>();
        this.source = source;

        observer = new Observer();

        Log.v("BiB", "synchronous fill");
    }

    @Override
    public void registerObserver(ObjectAdapter.DataObserver observer)
    {
        boolean wereObservers = observable.hasObservers();
        super.registerObserver(observer);
        boolean areObservers = observable.hasObservers();

        // Attaches to the source only on the transition from no observers to some, so it is never
        // registered twice.
        if (!wereObservers && areObservers)
        {
            Log.v("BiB", Integer.toHexString(System.identityHashCode(this)) + "::registered");
            source.registerObserver(this.observer);
        }
    }

    @Override
    public void unregisterObserver(ObjectAdapter.DataObserver observer)
    {
        boolean wereObservers = observable.hasObservers();
        super.unregisterObserver(observer);
        boolean areObservers = observable.hasObservers();

        // Detaches only when the last observer leaves.
        if (wereObservers && !areObservers)
        {
            Log.v("BiB", Integer.toHexString(System.identityHashCode(this)) + "::unregistered");
            source.unregisterObserver(this.observer);
        }
    }

    @Override
    public void unregisterAllObservers()
    {
        super.unregisterAllObservers();

        Log.v("BiB", Integer.toHexString(System.identityHashCode(this)) + "::unregistered");
        source.unregisterObserver(this.observer);
    }

    protected void fill()
    {
        int count = source.getCount();
        // With an empty source, no line is created and computeDefaultIndex is skipped.
        if (count > 0)
        {
            // append continues the last existing line, so lines must be cleared first when
            // rebuilding.
            append(0, count);
            computeDefaultIndex();
        }
        Log.v("BiB", lines.size() + " lines created");
    }

    protected void computeDefaultIndex()
    {
        Integer selectedIndex = source.getDefaultIndex();
        if (selectedIndex != null)
        {
            defaultIndex = UiModelUtils.getLineIndex(this, selectedIndex.intValue());
            UiLine newLine = lines.get(defaultIndex);
            int innerSelectedIndex = selectedIndex.intValue() - newLine.getStartIndex();
            Log.v("BiB", "defaultIndex=" + defaultIndex + "/" + innerSelectedIndex);
            newLine.setDefaultIndex(innerSelectedIndex);
        }
        else
        {
            defaultIndex = null;
            Log.v("BiB", "defaultIndex=null");
        }
    }

    private void append(int startIndex, int count)
    {
        int linesSize = lines.size();
        // New assets first try to join the current last line.
        UiLine currentLine = linesSize == 0 ? null : lines.get(linesSize - 1);
        for (int i = 0; i < count; i++)
        {
            int idx = startIndex + i;
            UxAsset asset = source.get(idx, false);
            // A new line starts when there is none yet or the current one refuses the asset, so
            // each line begins at the first asset the previous line could not take.
            if (currentLine == null || !currentLine.add(asset))
            {
                currentLine = newLine(source, idx);
                lines.add(currentLine);
                currentLine.add(asset); // add should return true
            }
        }
    }

    @Override
    public Integer getDefaultIndex()
    {
        return defaultIndex;
    }

    @Override
    public Set<ActionInput> getActions()
    {
        return source.getActions();
    }

    @Override
    public Action getAction(ActionInput input)
    {
        return source.getAction(input);
    }

    @Override
    public int getCount()
    {
        return this.lines.size();
    }

    @Override
    public UiLine<A> get(int position, boolean async)
    {
        // The async flag is ignored because lines are held in memory.
        return lines.get(position);
    }

    @Override
    public UiLine<A> get(int position)
    {
        return get(position, true);
    }

    public abstract Boolean isSelected();

    protected abstract UiLine<A> newLine(I source, int startPosition);

    private class Observer extends ObjectAdapter.DataObserver
    {
        @Override
        public void onChanged()
        {
            // Discards every line and rebuilds from position 0.
            lines.clear();
            Log.v("BiB", "asynchronous fill");
            fill();
            observable.notifyChanged();
            Log.v("BiB", ">> notifyChanged()");
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount)
        {
            Log.v("BiB", "onItemRangeChanged(" + positionStart + "," + itemCount + ")");
            Set<Integer> changedLinesIndexes = new HashSet<Integer>();

            // collects the lines holding the changed positions
            for (int i = positionStart; i < positionStart + itemCount; i++)
            {
                // The set removes duplicates: positions 1 to 3 all in the line starting at 0 yield
                // one entry.
                changedLinesIndexes.add(UiModelUtils.getLineIndex(UiResultWrapper.this, i));
            }

            // ask all the concerned lines for updates
            for (int changedLineIndex : changedLinesIndexes)
            {
                UiLine<A> line = UiResultWrapper.this.get(changedLineIndex);
                // The whole line is notified, not only the changed positions.
                line.notifyItemRangeChanged(0, line.getCount());
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount)
        {
            Log.v("BiB", "onItemRangeInserted(" + positionStart + "," + itemCount + ")");

            // only insertions at the end of the source are supported
            if (positionStart + itemCount != source.getCount())
            {
                throw new UnsupportedOperationException("onItemRangeInserted(" + positionStart + ", " + itemCount + ")");
            }

            int linesCount1 = lines.size();

            // With no lines yet, a full fill and a general change notification replace per-line
            // updates.
            if (linesCount1 == 0)
            {
                fill();
                observable.notifyChanged();
                Log.v("BiB", ">> notifyChanged()");
            }
            else
            {
                // append the data
                append(positionStart, itemCount);

                // Line holding the first inserted position; if it was the previous last line, that
                // line received some of the new assets.
                int currentPageIndex = UiModelUtils.getLineIndex(UiResultWrapper.this, positionStart);
                int linesCount2 = lines.size();

                if (currentPageIndex == linesCount1 - 1)
                {
                    // notify the page of a change in the interval
                    lines.get(currentPageIndex).notifyChanged();
                    Log.v("BiB", ">> [" + currentPageIndex + "].notifyChanged()");
                }

                // notify the container of the new pages
                int count = linesCount2 - linesCount1;
                if (count > 0)
                {
                    Log.v("BiB", ">> notifyItemRangeInserted(" + linesCount1 + "," + count + ")");
                    observable.notifyItemRangeInserted(linesCount1, count);
                }
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount)
        {
            // Removals cannot be mapped onto the existing lines.
            throw new UnsupportedOperationException("onItemRangeRemoved(" + positionStart + ", " + itemCount + ")");
        }

    }
}
