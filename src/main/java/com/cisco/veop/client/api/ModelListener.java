package com.cisco.veop.client.api;

import com.cisco.veop.client.models.AbstractUxModel;

/**
 * listener notified of updates on a model
 *
 */
public interface ModelListener<M extends AbstractUxModel> {
    /**
     * model data processing complete, model is ready
     *
     * @param model
     */
    public void onModelReady(M model);

    /**
     * this method is called when there's a change in model data
     *
     * @param model
     */
    public void onModelChange(M model);

    /**
     * this method is called when model return an error while processing the model data.
     *
     * @param model
     */
    public void onModelError(M model, Exception exception);

    /**
     * this method is called when model become dirty and needs to be refreshed by the caller
     *
     * @param model
     */
    public void onModelDirty(M model);

}
