package com.cisco.veop.core.json;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

/**
 * The milestones service for test automation: it describes the views on the screen as JSON
 * (name, action type, position and size). It is off in the app: getInstance() is null, and the
 * views write no milestones.
 */
public class JsonSupport {

    public static class JsonException extends Exception {
        public JsonException(Exception cause) {
            super(cause);
        }
    }

    /** Scratch space for View.getLocationOnScreen. */
    public static final int[] sLocationOnScreen = new int[2];

    private static JsonSupport instance;

    public static JsonSupport getInstance() {
        return instance;
    }

    /** Describes the views of the layout that a user can act on. */
    public void write(View layout, JsonGenerator g, Rect origin) {
        try {
            writeViews(layout, g, origin);
        } catch (JsonException e) {
            // the description ends where writing failed
        }
    }

    private void writeViews(View view, JsonGenerator g, Rect origin) throws JsonException {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() || view.isFocusable()) {
            enumerateView(view, g, origin);
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                writeViews(group.getChildAt(i), g, origin);
            }
        }
    }

    /** Describes one view: its name, action type, position on the screen and size. */
    public void enumerateView(View view, JsonGenerator g, Rect origin) throws JsonException {
        view.getLocationOnScreen(sLocationOnScreen);
        try {
            g.writeStartObject();
            g.writeStringField("name", view.getClass().getSimpleName());
            g.writeStringField("action_type", "tap");
            g.writeNumberField("x_pos", sLocationOnScreen[0] - (origin != null ? origin.left : 0));
            g.writeNumberField("y_pos", sLocationOnScreen[1] - (origin != null ? origin.top : 0));
            g.writeNumberField("width", view.getWidth());
            g.writeNumberField("height", view.getHeight());
            g.writeEndObject();
        } catch (IOException e) {
            throw new JsonException(e);
        }
    }
}
