/*
 * Keeps an in-memory index of the assets in the DRM library's local catalog and turns the
 * library's download broadcasts into listener callbacks. initialize creates the catalog directory,
 * gets the downloaders and local catalog from the factory, registers the receiver, builds the
 * index, then enables downloading; shutdown disables downloading and unregisters the receiver.
 * Each progress or state-change broadcast looks up the entry by record id, updates it, and posts
 * onItemChanged or onItemFailed to a snapshot of registeredListeners through TaskRunner. The two
 * index maps are swapped together under the instance lock, and lookups take the same lock.
 */
package com.cisco.veop.vgdrm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.cisco.veop.core.AppComponent;
import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.core.module.ManagedModule;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.fasterxml.jackson.core.JsonParseException;
import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset;
import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset.VGDrmDownloadState;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloader;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloader;
import com.solvolia.vgdrm.api.generic.VGDrmAsset;
import com.solvolia.vgdrm.api.generic.VGDrmAssetList;
import com.solvolia.vgdrm.api.generic.VGDrmFactory;
import com.solvolia.vgdrm.api.generic.VGDrmLocalCatalog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class VGDrmAssetCatalog extends ManagedModule {
    /**
     * Wraps one catalog asset with its parsed metadata and, for download assets, the last known
     * download state and progress percent.
     */
    public static class AssetEntry implements CatalogItem {
        private int progressPercent = 0;
        /**
         * Stays BOOKING for assets that are not download assets, since only the download branch of
         * the constructor overwrites it.
         */
        private VGDrmDownloadState downloadState = VGDrmDownloadState.VGDRM_DOWNLOAD_BOOKING;
        private String metadataJson = null;
        private DmEvent metadata = null;
        private VGDrmAsset asset = null;
        private Map<String, Object> extras = null;

        /**
         * Parsing the custom metadata JSON can throw, and the exception leaves the constructor;
         * refreshCatalog catches it and leaves that asset out of the index.
         */
        public AssetEntry(VGDrmAsset asset) throws JsonParseException {
            this.asset = asset;
            metadataJson = this.asset.getCustomMetadataJSON();
            metadata = DmEvent.fromJson(metadataJson);

            if (asset instanceof VGDrmDownloadAsset) {
                final VGDrmDownloadAsset downloadAsset = (VGDrmDownloadAsset)asset;

                // The state must be set before updateProgress, because a COMPLETED state forces
                // the percent to 100 whatever the durations say.
                setDownloadState(downloadAsset.getDownloadState());
                updateProgress(downloadAsset.getDuration(), downloadAsset.getAvailableMilliSec());
            }
        }

        public int getProgressPercent() {
            return progressPercent;
        }

        /**
         * Equality means that the metadata contained in the CatalogItems are same.
         */
        @Override
        public boolean equals(Object obj) {
            // Only metadata is compared, so two entries wrapping different assets with equal
            // metadata are equal.
            return obj instanceof AssetEntry ? metadata.equals(((AssetEntry)obj).metadata)
                                            : false;
        }

        /**
         * Hash code is simply the hashCode of the underlying metadata.
         */
        @Override
        public int hashCode() {
            return metadata == null ? 0
                                    : metadata.hashCode();
        }

        private void setDownloadState(VGDrmDownloadState state) {
            downloadState = state;
        }

        /**
         * Returns 100 for COMPLETED; otherwise rounds available time over duration to a percent
         * and clamps it to 0..100. A zero duration gives 0 and avoids a division by zero.
         */
        private void updateProgress(long duration, long availableMilliSec) {
            if (downloadState == VGDrmDownloadState.VGDRM_DOWNLOAD_COMPLETED) {
                progressPercent = 100;
            } else {
                if (duration != 0) {
                    // Adding 0.5 before the int cast rounds to nearest: 1000 of 3000 ms gives
                    // 33.33 + 0.5 = 33.83, so 33; 1499 of 3000 gives 49.97 + 0.5 = 50.47, so 50.
                    progressPercent = (int)(availableMilliSec * 100.0f / duration + 0.5f);
                    // Clamping covers available time above the duration or below zero, e.g. 4000
                    // of 3000 ms would give 133 and becomes 100.
                    progressPercent = Math.min(100, Math.max(0, progressPercent));
                } else {
                    progressPercent = 0;
                }
            }
        }
    }

    /**
     * Carries the failure reason and payload read from the download asset to onItemFailed
     * listeners; it has no message or cause.
     */
    public static class DownloadFailureException extends Exception {
        public final int downloadFailureReason;
        public final int downloadFailurePayload;

        public DownloadFailureException(int reason,
                                        int payload) {
            super();
            this.downloadFailureReason = reason;
            this.downloadFailurePayload = payload;
        }
    }

    //
    // Protected Constants
    //

    protected static final String baseCachePath =
            VeopApplication.getSharedInstance().getVeopCachePath()
            + File.separator;

    //
    // Public Constants
    //

    public static final String catalogDirectory = baseCachePath
                                                  + "VGDrmAssetCatalog"
                                                  + File.separator;

    /**
     * The directory is created by initialize if it does not exist.
     */
    public static String getCatalogDirectory() {
        return catalogDirectory;
    }

    //
    // Private Variables
    //

    private VGDrmOTTDownloader      ottDownloader         = null;
    private VGDrmHomeNetworkDownloader  homeNetworkDownloader = null;
    private VGDrmLocalCatalog       localCatalog         = null;

    /**
     * Keyed by metadata name; if two assets share a name, the one listed later replaces the
     * earlier one.
     */
    private Map<String, AssetEntry>  assetsByName = new HashMap<String, AssetEntry>();
    /**
     * Keyed by the library's record id; download broadcasts are matched to entries only through
     * this map.
     */
    private Map<Long, AssetEntry>  assetsByRecordId = new HashMap<Long, AssetEntry>();
    /**
     * Handles only the notification action with the progress or state-change category, checking
     * them again although the filter already names them. An initial sticky delivery is removed so
     * the same broadcast is not handed out again.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
                                                            @Override
                                                            public void onReceive(Context context, Intent intent) {
                                                                Log2.verbose("VGDrmAssetCatalog", "mVGDrmDownloadReceiver: action: "
                                                                                                  + intent.getAction().toString() + ", categories: "
                                                                                                  + intent.getCategories().toString());
                                                                if (intent.getAction().equals("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION")
                                                                    && (intent.getCategories().contains("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_PROGRESS") || intent.getCategories().contains("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_STATE_CHANGE"))) {
                                                                    if (isInitialStickyBroadcast()) {
                                                                        context.removeStickyBroadcast(intent);
                                                                    }

                                                                    handleDownloadEvent(intent);
                                                                }
                                                            }
                                                        };

    //
    // Constructor
    //

    public VGDrmAssetCatalog(AppComponent component) {
        super(component);
    }

    //
    // Public Implementation: ManagedModule
    //

    @Override
    public void clearAssets() {
        // Before initialize the catalog is null and nothing happens; delete errors are logged, not
        // thrown, and the in-memory maps are left as they are.
        if (localCatalog != null) {
            try {
                localCatalog.deleteAllAssets();
            } catch (Exception e) {
                Log2.logException(e);
            }
        }
    }

    //
    // Protected Implementation: ManagedModule
    //

    @Override
    protected void initialize() {
        // The return value of mkdirs is ignored, so a failure to create the directory does not
        // stop initialization.
        File file = new File(getCatalogDirectory());

        if (!file.exists()) {
            file.mkdirs();
        }

        ottDownloader = VGDrmFactory.getInstance().getVGDrmOTTDownloader();
        homeNetworkDownloader =  VGDrmFactory.getInstance().getVGDrmHomeNetworkDownloader();
        localCatalog = VGDrmFactory.getInstance().getVGDrmLocalCatalog();

        final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(VeopApplication.getSharedInstance());
        final IntentFilter filter = new IntentFilter("com.solvolia.vgdrm.action.VGDRM_ACTION_NOTIFCATION");

        filter.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_PROGRESS");
        filter.addCategory("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_STATE_CHANGE");

        // The receiver is registered before the index is built; a broadcast handled before
        // refreshCatalog swaps the maps finds no entry and is dropped.
        broadcastManager.registerReceiver(downloadReceiver, filter);

        refreshCatalog();

        // Downloading is enabled only after the index exists and the receiver is listening.
        ottDownloader.allowDownloadOnCellularNetwork();
        ottDownloader.allowDownloadWhileStreaming();
    	ottDownloader.enableDownload();
    }

    @Override
    protected void shutdown() {
        // Downloading is stopped before the receiver is unregistered.
        ottDownloader.disableDownload();

        final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(VeopApplication.getSharedInstance());

        broadcastManager.unregisterReceiver(downloadReceiver);
    }

    @Override
    protected void release() {
        // Deletes every asset from the library's local storage, not just the in-memory index.
        clearAssets();
    }

    //
    // Private Helpers
    //

    private void refreshCatalog() {
        // New maps are filled without holding the lock and swapped in afterwards, so lookups never
        // see a half-built index.
        final Map<String, AssetEntry> newAssetsByName = new HashMap<String, AssetEntry>();
        final Map<Long, AssetEntry> newAssetsByRecordId = new HashMap<Long, AssetEntry>();

        if (localCatalog != null) {
            // The range from 0 to the total count lists every asset in the catalog.
            final VGDrmAssetList list = localCatalog.createList(0,
                                                                localCatalog.getTotalOfAssets());

            // The list signals its end by returning null.
            for (VGDrmAsset asset = list.next(); asset != null; asset = list.next()) {
                try {
                    final AssetEntry entry = new AssetEntry(asset);

                    newAssetsByName.put(entry.metadata.getName(), entry);
                    newAssetsByRecordId.put(entry.asset.getRecordId(), entry);
                } catch (Exception e) {
                    Log2.logException(e);
                }
            }
        }

        synchronized (this) {
            assetsByName = newAssetsByName;
            assetsByRecordId = newAssetsByRecordId;
        }
    }

    private void handleDownloadEvent(Intent intent) {
        // The broadcast carries a serialized copy of the download asset; its record id selects the
        // entry.
        final VGDrmDownloadAsset downloadAsset = (VGDrmDownloadAsset)intent.getSerializableExtra("downloadAssetObj");
        // Filled inside the posted task under the registeredListeners lock, so callbacks run on a
        // snapshot without holding that lock; the same map serves both the failure and change
        // tasks.
        final Map<CatalogListener, Object> listeners = new WeakHashMap<CatalogListener, Object>();

        Log2.verbose("VGDrmAssetCatalog", "handleVGDrmSecureSessionEvent: " + intent.getAction().toString() + ", recordId: " + downloadAsset.getRecordId());

        // Broadcasts for record ids not in the index are ignored.
        final AssetEntry entry = findByRecordId(downloadAsset.getRecordId());

        if (entry != null) {
            // The entry now refers to the copy from the broadcast, so later reads of failure data
            // or durations use the newest values.
            entry.asset = downloadAsset;

            final Map<Object, Object> updates = new HashMap<Object, Object>();

            if (intent.getCategories().contains("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_STATE_CHANGE")) {
                // A missing state extra falls back to QUEUED.
                final int downloadStateVal = intent.getIntExtra("downloadState", VGDrmDownloadState.VGDRM_DOWNLOAD_QUEUED.getValue());

                // The int value is used as a position in the enum's values array.
                final VGDrmDownloadState downloadState = VGDrmDownloadState.values()[downloadStateVal];

                entry.setDownloadState(downloadState);

                // Failure states post only onItemFailed and return, so progress in the same
                // broadcast is not applied and no onItemChanged is sent.
                switch (downloadState) {
                    case VGDRM_DOWNLOAD_BOOKING_FAILED:
                    case VGDRM_DOWNLOAD_FAILED: {
                            final int downloadFailureReason  = downloadAsset.getDownloadFailureReason();
                            final int downloadFailurePayload = downloadAsset.getDownloadFailurePayload();

                            final DownloadFailureException failure = new DownloadFailureException(downloadFailureReason,
                                                                                                  downloadFailurePayload);

                            TaskRunner.post(
                                new TaskRunner.Task() {
                                    @Override
                                    public void execute() {
                                        synchronized (registeredListeners) {
                                            listeners.putAll(registeredListeners);
                                        }

                                        for (final CatalogListener listener : listeners.keySet()) {
                                            listener.onItemFailed(entry,
                                                                            failure);
                                        }
                                    }
                                }
                            );

                            return;
                        }

                    case VGDRM_DOWNLOAD_BOOKING:
                    case VGDRM_DOWNLOAD_QUEUED:
                    case VGDRM_DOWNLOADING:
                    case VGDRM_DOWNLOAD_PAUSED:
                    case VGDRM_DOWNLOAD_COMPLETED:
                        // The state is reported under the category string as key; a state not
                        // listed here adds nothing to the updates.
                        updates.put("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_STATE_CHANGE", downloadState);
                }
            }

            if (intent.getCategories().contains("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_PROGRESS")) {
                // Missing extras default to 0, which yields 0 percent unless the state is
                // COMPLETED.
                final long duration          = intent.getLongExtra("duration", 0);
                final long availableMilliSec = intent.getLongExtra("availableMilliSec", 0);

                entry.updateProgress(duration,
                                     availableMilliSec);

                // The rounded percent from updateProgress is reported, not the raw milliseconds.
                updates.put("com.solvolia.vgdrm.category.VGDRM_CATEGORY_DOWNLOAD_PROGRESS", entry.getProgressPercent());
            }

            // Posted even when updates is empty; a broadcast with both categories in the
            // DOWNLOADING state yields two keys, the state and the percent.
            TaskRunner.post(
                new TaskRunner.Task() {
                    @Override
                    public void execute() {
                        synchronized (registeredListeners) {
                            listeners.putAll(registeredListeners);
                        }

                        for (final CatalogListener listener : listeners.keySet()) {
                            listener.onItemChanged(entry,
                                                            updates);
                        }
                    }
                }
            );
        }
    }

    /**
     * Takes the instance lock so a lookup cannot overlap the swap in refreshCatalog.
     */
    private AssetEntry findByRecordId(long recordId) {
        synchronized (this) {
            return assetsByRecordId.get(recordId);
        }
    }
}
