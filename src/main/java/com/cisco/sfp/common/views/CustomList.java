/*
 * A carousel that reuses a fixed set of SingletonView children to show a window of a longer
 * TemplateList. At inflate time, each child's layout margins become its anchor point. A float
 * cursor, driven by a FloatValue animation, picks the shown items with its integer part and moves
 * children between anchors with its fractional part. When the integer part changes, children are
 * rotated in the list and only those that wrapped around get new data; setData and list changes
 * rebind all of them. Update listeners are told after every position update.
 */
package com.cisco.sfp.common.views;

import android.content.Context;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.support.v17.leanback.widget.Presenter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cisco.sfp.common.Log;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;

import java.util.ArrayList;
import java.util.List;

public class CustomList extends RelativeLayout {
    private static final String TAG = "CustomList";
    /**
     * The order of this list is the view index; the view at index halfNbViews shows the model item
     * at currentCursorIntPart.
     */
    protected final List<SingletonView> views = new ArrayList<SingletonView>();
    protected TemplateList templateList;
    protected float[] xCoordinates;
    protected float[] yCoordinates;
    protected float currentCursor;
    protected int currentCursorIntPart;
    protected int firstIndex = 0;
    protected int lastIndex;
    protected int halfNbViews;
    protected int nbViews;
    protected List<OnUpdateListener> onUpdateListeners = new ArrayList<OnUpdateListener>();

    public CustomList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View v = getChildAt(i);
            if (v instanceof SingletonView) {
                views.add((SingletonView) v);
            } else Log.w(TAG, "this view will be ignored: " + v);
        }
        nbViews = views.size();
        lastIndex = nbViews - 1;
        halfNbViews = nbViews / 2;
        // the layout margins of each child become its anchor coordinates
        xCoordinates = new float[nbViews];
        yCoordinates = new float[nbViews];
        for (int i = 0; i < nbViews; i++) {
            final SingletonView v = views.get(i);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams mp = (MarginLayoutParams) lp;
                xCoordinates[i] = mp.leftMargin;
                yCoordinates[i] = mp.topMargin;
                // Margins are zeroed so that translation set in update alone positions each child.
                mp.leftMargin = mp.topMargin = mp.rightMargin = mp.bottomMargin = 0;
                v.setLayoutParams(mp);
            } else Log.w(TAG, "only MarginLayoutParams are handled");
        }
    }

    public void init(Presenter presenter, FloatValue value) {
        for (SingletonView rl : views) {
            rl.setPresenter(presenter);
        }
        value.addUpdateListener(new FloatValueUpdateListener() {

            @Override
            public void onAnimationUpdate(FloatValue animation, float value) {
                setCurrentCursor(value);
            }
        });
    }

    protected void setCurrentCursor(float value) {
        if (value != currentCursor) {
            currentCursor = value;
            // The cast truncates toward zero, e.g. 2.7 gives 2.
            int iCursor = (int) currentCursor;
            if (iCursor != currentCursorIntPart) {
                // Example: the cursor moving from 2.9 to 3.1 gives deltaIndex 1, and only the view
                // that wraps is rebound.
                int deltaIndex = iCursor - currentCursorIntPart;
                currentCursorIntPart = iCursor;
                updateModel(deltaIndex);
            }
            update();
        }
    }

    protected void updateView(int i) {
        SingletonView v = views.get(i);
        View vIn = v.getView();
        if (vIn != null) {
            // Subclass hooks see the old view leave before its data changes.
            onChildDetachedFromWindow(vIn);
        }
        int mi = fromViewIndexToModelIndex(i);
        v.setData(getElement(mi));
        if (vIn == null) {
            // A view that did not exist before may have been created by setData.
            vIn = v.getView();
        }
        if (vIn != null) {
            onChildAttachedToWindow(vIn);
        }
    }

    protected final int fromViewIndexToModelIndex(int i) {
        // Example: 5 views (half 2) and cursor part 10 map view indices 0..4 to model indices
        // 8..12.
        return currentCursorIntPart + i - halfNbViews;
    }

    protected void updateModel(Integer deltaIndex) {
        // A null delta, or a jump of nbViews or more, rebinds every view, since none keeps valid
        // data.
        if (deltaIndex != null && Math.abs(deltaIndex) < nbViews) {
            int i0, i1;
            if (deltaIndex > 0) {
                i0 = firstIndex;
                i1 = lastIndex;
            } else {
                i0 = lastIndex;
                i1 = firstIndex;
            }
            // Moving forward, the first view is moved to the end |delta| times; moving back, the
            // last moves to the front. With delta 2, views A B C D E become C D E A B.
            for (int i = Math.abs(deltaIndex); i > 0; i--) {
                views.add(i1, views.remove(i0));
            }
            if (deltaIndex > 0) {
                // Only the wrapped views need new data: with 5 views, delta 2 rebinds indices 3..4
                // and delta -2 rebinds indices 0..1.
                i0 = lastIndex - deltaIndex + 1;
                i1 = lastIndex;
            } else {
                i0 = firstIndex;
                i1 = firstIndex - deltaIndex - 1;
            }
            for (int i = i0; i <= i1; i++) updateView(i);
        } else {
            for (int i = 0; i < nbViews; i++) updateView(i);
        }
    }

    protected void update() {
        float partialCursor = currentCursor - currentCursorIntPart;
        for (int i = 0; i < nbViews; i++) {
            SingletonView v = views.get(i);
            float offset = i - partialCursor;
            // The offset is the view index minus the cursor's fractional part; e.g. fraction 0.25
            // gives view 2 offset 1.75 into the anchor arrays.
            v.setTranslationX(Utils.linearInterpolate(offset, xCoordinates));
            v.setTranslationY(Utils.linearInterpolate(offset, yCoordinates));
        }
        notifyChange();
    }

    protected void notifyChange() {
        notifyChange(true);
    }

    protected void notifyChange(boolean immediat) {
        if (!immediat) {
            // Deferred notification runs later on the view's thread through post.
            post(new Runnable() {

                @Override
                public void run() {
                    notifyChange(true);
                }
            });
        } else {
            // Iterating backwards means a listener that removes itself inside onUpdate does not
            // make the loop skip another listener.
            for (int i = onUpdateListeners.size() - 1; i >= 0; i--) {
                onUpdateListeners.get(i).onUpdate(this);
            }
        }
    }

    protected Object getElement(int index) {
        // Indices before the start or past the end give null, so views beyond the list's ends are
        // bound to null.
        return !checkIndex(index) ? null : templateList.get(index);
    }

    protected final boolean checkIndex(int index) {
        return index >= 0 && index < templateList.getCount();
    }

    public void setData(TemplateList data) {
        this.templateList = data;
        // Positions are set first, then every view is bound to the new data.
        update();
        updateModel(null);
        templateList.registerObserver(new ObjectAdapter.DataObserver() {

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Only insertions at or before the last shown model index can change what is
                // visible.
                if (currentCursorIntPart + halfNbViews >= positionStart) {
                    updateModel(null);
                }
            }

            @Override
            public void onChanged() {
                updateModel(null);
            }
        });
    }

    protected SingletonView unescapeSingletonView(View v) {
        // Accepts either a SingletonView or a view whose parent is one.
        return v instanceof SingletonView ? (SingletonView) v : (SingletonView) v.getParent();
    }

    protected Presenter.ViewHolder getViewHolder(View v) {
        return unescapeSingletonView(v).getViewHolder();
    }

    /**
     * see {@link SimpleListView}
     *
     * @param v a view child of the list
     * @return the model index of this view
     */
    public int getChildLayoutPosition(View v) {
        SingletonView sv = unescapeSingletonView(v);
        // Inverse of fromViewIndexToModelIndex: with half 2 and cursor part 10, view index 4 gives
        // model index 12.
        int modelIndex = views.indexOf(sv) - halfNbViews + currentCursorIntPart;
        return modelIndex;
    }

    public View getChildWithPosition(int position) {
        View v = null;
        // Example: half 2, cursor part 10 and position 12 give view index 4; positions outside the
        // window give null.
        int viewIndex = position - currentCursorIntPart + halfNbViews;
        if (viewIndex >= 0 && viewIndex < views.size()) {
            SingletonView sv = views.get(viewIndex);
            if (sv != null) v = sv.getView();
        }
        return v;
    }

    /**
     * Empty hooks for subclasses, called from updateView around each rebind.
     */
    public void onChildAttachedToWindow(View v) {
    }

    public void onChildDetachedFromWindow(View v) {
    }

    public void addOnUpdateListener(OnUpdateListener onUpdateListener) {
        onUpdateListeners.add(onUpdateListener);
    }

    public void removeOnUpdateListener(OnUpdateListener onUpdateListener) {
        onUpdateListeners.remove(onUpdateListener);
    }

    /**
     * Interface definition for a callback to be invoked when view is updated.
     */
    public interface OnUpdateListener {
        /**
         * Called when the view is updated.
         *
         * @param customList the list updating
         */
        void onUpdate(CustomList customList);
    }

}
