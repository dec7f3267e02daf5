/*
 * Shows the channel timeline screen and reports what is focused on it as a JSON milestone object.
 * A model change posts a task that cancels the DCA only if the model is still present, and
 * didAppear starts a video-to-gradient dimming animation. The milestone name and the infolayer
 * fields both follow the model's current mode. The focused channel and event come from the
 * Kv3TimeLineViewGroup controller. Two private helpers unpack an event's time matrix into time and
 * icon fields.
 */
package com.cisco.veop.client.views.timeline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;

import com.cisco.sfp.timeline.kv2.model.api.Kv2CatchupAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NextAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2NowAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2RestartAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.timeline.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.timeline.kv3.Kv3TimeLineViewGroup;
import com.cisco.sfp.timeline.kv3.control.MainStateProperty;
import com.cisco.veop.core.json.JsonSupport;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.client.branding.ScreenType;
import com.cisco.veop.client.models.ux.TimeLineModel;
import com.cisco.veop.client.widgets.ClientContentView;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * This view displays a {@link TimeLineModel}.
 */
@SuppressLint("ViewConstructor")
public class TimelineContentView extends ClientContentView<TimeLineModel> {

    private static final String LOG_TAG = "TimelineContentView";

    public TimelineContentView(Context context) {
        super(context, ScreenType.CHANNEL);

    }

    @Override
    public void onModelChange(TimeLineModel model) {
        TaskRunner.post(new TaskRunner.Task() {
            @Override
            public void execute() {
                // By the time the task runs the model may already be disposed, leaving mModel
                // null; in that case the cancel is skipped and only logged.
                if (mModel != null) {
                    cancelDCA();
                } else {
                    Log2.debug(LOG_TAG, "Model already disposed, ignore this post");
                }
            }
        });
    }

    @Override
    public void didAppear() {

        super.didAppear();
        // creates our gradient
        videoToGradientDimmer().start();
    }

    @Override
    public String getContentViewMilestonesName() {
        // A null model falls through to "timeline", as does any mode other than infolayer and
        // channel list.
        MainStateProperty.Type type = getModel() == null
                ? null
                : getModel().getCurrentMode();

        if (type == MainStateProperty.Type.INFOLAYER) {
            return "infolayer";
        } else if (type == MainStateProperty.Type.CHANNEL_LIST) {
            return "zap_list_tv";
        }

        return "timeline";
    }

    /**
     * Only a matrix with exactly one row is used, and the row's third entry becomes the time; for
     * example, {{a, b, c}} writes time c, while two rows or a shorter row write nothing.
     */
    private void writeTimeField(JsonGenerator generator, String[][] time) throws IOException {

        String[] timeSplit;
        if (time == null || time.length != 1) {
            return;
        }
        timeSplit = time[0];
        if (timeSplit != null && timeSplit.length > 2) {
            generator.writeStringField("time", timeSplit[2]);
        }
    }

    /**
     * Follows the same single-row rule: the first entry goes to icons_record and the second to
     * icons_other, each only when the row is long enough. A one-element row writes only
     * icons_record.
     */
    private void writeIconsFields(JsonGenerator generator, String[][] time) throws IOException {

        String[] timeSplit;
        if (time == null || time.length != 1) {
            return;
        }
        timeSplit = time[0];
        if (timeSplit != null && timeSplit.length > 0) {
            generator.writeStringField("icons_record", timeSplit[0]);
        }
        if (timeSplit != null && timeSplit.length > 1) {
            generator.writeStringField("icons_other", timeSplit[1]);
        }
    }

    @Override
    protected void enumerateContentViewMilestones(JsonGenerator generator, Rect visibleSize) throws JsonSupport.JsonException {

        JsonSupport jsonparser = JsonSupport.getInstance();

        Kv2UxItem focusedItem;
        Kv2UxAsset focusedAsset = null;

        // Without a JsonSupport instance nothing is written, not even an empty object.
        if (jsonparser != null) {
            try {
                generator.writeStartObject();

                // With no model, the output is an empty object.
                if (getModel() != null) {

                    // Any failure stops the lookup and keeps what was found so far
                    focusedItem = null;
                    // The item and the asset are fetched in order, so if the asset lookup throws,
                    // the item found before it is kept. When an item is focused but no asset is,
                    // the item's now asset is used so that event fields still appear.
                    try {
                        Kv3TimeLineViewGroup template = (Kv3TimeLineViewGroup)mTemplate;
                        focusedItem = template.getController().getFocusedItem();
                        focusedAsset = template.getController().getFocusedAsset();

                        if (focusedAsset == null && focusedItem != null) {
                            focusedAsset = focusedItem.getNow();
                        }
                    } catch (Exception e) {
                        Log2.logException(e);
                    }

                    // Channel info
                    if (focusedItem != null) {

                        generator.writeFieldName("focused_channel_info");
                        generator.writeStartObject();
                        if (focusedItem.getLogo() != null) {
                            generator.writeStringField("logo", focusedItem.getLogo());
                        }
                        if (focusedItem.getChannel() != null) {
                            generator.writeStringField("name", focusedItem.getChannel());
                        }
                        // The channel number string is parsed as an int here and again for
                        // focused_channel_number; a non-numeric value throws
                        // NumberFormatException, which is not caught by the IOException handler.
                        generator.writeNumberField("number",Integer.parseInt(focusedItem.getNumber()));
                        generator.writeEndObject();

                        generator.writeNumberField("focused_channel_number", Integer.parseInt(focusedItem.getNumber()));
                        generator.writeStringField("focused_channel_logo", focusedItem.getLogo());
                    }

                    // Timeline data
                    if (focusedAsset instanceof Kv2CatchupAsset) {

                        generator.writeBooleanField("focus_state_catchup", true);
                        generator.writeStringField("focused_event_id", ((Kv2CatchupAsset)focusedAsset).getTitle());
                        generator.writeStringField("focused_event_title", ((Kv2CatchupAsset)focusedAsset).getTitle());
                        generator.writeStringField("poster", ((Kv2CatchupAsset)focusedAsset).getAssetContainer());

                        String time[][] = ((Kv2CatchupAsset)focusedAsset).getTime();
                        writeTimeField(generator, time);
                        writeIconsFields(generator, time);

                    } else if (focusedAsset instanceof Kv2RestartAsset) {

                        generator.writeBooleanField("focus_state_restart", true);
                        generator.writeStringField("focused_event_id", ((Kv2RestartAsset)focusedAsset).getTitle());
                        generator.writeStringField("focused_event_title", ((Kv2RestartAsset)focusedAsset).getTitle());
                        generator.writeStringField("poster", ((Kv2RestartAsset)focusedAsset).getAssetContainer());

                        String time[][] = ((Kv2RestartAsset)focusedAsset).getTime();
                        writeTimeField(generator, time);
                        writeIconsFields(generator, time);

                    } else if (focusedAsset instanceof Kv2NowAsset) {

                        generator.writeStringField("on_air", ((Kv2NowAsset)focusedAsset).getCategory());
                        generator.writeBooleanField("focus_state_now", true);
                        generator.writeStringField("focused_event_id", ((Kv2NowAsset)focusedAsset).getTitle());
                        generator.writeStringField("focused_event_title", ((Kv2NowAsset)focusedAsset).getTitle());

                        String time[][] = ((Kv2NowAsset)focusedAsset).getTime();
                        writeTimeField(generator, time);
                        writeIconsFields(generator, time);

                    } else if (focusedAsset instanceof Kv2NextAsset) {

                        generator.writeBooleanField("focus_state_next", true);
                        generator.writeStringField("focused_event_id", ((Kv2NextAsset)focusedAsset).getTitle());
                        generator.writeStringField("focused_event_title", ((Kv2NextAsset)focusedAsset).getTitle());
                        generator.writeStringField("poster", ((Kv2NextAsset)focusedAsset).getAssetContainer());

                        String time[][] = ((Kv2NextAsset)focusedAsset).getTime();
                        writeTimeField(generator, time);
                        writeIconsFields(generator, time);
                    }

                    // Infolayer
                    MainStateProperty.Type type = getModel() == null ? null : getModel().getCurrentMode();
                    // This top-level name field is separate from the name nested inside
                    // focused_channel_info.
                    if (type == MainStateProperty.Type.INFOLAYER) {

                        generator.writeStringField("name", "infolayer");
                        generator.writeStringField("action_type", "info");
                        generator.writeBooleanField("is_infolayer_showing", true);
                    }
                }

                generator.writeEndObject();

            } catch (IOException e) {
                throw new JsonSupport.JsonException(e);
            }
        }
    }
}
