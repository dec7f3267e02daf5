/*
 * Names the three per-channel asset lists, used as sectionLists keys through name().
 */
package com.cisco.veop.client.models.guide;

public enum Section {CATCHUP, PREVIEW, GRID};
