/*
 * Fallback message controller for any model that is not a selectable-label model. On start it
 * enters one empty state, and it registers the model as an action provider, along with the model's
 * first item when there is one.
 */
package com.cisco.sfp.message.kv2.control;

import android.view.View;

import com.cisco.sfp.common.control.ActionProviderMap;
import com.cisco.sfp.common.control.SimpleState;
import com.cisco.sfp.message.kv2.model.api.Kv2UxModel;

public class Kv2DummyMessageController extends Kv2MessageController<Kv2UxModel<?>> {

    public Kv2DummyMessageController(View view, Kv2UxModel<?> model) {
        super(view, model);
    }

    @Override
    public void start() {
        // A fresh DummyState is set each time start runs.
        setCurrentState(new DummyState());
    }

    @Override
    public ActionProviderMap getActionProviderMap() {
        ActionProviderMap map = new ActionProviderMap();
        // On an empty model the item entry is skipped, so only the model itself is registered.
        if (model.getCount() > 0) {
            map.put(model.get(0));
        }
        map.put(model);
        return map;
    }

    public static class DummyState extends SimpleState implements Kv2MessageState {

    }
}
