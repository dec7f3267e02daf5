/*
 * Drives the main hub screen on a Kv3 hub template and feeds its state to milestone reporting. A
 * controller observer sets the frames view mix whenever a row event carries a new value, depending
 * on whether the model allows video for the focused asset. Model changes and the TV key post
 * TaskRunner tasks that move the template to a locator taken from the model. A Back press while a
 * popup is visible sets a flag that suppresses model-dirty refreshes until the next key-up.
 * enumerateContentViewMilestones writes one JSON object describing the menu bar and either the
 * search keyboard and suggestions or the focused section and asset.
 */
package com.cisco.veop.client.views.mainhub;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;

import com.cisco.sfp.common.control2.Locator;
import com.cisco.sfp.common.control2.Observer;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.hub.kv2.model.impl.Kv2BillboardAssetImpl;
import com.cisco.sfp.hub.kv2.model.impl.Kv2LabelAssetImpl;
import com.cisco.sfp.hub.kv2.model.impl.Kv2SixteenByNineAssetImpl;
import com.cisco.sfp.hub.kv2.model.impl.Kv2TwoByThreeAssetImpl;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.hub.kv3.Kv3HubViewGroup;
import com.cisco.sfp.hub.kv3.control.Kv3HubController;
import com.cisco.sfp.hub.kv3.control.Kv3HubEvent;
import com.cisco.sfp.hub.kv3.search.SearchKeyItemImpl;
import com.cisco.sfp.search.model.api.asset.KeyAsset;
import com.cisco.sfp.search.model.api.asset.SearchTextLinkAsset;
import com.cisco.sfp.search.model.impl.asset.SearchTextLinkAssetImpl;
import com.cisco.veop.core.json.JsonSupport;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.api.ModelListener;
import com.cisco.veop.client.branding.ScreenType;
import com.cisco.veop.client.controllers.UxAssetController;
import com.cisco.veop.client.models.mainhub.Asset_2_3;
import com.cisco.veop.client.models.mainhub.MenuAsset;
import com.cisco.veop.client.models.mainhub.MenuRow;
import com.cisco.veop.client.models.mainhub.SearchHelper;
import com.cisco.veop.client.models.ux.MainHubModel;
import com.cisco.veop.client.transitions.ScreenTransition;
import com.cisco.veop.client.widgets.ClientContentView;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ViewConstructor")
public class MainHubContentView extends ClientContentView<MainHubModel> implements ModelListener<MainHubModel>
{
    private static final String LOG_TAG = "MainHubV3ContentView";

    @SuppressLint("RtlHardcoded")
    public MainHubContentView(Context context)
    {
        super(context, ScreenType.HUB);

        // The cast assumes the template created for ScreenType.HUB is a Kv3HubViewGroup; the same
        // cast is repeated wherever the controller is needed.
        final Kv3HubController controller = ((Kv3HubViewGroup) mTemplate).getController();
        controller.registerObserver(new Observer<Kv3HubEvent>() {

            @Override
            public void onStateChanged(Kv3HubEvent event)
            {
                // Only row events with a new value change the mix: a focused asset with video
                // allowed gives coefficient 0.0, any other gives 1.0.
                if (event.getRow().newValue != null)
                {
                    boolean videoAllowed = mModel.isVideoAllowed(controller.getFocusedAsset());
                    getFramesView().setMixingCoef(videoAllowed ? 0.0f : 1.0f);
                }
            }
        });
    }

    /**
     * Queried by dispatchKeyEvent to decide whether a Back press should be left to the template
     * alone.
     */
    public boolean isPopupVisible()
    {
        final Kv3HubController controller = ((Kv3HubViewGroup) mTemplate).getController();
        return controller.isPopupVisible();
    }

    @Override
    protected void showDimmer()
    {
        // Showing the dimmer fades the DCA content to alpha 0, and hiding it restores alpha 1.
        playDcaAnimAlphaTo(0f);
    }

    @Override
    protected void hideDimmer()
    {
        playDcaAnimAlphaTo(1f);
    }

    @Override
    protected void addOperatorLogoAnimation(ScreenTransition transition, List<Animator> animations)
    {
        // In DCA mode no operator logo animation is added to the transition.
        if (!mIsDcaMode)
            super.addOperatorLogoAnimation(transition, animations);
    }

    @Override
    public void onModelChange(final MainHubModel _model)
    {
        // Changes are ignored until both model and template exist and the template is initialised;
        // the locator update itself is deferred to TaskRunner.
        if ((mModel != null) && (mTemplate != null))
        {
            if (mIsTemplateInit)
            {
                TaskRunner.post(new TaskRunner.Task() {
                    @Override
                    public void execute()
                    {
                        // mModel is checked again because the view may have been disposed between
                        // posting the task and running it.
                        if (mModel != null)
                        {
                            final Locator locator = mModel.getDefaultLocator();
                            if (locator != null)
                            {
                                Log2.debug(LOG_TAG, "update Template locator");
                                mTemplate.onUpdate(locator);
                            }
                        }
                        else
                        {
                            Log2.debug(LOG_TAG, "Model already disposed, ignore this post");
                        }
                    }
                });

            }
        }
    }

    /**
     * Intercepts key handling in specific cases to ensure that only the template handles it
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent)
    {
        // Starts as true so that a TV key-down is reported as consumed without reaching the
        // superclass.
        boolean isKeyHandledByUi = true;
        // The template-only flag set on a Back key-down is cleared by the next key-up of any key,
        // before that key-up is dispatched.
        if (mIsKeyHandleByTemplateOnly && (keyEvent.getAction() == KeyEvent.ACTION_UP))
            mIsKeyHandleByTemplateOnly = false;
        // Select the Menu
        if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_TV))
        {
            TaskRunner.post(new TaskRunner.Task() {
                @Override
                public void execute()
                {
                    if (mModel != null)
                    {
                        final Locator locator = mModel.getMainMenuLocator();
                        if (locator != null)
                        {
                            Log2.debug(LOG_TAG, "Select the Menu");
                            mTemplate.onUpdate(locator);
                        }
                    }
                }
            });
        }
        else
        {
            // Setting the flag here makes onModelDirty drop model refreshes while the template
            // handles this Back press with a popup showing.
            if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) && isPopupVisible())
                mIsKeyHandleByTemplateOnly = true;
            // All the other keys
            isKeyHandledByUi = super.dispatchKeyEvent(keyEvent);
        }

        return isKeyHandledByUi;
    }

    @Override
    public void onModelDirty(MainHubModel _model)
    {
        // Dirty notifications arriving while the flag is set are dropped, not queued for later.
        if (!mIsKeyHandleByTemplateOnly)
        {
            super.onModelDirty(_model);
        }
    }

    @Override
    protected void enumerateContentViewMilestones(JsonGenerator generator, Rect strict) throws JsonSupport.JsonException
    {
        // With no JsonSupport instance nothing at all is written to the generator.
        if (JsonSupport.getInstance() != null)
        {
            final Kv3HubController controller = ((Kv3HubViewGroup) mTemplate).getController();
            final Kv2UxItem focusedItem = controller.getFocusedItem();
            final Kv2UxAsset focusedAsset = controller.getFocusedAsset();
            final Kv2UxItemImpl menuline = mModel.getMainMenuLine();
            final List<Kv2UxItem> menuItems = mModel.getMenuItems();

            try
            {
                generator.writeStartObject();
                {
                    // True while the dimmer percent is below 1, e.g. 0.5 gives true and 1 gives
                    // false.
                    generator.writeBooleanField("isVideoAllowed",
                            MainActivity.getSharedInstance().getVideoDimmerPercent() < 1);
                    generator.writeArrayFieldStart("assets_menu_list");
                    // Every menu line asset is cast to MenuAsset, so assets_menu_nb equals the
                    // number of strings in assets_menu_list.
                    int assetMenuCounter = 0;
                    for (Kv2UxAsset asset : menuline.assets)
                    {
                        generator.writeString(((MenuAsset) asset).getLine());
                        assetMenuCounter++;
                    }
                    generator.writeEndArray();
                    generator.writeNumberField("assets_menu_nb", assetMenuCounter);
                    generator.writeStringField("assets_menu_selected", ((MenuAsset) mModel.getMenuAssetSeleted()).getLine());

                    // Search selected produces keyboard and suggestion fields; otherwise section
                    // and focused-asset fields are produced instead.
                    if (mModel.isSearchSelected())
                    {
                        SearchHelper search = mModel.getDelegateSearch();
                        generator.writeArrayFieldStart("keyboard_list");
                        // Each SearchKeyItemImpl row becomes a nested array of its key texts, e.g.
                        // two rows give [["a","b"],["1","2"]]; other items and non-KeyAsset keys
                        // are skipped.
                        for (Kv2UxItem item : menuItems)
                        {
                            if (item instanceof SearchKeyItemImpl)
                            {
                                SearchKeyItemImpl keyboard = (SearchKeyItemImpl) item;
                                generator.writeStartArray();
                                {
                                    for (Kv2UxAsset key : keyboard.assets)
                                    {
                                        if (key instanceof KeyAsset)
                                        {
                                            generator.writeString(((KeyAsset) key).getText());
                                        }
                                    }
                                }
                                generator.writeEndArray();
                            }
                        }
                        generator.writeEndArray();
                        // The section is chosen by the focused asset's type; an asset of none of
                        // the three types writes no selected or section field.
                        final Kv2UxAsset assetFocused = controller.getFocusedAsset();
                        if (assetFocused instanceof KeyAsset)
                        {
                            generator.writeStringField("selected_char", ((KeyAsset) assetFocused).getText());
                            generator.writeStringField("section_selected", "keyboard");
                        }
                        else if (assetFocused instanceof SearchTextLinkAssetImpl)
                        {
                            generator.writeStringField("selected_suggestion", ((SearchTextLinkAssetImpl) assetFocused).getTitle().toString());
                            generator.writeStringField("section_selected", "suggestions_list");
                        }
                        else if (assetFocused instanceof MenuAsset)
                        {
                            generator.writeStringField("section_selected", "menu_bar");
                        }
                        generator.writeStringField("input_text", search.getFocusedText());
                        List<SearchTextLinkAsset> suggestions = search.getSuggestions();
                        // Every suggestion yields one string, its title for
                        // SearchTextLinkAssetImpl and its text otherwise, so suggestions_nb
                        // matches the array length.
                        generator.writeNumberField("suggestions_nb", suggestions.size());
                        generator.writeArrayFieldStart("suggestions_list");
                        for (SearchTextLinkAsset suggestion : suggestions)
                        {
                            if (suggestion instanceof SearchTextLinkAssetImpl)
                            {
                                generator.writeString(((SearchTextLinkAssetImpl) suggestion).getTitle().toString());
                            }
                            else
                            {
                                generator.writeString(suggestion.getText());
                            }
                        }
                        generator.writeEndArray();
                    }
                    else
                    {
                        // Without a focused item only the focused_asset fields below can follow
                        // the menu data.
                        if (focusedItem != null)
                        {
                            generator.writeArrayFieldStart("section_assets_list");
                            // The counter rises for every asset, including types matched by no
                            // branch below, which add no string; assets_section_nb can then be
                            // larger than the array length.
                            int assetSectionCounter = 0;
                            for (Kv2UxAsset asset : ((Kv2UxItemImpl) focusedItem).assets)
                            {
                                if (asset instanceof MenuRow)
                                {
                                    generator.writeString(((MenuRow) asset).getCategory());
                                }
                                else if (asset instanceof MenuAsset)
                                {
                                    generator.writeString(((MenuAsset) asset).getLine());
                                }
                                else if (asset instanceof Kv2SixteenByNineAssetImpl)
                                {
                                    generator.writeString(((Kv2SixteenByNineAssetImpl) asset).getTitle());
                                }
                                else if (asset instanceof Kv2TwoByThreeAssetImpl)
                                {
                                    generator.writeString(((Kv2TwoByThreeAssetImpl) asset).getTitle());
                                }
                                else if (asset instanceof Kv2BillboardAssetImpl)
                                {
                                    generator.writeString(((Kv2BillboardAssetImpl) asset).getLine());
                                }
                                else if (asset instanceof Kv2LabelAssetImpl)
                                {
                                    generator.writeString(((Kv2LabelAssetImpl) asset).getLine());
                                }
                                assetSectionCounter++;
                            }
                            generator.writeEndArray();
                            generator.writeNumberField("assets_section_nb", assetSectionCounter);
                            // A null category maps to menu_bar, an empty one to current_event, and
                            // any other is written as is.
                            if (focusedItem.getCategory() != null)
                            {
                                if ("".equals(focusedItem.getCategory()))
                                {
                                    generator.writeStringField("section_selected", "current_event");
                                }
                                else
                                {
                                    generator.writeStringField("section_selected", focusedItem.getCategory());
                                }
                            }
                            else
                            {
                                generator.writeStringField("section_selected", "menu_bar");
                            }
                            // The list always opens with menu_bar, then one entry per menu item,
                            // e.g. categories "" and "Movies" give
                            // ["menu_bar","current_event","Movies"].
                            if (!menuItems.isEmpty())
                            {
                                generator.writeArrayFieldStart("section_list");
                                generator.writeString("menu_bar");
                                for (int i = 0; i < menuItems.size(); i++)
                                {
                                    if ("".equals(menuItems.get(i).getCategory()))
                                    {
                                        generator.writeString("current_event");
                                    }
                                    else
                                    {
                                        generator.writeString(menuItems.get(i).getCategory());
                                    }
                                }
                                generator.writeEndArray();
                            }
                        }
                        // Menu, label and billboard assets write their line; 2:3 and 16:9 assets
                        // write their title plus container and info details.
                        if (focusedAsset instanceof MenuAsset)
                        {
                            generator.writeStringField("focused_asset", ((MenuAsset) focusedAsset).getLine());
                        }
                        else if (focusedAsset instanceof Kv2LabelAssetImpl)
                        {
                            generator.writeStringField("focused_asset", ((Kv2LabelAssetImpl) focusedAsset).getLine());
                        }
                        else if (focusedAsset instanceof Kv2BillboardAssetImpl)
                        {
                            generator.writeStringField("focused_asset", ((Kv2BillboardAssetImpl) focusedAsset).getLine());
                        }
                        else if (focusedAsset instanceof Kv2TwoByThreeAssetImpl)
                        {
                            generator.writeStringField("focused_asset", ((Kv2TwoByThreeAssetImpl) focusedAsset).getTitle());
                            generator.writeStringField("focused_asset_container", ((Kv2TwoByThreeAssetImpl) focusedAsset).getAssetContainer());
                            // The 2:3 asset is read as an Asset_2_3 here, and only the first info
                            // entry is serialized, when both the array and that entry are
                            // non-null.
                            if ((((Asset_2_3) focusedAsset).getInfo() != null) && (((Asset_2_3) focusedAsset).getInfo()[0] != null))
                            {
                                info2json(generator, ((Asset_2_3) focusedAsset).getInfo()[0]);
                            }
                        }
                        else if (focusedAsset instanceof Kv2SixteenByNineAssetImpl)
                        {
                            generator.writeStringField("focused_asset", ((Kv2SixteenByNineAssetImpl) focusedAsset).getTitle());
                            if ((((Kv2SixteenByNineAssetImpl) focusedAsset).getInfo() != null) && (((Kv2SixteenByNineAssetImpl) focusedAsset).getInfo()[0] != null))
                            {
                                info2json(generator, ((Kv2SixteenByNineAssetImpl) focusedAsset).getInfo()[0]);
                            }
                            // The OK action name is the first action's name of a
                            // UxAssetController, or an empty string when its list is empty; with
                            // any other validate action the field is omitted.
                            final Action action = focusedAsset.getAction(ActionInput.VALIDATE);
                            if (action instanceof UxAssetController)
                            {
                                if (!((UxAssetController) action).getActions().isEmpty())
                                {
                                    final String actionName = ((UxAssetController) action).getActions().get(0).getName();
                                    generator.writeStringField("focused_asset_ok_action", actionName);
                                }
                                else
                                {
                                    generator.writeStringField("focused_asset_ok_action", "");
                                }
                            }
                            // The logo is written twice, inside the channel info object and as
                            // focused_asset_logo.
                            generator.writeFieldName("focused_asset_channel_info");
                            generator.writeStartObject();
                            {
                                generator.writeStringField("logo", ((Kv2SixteenByNineAssetImpl) focusedAsset).getLogo());
                                generator.writeStringField("name", ((Kv2SixteenByNineAssetImpl) focusedAsset).getChannel());
                            }
                            generator.writeEndObject();
                            generator.writeStringField("focused_asset_logo", ((Kv2SixteenByNineAssetImpl) focusedAsset).getLogo());
                            // focused_asset_pb_start is written only when the asset has a progress
                            // bar.
                            if (((Kv2SixteenByNineAssetImpl) focusedAsset).getProgressBar() != null)
                            {
                                generator.writeStringField("focused_asset_pb_start",
                                        ((Kv2SixteenByNineAssetImpl) focusedAsset).getProgressBar().getStart().toString());
                            }
                            generator.writeStringField("focused_asset_container", ((Kv2SixteenByNineAssetImpl) focusedAsset).getAssetContainer());
                        }
                    }
                }
                // Closes the single object opened at the start, whichever branch was taken.
                generator.writeEndObject();
            }
            catch (IOException e)
            {
                // Generator IO failures are rethrown as JsonSupport.JsonException, the type
                // callers declare.
                throw new JsonSupport.JsonException(e);
            }
        }
    }

    /**
     * Writes a focused_asset_info object from up to four positional entries; missing trailing
     * entries are omitted, so a two-element array yields only icon_red and icon_black and an empty
     * array yields an empty object.
     */
    private void info2json(JsonGenerator generator, String[] info) throws JsonSupport.JsonException
    {
        try
        {
            generator.writeFieldName("focused_asset_info");
            generator.writeStartObject();
            if (info.length > 0)
                generator.writeStringField("icon_red", info[0]);
            if (info.length > 1)
                generator.writeStringField("icon_black", info[1]);
            if (info.length > 2)
                generator.writeStringField("text", info[2]);
            if (info.length > 3)
                generator.writeStringField("on_air", info[3]);
            generator.writeEndObject();
        }
        catch (IOException e)
        {
            throw new JsonSupport.JsonException(e);
        }
    }

    @Override
    public String getContentViewMilestonesName()
    {
        // Name under which this screen's milestones are reported, alongside the object built by
        // enumerateContentViewMilestones.
        return "main_hub";
    }
}
