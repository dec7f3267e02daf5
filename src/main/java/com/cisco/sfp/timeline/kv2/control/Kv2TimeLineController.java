/*
 * Drives a four-level timeline: level 0 is the main mode, 1 the channel row, 2 the asset type and
 * 3 the asset index inside that type's list. createState computes each level from the one above.
 * The row yields an item only in TIMELINE mode, the asset-type sub-controller turns it into a
 * state, and that state's NodeType selects a forward or reverse column sub-controller, or none.
 * update reroutes row changes made from the infolayer to the channel list, and the getFocused
 * methods read the current state back into an item and an asset.
 */
package com.cisco.sfp.timeline.kv2.control;

import android.view.View;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control.Orientation;
import com.cisco.sfp.common.control2.ControllerImpl;
import com.cisco.sfp.common.control2.LocatorProperty;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;
import com.cisco.sfp.common.control2.TemplateListStateProperty;
import com.cisco.sfp.common.control2.TemplateListSubController;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.timeline.kv2.model.api.Kv2AssetType;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxModel;

import java.util.ArrayList;
import java.util.List;

public class Kv2TimeLineController
		extends
		ControllerImpl<Kv2TimeLineLocator, Kv2TimeLineState, Kv2TimeLineEvent, Kv2UxItem, Kv2UxAsset> {

	/**
	 * Public, and also placed first among the action providers.
	 */
	public final Kv2UxModel model;

	private final TemplateListSubController<Kv2UxItem, Kv2UxModel> rowSubController;

	private final TemplateListSubController<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> ltrIndexSubController;

	private final TemplateListSubController<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> rtlIndexSubController;

	private final Kv2AssetTypeSubController assetTypeSubController;

	/**
	 * Package-visible so the Now state can open the infolayer through it.
	 */
	final MainSubController mainSubController;

	public Kv2TimeLineController(final View viewToCheckForRTL, final Kv2UxModel model) {
		this.model = model;
		mainSubController = new MainSubController(this);
		rowSubController = new Kv2RowSubController(viewToCheckForRTL);
		assetTypeSubController = new Kv2AssetTypeSubController(this, viewToCheckForRTL);
		// Both index sub-controllers sit at level 3 and differ only in orientation; the asset-type
		// state's NodeType picks one.
		ltrIndexSubController = new TemplateListSubController<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>>(this,
				3, Orientation.Horizontal, false, viewToCheckForRTL);
		rtlIndexSubController = new TemplateListSubController<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>>(this,
				3, Orientation.HorizontalReverse, false, viewToCheckForRTL);
	}

	public void goToTimeLine(final ActionInput actionInput) {
		mainSubController.goToTimeLine(actionInput);
	}

	public void goToInfolayer() {
		mainSubController.goToInfolayer();
	}

	@Override
	protected Kv2TimeLineEvent createEvent(final Kv2TimeLineState previous, final Kv2TimeLineState next) {
		return Kv2TimeLineEvent.build(previous, next);
	}

	@Override
	public void update(final int level, final LocatorProperty... locatorProperties) {
		// A row change made while the infolayer shows is turned into a level-0 update to the
		// channel list that carries the new row locator.
		if (isGoingToChannelList(level, locatorProperties)) {
			super.update(0, MainLocatorProperty.CHANNEL_LIST, locatorProperties[0]);
		} else {

			// Only a QuantumLeap row locator at level 1 takes the overload with the extra flag.
			if (level == 1 && locatorProperties[0] instanceof TemplateListLocatorProperty.QuantumLeap) {
				super.update(level, true, locatorProperties);
			} else {
				super.update(level, locatorProperties);
			}
		}
	}

	/**
	 * True only for a level-1 update while the main state is INFOLAYER, a row state exists and the
	 * row index changes, e.g. row 4 to 5 gives true, row 4 to 4 gives false; locators that are not
	 * TemplateListLocatorProperty count as index -1, so two of them compare equal.
	 */
	private boolean isGoingToChannelList(final int level, final LocatorProperty... locatorProperties) {
		final boolean ret;

		if (level == 1) {
			final Kv2TimeLineState currentState = getCurrentState();
			final MainStateProperty.Type mainStateType = currentState.getMain().getType();
			if (mainStateType == MainStateProperty.Type.INFOLAYER) {
				final TemplateListStateProperty rowStateProperty = currentState.getRow();
				if (rowStateProperty != null) {
					final int currentRowIndex = getIndex(rowStateProperty.getLocatorProperty());
					final int newRowIndex = getIndex(locatorProperties[0]);
					ret = currentRowIndex != newRowIndex;
				} else {
					ret = false;
				}
			} else {
				ret = false;
			}
		} else {
			ret = false;
		}
		return ret;
	}

	private int getIndex(final LocatorProperty locatorProperty) {
		return locatorProperty instanceof TemplateListLocatorProperty ? ((TemplateListLocatorProperty) locatorProperty).index
				: -1;
	}

	@Override
	protected Kv2TimeLineLocator emptyLocator() {
		return Kv2TimeLineLocator.EMPTY;
	}

	protected TemplateListSubController<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> getSubController(
			final Kv2AssetTypeStateProperty.NodeType nodeType) {
		final TemplateListSubController<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> ret;
		switch (nodeType) {

		case Regular:
			ret = ltrIndexSubController;
			break;

		case Reverse:
			ret = rtlIndexSubController;
			break;

		default:
			ret = null;
		}
		return ret;
	}

	@Override
	protected Kv2TimeLineState createState(final Kv2TimeLineLocator locator) {
		final Kv2TimeLineState ret = super.createState(locator);
		// The extra payload on the locator is copied onto the state after the superclass builds
		// it.
		ret.setExtraPayload(locator.getExtraPayload());
		return ret;
	}

	@Override
	protected Kv2TimeLineState createState(final Object[] parentData) {

		// parentData holds one locator per level, 0 to 3, cast to the type each sub-controller
		// expects.
		final MainStateProperty mainState = mainSubController.computeStateProperty(null, (MainLocatorProperty) parentData[0]);
		final TemplateListStateProperty<Kv2UxItem, Kv2UxModel> rowState = rowSubController.computeStateProperty(model, (TemplateListLocatorProperty)parentData[1]);
		final Kv2UxItem item;

		// Off the timeline the item is null, so the asset-type state is Undefined, its NodeType is
		// Empty, and the column gets a NotApplicable state.
		if (mainState != null && mainState.getType() == MainStateProperty.Type.TIMELINE) {
			item = rowState.next();
		} else {
			item = null;
		}
		final Kv2AssetTypeStateProperty assetTypeStateProperty = assetTypeSubController.computeStateProperty(item, (Kv2AssetTypeLocatorProperty)parentData[2]);

		final TemplateListSubController<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> columnSubController = getSubController(assetTypeStateProperty.geNodeType());

		final Kv2TimeLineState ret;
		if (columnSubController != null) {
			final TemplateListStateProperty<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> colStateProperty = columnSubController
					.computeStateProperty(assetTypeStateProperty.next(), (TemplateListLocatorProperty)parentData[3]);
			ret = new Kv2TimeLineState(mainState, rowState, assetTypeStateProperty, colStateProperty);
		} else {
			final TemplateListStateProperty<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> colStateProperty = new TemplateListStateProperty.NotApplicableStateProperty<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>>();
			ret = new Kv2TimeLineState(mainState, rowState, assetTypeStateProperty, colStateProperty);
		}
		return ret;
	}

	@Override
	protected List<ActionProvider> getActionProvidersImpl() {
		final List<ActionProvider> ret;
		final List<ActionProvider> superActionProviders = super.getActionProvidersImpl();
		// The model is placed first, ahead of the superclass providers; a null list from the
		// superclass stays null.
		if (superActionProviders != null) {
			ret = new ArrayList<ActionProvider>(superActionProviders.size() + 1);
			ret.add(model);
			ret.addAll(superActionProviders);
		} else {
			ret = null;
		}
		return ret;
	}

	@Override
	public Kv2UxItem getFocusedItem() {
		final Kv2UxItem ret;
		// Any exception, such as a missing current state, yields null rather than propagating.
		try {
			final TemplateListStateProperty<Kv2UxItem, Kv2UxModel> itemStateProperty = getCurrentState().getRow();
			ret = itemStateProperty == null ? null : itemStateProperty.next();
		} catch (final Exception e) {
			return null;
		}
		return ret;
	}

	@Override
	public Kv2UxAsset getFocusedAsset() {
		final Kv2UxAsset ret;
		try {
			final TemplateListStateProperty<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> cardsStateProperty = getCurrentState().getColumn();
			final Kv2UxItem selectedItem = getFocusedItem();
			// The type comes from the current locator; with no focused item every case ends in
			// null, either directly or through the catch.
			final Kv2AssetType assetType = getCurrentState().getAssetType().getLocatorProperty().getAssetType();
			switch (assetType) {

			case Catchup:
				// List types use the index of a Ready column state, e.g. index 2 returns the third
				// catchup asset; any other column state gives null.
				if (cardsStateProperty instanceof TemplateListStateProperty.Ready) {
					@SuppressWarnings("unchecked")
					final TemplateListStateProperty.Ready<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> readyStateProperty = (TemplateListStateProperty.Ready<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>>) cardsStateProperty;
					return selectedItem.getCatchup().get(readyStateProperty.index);
				} else {
					ret = null;
				}
				break;

			case Restart:
				ret = selectedItem.getRestart();
				break;

			case Now:
				ret = selectedItem.getNow();
				break;

			case Next:
				if (cardsStateProperty instanceof TemplateListStateProperty.Ready) {
					@SuppressWarnings("unchecked")
					final TemplateListStateProperty.Ready<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>> readyStateProperty = (TemplateListStateProperty.Ready<Kv2UxAsset, TemplateList<? extends Kv2UxAsset>>) cardsStateProperty;
					return selectedItem.getNext().get(readyStateProperty.index);
				} else {
					ret = null;
				}
				break;

			default:
				ret = null;
			}

		} catch (final Exception e) {
			return null;
		}

		return ret;
	}

	/**
	 * Row list at level 1, laid out vertically, that also takes channel keys: CHANNEL_UP moves as
	 * an increment and CHANNEL_DOWN as a decrement, while other inputs defer to the superclass.
	 */
	private class Kv2RowSubController extends TemplateListSubController<Kv2UxItem, Kv2UxModel> {

		public Kv2RowSubController(final View viewToCheckForRTL) {
			super(Kv2TimeLineController.this, 1, Orientation.Vertical, false,
					viewToCheckForRTL);
			actions.add(ActionInput.CHANNEL_DOWN);
			actions.add(ActionInput.CHANNEL_UP);
		}

		@Override
		public boolean isIncrementAction(final ActionInput actionInput) {
			return ActionInput.CHANNEL_DOWN.equals(actionInput) ? false : ActionInput.CHANNEL_UP
					.equals(actionInput) ? true : super.isIncrementAction(actionInput);
		}
	}
}
