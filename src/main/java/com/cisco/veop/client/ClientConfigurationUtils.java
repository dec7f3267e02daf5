/*
 * Keeps one build-info value, the package versionName, mirrored in default shared preferences so a
 * later run can tell whether it changed. ClientApplication writes it while loading preferences and
 * resets its preferences in onCreate when verification fails. readConfigurationResource supplies
 * the value, and both the write and verify methods derive the same preference key from it.
 */
package com.cisco.veop.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.util.Log2;

import java.util.HashMap;
import java.util.Map;

public class ClientConfigurationUtils {

    /// PUBLIC INTERFACE

	public static Map<String, String> readConfigurationResource(String strResource) {
		HashMap<String, String> objResourceEntries = new HashMap<String, String>();
		Exception objException = null;

		// Only "build_info" is known, giving a single entry "build-revision" holding the package
		// versionName; any other name, or a failed package lookup, ends in the rethrow below.
		if ("build_info".equals(strResource)) {
			try {
				// Versions
				String strPackageName = VeopApplication.getSharedInstance().getPackageName();
				String strPackageVersion =
					VeopApplication.getSharedInstance().getPackageManager().getPackageInfo(strPackageName, 0).versionName;
				objResourceEntries.put("build-revision", strPackageVersion);
			}
			catch (Exception objThrown) {
				objException = objThrown;
			}
		} else {
			objException = new Exception("readConfigurationResource unknown resource " + strResource);
		}

		if (objException != null) {
			// Rethrows the stored exception unchanged, checked ones included, without declaring
			// them.
			throw sneakyThrow(objException);
		}
		return (objResourceEntries);
	}

	@SuppressLint("CommitPrefEdits")
	public static void writeConfigurationValueToPreferences(String strResourceFile, String strResourceKey) {
		if (TextUtils.isEmpty(strResourceFile) == false && TextUtils.isEmpty(strResourceKey) == false) {
			try {
				String strValue = readConfigurationResource(strResourceFile).get(strResourceKey);
				if (strValue != null) {
					Context objContext = VeopApplication.getSharedInstance();
					String strPreferenceKey = "pref_" + strResourceFile + "_" + strResourceKey + "_" + objContext.getPackageName();
					// Example: file build_info, key build-revision and package a.b give
					// pref_build_info_build-revision_a.b, then each non-alphanumeric character
					// becomes an underscore, giving pref_build_info_build_revision_a_b. The verify
					// method must build the key the same way.
					strPreferenceKey = strPreferenceKey.replaceAll("[^A-Za-z0-9]", "_");
					SharedPreferences objPreference = PreferenceManager.getDefaultSharedPreferences(objContext);
					SharedPreferences.Editor objEditor = objPreference.edit();
					objEditor.putString(strPreferenceKey, strValue);
					// commit writes synchronously, so the value is stored before this method
					// returns.
					objEditor.commit();
				}
			} catch (Exception objException) {
				// Any exception, such as an unknown resource name, is logged and swallowed, and
				// nothing is written.
				Log2.logException(objException);
			}
		}
	}
	
	public static boolean verifyConfigurationValueWithPreferences(String strResourceFile, String strResourceKey) {
		boolean bVerified = false;
		if (TextUtils.isEmpty(strResourceFile) == false && TextUtils.isEmpty(strResourceKey) == false) {
			try {
				String strValue = readConfigurationResource(strResourceFile).get(strResourceKey);
				// A null versionName counts as unverified.
				if (strValue == null) {
					return (false);
				}
				Context objContext = VeopApplication.getSharedInstance();
				String strPreferenceKey = "pref_" + strResourceFile + "_" + strResourceKey + "_" + objContext.getPackageName();
				strPreferenceKey = strPreferenceKey.replaceAll("[^A-Za-z0-9]", "_");
				SharedPreferences objPreference = PreferenceManager.getDefaultSharedPreferences(objContext);
				// With no stored value this is null, which never equals the non-null strValue, so
				// a first run verifies as false.
				String strPreferenceValue = objPreference.getString(strPreferenceKey, null);
				bVerified = TextUtils.equals(strValue, strPreferenceValue);
			} catch (Exception objException) {
				// On any exception bVerified stays false.
				Log2.logException(objException);
			}
		}
		return (bVerified);
	}

	// Rethrows the given exception unchanged, even if it is a checked one.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
