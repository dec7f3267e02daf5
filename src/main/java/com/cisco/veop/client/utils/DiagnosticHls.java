/*
 * Records which HLS variant profiles a playback switches to, through one lazily created shared
 * instance that Observers can watch. reset opens a new numbered sequence, logs the end of the
 * previous one and empties the profile list. setHLSProfileABR then records each switch, merging
 * entries by id and counting repeats, logs it and notifies observers.
 */
package com.cisco.veop.client.utils;

import com.cisco.veop.util.Log2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Observable;

public class DiagnosticHls extends Observable {

    /**
     * Created by getSharedInstance. The sequence counter below is static and shared across all
     * calls; 0 means no sequence has started yet.
     */
    private static DiagnosticHls mDiagnosticHlsInstance = null;
    
    private static int mInstanceId = 0;
    
    /**
     * Inner class, so each profile holds a reference to its DiagnosticHls. count and start are
     * fixed by the first entry for an id, while width, height and bitrate follow the latest
     * switch.
     */
    public class HlsProfile {

        private String id;

        private int width;

        private int height;

        private long bitrate;

        private int count;

        private Date start;

        public HlsProfile(String id, int height, int width, long bitrate) {
            this.id = id;
            this.width = width;
            this.height = height;
            this.bitrate = bitrate;
            this.count = 0;
            this.start = new Date();
        }

        private void inc() {
            this.count = this.count + 1;
        }

        public String getId() {
            return id;
        }

        public String getResolution() {
            return width + "x" + height;
        }

        public int getCounter() {
            return count;
        }

        public long getBitrate() {
            return bitrate;
        }

        public Date getStart() {
            return start;
        }
    }

    private ArrayList<HlsProfile> mProfilesList;

    private String mCurrentProfile = null;
    
    /**
     * Ids are compared null-safely, so two null ids count as the same entry. On a match, the
     * stored entry is counted and updated but keeps its first start date, and the passed object is
     * dropped. Otherwise the passed object is counted to 1 and appended.
     */
    private void addProfile(HlsProfile profile) {
        mCurrentProfile = profile.id; 
        for (HlsProfile p : mProfilesList) {
            if (p.id == null ? profile.id == null : p.id.equals(profile.id)) {
                p.inc();
                p.width = profile.width;
                p.height = profile.height;
                p.bitrate = profile.bitrate;
                return;
            }
        }
        // New Profile
        profile.inc();
        mProfilesList.add(profile);
    }

    public static DiagnosticHls getSharedInstance() {
        if (mDiagnosticHlsInstance == null) {
            mDiagnosticHlsInstance = new DiagnosticHls();
            // The list is only allocated here, so reset and setHLSProfileABR need an instance
            // obtained from this method.
            mDiagnosticHlsInstance.mProfilesList = new ArrayList<HlsProfile>(16);
        }
        return mDiagnosticHlsInstance;
    }

    public void reset() {
        // Example: the first call logs no Stop and starts HlsSeq(1); the next call logs HlsSeq(1)
        // Stop, then HlsSeq(2) Start.
        if (mInstanceId >= 1) {
            sendHlsLogInformation("HlsSeq("+mInstanceId+") Stop");
        }
        mInstanceId++;
        
        mProfilesList.clear();
        mCurrentProfile = null;

        // Observable only delivers notifyObservers after setChanged; observers get no argument
        // here.
        this.setChanged();
        sendHlsLogInformation("HlsSeq("+mInstanceId+") Start");
        this.notifyObservers();
    }

    public void sendHlsLogInformation(String message) {
        Log2.debug("DiagnosticHls", "ZAPP_MEASURE", getClass().getSimpleName(), message); 
    }

    public void setHLSProfileABR(String id, int bitrate, int width,
            int height) {
        HlsProfile hlsProfile = new HlsProfile(id, height, width, bitrate);
        addProfile(hlsProfile);
        sendHlsLogInformation("HlsSeq("+mInstanceId+") Current = " + id + "(" + hlsProfile.getResolution() + ") at " + System.currentTimeMillis());
        
        this.setChanged();
        // Observers receive the new object. Its counter is 1 for a first-seen id and 0 for a
        // repeat, because a repeat only increments the stored entry.
        this.notifyObservers(hlsProfile);  
    }
    
    public int getNbrProfile() {
        return mProfilesList.size();
    }
    
    public HlsProfile get(int i) {
        return mProfilesList.get(i);
    }

    public String getCurrentProfile() {
        return mCurrentProfile;
    }
}
