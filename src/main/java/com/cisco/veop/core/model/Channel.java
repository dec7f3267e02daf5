/*
 * Channel data read from JSON by Jackson, whose schedule holds pooled DmEvent objects. setId and
 * setActions each pass the current id and action list to ActionNames, so the later of the two
 * calls registers the final pair. recycle and releaseChannels hand the schedule's events back to
 * DmEvent's pool.
 */
package com.cisco.veop.core.model;

import com.cisco.veop.core.data.ParserHandler;
import com.cisco.veop.core.data.screen.ActionNames;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A TV channel with its schedule.
 */
public class Channel {
    public long id;
    public String name = "";
    public int channelNumber;
    public boolean favorite;
    public List<ImageInfo> logos = new ArrayList<>();
    /** The channel's links, e.g. the one that fetches its next events. */
    public List<ActionRequest> actions = new ArrayList<>();
    public AssetList schedule = new AssetList();
    @JsonDeserialize(using = ParserHandler.ParamsDeserializer.class)
    public Map<String, Object> params = new HashMap<>();
    /** The client's lists built from this channel's events, by section name. */
    @JsonIgnore
    public final Map<String, Object> sectionLists = new HashMap<>();

    /** Releases the channel's events. */
    public static void recycle(Channel channel) {
        // A null channel or a null schedule is skipped, so recycling either does nothing.
        if (channel != null && channel.schedule != null) {
            DmEvent.recycle(channel.schedule.events);
        }
    }

    /**
     * The list itself must not be null; null entries in it are skipped by recycle.
     */
    public static void releaseChannels(List<Channel> channels) {
        for (Channel channel : channels) {
            recycle(channel);
        }
    }

    public void setId(long id) {
        this.id = id;
        // If setActions has not run yet, this registers the id with the default empty list.
        ActionNames.getInstance().register(id, actions);
    }

    @JsonProperty("actions")
    public void setActions(List<ActionRequest> actions) {
        this.actions = actions;
        ActionNames.getInstance().register(id, actions);
    }

    public long getChannelId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public String toString() {
        return "Channel[" + id + " " + channelNumber + " " + name + "]";
    }
}
