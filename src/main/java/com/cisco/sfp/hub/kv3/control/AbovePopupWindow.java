/*
 * Wraps an Android PopupWindow around an inflated settings or diagnostics layout and keeps it
 * placed against an anchor view. The constructor inflates the layout, hooks its Kv3HubPopupList to
 * the given scroller and listens for layout changes in the content. show chooses the anchor and
 * the offsets. onLayoutChange reapplies them while the popup is visible, because the offsets
 * depend on the content's measured size. setModel fills the list, plus the title for the
 * diagnostics type, and scrollToPosition moves the list through the scroller.
 */
package com.cisco.sfp.hub.kv3.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cisco.sfp.R;
import com.cisco.sfp.common.animator.FloatScroller;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.common.kv3.Kv3GenericPresenter;
import com.cisco.sfp.common.views.SingletonView;
import com.cisco.sfp.common.views.ViewUtils;
import com.cisco.sfp.hub.kv2.model.api.Kv2SettingsLabelAsset;
import com.cisco.sfp.hub.kv3.Kv3HubPopupList;

public class AbovePopupWindow extends PopupWindow implements View.OnLayoutChangeListener {

    /**
     * Anchor last passed to show. It is only set for non-diagnostics windows, so a diagnostics
     * window always falls back to defaultAnchor.
     */
    private View anchor;

    private final View defaultAnchor;

    private final View contentView;

    private SettingType popupType;

    private final FloatScroller yPopupAnimator;

    private final Kv3HubPopupList popup;

    /**
     * Only assigned for the diagnostics type and null otherwise, which is why setModel checks the
     * type before using it.
     */
    private SingletonView title;

    public AbovePopupWindow(SettingType type, int resource, RelativeLayout defaultView, Kv2Branding branding, FloatScroller scroller) {
        LayoutInflater inflater = (LayoutInflater) defaultView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout params are not applied; width and height
        // are set to WRAP_CONTENT below instead.
        contentView = inflater.inflate(resource, null, false);
        if (type == SettingType.diagnostics) {
            // The diagnostics layout must contain R.id.title as a SingletonView, or this cast or
            // the setPresenter call fails.
            title = (SingletonView) contentView.findViewById(R.id.title);
            title.setPresenter(new Kv3GenericPresenter(branding, R.layout.ivp_title_diagnostic_renderer, R.id.infoLine1));
        }

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.defaultAnchor = defaultView;
        this.popupType = type;
        // Content width and height are zero until the first layout after showing, so this listener
        // is what recomputes the offsets once real sizes exist.
        contentView.addOnLayoutChangeListener(this);

        popup = (Kv3HubPopupList) contentView.findViewById(R.id.popup);
        // The same scroller is kept in yPopupAnimator, so scrollToPosition drives the scroller
        // this list was initialised with.
        popup.init(type.toString(), branding, scroller);
        this.yPopupAnimator = scroller;
    }

    public final View findViewById(int id) {
        return contentView.findViewById(id);
    }


    /**
     * Horizontal offset for showAsDropDown. Diagnostics centres the content on the anchor width:
     * an anchor of 200 and content of 100 give dx 50, and in right-to-left layouts the anchor
     * width is subtracted, giving -150. List popups use 0, or in right-to-left layouts minus the
     * content width minus 2, so content of 100 gives -102.
     */
    private int getDx() {
        int dx = 0;
        if (popupType == SettingType.diagnostics) {
            int widthAnchor = getCurrentAnchor().getWidth();
            dx = (widthAnchor - contentView.getWidth()) / 2;
            if (ViewUtils.isRTL(contentView)) {
                dx -= widthAnchor;
            }

        } else {
            if (ViewUtils.isRTL(contentView)) {
                dx = (contentView.getWidth() + 2) * -1;
            }
        }
        return dx;
    }

    /**
     * Vertical offset. Diagnostics uses half the height difference, so an anchor of 60 and content
     * of 40 give 10. List popups shift up by their own height: a popup 300 tall gets -300, so its
     * bottom sits on the anchor's bottom edge instead of hanging below it.
     */
    private  int getDy() {
        if (popupType == SettingType.diagnostics) {
            return (getCurrentAnchor().getHeight() - contentView.getHeight()) / 2;
        } else {
            return -contentView.getHeight();
        }
    }

    private View getCurrentAnchor() {
        return anchor == null ? defaultAnchor : anchor;
    }


    /**
     * For list types the given anchor is remembered for later layout updates, and a null anchor
     * falls back to defaultAnchor. The diagnostics window ignores the argument and always uses
     * defaultAnchor.
     */
    public void show(View anchor) {
        if (popupType != SettingType.diagnostics) {
            this.anchor = anchor;
        }
        showAsDropDown(getCurrentAnchor(), getDx(), getDy());
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Layout changes while hidden are ignored; the next show computes fresh offsets anyway.
        if (isShowing()) {
            // -1 keeps the current width and height
            update(getCurrentAnchor(), getDx(), getDy(), -1, -1);
        }
    }

    /**
     * The asset must be a Kv2SettingsLabelAsset or the cast throws; its items become the list
     * model.
     */
    public void setModel(Kv2UxAsset selectedAsset) {
        if (popupType == SettingType.diagnostics) {
            title.setData(selectedAsset);
        }
        popup.setModel(((Kv2SettingsLabelAsset) selectedAsset).getItems());

    }

    /**
     * Delegates to the scroller passed to the constructor, not to the list itself.
     */
    public void scrollToPosition(int index) {
        yPopupAnimator.scrollToPosition(index);
    }
}
