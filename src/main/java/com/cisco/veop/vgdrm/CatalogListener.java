package com.cisco.veop.vgdrm;

import java.util.Map;

/**
 * Told when a catalogue item changes (the updates are keyed by the VG DRM category that reported them)
 * or fails.
 */
public interface CatalogListener {

    void onItemChanged(CatalogItem item, Map<Object, Object> updates);

    void onItemFailed(CatalogItem item, Exception failure);
}
