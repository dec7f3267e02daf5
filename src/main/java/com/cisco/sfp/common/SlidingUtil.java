/*
 * Shifts, fades and clips views against a rectangle. applySliding uses computeDelta to measure how
 * far the parent of parentView reaches into four strips around the rectangle. That gives an offset
 * whose axes each lie between -1 and 1, which it uses to move and fade the children of v and
 * parentView. The other two methods show, hide or clip a single view.
 */
package com.cisco.sfp.common;

import android.graphics.PointF;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.R;

public class SlidingUtil {
  public static void applyUnfocusClipArea(View v, Rect rect) {
    Rect tmp = new Rect();
    v.getDrawingRect(tmp);
    if (!Rect.intersects(tmp, rect)) {
      v.setVisibility(View.VISIBLE);
      ViewCompat.setClipBounds(v, (Rect) null);
    } else if (rect.contains(tmp)) {
      v.setVisibility(View.INVISIBLE);
      ViewCompat.setClipBounds(v, (Rect) null);
    } else {
      v.setVisibility(View.VISIBLE);
      // Each call replaces the clip set by the one before, so the last strip that touches the view
      // (in the order top, bottom, left, right) is the clip that stays.
      applyClipArea(v, new Rect(rect.left, rect.top - 1080, rect.right, rect.top), true);
      applyClipArea(v, new Rect(rect.left, rect.bottom, rect.right, rect.bottom + 1080), true);
      applyClipArea(v, new Rect(rect.left - 1920, rect.top - 1080, rect.left, rect.bottom + 1080), true);
      applyClipArea(v, new Rect(rect.right, rect.top - 1080, rect.right + 1920, rect.bottom + 1080), true);
    }
  }

  public static void applyClipArea(View v, Rect rect, boolean clipOnly) {
    Rect tmp = new Rect(rect);
    // This overwrites the copy of rect with the view's drawing rect; the clip then set is the
    // whole rect, not the overlap.
    v.getDrawingRect(tmp);
    if (tmp.intersect(rect)) {
      v.setVisibility(View.VISIBLE);
      ViewCompat.setClipBounds(v, rect);
    } else if (!clipOnly) {
      v.setVisibility(View.INVISIBLE);
    }
  }

  public static void applySliding(View v, Rect rect, View parentView) {
    View parent = (View) parentView.getParent();
    Rect area = new Rect();
    parent.getDrawingRect(area);
    PointF delta = new PointF(0, 0);

    Rect top = new Rect(rect.left, rect.top - 1080, rect.right, rect.top);
    // Top and left fractions are subtracted and bottom and right ones added, so a parent reaching
    // half into the top strip only gives delta (0, -0.5).
    delta.y -= computeDelta(parent, top, true);
    Rect bottom = new Rect(rect.left, rect.bottom, rect.right, rect.bottom + 1080);
    delta.y += computeDelta(parent, bottom, true);
    Rect left = new Rect(rect.left - 1920, rect.top - 1080, rect.left, rect.bottom + 1080);
    delta.x -= computeDelta(parent, left, false);
    Rect right = new Rect(rect.right, rect.top - 1080, rect.right + 1920, rect.bottom + 1080);
    delta.x += computeDelta(parent, right, false);

    float diagnose = delta.length();
    // For a delta length of 0.5, alphaFront is 0.03125 and alphaBack is 0.125.
    float alphaFront = (float) Math.pow(diagnose, 5);
    float alphaBack = (float) Math.pow(1 - diagnose, 3);
    float fixWidth = 200;
    float fixHeight = 100;

    parentView.setTranslationX(delta.x * fixWidth);
    parentView.setTranslationY(delta.y * fixHeight);

    if (v instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) v;
      for (int i = 0; i < vg.getChildCount(); i++) {
        View view = vg.getChildAt(i);
        if (view.getId() == R.id.logoContainer) {
          view.setAlpha(1.0f);
        } else {
          view.setAlpha(alphaFront);
        }
      }
    }

    if (parentView instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) parentView;
      for (int i = 0; i < vg.getChildCount(); i++) {
        View view = vg.getChildAt(i);
        if (view.getId() == R.id.logoContainer) {
          view.setAlpha(0.0f);
        } else {
          // A child with top 120 gets order 100, so it moves by delta.x * 300 and delta.y * 150.
          float order = view.getTop() - 20;
          view.setTranslationX(delta.x * order * 3);
          view.setTranslationY(delta.y * order * 1.5f);
          view.setAlpha(alphaBack);
        }
      }
    }
  }

  /**
   * Returns the overlap along one axis divided by the smaller of the two extents on that axis, so
   * the result is 0 to 1, and 0 when the rects do not overlap. Example: parent 1080 high and strip
   * from -540 to 540 give 540 / 1080 = 0.5.
   */
  public static float computeDelta(View parent, Rect rect, boolean vertical) {
    float small;
    Rect tmp = new Rect(rect);
    parent.getDrawingRect(tmp);
    small = Math.min(vertical ? rect.height() : rect.width(), vertical ? tmp.height() : tmp.width());
    if (!tmp.intersect(rect)) {
      return 0;
    } else {
      float area = vertical ? tmp.height() : tmp.width();
      if (small != 0) {
        return area / small;
      } else {
        return 0;
      }
    }
  }
}
