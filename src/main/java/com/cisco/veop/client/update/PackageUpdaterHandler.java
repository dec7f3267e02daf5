package com.cisco.veop.client.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.util.TaskRunner.Task;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.controllers.ux.MessageController;
import com.cisco.veop.client.models.messages.MessageLocal.ResourceIdAction;
import com.cisco.veop.client.models.ux.MessageModel;
import com.cisco.veop.client.transitions.TransitionManager;

import il.co.stingtv.atv.R;

import java.util.ArrayList;

/**
 * Helper class to handle APK updates.
 *
 * Basically simplifies apk update procedure by hiding intricate details such as UI handling and
 * error situations.
 *
 */
public class PackageUpdaterHandler {

	private static PackageUpdaterHandler instance = null;

	private static final String LOG_TAG = "PackageUpdaterHandler";

	public static PackageUpdaterHandler getSharedInstance() {
		if (instance == null) {
			instance = new PackageUpdaterHandler();
		}

		return instance;
	}

	private int getLocalVersion() throws PackageUpdaterError {
		Context ctxt = VeopApplication.getSharedInstance();
		String packageName = ctxt.getPackageName();
		PackageManager packMan = ctxt.getPackageManager();
		PackageInfo pInfo;
		try {
			pInfo = packMan.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw PackageUpdaterError.PKG_INS_ERROR_UNKNOWN;
		}
		return pInfo.versionCode;
	}
	
	/**
	 * Try to update an APK.
	 * 
	 * If the update fails, the error message given by
	 * {@link PackageUpdaterError#getResourceId()} will be displayed to the
	 * user using {@link MessageController}.
	 * 
	 * Various buttons will be displayed according to the type of the error.
	 * 
	 * @param latestPackageJSON
	 *            a JSON String containing description for the APK that would be
	 *            updated.
	 * @param listener
	 *            an optional listener that would be notified when the update is
	 *            completed
	 * @param isUpdateCancellable
	 *            a boolean determining whether the user should be able to cancel the
	 *            update (by adding a Cancel button). If this parameter is
	 *            {@code true}, the local and remote versions are compared before
	 *            updating.
	 *            
	 */
	public synchronized void maybeUpdateApk(
			final String latestPackageJSON,
			final PackageUpdaterHandlerListener listener,
			final boolean isUpdateCancellable) {

		Log2.debug(LOG_TAG, "maybeUpdateApk is called with  jsonPackage=" + latestPackageJSON);

		final PackageUpdater packageUpdater = PackageUpdater.getSharedInstance();
		PackageUpdater.AppVersionInfo info;
		int localVersion;

		try {
			info = packageUpdater.retrieveInfoFromLatestPackage(latestPackageJSON);
			localVersion = getLocalVersion();
		} catch (PackageUpdaterError e) {
			if (!isUpdateCancellable) {
				displayUpdateErrorNotification(e, latestPackageJSON, listener, isUpdateCancellable);
			} else {
				Log2.debug(LOG_TAG,
						"Error happened during download, update is ignored because cancel is supported "
								+ e.getResourceId());
				if (listener != null) {
					listener.updateCancelled();
				}
			}
			return;
		}

		// Check for versions
		if (isUpdateCancellable) {
			if (info.versionCode <= 0 || localVersion <= 0) {
				Log2.debug(LOG_TAG,
						"local version or the remote version is not correct: update is will be cancelled");
				if (listener != null) {
					listener.updateCancelled();
				}
				return;
			} else if (info.versionCode <= localVersion) {
				Log2.debug(LOG_TAG,
						"local version is more recent than the remote version: update is supposed to succeed");
				// Local version is OK, we can continue without update
				if (listener != null) {
					listener.updateSuccess();
				}
				return;
			}
		}

		Task progressTask = new Task() {
			@Override
			public void execute() {
				MessageController mc = new MessageController(
						MainActivity.getSharedInstance(),
						MessageModel.UPDATE_ACTION);
				TransitionManager.getSharedInstance().navigateToScreen(mc);
			}
		};
		TaskRunner.post(progressTask);

		packageUpdater.setStatusListener(new PackageUpdater.PackageUpdaterStatusListener() {

			@Override
			public void installSucceeded() {
				Log2.debug(LOG_TAG, "Installation success");
				if (listener != null) {
					listener.updateSuccess();
				}

			}

			@Override
			public void installFailed(PackageUpdaterError err) {
				Log2.error("BOOTFLOW", "BOOT", getClass().getName(), "", "", getClass().getName()
						+ ", " + "Installation failed err=" + err.toString());
				displayUpdateErrorNotification(err, latestPackageJSON, listener,
						isUpdateCancellable);
			}

			@Override
			public void downloadSucceeded() {
				Log2.debug("BOOTFLOW", "Download success");
				if (!MainActivity.getSharedInstance().getBackgroundState()) {
					// All good, try to install now
					PackageUpdater.getSharedInstance().installApk();
				}
			}

			@Override
			public void downloadFailed(PackageUpdaterError err) {
				Log2.error("BOOTFLOW", "BOOT", getClass().getName(), "", "", getClass().getName()
						+ ", " + "Download failed err=" + err.toString());
				displayUpdateErrorNotification(err, latestPackageJSON, listener,
						isUpdateCancellable);
			}
		});
		packageUpdater.downloadApk(info.url);
	}

	/**
	 * Display an UI to report update error.
	 * 
	 * The proposed UI shows a {@code Retry} button if the error is retryable, and a
	 * {@code Cancel} or {@code Exit} button depending on whether the update is cancellable.
	 */
	private void displayUpdateErrorNotification(
			final PackageUpdaterError e,
			final String latestPackageJSON,
			final PackageUpdaterHandlerListener listener,
			final boolean isUpdateCancellable) {
		
		final ArrayList<ResourceIdAction> updateErrResources = new ArrayList<ResourceIdAction>();
		
		if (e.isRetryable()) {
			updateErrResources.add(new ResourceIdAction(R.string.DIC_RETRY,
					new RetryUpdateAction(e, latestPackageJSON, listener, isUpdateCancellable)));
		}
		if (isUpdateCancellable) {
			updateErrResources.add(new ResourceIdAction(R.string.DIC_CANCEL,
					new CancelUpdateAction(listener)));
		} else {
			updateErrResources.add(new ResourceIdAction(R.string.DIC_EXIT,
					new ExitUpdateAction(listener)));
		}

		final ResourceIdAction[] updateErrButtons = updateErrResources
				.toArray(new ResourceIdAction[0]);
		Task displayTask = new Task() {
			@Override
			public void execute() {
				Task dispUpdateErrTask = new Task() {
					@Override
					public void execute() {
						ActionRequest r = MessageModel.buildLocalAction(e.getResourceId(),
								updateErrButtons, false);
						TransitionManager.getSharedInstance().navigateToScreen(
								new MessageController(MainActivity.getSharedInstance(), r));
					}
				};
				TaskRunner.post(dispUpdateErrTask);
			}
		};
		TaskRunner.post(displayTask);
	}

	/**
	 * Action that retries the update.
	 */
	class RetryUpdateAction implements Action {

		private final String jsonPackage;
		private final boolean cancelSupported;
		private PackageUpdaterError error;
		private final PackageUpdaterHandlerListener listener;

		public RetryUpdateAction(
				PackageUpdaterError error,
				String jsonPackage,
				PackageUpdaterHandlerListener listener,
				boolean cancelSupported) {
			this.jsonPackage = jsonPackage;
			this.listener = listener;
			this.error = error;
			this.cancelSupported = cancelSupported;
		}

		@Override
		public boolean execute(ActionInput actionInput, ActionProvider actionProvider) {
			Log2.debug(LOG_TAG, "RetryUpdateAction");
			TaskRunner.runInBackground(new TaskRunner.Task() {
				@Override
				public void execute() {
					maybeUpdateApk(jsonPackage, listener, cancelSupported);
				}
			});
			return false;
		}

	}

	class ExitUpdateAction implements Action {

		private final PackageUpdaterHandlerListener listener;

		public ExitUpdateAction(PackageUpdaterHandlerListener listener) {
			this.listener = listener;
		}

		@Override
		public boolean execute(ActionInput actionInput, ActionProvider actionProvider) {
			// Exit the application without notifying the listener
			Log2.debug(LOG_TAG, "ExitUpdateAction");
			MainActivity.getSharedInstance().exitApplication();
			return false;
		}

	}

	class CancelUpdateAction implements Action {

		private final PackageUpdaterHandlerListener listener;

		public CancelUpdateAction(PackageUpdaterHandlerListener listener) {
			this.listener = listener;
		}

		@Override
		public boolean execute(ActionInput actionInput, ActionProvider actionProvider) {
			// Cancel update and notify
			Log2.debug(LOG_TAG, "CancelUpdateAction");
			if (listener != null) {
				listener.updateCancelled();
			}
			return false;
		}

	}

}
