package com.cisco.veop.core.model;

import com.cisco.veop.core.data.ParserHandler;
import com.cisco.veop.core.data.screen.ActionNames;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of events: a page of a VOD catalogue, a channel's schedule or its next events.
 */
public class AssetList {
    /** The key of the list's links, for its previous and next pages. */
    public String key = "";
    public List<DmEvent> events = new ArrayList<>();
    @JsonDeserialize(using = ParserHandler.ParamsDeserializer.class)
    public Map<String, Object> params = new HashMap<>();
    private List<ActionRequest> links;

    public void setKey(String key) {
        this.key = key;
        // Both setters register, because the JSON may hold key and links in either order; the
        // later call registers with both set.
        ActionNames.getInstance().register(key, links);
    }

    /**
     * Jackson sets the private links field through this setter.
     */
    @JsonProperty("links")
    public void setLinks(List<ActionRequest> links) {
        this.links = links;
        ActionNames.getInstance().register(key, links);
    }
}
