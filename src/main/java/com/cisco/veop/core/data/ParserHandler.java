package com.cisco.veop.core.data;

import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.util.JsonUtil;
import com.cisco.veop.platform.data.screen.MenuMessages;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the server's JSON into the SDK's model: a screen into {@link ScreenData}, with the
 * value under each DataKey in its type and the settings blocks read by their handlers.
 */
public class ParserHandler {

    /**
     * Reads a settings block of a screen's data (see {@link DataKey#registerSettings}). It is
     * called with the parser on the block's START_OBJECT and the context the block is in, and
     * leaves the parser on the block's END_OBJECT.
     */
    public abstract static class JsonHandler {
        public abstract Object parse(JsonParser jp, JsonStreamContext containerContext);
    }

    /** The values of the placeholders of an error url, by placeholder. */
    public static class ErrorParams extends HashMap<String, String> {
    }

    /** The types of the parameters whose value is not a plain JSON value. */
    private static final Map<String, JavaType> paramTypes = new HashMap<>();

    static {
        final TypeFactory types = TypeFactory.defaultInstance();
        paramTypes.put("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS", types.constructCollectionType(ArrayList.class, DmEvent.class));
        paramTypes.put("MENU_ITEM_EXTENDED_PARAMS_USER_MESSAGES", types.constructType(MenuMessages.Message.class));
        paramTypes.put("EVENT_EXTENDED_PARAMS_RECORD_TIME", types.constructType(Long.class));
        paramTypes.put(ActionNames.HIDE_TIMEOUT, types.constructType(Long.class));
    }

    /**
     * Reads the parameters of a model object: plain JSON values, but for the keys of
     * {@link #paramTypes}.
     */
    public static class ParamsDeserializer extends JsonDeserializer<Map<String, Object>> {
        @Override
        public Map<String, Object> deserialize(JsonParser jp, DeserializationContext context) throws IOException {
            final ObjectMapper mapper = JsonUtil.getMapper();
            final JsonNode node = mapper.readTree(jp);
            final Map<String, Object> params = new HashMap<>();
            final Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
            while (fields.hasNext()) {
                final Map.Entry<String, JsonNode> field = fields.next();
                final JavaType type = paramTypes.get(field.getKey());
                params.put(field.getKey(), type != null
                        ? mapper.convertValue(field.getValue(), type)
                        : mapper.treeToValue(field.getValue(), Object.class));
            }
            return params;
        }
    }

    /**
     * Reads a screen. The type of the request tells what the data holds; for UNKNOWN, the type
     * registered for the screen's name does.
     */
    public static ScreenData parse(InputStream input, ScreenType2 screenType) throws IOException {
        final ObjectMapper mapper = JsonUtil.getMapper();
        final JsonNode root = mapper.readTree(input);
        final ScreenData screen = new ScreenData();
        if (root == null || !root.isObject()) {
            throw new IOException("not a screen: " + root);
        }
        screen.screenName = root.path("screen").asText("");
        if (root.hasNonNull("rtl")) {
            screen.rtl = root.get("rtl").asBoolean();
        }
        screen.actions = readLinks(mapper, root.get("links"));
        screen.schedule = readLinks(mapper, root.get("schedule"));

        if (screenType == ScreenType2.UNKNOWN && DataKey.toScreenType(screen.screenName) != null) {
            screenType = DataKey.toScreenType(screen.screenName);
        }
        final Iterator<Map.Entry<String, JsonNode>> fields = root.path("data").fields();
        while (fields.hasNext()) {
            final Map.Entry<String, JsonNode> field = fields.next();
            final String key = field.getKey();
            final JsonHandler handler = DataKey.getSettingsHandler(key);
            final Object value;
            if (handler != null) {
                final JsonParser jp = field.getValue().traverse(mapper);
                jp.nextToken();
                value = handler.parse(jp, jp.getParsingContext().getParent());
            } else {
                Class<?> type = DataKey.getType(key, screenType);
                if (type == null) {
                    type = Object.class;
                }
                value = mapper.treeToValue(field.getValue(), type);
            }
            screen.data.put(key, value);
        }
        return screen;
    }

    private static List<ActionRequest> readLinks(ObjectMapper mapper, JsonNode links) throws IOException {
        final List<ActionRequest> list = new ArrayList<>();
        if (links != null) {
            for (JsonNode link : links) {
                list.add(mapper.treeToValue(link, ActionRequest.class));
            }
        }
        return list;
    }

    /**
     * Fills the placeholders of a url: each key found in it, whatever its case, is replaced
     * by its value.
     */
    public static String buildUrl(String url, Map<String, ?> params) {
        String result = url;
        for (Map.Entry<String, ?> param : params.entrySet()) {
            result = Pattern.compile(Pattern.quote(param.getKey()), Pattern.CASE_INSENSITIVE).matcher(result)
                    .replaceAll(Matcher.quoteReplacement(String.valueOf(param.getValue())));
        }
        return result;
    }
}
