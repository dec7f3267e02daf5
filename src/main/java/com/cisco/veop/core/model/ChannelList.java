package com.cisco.veop.core.model;

import com.cisco.veop.core.data.ParserHandler;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page of channels, with the links to the previous and next pages.
 */
public class ChannelList {
    public List<Channel> channels = new ArrayList<>();
    public int focusedIndex;
    public int focusOffset;
    public int totalCount;
    /** The links to the previous and next pages. */
    public List<ActionRequest> pagingInfo = new ArrayList<>();
    @JsonDeserialize(using = ParserHandler.ParamsDeserializer.class)
    public Map<String, Object> extendedParams = new HashMap<>();

    public int getFocusedIndex() {
        return focusedIndex;
    }

    public int getFocusOffset() {
        return focusOffset;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
