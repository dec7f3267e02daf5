package com.cisco.veop.client.localTv;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cisco.sfp.actionmenu.kv2.control.Kv2ActionMenuLocator;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2SelectableLabelAssetImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2SelectableLabelItemImpl;
import com.cisco.sfp.actionmenu.kv2.model.impl.Kv2UxModelImpl;
import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.control2.Locator;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.hub.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.hub.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.StreamingSession;
import com.cisco.veop.client.models.AbstractUxModel;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.util.Log2;

import il.co.stingtv.atv.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The local tuner (Android TV inputs, android.media.tv): its channels and programmes from the TV
 * provider, merged into the server's channel lists, guide and hub; the local channel being played;
 * the parental threshold; the local settings screen. A device without live TV has no TV input:
 * then there is no local channel, and every answer is empty.
 */
public class LocalTvInputManager {

    private static final String LOG_TAG = "LocalTvInputManager";

    /** Channel params: the channel's display number and TV input. */
    private static final String PARAM_DISPLAY_NUMBER = "displayNumber";
    private static final String PARAM_INPUT_ID = "inputId";
    /** Starting screen parameter: the local channel the TV app was asked to show. */
    private static final String PARAM_LOCAL_CHANNEL_ID = "localChannelId";
    private static final String LOCAL_TV_SCHEME = "localtv";
    private static final int SETUP_REQUEST_CODE = 0x7001;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /**
     * How many programmes a local channel comes with: the one on air and the next one; the
     * guide's preview adds tonight's programme.
     */
    public enum EventRequestType {
        GuidePreview, Timeline, Single;

        private static long sTonightPrimeTime = -1;
        private static long sTonightMinDuration;

        /**
         * Tonight's programme is the first one that starts at or after the prime time and lasts at
         * least the minimal duration (ms).
         */
        public static void setTonightRequestParameter(long primeTime, long minDuration) {
            sTonightPrimeTime = primeTime;
            sTonightMinDuration = minDuration;
        }
    }

    private static LocalTvInputManager sSharedInstance = null;

    private Context mContext;
    private Activity mActivity;
    private TvInputManager mTvInputManager;
    private volatile List<Channel> mChannels = Collections.emptyList();
    private volatile Long mCurrentChannelId;
    private volatile int mParentalControlThreshold = -1;
    private volatile String mPendingNotification;
    private final Set<Kv2UxItemImpl> mLocalTvRows = Collections.newSetFromMap(new WeakHashMap<Kv2UxItemImpl, Boolean>());

    public static synchronized LocalTvInputManager getSharedInstance() {
        if (sSharedInstance == null) {
            sSharedInstance = new LocalTvInputManager();
        }
        return sSharedInstance;
    }

    /**
     * Finds the TV inputs, when the device has live TV, and loads their channels.
     */
    public void init(final Activity activity) {
        mActivity = activity;
        mContext = activity.getApplicationContext();
        if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LIVE_TV)) {
            mTvInputManager = (TvInputManager) mContext.getSystemService(Context.TV_INPUT_SERVICE);
        }
        if (mTvInputManager != null) {
            mTvInputManager.registerCallback(new TvInputManager.TvInputCallback() {
                @Override
                public void onInputStateChanged(String inputId, int state) {
                    final Channel current = findChannel(mCurrentChannelId);
                    if (state == TvInputManager.INPUT_STATE_DISCONNECTED && current != null
                            && inputId.equals(current.params.get(PARAM_INPUT_ID))) {
                        mPendingNotification = mContext.getResources().getStringArray(R.array.DIC_ERROR_NOSIGNAL)[1];
                    }
                }
            }, new Handler(Looper.getMainLooper()));
        }
        loadChannels();
    }

    /**
     * The app comes back to the foreground: the channels may have changed (a setup activity
     * scanned them), so they are loaded again; the local channel being played is kept while it
     * still exists, and the hub rows showing local TV are told.
     */
    public void resetLocalSession() {
        loadChannels();
        if (findChannel(mCurrentChannelId) == null) {
            mCurrentChannelId = null;
        }
        synchronized (mLocalTvRows) {
            for (Kv2UxItemImpl row : mLocalTvRows) {
                row.notifyChanged();
            }
        }
    }

    public boolean hasTvInputs() {
        return mTvInputManager != null && !mTvInputManager.getTvInputList().isEmpty();
    }

    /**
     * @return the ctap init parameter naming the local channel the intent asks for, or null
     */
    public Map<String, String> getStartingScreenParam(Intent intent, ActionRequest personalizationRequest) {
        final Uri data = intent != null ? intent.getData() : null;
        if (data != null && TvContract.isChannelUri(data)) {
            final Map<String, String> params = new HashMap<String, String>();
            params.put(PARAM_LOCAL_CHANNEL_ID, String.valueOf(ContentUris.parseId(data)));
            return params;
        }
        return null;
    }

    /**
     * Shows, on the screen that appeared, the message the local tuner left while the user was
     * elsewhere (the input of the local channel being played was disconnected).
     */
    public void handleNotificationToDisplay(ClientContentView view) {
        final String message = mPendingNotification;
        if (message != null && view != null) {
            mPendingNotification = null;
            Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    public ILocalSettingsModel getLocalSettingsModel() {
        return new LocalSettingsModel();
    }

    // channels

    public boolean isLocalChannel(Channel channel) {
        return channel != null && Boolean.TRUE.equals(channel.params.get(AbstractUxModel.EXTENDED_LOCAL_CHANNEL));
    }

    /**
     * @return the display number of a local channel, or null for the server's channels
     */
    public String getChannelNumber(Channel channel) {
        return isLocalChannel(channel) ? (String) channel.params.get(PARAM_DISPLAY_NUMBER) : null;
    }

    /**
     * @return the id of the local channel with that number (direct channel access), or null
     */
    public Long getDcaChannelId(int channelNumber) {
        for (Channel channel : mChannels) {
            if (channel.channelNumber == channelNumber) {
                return channel.id;
            }
        }
        return null;
    }

    public int getHighestChannelNumber() {
        int highest = 0;
        for (Channel channel : mChannels) {
            highest = Math.max(highest, channel.channelNumber);
        }
        return highest;
    }

    /**
     * @return the id of the local channel being played, or null when the session is not a local one
     */
    public Long getCurrentChannelId() {
        return mCurrentChannelId;
    }

    /**
     * @return the local channel with its programmes, or null when there is no such local channel
     */
    public Channel getChannel(Long channelId, EventRequestType eventRequestType) {
        final Channel channel = findChannel(channelId);
        return channel != null ? withSchedule(channel, eventRequestType) : null;
    }

    /**
     * Fills the page's channels: the server's, with the local channels whose numbers fall in the
     * page's range (all of them for an empty page) inserted in number order.
     *
     * @param focusOffset the index of the focused channel among the server's
     * @return how many local channels come before the focused channel
     */
    public int insertLocalChannels(EventRequestType eventRequestType, int focusOffset, List<Channel> out,
                                   List<Channel> in, Object unused) {
        final List<Channel> local = new ArrayList<Channel>();
        for (Channel channel : mChannels) {
            if (in.isEmpty() || (channel.channelNumber >= in.get(0).channelNumber
                    && channel.channelNumber <= in.get(in.size() - 1).channelNumber)) {
                local.add(withSchedule(channel, eventRequestType));
            }
        }
        int before = 0;
        int next = 0;
        for (int i = 0; i < in.size(); i++) {
            final Channel channel = in.get(i);
            while (next < local.size() && local.get(next).channelNumber < channel.channelNumber) {
                out.add(local.get(next++));
                if (i <= focusOffset) {
                    before++;
                }
            }
            out.add(channel);
        }
        out.addAll(local.subList(next, local.size()));
        return before;
    }

    /**
     * @return the local channel's programmes that overlap the window
     */
    public Collection<DmEvent> getGridEvents(Channel channel, long startTime, long endTime) {
        if (!isLocalChannel(channel) || endTime <= startTime) {
            return Collections.emptyList();
        }
        return queryPrograms(channel, startTime, endTime);
    }

    /**
     * Puts the programme on air on the local channel last played at the head of a hub row's events.
     *
     * @return whether it did
     */
    public boolean insertLocalEvent(List<DmEvent> events) {
        final DmEvent event = getCurrentLocalEvent();
        if (event == null) {
            return false;
        }
        events.add(0, event);
        return true;
    }

    /**
     * @return the programme on air on the local channel being played, or null
     */
    public DmEvent getCurrentLocalEvent() {
        final Channel channel = findChannel(mCurrentChannelId);
        if (channel == null) {
            return null;
        }
        final long now = System.currentTimeMillis();
        final List<DmEvent> events = queryPrograms(channel, now, now + 1);
        return events.isEmpty() ? null : events.get(0);
    }

    /**
     * Keeps the hub row that shows local TV: it is told when the local channels are loaded again.
     */
    public void addLocalTvData(Kv2UxItemImpl row) {
        synchronized (mLocalTvRows) {
            mLocalTvRows.add(row);
        }
    }

    /**
     * The local inputs' content rating systems are known only to the system (their list is a
     * system API), so an app has no custom ratings to add to the filter.
     *
     * @return how many rows were added
     */
    public int addLocalTvHubCustomRatings(List<Kv2UxItem> items) {
        return 0;
    }

    // playback

    /**
     * A session for a local channel (its URL is the TV provider's channel URI, or names the local
     * channel with localChannelId) is played by the TV input player: its URL and id become
     * localtv://?channelId=N and N the local channel being played. Any other session leaves the
     * local tuner.
     */
    public void checkStreamingSessionObject(StreamingSession session) {
        if (session == null) {
            return;
        }
        final Long channelId = getLocalChannelId(session.getUrl());
        if (channelId != null) {
            final String url = LOCAL_TV_SCHEME + "://?channelId=" + channelId;
            session.setUrl(url);
            session.setSessionId(url);
        }
        mCurrentChannelId = channelId;
    }

    private static Long getLocalChannelId(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        final Uri uri = Uri.parse(url);
        try {
            if (TvContract.isChannelUri(uri)) {
                return ContentUris.parseId(uri);
            }
            String id = uri.isHierarchical() ? uri.getQueryParameter(PARAM_LOCAL_CHANNEL_ID) : null;
            if (id == null && LOCAL_TV_SCHEME.equals(uri.getScheme())) {
                id = uri.getQueryParameter("channelId");
            }
            return id != null && !id.isEmpty() ? Long.valueOf(id) : null;
        } catch (NumberFormatException e) {
            Log2.debug(LOG_TAG, "not a local channel: " + url);
            return null;
        }
    }

    // parental control

    public int getParentalControlThreshold() {
        return mParentalControlThreshold;
    }

    public void setParentalControlThreshold(int threshold) {
        mParentalControlThreshold = threshold;
    }

    // the TV provider

    private Channel findChannel(Long channelId) {
        if (channelId != null) {
            for (Channel channel : mChannels) {
                if (channel.id == channelId.longValue()) {
                    return channel;
                }
            }
        }
        return null;
    }

    private void loadChannels() {
        if (!hasTvInputs()) {
            mChannels = Collections.emptyList();
            return;
        }
        final List<Channel> channels = new ArrayList<Channel>();
        final String[] projection = {TvContract.Channels._ID, TvContract.Channels.COLUMN_DISPLAY_NUMBER,
                TvContract.Channels.COLUMN_DISPLAY_NAME, TvContract.Channels.COLUMN_INPUT_ID};
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(TvContract.Channels.CONTENT_URI, projection, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                final Channel channel = new Channel();
                channel.setId(cursor.getLong(0));
                final String displayNumber = cursor.getString(1);
                channel.channelNumber = parseNumber(displayNumber);
                channel.name = cursor.getString(2) != null ? cursor.getString(2) : "";
                channel.params.put(PARAM_DISPLAY_NUMBER, displayNumber);
                channel.params.put(PARAM_INPUT_ID, cursor.getString(3));
                channel.params.put(AbstractUxModel.EXTENDED_LOCAL_CHANNEL, Boolean.TRUE);
                channels.add(channel);
            }
        } catch (Exception e) {
            Log2.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Collections.sort(channels, new Comparator<Channel>() {
            @Override
            public int compare(Channel a, Channel b) {
                return a.channelNumber - b.channelNumber;
            }
        });
        mChannels = channels;
    }

    /** The leading number of a display number such as "7-1". */
    private static int parseNumber(String displayNumber) {
        int number = 0;
        if (displayNumber != null) {
            for (int i = 0; i < displayNumber.length() && Character.isDigit(displayNumber.charAt(i)); i++) {
                number = number * 10 + (displayNumber.charAt(i) - '0');
            }
        }
        return number;
    }

    /** A copy of the local channel with the programmes of the request type. */
    private Channel withSchedule(Channel channel, EventRequestType eventRequestType) {
        final Channel copy = new Channel();
        copy.setId(channel.id);
        copy.name = channel.name;
        copy.channelNumber = channel.channelNumber;
        copy.params.putAll(channel.params);
        final long now = System.currentTimeMillis();
        final List<DmEvent> events = queryPrograms(channel, now, now + DAY_MS);
        copy.schedule.events.addAll(events.subList(0, Math.min(2, events.size())));
        if (eventRequestType == EventRequestType.GuidePreview && EventRequestType.sTonightPrimeTime > 0) {
            for (DmEvent event : events) {
                if (event.startTime >= EventRequestType.sTonightPrimeTime
                        && event.duration >= EventRequestType.sTonightMinDuration) {
                    if (!copy.schedule.events.contains(event)) {
                        copy.schedule.events.add(event);
                    }
                    break;
                }
            }
        }
        return copy;
    }

    /** The programmes of the local channel that overlap [startTime, endTime), in time order. */
    private List<DmEvent> queryPrograms(Channel channel, long startTime, long endTime) {
        final List<DmEvent> events = new ArrayList<DmEvent>();
        if (mContext == null || !isLocalChannel(channel)) {
            return events;
        }
        final String[] projection = {TvContract.Programs._ID, TvContract.Programs.COLUMN_TITLE,
                TvContract.Programs.COLUMN_SHORT_DESCRIPTION, TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS,
                TvContract.Programs.COLUMN_END_TIME_UTC_MILLIS};
        final ContentResolver resolver = mContext.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(TvContract.buildProgramsUriForChannel(channel.id, startTime, endTime),
                    projection, null, null, TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS);
            while (cursor != null && cursor.moveToNext()) {
                final DmEvent event = new DmEvent();
                event.setId(String.valueOf(cursor.getLong(0)));
                event.title = cursor.getString(1) != null ? cursor.getString(1) : "";
                event.name = event.title;
                event.description = cursor.getString(2) != null ? cursor.getString(2) : "";
                event.startTime = cursor.getLong(3);
                event.duration = cursor.getLong(4) - event.startTime;
                event.type = "EVENT_TYPE_LINEAR_EVENT";
                event.channelName = channel.name;
                event.channelNumber = channel.channelNumber;
                event.localChannelId = String.valueOf(channel.id);
                event.extendedParams.put(AbstractUxModel.EXTENDED_LOCAL_EVENT, Boolean.TRUE);
                events.add(event);
            }
        } catch (Exception e) {
            Log2.logException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    /**
     * The local settings screen: one row of the TV inputs that have a setup activity; validating
     * one starts it. When the app comes back, the screen is built again.
     */
    private final class LocalSettingsModel extends ILocalSettingsModel {
        private volatile boolean mSetupActivityRunning = false;
        private int mFocusedIndex = 0;

        @Override
        public boolean isSetupActivityRunning() {
            return mSetupActivityRunning;
        }

        @Override
        public void reloadModel(Kv2UxAsset focusedAsset) {
            mSetupActivityRunning = false;
            loadChannels();
            buildTemplate(focusedAsset);
            fireModelChange();
        }

        @Override
        public Locator getDefaultLocator() {
            return new Kv2ActionMenuLocator(Integer.valueOf(0), Integer.valueOf(mFocusedIndex));
        }

        @Override
        protected void initScreenSpecificData(ScreenData data) {
            if (data != null) {
                mActions = data.actions;
            }
            buildTemplate(null);
        }

        private void buildTemplate(Kv2UxAsset focusedAsset) {
            final Kv2SelectableLabelItemImpl row = new Kv2SelectableLabelItemImpl();
            if (mTvInputManager != null) {
                for (final TvInputInfo input : mTvInputManager.getTvInputList()) {
                    final Intent setupIntent = input.createSetupIntent();
                    if (setupIntent == null) {
                        continue;
                    }
                    final Kv2SelectableLabelAssetImpl asset = new Kv2SelectableLabelAssetImpl();
                    asset.setLine(String.valueOf(input.loadLabel(mContext)));
                    asset.actions.put(ActionInput.VALIDATE, new Action() {
                        @Override
                        public boolean execute(ActionInput actionInput, ActionProvider provider) {
                            mSetupActivityRunning = true;
                            mActivity.startActivityForResult(setupIntent, SETUP_REQUEST_CODE);
                            return true;
                        }
                    });
                    row.assets.add(asset);
                }
            }
            if (mTemplateModel == null) {
                mTemplateModel = new Kv2UxModelImpl();
            }
            final int focused = focusedAsset != null && !mTemplateModel.items.isEmpty()
                    ? ((Kv2SelectableLabelItemImpl) mTemplateModel.items.get(0)).assets.indexOf(focusedAsset) : -1;
            mFocusedIndex = Math.max(focused, 0);
            mTemplateModel.items.clear();
            mTemplateModel.items.add(row);
        }
    }
}
