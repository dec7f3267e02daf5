/*
 * Reports the search screen's state as a JSON milestone object: what is currently selected, and
 * the model's suggestion list. onModelChange does nothing, so the milestone method reads
 * getSelectedObjects and mModel afresh on each call.
 */
package com.cisco.veop.client.views.search;

import android.content.Context;
import android.graphics.Rect;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.search.model.impl.asset.SearchTextLinkAssetImpl;
import com.cisco.sfp.search.model.impl.item.KeywordItemImpl;
import com.cisco.veop.core.json.JsonSupport;
import com.cisco.veop.client.branding.ScreenType;
import com.cisco.veop.client.models.search.KeyboardItem;
import com.cisco.veop.client.models.search.SimpleSearchModel;
import com.cisco.veop.client.widgets.ClientContentView;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.Set;

public class SearchContentView extends ClientContentView<SimpleSearchModel> {

    final String milestonesName = "search";

    public SearchContentView(Context context) {
        super(context, ScreenType.SEARCH);
    }

    @Override
    public void onModelChange(SimpleSearchModel model) {

    }

    @Override
    public void enumerateContentViewMilestones(JsonGenerator generator, Rect visibleSize) throws JsonSupport.JsonException {
        // Without a JsonSupport instance nothing is written at all, not even an empty object.
        if (JsonSupport.getInstance() != null) {
            Set<Object> selectedObjects = getSelectedObjects();

            try {
                generator.writeStartObject();

                if (selectedObjects != null) {
                    // selectedObject holds the number of selected objects, not an object.
                    generator.writeNumberField("selectedObject", selectedObjects.size());

                    int i = 0;
                    // Known types map to fixed field names. Any other object is recorded by its
                    // class name under selected_class_0, selected_class_1, and so on, and the
                    // counter advances only for those objects.
                    for (Object obj : selectedObjects) {
                        if (obj instanceof KeywordItemImpl.KeyAssetImplWithAction) {
                            generator.writeStringField("selected_char", ((KeywordItemImpl.KeyAssetImplWithAction) obj).getText());
                        } else if (obj instanceof TemplateList.TemplateListImpl) {
                            generator.writeNumberField("template_count", ((TemplateList.TemplateListImpl) obj).getCount());
                        } else if (obj instanceof KeyboardItem) {
                            generator.writeStringField("keyboard_text", ((KeyboardItem) obj).getFocusedText());
                        } else if (obj instanceof SearchTextLinkAssetImpl) {
                            generator.writeStringField("search_result", ((SearchTextLinkAssetImpl) obj).getText());
                        } else {
                            generator.writeStringField("selected_class_" + i, obj.getClass().toString());
                            i++;
                        }
                    }
                }

                // Assumes mModel and its suggestion list are non-null. With zero suggestions the
                // output holds suggestions_nb 0 and an empty suggestions_list array.
                int suggestionsSize = mModel.getSuggestions().size();

                generator.writeNumberField("suggestions_nb", suggestionsSize);
                generator.writeArrayFieldStart("suggestions_list");
                if (suggestionsSize > 0) {
                    for (int i = 0; i < suggestionsSize; i++) {
                        generator.writeString((mModel).getSuggestions().get(i).getText());
                    }
                }
                generator.writeEndArray();

                // The screen value is a literal, separate from milestonesName, although both read
                // "search".
                generator.writeStringField("screen", "search");

                generator.writeEndObject();

            } catch (IOException e) {
                throw new JsonSupport.JsonException(e);
            }
        }
    }

    @Override
    public String getContentViewMilestonesName() {
        return milestonesName;
    }
}
