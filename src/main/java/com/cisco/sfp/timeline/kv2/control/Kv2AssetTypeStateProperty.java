/*
 * Models the asset-type level of the timeline for one item: Undefined when there is no item,
 * otherwise Catchup, Restart, Now or Next. Each defined state acts as both ActionProvider and
 * Action, turning LEFT, RIGHT and VALIDATE into gotoX calls on the sub-controller. Those calls try
 * neighbouring types in a fixed order and stop at the first one with content. The list states also
 * hand their asset list to the column level through next() and choose its direction through
 * NodeType.
 */
package com.cisco.sfp.timeline.kv2.control;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control2.StateProperty;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.timeline.kv2.model.api.Kv2CatchupAssetList;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NextAssetList;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class Kv2AssetTypeStateProperty implements
		StateProperty<TemplateList<? extends Kv2UxAsset>, Kv2AssetTypeLocatorProperty> {

	/**
	 * Regular picks the left-to-right column sub-controller, Reverse the right-to-left one, and
	 * Empty means the state has no column list.
	 */
	enum NodeType {
		Regular, Reverse, Empty
	}

	/**
	 * Only Next and Catchup override this; Undefined, Restart and Now report Empty.
	 */
	public NodeType geNodeType() {
		return NodeType.Empty;
	}

	@Override
	public void enable() {
	}

	@Override
	public void disable() {
	}

	@Override
	public TemplateList<? extends Kv2UxAsset> next() {
		// Null for states without a list; the timeline controller only calls this when the
		// NodeType yielded a column sub-controller.
		return null;
	}

	abstract static class SingleAsset extends Defined {

		private final Kv2UxAsset asset;

		SingleAsset(final Kv2AssetTypeSubController subController, final Kv2UxItem item, final Kv2UxAsset asset) {
			super(subController, item);
			this.asset = asset;
		}

		@Override
		public ActionProvider[] getActionProviders() {
			// With no asset of this type only the state handles keys; otherwise the asset is
			// offered as a second provider after the state.
			return asset == null ? new ActionProvider[] { this } : new ActionProvider[] { this, asset };
		}
	}

	abstract static class AssetList<T extends TemplateList<? extends Kv2UxAsset>> extends Defined {

		protected final T assetList;

		AssetList(final Kv2AssetTypeSubController subController, final Kv2UxItem item, final T assetList) {
			super(subController, item);
			this.assetList = assetList;
		}

		@Override
		public ActionProvider[] getActionProviders() {
			return new ActionProvider[] { this };
		}

		@Override
		public T next() {
			// Returns the list captured at construction, not a fresh read from the item.
			return assetList;
		}

	}

	abstract static class Defined extends Kv2AssetTypeStateProperty implements ActionProvider, Action {

		protected final Kv2AssetTypeSubController subController;

		protected final Kv2UxItem item;

		Defined(final Kv2AssetTypeSubController subController, final Kv2UxItem item) {
			this.subController = subController;
			this.item = item;
		}

		@Override
		public final Set<ActionInput> getActions() {
			return new HashSet<ActionInput>(Arrays.asList(ActionInput.LEFT, ActionInput.RIGHT, ActionInput.VALIDATE));
		}

		@Override
		public final Action getAction(final ActionInput input) {
			// Every input maps to this same object, and execute dispatches on the input.
			return this;
		}

		@Override
		public final boolean execute(final ActionInput input, final ActionProvider provider) {
			final boolean ret;
			if (ActionInput.VALIDATE.equals(input)) {
				ret = executeValidate(provider);
			} else {
				// XOR with RTL swaps directions: in left-to-right layout RIGHT runs executeRight,
				// while in right-to-left layout RIGHT runs executeLeft and LEFT runs executeRight.
				// Any input that is not VALIDATE lands in this branch.
				ret = ActionInput.RIGHT.equals(input) ^ subController.isRTL() ? executeRight(provider)
						: executeLeft(provider);
			}
			return ret;
		}

		/**
		 * Returning false leaves the input unconsumed; subclasses override only the directions
		 * they can move in.
		 */
		protected boolean executeRight(final ActionProvider provider) {
			return false;
		}

		protected boolean executeLeft(final ActionProvider provider) {
			return false;
		}

		protected boolean executeValidate(final ActionProvider provider) {
			return false;
		}

		@Override
		public String toString() {
			return getClass().getSimpleName();
		}
	}

	/**
	 * Built when there is no item; it keeps the requested locator and offers no action providers,
	 * so no key is handled here.
	 */
	public static class Undefined extends Kv2AssetTypeStateProperty {

		private final Kv2AssetTypeLocatorProperty locatorProperty;

		public Undefined(final Kv2AssetTypeLocatorProperty locatorProperty) {
			this.locatorProperty = locatorProperty;
		}

		@Override
		public Kv2AssetTypeLocatorProperty getLocatorProperty() {
			return locatorProperty;
		}

		@Override
		public ActionProvider[] getActionProviders() {
			return new ActionProvider[] {};
		}

		@Override
		public String toString() {
			return "Undefined(" + locatorProperty + ")";
		}
	}

	public static class Next extends AssetList<Kv2NextAssetList> {

		public Next(final Kv2AssetTypeSubController subController, final Kv2UxItem item) {
			super(subController, item, item.getNext());
		}

		@Override
		public NodeType geNodeType() {
			return NodeType.Regular;
		}

		@Override
		public Kv2AssetTypeLocatorProperty getLocatorProperty() {
			return Kv2AssetTypeLocatorProperty.Next;
		}

		@Override
		protected boolean executeLeft(final ActionProvider provider) {
			// Tries Now, then Restart, then Catchup, stopping at the first type the item has;
			// there is no right move from Next.
			return subController.gotoNow(item) || subController.gotoRestart(item) || subController.gotoCatchup(item);
		}

	}

	static class Restart extends SingleAsset {

		Restart(final Kv2AssetTypeSubController subController, final Kv2UxItem item) {
			super(subController, item, item.getRestart());
		}

		@Override
		public Kv2AssetTypeLocatorProperty getLocatorProperty() {
			return Kv2AssetTypeLocatorProperty.Restart;
		}

		@Override
		protected boolean executeLeft(final ActionProvider provider) {
			return subController.gotoCatchup(item);
		}

		@Override
		protected boolean executeRight(final ActionProvider provider) {
			// Now before Next, each goto issuing its own update only when the target has content.
			return subController.gotoNow(item) || subController.gotoNext(item);
		}
	}

	static class Now extends SingleAsset {

		Now(final Kv2AssetTypeSubController subController, final Kv2UxItem item) {
			super(subController, item, item.getNow());
		}

		@Override
		public Kv2AssetTypeLocatorProperty getLocatorProperty() {
			return Kv2AssetTypeLocatorProperty.Now;
		}

		@Override
		protected boolean executeLeft(final ActionProvider provider) {
			return subController.gotoRestart(item) || subController.gotoCatchup(item);
		}

		@Override
		protected boolean executeRight(final ActionProvider provider) {
			return subController.gotoNext(item);
		}

		@Override
		protected boolean executeValidate(final ActionProvider provider) {
			final Action action = item.getAction(ActionInput.VALIDATE);
			// Runs the item's own VALIDATE action and opens the infolayer if it has none or it
			// declines; returns true either way so the key is always consumed.
			if (action == null || !action.execute(ActionInput.VALIDATE, item)) {
				subController.controller.mainSubController.goToInfolayer();
			}
			return true;
		}
	}

	public static class Catchup extends AssetList<Kv2CatchupAssetList> {

		public Catchup(final Kv2AssetTypeSubController subController, final Kv2UxItem item) {
			super(subController, item, item.getCatchup());
		}

		@Override
		public NodeType geNodeType() {
			return NodeType.Reverse;
		}

		@Override
		public Kv2AssetTypeLocatorProperty getLocatorProperty() {
			return Kv2AssetTypeLocatorProperty.Catchup;
		}

		@Override
		protected boolean executeRight(final ActionProvider provider) {
			// Moving right tries Restart, Now, then Next; Catchup has no left move.
			return subController.gotoRestart(item) || subController.gotoNow(item) || subController.gotoNext(item);
		}
	}
}
