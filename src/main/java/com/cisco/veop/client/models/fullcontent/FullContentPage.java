/*
 * Holds one page of full-content assets in one of two forms: a placeholder that knows only its
 * index and page size, or a loaded page built from an AssetList. A loaded page reads its page size
 * and start offset from the list's params and builds prefetch requests for the neighbouring pages.
 * getFirstIndex gives the position of the page's first asset in the whole list, which
 * MenuCategory.addPage uses when it replaces slots in place. dispose hands the loaded events back
 * to DmEvent.recycle.
 */
package com.cisco.veop.client.models.fullcontent;

import com.cisco.veop.core.screen.data.PrefetchFactory;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.AssetList;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.AppConfig;

import java.util.Date;

public class FullContentPage {

  /*
   * Fields
   */
  private final Date birthday = new Date();
  private final int mPageIndex;
  public final ActionRequest mPrefetchNext;
  public final ActionRequest mPrefetchPrev;

  private final AssetList mAssets;
  private final boolean mEmpty;
  private final int mNbAssetsPerPage;
  public static final int PAGE_SIZE = 24;



  /**
   * Placeholder constructor: no assets and no prefetch requests, and mEmpty is set so
   * getFirstIndex derives the position from the index and size.
   */
  public FullContentPage(int pageIndex, int receivedNbAssetPerPage) {
    mPageIndex = pageIndex;
    mPrefetchNext = null;
    mPrefetchPrev = null;
    mAssets = null;
    mEmpty = true;
    mNbAssetsPerPage = receivedNbAssetPerPage;
  }

  public FullContentPage(AssetList assets) {
    mAssets = assets;
    // The true flag builds the request stored as the next page, and false builds the one stored as
    // the previous page, both keyed by the list's key.
    mPrefetchNext = PrefetchFactory.getInstance().createPrefetch(true, mAssets.key);
    mPrefetchPrev = PrefetchFactory.getInstance().createPrefetch(false, mAssets.key);
    // Page size comes from the list's params when the key is present, and is PAGE_SIZE (24)
    // otherwise.
    mNbAssetsPerPage = (mAssets != null) && mAssets.params.containsKey("EXTENDED_PARAMS_ASSET_PER_PAGE")
        ? (Integer) mAssets.params.get("EXTENDED_PARAMS_ASSET_PER_PAGE")
        : PAGE_SIZE;
    // Integer division gives the page index, so offset 48 at 24 per page is page 2, and offset 50
    // is page 2 as well.
    mPageIndex = (Integer) mAssets.params.get("EVENT_EXTENDED_PARAMS_OFFSET") / getNbAssetPerPage();
    mEmpty = false;

    // In dummy-data mode each event is tagged with its page index under "page".
    if (AppConfig.getSharedInstance().useDummyData) {
      for (DmEvent ev : mAssets.events) {
        ev.extendedParams.put("page", mPageIndex);
      }
    }
    Log2.debug("FullContentPage", "Created " + this.toString());
  }

  /*
   * Public methods
   */

  public int getFirstIndex() {
    // A placeholder computes its position, for example page 3 at 24 per page starts at 72, while a
    // loaded page returns its offset param.
    return mEmpty
        ? mNbAssetsPerPage * mPageIndex
        : mAssets == null
            ? 0
            : (Integer) mAssets.params.get("EVENT_EXTENDED_PARAMS_OFFSET");
  }

  public Iterable<DmEvent> getAssets() {
    // Returns null for placeholder pages, so check isEmpty before iterating.
    return mEmpty ? null : mAssets.events;
  }

  public int getSize() {
    return mAssets == null ? 0 : mAssets.events.size();
  }

  public int getNbAssetPerPage() {
    return mNbAssetsPerPage;
  }

  public int gePageIndex() {
    return mPageIndex;
  }

  public boolean isEmpty() {
    return mEmpty;
  }

  public void dispose() {
    if (mAssets != null) {
      DmEvent.recycle(mAssets.events);
    }
  }

  @Override
  public String toString() {
    return "Page "
        + mPageIndex
        + " ["
        + this.birthday
        + ", "
        + this.getSize()
        + " assets"
        + ", prevPage="
        + ((mPrefetchPrev == null) ? " null" : mPrefetchPrev.getDescription())
        + ", nextPage="
        + ((mPrefetchNext == null) ? " null" : mPrefetchNext.getDescription())
        + "]";
  }
}
