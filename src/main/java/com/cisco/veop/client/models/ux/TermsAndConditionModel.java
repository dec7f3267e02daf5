/*
 * Builds a terms-and-conditions label model with three parts: a heading line, a list of selectable
 * option assets, and a message text fetched asynchronously from a URI. The screen-data constructor
 * scans the menu items named termsAndConditions and settingsList. It takes the text URI from the
 * first, and the heading and option events from the second. Fetched text is parsed as HTML into
 * mTncMsg and the change listener, if set, is notified. execute runs the validate action of the
 * option at a given index.
 */
package com.cisco.veop.client.models.ux;

import android.text.Html;
import android.text.TextUtils;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.kv3.model.Kv3SelectableAsset;
import com.cisco.sfp.common.kv3.model.Kv3TermsAndConditionsAsset;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.hub.kv2.model.impl.Kv2LabelAssetImpl;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.manager.ResponseCache;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.platform.model.MenuData;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.client.controllers.UxAssetController;
import com.cisco.veop.util.ListJoiner;
import com.cisco.veop.util.Log2;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TermsAndConditionModel extends Kv2LabelAssetImpl {
	/**
	 * Option assets shown as a list: one label-only entry from the string constructor, or one
	 * entry per event from the screen-data constructor.
	 */
	TemplateList.AbstractTemplateList<Asset> tncOptions;
	/**
	 * Stays null until a fetch succeeds; it is written from the response callback.
	 */
	public CharSequence mTncMsg;
	private String mMsgUri;
	private IChangeListener listener;

	public interface IChangeListener {
		void onChange();

	}

	/**
	 * The link text is stored as the URI, but nothing is fetched until
	 * prepareTermsAndConditionsText is called.
	 */
	public TermsAndConditionModel(String lineTitle, String linkText,
			String tnmConditionsString) {
		this.tncOptions = new TemplateList.TemplateListImpl<Asset>();

		mMsgUri = linkText;
		setLine(lineTitle);

		this.tncOptions.items.add(new Asset(tnmConditionsString));
	}

	public TermsAndConditionModel(ScreenData screenData) {
		tncOptions = new TemplateList.TemplateListImpl<Asset>();
		// With null screen data the model stays empty, with no line, no URI and no options.
		if (screenData != null) {
			MenuData menuData = (MenuData) screenData.data
					.get(DataKey.MENU);
			MenuItem2 tncItem = null;
			MenuItem2 infoItem = null;
			// Names are matched ignoring case; if several items share a name, the last match wins.
			for (MenuItem2 menuItem : menuData.items) {
				if (menuItem.getName().equalsIgnoreCase(
						"termsAndConditions")) {
					tncItem = menuItem;
				} else if (menuItem.getName().equalsIgnoreCase(
						"settingsList")) {
					infoItem = menuItem;
				}
			}
			if (tncItem != null) {

				if (tncItem.extendedParams
						.containsKey("UX_MENU_ITEM_EXTENDED_PARAMS_VALUE")) {
					String value = (String) tncItem.extendedParams
							.get("UX_MENU_ITEM_EXTENDED_PARAMS_VALUE");
					mMsgUri = value;

					// The fetch starts during construction, so the listener is notified only if
					// setListener has run by the time the response arrives.
					if (!TextUtils.isEmpty(mMsgUri)) {
						setTnCText(value);
					}

				}
			}
			if (infoItem != null) {
				String header = infoItem.getLabel();
				setLine(header);
				List<DmEvent> events = (List<DmEvent>) infoItem.extendedParams
						.get("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS");
				for (DmEvent event : events) {
					tncOptions.items.add(new Asset(event));

				}
			}
		}
	}

	/**
	 * Re-issues the fetch for the stored URI; it does nothing when the URI is null or empty.
	 */
	public void prepareTermsAndConditionsText() {
		if (!TextUtils.isEmpty(mMsgUri)) {
			setTnCText(mMsgUri);
		}
	}

	public TemplateList.AbstractTemplateList<Asset> getTncOptions() {
		return tncOptions;
	}
	
	public void setListener(IChangeListener listener){
		this.listener = listener;
	}

	/**
	 * Returns true only when the option at focusIndex has a validate action and that action's
	 * execute reports true.
	 */
	public boolean execute(int focusIndex) {
		Asset asset = getTncOptions().get(focusIndex);
		Action action = asset.getAction(ActionInput.VALIDATE);
		if (action != null) {
			return action.execute(ActionInput.VALIDATE, null);
		} else {
			return false;
		}
	}

	/**
	 * Loads uri through the shared response cache over the SDK connection, asking for UTF-8 plain
	 * text. A read error is routed to the failure handler, which only logs, so mTncMsg keeps its
	 * previous value.
	 */
	private void setTnCText(String uri) {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Content-Type", "application/json");
		headers.put("Accept", "text/plain; charset=utf-8");
		ResponseCache.Request request = ResponseCache.Request.create(uri, headers);
		ResponseCache.getInstance().load(request, ResponseCache.ConnectionType.SDK,
				new ResponseCache.ResponseListener() {
					@Override
					public void onConnectionComplete(ResponseCache.Request request,
							InputStream in) {

						try {
							String tncMainText = ListJoiner.readText(in);
							if (tncMainText != null) {
								mTncMsg = Html.fromHtml(tncMainText);
								if (listener != null)
								listener.onChange();
							}
						} catch (IOException e) {
							onConnectionFailed(request, e);
						}
					}

					@Override
					public void onConnectionFailed(ResponseCache.Request request,
							IOException exception) {
						Log2.logException(exception);
					}
				});
	}

	/**
	 * Option entry that is both selectable and a terms asset; its title is its label line.
	 */
	class Asset extends Kv2LabelAssetImpl implements Kv3SelectableAsset,
			Kv3TermsAndConditionsAsset {

		/**
		 * Takes the title and the "selected" flag from the event, then lets a UxAssetController
		 * fill this asset's actions from it; execute's validate action comes from these.
		 */
		Asset(DmEvent event) {
			setLine(event.getTitle());
			setSelected((Boolean) event.extendedParams.get("selected"));

			UxAssetController assetController = new UxAssetController(null,
					event);
			assetController.fillActions(actions);

		}

		Asset(String label) {
			setLine(label);
		}

		public String getTitle() {
			return getLine();
		}
	}

	public CharSequence getTncMessage() {
		return mTncMsg;
	}

	public String getTncUri() {
		return mMsgUri;
	}




}
