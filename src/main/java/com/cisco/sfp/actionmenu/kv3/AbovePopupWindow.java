/*
 * Shows an action-menu popup in its own window, placed above a chosen column view, and drives it
 * from controller state changes. The constructor inflates the popup content and adds a full-screen
 * dimmer and a selected-action overlay to the root layout, both hidden at first. onStateChanged
 * reloads the list when focus moves or the popup opens. It shows the window and overlays when the
 * row popup goes from null to a value, scrolls to that value, and hides everything when the value
 * becomes null.
 */
package com.cisco.sfp.actionmenu.kv3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cisco.sfp.R;
import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuController;
import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuEvent;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.control2.TemplateListStatePropertyChange;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.views.ViewUtils;

public class AbovePopupWindow extends PopupWindow implements View.OnLayoutChangeListener, Observer<Kv3ActionMenuEvent> {

	private final View contentView;
	/**
	 * Column the popup is shown over; while it is null, the root layout serves as the anchor.
	 */
	private View anchor;
	private final View defaultAnchor;

	private final Kv3ActionMenuPopupList popup;
	private final Kv3ActionMenuController controller;
	private final AssociatedViewGiver list;
	private final RelativeLayout popupDimmer;
	/**
	 * Same scroller handed to the popup list; it is scrolled to the row popup's value.
	 */
	private final FloatScroller yPopupAnimator;

	private final Kv3ActionMenuSelectedActionView actionSelected;

	public AbovePopupWindow(int resource, RelativeLayout root, Kv3ActionMenuController controller,
			AssociatedViewGiver list, Kv2Branding branding, FloatScroller yPopupAnimator) {
		super();
		Context context = root.getContext();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		contentView = inflater.inflate(resource, null, false);
		setContentView(contentView);

		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

		this.defaultAnchor = root;
		contentView.addOnLayoutChangeListener(this);

		popup = (Kv3ActionMenuPopupList) contentView.findViewById(R.id.popup);
		popup.init(branding, yPopupAnimator);

		popupDimmer = (RelativeLayout) inflater.inflate(R.layout.ivp_dimmer_01, null, false);
		popupDimmer.setVisibility(View.GONE);
		// The dimmer is added to root before the selected-action view, so the selected action
		// draws above the dimmer.
		root.addView(popupDimmer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		this.controller = controller;
		this.list = list;

		actionSelected = new Kv3ActionMenuSelectedActionView(context);
		actionSelected.init(branding);
		actionSelected.setVisibility(View.INVISIBLE);
		root.addView(actionSelected, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		this.yPopupAnimator = yPopupAnimator;
	}

	public final View findViewById(int id) {
		return contentView.findViewById(id);
	}

	// Centres the popup horizontally over the anchor, mirrored for right-to-left layouts.
	private int getDx() {
		int rtl = ViewUtils.isRTL(contentView) ? -1 : 1;

		// Example: an anchor 400 px wide and a popup 200 px wide give (400 - 200) / 2 = 100 in LTR
		// and (-400 - 200) / 2 = -300 in RTL.
		return (rtl * getActiveAnchor().getWidth() - popup.getPopupWidth()) / 2;
	}

	private int getDy() {
		// showAsDropDown places the window below the anchor's bottom edge, so moving up by the
		// anchor height plus the content height puts it just above the anchor.
		return -getActiveAnchor().getHeight() - contentView.getHeight();
	}

	private View getActiveAnchor() {
		return anchor == null ? defaultAnchor : anchor;
	}

	public void show(View column) {
		this.anchor = column;

		showAsDropDown(getActiveAnchor(), getDx(), getDy());
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
			int oldBottom) {
		if (isShowing()) {
			// The content width changes once the list measures its items, so the offsets are
			// recomputed; -1 keeps the current width and height.
			update(getActiveAnchor(), getDx(), getDy(), -1, -1);
		}
	}

	@Override
	public void onStateChanged(Kv3ActionMenuEvent event) {
		TemplateList<Kv2UxItem> popupModel = controller.getFocusedSubActionList();
		// The model is reloaded only when focus moves or the popup has just opened, so a change of
		// the popup row alone keeps the current list.
		if (event.getRow().changed ||
			event.getColumn().changed ||
			(event.getRowPopup().changed && event.getRowPopup().oldValue == null &&  event.getRowPopup().newValue != null)
				)
		{
			popup.setModel(popupModel);
		}
		TemplateListStatePropertyChange rowPopup = event.getRowPopup();
		if (rowPopup != null && rowPopup.newValue != null) {
			if (rowPopup.oldValue == null) {
				if (popupModel != null) {
					View column  = list.getRelatedView(event);
					show(column);
					actionSelected.setSource(column, controller.getFocusedAsset());
					actionSelected.setVisibility(View.VISIBLE);
				}
				// The dimmer is shown on opening even when there is no sub-action list to display.
				popupDimmer.setVisibility(View.VISIBLE);
			}
			yPopupAnimator.scrollToPosition(rowPopup.newValue);
		} else {
			dismiss();

			popupDimmer.setVisibility(View.GONE);
			actionSelected.setVisibility(View.INVISIBLE);
		}
	}
}
