package com.cisco.veop.vgdrm;

/**
 * An item of a catalogue of downloaded assets (see VGDrmAssetCatalog.AssetEntry).
 */
public interface CatalogItem {
}
