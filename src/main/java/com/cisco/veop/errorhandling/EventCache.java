package com.cisco.veop.errorhandling;

import com.cisco.veop.client.utils.UxUtils;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenDataManager;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.manager.PlaybackManager;
import com.cisco.veop.core.media.MediaSession;
import com.cisco.veop.core.media.MediaSessionImpl;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.AssetList;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.StreamingSession;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;

import java.util.Collections;

/**
 * The schedule of the channel being played, behind parental control: loaded from the URL the
 * server names at init, its {channel} filled with the channel of the streaming session played (a
 * screen whose EVENT_LIST holds the events), it knows the event on air.
 * While a timeout is set, the event on air is checked after it and then at the end of each
 * event; a new event on air goes to the listener, whose rating is checked against the threshold.
 * The schedule is loaded again when a timeout is set (a playback starts) and when it holds no
 * event on air; the schedule of another channel is not kept.
 */
public class EventCache {

    private static final String LOG_TAG = "EventCache";

    private final ErrorEventListener listener;
    private String url;
    private String scheduleUrl;
    private volatile AssetList schedule = new AssetList();
    private long timeout = -1;
    private DmEvent lastEvent;
    private int checkId;

    public EventCache(ErrorEventListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the schedule from the URL.
     */
    public synchronized void start(String url) {
        this.url = url;
        load();
    }

    public synchronized void stop() {
        url = null;
        scheduleUrl = null;
        setTimeout(-1);
        schedule = new AssetList();
        lastEvent = null;
    }

    /**
     * Checks the event on air after the given time in ms, and then at the end of each event; -1
     * stops the checks.
     */
    public synchronized void setTimeout(long timeout) {
        this.timeout = timeout;
        lastEvent = null;
        if (timeout >= 0) {
            load();
        }
        scheduleCheck(timeout);
    }

    public AssetList getSchedule() {
        return schedule;
    }

    /**
     * @return the event of the schedule on air now, or null
     */
    public DmEvent getCurrentEvent() {
        final long now = System.currentTimeMillis();
        for (DmEvent event : schedule.events) {
            if (event.startTime <= now && now < event.startTime + event.duration) {
                return event;
            }
        }
        return null;
    }

    /**
     * @return the URL with {channel} filled with the channel of the session played, or null
     */
    private String channelUrl() {
        final MediaSession mediaSession = PlaybackManager.getInstance().getCurrentSession();
        final StreamingSession session = mediaSession instanceof MediaSessionImpl ? ((MediaSessionImpl) mediaSession).getStreamingSession() : null;
        if (url == null || session == null || session.getChannel() == null) {
            return null;
        }
        return UxUtils.buildActionUrl(url, Collections.singletonMap("channel", session.getChannel()));
    }

    private void load() {
        final String channelUrl = channelUrl();
        if (channelUrl == null) {
            return;
        }
        if (!channelUrl.equals(scheduleUrl)) {
            scheduleUrl = channelUrl;
            schedule = new AssetList();
        }
        TaskRunner.runInBackground(new TaskRunner.Task() {
            @Override
            public void execute() {
                try {
                    final ActionRequest request = ActionRequest.create();
                    request.setUrl(channelUrl);
                    final ScreenData data = ScreenDataManager.getInstance().loadScreenData(request, ScreenType2.EVENTS);
                    final AssetList events = (AssetList) data.data.get(DataKey.EVENT_LIST);
                    synchronized (EventCache.this) {
                        if (channelUrl.equals(scheduleUrl) && events != null) {
                            schedule = events;
                        }
                    }
                } catch (Exception e) {
                    Log2.logException(e);
                }
            }
        });
    }

    private void scheduleCheck(long delay) {
        final int id = ++checkId;
        if (delay < 0) {
            return;
        }
        TaskRunner.postDelayed(new TaskRunner.Task() {
            @Override
            public void execute() {
                check(id);
            }
        }, delay);
    }

    private void check(int id) {
        final DmEvent event;
        synchronized (this) {
            if (id != checkId || timeout < 0) {
                return;
            }
            event = getCurrentEvent();
            if (event == null) {
                // nothing on air in the schedule: load it again and look later
                load();
                scheduleCheck(timeout);
                return;
            }
            scheduleCheck(Math.max(event.startTime + event.duration - System.currentTimeMillis(), 0));
            if (event == lastEvent) {
                return;
            }
            lastEvent = event;
        }
        Log2.debug(LOG_TAG, "event on air: " + event.getTitle());
        listener.onEvent(event, null, null);
    }
}
