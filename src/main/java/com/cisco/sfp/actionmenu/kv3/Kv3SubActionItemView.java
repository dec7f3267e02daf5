package com.cisco.sfp.actionmenu.kv3;

import android.content.Context;
import android.util.AttributeSet;

import com.cisco.sfp.R;
import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.common.kv2.views.Kv2HighlightItemView;
import com.cisco.sfp.common.kv3.Kv3FocusViewHolder;
import com.cisco.sfp.common.kv3.Kv3GenericTogglePresenter;
import com.cisco.sfp.common.misc.UxElement;
import com.cisco.sfp.common.views.SingletonView;

/**
 * A highlight item that shows one UxElement through a toggle presenter in its category view.
 */
public class Kv3SubActionItemView extends Kv2HighlightItemView<Kv2Branding, UxElement> {

    private SingletonView header;

    public Kv3SubActionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Main method to call, as the name suggests set the source of card we want to represent
     * @param source object contains all display information
     */
    @Override
    public void setSource(UxElement source) {
        header.setData(source);
    }

    /**
     * Needs to be called before setSource()
     * @param branding Branding to use for display
     */
    @Override
    public void init(Kv2Branding branding) {
        header = (SingletonView) findViewById(R.id.category);
        header.setPresenter(new Kv3GenericTogglePresenter(branding, R.layout.ivp_sub_action_renderer, R.id.subAction, R.id.subActionSelectedIcon));
    }

    /**
     * This needs init to have run first. The cast throws unless the header's view holder is a
     * Kv3FocusViewHolder.
     */
    public void setStrength(float strength){
        ((Kv3FocusViewHolder) header.getViewHolder()).setFocusStrength(strength);
    }

}
