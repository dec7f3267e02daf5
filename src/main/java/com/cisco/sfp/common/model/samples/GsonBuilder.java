/*
 * Configures a Gson instance for the sample model. The constructor registers adapters for dates,
 * media, action maps, progress and the media interfaces, and subclasses supply createAction to
 * turn encoded action strings into Action objects. Settings such as setPrettyPrinting must be
 * applied before create, which builds a Gson from the builder's current state.
 */
package com.cisco.sfp.common.model.samples;

import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.api.VectorMedia;
import com.cisco.sfp.common.model.impl.BitmapMediaImpl;
import com.cisco.sfp.common.model.impl.ProgressImpl;
import com.cisco.sfp.common.model.impl.VectorMediaImpl;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.common.navigation.KeyMapper;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

abstract public class GsonBuilder {
    protected final com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();

    public GsonBuilder() {
        builder.registerTypeAdapter(Date.class, new DateCodec());

        // Abstract Media values are resolved by their "type" property: "bitmap" maps to
        // BitmapMediaImpl and "vector" to VectorMediaImpl. Any other value, or a missing one,
        // throws JsonParseException.
        builder.registerTypeAdapter(Media.class, new CodecSelector(new CodecSelector.Mapping[]{
                new CodecSelector.Mapping("bitmap", BitmapMediaImpl.class),
                new CodecSelector.Mapping("vector", VectorMediaImpl.class)
        }));

        // Map values are read as action maps through ActionMapCodec.
        builder.registerTypeAdapter(Map.class, new ActionMapCodec());

        // Progress and media interface types are read and written as their single implementation
        // class.
        builder.registerTypeAdapter(Progress.class, new SimpleCodec(ProgressImpl.class));
        builder.registerTypeAdapter(BitmapMedia.class, new SimpleCodec(BitmapMediaImpl.class));
        builder.registerTypeAdapter(VectorMedia.class, new SimpleCodec(VectorMediaImpl.class));
    }

    public void setPrettyPrinting() {
        builder.setPrettyPrinting();
    }

    public Gson create() {
        return builder.create();
    }

    protected abstract Action createAction(String type, String path);

    /**
     * Reads an action map whose values are encoded as "type;params".
     */
    private class ActionMapCodec implements JsonDeserializer<Map<ActionInput, Action>> {
        @Override
        public Map<ActionInput, Action> deserialize(JsonElement json,
                                                    Type type, JsonDeserializationContext context) {
            // A JSON null yields a null map. The class is non-static so it can call the enclosing
            // builder's createAction.
            if (json.isJsonNull()) {
                return null;
            } else {
                JsonObject actionsJson = json.getAsJsonObject();
                Map<ActionInput, Action> actionMap = new HashMap<>();
                for (Map.Entry<String, JsonElement> entry : actionsJson.entrySet()) {
                    // Each key is translated to an ActionInput through KeyMapper.ACTIONS.
                    ActionInput actionInput = KeyMapper.ACTIONS.get(entry.getKey());
                    // The value "play;/movies/1" gives actionType "play" and params "/movies/1".
                    // Tokens after a second ';' are dropped, and a value with no ';' makes the
                    // second nextToken throw NoSuchElementException.
                    StringTokenizer tokenizer = new StringTokenizer(entry.getValue().getAsString(), ";");
                    String actionType = tokenizer.nextToken();
                    String params = tokenizer.nextToken();
                    actionMap.put(actionInput, createAction(actionType, params));
                }
                return actionMap;
            }
        }
    }

    /**
     * Encodes dates as their millisecond count since the epoch, with null mapped to JSON null in
     * both directions.
     */
    static class DateCodec implements JsonDeserializer<Date>, JsonSerializer<Date> {
        @Override
        public JsonElement serialize(Date src, Type typeOfSrc,
                                       JsonSerializationContext context) {
            return src != null ? new JsonPrimitive(src.getTime()) : JsonNull.INSTANCE;
        }

        @Override
        public Date deserialize(JsonElement json,
                                Type typeOfT, JsonDeserializationContext context) {
            return json.isJsonNull() ? null : new Date(json.getAsLong());
        }
    }
}
