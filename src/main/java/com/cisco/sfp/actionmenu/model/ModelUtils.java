/*
 * Declares a final class with no members and no behavior.
 */
package com.cisco.sfp.actionmenu.model;

public final class ModelUtils {

}
