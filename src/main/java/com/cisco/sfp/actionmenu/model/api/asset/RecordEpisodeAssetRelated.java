/*
 * Record related asset with episode data; it does not extend RecordAssetEpisode.
 */
package com.cisco.sfp.actionmenu.model.api.asset;

public interface RecordEpisodeAssetRelated extends EpisodeAssetRelated, RecordAssetRelated {


}
