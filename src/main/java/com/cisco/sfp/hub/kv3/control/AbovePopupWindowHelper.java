/*
 * Observes hub controller events and turns them into filling, showing, scrolling and hiding popup
 * windows. The constructor builds one window for settings-style assets, registered under both
 * settingsList and categoryList, and one window for diagnostics. On each event it first reloads
 * the window for the focused asset's type when the row, the column or the popup's opening changed.
 * It then shows that window when the popup opens, scrolls it to the popup index while it is open,
 * and dismisses it when the popup state becomes empty. currentPopup is the only state kept between
 * events.
 */
package com.cisco.sfp.hub.kv3.control;

import android.view.View;
import android.widget.RelativeLayout;

import com.cisco.sfp.R;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.control2.TemplateListStatePropertyChange;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.hub.kv2.model.api.Kv2SettingsLabelAsset;

import java.util.HashMap;
import java.util.Map;

public class AbovePopupWindowHelper implements Observer<Kv3HubEvent> {
    private Kv3HubController controller;

    private final AssociatedViewGiver list;

    /**
     * Keyed by the focused asset's SettingType; two of the keys point at the same window instance.
     */
    private final Map<SettingType, AbovePopupWindow> popupWindow = new HashMap<>();

    private AbovePopupWindow currentPopup;

    private View defaultView;


    public AbovePopupWindowHelper(RelativeLayout defaultView, Kv3HubController controller, AssociatedViewGiver list, Kv2Branding kv2Branding, FloatScroller scroller) {
        this.controller = controller;
        this.list = list;
        this.defaultView = defaultView;
        AbovePopupWindow settingsWindow = new AbovePopupWindow(SettingType.settingsList, R.layout.kv3_layout_hub_popup, defaultView, kv2Branding, scroller);
        popupWindow.put(SettingType.settingsList, settingsWindow);
        // settingsList and categoryList share one window, so switching between them reloads it
        // rather than opening a second one.
        popupWindow.put(SettingType.categoryList, settingsWindow);

        AbovePopupWindow diagnosticWindow = new AbovePopupWindow(SettingType.diagnostics, R.layout.kv3_layout_hub_diagnostic_popup, defaultView, kv2Branding, scroller);
        popupWindow.put(SettingType.diagnostics, diagnosticWindow);
    }

    @Override
    public void onStateChanged(Kv3HubEvent event) {
        // Null when the focused column asset is not a Kv2SettingsLabelAsset; then nothing is
        // reloaded or shown.
        TemplateList<Kv2UxItem> subMenuList = controller.getFocusedSubMenuItemList();
        // A popup opening is a change from null to a value; later moves inside an open popup
        // change only rowPopup and skip this reload.
        if ((event.getRow().changed || event.getColumn().changed ||
                (event.getRowPopup().changed && event.getRowPopup().oldValue == null && event.getRowPopup().newValue != null))
                && subMenuList != null) {
                Kv2SettingsLabelAsset selectedAsset = (Kv2SettingsLabelAsset) controller.getFocusedAsset();
                // Must run before show below: the opening case meets both conditions, so
                // currentPopup is set whenever the popup is first shown.
                currentPopup = popupWindow.get(selectedAsset.getType());
                currentPopup.setModel(selectedAsset);
        }
        TemplateListStatePropertyChange rowPopup = event.getRowPopup();

        if (rowPopup != null && rowPopup.newValue != null) {
            if (rowPopup.oldValue == null && subMenuList != null) {
                //show Popup
                SettingType type = ((Kv2SettingsLabelAsset) controller.getFocusedAsset()).getType();
                // Diagnostics popups sit on the default view; list popups anchor to the view the
                // list reports for this event.
                View anchor = type == SettingType.diagnostics ? defaultView : list.getRelatedView(event);
                currentPopup.show(anchor);
            }
            // Runs on every event while the popup has a value, so moving inside the popup scrolls
            // it; a new popup index of 3 scrolls to position 3.
            currentPopup.scrollToPosition(rowPopup.newValue);
        } else if (currentPopup != null) {
            //Hide Popup
            currentPopup.dismiss();
            currentPopup = null;
        }
    }

}
