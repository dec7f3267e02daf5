/*
 * Common base type for user experience assets and atoms, built on ActionProvider.
 */
package com.cisco.sfp.common.misc;

import com.cisco.sfp.common.ActionProvider;

public interface UxElement extends ActionProvider {
}
