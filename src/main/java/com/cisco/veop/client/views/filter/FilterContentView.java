/*
 * Content view for the filter screen, driving a Kv3 hub template from a FilterModel. It reads
 * focus from the template's hub controller, both to store the focused item as the model's default
 * index and to describe the screen in a JSON milestones object. That object holds the crumbtrail,
 * the focused section's asset texts, the category list and details of the focused asset. Model
 * changes are applied on the view's handler, and the dimmer hooks fade the DCA through its alpha
 * animation.
 */
package com.cisco.veop.client.views.filter;

import android.content.Context;
import android.graphics.Rect;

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
import com.cisco.veop.core.json.JsonSupport;
import com.cisco.veop.client.branding.ScreenType;
import com.cisco.veop.client.controllers.UxAssetController;
import com.cisco.veop.client.models.mainhub.Asset_2_3;
import com.cisco.veop.client.models.ux.FilterModel;
import com.cisco.veop.client.widgets.ClientContentView;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class FilterContentView extends ClientContentView<FilterModel>
{
   // ----------------------------------------------------------------------
   public FilterContentView(Context context)
   {
      super(context, ScreenType.FILTER);
   }
   /**
    * Returned by getContentViewMilestonesName() to name the JSON written below.
    */
   final String milestonesName = "filter";

   /**
    * Store the index of the focused item as the default index of the template model.
    * 
    */
   public void setSelection()
   {
      // mTemplate must be a Kv3HubViewGroup here, otherwise the cast throws.
      Kv3HubController tempController = ((Kv3HubViewGroup) mTemplate).getController();
      final Kv2UxItem focusedItem = tempController.getFocusedItem();
      // indexOf() gives -1 when nothing is focused or the item is not in the list, and the default
      // index then stays as it was.
      final int focusedIndex = mModel.getTemplateModel().items.indexOf(focusedItem);
      
      if (focusedIndex >= 0)
      {
         mModel.getTemplateModel().setDefaultIndex(focusedIndex);
      }
   }

   @Override
   protected void doSetModel()
   {
      // A new model marks the template as not yet initialised.
      mIsTemplateInit = false;
   }

   @Override
   public void enumerateContentViewMilestones(JsonGenerator generator, Rect dries) throws JsonSupport.JsonException
   {
      // Without a JsonSupport instance nothing is written at all, not even an empty object.
      if (JsonSupport.getInstance() != null)
      {
         final Kv3HubController hubController = ((Kv3HubViewGroup) mTemplate).getController();
         Kv2UxItem focusedItem = hubController.getFocusedItem();
         Kv2UxAsset focusedAsset = hubController.getFocusedAsset();
         List<Kv2UxItem> menuItems = mModel.getMenuItems();      
         try
         {
            // Stays empty unless a selected label asset is found in the loop below.
            String selectedAsset = "";
            
            generator.writeStartObject();
            generator.writeStringField("crumbtrail", mModel.getCrumbtrail());
            
            if (focusedItem != null)
            {
               generator.writeArrayFieldStart("section_assets_list");
               // The cast to Kv2UxItemImpl reaches its assets list directly.
               Iterator<Kv2UxAsset> iterator = ((Kv2UxItemImpl) focusedItem).assets.iterator();
               int nb = 0;
               while (iterator.hasNext())
               {
                  Kv2UxAsset currAsset = iterator.next();
                  // Each known asset type adds its title or line, and an asset of any other type
                  // adds no string but still counts in nb. For example, three labels and one other
                  // asset give three strings and assets_section_nb 4.
                  if (currAsset instanceof Kv2SixteenByNineAssetImpl)
                  {
                     generator.writeString(((Kv2SixteenByNineAssetImpl) currAsset).getTitle());
                  }
                  else if (currAsset instanceof Kv2TwoByThreeAssetImpl)
                  {
                     generator.writeString(((Kv2TwoByThreeAssetImpl) currAsset).getTitle());
                  }
                  else if (currAsset instanceof Kv2BillboardAssetImpl)
                  {
                     generator.writeString(((Kv2BillboardAssetImpl) currAsset).getLine());
                  }
                  else if (currAsset instanceof Kv2LabelAssetImpl)
                  {
                     generator.writeString(((Kv2LabelAssetImpl) currAsset).getLine());
                     // Boolean.TRUE.equals() treats a null isSelected() as not selected, and if
                     // several labels are selected the last one wins.
                     if (Boolean.TRUE.equals(((Kv2LabelAssetImpl) currAsset).isSelected()))
                     {
                        selectedAsset = ((Kv2LabelAssetImpl) currAsset).getLine();
                     }
                  }
                  nb++;
               }
               generator.writeEndArray();
               generator.writeNumberField("assets_section_nb", nb);
               // A null category writes no section_selected, and an empty one is reported as
               // "current_event".
               if (focusedItem.getCategory() != null)
               {
                  if (focusedItem.getCategory().isEmpty())
                  {
                     generator.writeStringField("section_selected", "current_event");
                  }
                  else
                  {
                     generator.writeStringField("section_selected", focusedItem.getCategory());
                  }
               }
               // menuItems is only read when a section has focus, and its categories are written
               // in list order.
               if (!menuItems.isEmpty())
               {
                  generator.writeArrayFieldStart("section_list");
                  for (int i = 0; i<menuItems.size(); i++)
                  {
                     generator.writeString(menuItems.get(i).getCategory());
                  }
                  generator.writeEndArray();
               }
            }
            // Skipped when selectedAsset still holds its initial empty value, including whenever
            // no item has focus.
            if (selectedAsset != "")
            {
               generator.writeStringField("selected_asset",selectedAsset);
            }

            // Register the focused asset of the focused section
            if (focusedAsset instanceof Kv2LabelAssetImpl)
            {
               // instanceof is false for null, so with no focused asset no focused_asset field is
               // written.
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

               // The asset is also read as an Asset_2_3, and only the first info entry is written,
               // when both the array and that entry are non-null.
               if (((Asset_2_3) focusedAsset).getInfo() != null && ((Asset_2_3) focusedAsset).getInfo()[0] != null)
               {
                  info2json(generator, ((Asset_2_3) focusedAsset).getInfo()[0]);
               }               
            } 
            else if (focusedAsset instanceof Kv2SixteenByNineAssetImpl)
            {
               generator.writeStringField("focused_asset", ((Kv2SixteenByNineAssetImpl) focusedAsset).getTitle());

               if (((Kv2SixteenByNineAssetImpl) focusedAsset).getInfo() != null && ((Kv2SixteenByNineAssetImpl) focusedAsset).getInfo()[0] != null)
               {
                  info2json(generator, ((Kv2SixteenByNineAssetImpl) focusedAsset).getInfo()[0]);
               }
               // When the VALIDATE action is a UxAssetController, the name of its first action is
               // written, or an empty string if it has none. Any other action writes no field.
               Action ssoAction = focusedAsset.getAction(ActionInput.VALIDATE);
               if (ssoAction instanceof UxAssetController)
               {
                  if (!((UxAssetController) ssoAction).getActions().isEmpty())
                  {
                     generator.writeStringField("focused_asset_ok_action", ((UxAssetController) ssoAction).getActions().get(0).getName());
                  }
                  else
                  {
                     generator.writeStringField("focused_asset_ok_action", "");
                  }
               }
               
               // Register Channel-Info
               generator.writeFieldName("focused_asset_channel_info");
               // Logo and channel name are nested in their own object, and the logo is also
               // repeated at the top level as focused_asset_logo.
               generator.writeStartObject();
               generator.writeStringField("logo", ((Kv2SixteenByNineAssetImpl) focusedAsset).getLogo());
               generator.writeStringField("name", ((Kv2SixteenByNineAssetImpl) focusedAsset).getChannel());
               generator.writeEndObject();
               
               generator.writeStringField("focused_asset_logo", ((Kv2SixteenByNineAssetImpl) focusedAsset).getLogo());
               if (((Kv2SixteenByNineAssetImpl) focusedAsset).getProgressBar() != null)
               {
                  // The progress bar's start is written only when a progress bar is present.
                  generator.writeStringField("focused_asset_pb_start", ((Kv2SixteenByNineAssetImpl) focusedAsset).getProgressBar().getStart().toString());
               }
               generator.writeStringField("focused_asset_container", ((Kv2SixteenByNineAssetImpl) focusedAsset).getAssetContainer());
            }

            // Closes the object opened at the start, and every branch between writes whole fields,
            // so the JSON stays balanced.
            generator.writeEndObject();

         }
         
         catch (IOException e)
         {
            // Any write failure reaches the caller as a JsonException.
            throw new JsonSupport.JsonException(e);
         }
      }
   }

   /**
    * Writes a focused_asset_info object whose fields are chosen by array position: red icon, black
    * icon, text, then on-air. A two-element array gives only icon_red and icon_black, and an empty
    * array gives an empty object.
    */
   private void info2json(JsonGenerator generator, String[] strings) throws JsonSupport.JsonException
   {
      try
      {
         generator.writeFieldName("focused_asset_info");
         generator.writeStartObject();
         if (strings.length > 0)
            generator.writeStringField("icon_red", strings[0]);
         if (strings.length > 1)
            generator.writeStringField("icon_black", strings[1]);
         if (strings.length > 2)
            generator.writeStringField("text", strings[2]);
         if (strings.length > 3)
            generator.writeStringField("on_air", strings[3]);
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
      return milestonesName;
   }
   

   // ----------------------------------------------------------------------
   @Override
   public void onModelChange(FilterModel model)
   {
      // Runs later on mHandler's thread and reads mModel rather than the model argument.
      mHandler.post(new Runnable() {
         @Override
         public void run()
         {
            mModel.getTemplateModel().notifyChanged();
            setUserInteractionEnabled(true);
            // The template model is notified first, then input is turned back on, and then the
            // view resumes with the model's intro animation and default locator.
            resume(mModel.getIntroAnimation(), mModel.getDefaultLocator());
         }
      });
   }
   
   // ----------------------------------------------------------------------
   // overrides ClientContentView method
   @Override
   protected void showDimmer()
   {
      // Showing the dimmer fades the DCA out to alpha 0, and hiding it brings the DCA back to 1.
      playDcaAnimAlphaTo(0);
   }

   // ----------------------------------------------------------------------
   // overrides ClientContentView method
   @Override
   protected void hideDimmer()
   {
      playDcaAnimAlphaTo(1);
   }
}
