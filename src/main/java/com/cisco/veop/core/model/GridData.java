/*
 * The guide grid's channel page and time window as read from JSON. setAction and setLinks each
 * register the current action key with the current link list, and the links are kept only for
 * that.
 */
package com.cisco.veop.core.model;

import com.cisco.veop.core.data.screen.ActionNames;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The guide's grid: its channels and the time window of their events.
 */
public class GridData {
    public ChannelList channelList = new ChannelList();
    /** The key of the grid's links, for the next time windows. */
    public String action = "";
    public long startTime;
    public long windowDuration;
    public long currentTime;
    public int focusedChannelIndex;
    private List<ActionRequest> links;

    public void setAction(String action) {
        this.action = action;
        // Until setLinks runs, links is null, so this registers the key with null; the later of
        // the two setters registers the final pair.
        ActionNames.getInstance().register(action, links);
    }

    @JsonProperty("links")
    public void setLinks(List<ActionRequest> links) {
        this.links = links;
        ActionNames.getInstance().register(action, links);
    }

    public long getStartTime() {
        return startTime;
    }

    public long getWindowDuration() {
        return windowDuration;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public int getFocusedChannelIndex() {
        return focusedChannelIndex;
    }

    public void setFocusedChannelIndex(int focusedChannelIndex) {
        this.focusedChannelIndex = focusedChannelIndex;
    }
}
