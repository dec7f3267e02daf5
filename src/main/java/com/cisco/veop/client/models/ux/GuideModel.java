/*
 * Drives the guide (program grid) screen on top of the channel-list paging in AbstractCLModel, and
 * feeds channels into a TemplateModel. The first page built sets the grid start time, window
 * duration, prefetch request, labels, date formats and tonight-event settings. Each later page is
 * placed by a window index taken from the grid focus time. A listener on the Kv2GridController
 * turns row and overview-index changes into setFocusedRow and setGridFocusTime calls, which call
 * updatePages and check for prefetching. Page inserts and replacements from the base class are
 * copied into the TemplateModel with range notifications, while mChanging keeps prefetch checks
 * out of those edits.
 */
package com.cisco.veop.client.models.ux;

import com.cisco.sfp.common.control.ControllerListener;
import com.cisco.sfp.common.control2.Locator;
import com.cisco.sfp.grid.kv2.control.Kv2GridController;
import com.cisco.sfp.grid.kv2.model.api.Kv2AssetType;
import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.ChannelList;
import com.cisco.veop.core.model.GridData;
import com.cisco.veop.core.model.LabelFormats;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.platform.model.MenuData;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.util.TimeUtil;
import com.cisco.veop.client.localTv.LocalTvInputManager;
import com.cisco.veop.client.models.guide.GuidePage;
import com.cisco.veop.client.models.guide.TemplateModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class GuideModel extends AbstractCLModel<TemplateModel> {
    private static final String LOG_TAG = "GuideModel";
    /**
     * Rows within this distance of either end allow prefetching the previous or next page; with 20
     * rows, rows 0–3 allow previous and rows 16–19 allow next.
     */
    private static final int PREFETCH_MARGIN = 4;
    private boolean mInitialized = false;
    private long mGridStartTime = 0L;
    private long mGridFocusTime = 0L;
    /**
     * Both tonight values stay -1 unless channel extended params supply them; the getters then
     * return defaults.
     */
    private long mPrimeTime = -1L;
    private long mTonightMinDuration = -1L;
    private long mWindowDuration = 0L;
    private int mWindowChannelCount = 0;
    private MenuData mLabels = null;
    /**
     * Defaults that the grid menu item's "gridDate" and "gridTimeline" formats may replace on
     * first initialization.
     */
    private DateFormat mDayNameFormatter = new SimpleDateFormat("EEEE", Locale.US);
    private DateFormat mTimeLabelFormatter = new SimpleDateFormat("hh.mm aa", Locale.US);
    private Kv2GridController mController;
    private GridFocusedTimeReader mFocusedTimeReader;
    private ActionRequest mPrefetchGrid;
    /**
     * Set by update(ActionRequest); fireModelChange does nothing unless this flag is set, and
     * clears it.
     */
    private boolean mModelWillChange = false;
    /**
     * True while page callbacks are changing the TemplateModel, so checkPrefetchPages does not run
     * on half-updated counts.
     */
    private boolean mChanging = false;
    private int mFocusedRow = -1;
    private ControllerListener<Kv2GridController.Kv2GridState> controllerListener = new ControllerListener<Kv2GridController.Kv2GridState>() {
        @Override
        public void onStateChange(Kv2GridController.Kv2GridState oldState, Kv2GridController.Kv2GridState newState) {
            // A null old state counts as a row change, so the first reported row always reaches
            // setFocusedRow.
            if (newState != null) {
                Integer newRow = newState.getRow();
                if (newRow != null && !newRow.equals(oldState == null ? null : oldState.getRow())) {
                    setFocusedRow(newRow);
                }

                // Index changes count only when both states are Overview, so moving into the
                // overview from another asset type does not move the focus time. The time comes
                // from the reader passed to setController.
                if (newState.getAssetType() == Kv2AssetType.Overview &&
                        oldState != null && oldState.getAssetType() == Kv2AssetType.Overview) {

                    Integer current_index = newState.getIndex();
                    if (current_index != null && !current_index.equals(oldState != null ? oldState.getIndex() : null)) {
                        Long overViewTime = mFocusedTimeReader.getOverviewStartTime();
                        if (overViewTime != null) {
                            setGridFocusTime(overViewTime.longValue());
                        }
                    }
                }
            }
        }
    };

    public GuideModel() {
        super(ScreenType2.GUIDE);
    }

    @Override
    public void update(String aReason, ScreenData screenData) {
        ChannelList mChannelList = (ChannelList) screenData.data.get(DataKey.CHANNEL_LIST);
        // A non-empty list resets the focus time to -1 so that instantiateChannelListPage picks it
        // again from the grid. It also clears every service from the template before the base
        // class rebuilds pages.
        if (mChannelList.getTotalCount() > 0) {
            mGridFocusTime = -1L;
            mTemplateModel.removeChannels(true, mTemplateModel.services.size());
            super.update(aReason, screenData);
        } else {
            // With no channels, any pending change flag is dropped and the base fireModelChange is
            // called directly, so no template notification is posted.
            mModelWillChange = false;
            super.fireModelChange();
        }
    }

    @Override
    public void update(ActionRequest actionRequest) {
        mModelWillChange = true;
        // Prefetching in both directions stays off until a focus-row change makes
        // checkPrefetchPages recompute it.
        mPrefetchPreviousAllowed = false;
        mPrefetchNextAllowed = false;
        super.update(actionRequest);
    }

    public void setController(Kv2GridController controller, GridFocusedTimeReader timeReader) {

        mFocusedTimeReader = timeReader;

        // The listener is moved only when the controller really changes, so it is never registered
        // twice. The time reader is replaced on every call.
        if (mController != controller) {
            if (mController != null) {
                mController.deleteObserver(controllerListener);
            }
            mController = controller;
            if (mController != null) {
                mController.addObserver(controllerListener);
            }
        }
    }

    @Override
    protected void setFirstChannel(ScreenData screenData) {
        ChannelList mChannelList = (ChannelList) screenData.data.get(DataKey.CHANNEL_LIST);
        // Out-of-range or missing focus leaves mFirstChannel unchanged.
        if ((mChannelList != null) && (mChannelList.getFocusedIndex() >= 0) &&
                (mChannelList.getFocusedIndex() < mChannelList.channels.size())) {
            mFirstChannel = mChannelList.channels.get(mChannelList.getFocusedIndex());
        }
    }


    @Override
    protected void initScreenSpecificData(ScreenData data) {
        super.initScreenSpecificData(data);
        // Setting the field to 0 first makes setGridFocusTime see a change and refresh the title
        // and pages. For example, a saved value of 5000 with start 1000 gives 5000 != 0, so the
        // update runs.
        long savedPos = mGridFocusTime;
        mGridFocusTime = 0L;
        setGridFocusTime(savedPos);
    }

    @Override
    protected ChannelListPage instantiateChannelListPage(ScreenData data, int inSequenceNo) {

        ChannelList channels = (ChannelList) data.data.get(DataKey.CHANNEL_LIST);
        GridData grid = (GridData) data.data.get(DataKey.GRID);
        if (channels != null && grid != null) {
            grid.setFocusedChannelIndex(channels.getFocusedIndex());
        }

        // Initialize the model the first time this method is run.
        if (!mInitialized && channels != null && grid != null) {
            mInitialized = true;
            mGridStartTime = grid.getStartTime();
            // Start time and window duration are also published as JVM system properties under
            // these keys.
            System.setProperty("k.grid.minimumTime", "" + mGridStartTime);
            mWindowDuration = grid.getWindowDuration();
            System.setProperty("k.grid.eventWindowDuration", "" + mWindowDuration);
            mWindowChannelCount = channels.channels.size();
            mPrefetchGrid = ActionNames.getInstance().createRequest(true, grid.action);
            mLabels = (MenuData) data.data.get(DataKey.MENU);


            try {
                String str_prime_time = (String) channels.extendedParams.get("EXTENDED_PARAMS_GRID_PRIMETIME");
                Integer min_duration = (Integer) channels.extendedParams.get(
                        "EXTENDED_PARAMS_GRID_TONIGHT_MIN_DURATION");
                SimpleDateFormat parser;
                if (str_prime_time != null) {

                    // The date prefix "yy/MM/dd " is formatted from the current time in the
                    // default zone, and the configured "HH:mm" prime time is appended and parsed.
                    // A value of "20:00" gives today at 20:00 local time, in epoch milliseconds.
                    parser = new SimpleDateFormat("yy/MM/dd " + "HH:mm");
                    parser.setTimeZone(TimeZone.getDefault());
                    Date now = new Date();

                    String str_prime_time_date = parser.format(now).substring(0,
                            "yy/MM/dd ".length());
                    mPrimeTime = parser.parse(str_prime_time_date + str_prime_time).getTime();
                }

                if (min_duration != null) {
                    // The minimum duration is kept only when a prime time was parsed, and both are
                    // passed together to LocalTvInputManager.
                    if (mPrimeTime > 0) {
                        mTonightMinDuration = min_duration;
                        LocalTvInputManager.EventRequestType.setTonightRequestParameter(mPrimeTime,
                                mTonightMinDuration);
                    }
                }
            } catch (Exception e) {
                // A failure here, such as a wrong value type or a parse error, leaves the tonight
                // fields at -1 and their defaults.
                Log2.debug(LOG_TAG, "Cannot read Tonight Event parameters:" + e.getMessage());
            }


            if (mLabels != null) {
                for (MenuItem2 item : mLabels.items) {
                    if ("grid".equals(item.getName())) {
                        // The grid labels may override the default date and time formats.
                        LabelFormats.FormatProvider fp = item.formats.get("gridDate");

                        if (fp != null) {
                            mDayNameFormatter = fp.getFormatter();
                        }
                        fp = item.formats.get("gridTimeline");

                        if (fp != null) {
                            mTimeLabelFormatter = fp.getFormatter();
                        }
                    }
                }
            }

        }


        // A focus time of zero or less starts at the grid start. It then moves to the later of the
        // focused channel's first event start and the grid's current time, clamped by
        // setGridFocusTime.
        if (mGridFocusTime <= 0 && channels != null && grid != null) {
            mGridFocusTime = mGridStartTime;
            int focusIndex = grid.getFocusedChannelIndex();
            if (focusIndex >= 0 && grid.channelList.channels.size() > focusIndex) {
                Channel focusedChannel = grid.channelList.channels.get(focusIndex);
                if (focusedChannel.schedule.events.size() > 0) {
                    setGridFocusTime(
                            Math.max(focusedChannel.schedule.events.get(0).startTime, grid.getCurrentTime()));
                }
            }
        }
        // The page is positioned by the window that holds the current focus time; there is no page
        // without a channel list.
        final GuidePage page =
                channels != null ? new GuidePage(this, channels, grid, getCurrentWindowIndex()) : null;
        // The first page creates the template at once. If update has since emptied the template,
        // it is refilled in a posted task that checks again for null, since dispose may run before
        // the task does.
        if (mInitialized && page != null && mTemplateModel == null) {
            mTemplateModel = new TemplateModel(this);
            mTemplateModel.insertChannels(true, page.mChannels);
            // The template's default row is the list's focused index plus the page's focus offset.
            mFocusedRow = channels.getFocusedIndex() + page.mFocusOffset;
            mTemplateModel.setDefaultIndex(mFocusedRow);
        } else if (page != null && mTemplateModel != null && mTemplateModel.services.isEmpty()) {
            final ChannelList finalChannels = channels;
            TaskRunner.post(new TaskRunner.Task() {
                @Override
                public void execute() {
                    if (mTemplateModel == null) {
                        return;
                    }
                    mFocusedRow = finalChannels.getFocusedIndex() + page.mFocusOffset;
                    mTemplateModel.setDefaultIndex(mFocusedRow);
                    mTemplateModel.insertChannels(true, page.mChannels);
                    mTemplateModel.notifyChanged();
                }
            });
        }
        return page;
    }

    @Override
    public void dispose() {
        super.dispose();
        if (mTemplateModel != null) {
            mTemplateModel.dispose();
            mTemplateModel = null;
        }
    }

    @Override
    protected void onChannelListPageInserted(boolean aAfterCurrentPage,
                                             List<Channel> newChannels) {

        if (mTemplateModel != null && newChannels.size() > 0) {
            mChanging = true;
            int insertedCount = newChannels.size();
            mTemplateModel.insertChannels(aAfterCurrentPage, newChannels);
            // Channels added after the current page go at the end, so the last insertedCount
            // positions are announced.
            if (aAfterCurrentPage) {
                mTemplateModel.notifyItemRangeInserted(mTemplateModel.getCount() - insertedCount,
                        insertedCount);
            } else {
                // Prepending shifts every row down, so the default index moves by the same count
                // to stay on the same channel; for example, 5 plus 10 inserted gives 15.
                mTemplateModel.setDefaultIndex(
                        Integer.valueOf(mTemplateModel.getDefaultIndex().intValue() + insertedCount));
                mTemplateModel.notifyItemRangeInserted(0, insertedCount);
            }
            mChanging = false;
        }
    }

    @Override
    protected void onChannelListPagesChanged(boolean aAfterCurrentPage, int aPageCount,
                                             List<Channel> newChannels) {

        // Runs when there is anything to insert or any pages to remove.
        if (mTemplateModel != null && newChannels.size() + aPageCount > 0) {
            mChanging = true;
            int newChannelCount = newChannels.size();
            mTemplateModel.insertChannels(aAfterCurrentPage, newChannels);
            mTemplateModel.removeChannels(aAfterCurrentPage, aPageCount);
            try {
                // After the current page, old rows are removed from the front and new ones are
                // added at the back. Before it, new rows go at the front and the removed range
                // starts at the new count. Notification errors are logged so that mChanging is
                // always reset.
                if (aAfterCurrentPage) {
                    mTemplateModel.notifyItemRangeRemoved(0, aPageCount);
                    mTemplateModel.notifyItemRangeInserted(
                            mTemplateModel.getCount() - newChannelCount, newChannelCount);
                } else {
                    mTemplateModel.notifyItemRangeInserted(0, newChannelCount);
                    mTemplateModel.notifyItemRangeRemoved(mTemplateModel.getCount(), aPageCount);
                }
            } catch (Exception e) {
                Log2.logException(e);
            }
            mChanging = false;
        }
    }

    @Override
    protected void fireModelChange() {
        // Unflagged calls are dropped. A flagged call posts the template refresh through
        // TaskRunner and then notifies the base class.
        if (mModelWillChange) {
            mModelWillChange = false;
            TaskRunner.post(new TaskRunner.Task() {
                @Override
                public void execute() {
                    if (mTemplateModel != null) {
                        mTemplateModel.notifyChanged();
                    }
                }
            });
            super.fireModelChange();
        }
    }

    public long getGridStartTime() {
        return mGridStartTime;
    }

    public long getGridFocusTime() {
        return mGridFocusTime;
    }

    public void setGridFocusTime(long newFocusTime) {
        // The focus time is never earlier than the grid start; with start 1000, a request for 800
        // gives 1000. Title and pages are refreshed only when the value actually changes.
        long checkedFocusTime = Math.max(newFocusTime, getGridStartTime());
        if (checkedFocusTime != mGridFocusTime) {
            mGridFocusTime = checkedFocusTime;
            if (mTemplateModel != null) {
                mTemplateModel.setGridTitle();
            }
            updatePages(1);
        }
    }

    public long getWindowDuration() {
        return mWindowDuration;
    }

    public int getWindowChannelCount() {
        return mWindowChannelCount;
    }

    public interface GridFocusedTimeReader {
        Long getOverviewStartTime();
    }

    @Override
    public Locator getDefaultLocator() {
        return null;
    }

    public int getFocusedRow() {
        return mFocusedRow;
    }

    public void setFocusedRow(int newFocusedRow) {
        if (mFocusedRow != newFocusedRow) {
            mFocusedRow = newFocusedRow;
            // Pages are updated for the new row before the prefetch flags are recomputed from it.
            updatePages(2);
            checkPrefetchPages();
        }
    }

    public long getPrimeTimeForTonightEvent() {

        // Without a configured value, the result is TimeUtil.getDayStart(now, 1) minus 12,600,000
        // ms, which is three and a half hours.
        return (mPrimeTime > 0) ? mPrimeTime :
                TimeUtil.getDayStart(System.currentTimeMillis(), 1) - 12600000L;
    }

    public long getMinDurationForTonightEvent() {
        return (mTonightMinDuration > 0) ? mTonightMinDuration : 1000 * 60 * 20; // Default:20 min in ms
    }

    public ActionRequest getPrefetchGrid() {
        // Null until the first page has initialized the model.
        return mPrefetchGrid == null ? null : mPrefetchGrid.copy();
    }

    public void checkPrefetchPages() {
        if (!mChanging && mTemplateModel != null && mFocusedRow >= 0) {

            // With getSize() of 30: row 2 allows previous, and only rows above 25 allow next.
            mPrefetchPreviousAllowed = mFocusedRow < PREFETCH_MARGIN;
            mPrefetchNextAllowed = mFocusedRow > getSize() - 1 - PREFETCH_MARGIN;

            checkPrefetchForChannel(mFocusedRow);
        }
    }

    public int getCurrentWindowIndex() {
        // The offset from the grid start divided by the window length, rounded toward zero; for
        // example, start 0, window 3 h and focus 7 h give index 2. Negative results become 0.
        int index = (int) ((mGridFocusTime - mGridStartTime) / mWindowDuration);
        return index < 0 ? 0 : index;
    }

    @Override
    protected Map<String, String> getPrefetchActionParameters() {
        Map<String, String> params = new HashMap<String, String>();
        Integer windowIndex = getCurrentWindowIndex();
        // The window start snaps to a whole window; with index 2 and 3-hour windows it is the
        // start plus 6 h.
        params.put("windowStartTime",
                String.valueOf(mGridStartTime + windowIndex * mWindowDuration));
        params.put("windowDuration",
                String.valueOf(mWindowDuration));
        return params;
    }

    public DateFormat getTimeLabelFormatter() {
        return mTimeLabelFormatter;
    }

    public String getLabel(String aItemName) {
        if (mLabels != null) {
            for (MenuItem2 item : mLabels.items) {
                if (aItemName.equals(item.name)) {
                    // The "grid" label gets a second line with the focus day's name in upper case,
                    // from the day-name formatter.
                    return "grid".equals(aItemName) ? item.label + "\n" +
                            mDayNameFormatter.format(mGridFocusTime).toUpperCase() :
                            item.label;
                }
            }
        }
        // An empty string is returned when there are no labels or no matching item.
        return "";
    }

    public int getDayOffset() {
        return TimeUtil.getDayOffset(mGridStartTime, mGridFocusTime);
    }
}
