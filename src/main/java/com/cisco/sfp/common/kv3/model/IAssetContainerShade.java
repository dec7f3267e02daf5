package com.cisco.sfp.common.kv3.model;

/**
 * Extension interface used to indicate that the asset has a container shade that can be rendered
 * over the asset when it is locked
 */
public interface IAssetContainerShade {

    /**
     * Whether or not the asset container should be shown in a darkened / greyscale mode
     * Should be null if the asset is not locked
     *
     * @return true if the asset should be darkened, false if it should be shown normally, null if it is not locked
     */
    Boolean hasContainerShade();
}
