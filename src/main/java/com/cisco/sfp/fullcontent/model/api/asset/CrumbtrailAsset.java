/*
 * Crumbtrail asset with a selected flag; it is a Boolean object, so it may be null.
 */
package com.cisco.sfp.fullcontent.model.api.asset;

public interface CrumbtrailAsset extends Asset {

    Boolean isSelected();

}
