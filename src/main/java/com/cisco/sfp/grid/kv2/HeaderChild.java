package com.cisco.sfp.grid.kv2;

import com.cisco.sfp.grid.kv2.model.api.Kv2UxModel;

/**
 * Contract for header views: take the shared GridConfig, then bind the model.
 */
public interface HeaderChild {

    void init(GridConfig config);

    void bind(Kv2UxModel model);
}
