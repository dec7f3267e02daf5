/*
 * Preference screen whose headers come from an XML resource. Choosing a header opens one of the
 * three nested fragments, each of which only calls the platform onCreate. isValidFragment admits
 * exactly those three class names, so the activity refuses to create any other fragment name it is
 * given.
 */
package com.cisco.veop.client;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;

import il.co.stingtv.atv.R;

import java.util.List;

public class SettingsActivity extends PreferenceActivity {
  @SuppressLint("CommitPrefEdits")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public void onBuildHeaders(List<Header> target) {
    loadHeadersFromResource(R.xml.preference_headers, target);
  }
  
  @Override
  protected boolean isValidFragment(String fragmentName) {
    // Compares fully qualified class names. A null fragmentName gives false, because equals is
    // called on the constant side.
    return VGDrmSettingsFragment.class.getName().equals(fragmentName)
        || SdkSettingsFragment.class.getName().equals(fragmentName)
        || AppSettingsFragment.class.getName().equals(fragmentName);
  }

  public static class VGDrmSettingsFragment extends PreferenceFragment 
  {
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
    }
  }

  public static class SdkSettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
    }
  }

  public static class AppSettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
    }
  }  
}
