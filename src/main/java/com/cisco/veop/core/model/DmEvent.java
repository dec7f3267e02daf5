/*
 * Event data, either parsed from JSON by the shared mapper or taken from a pool of reusable
 * instances. create acquires an instance and resets every field to the defaults of a fresh object,
 * and the recycle methods hand instances back, so a recycled event may later be given out again
 * and cleared. setId and setActionRequests each register the current id with the current link
 * list, so the later call registers the final pair. Equality and hashing use only id and
 * startTime.
 */
package com.cisco.veop.core.model;

import com.cisco.veop.core.data.ParserHandler;
import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.util.JsonUtil;
import com.cisco.veop.util.ObjectPool;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An event: a programme of a channel, a VOD asset or a hub entry. Events are pooled:
 * {@link #create()} takes one from the pool, {@link #recycle(DmEvent)} gives it back.
 */
public class DmEvent {
    public String id;
    public String name = "";
    public String title = "";
    public String type = "";
    public String description = "";
    public String categoryName = "";
    public String assetText = "";
    public String price = "";
    public long startTime;
    public long duration;
    public String displayName = "";
    public String channelName = "";
    public int channelNumber;
    public String localChannelId = "";
    public List<ImageInfo> thumbnails = new ArrayList<>();
    public List<ImageInfo> channelLogos = new ArrayList<>();
    public List<Container> containers = new ArrayList<>();
    /** The event's links, e.g. the one that plays it. */
    public List<ActionRequest> actionRequests = new ArrayList<>();
    @JsonDeserialize(using = ParserHandler.ParamsDeserializer.class)
    public Map<String, Object> extendedParams = new HashMap<>();

    /** An image container of the event. */
    public static class Container {
        public String assetContainer = "";

        public String getAssetContainer() {
            return assetContainer;
        }
    }

    private static final ObjectPool<DmEvent> pool = new ObjectPool<>(1, 200, DmEvent.class);

    static {
        pool.setTrimOnReturn(true);
    }

    public static DmEvent create() {
        // A pooled instance can still carry the fields of its last use, so reset runs before it is
        // handed out.
        final DmEvent event = pool.acquire();
        event.reset();
        return event;
    }

    public static void recycle(DmEvent event) {
        pool.release(event);
    }

    public static void recycle(List<DmEvent> events) {
        pool.releaseAll(events);
    }

    /**
     * Parses through the shared mapper, which ignores unknown properties, so the result is a new
     * instance outside the pool. Jackson parse errors pass through unchanged; any other
     * IOException, such as a mapping error, is wrapped in a JsonParseException with no parser,
     * keeping its message and cause.
     */
    public static DmEvent fromJson(String json) throws JsonParseException {
        try {
            return JsonUtil.getMapper().readValue(json, DmEvent.class);
        } catch (JsonParseException e) {
            throw e;
        } catch (IOException e) {
            throw new JsonParseException(null, e.getMessage(), e);
        }
    }

    private void reset() {
        // A fresh instance supplies the defaults, so the field initialisers stay their single
        // source; its lists and map are taken over, giving each reset event new empty collections
        // rather than ones shared with its last use.
        final DmEvent empty = new DmEvent();
        id = empty.id;
        name = empty.name;
        title = empty.title;
        type = empty.type;
        description = empty.description;
        categoryName = empty.categoryName;
        assetText = empty.assetText;
        price = empty.price;
        startTime = 0;
        duration = 0;
        displayName = empty.displayName;
        channelName = empty.channelName;
        channelNumber = 0;
        localChannelId = empty.localChannelId;
        thumbnails = empty.thumbnails;
        channelLogos = empty.channelLogos;
        containers = empty.containers;
        actionRequests = empty.actionRequests;
        extendedParams = empty.extendedParams;
    }

    /**
     * The copy is built with new, not taken from the pool, and its fields are assigned directly,
     * so ActionNames is not called. Strings are shared; the lists and the map are new shallow
     * copies whose elements are shared with this event.
     */
    public DmEvent copy() {
        final DmEvent copy = new DmEvent();
        copy.id = id;
        copy.name = name;
        copy.title = title;
        copy.type = type;
        copy.description = description;
        copy.categoryName = categoryName;
        copy.assetText = assetText;
        copy.price = price;
        copy.startTime = startTime;
        copy.duration = duration;
        copy.displayName = displayName;
        copy.channelName = channelName;
        copy.channelNumber = channelNumber;
        copy.localChannelId = localChannelId;
        copy.thumbnails = new ArrayList<>(thumbnails);
        copy.channelLogos = new ArrayList<>(channelLogos);
        copy.containers = new ArrayList<>(containers);
        copy.actionRequests = new ArrayList<>(actionRequests);
        copy.extendedParams = new HashMap<>(extendedParams);
        return copy;
    }

    public void setId(String id) {
        this.id = id;
        ActionNames.getInstance().register(id, actionRequests);
    }

    @JsonProperty("actionRequests")
    public void setActionRequests(List<ActionRequest> actionRequests) {
        this.actionRequests = actionRequests;
        ActionNames.getInstance().register(id, actionRequests);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getAssetText() {
        return assetText;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        // The end is exclusive: an event starting at 1000 with duration 500 ends at 1500, and
        // EventCache treats 1500 as past the event.
        return startTime + duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DmEvent)) return false;
        final DmEvent other = (DmEvent) o;
        // Two entries with the same id but different start times, such as repeats of a programme,
        // are unequal. All other fields are ignored, and a null id equals only a null id.
        return (id == null ? other.id == null : id.equals(other.id)) && startTime == other.startTime;
    }

    @Override
    public int hashCode() {
        // Matches equals: the id's hash times 31, plus the long start time folded to an int by
        // xoring its high and low 32 bits. A null id with start time 0 hashes to 0.
        return (id == null ? 0 : id.hashCode()) * 31 + (int) (startTime ^ (startTime >>> 32));
    }

    @Override
    public String toString() {
        return "DmEvent[" + id + " " + title + " " + startTime + "+" + duration + "]";
    }
}
