/*
 * Shows emergency alert messages by passing the title, message and expiry to the emergency alert
 * utilities inside a TaskRunner task.
 */
package com.cisco.veop.support;

import com.cisco.veop.client.utils.EmergencyAlertSystemUtils;
import com.cisco.veop.sdk.util.AlertHandler;
import com.cisco.veop.util.TaskRunner;

/**
 * Handles EAS messages
 */
public class EmergencyAlertHandler extends AlertHandler {

  @Override
  protected void showAlert(final String title, final String message, final long expire) {
    // The final parameters are captured by the posted task rather than used directly.
    TaskRunner.post(new TaskRunner.Task() {
      @Override
      public void execute() {
        EmergencyAlertSystemUtils.getSharedInstance().showEmergencyAlert(title, message, expire);
      }
    });
  }
}
