/*
 * Static helpers that push change notifications through nested template lists and refresh every
 * registered model still alive.
 */
package com.cisco.sfp.filter.model;

import com.cisco.sfp.common.Log;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.model.tags.HasNotifyImpl;
import com.cisco.sfp.filter.model.impl.ModelImpl;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ModelUtils {

    private static final String TAG = "ModelUtils";

    /**
     * Backed by a WeakHashMap, so registration does not keep a model alive, and collected models
     * silently leave the set.
     */
    private static final Set<ModelImpl> MODELS = Collections.newSetFromMap(new WeakHashMap<ModelImpl, Boolean>());

    private ModelUtils() {
    }

    /**
     * Notifies the whole range 0 to count-1 when the list supports notification, then recurses
     * into any element that is itself a template list, even if the outer list could not be
     * notified. An empty list does nothing.
     */
    public static void refresh(TemplateList templateList) {
        int count = templateList.getCount();
        if (count > 0) {
            if (templateList instanceof HasNotifyImpl) {
                ((HasNotifyImpl) templateList).notifyItemRangeChanged(0, count);
            }
            for (int i = 0; i < count; i++) {
                Object next = templateList.get(i);
                if (next instanceof TemplateList) {
                    refresh((TemplateList) next);
                }
            }
        }
    }

    public static void registerModel(ModelImpl model) {
        MODELS.add(model);
    }

    public static void refreshRegisteredModels() {
        int refreshedModelsCount = 0;
        for (ModelImpl model : MODELS) {
            model.refresh();
            refreshedModelsCount++;
        }
        Log.i(TAG, "refreshedModelsCount=" + refreshedModelsCount);
    }
}
