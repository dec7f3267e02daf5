/*
 * Builds the asset name of the overlay image that matches the full-content screen's current layout
 * and focus. The constructor reads the controller's model once and keeps two derived values, a
 * layout prefix and a row cap. getUri then joins a fixed prefix, that layout prefix and an
 * event-specific part. For example, a Result event on row 1 of a SixteenByNine model gives
 * "K_FullContent_results_16_9_3L.png".
 */
package com.cisco.sfp.fullcontent.kv2;

import android.content.Context;

import com.cisco.sfp.common.ScreenLayoutOverlayHandlerControllerBased;
import com.cisco.sfp.common.control2.ControllerEvent;
import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.common.misc.UxItem;
import com.cisco.sfp.fullcontent.kv2.control.Kv2FullContentController;
import com.cisco.sfp.fullcontent.kv2.control.Kv2FullContentEvent;
import com.cisco.sfp.fullcontent.kv2.uimodel.api.Kv2UiModel;

public class Kv2FCScreenLayoutOverlayHandler extends ScreenLayoutOverlayHandlerControllerBased {
    private final String modelType;
    private final int maxRow;

    /**
     * Maps each of the three model kinds to the prefix used in overlay names, ending in an
     * underscore so the next part can follow directly; any other model throws, so construction
     * fails early.
     */
    private static String getModelType(Kv2UiModel<?, ?> model) {
        String type;
        if (model instanceof Kv2UiModel.SixteenByNine) {
            type = "16_9_";
        } else if (model instanceof Kv2UiModel.TwoByThree) {
            type = "2_3_";
        } else if (model instanceof Kv2UiModel.Mixed) {
            type = "mixed_";
        } else {
            throw new IllegalArgumentException(String.valueOf(model));
        }
        return type;
    }

    /**
     * Only SixteenByNine layouts may show a distinct third-row overlay; every other model is
     * capped at row 1.
     */
    private static int getModelMaxRow(Kv2UiModel<?, ?> model) {
        return model instanceof Kv2UiModel.SixteenByNine? 2 : 1;
    }

    public Kv2FCScreenLayoutOverlayHandler(final Context context, final Kv2FullContentController<?, ?> controller) {
        super("kv2", context, controller);

        Kv2UiModel<?, ?> model = controller.getModel();
        modelType = getModelType(model);
        maxRow = getModelMaxRow(model);
    }

    @Override
    protected String getUri(UxItem uxItem, UxAsset uxAsset, ControllerEvent event) {
        // For events that are neither Result nor Category, nothing is added after the layout
        // prefix, so the name becomes, for instance, "K_FullContent_results_2_3_.png".
        StringBuilder stringBuilder = new StringBuilder("K_FullContent_results_");
        stringBuilder.append(modelType);
        if (event instanceof Kv2FullContentEvent.Result) {
            Integer row = ((Kv2FullContentEvent.Result) event).getRow().newValue;
            if (row == null) return null;
            // Clamps the focused row and shifts it by 2. With maxRow 2: row 0 gives 2, row 1 gives
            // 3, and row 5 gives 4. With maxRow 1, every row from 1 upward gives 3.
            stringBuilder.append(Math.min(row, maxRow) + 2);
            stringBuilder.append('L');
        } else if (event instanceof Kv2FullContentEvent.Category) {
            stringBuilder.append("label");
        }
        stringBuilder.append(".png");
        return stringBuilder.toString();
    }

}
