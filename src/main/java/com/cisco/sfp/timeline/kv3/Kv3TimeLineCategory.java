/*
 * Category label of a timeline column. Its unfocused label at layout position 1 follows the
 * collapsed state: it is hidden while the state is unknown, then shown and shifted down by 243
 * when collapsed, or back to 0 when expanded. Labels at other positions are reset to visible at 0.
 */
package com.cisco.sfp.timeline.kv3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cisco.sfp.R;

public class Kv3TimeLineCategory extends RelativeLayout {
    private View unfocus;
    private Integer pos;
    private Boolean isCollapsed;

    public Kv3TimeLineCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Kv3TimeLineCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Kv3TimeLineCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Kv3TimeLineCategory(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        unfocus = findViewById(R.id.unfocus);
        pos = ((Kv3TimeLineCategoryAssetListView) this.getParent()).getChildLayoutPosition(this);
        updateUnfocusYPosition();
    }

    /**
     * Update collapsed mode
     *
     * @param isCollapsedMode
     */
    public void updateCollapsedMode(Boolean isCollapsedMode) {
        // Calls that repeat the stored value are skipped; any change calls updateUnfocusYPosition,
        // which needs the view to have been attached so that pos and unfocus are set.
        if (isCollapsedMode != isCollapsed) {
            this.isCollapsed = isCollapsedMode;
            updateUnfocusYPosition();
        }
    }

    private void updateUnfocusYPosition() {
        // second item : Unfocussed
        if (pos == 1) {
            if (isCollapsed == null) {
                // hide category
                unfocus.setVisibility(INVISIBLE);
            } else {
                unfocus.setVisibility(VISIBLE);
                // The same offset as Kv3TimeLineAsset.COLLAPSED_OFFSET_Y.
                float translationY = isCollapsed ? 243f : 0;
                unfocus.setTranslationY(translationY);
            }
        } else {
            unfocus.setTranslationY(0f);
            unfocus.setVisibility(VISIBLE);
        }
    }
}
