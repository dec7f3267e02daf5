package com.cisco.veop.platform.data.screen;

import java.util.HashMap;
import java.util.Map;

/**
 * The messages that come with menu items: PIN code prompts, acknowledgements, purchases.
 */
public class MenuMessages {

    public static class Message {
        public String title = "";
        public String text = "";
        /** The message's named lines, such as "text_line01". */
        public Map<String, String> values = new HashMap<>();

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getValue(String name) {
            return values.get(name);
        }
    }
}
