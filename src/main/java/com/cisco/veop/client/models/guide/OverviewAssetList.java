/*
 * Holds one channel's row of grid programs, expected in start-time order, and edits it as the
 * guide focus moves. Adding, trimming to a time range and clearing are each handed to
 * TaskRunner.run, and each changes the assets list and then sends the matching insert, remove or
 * change notice so the row view stays in step. The default index is cached by a pair of focus
 * times: resetDefaultIndex records the new one, and getDefaultIndex searches again only when it
 * differs from the last one searched. Events that leave the row go to DmEvent.recycle.
 */
package com.cisco.veop.client.models.guide;

import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewAsset;
import com.cisco.sfp.grid.kv2.model.impl.Kv2OverviewAssetListImpl;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.util.TaskRunner.Task;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class OverviewAssetList extends Kv2OverviewAssetListImpl implements Serializable {
    /**
     * Used only for log text and toString; being transient, it is not written when the list is
     * serialized.
     */
    private final transient Channel mChannel;
    /**
     * Focus time of the last default-index search; -1 makes the next getDefaultIndex search again,
     * so edits that shift indexes set it to -1.
     */
    private long mOldFocusTime = -1;
    /**
     * Focus time that the next getDefaultIndex call searches for.
     */
    private long mNewFocusTime = -1;

    /**
     * Fills the row directly, one GRID asset per event in the given order, with no notifications.
     */
    public OverviewAssetList(Channel channel, List<DmEvent> events) {
        super();

        mChannel = channel;
        Asset asset;

        // for every event, create a single asset (a single guide program)
        for (DmEvent event : events) {
            asset = (Asset) Asset.constructAssetFromEvent(event, Section.GRID);
            assets.add((Kv2OverviewAsset) asset);
        }
    }

    /**
     * Merges a batch at one end of the row, assuming the batch is sorted and contiguous with what
     * is already held.
     */
    public void addEvents(final List<DmEvent> eventList) {

        TaskRunner.run(new Task() {

            @Override
            public void execute() {

                List<Kv2OverviewAsset> incomingEvents = new LinkedList<Kv2OverviewAsset>();
                int insertionIndex = -1;
                long firstSetTime;
                long lastSetTime;

                // Check to see if we're adding to the beginning or end of the list. Find the appropriate index and add the assets to the channel. This assumes that the
                // events we're adding are contiguous with the ones we have already added.
                if ((assets.size() > 0) && (eventList.size() > 0)) {
                    // Assume eventList is in sequence
                    firstSetTime = assets.get(0).getStart().getTime();
                    lastSetTime = assets.get(assets.size() - 1).getStart().getTime();

                    // The end is chosen only by the batch's first start. For example, if the row's
                    // first start is 10:00, a batch starting at 09:00 is prepended and a batch
                    // starting at 10:30 is appended.
                    if (eventList.get(0).startTime < firstSetTime) {
                        // Adding to the beginning, assume that the incoming events are contiguous with the old ones, only add the ones that don't overlap
                        insertionIndex = 0;
                        for (DmEvent event : eventList) {
                            // Only events starting before the row's first start are kept; the rest
                            // overlap the row and are recycled. Example: row starting at 10:00 and
                            // a batch of 09:00, 09:30 and 10:00 gives two kept events, and 10:00
                            // is recycled.
                            if (event.getStartTime() < firstSetTime) {
                                incomingEvents.add((Kv2OverviewAsset) Asset.constructAssetFromEvent(event, Section.GRID));
                            } else {
                                DmEvent.recycle(event);
                            }
                        }
                    } else {
                        // Adding to the end, assume that the incoming events are contiguous with the old ones, only add the ones that don't overlap
                        insertionIndex = assets.size();
                        for (DmEvent event : eventList) {
                            // An event starting exactly at the row's last start counts as already
                            // held and is recycled.
                            if (event.startTime > lastSetTime) {

                                incomingEvents.add((Kv2OverviewAsset) Asset.constructAssetFromEvent(event, Section.GRID));
                            } else {
                                DmEvent.recycle(event);
                            }
                        }
                    }
                } else {
                    // Reached when the row or the batch is empty, so insertionIndex stays -1 and
                    // every event is taken as is.
                    for (DmEvent event : eventList) {

                        incomingEvents.add((Kv2OverviewAsset) Asset.constructAssetFromEvent(event, Section.GRID));
                    }
                }

                // In the append case insertionIndex equals size, so it falls through to a plain
                // addAll at the end.
                if ((insertionIndex >= 0) && (insertionIndex < assets.size())) {
                    assets.addAll(insertionIndex, incomingEvents);
                } else {
                    assets.addAll(incomingEvents);
                }

                // Notify the AbstractCLModel list that events have been added
                if ((insertionIndex >= 0) && (incomingEvents.size() > 0)) {
                    Log2.debug("GuideModel", "Channel " + mChannel.channelNumber + ": Events Added, firstIndex=" + insertionIndex + ", addedCount=" + incomingEvents.size() + ", total= " + assets.size());

                    // A prepend shifts every earlier index, so the cached default index must be
                    // searched again.
                    mOldFocusTime = -1;
                    notifyItemRangeInserted(insertionIndex, incomingEvents.size());
                } else if (incomingEvents.size() > 0) {
                    // Reached only when the row was empty before, so there is no single inserted
                    // range to report.
                    notifyChanged(); // force an update on the drawn tiles.
                }
            }
        });
    }

    /**
     * Only records the time; the search runs lazily in getDefaultIndex.
     */
    public void resetDefaultIndex(long newFocusTime) {
        mNewFocusTime = newFocusTime;
    }

    @Override
    public Integer getDefaultIndex() {
        if (mNewFocusTime != mOldFocusTime) {
            // binary search for the event at the focus time
            // default index should be set right before the focus time

            mOldFocusTime = mNewFocusTime;
            Log2.debug("GuideModel", "Computing Default Index for Channel " + mChannel.channelNumber + ", assets.size=" + assets.size());

            // compare starts at 1 so an empty row skips the loop and ends at index 0.
            int low = 0, high = assets.size() - 1, defaultIndex = 0, compare = 1;

            while (low <= high) {
                defaultIndex = (low + high) >>> 1;
                compare = (int) (assets.get(defaultIndex).getStart().getTime() - mNewFocusTime);

                if (compare < 0) {
                    low = defaultIndex + 1;
                } else if (compare > 0) {
                    high = defaultIndex - 1;
                } else {
                    break;
                }
            }

            // A search that ends on an event starting after the focus steps back one, so the index
            // lands on the program starting before the focus. Example: starts 10:00, 10:30, 11:00
            // with focus 10:45. The search probes 10:30 (low=2), then 11:00 (high=1) and ends at 2
            // with compare>0, which steps back to 1. With focus 10:15 it ends at 0 with compare<0
            // and stays there.
            if ((compare > 0) && (defaultIndex > 0))
                defaultIndex--;

            setDefaultIndex(defaultIndex);
        }

        return super.getDefaultIndex();
    }

    public void clearEvents() {
        TaskRunner.run(new Task() {
            @Override
            public void execute() {

                // The count is taken before clearing so the removal notice covers the whole former
                // range; events are recycled while still in the list.
                int removedCount = assets.size();

                recycle();
                assets.clear();

                if (removedCount > 0) {
                    mOldFocusTime = -1; // Clear out the cached Default Index

                    Log2.debug("GuideModel", "Channel " + mChannel.channelNumber + ": Events Removed, removedCount=" + removedCount);
                    try {
                        notifyItemRangeRemoved(0, removedCount);
                    } catch (Exception ex) {
                        Log2.logException(ex);
                    }
                }
            }
        });
    }

    // Removes events outside the given time range
    public void keepEvents(final long min, final long max) {
        TaskRunner.run(new Task() {

            @Override
            public void execute() {

                int removedCountBefore = 0;
                int removedCountAfter = 0;
                List<Kv2OverviewAsset> toRemove = new LinkedList<Kv2OverviewAsset>();

                for (Kv2OverviewAsset oldAsset : assets) {
                    long assetTime = oldAsset.getStart().getTime();

                    // An asset is dropped before the range only if its start plus duration is
                    // below min, and after it only if it starts beyond max. Assets straddling a
                    // bound stay. Example: with min 100, an asset starting at 90 with duration 20
                    // reaches 110 and is kept.
                    if (min > (assetTime + oldAsset.getDuration())) {
                        removedCountBefore++;
                        toRemove.add(oldAsset);
                    } else if (max < assetTime) {
                        removedCountAfter++;
                        toRemove.add(oldAsset);
                    }
                }

                assets.removeAll(toRemove);

                if (removedCountBefore > 0 || removedCountAfter > 0) {
                    mOldFocusTime = -1;

                    Log2.debug("GuideModel", "Channel " + mChannel.channelNumber + ": Events Removed, removedCountBefore=" + removedCountBefore + ", removedCountAfter=" + removedCountAfter + " ,total=" + assets.size() + " hash=" + hashCode());

                    // Notify the abstract CL Model that assets have been removed.
                }

                if (removedCountBefore > 0) {
                    try {
                        // Assets dropped before the range are taken to be the head of the list, so
                        // they are reported from index 0.
                        OverviewAssetList.this.notifyItemRangeRemoved(0, removedCountBefore);
                    } catch (Exception ex) {
                        Log2.logException(ex);
                    }
                }

                if (removedCountAfter > 0) {
                    try {
                        // Assets dropped after the range are taken to be the tail, so they are
                        // reported starting at the size left after removal.
                        OverviewAssetList.this.notifyItemRangeRemoved(assets.size(), removedCountAfter);
                    } catch (Exception ex) {
                        Log2.logException(ex);
                    }
                }

                // Events are recycled only after they are out of the list and the notices are
                // sent.
                for (Kv2OverviewAsset overviewAsset : toRemove) {
                    DmEvent.recycle(((OverviewAsset) overviewAsset).getDmEvent());
                }
            }
        });
    }

    @Override
    public Kv2OverviewAsset get(int index, boolean async) {
        // Gracefully handle out of bounds indexes by returning the first or last assets
        Kv2OverviewAsset asset = null;
        // Indexes below or above the range clamp to the first or last asset. On an empty row every
        // index reaches the catch branch, and null is returned.
        if ((index < 0) && (assets.size() > 0)) {
            Log2.debug("GuideModel", "Overview Channel " + mChannel.channelNumber + ", index " + index);
            asset = assets.get(0);
        } else if ((index >= assets.size()) && (assets.size() > 0)) {
            Log2.debug("GuideModel", "Overview Channel " + mChannel.channelNumber + ", index > size");
            asset = assets.get(assets.size() - 1);
        } else {
            try {
                asset = assets.get(index);
            } catch (IndexOutOfBoundsException ex) {
                Log2.debug("GuideModel", "Channel " + mChannel.channelNumber + ":" + hashCode() + ", assets.size=" + assets.size() + ", index=" + index);
            }
        }

        return asset;
    }

    public long firstEventStartTime() {
        // -1 marks an empty row; GuidePage.addLocalEvents uses it to fetch a whole window instead
        // of filling gaps.
        return assets.size() > 0 ? ((OverviewAsset) assets.get(0)).getDmEvent().getStartTime() : -1;
    }

    public long lastEventEndTime() {
        return assets.size() > 0 ? ((OverviewAsset) assets.get(assets.size() - 1)).getDmEvent().getEndTime() : -1;
    }

    /**
     * Returns each event to DmEvent.recycle but leaves the assets in the list; clearEvents empties
     * it right after.
     */
    public void recycle() {
        for (Kv2OverviewAsset overviewAsset : assets) {
            DmEvent.recycle(((OverviewAsset) overviewAsset).getDmEvent());
        }
    }

    @Override
    public String toString() {
        return "Channel " + mChannel.toString() + " with " + assets.size() + " overview events";
    }
}
