package com.cisco.veop.errorhandling;

import com.cisco.veop.core.manager.ActionManager;

/**
 * Types of the actions that the error handling builds.
 */
public class ActionConstants {
    /** Type of a client event: an error of the client that the server is told of. */
    public static final String CLIENT_EVENT = ActionManager.CLIENT_EVENT;
}
