/*
 * Static hooks that the main activity calls from its lifecycle callbacks, plus window, startup and
 * disk helpers. onCreate builds the app-wide singletons and registers each through
 * setSharedInstance or ServiceLocator, and the later methods reach them again through
 * getSharedInstance, so onCreate must run first. Pause, resume and logout handle playback directly
 * on the caller's thread and post the remaining component work through TaskRunner. The emergency
 * alert handler is the one piece of state kept here, created in onCreate and stopped in onDestroy.
 */
package com.cisco.veop.client.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.view.Window;

import com.cisco.veop.core.AppComponent;
import com.cisco.veop.common.managers.LifecycleManager;
import com.cisco.veop.core.services.CsdsManager;
import com.cisco.veop.core.json.JsonSupport;
import com.cisco.veop.common.services.CsdsDiscovery;
import com.cisco.veop.errorhandling.ServerTimeUtilsImpl;
import com.cisco.veop.common.services.AppComponentImpl;
import com.cisco.veop.common.services.VersionCheckerImpl;
import com.cisco.veop.util.ServiceLocator;
import com.cisco.veop.util.VersionChecker;
import com.cisco.veop.util.ImageLoader;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.util.TaskRunner.Task;
import com.cisco.veop.core.manager.PlaybackManager;
import com.cisco.veop.core.services.LoginService;
import com.cisco.veop.core.login.LoginManager;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.localTv.LocalTvInputManager;
import com.cisco.veop.client.transitions.ScreenTransitionFragment;
import com.cisco.veop.client.transitions.TransitionManager;
import com.cisco.veop.support.EmergencyAlertHandler;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.File;

public class AppUtils {

	/**
	 * Free-space threshold for isDiskSpaceFull: 5 * 1024 * 1024 = 5,242,880 bytes.
	 */
	static long min_disk_space_required = 5 * 1024 * 1024; // 5mb

	/**
	 * Stays null unless the emergency alert system was enabled when onCreate ran; onDestroy stops
	 * it only when set.
	 */
	private static EmergencyAlertHandler emergencyAlertHandler = null;

	/**
	 * Called from LoginService's logout callback, so it may run on whichever thread that callback
	 * uses.
	 */
	public interface ILogoutListener {
		void onLogoutComplete ();
	}

	public interface IDestroyListener {
		void onDestroyComplete ();
	}

	/**
	 * Method called in the onCreate method of the main activity.
	 * 
	 * @param act The activity that is being created
	 */
	public static void onCreate (MainActivity act) {

		// Registered below as the time service; onDestroy and handlePostCSDInitialization cast the
		// time service back to ServerTimeUtilsImpl, which only holds while this registration
		// stands.
		ServerTimeUtilsImpl serverTimeUtils = new ServerTimeUtilsImpl();

		// create and set application component
		AppComponent appComponent = new AppComponentImpl();
		AppComponent.setSharedInstance(appComponent);

		// CSDS discovery is installed only when the configured discovery type is csds; other types
		// leave CsdsManager untouched here.
		if (AppConfig.getSharedInstance().getServiceDiscoveryType() == AppConfig.ServiceDiscoveryType.csds) {
			CsdsManager.setDiscovery(new CsdsDiscovery());
		}

		// configure service locator
		ServiceLocator.setTimeService(serverTimeUtils);

		// The loader is configured and started before it is published, so the shared instance set
		// here is already running.
		ImageLoader imageLoader = new ImageLoader();
		imageLoader.configure(15, 15);
		imageLoader.start();
		ImageLoader.setSharedInstance(imageLoader);

		SvgLoader svgLoader = new SvgLoader(5, 5);
		SvgLoader.setSharedInstance(svgLoader);

		PlaybackManager playbackManager = new PlaybackManager();
		PlaybackManager.setSharedInstance(playbackManager);

		AudioFocusManager.createInstance();

		VersionChecker versionSpecs = new VersionCheckerImpl();
		VersionChecker.setSharedInstance(versionSpecs);

		EmergencyAlertSystemUtils emergencyAlertSystemUtils = new EmergencyAlertSystemUtils();
		EmergencyAlertSystemUtils.setSharedInstance(emergencyAlertSystemUtils);
		// The handler is created and started with getDmpJid's value only when the flag is on;
		// otherwise emergencyAlertHandler stays null.
		if (AppConfig.getSharedInstance().enableEmergencyAlertSystem) {
			emergencyAlertHandler = new EmergencyAlertHandler();
			emergencyAlertHandler.start(AppConfig.getSharedInstance().getDmpJid());
		}
		// With milestones enabled, JsonSupport starts on milestonesPort and its enumerate callback
		// casts the transition manager to ScreenTransitionFragment, so that must be its runtime
		// type. Each register call pairs a request id with its MilestonesPlayback handler.
		if (AppConfig.getSharedInstance().useMilestones) {
			// the milestones of the screen: the transition fragment's layout, each content view in it
			JsonSupport jsonSupport = JsonSupport.start(AppConfig.getSharedInstance().milestonesPort, new JsonSupport.Milestones() {

				@Override
				public void enumerateMilestones (JsonGenerator g, Rect origin) {
					((ScreenTransitionFragment) TransitionManager.getSharedInstance()).enumerateMilestones(g, origin);
				}
			});
			jsonSupport.register(MilestonesPlayback.REQUEST_ID_SEND_COMMAND, MilestonesPlayback.REQUEST_SEND_COMMAND);
			jsonSupport.register(MilestonesPlayback.REQUEST_ID_GET_BOOT_COMPONENTS, MilestonesPlayback.REQUEST_GET_BOOT_COMPONENTS);
			jsonSupport.register(MilestonesPlayback.REQUEST_ID_GET_LIVE_KPI_MEASUREMENT, MilestonesPlayback.REQUEST_GET_LIVE_KPI_MEASUREMENT);
			jsonSupport.register(MilestonesPlayback.REQUEST_ID_GET_VOD_KPI_MEASUREMENT, MilestonesPlayback.REQUEST_GET_VOD_KPI_MEASUREMENT);
			jsonSupport.register(MilestonesPlayback.REQUEST_ID_GET_CLIENT_PLAYBACK_STATUS, MilestonesPlayback.REQUEST_GET_CLIENT_PLAYBACK_STATUS);
			jsonSupport.register(MilestonesPlayback.REQUEST_ID_GET_PC_EVENTS_CACHE, MilestonesPlayback.REQUEST_GET_PC_EVENTS_CACHE);
		}

		LifecycleManager lcm = new LifecycleManager();
		LifecycleManager.setSharedInstance(lcm);
		LocalTvInputManager.getSharedInstance().init(act);

		TermsAndConditionsUtils termsAndConditionsUtils = new TermsAndConditionsUtils();
		TermsAndConditionsUtils.setSharedInstance(termsAndConditionsUtils);
	}

	/**
	 * Method called in the onPause method of an activity.
	 * 
	 * @param act The activity that is being paused
	 */
	public static void onPause (Activity act) {
		// Playback pauses at once, while the component pauses are posted through TaskRunner rather
		// than run inline.
		PlaybackManager.getInstance().pause();
		Task pauseTask = new Task() {

			@Override
			public void execute () {
				EmergencyAlertSystemUtils.getSharedInstance().pause();
				LifecycleManager.getSharedInstance().pause();
				TermsAndConditionsUtils.getSharedInstance().pause();
			}
		};
		TaskRunner.post(pauseTask);
	}

	/**
	 * Method called in the onResume method of an activity.
	 * 
	 * @param act The activity that is being resumed
	 */
	public static void onResume (Activity act) {

		// Mirrors onPause: playback resumes at once and the same three components resume in a
		// posted task, in the order they were paused.
		PlaybackManager.getInstance().resume();

		Task resumeTask = new Task() {

			@Override
			public void execute () {
				EmergencyAlertSystemUtils.getSharedInstance().resume();
				LifecycleManager.getSharedInstance().resume();
				TermsAndConditionsUtils.getSharedInstance().resume();
			}
		};
		TaskRunner.post(resumeTask);
	}

	/**
	 * Method called in the onDestroy method of an activity.
	 * 
	 * @param act The activity that is being destroyed
	 */
	public static void onDestroy (Activity act, IDestroyListener listener) {

		// Teardown runs in one posted task; the JsonSupport check covers runs where milestones
		// were off, and the listener is notified last so its callback sees every component already
		// stopped.
		Task onDestroyTask = new Task() {

			@Override
			public void execute () {
				EmergencyAlertSystemUtils.getSharedInstance().stop();
				if (emergencyAlertHandler != null) {
					emergencyAlertHandler.stop();
				}
				if (JsonSupport.getInstance() != null) {
					JsonSupport.getInstance().stop();
				}
				LifecycleManager.getSharedInstance().stop();
				TermsAndConditionsUtils.getSharedInstance().stop();
				AppComponent.getSharedInstance().setActionListener(null);
				((ServerTimeUtilsImpl) ServiceLocator.getTimeService()).stop();
				if (listener != null)
					listener.onDestroyComplete();
			}
		};
		TaskRunner.post(onDestroyTask);
	}

	/**
	 * This methods logs out from the application.
	 * 
	 * @param act      The activity from which it is called
	 * @param listener The callback notified when the logout is complete
	 */
	public static void logout (Activity act, final ILogoutListener listener) {
		// Logout runs on a new thread so the call returns at once; the component stops are posted
		// separately, and nothing orders them against the logout callback, so the listener may
		// fire before or after they run.
		PlaybackManager.getInstance().pause();

		Thread logoutLauncher = new Thread(new Runnable() {

			@Override
			public void run () {
				LoginService.getInstance().logout(new LoginManager.LogoutListener() {

					@Override
					public void onLogoutComplete () {
						if (listener != null) {
							listener.onLogoutComplete();
						}
					}
				});
			}
		});

		logoutLauncher.start();

		Task logoutTask = new Task() {

			@Override
			public void execute () {
				EmergencyAlertSystemUtils.getSharedInstance().stop();
				LifecycleManager.getSharedInstance().stop();
				TermsAndConditionsUtils.getSharedInstance().stop();
			}
		};
		TaskRunner.post(logoutTask);
	}

	/**
	 * Does nothing when the activity has no root layout yet.
	 */
	public static void setKeepScreenOn (boolean isKeepScreenOn) {
		View rootLayout = MainActivity.getSharedInstance().getRootLayout();
		if (rootLayout != null) {
			rootLayout.setKeepScreenOn(isKeepScreenOn);
		}
	}

	/**
	 * Fullscreen on API 14 or later dims the system bars with SYSTEM_UI_FLAG_LOW_PROFILE; any
	 * other case sets SYSTEM_UI_FLAG_VISIBLE, which clears earlier flags. A missing window makes
	 * the call a no-op.
	 */
	@TargetApi(19)
	public static void setSystemUiVisibilityFlags(boolean isFullscreen) {
		Window window = MainActivity.getSharedInstance().getWindow();
		if (window != null) {
			int systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE;
			if (isFullscreen && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
				systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
			}
			window.getDecorView().setSystemUiVisibility(systemUiVisibility);
		}
	}

	/**
	 * Points the time service at the app server base URL with "/ctap/" appended, then runs the
	 * component action; on completion a posted task clears the action listener and runs
	 * completionExecutable, if given, through TaskRunner.run. Both casts rely on the types
	 * registered in onCreate.
	 */
	public static void handlePostCSDInitialization (final Task completionExecutable) {

		((ServerTimeUtilsImpl) ServiceLocator.getTimeService()).setBaseUrl(AppConfig.getSharedInstance().getAppServerBaseUrl() + "/ctap/");

		((AppComponentImpl) AppComponent.getSharedInstance()).runAction(new AppComponent.ActionCompletedListener() {

			@Override
			public void onComponentManagerActionCompleted () {

				TaskRunner.post(new Task() {

					@Override
					public void execute () {

						AppComponent.getSharedInstance().setActionListener(null);

						if (completionExecutable != null) {
							TaskRunner.run(completionExecutable);
						}
					}
				});
			}
		});
	}

	/**
	 * Compares the bytes available on the data directory with min_disk_space_required: 4 MB free
	 * is 4,194,304 < 5,242,880, so it returns true. Any exception is logged and the method reports
	 * false, treating the disk as not full.
	 */
	public static boolean isDiskSpaceFull() {
		boolean full = false;
		try {
			File path = Environment.getDataDirectory();
			StatFs stat = new StatFs(path.getPath());
			long bytesAvailable = stat.getAvailableBytes();

			if (bytesAvailable < min_disk_space_required) {
				full = true;
			}
		} catch (Exception e) {
			Log2.logException(e);
		}
		return full;
	}
}
