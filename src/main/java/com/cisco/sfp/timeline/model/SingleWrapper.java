/*
 * Holds the UxAsset derived from one Item and republishes it when the item signals a change.
 * process runs the subclass's extract and wraps the result, yielding null when extract finds no
 * asset. The constructor computes the first value; observer recomputes it and passes the new
 * wrapper to this object's own observers.
 */
package com.cisco.sfp.timeline.model;

import com.cisco.sfp.common.Observable;
import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.timeline.model.api.Asset;
import com.cisco.sfp.timeline.model.api.Item;

import java.util.Observer;

public abstract class SingleWrapper<S extends Asset, U extends UxAsset> extends Observable {
    private U wrapper;

    protected final Observer observer;

    public SingleWrapper(final Item delegate) {
        observer = new Observer() {
            @Override
            public void update(java.util.Observable observable, Object data) {
                wrapper = process(delegate);
                setChanged();
                notifyObservers(wrapper);
            }
        };

        // This calls process, and so the subclass's extract and wrap, before any subclass
        // constructor body has run.
        wrapper = process(delegate);
    }

    protected U process(Item item) {
        S asset = extract(item);
        return asset != null ? wrap(asset) : null;
    }

    protected abstract S extract(Item item);

    protected abstract U wrap(S asset);

    public U getWrapper() {
        return wrapper;
    }
}
