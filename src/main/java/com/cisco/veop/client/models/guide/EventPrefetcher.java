/*
 * Queues grid requests for a GuidePage by the start of their time window. Pending windows sit in a
 * sorted set, and nextRequest sends the lowest one unless it is already marked sent. Each response
 * or error calls finishPrefetchEvents, which drops the window from both sets and sends the next. A
 * response for a window no longer pending is logged and discarded without touching the grid. Every
 * method that touches the sets is synchronized on the prefetcher.
 */
package com.cisco.veop.client.models.guide;

import com.cisco.veop.core.data.screen.ScreenDataListener;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.model.GridData;
import com.cisco.veop.util.Log2;

import java.util.Set;
import java.util.TreeSet;

class EventPrefetcher {

  /*
   * Fields
   */
  private final TreeSet<Integer> mPendingRequests = new TreeSet<>();
  private final TreeSet<Integer> mSentRequests = new TreeSet<>();
  private final GuidePage mPage;

  /*
   * Constructor
   */

  EventPrefetcher(GuidePage page) {
    this.mPage = page;
  }

  class ResponseListener implements ScreenDataListener {
    final Integer prefetchWindow;

    ResponseListener(Integer window) {
      this.prefetchWindow = window;
    }

    @Override
    public void onScreenDataAvailable(ScreenData data) {
      // clear and removeAll empty only the pending set, so a reply for a window dropped from it is
      // ignored here but still cleared from the sent set.
      if (!isPending(this.prefetchWindow)) {
        Log2.debug("GuideModel", "Page " + mPage.toString() + " CANCEL RESPONSE FOR WINDOW " + this.prefetchWindow);
        finishPrefetchEvents(this.prefetchWindow);
      } else {
        mPage.updateGrid(this.prefetchWindow, (GridData) data.data.get(DataKey.EVENTS));
        finishPrefetchEvents(this.prefetchWindow);
      }
    }

    @Override
    public void onScreenDataException(Exception exception) {
      Log2.debug("GuideModel", "Page " + mPage.toString() + " NO RESPONSE FOR WINDOW " + this.prefetchWindow);
      Log2.logException(exception);
      finishPrefetchEvents(this.prefetchWindow);
    }
  }

  synchronized boolean isPending(Integer start) {
    return mPendingRequests.contains(start);
  }

  synchronized boolean isSent(Integer start) {
    return mSentRequests.contains(start);
  }

  synchronized void prefetchEvents(Integer start) {
    // Adding a start already pending changes nothing.
    mPendingRequests.add(start);
    nextRequest();
  }

  synchronized void finishPrefetchEvents(Integer start) {
    mPendingRequests.remove(start);
    mSentRequests.remove(start);
    nextRequest();
  }

  private synchronized void nextRequest() {
    if (!mPendingRequests.isEmpty()) {
      // The lowest start goes first: with pending {10, 30} and 10 in flight, nothing more is sent
      // until 10 finishes.
      Integer first = mPendingRequests.first();
      if (!isSent(first)) {
        mSentRequests.add(first);
        mPage.sendGridRequest(first, new ResponseListener(first));
      }
    }
  }

  synchronized void clear() {
    mPendingRequests.clear();
  }

  synchronized void removeAll(Set<Integer> windows) {
    mPendingRequests.removeAll(windows);
  }
}
