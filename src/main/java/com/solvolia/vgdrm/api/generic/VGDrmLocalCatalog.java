package com.solvolia.vgdrm.api.generic;

/**
 * The catalogue of the assets stored on the device.
 */
public interface VGDrmLocalCatalog extends VGDrmCatalog {
}
