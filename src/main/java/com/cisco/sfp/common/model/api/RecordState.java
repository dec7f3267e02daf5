package com.cisco.sfp.common.model.api;

/**
 * Enum that represents the state of the recordings.
 */
public enum RecordState {
    /**
     * Completed.
     */
    successful,
    /**
     * Failed.
     */
    failed;
}
