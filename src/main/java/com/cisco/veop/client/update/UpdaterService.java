/*
 * Receives the installer's status intent on the IntentService worker thread and turns each
 * PackageInstaller status code into a PackageUpdaterError. A pending user action opens the
 * confirmation screen the installer supplied, and success is only logged. Every failure code,
 * known or not, is logged and handed to the shared PackageUpdater through notifyError.
 */
package com.cisco.veop.client.update;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import com.cisco.veop.util.Log2;

/**
 * Service class to handle apk update/installation and eventual errors.
 */
public class UpdaterService extends IntentService {

	String LOG_TAG = "PackageUpdater";

	/**
	 * The no-argument constructor lets the system create the service; the name given to super
	 * names its worker thread.
	 */
	public UpdaterService() {
		super("UpdaterService");
	}

	public UpdaterService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		Log2.debug(LOG_TAG,
				"handleIntent is called in UpdaterService, probably the apk update has failed");
		// A missing status extra yields -2, which matches none of the cases below, so it falls to
		// the default branch and is reported as a generic failure.
		int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -2);

		String logStep = "INSTALL STATUS: ";
		PackageUpdaterError error = null;
		switch (status) {
			case PackageInstaller.STATUS_PENDING_USER_ACTION:
				logStep += "STATUS_PENDING_USER_ACTION";
				// This extra holds the installer's confirmation activity, and starting an activity
				// from a service context needs FLAG_ACTIVITY_NEW_TASK. error stays null, so
				// nothing is reported for this status.
				Intent i = (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
				break;
			case PackageInstaller.STATUS_SUCCESS:
				logStep += "STATUS_SUCCESS";
				break;
			case PackageInstaller.STATUS_FAILURE:
				logStep += "STATUS_FAILURE";
				error = PackageUpdaterError.PKG_INS_ERROR_FAILURE;
				break;
			case PackageInstaller.STATUS_FAILURE_BLOCKED:
				logStep += "STATUS_FAILURE_BLOCKED";
				error = PackageUpdaterError.PKG_INS_ERROR_FAILURE_BLOCKED;
				break;
			case PackageInstaller.STATUS_FAILURE_ABORTED:
				logStep += "STATUS_FAILURE_ABORTED";
				error = PackageUpdaterError.PKG_INS_ERROR_FAILURE_ABORTED;
				break;
			case PackageInstaller.STATUS_FAILURE_INVALID:
				logStep += "STATUS_FAILURE_INVALID";
				error = PackageUpdaterError.PKG_INS_ERROR_FAILURE_INVALID;
				break;
			case PackageInstaller.STATUS_FAILURE_CONFLICT:
				logStep += "STATUS_FAILURE_CONFLICT";
				error = PackageUpdaterError.PKG_INS_ERROR_FAILURE_CONFLICT;
				break;
			case PackageInstaller.STATUS_FAILURE_STORAGE:
				logStep += "STATUS_FAILURE_STORAGE";
				error = PackageUpdaterError.PKG_INS_ERROR_FAILURE_STORAGE;
				break;
			case PackageInstaller.STATUS_FAILURE_INCOMPATIBLE:
				logStep += "STATUS_FAILURE_INCOMPATIBLE";
				error = PackageUpdaterError.PKG_INS_ERROR_FAILURE_INCOMPATIBLE;
				break;
			// Codes without their own case land here and map to the same error as STATUS_FAILURE;
			// the raw number appended below still tells them apart in the log.
			default:
				logStep += "STATUS_FAILURE";
				error = PackageUpdaterError.PKG_INS_ERROR_FAILURE;
				break;
		}

		logStep += " [status=" + status + "]";

		// Only failure statuses set error, so pending and success statuses return here without
		// notifying PackageUpdater.
		if (error != null) {
			Log2.error(LOG_TAG, "handleIntent", getClass().getName(), "", logStep, logStep);
			// Notify listener
			PackageUpdater.getSharedInstance().notifyError(error);
		}

	}

}
