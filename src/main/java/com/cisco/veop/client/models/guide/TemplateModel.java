/*
 * Builds the guide grid model from a GuideModel: labelled title tabs, catch-up, preview and
 * overview category lists, and the service rows. The constructor builds categories and titles once
 * and sets start to the grid focus time. insertChannels and removeChannels then grow or shrink the
 * service list at either end, and removed rows are recycled. The nested overview list holds
 * half-hour time labels spanning about six hours either side of the focus; when a scroll brings
 * the focus within two hours of an edge, it extends a working list and copies it into the visible
 * list on a TaskRunner task.
 */
package com.cisco.veop.client.models.guide;

import com.cisco.sfp.grid.kv2.model.api.Kv2CategoryItem;
import com.cisco.sfp.grid.kv2.model.api.Kv2OverviewCategoryAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2PreviewCategoryAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2TitleAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2TitleItem;
import com.cisco.sfp.grid.kv2.model.impl.Kv2CatchupCategoryAssetImpl;
import com.cisco.sfp.grid.kv2.model.impl.Kv2CatchupCategoryAssetListImpl;
import com.cisco.sfp.grid.kv2.model.impl.Kv2CategoryItemImpl;
import com.cisco.sfp.grid.kv2.model.impl.Kv2OverviewCategoryAssetImpl;
import com.cisco.sfp.grid.kv2.model.impl.Kv2OverviewCategoryAssetListImpl;
import com.cisco.sfp.grid.kv2.model.impl.Kv2PreviewCategoryAssetImpl;
import com.cisco.sfp.grid.kv2.model.impl.Kv2PreviewCategoryAssetListImpl;
import com.cisco.sfp.grid.kv2.model.impl.Kv2TitleAssetImpl;
import com.cisco.sfp.grid.kv2.model.impl.Kv2TitleItemImpl;
import com.cisco.sfp.grid.kv2.model.impl.Kv2UxModelImpl;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.client.models.ux.GuideModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class TemplateModel extends Kv2UxModelImpl {

    /**
     * Kept as a field so setGridTitle can change this one label in place.
     */
    private final Kv2TitleAssetImpl gridTitleAsset = new Kv2TitleAssetImpl();
    private final GuideModel mModel;

    public TemplateModel(GuideModel model) {
        mModel = model;

        // mModel must be assigned before these builders run, because they read its labels.
        categories = buildCategories();
        titles = buildTitles();
        start = new Date(mModel.getGridFocusTime());
    }

    private Kv2TitleItem buildTitles() {
        Kv2TitleItemImpl titleItem = new Kv2TitleItemImpl();
        titleItem.setDefaultIndex(0);

        // Tabs are added in the order catchup, preview, grid, so default index 0 selects the
        // catch-up title.
        titleItem.assets.add(buildTitleAsset("catchup"));
        titleItem.assets.add(buildTitleAsset("preview"));

        gridTitleAsset.setLine(mModel.getLabel("grid"));
        titleItem.assets.add(gridTitleAsset);
        return titleItem;
    }

    private Kv2TitleAsset buildTitleAsset(String id) {
        Kv2TitleAssetImpl asset = new Kv2TitleAssetImpl();
        asset.setLine(mModel.getLabel(id));
        return asset;
    }

    private Kv2CategoryItem buildCategories() {
        Kv2CategoryItemImpl categoryItem = new Kv2CategoryItemImpl();

        // The catch-up list holds a single asset, labelled "before".
        Kv2CatchupCategoryAssetListImpl catch_up = new Kv2CatchupCategoryAssetListImpl();
        catch_up.setDefaultIndex(0);

        /* CATCH UP */
        Kv2CatchupCategoryAssetImpl asset = new Kv2CatchupCategoryAssetImpl();
        asset.setCategory(mModel.getLabel("before"));
        catch_up.assets.add(asset);

        Kv2PreviewCategoryAssetListImpl preview = new Kv2PreviewCategoryAssetListImpl();
        preview.setDefaultIndex(0);

        // The three preview entries come in the order now, next, tonight; the variable named after
        // holds "next".
        Kv2PreviewCategoryAsset now = buildPreviewAsset("now");
        Kv2PreviewCategoryAsset after = buildPreviewAsset("next");
        Kv2PreviewCategoryAsset tonight = buildPreviewAsset("tonight");

        preview.assets.add(now);
        preview.assets.add(after);
        preview.assets.add(tonight);

        // The overview list builds its own time labels in its constructor.
        Kv2OverviewCategoryAssetListImpl overview = new OverviewTimeLabels(mModel);

        categoryItem.setCatchup(catch_up);
        categoryItem.setPreview(preview);
        categoryItem.setOverview(overview);
        return categoryItem;
    }

    private Kv2PreviewCategoryAsset buildPreviewAsset(String id) {
        Kv2PreviewCategoryAssetImpl asset = new Kv2PreviewCategoryAssetImpl();
        asset.setCategory(mModel.getLabel(id));
        return asset;
    }

    /*
     * CHANGE ITEMS *
     */

    public void insertChannels(final boolean isOrderedList, List<Channel> dmChannels) {
        // An ordered list appends channels at the end. Otherwise they go in at the front in their
        // given order, so [C] plus [A, B] gives [A, B, C].
        if (isOrderedList) {
            for (Channel channel : dmChannels) {
                services.add(new ServiceItem(channel, mModel));
            }
        } else {
            int index = 0;
            for (Channel channel : dmChannels) {
                services.add(index, new ServiceItem(channel, mModel));
                index++;
            }
        }
    }

    public void removeChannels(boolean isOrderedList, int count) {

        // Ordered lists lose rows from the front and stop quietly once empty. The other branch
        // removes from the end with no empty check, so count must not exceed services.size().
        if (isOrderedList) {
            for (int i = 0; i < count; i++) {
                if (!services.isEmpty()) {
                    ((ServiceItem)services.remove(0)).recycle();
                }
            }
        } else {
            for (int i = 0; i < count; i++) {
                ((ServiceItem)services.remove(services.size() - 1)).recycle();
            }
        }
    }

    public void setGridTitle() {
        String gridTitle = mModel.getLabel("grid");
        // getLabel must not return null here. Observers are notified only when the text actually
        // changed.
        if (!gridTitle.equals(gridTitleAsset.getLine())) {
            gridTitleAsset.setLine(gridTitle);
            ((Kv2TitleItemImpl)titles).notifyChanged();
        }
    }

    public void dispose() {
        unregisterAllObservers();
        categories = null;
        services.clear();
    }

    private static class OverviewTimeLabels extends Kv2OverviewCategoryAssetListImpl {

        /**
         * These are milliseconds: 1,800,000, 7,200,000 and 21,600,000, all within int range.
         */
        private static final int _30_MINUTES = 1000 * 60 * 30;
        private static final int _2_HOURS = 1000 * 60 * 60 * 2;
        private static final int _6_HOURS = 1000 * 60 * 60 * 6;

        /**
         * Working copy that fillFromFocus extends; assets is only replaced from it inside the
         * TaskRunner task.
         */
        private final List<Kv2OverviewCategoryAsset> tmpAssets = new ArrayList<>();

        private final GuideModel mModel;

        /**
         * Start times in ms of the first and last labels in tmpAssets; they are the edges tested
         * in get.
         */
        private long first, last;

        public OverviewTimeLabels(GuideModel model) {
            this.mModel = model;
            fillFromFocus(true);
            assets.addAll(tmpAssets);
        }

        /**
         * Returns -1 if labels were prepended and 1 if appended (append wins when both happen), or
         * 0 if nothing was added. Labels are only added, never removed. Example: focus 14:47
         * rounds to 14:30; the initial fill adds 08:30 to 14:00 (12 labels), 14:30, then 15:00 to
         * 20:00 (11 labels), 24 in all.
         */
        private int fillFromFocus(boolean newFill) {
            GregorianCalendar cal = new GregorianCalendar();
            cal.setTime(new Date(mModel.getGridFocusTime()));
            // Rounds the focus down to the half hour in the default time zone, for example
            // 14:47:12 becomes 14:30:00.
            cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) < 30 ? 0 : 30);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            long focus = cal.getTimeInMillis();
            if (newFill) {
                tmpAssets.add(newAsset(focus));
                first = focus;
                last = focus;
            }
            int direction = 0;
            int pos = 0;
            // Both ends stay on half-hour marks, so stepping up from focus minus six hours meets
            // first exactly. pos++ keeps the prepended labels in ascending order.
            long time = focus - _6_HOURS;
            while (time < first) {
                direction = -1;
                tmpAssets.add(pos++, newAsset(time));
                time += _30_MINUTES;
            }
            time = last + _30_MINUTES;
            long toTime = focus + _6_HOURS;
            while (time < toTime) {
                direction = 1;
                tmpAssets.add(newAsset(time));
                time += _30_MINUTES;
            }
            // The edges are re-read from the list ends after any growth.
            first = tmpAssets.get(0).getStart().getTime();
            last = tmpAssets.get(tmpAssets.size() - 1).getStart().getTime();
            return direction;
        }

        private Kv2OverviewCategoryAsset newAsset(long time) {
            Kv2OverviewCategoryAssetImpl asset = new Kv2OverviewCategoryAssetImpl();
            asset.setStart(new Date(time));
            asset.setDuration(_30_MINUTES);
            // Label text is the start time passed through the model's formatter.
            asset.setCategory(mModel.getTimeLabelFormatter().format(asset.getStart()));
            return asset;
        }

        @Override
        public Kv2OverviewCategoryAsset get(int position, boolean isScroll) {
            // The edge check uses the raw, unrounded focus time. Example: with labels 08:30 to
            // 20:00, a focus of 18:15 is past 20:00 minus two hours, so a refill rounds to 18:00
            // and appends 20:30 to 23:30 (7 labels), giving direction 1.
            if (isScroll) {
                long focusTime = mModel.getGridFocusTime();
                if (focusTime < first + _2_HOURS || focusTime > last - _2_HOURS) {
                    int direction = fillFromFocus(false);
                    if (direction != 0) {
                        final int direction_final = direction;
                        // tmpAssets runs ahead of assets until this task runs; the position
                        // returned below is read from the old assets.
                        TaskRunner.run(new TaskRunner.Task() {
                            @Override
                            public void execute() {
                                // Computed when the task runs, so it counts every label added
                                // since the last copy.
                                int inc = tmpAssets.size() - assets.size();
                                Log2.debug("GuideModel", "Creating new Time labels: +" + inc + ", direction=" + direction_final + ", total=" + tmpAssets.size());
                                assets.clear();
                                assets.addAll(tmpAssets);
                                // Prepended labels occupy positions 0 to inc-1. Appended ones sit
                                // at the tail, for example 24 old plus 7 new inserts positions 24
                                // to 30.
                                if (direction_final < 0) {
                                    notifyItemRangeInserted(0, inc);
                                } else {
                                    notifyItemRangeInserted(assets.size() - inc, inc);
                                }
                            }
                        });
                    }
                }
            }
            return super.get(position, isScroll);
        }
    }
}
