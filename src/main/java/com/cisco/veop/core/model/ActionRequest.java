/*
 * A plain data holder that Jackson fills from server data. String fields default to "" and
 * collections to empty ones, so readers need no null checks on objects built by the default
 * constructor; the four-argument constructor may still store nulls. copy() gives an independent
 * set of containers that hold the same elements. clear() resets every field to these defaults. The
 * action context is kept out of JSON and is consulted only by getScreenName().
 */
package com.cisco.veop.core.model;

import com.cisco.veop.core.data.ParserHandler;
import com.cisco.veop.core.data.screen.ActionContext;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A link of the server's data: what a trigger does. It leads to a screen (target), or asks the
 * server (url, method, body, headers) for the data to show.
 */
public class ActionRequest {
    public String id = "";
    public String name = "";
    public String trigger = "";
    public String target = "";
    public String url = "";
    public String method = "";
    public String type = "";
    public String label = "";
    public String category = "";
    public String mode = "";
    public String linkedTrigger = "";
    public String requestModel = "";
    public String body = "";
    public Map<String, String> headers = new HashMap<>();
    public List<ActionRequest> subActions = new ArrayList<>();
    /**
     * params are read with ParserHandler's own deserializer, not Jackson's default map handling.
     */
    @JsonDeserialize(using = ParserHandler.ParamsDeserializer.class)
    public Map<String, Object> params = new HashMap<>();
    /**
     * Never read from or written to JSON; it is set only through setContext() or carried over by
     * copy().
     */
    @JsonIgnore
    private ActionContext context;

    public ActionRequest() {
    }

    public ActionRequest(String name, String url, String method, String trigger) {
        // Only name is turned from null to ""; url, method and trigger are stored as given, even
        // when null.
        this.name = name != null ? name : "";
        this.url = url;
        this.method = method;
        this.trigger = trigger;
    }

    public static ActionRequest create() {
        return new ActionRequest();
    }

    public ActionRequest copy() {
        final ActionRequest copy = new ActionRequest(name, url, method, trigger);
        copy.id = id;
        copy.target = target;
        copy.type = type;
        copy.label = label;
        copy.category = category;
        copy.mode = mode;
        copy.linkedTrigger = linkedTrigger;
        copy.requestModel = requestModel;
        copy.body = body;
        // New containers mean that adding to or removing from the copy leaves the original alone.
        // The sub-actions, the param values and the context are still shared with the original.
        copy.headers = new HashMap<>(headers);
        copy.subActions = new ArrayList<>(subActions);
        copy.params = new HashMap<>(params);
        copy.context = context;
        return copy;
    }

    /** Empties the link. */
    public void clear() {
        // Takes its values from a fresh instance, so the defaults live only in the field
        // initializers. Each collection is replaced by a new empty one, so a map obtained earlier
        // from getHeaders() keeps its entries but no longer belongs to this request.
        final ActionRequest empty = new ActionRequest();
        id = empty.id;
        name = empty.name;
        trigger = empty.trigger;
        target = empty.target;
        url = empty.url;
        method = empty.method;
        type = empty.type;
        label = empty.label;
        category = empty.category;
        mode = empty.mode;
        linkedTrigger = empty.linkedTrigger;
        requestModel = empty.requestModel;
        body = empty.body;
        headers = empty.headers;
        subActions = empty.subActions;
        params = empty.params;
        context = null;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTrigger() {
        return trigger;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    /** The screen the link leads to, or "". */
    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * The screen to show for this link: its target, or for a link made in an action context
     * (a local error), the context's screen.
     */
    public String getScreenName() {
        // A non-empty target always wins. With an empty target, the static
        // ActionContext.getScreenName() is used only if a context was set; the context object
        // itself matters only through that null check. With an empty target and no context, the
        // result is "".
        return target.isEmpty() && context != null ? ActionContext.getScreenName() : target;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getLinkedTrigger() {
        return linkedTrigger;
    }

    public String getRequestModel() {
        return requestModel;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setContext(ActionContext context) {
        this.context = context;
    }

    public String getDescription() {
        // The same text as toString().
        return toString();
    }

    @Override
    public String toString() {
        // Leaves out id, headers, body and params.
        return "ActionRequest[" + name + " " + trigger + " " + method + " " + url + " -> " + target + "]";
    }
}
