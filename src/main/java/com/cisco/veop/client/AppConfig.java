/*
 * Builds one process-wide configuration object from lab settings. The constructor loads the
 * settings XML resources through LabSettingsParser and applies any saved UI language. It then
 * reads each setting by a resource-string key with a default and stores the parsed result in a
 * field. initAppConfig must run before getSharedInstance returns anything but null;
 * ClientApplication.onCreate calls it before reading logLevel. Most fields are final and fixed at
 * construction, while gateway hosts and ports, the server base URL, the subtitle type and the
 * playback-notification flag have setters. Parse exceptions in the constructor are not caught, so
 * a malformed setting stops construction.
 */
package com.cisco.veop.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.support.LabSettingsParser;
import com.cisco.veop.util.Log2;

import il.co.stingtv.atv.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class AppConfig {
	public static final boolean useImmersiveMode = false;

	public final long videoSafeBackStepDuration = 10000; // 10 seconds
	public static final long MINIMUM_BUFFER_IN_MS = 10000; // 10 seconds of buffer kept behind the live point

	/**
	 * Resource ids of dictionary strings, not the text itself; resolve them through a Context or
	 * Resources before display.
	 */
	public final int DIC_PLAY_TSB_EVENT = R.string.DIC_PLAY_TSB_EVENT;
	public final int DIC_FFW_TSB_EVENT = R.string.DIC_FFW_TSB_EVENT;

	public static final String DEFAULT_DMP_JID = "dmp_0.xmpp.cisco.com";

	/**
	 * Name of the private preferences file the constructor reads; under settings_language_key it
	 * may hold a language code that becomes the resources' locale.
	 */
	public static final String SETTINGS_PREFS_NAME = "SettingsPrefsFile";
    public static final String settings_language_key = "settingsLanguageKey";

	/**
	 * Constant names are matched by Enum.valueOf against setting strings, so a setting must spell
	 * one exactly (case-sensitive) or construction throws IllegalArgumentException.
	 */
	public enum ServiceDiscoveryType { none, csds }
	public enum UserSignInType { none, token, saml }
	public enum SubtitleType { webvtt, smpte_id3 }

	public final boolean toastDemo = true; // false for off

	public final String clientAuthenticationType;
	public final String clientAuthenticationParams;
	public final boolean useDummyData;
	public final boolean useDummyDataForMissingApi;
	public final boolean useDummyDataForMedia;
	public final boolean useDummyRegistration;
	public final boolean useDummyMediaProvider;
	public final boolean useDemoData;
	public final boolean disableKeepAlive;
	public final boolean displayPKI;
	public final boolean useMilestones;
	public final int milestonesPort;
	public final boolean disableBlankingOnParentalControl;

	public final boolean homeKeyForbidden;
    public final String bootSequenceId;
	public final String bootSequences;
	public final boolean useBrandingSwitching;
	public final String dvsLangMap;

	/**
	 * These non-final fields are filled by either the csds or the settings branch of the
	 * constructor and can later be overwritten through their setters.
	 */
	private ServiceDiscoveryType serviceDiscoveryType;
	private String serviceDiscoveryParams;
	private String vgdrmHost;
	private int vgdrmPort;
	private String vgdrmEdgeHost;
	private int vgdrmEdgePort;
	private String vgdrmVodEdgeHost;
	private int vgdrmVodEdgePort;
	private String vgdrmConnectionManagerHost;
	private int vgdrmConnectionManagerPort;
	private String appServerBaseUrl;
	public final String versionCheckServerBaseUrl;

	public final UserSignInType userSignInType;
	public final String userSignInServer;
	public final String userSignInParams;
	public final boolean userSignInSSLCheck;

	public final boolean isPrimeHomeEnabled;
	public final boolean loggingToFile;
	public final Log2.LogLevel logLevel;

	private String dmpJid;

	public final String tokenGeneratorHost;
	public final int tokenGeneratorPort;
	public final String tokenGeneratorPath;
	public final boolean quirksOverrideActionUrls;
	public final String quirksDefaultUiDeviceLanguage;
	public final String appPlatform;
	public final String upmServer;
	public final String tmsOttRegistration;
	public final boolean enableEmergencyAlertSystem;
	public final int retryTimeout;
    public final int pincodeLength;
	public final long delayEndOfBootAnimation;
	/**
	 * Single shared instance; null until initAppConfig runs, and each call to initAppConfig
	 * replaces it with a freshly built object.
	 */
	private static AppConfig appConfig;
	/**
	 * False until setIgnorePlaybackNotifications changes it; nothing in this class reads it except
	 * the getter.
	 */
	private boolean mIgnorePlaybackNotifications;

	public boolean isIgnorePlaybackNotifications() {
		return mIgnorePlaybackNotifications;
	}

	public void setIgnorePlaybackNotifications(boolean mIgnorePlaybackNotifications) {
		this.mIgnorePlaybackNotifications = mIgnorePlaybackNotifications;
	}

	/**
	 * Rebuilds the configuration, rereading all settings and resources; callers still holding the
	 * old instance keep its values.
	 */
	public static void initAppConfig(ClientApplication clientApplication) {
		appConfig = new AppConfig(clientApplication);
	}
	public static AppConfig getSharedInstance() {
		return appConfig;
	}

	/**
	 * Package-private, so code outside this package obtains instances only through initAppConfig.
	 */
	AppConfig(ClientApplication clientApplication) {

		Context context = VeopApplication.getSharedInstance();
        // Every field read below depends on this state: the parser is reset, both XML resources
        // are loaded (default file first) and defaults are applied before any getStringSetting or
        // getBooleanSetting call.
        LabSettingsParser.reset();
		LabSettingsParser.loadFromXmlResource(R.xml.lab_settings_default);
		LabSettingsParser.loadFromXmlResource(R.xml.lab_settings);
		LabSettingsParser.applyDefaults();

        // Mode 0 is Context.MODE_PRIVATE. When a language was saved, the resources' configuration
        // locale is switched before the remaining resource lookups; with no saved value (null) the
        // configuration is left unchanged.
        SharedPreferences settingsPref = context.getSharedPreferences(SETTINGS_PREFS_NAME, 0);
        String language = settingsPref.getString(settings_language_key, null);
        if(language != null){
            Resources res = context.getResources();
            Configuration conf = res.getConfiguration();
            conf.locale = new Locale(language);
            res.updateConfiguration(conf, null);
        }

		// A missing setting yields "none"; any string other than "none" or "csds" throws here.
		serviceDiscoveryType = ServiceDiscoveryType.valueOf(LabSettingsParser.getStringSetting
				(context.getString(R.string.pref_name_app_service_discovery_type), ServiceDiscoveryType.none.name()));
		// With csds, all four gateway hosts get the fixed name LBSecureGW with port 0 and the app
		// server URL is fixed, so none of the drm_gw settings are read in this branch.
		if (serviceDiscoveryType == ServiceDiscoveryType.csds) {
			vgdrmHost =	"LBSecureGW";
			vgdrmPort = 0;
			vgdrmEdgeHost =	"LBSecureGW";
			vgdrmEdgePort = 0;
			vgdrmVodEdgeHost = "LBSecureGW";
			vgdrmVodEdgePort = 0;
			vgdrmConnectionManagerHost = "LBSecureGW";
			vgdrmConnectionManagerPort = 0;
			appServerBaseUrl = "https://SessionGuard";
		} else {
			// Each host or URL setting is passed through String.format with one empty-string
			// argument: a %s placeholder in the value becomes empty, e.g. "host%s" gives "host",
			// and a % that is not a valid conversion throws an IllegalFormatException. Ports
			// default to "0" and must parse as a base-10 int, or NumberFormatException escapes.
			vgdrmHost =	String.format(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_drm_gw_host), ""), "");
			vgdrmPort = Integer.parseInt(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_drm_gw_port), "0"), 10);
			vgdrmEdgeHost =	String.format(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_drm_gw_edge_host), ""), "");
			vgdrmEdgePort = Integer.parseInt(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_drm_gw_edge_port), "0"), 10);
			vgdrmVodEdgeHost = String.format(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_drm_gw_vod_edge_host), ""), "");
			vgdrmVodEdgePort = Integer.parseInt(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_drm_gw_vod_edge_port), "0"), 10);
			vgdrmConnectionManagerHost = String.format(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_drm_gw_connection_monitor_host), ""), "");
			vgdrmConnectionManagerPort = Integer.parseInt(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_drm_gw_connection_monitor_port), "0"), 10);

			// Only none can reach this branch, since the enum has two constants, so the type stays
			// none here.
			serviceDiscoveryType = ServiceDiscoveryType.none;
			appServerBaseUrl = String.format(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_app_server_base_url), ""), "");
		}

		disableKeepAlive = LabSettingsParser.getBooleanSetting(context.getString(R.string.pref_name_disable_keep_alive), false);
		useDemoData = LabSettingsParser.getBooleanSetting(context.getString(R.string.pref_name_use_demo_data), false);
		useDummyData = LabSettingsParser.getBooleanSetting(context.getString(R.string.pref_name_use_dummy_data),false);
		useDummyDataForMissingApi = LabSettingsParser.getBooleanSetting(context.getString(R.string.pref_name_use_dummy_data_for_missing_api), false);
		useDummyDataForMedia = LabSettingsParser.getBooleanSetting(context.getString(R.string.pref_name_use_dummy_data_for_media), false);
		useDummyRegistration = LabSettingsParser.getBooleanSetting(context.getString(R.string.pref_name_use_dummy_registration), false);
		useDummyMediaProvider = LabSettingsParser.getBooleanSetting(context.getString(R.string.pref_name_use_dummy_media_provider), false);
		displayPKI = LabSettingsParser.getBooleanSetting(context.getString(R.string.pref_display_PKI), false);
		useMilestones = LabSettingsParser.getBooleanSetting(context.getString(R.string.pref_name_milestones_enabled), false);
		// Defaults to 5050 when the setting is absent.
		milestonesPort = Integer.parseInt(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_milestones_port), "5050"), 10);
		disableBlankingOnParentalControl = LabSettingsParser.getBooleanSetting(context.getString(R.string.pref_name_no_blanking_on_parental_control), false);
		// Unlike the other flags here, homeKeyForbidden defaults to true when the setting is
		// missing, as does userSignInSSLCheck below.
		homeKeyForbidden = LabSettingsParser.getBooleanSetting(context.getString(R.string.pref_name_home_key_forbidden), true);
		clientAuthenticationType =	LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_app_client_authentication_type), "none");
		clientAuthenticationParams = LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_app_client_authentication_params), "");
		serviceDiscoveryParams = String.format(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_app_service_discovery_params), ""), "");
		this.versionCheckServerBaseUrl = String.format(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_version_check_server_base_url), ""), "");
		// Defaults to saml when missing; any value other than none, token or saml throws.
		userSignInType =	UserSignInType.valueOf(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_app_user_sign_in_type), UserSignInType.saml.name()));
		userSignInServer = String.format(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_app_user_sign_in_server), ""), "");
		userSignInParams = LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_app_user_sign_in_params), "");
		userSignInSSLCheck = LabSettingsParser.getBooleanSetting(context.getString(R.string.pref_name_app_user_sign_in_ssl_check), true);
		// The setting must name a Log2.LogLevel constant exactly; INFO is used when it is missing.
		logLevel = Log2.LogLevel.valueOf(
				LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_app_logging_log_level), Log2.LogLevel.INFO.name()));
		loggingToFile = LabSettingsParser.getBooleanSetting(context.getString(R.string.pref_name_app_logging_to_file), false);
		dmpJid = LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_app_dmp_jid), DEFAULT_DMP_JID);
		isPrimeHomeEnabled = LabSettingsParser.getBooleanSetting(context.getString(R.string.pref_name_app_enable_prime_home), false);
		tokenGeneratorHost = String.format(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_token_generator_host), ""), "");
		tokenGeneratorPort = Integer.parseInt(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_token_generator_port), "0"), 10);
		tokenGeneratorPath =	LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_token_generator_path), "/tokenGen/activation");
		// These three settings are looked up by literal key strings rather than by resource-string
		// names.
		quirksOverrideActionUrls = LabSettingsParser.getBooleanSetting("pref_app_quirks_override_action_urls", false);
		// The default is the three-letter ISO 639-2 code of the default locale, e.g. "eng" for
		// English.
		quirksDefaultUiDeviceLanguage = LabSettingsParser.getStringSetting("pref_app_quirks_default_ui_device_language", Locale.getDefault().getISO3Language());
		appPlatform = LabSettingsParser.getStringSetting("pref_app_platform", "androidTV");
		this.upmServer = String.format(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_app_upm_server), ""), "");
		tmsOttRegistration = LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_tms_ott_registration), "");
		enableEmergencyAlertSystem = LabSettingsParser.getBooleanSetting(context.getString(R.string.pref_name_app_enable_emergency_alert_system), false);
		// Integer.parseInt without a radix parses base 10; retryTimeout defaults to 5 and
		// pincodeLength to 4.
		retryTimeout = Integer.parseInt(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_app_error_retries_management), "5"));
        pincodeLength = Integer.parseInt(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_pincode_length), "4"));
        bootSequenceId =  LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_app_boot_sequenceId), "");
        // Reads the raw boot_sequences resource into a string, sizing the buffer from available()
        // and decoding with the platform default charset. On IOException the error is logged and
        // bootSequences stays empty rather than failing construction.
        String bootSeq = "";
        try {
			InputStream stream = context.getResources().openRawResource(R.raw.boot_sequences);
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
			bootSeq = new String(buffer);
		} catch (IOException e) {
            Log2.logException(e);
        }
        bootSequences = bootSeq;

		// The setting is in whole seconds and stored in milliseconds: "3" gives 3000, and the
		// default "0" gives 0.
		delayEndOfBootAnimation  = Long.parseLong(LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_app_end_boot_animation_duration), "0")) * 1000;
		useBrandingSwitching = LabSettingsParser.getBooleanSetting(context.getString(R.string.pref_name_use_branding_switching), false);
		// Defaults to null, not an empty string, when the setting is absent, so readers must check
		// for null.
		dvsLangMap = LabSettingsParser.getStringSetting(context.getString(R.string.pref_name_dvs_lang_map), null);
		// subtitleType is declared near the end of the class; it defaults to smpte_id3, and any
		// name other than webvtt or smpte_id3 throws.
		subtitleType = SubtitleType.valueOf(LabSettingsParser.getStringSetting(
				context.getString(R.string.pref_name_app_subtitle_type), SubtitleType.smpte_id3.name()));
	}

	/**
	 * These setters replace the gateway values chosen at construction without validation; each
	 * getter returns the latest value set, or the constructor's choice if none was set.
	 */
	public void setVgdrmPort(int vgdrmPort) {
		this.vgdrmPort = vgdrmPort;
	}
	public int getVgdrmPort() {
		return this.vgdrmPort;
	}
	public void setVgdrmEdgePort(int vgdrmEdgePort) {
		this.vgdrmEdgePort = vgdrmEdgePort;
	}
	public int getVgdrmEdgePort() {
		return this.vgdrmEdgePort;
	}
	public void setVgdrmConnectionManagerPort(int vgdrmConnectionManagerPort) {
		this.vgdrmConnectionManagerPort = vgdrmConnectionManagerPort;
	}
	public int getVgdrmConnectionManagerPort() {
		return this.vgdrmConnectionManagerPort;
	}
	public void setVgdrmVodEdgePort(int vgdrmVodEdgePort) {
		this.vgdrmVodEdgePort = vgdrmVodEdgePort;
	}
	public int getVgdrmVodEdgePort() {
		return this.vgdrmVodEdgePort;
	}
	public void setVgdrmHost(String vgdrmHost) {
		this.vgdrmHost = vgdrmHost;
	}
	public String getVgdrmHost() {
		return this.vgdrmHost;
	}
	public void setVgdrmEdgeHost(String vgdrmEdgeHost) {
		this.vgdrmEdgeHost = vgdrmEdgeHost;
	}
	public String getVgdrmEdgeHost() {
		return this.vgdrmEdgeHost;
	}
	public void setVgdrmVodEdgeHost(String vgdrmVodEdgeHost) {
		this.vgdrmVodEdgeHost = vgdrmVodEdgeHost;
	}
	public String getVgdrmVodEdgeHost() {
		return this.vgdrmVodEdgeHost;
	}
	public void setVgdrmConnectionManagerHost(String vgdrmConnectionManagerHost) {
		this.vgdrmConnectionManagerHost = vgdrmConnectionManagerHost;
	}
	public String getVgdrmConnectionManagerHost() {
		return this.vgdrmConnectionManagerHost;
	}
	/**
	 * Returns the discovery params as formatted in the constructor; no setter exists, so the value
	 * is fixed after construction.
	 */
	public String getserviceDiscoveryParams() {
		return this.serviceDiscoveryParams;
	}
	/**
	 * Replaces the base URL read or fixed at construction; ClientApplication.onCreate reads it
	 * once for the file logger, so a later change does not reach that listener.
	 */
	public void setAppServerBaseUrl(String appServerBaseUrl) {
		this.appServerBaseUrl = appServerBaseUrl;
	}
	public ServiceDiscoveryType getServiceDiscoveryType() {
		return this.serviceDiscoveryType;
	}
	public String getAppServerBaseUrl() {
		return this.appServerBaseUrl;
	}
	public String getversionCheckServerBaseUrl() {
		return this.versionCheckServerBaseUrl;
	}

	public SubtitleType getSubtitleType() {
		return subtitleType;
	}

	/**
	 * Overrides the subtitle type parsed from settings.
	 */
	public void setSubtitleType(SubtitleType subtitleType) {
		this.subtitleType = subtitleType;
	}

	private SubtitleType subtitleType;

	/**
	 * Returns the settings value, or DEFAULT_DMP_JID when the setting was absent.
	 */
	public String getDmpJid() {
		return this.dmpJid;
	}
}
