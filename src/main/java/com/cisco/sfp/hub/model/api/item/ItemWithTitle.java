/*
 * Item exposing a text label, shared base of every titled item type.
 */
package com.cisco.sfp.hub.model.api.item;

public interface ItemWithTitle extends Item {
    String getText();
}
