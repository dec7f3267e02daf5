/*
 * Marks category focus on a singleton view's holder by setting the alpha of two layers: when
 * focused, the focus view is opaque and the unfocus view transparent, and the reverse when not. A
 * null singleton, or a holder that is not a Kv2AbstractViewHolder, is left unchanged.
 */
package com.cisco.sfp.timeline.kv2;

import android.support.v17.leanback.widget.Presenter;

import com.cisco.sfp.common.kv2.Kv2AbstractViewHolder;
import com.cisco.sfp.common.views.SingletonView;

public final class SingletonHelper {

    private SingletonHelper() {}

    public static final void setCategoryFocus(SingletonView singleton, boolean hasFocus) {
    	if (singleton != null) {
	        Presenter.ViewHolder holder = singleton.getViewHolder();
	        if (holder instanceof Kv2AbstractViewHolder) {
	        	((Kv2AbstractViewHolder)holder).getFocus().setAlpha(hasFocus ? 1 : 0);
	        	((Kv2AbstractViewHolder)holder).getUnfocus().setAlpha(!hasFocus ? 1 : 0);
	        }
    	}
    }
}
