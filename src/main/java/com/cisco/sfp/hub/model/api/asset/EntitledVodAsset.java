package com.cisco.sfp.hub.model.api.asset;

import com.cisco.sfp.common.model.api.Progress;

import java.util.Date;

/**
 * Counterpart of UnEntitledVodAsset: it carries an expiration date and progress instead of a
 * price.
 */
public interface EntitledVodAsset extends VodAsset {

    /**
     * @return the <code>Date</code> on which the entitlement to the asset expires, may be {@code null} if not
     *         applicable.
     */
    Date getExpirationDate();

    /**
     * @return the optional <code>Progress</code> of the asset, may be {@code null}.
     */
    Progress getProgress();
}
