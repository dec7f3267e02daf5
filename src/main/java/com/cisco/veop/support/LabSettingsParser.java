package com.cisco.veop.support;

import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.util.Log2;
import com.cisco.veop.sdk.util.SettingsBase;

import java.io.IOException;
import java.util.Map.Entry;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parse settings from resource.
 */
public class LabSettingsParser extends SettingsBase {

  /**
   * Loads settings from provided resource id
   *
   * @param resId resource id
   * @return If setting read successfully returns {{true}}
   *         On failure returns {{false}}
   */
  public static boolean loadFromXmlResource(int resId) {

    // Stays false when the resource has no parser.
    boolean ret = false;

    XmlResourceParser parser =
        VeopApplication.getSharedInstance().getResources().getXml(resId);

    if (parser != null) {
      ret = parseXml(parser);
    } else {
      Log2.debug("parseLabSettings", "no xml resource found for " + resId);
    }

    return ret;
  }

  /**
   * Parses an xml file which is similar to android preference xml
   * Ex:
   *    <map title="preference_title_lab_settings">
   *      <bool name="is_simulator">true</bool>
   *      <bool name="freeze_mode">false</bool>
   *    </map>
   * @param parser XML parser
   * @return {{true}} if parse was successful {{false}} otherwise
   */
  protected static boolean parseXml(XmlPullParser parser) {
    boolean success =false;
    try {
      String type = "";
      String name = "";
      String value = "";
      int event = parser.getEventType();
      // START_TAG records the element type and its name attribute, TEXT records the value, and
      // END_TAG stores the entry and clears all three.
      while ( event != XmlPullParser.END_DOCUMENT ) {
        switch ( event ) {
        case XmlPullParser.START_TAG:
            type = parser.getName();
            // Iterate for "name" attribute value
            for (int i = 0; i < parser.getAttributeCount(); i++) {
              if ("name".equals(parser.getAttributeName(i))) {
                name = parser.getAttributeValue(i);
                break;
              }
            }
            break;

        case XmlPullParser.TEXT:
            value = parser.getText();
            break;

        case XmlPullParser.END_TAG:
            // Elements without a name, such as the enclosing map, are never stored.
            if (!TextUtils.isEmpty(name)) {
              // A bool or int with empty text is skipped, but a string is stored even when its
              // value is empty. Boolean.valueOf yields false for any text other than "true",
              // ignoring case.
              if (!TextUtils.isEmpty(value) && "bool".equals(type)) {
                booleanSettings.put(name, Boolean.valueOf(value));
              } else if ((!TextUtils.isEmpty(value)) && "int".equals(type)) {
                // Non-numeric text throws NumberFormatException, which these catch blocks do not
                // handle.
                intSettings.put(name, Integer.valueOf(value, 10));
              } else if ("string".equals(type)) {
                stringSettings.put(name, value);
              }
            }
            type = "";
            name = "";
            value = "";
            break;

        default:
            break;
        }

        //get to the next tag
        //this will throw IOException and XmlPullParserException
        event = parser.next();
      }

      // True only after END_DOCUMENT is reached; entries stored before a parse exception remain in
      // the maps.
      success = true;

    } catch (XmlPullParserException e) {
      Log2.logException(e);
    } catch (IOException e) {
      Log2.logException(e);
    }
    return success;
  }

  /**
   * Applies default setting values from resource
   * to shared preference, only if they are not already set.
   */
  public static void applyDefaults() {

      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VeopApplication.getSharedInstance());
      SharedPreferences.Editor editor = prefs.edit();

      for (Entry<String, Boolean> entry : booleanSettings.entrySet()) {
        String key = entry.getKey();
        Boolean value = entry.getValue();
        // A value already in the preferences always wins; defaults only fill keys that are
        // missing.
        if (!prefs.contains(key)) {
          editor.putBoolean(key, value);
        }
      }

      for (Entry<String, Integer> entry : intSettings.entrySet()) {
        String key = entry.getKey();
        Integer value = entry.getValue();
        if (!prefs.contains(key)) {
          editor.putInt(key, value);
        }
      }

      for (Entry<String, String> entry : stringSettings.entrySet()) {
        String key = entry.getKey();
        String value = entry.getValue();
        if (!prefs.contains(key)) {
          editor.putString(key, value);
        }
      }
      // One synchronous commit writes all missing defaults together.
      editor.commit();
  }

  /**
   * Get boolean setting value of specified key
   * If setting is not found returns default value.
   *
   * @param key lookup key
   * @param defaultValue default value
   * @return boolean setting value
   */
  public static boolean getBooleanSetting(String key, boolean defaultValue) {
    // Falls back to defaultValue when the lookup returns null.
    Boolean value = getSetting(key, defaultValue);
    return (value != null) ? value : defaultValue;
  }

  /**
   * Gets string setting value of specified key
   *
   * @param key lookup key
   * @param defaultValue default value
   * @return string setting value
   */
  public static String getStringSetting(String key, String defaultValue) {
    String value = getSetting(key, defaultValue);
    return (value != null) ? value : defaultValue;
  }
}
