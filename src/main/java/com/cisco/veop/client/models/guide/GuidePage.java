package com.cisco.veop.client.models.guide;

import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenDataManager;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.ChannelList;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.GridData;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.util.TaskRunner.Task;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.localTv.LocalTvInputManager;
import com.cisco.veop.client.models.ux.AbstractCLModel;
import com.cisco.veop.client.models.ux.GuideModel;
import com.cisco.veop.client.utils.UxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A page of guide data. Each page holds all the programming information for a window of channels, and is responsible for initializing that data, as well as
 * responding to changes in guide focus state.
 */
public class GuidePage extends AbstractCLModel.ChannelListPage<GuideModel> {
    // Time change flag
    public static final int GridFocusedTimeChangedEvent = 1;
    // Channel change flag
    public static final int GridFocusedRowChangedEvent = 2;
    /**
     * Log tag shared with the guide model and OverviewAssetList, so all guide output lands under
     * one tag.
     */
    private static final String LOG_TAG = "GuideModel";
    /**
     * Local TV rows whose distance from the focused row is below this value (0 to 3 rows) keep
     * their events. All other local rows are emptied.
     */
    private static final int MAX_DISTANCE_FROM_FOCUS = 4;
    /** Keeps track of which windows have had their grid data loaded */
    private final Set<Integer> mCachedWindows = new HashSet<>();
    /**
     * Set to 0 for a page without channels, and that 0 is then sent as logicalChannelNumber in
     * grid requests.
     */
    private final int mFirstChannelNumber; // The channel number of the first channel in this page
    /** Window index of the previous update, used to detect a change of the focused time window */
    private int savedWindowIndex = -1;
    /** Class responsible for pre-fetching event grid data */
    private final EventPrefetcher mEventPrefetcher = new EventPrefetcher(this);

    /**
     * Packages the channels of a page together with their grid events.
     * 
     * @param guideModel the guide data model
     * @param page the channel list of this page with the associated assets
     * @param grid the grid data for the initial window, may be null
     * @param windowIndex the index of the window the grid data belongs to
     */
    public GuidePage(GuideModel guideModel, ChannelList page, GridData grid, int windowIndex) {
        super(guideModel, page.channels, page.pagingInfo, page.getFocusOffset(), 0, LocalTvInputManager.EventRequestType.GuidePreview);

        mFirstChannelNumber = page.channels.size() > 0 ? page.channels.get(0).channelNumber : 0;
        // The initial window counts as loaded even when grid is null, so update() never prefetches
        // it.
        mCachedWindows.add(windowIndex);

        mapChannelList(grid);
    }

    /**
     * Loops through each channel and initializes the Catchup, Preview, and Grid programs
     * 
     * @param grid the grid data to take the grid events from, may be null
     */
    private void mapChannelList(GridData grid) {
        // Iterate through each channel and its assets to collect the catchup, preview, and grid assets
        int gridEventsIndex = 0; // Keep an index around for looking for Grid rows

        // Grid rows are matched by assuming they come in the same order as mChannels. The grid
        // index only moves forward, so a channel missing from the grid uses up the remaining rows
        // and every later channel in the page gets no grid events.
        for (Channel channel : mChannels) {

            // Keep track of the preview and catchup events
            ArrayList<DmEvent> previewEvents = new ArrayList<DmEvent>();
            ArrayList<DmEvent> catchupEvents = new ArrayList<DmEvent>();
            ArrayList<DmEvent> gridEvents = new ArrayList<DmEvent>();

            // Split up the preview and catchup assets
            for (DmEvent event : channel.schedule.events) {
                // Only VOD asset events become catchup. Every other type, known or not, is treated
                // as preview.
                if (event.getType().equals("EVENT_TYPE_VOD_ASSET"))
                    catchupEvents.add(event);
                else
                    previewEvents.add(event);
            }

            // Add the Grid assets, If this wasn't a Local Tv channel
            LocalTvInputManager localTvManager = LocalTvInputManager.getSharedInstance();
            // Local channels get no grid events here and do not move the grid index forward. Their
            // grid events come from addLocalEvents() in update().
            if (!localTvManager.isLocalChannel(channel) && grid != null && gridEventsIndex < grid.channelList.channels.size()) {
                // Look for the associated Grid row. This assumes that we're looping through the channel assets in sequential order. Keep track of the last known Grid row
                // index.
                Channel gridChannel = grid.channelList.channels.get(gridEventsIndex);
                gridEventsIndex++;

                while ((gridChannel.getChannelId() != channel.getChannelId()) && (gridEventsIndex < grid.channelList.channels.size())) {
                    gridChannel = grid.channelList.channels.get(gridEventsIndex);
                    gridEventsIndex++;
                }
                if (gridChannel.getChannelId() == channel.getChannelId()) {
                    gridEvents.addAll(gridChannel.schedule.events);
                } else {
                    Log2.debug(LOG_TAG, "Grid channel not matching preview channel Grid Ch#" + gridChannel.getChannelId() + ", Preview Ch#" + channel.getChannelId());
                }
            }
            // Every channel always gets all three section lists, even empty ones. update(),
            // updateGrid() and ServiceItem look up the GRID entry and cast it.
            channel.sectionLists.put(Section.CATCHUP.name(), new CatchupAssetList(channel, catchupEvents));
            channel.sectionLists.put(Section.PREVIEW.name(), new PreviewAssetList(channel, previewEvents));
            channel.sectionLists.put(Section.GRID.name(), new OverviewAssetList(channel, gridEvents));
        }
    }

    /**
     * Clears the cached windows and the pending prefetches.
     */
    @Override
    public void dispose() {
        super.dispose();

        // Clear out any cached windows
        synchronized (mCachedWindows) {
            mCachedWindows.clear();
            // Cleared under the same lock that updateGrid() and update() use to change the window
            // cache.
            mEventPrefetcher.clear();
        }
    }

    /**
     * Updates the rows of this page after a change of the guide focus and prefetches the grid windows around the focus.
     * 
     * @param eventType the kind of focus change, GridFocusedTimeChangedEvent or GridFocusedRowChangedEvent
     * @param currentRowIndex the row index of the first channel in this page
     */
    @Override
    protected void update(int eventType, int currentRowIndex) {
        int windowIndex = mModel.getCurrentWindowIndex();
        int focusedRow = mModel.getFocusedRow();

        long windowFocusTime = mModel.getGridFocusTime();
        long windowStartTime = mModel.getGridStartTime() + mModel.getWindowDuration() * windowIndex;
        // Example: with grid start 0, a 2h window and windowIndex 3, the windows start at 6h,
        // minus1 at 4h, plus2 at 10h and plus3 at 12h. Local rows keep events in 4h..12h but only
        // fetch 4h..10h.
        long windowStartTimeMinus1 = mModel.getGridStartTime() + mModel.getWindowDuration() * (windowIndex - 1);
        long windowStartTimePlus2 = mModel.getGridStartTime() + mModel.getWindowDuration() * (windowIndex + 2);
        long windowStartTimePlus3 = mModel.getGridStartTime() + mModel.getWindowDuration() * (windowIndex + 3);
        // Only time changes that move into another window count. The first call counts for any
        // window, because savedWindowIndex starts at -1. The next statement also requires at least
        // one cached window.
        boolean focusTimeChanged = (eventType == GridFocusedTimeChangedEvent) && (savedWindowIndex != windowIndex);

        // If the page has been initialized, the focused time window has changed, then we need to refresh the data associated with
        // this page
        focusTimeChanged = focusTimeChanged && !mCachedWindows.isEmpty();

        // Get the local TV manager to check if we handle local content
        LocalTvInputManager localTvManager = LocalTvInputManager.getSharedInstance();

        // currentRowIndex is advanced for every channel, so it always holds the row of the channel
        // being processed.
        for (Channel channel : mChannels) {
            OverviewAssetList overviewList = (OverviewAssetList) channel.sectionLists.get(Section.GRID.name());
            if (overviewList != null) {
                // Only records the focus time. The default index is recomputed lazily on the next
                // getDefaultIndex().
                overviewList.resetDefaultIndex(windowFocusTime);
                // Local rows are refreshed on every update, whatever the event type, because they
                // have no prefetched windows.
                if (localTvManager.isLocalChannel(channel)) {
                    // Retrieve data from the local provider for channels in the focus window and remove those outside that window

                    if (Math.abs(focusedRow - currentRowIndex) < MAX_DISTANCE_FROM_FOCUS) {
                        // Remove any events that are out of the current window
                        overviewList.keepEvents(windowStartTimeMinus1, windowStartTimePlus3);

                        // Add local events to this row
                        addLocalEvents(overviewList, channel, windowStartTimeMinus1, windowStartTimePlus2);
                    } else {
                        // Out of the focus window, Clear any events
                        overviewList.clearEvents();
                    }
                } else {
                    // Non-local rows are only trimmed here. Their new events arrive through
                    // updateGrid().
                    if (focusTimeChanged) {
                        // Remove any events that are out of the current window if the focus has changed (optimization)
                        overviewList.keepEvents(windowStartTimeMinus1, windowStartTimePlus3);
                    }
                }
            }
            currentRowIndex++;
        }

        boolean useDummyData = AppConfig.getSharedInstance().useDummyData;

        // Don't request grid data when running with dummy data or without a prefetch grid action
        if (!useDummyData && (mModel.getPrefetchGrid() != null)) {
            // True when the focus is in the later half of its window. Example: with a 2h window
            // starting at 6h, a focus at 7.5h is 1.5h > 1h, so the next window is prefetched. A
            // focus at 6.5h prefetches the previous one instead.
            boolean movingForward = windowFocusTime - windowStartTime > (mModel.getWindowDuration() / 2L);

            synchronized (mCachedWindows) {
                // Drop the windows that are more than one window away from the current one

                // 1. identify windows to be thrown out
                Set<Integer> throwAwayWindows = new HashSet<Integer>();
                for (Integer window : mCachedWindows) {
                    // Keeps only the focused window and its immediate neighbours. For window 5,
                    // only windows 4, 5 and 6 survive.
                    if ((window < (windowIndex - 1)) || (window > (windowIndex + 1))) {
                        throwAwayWindows.add(window);
                    }
                }

                // 2. get rid of the windows in the cache and in the prefetcher
                mCachedWindows.removeAll(throwAwayWindows);
                mEventPrefetcher.removeAll(throwAwayWindows);
            }

            // The focused window is requested before its neighbour, so it is asked for first.
            if (!mCachedWindows.contains(windowIndex)) {
                mEventPrefetcher.prefetchEvents(windowIndex);
            }

            int i = windowIndex - 1;
            // There is no window before 0. The forward side has no upper bound.
            if ((i >= 0) && (!movingForward) && !mCachedWindows.contains(i)) {
                mEventPrefetcher.prefetchEvents(i);
            }

            i = windowIndex + 1;
            if (movingForward && !mCachedWindows.contains(i)) {
                mEventPrefetcher.prefetchEvents(i);
            }

        }

        // Saved last, so the next call compares against the window used here.
        savedWindowIndex = windowIndex;
    }

    /**
     * Retrieves the data from the local TV input manager to fill in missing data for local assets
     * 
     * @param row the row to apply these events to
     * @param channel the local TV channel
     * @param localWindowStartTime the window start time for the window of interest
     * @param localWindowEndTime the window end time for the window of interest
     */
    private void addLocalEvents(final OverviewAssetList row, final Channel channel, final long localWindowStartTime, final long localWindowEndTime) {

        // The local provider is queried in the background. The row bounds are read there too, so
        // they may differ from the bounds at call time.
        TaskRunner.runInBackground(new Task() {
            @Override
            public void execute() {
                // Both bounds are -1 for an empty row. In that case one query covers the whole
                // window.
                long firstEvent = row.firstEventStartTime();
                long lastEvent = row.lastEventEndTime();

                final List<DmEvent> eventsBefore = new ArrayList<>();
                final List<DmEvent> eventsAfter = new ArrayList<>();

                // Add to the list!
                if (firstEvent == -1) {
                    // The row has no events yet.
                    eventsBefore.addAll(LocalTvInputManager.getSharedInstance().getGridEvents(channel, localWindowStartTime, localWindowEndTime));
                } else {
                    // The row has events. Only get the ones outside the bounds of what's currently been retrieved

                    // if the first event starts later than the window, fill the gap before it
                    if (firstEvent > localWindowStartTime) {
                        eventsBefore.addAll(LocalTvInputManager.getSharedInstance().getGridEvents(channel, localWindowStartTime, firstEvent));
                    }

                    // if the last event ends earlier than the window, fill the rest in
                    if (lastEvent < localWindowEndTime) {
                        // The gap is filled from the end of the last event. addEvents() appends
                        // only events that start after the current last start.
                        eventsAfter.addAll(LocalTvInputManager.getSharedInstance().getGridEvents(channel, lastEvent, localWindowEndTime));
                    }
                }

                // Results go back through TaskRunner.run, the same path every OverviewAssetList
                // mutation uses.
                TaskRunner.run(new Task() {

                    @Override
                    public void execute() {
                        row.addEvents(eventsAfter);
                        row.addEvents(eventsBefore);
                    }

                });
            }
        });
    }

    /**
     * Updates the grid rows with prefetched grid data by adding its events to the rows of this page.
     * 
     * @param windowIndex the index of the window the grid data belongs to
     * @param gridData the grid data to use to update the page
     */
    void updateGrid(Integer windowIndex, GridData gridData) {
        boolean newData = false;

        // Keep the Set lock until we're done with the grid
        synchronized (mCachedWindows) {
            // A window is applied at most once. Repeated responses are ignored, and null responses
            // are only logged.
            if ((gridData != null) && (!mCachedWindows.contains(windowIndex))) {
                mCachedWindows.add(windowIndex);
                newData = true;
            } else if (gridData == null) {
                Log2.debug(LOG_TAG, "Page " + mFirstChannelNumber + " NO RESPONSE FOR WINDOW " + windowIndex);
            }
        }

        if (newData) {
            TaskRunner.runInBackground(new Task() {
                @Override
                public void execute() {
                    try {
                        int gridIndex = 0;

                        for (Channel channel : mChannels) {
                            boolean hasLocalEvents = LocalTvInputManager.getSharedInstance().isLocalChannel(channel);
                            OverviewAssetList overviewList = (OverviewAssetList) channel.sectionLists.get(Section.GRID.name());
                            // Uses the same forward-only matching as mapChannelList(). Local rows
                            // are skipped without moving the grid index.
                            if ((overviewList != null) && !hasLocalEvents && (gridIndex < gridData.channelList.channels.size())) {
                                Channel gridChannel = gridData.channelList.channels.get(gridIndex);
                                gridIndex++;

                                while ((gridChannel.getChannelId() != channel.getChannelId()) && (gridIndex < gridData.channelList.channels.size())) {
                                    gridChannel = gridData.channelList.channels.get(gridIndex);
                                    gridIndex++;
                                }
                                if (gridChannel.getChannelId() == channel.getChannelId()) {
                                    overviewList.addEvents(gridChannel.schedule.events);
                                } else {
                                    Log2.debug(LOG_TAG, "Prefetched Grid channel not matching preview channel: Grid Ch#" + gridChannel.getChannelId() + ", Preview Ch#" + channel.getChannelId());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure while applying is only logged. The window stays marked as
                        // cached, so it is not requested again while it is kept.
                        Log2.logException(e);
                    }
                }
            });
        }

    }

    /* Used by EventPrefetcher to fetch the grid data of a particular window of the guide */
    void sendGridRequest(final Integer prefetchWindow, final EventPrefetcher.ResponseListener responseListener) {

        TaskRunner.runInBackground(new Task() {
            @Override
            public void execute() {
                ActionRequest actionRequest = mModel.getPrefetchGrid();

                // Example: with grid start 0, window 3 and a duration of 7200000 ms, the request
                // starts at 21600000.
                long prefetchStartTime = mModel.getGridStartTime() + (prefetchWindow.longValue() * mModel.getWindowDuration());
                Map<String, String> map = new HashMap<String, String>();
                // The page is identified by its first channel number plus the model's channel
                // count per window.
                map.put("logicalChannelNumber", String.valueOf(mFirstChannelNumber));
                map.put("windowChannelCount", String.valueOf(mModel.getWindowChannelCount()));
                map.put("windowStartTime", String.valueOf(prefetchStartTime));
                map.put("windowDuration", String.valueOf(mModel.getWindowDuration()));
                UxUtils.buildActionUrl(actionRequest, map);

                try {
                    ScreenData result = ScreenDataManager.getInstance().loadScreenData(actionRequest, ScreenType2.GRID_PAGE);
                    responseListener.onScreenDataAvailable(result);

                } catch (Exception e) {
                    Log2.logException(e);
                    // An exception thrown by onScreenDataAvailable also ends up here, so the
                    // listener may receive both callbacks.
                    responseListener.onScreenDataException(e);
                }
            }
        });
    }

}
