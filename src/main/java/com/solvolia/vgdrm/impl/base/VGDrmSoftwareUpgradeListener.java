package com.solvolia.vgdrm.impl.base;

/**
 * Called by the agent with the software upgrade status.
 */
public interface VGDrmSoftwareUpgradeListener {

    void softwareUpgradeEventArrived(int upgradeCode);
}
