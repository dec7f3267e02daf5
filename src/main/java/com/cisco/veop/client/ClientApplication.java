package com.cisco.veop.client;

import android.content.Context;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.core.environment.AppEnvironment;
import com.cisco.veop.core.logging.FileLogListener;
import com.cisco.veop.util.Log2;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Sub-class of {@link VeopApplication}, which in turn extends {@link android.app.Application}.
 * 
 *  Right now this class does very little except to set up the logging framework
 *  and ensure that the thread priority is sufficiently high.
 */
public class ClientApplication extends VeopApplication {

    /// PUBLIC INTERFACE

    /** Constructor: called before {@link #onCreate()}.
     *  Note that we do not perform any work here because the
     *  {@link android.content.Context} isn't set up yet.
     */
    public ClientApplication() {
        // Set here so getSharedInstance works during onCreate, before Context-dependent work
        // starts.
        super();
        mSharedInstance = this;
    }

    /** Overridden from {@link android.app.Application}. */
    @Override
    public void onCreate() {
        super.onCreate();
        // Ensure that we have high thread priority
        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

		// A stored build revision that is missing or differs from the installed versionName
		// triggers a preference reset. This runs before AppConfig is built, so the config reads
		// the preferences after any reset.
		if (!ClientConfigurationUtils.verifyConfigurationValueWithPreferences("build_info", "build-revision")) {
			resetVeopPreferences(VeopApplication.getSharedInstance());
		}

		// We can only set up Log2 once mSharedInstance is set, which happens in the
    	// constructor.
		AppConfig.initAppConfig(this);
		// Until this line Log2 runs at its own default level.
		Log2.setLevel(AppConfig.getSharedInstance().logLevel);
		if (AppConfig.getSharedInstance().loggingToFile) {
			String strFileLogPath = VeopApplication.getSharedInstance().getVeopFilesPath() + File.separator + "ve_logs";
			FileLogListener objFileLogListener = new FileLogListener("FileLogger", strFileLogPath);
			objFileLogListener.setAppServerUrl(AppConfig.getSharedInstance().getAppServerBaseUrl() + "/");
			objFileLogListener.setOsName(AppEnvironment.getInstance().getOsName());
			objFileLogListener.setDeviceCategory(AppEnvironment.getInstance().getDeviceCategory());
			Log2.setUserId(AppEnvironment.getInstance().getUserId());
			Log2.addListener(objFileLogListener);
		}
	}

	@Override
	public void onTerminate() {
		// Listeners are closed before the superclass tears down. Android does not call onTerminate
		// on production devices.
		Log2.closeListeners();
		super.onTerminate();
	}

	@Override
	public void loadVeopPreferences(Context context) {
		super.loadVeopPreferences(context);
		// Stores the current build revision after preferences load, so the next launch's
		// verification passes.
		ClientConfigurationUtils.writeConfigurationValueToPreferences("build_info", "build-revision");
	}

	@Override
	protected List<String> getSupportedLanguagesList(Context context) {
		String pkgName = "il.co.stingtv.atv";
		if (pkgName.contains("stingtv")) {
			// Lists both "iw" and "he", so either form of the Hebrew language code is accepted.
			return Arrays.asList("en", "iw", "he");
		} else {
			return super.getSupportedLanguagesList(context);
		}
	}
}
