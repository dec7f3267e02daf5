/*
 * Shows the trick mode menu as a content view over a translucent black background, and serializes
 * its on-screen state for milestone reporting. It relies on fields inherited from
 * ClientContentView: mModel supplies the menu categories and playback state, and mTemplate is cast
 * to Kv3TrickModeViewGroup, whose controller reports focus and popup state. A model change queues
 * a TaskRunner task that refreshes the template from the model. enumerateContentViewMilestones
 * walks the same model and controller to emit one JSON object. dispatchKeyEvent sets
 * mIsKeyHandleByTemplateOnly around BACK presses while the action popup is open.
 */
package com.cisco.veop.client.views.trickmode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;

import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuController;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control2.Locator;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.trickmode.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.trickmode.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.trickmode.kv2.model.impl.Kv2UxModelImpl;
import com.cisco.sfp.trickmode.kv3.Kv3TrickModeViewGroup;
import com.cisco.veop.core.json.JsonSupport;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.branding.ScreenType;
import com.cisco.veop.client.models.trickmode.MenuCategory_Actions;
import com.cisco.veop.client.models.trickmode.TmItem;
import com.cisco.veop.client.models.ux.TrickmodeModel;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.widgets.ClientContentView;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The class used to present trick mode menu
 */
@SuppressLint("ViewConstructor")
public class TrickmodeContentView extends ClientContentView<TrickmodeModel>
{
    private static final String LOG_TAG = "TrickmodeContentView";
    /**
     * Alpha component for the background set in onModelChange: 180 of 255, about 70% opaque, over
     * pure black.
     */
    private static final int VIEW_ALPHA_VALUE = 180;

    public TrickmodeContentView(Context context)
    {
        super(context, ScreenType.TRICKMODE);
    }

    /**
     * Requires mTemplate to be a non-null Kv3TrickModeViewGroup; the cast throws otherwise. The
     * milestone writer and dispatchKeyEvent both depend on this answer.
     */
    public boolean isPopupVisible()
    {
        return ((Kv3TrickModeViewGroup)mTemplate).getController().isPopupVisible();
    }

    /**
     * Does nothing on a dirty notification; this view refreshes its template only in
     * onModelChange.
     */
    @Override
    public void onModelDirty(TrickmodeModel model)
    {
    }

    /**
     * Do model change action
     * @param curModel the model to change to
     */
    @Override
    public void onModelChange(final TrickmodeModel curModel)
    {
        // The refresh is queued only once a model and an initialized template both exist. Before
        // that, the call just sets the background at the end.
        if (mModel != null && mTemplate != null && mIsTemplateInit)
        {
            TaskRunner.run(new TaskRunner.Task()
            {
                @Override
                public void execute()
                {
                    try
                    {
                        setUserInteractionEnabled(true);
                        // mModel is read again inside the task rather than captured, so a model
                        // cleared before the task executes is skipped instead of dereferenced.
                        if (mModel != null)
                        {
                            // The template model is notified before the locator update, so the
                            // template sees current data when onUpdate positions it.
                            mModel.getTemplateModel().notifyChanged();
                            Locator curLocator = mModel.getDefaultLocator();
                            if (curLocator != null)
                            {
                                Log2.debug(LOG_TAG, "update Template locator");
                                mTemplate.onUpdate(curLocator);
                            }
                        }
                        else
                        {
                            Log2.debug(LOG_TAG, "Model already disposed, ignore this post");
                        }
                    }
                    catch (Exception e)
                    {
                        Log2.logException(e);
                        // Any failure in the refresh is logged and then handed to handleModelError
                        // rather than propagated out of the task.
                        handleModelError(e);
                    }
                }
            });
        }

        // Runs on every model change, whether or not a refresh was queued.
        setBackgroundColor(Color.argb(VIEW_ALPHA_VALUE,0,0,0));
    }

    @Override
    public String getContentViewMilestonesName()
    {
        return "trickmode";
    }

    @Override
    protected void enumerateContentViewMilestones(JsonGenerator aGen, Rect aClipRect) throws JsonSupport.JsonException
    {
        // With no JsonSupport instance nothing is written at all, not even an empty object.
        if (JsonSupport.getInstance() != null)
        {
            try {
                aGen.writeStartObject();
                // Without a model the output is just {}, because the start and end of the object
                // are written outside this block.
                if (mModel != null)
                {
                    String focusedSection;
                    Kv3ActionMenuController kv2CntrlTrickModeMenu =
                            ((Kv3TrickModeViewGroup)mTemplate).getController();
                    // section_selected is written only when the focused item is a TmItem or a
                    // MenuCategory_Actions; a null or other focused item leaves the field out.
                    Kv2UxItem item = (Kv2UxItem)kv2CntrlTrickModeMenu.getFocusedItem();
                    Kv2UxModelImpl model = mModel.getTemplateModel();
                    Kv2UxAsset focusedAsset = (Kv2UxAsset)kv2CntrlTrickModeMenu.getFocusedAsset();

                    // Counts every entry, including null ones, while section_list below skips
                    // nulls. For example, three entries with one null give number_of_nodes 3 but
                    // only two names in section_list.
                    aGen.writeNumberField("number_of_nodes", model.getCount());
                    if (item instanceof TmItem)
                    {
                        focusedSection = "progress_bar";
                        aGen.writeStringField("section_selected", focusedSection);
                    }
                    else if (item instanceof MenuCategory_Actions)
                    {
                        focusedSection = "action_list";
                        aGen.writeStringField("section_selected", focusedSection);
                    }

                    if (focusedAsset != null && focusedAsset instanceof MenuCategory_Actions.LabelAsset)
                    {
                        aGen.writeStringField("focused_asset",
                                ((MenuCategory_Actions.LabelAsset)focusedAsset).getLine());
                    }

                    // Write the sections first
                    for (int index = 0; index < model.getCount(); index++)
                    {
                        // A null or unrecognized category writes only its section_list and neither
                        // of the blocks below.
                        Kv2UxItemImpl categoryItem = (Kv2UxItemImpl)model.get(index);

                        // Write the sections list
                        aGen.writeArrayFieldStart("section_list");
                        {
                            // Runs in full for each category, listing all non-null categories each
                            // time. For a TmItem followed by an action menu it gives
                            // ["progress_bar","action_list"].
                            for (int sectionIndex = 0; sectionIndex < model.getCount(); sectionIndex++)
                            {
                                if (model.get(sectionIndex) != null)
                                {
                                    Kv2UxItem sectionItem = model.get(sectionIndex);
                                    if (sectionItem instanceof TmItem)
                                    {
                                        aGen.writeString("progress_bar");
                                    }
                                    else if (sectionItem instanceof MenuCategory_Actions)
                                    {
                                        aGen.writeString("action_list");
                                    }
                                    else
                                    {
                                        aGen.writeString(model.get(sectionIndex).getCategory());
                                    }
                                }
                            }
                        }
                        aGen.writeEndArray();

                        if (categoryItem instanceof MenuCategory_Actions)
                        {
                            MenuCategory_Actions menuItem = (MenuCategory_Actions)categoryItem; // cast to MenuCategory_Actions class
                            final int actionListCount = menuItem.getCount();

                            // An empty action menu writes no action_list, popup_displayed or popup
                            // fields.
                            if(actionListCount > 0)
                            {
                                // Write the items under tm_actions group
                                aGen.writeArrayFieldStart("action_list");
                                {
                                    Kv2UxAsset assetItem;
                                    // write all items in action list
                                    for (int actionListIndex = 0; actionListIndex < menuItem.getCount(); actionListIndex++)
                                    {
                                        assetItem = menuItem.get(actionListIndex);
                                        // Only LabelAsset entries are listed; other asset types in
                                        // the menu are passed over silently.
                                        if (assetItem instanceof MenuCategory_Actions.LabelAsset) {
                                            aGen.writeString(((MenuCategory_Actions.LabelAsset) assetItem).getLine());
                                        }
                                    }
                                }
                                aGen.writeEndArray();
                                //write if the popup list is visibile on screen
                                aGen.writeBooleanField("popup_displayed", isPopupVisible());
                                // Write the popup_asset
                                if (isPopupVisible()) {
                                    aGen.writeFieldName("popup");
                                    aGen.writeStartObject();
                                    {
                                        List<String> selectedItems = new ArrayList<String>();
                                        TemplateList<com.cisco.sfp.common.kv2.model.api.Kv2UxItem> kv2UxItem = ((Kv3TrickModeViewGroup)mTemplate).getController().getFocusedSubActionList();
                                        MenuCategory_Actions.PopupItem popupItem;

                                        // write all the item_list
                                        aGen.writeArrayFieldStart("item_list");
                                        {
                                            for (int subActionListIndex = 0; subActionListIndex < kv2UxItem.getCount(); subActionListIndex++) {

                                                popupItem = (MenuCategory_Actions.PopupItem)kv2UxItem.get(subActionListIndex);
                                                String name = popupItem.getCategory();
                                                aGen.writeString(name);
                                                // add it to the selected item list if it is checked/selected
                                                if(!popupItem.getSubActionSelectedIcon().isEmpty())
                                                {
                                                    selectedItems.add(name);
                                                }
                                            }
                                        }
                                        aGen.writeEndArray();

                                        // write all items selected
                                        aGen.writeArrayFieldStart("item_list_selected");
                                        {
                                            for (String  selectedItem : selectedItems)
                                            {
                                                aGen.writeString(selectedItem);
                                            }
                                        }
                                        aGen.writeEndArray();

                                        // write only the focused popup item
                                        popupItem = (MenuCategory_Actions.PopupItem)kv2CntrlTrickModeMenu.getFocusedPopupAsset();
                                        // With no focused popup asset, the popup object carries
                                        // only the two lists.
                                        if (popupItem != null)
                                        {
                                            aGen.writeStringField("item_focused", popupItem.getCategory());
                                        }
                                    }
                                    aGen.writeEndObject();
                                }
                            }
                        }
                        else if(categoryItem instanceof TmItem)
                        {
                            TmItem tmItem = (TmItem)categoryItem;

                            aGen.writeFieldName("current_event");
                            aGen.writeStartObject();
                            {
                                aGen.writeStringField("title", tmItem.getTitle());
                                aGen.writeStringField("info_program", tmItem.getInfoProgram());
                                aGen.writeStringField("synopsis", tmItem.getSummaryLine());
                                aGen.writeStringField("start_time", tmItem.getStartTime());
                                aGen.writeStringField("end_time", tmItem.getEndTime());
                                aGen.writeStringField("speed", tmItem.getSpeed());
                                // Both playback values come from PlaybackUtils rather than from
                                // the TmItem, so they reflect the current playback session.
                                aGen.writeNumberField("playbackofftime", PlaybackUtils.getPlaybackTimeForLinear());
                                aGen.writeNumberField("tsb_length", PlaybackUtils.getPlaybackBufferLength());
                            }
                            aGen.writeEndObject();
                        }
                    }
                    // A null command is written as false, since equals is called on the literal.
                    aGen.writeBooleanField("is_paused", "pause".equals(mModel.getState().getCommand()));
                    // Always true here, because milestones are written only while this view holds
                    // a model.
                    aGen.writeBooleanField("is_trickmode_visible", true);
                    aGen.writeNumberField("percent",PlaybackUtils.getVideoPercentWatched());

                    // Any positive black-and-white percentage counts as black and white; exactly
                    // zero does not.
                    boolean isVideoBlackAndWhite = MainActivity.getSharedInstance().getVideoBlackWhitePercent() > 0.0f;
                    aGen.writeBooleanField("is_video_black_and_white", isVideoBlackAndWhite);
                }
                aGen.writeEndObject();
            }
            catch (IOException e)
            {
                // Jackson write errors are rethrown as JsonSupport.JsonException, the only checked
                // exception this override declares.
                throw new JsonSupport.JsonException(e);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // when go back for popup dialog, will consume all the coming KeyEvents from menu level if popup exists
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isPopupVisible())
        {
            // The flag is set before super.dispatchKeyEvent so that dispatch sees it. It is set on
            // both the down and up events of BACK while the popup shows.
            mIsKeyHandleByTemplateOnly = true;
        }

        boolean isKeyHandled = super.dispatchKeyEvent(event);

        // set flag for KeyUp event for popup dialog
        if ((mIsKeyHandleByTemplateOnly && event.getAction() == KeyEvent.ACTION_UP))
        {
            mIsKeyHandleByTemplateOnly = false;
        }

        return isKeyHandled;
    }
}
