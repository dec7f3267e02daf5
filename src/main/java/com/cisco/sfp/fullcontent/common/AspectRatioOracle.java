/*
 * Maps an asset to its AspectRatio, which presenter selectors use to choose the presenter for that
 * asset.
 */
package com.cisco.sfp.fullcontent.common;

import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.common.model.api.AspectRatio;

public interface AspectRatioOracle<A extends UxAsset> {
    public AspectRatio getAspectRatio(A item);
}
