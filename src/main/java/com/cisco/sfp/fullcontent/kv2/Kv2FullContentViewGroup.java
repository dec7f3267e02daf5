/*
 * Builds the full-content screen. It turns a Model into a Kv2UxModel and then into a UI model, and
 * picks a Starter by the model's shape: sixteen-by-nine, two-by-three or mixed. The Starter owns
 * the controller, key handling and config, and it inflates the matching result list below the
 * category list and frame. As the results scroll, a listener moves the frame and the categories so
 * they follow the first result. onResume starts the controller and onPause stops it, so init must
 * come before onResume.
 */
package com.cisco.sfp.fullcontent.kv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.cisco.sfp.R;
import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.control.KeyManager;
import com.cisco.sfp.common.kv2.Kv2AbstractTemplate;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.common.views.CustomList;
import com.cisco.sfp.fullcontent.kv2.control.Kv2FullContentController;
import com.cisco.sfp.fullcontent.kv2.control.Kv2FullContentLocator;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2MixedItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2SixteenByNineItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2TwoByThreeItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.fullcontent.kv2.uimodel.api.Kv2UiModel;
import com.cisco.sfp.fullcontent.kv2.uimodel.wrapper.Kv2UiModelWrapper;
import com.cisco.sfp.fullcontent.model.api.Model;

import java.util.List;
import java.util.Set;

public class Kv2FullContentViewGroup extends Kv2AbstractTemplate<Model, Kv2UxModel, Kv2FullContentBranding, Kv2FullContentViewGroup.Intro, Kv2FullContentViewGroup.Outro, Kv2FullContentLocator> {

    /**
     * These are screen y positions in pixels. The derived offsets are 408 - 330 = 78 for the
     * categories and 408 - 402 = 6 for the frame.
     */
    private static int CATEGORY_POS_Y = 330;
    private static int FRAME_POS_Y = 402;
    private static int RESULT_POS_Y = 408;
    private static int OFFSET_FRAME_CATEGORY = RESULT_POS_Y - CATEGORY_POS_Y;
    private static int OFFSET_FRAME_RESULT = RESULT_POS_Y - FRAME_POS_Y;
    /**
     * This stays null until init runs, and onPause and getController check for that.
     */
    private Starter<?, ?> starter;

    public Kv2FullContentViewGroup(Context context, AttributeSet attrs) {
        super(new Kv2FullContentBrandingImpl(context), attrs);
    }

    @Override
    public void init(Context context, Model model, boolean isTemplate) {
        init(model, isTemplate);
    }

    @Override
    public void init(Kv2UxModel kv2UxModel, boolean isTemplate) {
        Kv2UiModel<?, ?> uiModel = Kv2UiModelWrapper.build(kv2UxModel);
        init(uiModel, isTemplate);
    }

    @Override
    public void init(Context context, Kv2UxModel kv2UxModel, boolean isTemplate) {
        init(kv2UxModel, isTemplate);
    }

    @Override
    public void init(Model model, boolean isTemplate) {
        // The conversion goes Model, then Kv2UxModel through the branding, then a UI model, and
        // ends in the init overload that picks a Starter.
        Kv2UxModel kv2UxModel = Kv2SfModelWrapper.build(branding, model);
        init(kv2UxModel, isTemplate);
    }

    /**
     * A null or unknown model fails every instanceof test and throws, so a null model gives the
     * message "null".
     */
    public void init(Kv2UiModel<?, ?> uiModel, boolean isTemplate) {
        if (uiModel instanceof Kv2UiModel.SixteenByNine) {
            starter = new SixteenByNine((Kv2UiModel.SixteenByNine) uiModel, isTemplate);
        } else if (uiModel instanceof Kv2UiModel.TwoByThree) {
            starter = new TwoByThree((Kv2UiModel.TwoByThree) uiModel, isTemplate);
        } else if (uiModel instanceof Kv2UiModel.Mixed) {
            starter = new Mixed((Kv2UiModel.Mixed) uiModel, isTemplate);
        } else {
            throw new IllegalArgumentException("" + uiModel);
        }
        // The Starter's constructor sets up the controller and config, and init then uses that
        // config to build the views.
        starter.init();
    }

    @Override
    public void onResume() {
        // There is no locator here, so the controller starts with null. starter must already be
        // set by init.
        starter.onResume(null);
        super.onResume();
    }

    @Override
    public void onResume(Intro transition, Kv2FullContentLocator kv2FullContentLocator) {
        starter.onResume(kv2FullContentLocator);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Unlike onResume, this is guarded, so pausing before init does nothing beyond
        // super.onPause.
        super.onPause();
        if (starter != null) {
            starter.onPause();
        }
    }

    @Override
    public void onPause(Outro outro) {
        onPause();
    }

    /**
     * Returns null until init has created a Starter.
     */
    public Kv2FullContentController getController() {
        return starter != null ? starter.controller : null;
    }

    /**
     * Each Starter pairs a UI model with its row and result layout ids. Construction wires the
     * controller to key input and, for templates, to an overlay layout.
     */
    abstract class Starter<A extends Kv2UxAsset, I extends Kv2UxItem<A>> {
        private final int layoutIdRow;
        private final int layoutIdResults;
        private final Kv2FullContentController<A, I> controller;
        private final Kv2FullContentConfig config;

        Starter(Kv2UiModel<A, I> model, int layoutIdRow, int layoutIdResults, boolean isTemplate) {
            this.layoutIdRow = layoutIdRow;
            this.layoutIdResults = layoutIdResults;

            controller = new Kv2FullContentController<>(dummyView, model);

            // Each key query is answered by the controller, so the inputs and actions follow
            // whatever state the controller is in.
            new KeyManager(dummyView) {
                @Override
                protected List<ActionProvider> getActionProviders(ActionInput actionInput) {
                    return controller.getActionProviders(actionInput);
                }

                @Override
                protected Set<ActionInput> getActionInputs() {
                    return controller.getActionInputs();
                }
            };

            config = new Kv2FullContentConfig(branding, model, controller);

            if (isTemplate) {
                addScreenLayout(new Kv2FCScreenLayoutOverlayHandler(getContext(), controller));
            }
        }

        void init() {
            final Kv2fullContentCategoryView categoryItemList = findViewById(R.id.categories);
            categoryItemList.init(config);

            final View frame = findViewById(R.id.frame);
            final RelativeLayout resultContainer = findViewById(R.id.fc_result_container);
            // The list is inflated with the container as parent but not attached, so it takes the
            // container's layout params; addView then attaches it after init.
            final Kv2FullcontentResultListView resultList = (Kv2FullcontentResultListView) branding
                    .inflate(layoutIdResults, resultContainer, false);
            resultList.init(config, layoutIdRow);
            resultContainer.addView(resultList);
            // One buffer is reused across all updates to read screen coordinates.
            final int[] location = new int[2];
            resultList.addOnUpdateListener(new CustomList.OnUpdateListener() {
                @Override
                public void onUpdate(CustomList customList) {
                    // With result 0 at y = 300 (above 408), the frame goes to 300 - 6 = 294 and
                    // the categories to 300 - 78 = 222. At y = -500 the frame clamps to 0 and the
                    // categories to -330, which is fully above their rest position. If result 0
                    // has no view, y counts as 0, so the frame goes to 0 and the categories to
                    // -78.
                    final View child0 = customList.getChildWithPosition(0);
                    final int yresults;
                    if (child0 != null) {
                        child0.getLocationOnScreen(location);
                        yresults = location[1];
                    } else {
                        yresults = 0;
                    }
                    if (yresults < RESULT_POS_Y) {
                        final int yframe = yresults - OFFSET_FRAME_RESULT;
                        final int ycategory = yresults - OFFSET_FRAME_CATEGORY;

                        frame.setY(Math.max(yframe, 0));
                        categoryItemList.setY(Math.max(ycategory, -CATEGORY_POS_Y));
                    } else {
                        // Once result 0 is at or below its rest position, both views snap back to
                        // their fixed places.
                        frame.setY(FRAME_POS_Y);
                        categoryItemList.setY(CATEGORY_POS_Y);
                    }
                }
            });
        }

        void onResume(Kv2FullContentLocator locator) {
            controller.start(locator);
        }

        void onPause() {
            controller.stop();
        }
    }

    /**
     * This empty enum fills the Outro type slot of the template. Intro below does the same for the
     * Intro slot.
     */
    public enum Outro {

    }

    /**
     * Each subclass only picks the row and result layouts that match its model's shape.
     */
    class SixteenByNine extends Starter<Kv2SixteenByNineAsset, Kv2SixteenByNineItem> {
        SixteenByNine(Kv2UiModel<Kv2SixteenByNineAsset, Kv2SixteenByNineItem> model, boolean isTemplate) {
            super(model, R.layout.kv2_fullcontent_row_16_9_view, R.layout.kv2_fullcontent_results_16_9, isTemplate);
        }
    }

    class TwoByThree extends Starter<Kv2TwoByThreeAsset, Kv2TwoByThreeItem> {
        TwoByThree(Kv2UiModel<Kv2TwoByThreeAsset, Kv2TwoByThreeItem> model, boolean isTemplate) {
            super(model, R.layout.kv2_fullcontent_row_2_3_view, R.layout.kv2_fullcontent_results_2_3, isTemplate);
        }
    }

    class Mixed extends Starter<Kv2MixedAsset, Kv2MixedItem> {
        Mixed(Kv2UiModel<Kv2MixedAsset, Kv2MixedItem> model, boolean isTemplate) {
            super(model, R.layout.kv2_fullcontent_row_mixed_view, R.layout.kv2_fullcontent_results_mixed, isTemplate);
        }
    }

    public enum Intro {
    }
}
