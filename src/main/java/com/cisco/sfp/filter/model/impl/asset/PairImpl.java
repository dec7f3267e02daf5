/*
 * Key and value pair whose two strings each come either from a set string or from an Android
 * string resource. Each getter prefers the explicit string, then resolves the resource when a
 * Context and a non-zero id are both present, and otherwise returns null.
 */
package com.cisco.sfp.filter.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.filter.model.api.asset.Pair;

/**
 * Pair implementation.
 */
public class PairImpl
	implements Pair {

	protected String key;
	protected int keyResId;

	protected String value;
	protected int valueResId;

	/**
	 * Shared by both getters; setKeyResId and setValueResId each overwrite it, so the last Context
	 * passed is used for both.
	 */
	protected transient Context context;

	@Override
	public String getKey() {
		// This local hides the value field inside getKey, which is harmless here because the field
		// is not read.
		String value;
		if (key != null) {
			value = key;
		} else {
			// Id 0 counts as no resource, so a set Context alone returns null.
			if (context != null && keyResId != 0) {
				value = context.getString(keyResId);
			} else {
				value = null;
			}
		}
		return value;
	}

	public void setKeyResId(Context context, int keyResId) {
		this.context = context;
		this.keyResId = keyResId;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getValue() {
		String value;
		// this.value is needed because the local variable named value shadows the field.
		if (this.value != null) {
			value = this.value;
		} else {
			if (context != null && valueResId != 0) {
				value = context.getString(valueResId);
			} else {
				value = null;
			}
		}
		return value;
	}

	/**
	 * Replaces the Context that getKey uses as well.
	 */
	public void setValueResId(Context context, int valueResId) {
		this.context = context;
		this.valueResId = valueResId;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
