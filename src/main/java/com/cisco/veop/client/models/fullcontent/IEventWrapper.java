/*
 * Exposes the event behind a UI asset, with its format tag.
 */
package com.cisco.veop.client.models.fullcontent;

import com.cisco.veop.core.model.DmEvent;

public interface IEventWrapper {
  String getAssetFormat();
  DmEvent getEvent();
  String getTitle();
}
