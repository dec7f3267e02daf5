/*
 * Collects playback statistics for one player session and renders them as JSON or as readable
 * debug text. Player callbacks feed it download sizes and durations, played profile changes,
 * buffer levels, stalls and stream facts. The download and played histories are kept as runs of
 * consecutive segments of one profile. Each history has one open run, closed when the profile
 * changes or, for downloads, when segment numbers jump. Every public method is synchronized on the
 * instance, so callbacks from several threads and the two report builders see one consistent
 * state, with times taken from the uptime clock in milliseconds and reported as seconds since
 * construction.
 */
package com.galvezo.player;

import android.os.SystemClock;

import com.cisco.veop.util.Log2;
import com.google.android.exoplayer2.Format;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaybackMetrics {

    private final String TAG = "ExoPlayer2Metrics";
    /**
     * Uptime at construction; every reported time is an offset from it, and reset() leaves it
     * unchanged.
     */
    private float creationTime;

    // state cleared by reset()
    private float resetTime;
    /**
     * Bits per second of the latest download with a positive duration. totalRateSum adds each such
     * rate, but the reported average divides by segmentCount, which also counts downloads that
     * skipped the rate.
     */
    private float lastSegmentRate;
    private float totalRateSum;
    private long segmentCount;
    private long bitsDownloaded;
    /**
     * Both profile counts include the open run, which is why they start at 1 rather than 0.
     */
    private int playedProfileCount;
    private int downloadedProfileCount;
    private int firstSegment;
    private int lastSegment;

    /**
     * Buffer levels exactly as received and reported divided by 1000; the minimum starts at
     * Float.MAX_VALUE so the first sample replaces it.
     */
    private float minBufferLevel, maxBufferLevel, currentBufferLevel, bufferLevelSum, bufferLevelCount;
    private float startupTime;

    private long estimatedBitrate;
    private long maxProfileBitrate;
    private float segmentTargetDuration;
    private long windowDuration;
    private long playPosition;
    private boolean isDynamic;

    private ArrayList<Format> profiles;

    private int stallCount;
    private ArrayList<Long> stallDurations;
    private ArrayList<Float> stallStartTimes;

    /**
     * One closed run with its first and last segment numbers, the uptime it began, its length in
     * milliseconds, its profile, and 1 if it began after a jump in segment numbers, else 0. Played
     * runs store -1 as their end.
     */
    private static class SegmentEntry {
        final long startSegment;
        final long endSegment;
        final float startTime;
        final float duration;
        final Format profile;
        final int discontinuity;

        public SegmentEntry(long startSegment, long endSegment, float startTime, float duration, Format profile,
                            int discontinuity) {
            this.startSegment = startSegment;
            this.endSegment = endSegment;
            this.startTime = startTime;
            this.duration = duration;
            this.profile = profile;
            this.discontinuity = discontinuity;
        }
    }

    /**
     * The open download run, not yet in downloadedSegments; it is null until the first download,
     * and reset() does not clear it.
     */
    private Format currentProfile;
    private float currentSegmentStartTime;
    private long currentSegmentFirst, currentSegmentLast;
    private int currentDiscontinuity;
    private ArrayList<SegmentEntry> downloadedSegments;

    /**
     * The open played run, following the same pattern; it is started and closed only by
     * onProfilePlayed.
     */
    private Format playedProfile;
    private float playedProfileStart;
    private long playedSegmentFirst;
    private ArrayList<SegmentEntry> playedSegments;

    public PlaybackMetrics() {
        creationTime = SystemClock.elapsedRealtime();
        reset();
    }

    /**
     * Starts a new reporting window by clearing counters, buffer statistics, histories and stalls.
     * The open download and played runs, startup time, bitrates, window and position survive, and
     * the profile counts restart at 1 to include the still-open runs. Since creationTime is kept,
     * reports after a reset show a startTime above zero.
     */
    public synchronized void reset() {
        float now = SystemClock.elapsedRealtime();
        lastSegmentRate = 0.0f;
        totalRateSum = 0.0f;
        bitsDownloaded = 0;
        segmentCount = 0;
        resetTime = now;
        minBufferLevel = Float.MAX_VALUE;
        maxBufferLevel = Float.MIN_VALUE;
        currentBufferLevel = 0;
        bufferLevelSum = 0;
        bufferLevelCount = 0;
        downloadedSegments = new ArrayList<>();
        playedSegments = new ArrayList<>();
        playedProfileCount = 1;
        downloadedProfileCount = 1;
        stallCount = 0;
        stallDurations = new ArrayList<>();
        stallStartTimes = new ArrayList<>();
        firstSegment = 0;
        lastSegment = 0;
    }

    /**
     * Adds one downloaded segment, then extends or closes the open run. size is multiplied by 8 to
     * give bits, and duration is the download time in milliseconds, since it is subtracted from
     * uptime to find when the download began. Example: 250,000 bytes in 1,000 ms gives 250,000 ×
     * 8000 / 1000 = 2,000,000 bits per second.
     */
    public synchronized void onSegmentDownloaded(long size, long duration, Format profile, int segmentNumber) {
        float startTime = SystemClock.elapsedRealtime() - duration;

        // A zero or negative duration leaves both rates untouched, which avoids dividing by it,
        // yet the segment is still counted and its bits added.
        if (duration > 0) {
            lastSegmentRate = (float)(size * 8000) / duration;
            totalRateSum += lastSegmentRate;
        }
        segmentCount++;
        bitsDownloaded += size * 8;

        if (currentProfile == null) {
            // first segment downloaded
            currentSegmentStartTime = startTime;
            currentProfile = profile;
            currentSegmentFirst = segmentNumber;
            currentSegmentLast = segmentNumber;
            currentDiscontinuity = 0;
            downloadedProfileCount = 1;
        }
        else if (!profile.id.equals(currentProfile.id)) {
            // A different profile id closes the open run. Its duration runs from the run's start
            // to the moment this download began, and the new run gets discontinuity 0.
            downloadedSegments.add(new SegmentEntry(currentSegmentFirst, currentSegmentLast,
                    currentSegmentStartTime,
                    startTime - currentSegmentStartTime, currentProfile, currentDiscontinuity));
            currentSegmentStartTime = startTime;
            currentProfile = profile;
            currentSegmentFirst = segmentNumber;
            currentSegmentLast = segmentNumber;
            currentDiscontinuity = 0;
            downloadedProfileCount++;
        } else if (segmentNumber != -1 && currentSegmentLast != -1 && segmentNumber != (currentSegmentLast + 1)) {
            downloadedSegments.add(new SegmentEntry(currentSegmentFirst, currentSegmentLast,
                    currentSegmentStartTime,
                    startTime - currentSegmentStartTime, currentProfile, currentDiscontinuity));
            currentSegmentStartTime = startTime;
            currentProfile = profile;
            currentSegmentFirst = segmentNumber;
            currentSegmentLast = segmentNumber;
            currentDiscontinuity = 1;
            downloadedProfileCount++;
        } else {
            // A consecutive number or -1 grows the run; storing -1 here turns off the jump check
            // for the next call.
            currentSegmentLast = segmentNumber;
        }

        // 0 doubles as "unset", so firstSegment takes each new number until a non-zero one is
        // stored.
        if (firstSegment == 0)
            firstSegment = segmentNumber;
        lastSegment = segmentNumber;
    }

    /**
     * Only a change of profile id closes a played run, stored with -1 as its end and its uptime
     * length. Repeated calls with the same profile change nothing, even with a new segment number.
     */
    public synchronized void onProfilePlayed(Format profile, int segmentNumber) {
        if (playedProfile == null) {
            playedProfileStart = SystemClock.elapsedRealtime();
            playedProfile = profile;
            playedSegmentFirst = segmentNumber;
            playedProfileCount = 1;
        }
        else if (!profile.id.equals(playedProfile.id)) {
            float now = SystemClock.elapsedRealtime();
            playedSegments.add(new SegmentEntry(playedSegmentFirst, -1,
                    playedProfileStart, now - playedProfileStart, playedProfile, 0));
            playedProfileStart = now;
            playedProfile = profile;
            playedSegmentFirst = segmentNumber;
            playedProfileCount++;
        }
    }

    /**
     * The reports average these as bufferLevelSum / bufferLevelCount and show 0 before the first
     * sample.
     */
    public synchronized void onBufferLevel(long level) {
        currentBufferLevel = level;
        bufferLevelCount++;
        bufferLevelSum += level;
        minBufferLevel = Math.min(minBufferLevel, level);
        maxBufferLevel = Math.max(maxBufferLevel, level);
    }

    /**
     * The stall's start is stored relative to construction by stepping back its duration from now.
     * Example: a 2,000 ms stall reported 65,000 ms after construction is stored as starting at
     * 63,000, which appears in JSON as 63.0 with a duration of 2.0.
     */
    public synchronized void onStall(long duration) {
        stallCount++;
        stallDurations.add(duration);
        stallStartTimes.add(SystemClock.elapsedRealtime() - creationTime - duration);
    }

    /**
     * Only the first non-zero value is kept, as 0 means not yet set; reset() does not clear it.
     */
    public synchronized void onStartupTime(long st) {
        if (startupTime == 0)
            startupTime = st;
    }

    public synchronized void setEstimatedBitrate(long bitrate) {
        estimatedBitrate = bitrate;
    }

    /**
     * Keeps the list by reference and takes its highest bitrate, skipping entries of -1. If the
     * list is empty or every bitrate is -1, the previous maxProfileBitrate stays.
     */
    public synchronized void setProfiles(ArrayList<Format> p) {
        profiles = p;

        long max = -1;
        for (Format profile : profiles)
            max = profile.bitrate != -1 ? Math.max(profile.bitrate, max) : max;
        if (max != -1)
            maxProfileBitrate = max;
    }

    public synchronized void setWindow(boolean isDyn, long windowDuration) {
        this.isDynamic = isDyn;
        this.windowDuration = windowDuration;
    }

    public synchronized void setPlayPosition(long position) {
        playPosition = position;
    }

    /**
     * Stored divided by 1,000,000, so 6,000,000 is reported as 6.0.
     */
    public synchronized void setSegmentTargetDuration(long duration) {
        segmentTargetDuration = (float) duration / 1000000.0f;
    }

    /**
     * Builds {"sessionMetrics": {...}}, turning millisecond values into seconds by dividing by
     * 1000. Each history appears only after its first download or played profile, and each ends
     * with the open run, whose duration and segmentEnd are -1 because it is still growing. If any
     * put or the serialisation throws, the error is logged and an empty string is returned.
     */
    public synchronized String toJson() {
        long now = SystemClock.elapsedRealtime();
        JSONObject rootObject = new JSONObject();
        JSONObject sessionMetrics = new JSONObject();
        String result = "";
        try {
            sessionMetrics.put("status", "OK");
            sessionMetrics.put("startTime", (resetTime - creationTime) / 1000);
            sessionMetrics.put("endTime", (now - creationTime) / 1000);
            sessionMetrics.put("bufferLevelMin", minBufferLevel / 1000.0);
            sessionMetrics.put("bufferLevelMax", maxBufferLevel / 1000.0);
            sessionMetrics.put("bufferLevelAvg", bufferLevelCount != 0 ? bufferLevelSum / bufferLevelCount / 1000.0 : 0);
            sessionMetrics.put("bufferLevelCur", currentBufferLevel / 1000.0);
            sessionMetrics.put("segmentDldRateAvg", segmentCount != 0 ? totalRateSum / segmentCount : 0);
            sessionMetrics.put("segmentDldRateLast", this.lastSegmentRate);
            sessionMetrics.put("maxProfileBitrate", this.maxProfileBitrate);
            sessionMetrics.put("segmentTargetDuration", this.segmentTargetDuration);
            sessionMetrics.put("numProfilesDownloaded", this.downloadedProfileCount);
            sessionMetrics.put("numProfilesPlayed", this.playedProfileCount);
            sessionMetrics.put("numStalls", this.stallCount);
            sessionMetrics.put("playSpeed", "1");
            sessionMetrics.put("abrStartupTime", this.startupTime / 1000.0);

            // Only static windows report content duration and play position; dynamic windows omit
            // both keys.
            if (!this.isDynamic) {
                sessionMetrics.put("contentDuration", this.windowDuration / 1000.0);
                sessionMetrics.put("playPositionCurrent", this.playPosition / 1000.0f);
            }

            sessionMetrics.put("bitsDownloaded", this.bitsDownloaded);
            sessionMetrics.put("numSegmentsDownloaded", this.segmentCount);
            sessionMetrics.put("firstSegmentDownloaded", this.firstSegment);
            sessionMetrics.put("lastSegmentDownloaded", this.lastSegment);

            JSONArray segments = new JSONArray();

            // there should always be at least one segment entry
            if (this.currentProfile != null) {
                // With no closed runs yet, the open run is the only entry.
                if (this.downloadedSegments.isEmpty()) {
                    JSONObject jObject = new JSONObject();
                    jObject.put("bitrate", this.currentProfile.bitrate);
                    jObject.put("duration", -1);
                    jObject.put("segmentStart", this.currentSegmentFirst);
                    jObject.put("segmentEnd", -1);
                    jObject.put("discontinuity", this.currentDiscontinuity);
                    segments.put(jObject);
                } else {
                    for (SegmentEntry se : this.downloadedSegments) {
                        JSONObject jObject = new JSONObject();
                        jObject.put("bitrate", se.profile.bitrate);
                        jObject.put("duration", se.duration / 1000.0f);
                        jObject.put("segmentStart", se.startSegment);
                        jObject.put("segmentEnd", se.endSegment);
                        jObject.put("discontinuity", se.discontinuity);
                        segments.put(jObject);
                    }

                    JSONObject jObject = new JSONObject();
                    jObject.put("bitrate", this.currentProfile.bitrate);
                    jObject.put("duration", -1);
                    jObject.put("segmentStart", this.currentSegmentFirst);
                    jObject.put("segmentEnd", -1);
                    jObject.put("discontinuity", this.currentDiscontinuity);
                    segments.put(jObject);
                }
                sessionMetrics.put("profilesDownloaded", segments);
            }

            // Played runs always show discontinuity 0 and segmentEnd -1, because onProfilePlayed
            // records no end segment.
            if (playedProfile != null) {
                segments = new JSONArray();

                if (this.playedSegments.isEmpty()) {
                    JSONObject jObject = new JSONObject();
                    jObject.put("bitrate", this.playedProfile.bitrate);
                    jObject.put("duration", -1);
                    jObject.put("segmentStart", this.playedSegmentFirst);
                    jObject.put("segmentEnd", -1);
                    jObject.put("discontinuity", 0);
                    segments.put(jObject);
                } else {
                    for (SegmentEntry se : this.playedSegments) {
                        JSONObject jObject = new JSONObject();
                        jObject.put("bitrate", se.profile.bitrate);
                        jObject.put("duration", se.duration / 1000.0f);
                        jObject.put("segmentStart", se.startSegment);
                        jObject.put("segmentEnd", -1);
                        jObject.put("discontinuity", 0);
                        segments.put(jObject);
                    }

                    JSONObject jObject = new JSONObject();
                    jObject.put("bitrate", this.playedProfile.bitrate);
                    jObject.put("duration", -1);
                    jObject.put("segmentStart", this.playedSegmentFirst);
                    jObject.put("segmentEnd", -1);
                    jObject.put("discontinuity", 0);
                    segments.put(jObject);
                }
                sessionMetrics.put("profilesPlayed", segments);
            }

            // onStall fills stallDurations and stallStartTimes together, so index i names the same
            // stall in both; "stalls" is written even when it is empty.
            segments = new JSONArray();
            if (!this.stallDurations.isEmpty()) {
                for (int i = 0; i < this.stallDurations.size(); i++) {
                    JSONObject jObject = new JSONObject();
                    jObject.put("duration", this.stallDurations.get(i) / 1000.0);
                    jObject.put("startTime", this.stallStartTimes.get(i) / 1000.0);
                    segments.put(jObject);
                }
            }
            sessionMetrics.put("stalls", segments);

            rootObject.put("sessionMetrics", sessionMetrics);

            result = rootObject.toString();
        } catch (Exception e) {
            Log2.logException(e);
            Log2.debug(TAG, "cannot process metrics to json : " + e.getStackTrace());
        }
        return result;
    }

    /**
     * Readable snapshot for logs. Unlike toJson, it prints only the two newest closed runs and
     * stalls, shows the open runs with their live duration of now minus start, and adds the
     * estimated bitrate, window type and profile list.
     */
    public synchronized String toDebugString() {
        float now = SystemClock.elapsedRealtime();
        StringBuilder sb = new StringBuilder();
        sb.append(String.format(Locale.US, "(start:%.3f, end:%.3f)\n", (resetTime - creationTime) / 1000,
                (now - creationTime) / 1000));
        sb.append(String.format(Locale.US, "buffer (min: %.3f, max: %.3f, avg: %.3f, cur: %.3f)\n",
                minBufferLevel / 1000.0f, maxBufferLevel / 1000.0f,
                bufferLevelCount != 0 ? bufferLevelSum / bufferLevelCount / 1000.0f : 0, currentBufferLevel / 1000.0f));
        sb.append(String.format(Locale.US, "segmentDld (avg:%.3f, last:%.3f)\n",
                segmentCount != 0 ? totalRateSum / segmentCount : 0, lastSegmentRate));
        appendLong(sb, "estimatedBitrate", estimatedBitrate);
        appendLong(sb, "maxProfileBitrate", maxProfileBitrate);
        appendFloat(sb, "segmentTargetDuration", segmentTargetDuration);
        appendFloat(sb, "abrStartupTime", startupTime / 1000.0f);
        sb.append(String.format(Locale.US, "window: (%s, %.0f)\n", isDynamic ? "dynamic" : "static", windowDuration / 1000.0f));
        appendFloat(sb, "currentPosition", playPosition / 1000.0f);
        appendLong(sb, "bitsDownloaded", bitsDownloaded);
        appendLong(sb, "numSegmentsDownloaded", segmentCount);
        appendLong(sb, "firstSegmentDownloaded", firstSegment);
        appendLong(sb, "lastSegmentDownloaded", lastSegment);
        if (currentProfile != null) {
            sb.append(String.format(Locale.US, "profilesDownloaded (total:%d) (bitrate, duration, start, end, d):\n",
                    downloadedProfileCount));
            if (downloadedSegments.isEmpty())
                sb.append(String.format(Locale.US, "  (%d, %.3f, %d, %d, %d)\n", currentProfile.bitrate,
                        (now - currentSegmentStartTime) / 1000, currentSegmentFirst,
                        -1, currentDiscontinuity));
            else {
                // Starting at size - 2, clamped to 0, prints at most the two newest closed runs;
                // with 5 entries i takes 3 and 4.
                for (int i = Math.max(downloadedSegments.size() - 2, 0); i < downloadedSegments.size(); i++) {
                    sb.append(String.format(Locale.US, "  (%d, %.3f, %d, %d, %d)\n",
                            downloadedSegments.get(i).profile.bitrate, downloadedSegments.get(i).duration / 1000,
                            downloadedSegments.get(i).startSegment, downloadedSegments.get(i).endSegment,
                            downloadedSegments.get(i).discontinuity));
                }
                // The open run shows its current last segment here, where toJson reports -1.
                sb.append(String.format(Locale.US, "  (%d, %.3f, %d, %d, %d)\n", currentProfile.bitrate,
                        (now - currentSegmentStartTime) / 1000, currentSegmentFirst,
                        currentSegmentLast, currentDiscontinuity));
            }
        }
        if (playedProfile != null) {
            sb.append(String.format(Locale.US, "profilesPlayed (total:%d) (bitrate, duration, start, end):\n",
                    playedProfileCount));
            // Played runs print 0 in the end column, since no end segment is recorded for them.
            if (playedSegments.isEmpty())
                sb.append(String.format(Locale.US, "  (%d, %.3f, %d, %d)\n", playedProfile.bitrate,
                        (now - playedProfileStart) / 1000, playedSegmentFirst, 0));
            else {
                for (int i = Math.max(playedSegments.size() - 2, 0); i < playedSegments.size(); i++) {
                    sb.append(String.format(Locale.US, "  (%d, %.3f, %d, %d)\n",
                            playedSegments.get(i).profile.bitrate, playedSegments.get(i).duration / 1000,
                            playedSegments.get(i).startSegment, 0));
                }
                sb.append(String.format(Locale.US, "  (%d, %.3f, %d, %d)\n", playedProfile.bitrate,
                        (now - playedProfileStart) / 1000, playedSegmentFirst, 0));
            }
        }
        sb.append(String.format(Locale.US, "stalls (total:%d) (start, duration):\n", stallCount));
        if (!stallDurations.isEmpty()) {
            for (int i = Math.max(stallDurations.size() - 2, 0); i < stallDurations.size(); i++) {
                sb.append(String.format(Locale.US, "  (%.3f %.3f)\n", stallStartTimes.get(i) / 1000.0f,
                        stallDurations.get(i) / 1000.0f));
            }
        }
        // Lists every profile last passed to setProfiles with its bitrate and size, or nothing if
        // none was set.
        sb.append("profiles:\n");
        if (profiles != null) {
            for (Format profile : profiles) {
                sb.append("  ");
                sb.append(formatProfile(profile));
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    private String formatProfile(Format profile) {
        return String.format(Locale.US, "bitrate: %s (%dx%d)", profile.bitrate, profile.width, profile.height);
    }

    private void appendFloat(StringBuilder sb, String name, float value) {
        sb.append(String.format(Locale.US, "%s: %.3f\n", name, value));
    }

    private void appendLong(StringBuilder sb, String name, long value) {
        sb.append(String.format(Locale.US, "%s: %d\n", name, value));
    }
}
