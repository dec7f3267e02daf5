/*
 * Text link asset whose main text and additional text each come either from a set string or from
 * an Android string resource, plus a progress value stored as given. Each text getter prefers the
 * explicit string, then the resource when a Context and a non-zero id are both present, and
 * otherwise returns null.
 */
package com.cisco.sfp.filter.model.impl.asset;

import android.content.Context;

import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.filter.model.api.asset.TextLinkAsset;

/**
 * TextLinkAsset implementation.
 */
public class TextLinkAssetImpl
	extends AssetImpl
	implements TextLinkAsset {

	protected String additionalText;
	protected int additionalTextResId;

	/**
	 * Stored and returned by reference; null until set.
	 */
	protected Progress progress;
	protected String text;
	protected int textResId;

	/**
	 * Shared by both text getters; each ResId setter overwrites it. Being transient, it is skipped
	 * by Java serialization.
	 */
	protected transient Context context;

	public TextLinkAssetImpl() {
	}

	@Override
	public String getAdditionalText() {
		String value;
		if (additionalText != null) {
			value = additionalText;
		} else {
			// Id 0 means no resource, so the result is null even when a Context is set.
			if (context != null && additionalTextResId != 0) {
				value = context.getString(additionalTextResId);
			} else {
				value = null;
			}
		}
		return value;
	}

	/**
	 * Also replaces the Context used by getText.
	 */
	public void setAdditionalTextResId(Context context, int additionalTextResId) {
		this.context = context;
		this.additionalTextResId = additionalTextResId;
	}

	public void setAdditionalText(String additionalText) {
		this.additionalText = additionalText;
	}

	@Override
	public Progress getProgress() {
		return progress;
	}

	public void setProgress(Progress progress) {
		this.progress = progress;
	}

	@Override
	public String getText() {
		String value;
		if (text != null) {
			value = text;
		} else {
			if (context != null && textResId != 0) {
				value = context.getString(textResId);
			} else {
				value = null;
			}
		}
		return value;
	}

	/**
	 * Also replaces the Context used by getAdditionalText.
	 */
	public void setTextResId(Context context, int textResId) {
		this.context = context;
		this.textResId = textResId;
	}

	public void setText(String text) {
		this.text = text;
	}

}
