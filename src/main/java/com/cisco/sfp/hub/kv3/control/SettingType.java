/*
 * Lists the kinds of setting entry, each holding its own name as a string.
 */
package com.cisco.sfp.hub.kv3.control;

/**
 * Type of a setting entry.
 */
public enum SettingType {
    settingsList("settingsList"),
    categoryList("categoryList"),
    diagnostics("diagnostics");

    private String type;

    private SettingType(String type_) {
        this.type = type_;
    };
}
