/*
 * Renders the action menu screen and writes its visible state as a JSON milestone object. The
 * state comes from the template's controller, which gives the focused item, asset and popup, and
 * from the model's list of items. onModelChange posts a task that refreshes the template model and
 * reapplies the default locator. dispatchKeyEvent and onModelDirty share
 * mIsKeyHandleByTemplateOnly: while a back key pressed with the popup open is being dispatched,
 * model-dirty notifications do not reach the superclass.
 */
package com.cisco.veop.client.views.actionmenu;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;

import com.cisco.sfp.actionmenu.kv2.model.api.Kv2SelectableLabelAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2CharAssetImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2MessageItemImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2RelatedAssetImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2RelatedSixteenByNineAssetImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2RelatedTwoByThreeAssetImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2UxModelImpl;
import com.cisco.sfp.actionmenu.kv3.Kv3ActionMenuViewGroup;
import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuController;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control2.Locator;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.veop.core.json.JsonSupport;
import com.cisco.veop.core.json.JsonSupport.JsonException;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.client.branding.ScreenType;
import com.cisco.veop.client.controllers.UxAssetController;
import com.cisco.veop.client.models.actionmenu.MenuCategory_Actions;
import com.cisco.veop.client.models.actionmenu.MenuCategory_Actions.PopupItem;
import com.cisco.veop.client.models.actionmenu.MenuCategory_PinCode;
import com.cisco.veop.client.models.ux.ActionMenuModel;
import com.cisco.veop.client.widgets.ClientContentView;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActionMenuContentView extends ClientContentView<ActionMenuModel> {

	private final static String LOG_TAG = "ActionMenuV3ContentView";

	public ActionMenuContentView(Context context) {
		super(context, ScreenType.ACTIONMENU);
	}

	/**
	 * Assumes mTemplate is a Kv3ActionMenuViewGroup; the cast fails for any other template type.
	 */
	public boolean isPopupVisible() {
		return ((Kv3ActionMenuViewGroup) mTemplate).getController().isPopupVisible();
	}

	@Override
	public void enumerateContentViewMilestones(JsonGenerator jsonGen, Rect visibleArea) throws JsonException {
		JsonSupport jSon = JsonSupport.getInstance();
		try {
			// With no JsonSupport instance, nothing is written at all, not even an empty object.
			if (jSon != null) {
				jsonGen.writeStartObject();
				// Without a model, the object holds only number_of_nodes set to -1 (see the else
				// branch at the end).
				if (mModel != null) {
					Kv3ActionMenuController controller = ((Kv3ActionMenuViewGroup) mTemplate).getController();
					// focusedCategory is dereferenced further down without a null check, so a
					// focused item is required here.
					Kv2UxItem focusedCategory = (Kv2UxItem) controller.getFocusedItem();
					Kv2UxAsset asset = (Kv2UxAsset) controller.getFocusedAsset();
					// The type of the focused asset decides which focused_asset fields appear. For
					// a selectable label, isSelected is written only when it is non-null and true,
					// as the string "true".
					if (asset instanceof Kv2SelectableLabelAsset) {
						jsonGen.writeStringField("focused_asset", ((Kv2SelectableLabelAsset) asset).getLine());

						if (((Kv2SelectableLabelAsset) asset).isSelected() != null
								&& ((Kv2SelectableLabelAsset) asset).isSelected())
							jsonGen.writeStringField("isSelected",
									String.format("%s", ((Kv2SelectableLabelAsset) asset).isSelected()));
					} else if (asset instanceof Kv2RelatedAssetImpl) {
						jsonGen.writeStringField("focused_asset", ((Kv2RelatedAssetImpl) asset).getTitle());
						// Takes the third entry of the first time row, so that row needs at least
						// three columns.
						jsonGen.writeStringField("focused_asset_time", ((Kv2RelatedAssetImpl) asset).getTime()[0][2]);
						if (asset instanceof Kv2RelatedTwoByThreeAssetImpl) {
							jsonGen.writeStringField("focused_asset_container",
									((Kv2RelatedTwoByThreeAssetImpl) asset).getAssetContainer());
						} else if (asset instanceof Kv2RelatedSixteenByNineAssetImpl) {
							jsonGen.writeStringField("focused_asset_container",
									((Kv2RelatedSixteenByNineAssetImpl) asset).getAssetContainer());
						}
						// The OK action label is the first action's label, an empty string when
						// the list is empty, and omitted when the validate action is not a
						// UxAssetController.
						Action action = asset.getAction(ActionInput.VALIDATE);
						if (action instanceof UxAssetController) {
							if (!((UxAssetController) action).getActions().isEmpty()) {
								jsonGen.writeStringField("focused_asset_ok_action",
										((UxAssetController) action).getActions().get(0).getLabel());
							} else {
								jsonGen.writeStringField("focused_asset_ok_action", "");
							}
						}
					}

					Kv2UxModelImpl model = mModel.getTemplateModel();
					jsonGen.writeNumberField("number_of_nodes", model.getCount());

					// An item with no category is reported as "current_event", the same
					// substitution used in section_list below.
					if (focusedCategory.getCategory() != null)
						jsonGen.writeStringField("section_selected", focusedCategory.getCategory());
					else
						jsonGen.writeStringField("section_selected", "current_event");

					jsonGen.writeArrayFieldStart("section_list");

					// Null items are skipped, so section_list can be shorter than number_of_nodes:
					// with 3 nodes and one null, it has 2 entries.
					for (int i = 0; i < model.getCount(); i++) {
						if (model.get(i) != null) {
							if (model.get(i).getCategory() == null) {
								jsonGen.writeString("current_event");
							} else
								jsonGen.writeString(model.get(i).getCategory());
						}
					}

					jsonGen.writeEndArray();

					// A second pass over the same items adds type-specific fields: pin code,
					// action list and popup, or message.
					for (int index = 0; index < model.getCount(); index++) {
						Kv2UxItemImpl item = (Kv2UxItemImpl) model.get(index);
						if (item instanceof MenuCategory_PinCode) {
							MenuCategory_PinCode  pin = (MenuCategory_PinCode) item;
							jsonGen.writeStringField("pincode_message", pin.getLine());
							jsonGen.writeObjectFieldStart("pincode");

							jsonGen.writeStringField("pinValue", pin.getPinValue());
							// selectedChar is written only while the focused asset is a character
							// asset.
							if(asset instanceof Kv2CharAssetImpl){
							    jsonGen.writeStringField("selectedChar", ((Kv2CharAssetImpl)asset).getCharacter());
							}
							jsonGen.writeEndObject();
						} else if (item instanceof MenuCategory_Actions) {
							MenuCategory_Actions category = (MenuCategory_Actions) item;
							// An actions category with no entries writes neither action_list nor
							// any popup fields.
							if (category.getCount() > 0) {
								jsonGen.writeArrayFieldStart("action_list");
								for (int i = 0; i < category.getCount(); i++) {
									jsonGen.writeString(category.get(i).getLine());
								}
								jsonGen.writeEndArray();

								jsonGen.writeBooleanField("popup_displayed", isPopupVisible());

								if (isPopupVisible()) {
									jsonGen.writeFieldName("popup");
									jsonGen.writeStartObject();
									// Each popup entry is cast to PopupItem below, so the
									// controller's sub-action list must hold only PopupItem
									// instances.
									TemplateList<com.cisco.sfp.common.kv2.model.api.Kv2UxItem> popups = ((Kv3ActionMenuViewGroup) mTemplate)
											.getController().getFocusedSubActionList();

									jsonGen.writeArrayFieldStart("item_list");
									List<String> list = new ArrayList<String>();
									for (int i = 0; i < popups.getCount(); i++) {
										PopupItem item1 = (PopupItem) popups.get(i);
										String categoryPop = item1.getCategory();
										jsonGen.writeString(categoryPop);
										// Entries with a non-empty selected icon are collected for
										// item_list_selected. For popups A, B and C where only B
										// has the icon, item_list is [A,B,C] and
										// item_list_selected is [B].
										if(!item1.getSubActionSelectedIcon().isEmpty()){
										    list.add(categoryPop);
										}
									}
									jsonGen.writeEndArray();

									jsonGen.writeArrayFieldStart("item_list_selected");
									for (String s:list){
									    jsonGen.writeString(s);
									}
									jsonGen.writeEndArray();

                                    PopupItem focusedAsset = (PopupItem) controller
                                            .getFocusedPopupAsset();
                                    // item_focused is omitted when no popup entry has focus.
                                    if (focusedAsset != null)
                                        jsonGen.writeStringField("item_focused", focusedAsset.getCategory());

									jsonGen.writeEndObject();
								}
							}
						} else if (item instanceof Kv2MessageItemImpl) {
							Kv2MessageItemImpl message = (Kv2MessageItemImpl) item;
							jsonGen.writeStringField("message", message.getLine());
						}
					}

					// Header fields for the menu's own asset are written only for the two-by-three
					// and sixteen-by-nine types.
					if (model.getAsset() != null) {
						if (model.getAsset() instanceof ActionMenuModel.AssetKTwoByThreeAssetImpl) {
							ActionMenuModel.AssetKTwoByThreeAssetImpl assetKTwoByThree = (ActionMenuModel.AssetKTwoByThreeAssetImpl) model
									.getAsset();
							jsonGen.writeStringField("asset_title", assetKTwoByThree.getTitle());
							jsonGen.writeStringField("asset_program", assetKTwoByThree.getInfoProgram());
							jsonGen.writeStringField("asset_summary", assetKTwoByThree.getSummaryLine());
							// Each info array is written in full only when its first row has at
							// least two entries; indexing [0] needs at least one row.
							if (assetKTwoByThree.getInfoDirector() != null
									&& assetKTwoByThree.getInfoDirector()[0].length >= 2) {
								jsonGen.writeArrayFieldStart("asset_InfoDirector");

								for (int j = 0; j < assetKTwoByThree.getInfoDirector()[0].length; j++) {
									jsonGen.writeString(assetKTwoByThree.getInfoDirector()[0][j]);
								}
								jsonGen.writeEndArray();
							}
							if (assetKTwoByThree.getInfoCast() != null
									&& assetKTwoByThree.getInfoCast()[0].length >= 2) {
								jsonGen.writeArrayFieldStart("asset_InfoCast");

								for (int j = 0; j < assetKTwoByThree.getInfoCast()[0].length; j++) {
									jsonGen.writeString(assetKTwoByThree.getInfoCast()[0][j]);
								}
								jsonGen.writeEndArray();
							}
							if (assetKTwoByThree.getInfoAudio() != null
									&& assetKTwoByThree.getInfoAudio()[0].length >= 2) {
								jsonGen.writeArrayFieldStart("asset_InfoAudio");

								for (int j = 0; j < assetKTwoByThree.getInfoAudio()[0].length; j++) {
									jsonGen.writeString(assetKTwoByThree.getInfoAudio()[0][j]);
								}
								jsonGen.writeEndArray();
							}
							if (assetKTwoByThree.getInfoSubtitle() != null
									&& assetKTwoByThree.getInfoSubtitle()[0].length >= 2) {
								jsonGen.writeArrayFieldStart("asset_InfoSubtitle");

								for (int j = 0; j < assetKTwoByThree.getInfoSubtitle()[0].length; j++) {
									jsonGen.writeString(assetKTwoByThree.getInfoSubtitle()[0][j]);
								}
								jsonGen.writeEndArray();
							}
							// This type writes its channel object as prog_channel_info, while the
							// sixteen-by-nine branch uses asset_channel_info.
							jsonGen.writeFieldName("prog_channel_info");
							jsonGen.writeStartObject();
							if (assetKTwoByThree.getLogo() != null) {
								jsonGen.writeStringField("logo", assetKTwoByThree.getLogo());
							}
							if (assetKTwoByThree.getChannel() != null) {
								jsonGen.writeStringField("name", assetKTwoByThree.getChannel());
							}
							jsonGen.writeEndObject();
						} else if (model.getAsset() instanceof ActionMenuModel.AssetKSixteenByNineAssetImpl) {
							ActionMenuModel.AssetKSixteenByNineAssetImpl assetKSixteenByNine = (ActionMenuModel.AssetKSixteenByNineAssetImpl) model
									.getAsset();
							jsonGen.writeStringField("asset_title", assetKSixteenByNine.getTitle());
							jsonGen.writeStringField("asset_program", assetKSixteenByNine.getInfoProgram());
							jsonGen.writeStringField("asset_summary", assetKSixteenByNine.getSummaryLine());
							// Unlike the info arrays, InfoTime is read without checks and needs a
							// first row with at least three entries.
							jsonGen.writeStringField("asset_InfoTime", assetKSixteenByNine.getInfoTime()[0][2]);

							if (assetKSixteenByNine.getInfoDirector() != null
									&& assetKSixteenByNine.getInfoDirector()[0].length >= 2) {
								jsonGen.writeArrayFieldStart("asset_InfoDirector");

								for (int j = 0; j < assetKSixteenByNine.getInfoDirector()[0].length; j++) {
									jsonGen.writeString(assetKSixteenByNine.getInfoDirector()[0][j]);
								}
								jsonGen.writeEndArray();
							}
							if (assetKSixteenByNine.getInfoCast() != null
									&& assetKSixteenByNine.getInfoCast()[0].length >= 2) {
								jsonGen.writeArrayFieldStart("asset_InfoCast");

								for (int j = 0; j < assetKSixteenByNine.getInfoCast()[0].length; j++) {
									jsonGen.writeString(assetKSixteenByNine.getInfoCast()[0][j]);
								}
								jsonGen.writeEndArray();
							}
							if (assetKSixteenByNine.getInfoAudio() != null
									&& assetKSixteenByNine.getInfoAudio()[0].length >= 2) {
								jsonGen.writeArrayFieldStart("asset_InfoAudio");

								for (int j = 0; j < assetKSixteenByNine.getInfoAudio()[0].length; j++) {
									jsonGen.writeString(assetKSixteenByNine.getInfoAudio()[0][j]);
								}
								jsonGen.writeEndArray();
							}
							if (assetKSixteenByNine.getInfoSubtitle() != null
									&& assetKSixteenByNine.getInfoSubtitle()[0].length >= 2) {
								jsonGen.writeArrayFieldStart("asset_InfoSubtitle");

								for (int j = 0; j < assetKSixteenByNine.getInfoSubtitle()[0].length; j++) {
									jsonGen.writeString(assetKSixteenByNine.getInfoSubtitle()[0][j]);
								}
								jsonGen.writeEndArray();
							}
							jsonGen.writeFieldName("asset_channel_info");
							jsonGen.writeStartObject();
							if (assetKSixteenByNine.getLogo() != null) {
								jsonGen.writeStringField("logo", assetKSixteenByNine.getLogo());
							}
							if (assetKSixteenByNine.getChannel() != null) {
								jsonGen.writeStringField("name", assetKSixteenByNine.getChannel());
							}
							jsonGen.writeEndObject();
							// A first info row of three or more entries is required, though only
							// the first two become the record and other icon fields.
							if (assetKSixteenByNine.getInfo() != null && assetKSixteenByNine.getInfo()[0].length >= 3) {
								jsonGen.writeStringField("prog_schedule_icons_record",
										assetKSixteenByNine.getInfo()[0][0]);
								jsonGen.writeStringField("prog_schedule_icons_other",
										assetKSixteenByNine.getInfo()[0][1]);
							}
						}
					}
				} else {
					jsonGen.writeNumberField("number_of_nodes", -1);
				}
				jsonGen.writeEndObject();
			}
		} catch (IOException e) {
			// Generator IO failures reach callers wrapped in JsonException.
			throw new JsonException(e);
		}
	}

	@Override
	public String getContentViewMilestonesName() {
		// Key under which the milestones produced above are reported.
		return "action_menu";
	}

	@Override
	public void onModelChange(ActionMenuModel model) {
		// Model changes are ignored until a model is set and the template exists and is
		// initialised.
		if (mModel != null && mTemplate != null && mIsTemplateInit) {
			// The refresh runs later as a posted task, so the model may be disposed by then; hence
			// the second null check inside.
			TaskRunner.post(new TaskRunner.Task() {
				@Override
				public void execute() {
					try {
						// User interaction is re-enabled before the template model is notified and
						// the locator is applied.
						setUserInteractionEnabled(true);
						if (mModel != null) {
							mModel.getTemplateModel().notifyChanged();
							Locator initLocator = mModel.getDefaultLocator();
							if (initLocator != null ) {
								Log2.debug(LOG_TAG, "update Template locator");
								// For the pin code menu, applying the locator is delayed 314 ms
								// through mHandler; otherwise it is applied at once.
								if (mModel.isPinCode()) {
									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											mTemplate.onUpdate(initLocator);
										}
									}, 314);
								} else {
									mTemplate.onUpdate(initLocator);
								}
							}
						} else {
							Log2.debug(LOG_TAG, "Model already disposed, ignore this post");
						}
					} catch (Exception e) {
						// Any failure during the refresh is logged and then passed to
						// handleModelError.
						Log2.logException(e);
						handleModelError(e);
					}
				}
			});
		}
	}

	@Override
	public void onModelDirty(ActionMenuModel model) {
		// While a back press is being handled with the popup open, dirty notifications are dropped
		// instead of reaching the superclass.
		if (!mIsKeyHandleByTemplateOnly) {
			super.onModelDirty(model);
		}
	}

	@Override
	public void didAppear() {
		// The clock is refreshed before the superclass appearance handling runs.
		refreshClock();
		super.didAppear();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The flag is set for any back key event, down or up, while the popup is visible, so both
		// halves of the press are covered.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isPopupVisible()) {
			mIsKeyHandleByTemplateOnly = true;
		}
		boolean handled = super.dispatchKeyEvent(event);
		// Cleared only after dispatch of an ACTION_UP. For example, back-down with the popup open
		// sets the flag and dirty updates are dropped. Back-up sets it again if the popup is still
		// open, and it is cleared once dispatch returns.
		if (mIsKeyHandleByTemplateOnly && event.getAction() == KeyEvent.ACTION_UP) {
			mIsKeyHandleByTemplateOnly = false;
		}
		return handled;
	}
}
