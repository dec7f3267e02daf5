/*
 * Turns grid focus events into a main x position and spreads that animated position over the
 * horizontal translations of each grid layer. onChange picks a target from 0 to 4 and hands it to
 * config.xMainAnimator. That animator's frames come back through onAnimationUpdate, which
 * interpolates them across the static anchor tables. Focus events and model changes also move the
 * overview time reference, which a listener forwards to xOverviewTimeReferenceAnimator.
 */
package com.cisco.sfp.grid.kv2.animator;

import android.view.View;

import com.cisco.sfp.common.TemplateUtils;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.animator.IntValue;
import com.cisco.sfp.common.animator.IntValueUpdateListener;
import com.cisco.sfp.common.views.ViewUtils;
import com.cisco.sfp.grid.kv2.GridConfig;
import com.cisco.sfp.grid.kv2.control.Kv2GridController;
import com.cisco.sfp.grid.kv2.control.Kv2GridEvent;
import com.cisco.sfp.grid.kv2.control.Kv2GridEventListener;
import com.cisco.sfp.grid.kv2.model.api.Kv2AssetType;

import java.util.Date;

/*
 * Drives the horizontal translations of the grid layers from the main x animator
 */
public class Kv2GridAnimator implements FloatValueUpdateListener, Kv2GridEventListener {
  /**
   * Anchor tables built in the static block: the global table has 2 entries, catchup has 3, and
   * overview, today's counter and each preview row have 5.
   */
  private static final float[] X_GLOBAL_OFFSETS;
  private static final float[] X_OVERVIEW_OFFSETS;
  private static final float[][] X_PREVIEW_OFFSETS;
  private static final float[] X_TODAYS_COUNTER_OFFSETS;
  private static final float[] X_CATCHUP_OFFSETS;

  public final FloatValue xGlobalTranslation = new FloatValue();

  private final View viewToCheckForRTL;
  private final GridConfig config;

  /**
   * Starts at -1, a value onChange never produces, so the first event always sets a target.
   */
  private int lastXMainValue = -1;
  private Long timeReference; // null until the first reference is set

  public Kv2GridAnimator(final View viewToCheckForRTL, final GridConfig config) {
    this.viewToCheckForRTL = viewToCheckForRTL;
    this.config = config;
    config.xMainAnimator.addUpdateListener(this);
    initializeTimeReference();

    config.xOverviewTimeReferenceValue.addUpdateListener(new IntValueUpdateListener() {
      // True only for the first notification, so the first time reference jumps into place and
      // later ones animate.
      boolean instant = true;

      @Override
      public void onAnimationUpdate(IntValue animator, int value) {
        final long dateValue = config.xOverviewTimeReferenceValue.getDateValue();
        System.out.println("%%%% timeReference=" + new Date(dateValue));
        config.xOverviewTimeReferenceAnimator.setTargetDate(dateValue, instant);
        instant = false; // update without animation only the first time, while initializing
      }
    });

    // On any model change the reference is re-seeded from the new start date; a null start leaves
    // it unchanged.
    config.model.registerObserver(new TemplateUtils.SimpleDataObserver() {
      @Override
      public void onChanged() {
        initializeTimeReference();
      }
    });

  }

  private void initializeTimeReference() {
    final Date start = config.model.getStart();
    if (start != null) {
      config.xOverviewTimeReferenceValue.setDateValue(start.getTime());
    }
  }

  @Override
  public void onChange(Kv2GridEvent event) {

    // Without a focused row the event carries no position and is ignored.
    final Integer row = event.row.newValue;
    if (row == null) {
      return;
    }

    final Integer oldRow = event.row.oldValue;

    final boolean rowUnchanged = row.equals(oldRow);
    // Leaving a row resets that row's catchup index to 0; on the first event there is no old row,
    // so nothing is reset.
    if (!rowUnchanged && oldRow != null) {
      config.serviceAnimatorCache.get(oldRow).catchupIndexValue.setValue(0);
    }

    final Kv2AssetType group = event.group.newValue;
    final Integer index = event.index.newValue;
    // Stays 0 when no group is focused, and also for Catchup, which moves the row's catchup index
    // instead of the main position.
    int xMainValue = 0;
    if (group != null) {
      switch (group) {
        case Preview:
          // Index 0, 1 or 2 gives position 1, 2 or 3; a null index counts as position 1.
          xMainValue = index != null ? 1 + index : 1;
          if (xMainValue > 4)
            throw new IllegalStateException("Preview list should not have more than 3 elements");
          break;
        case Catchup:
          if (index != null) {
            config.serviceAnimatorCache.get(row).catchupIndexValue.setValue(index);
          }
          break;
        case Overview:
          xMainValue = 4;
          break;
        default:
          xMainValue = 1;
          break;
      }
    }

    // Overview takes the new state's time reference only while the row is unchanged and otherwise
    // keeps the current one; any other group, or no group, returns to the model start date.
    if (group == Kv2AssetType.Overview) {
      if (rowUnchanged) {
        setTimeReference(((Kv2GridController.OverviewAssetState) event.newState).timeReference);
      }
    } else {
      setTimeReference(config.model.getStart().getTime());
    }

    // Only a changed target is sent to the animator.
    if (lastXMainValue != xMainValue) {
      config.xMainAnimator.setTarget(xMainValue);
      lastXMainValue = xMainValue;
    }
  }

  private void setTimeReference(long timeReference) {
    if ((this.timeReference == null) || !this.timeReference.equals(timeReference)) {
      this.timeReference = timeReference;
      config.xOverviewTimeReferenceValue.setDateValue(timeReference);
    }
  }

  /**
   * Flips the sign for right-to-left layouts, checked against the view on each call, so -261
   * becomes 261.
   */
  private float convertX(final float val) {
    return ViewUtils.isRTL(viewToCheckForRTL) ? -val : val;
  }

  private float linearInterpolateAndConvert(final float coeff, final float[] anchors) {
    return convertX(Utils.linearInterpolate(coeff, anchors));
  }


  /**
   * Runs on each frame of the main animator; every layer's anchors are interpolated at coeff and
   * then flipped for RTL.
   */
  @Override public void onAnimationUpdate(final FloatValue animator, final float coeff) {
    this.xGlobalTranslation.setValue(linearInterpolateAndConvert(coeff, X_GLOBAL_OFFSETS));
    for (int i = 0; i < 3; i++) {
      config.xPreviewTranslation[i].setValue(linearInterpolateAndConvert(coeff, X_PREVIEW_OFFSETS[i]));
    }
    this.config.xOverviewTranslation.setValue(linearInterpolateAndConvert(coeff, X_OVERVIEW_OFFSETS));
    this.config.xCatchupTranslation.setValue(linearInterpolateAndConvert(coeff, X_CATCHUP_OFFSETS));
    this.config.xTodaysTranslation.setValue(linearInterpolateAndConvert(coeff, X_TODAYS_COUNTER_OFFSETS));
  }

  private static final int numberOfXPositions = 5; // number of x anchor positions

  static {
    // offsets are negative: content moves to the left
    final int cardWidth = 255;
    final int leftMargin = 6;

    final int globalTranslationOverview = -1198;

    // Position 0 leaves content in place; index 1 shifts it by -1198.
    final float[] globalOffsets = X_GLOBAL_OFFSETS = new float[2];

    globalOffsets[0] = 0;
    for (int i = 1; i < globalOffsets.length; i++) {
      globalOffsets[i] = globalTranslationOverview;
    }

    X_PREVIEW_OFFSETS = new float[3][numberOfXPositions];
    final float[] firstPreview = X_PREVIEW_OFFSETS[0];
    final float[] secondPreview = X_PREVIEW_OFFSETS[1];
    final float[] thirdPreview = X_PREVIEW_OFFSETS[2];

    firstPreview[0] = secondPreview[0] = thirdPreview[0] = 0;     // x=0 should always be 0
    firstPreview[1] = secondPreview[1] = thirdPreview[1] = 0;     // content1 position is constant

    // content2 offset
    firstPreview[2] = -456;
    secondPreview[2] = -405;
    thirdPreview[2] = -cardWidth - (3) + (3 - leftMargin);

    // content3 offset
    firstPreview[3] = firstPreview[2] - cardWidth - leftMargin;
    // Worked values: -717, -861 and -666 for the first, second and third rows, where the third
    // starts from -261 = -255 - 3 + (3 - 6).
    secondPreview[3] = secondPreview[2] - cardWidth - 201;
    thirdPreview[3] = thirdPreview[2] - 405;

    // final overview position
    firstPreview[4] = firstPreview[3] - cardWidth - leftMargin;
    secondPreview[4] = secondPreview[3] - cardWidth - leftMargin;
    thirdPreview[4] = thirdPreview[3] - 201 - cardWidth;

    X_OVERVIEW_OFFSETS = new float[numberOfXPositions]; // overview follows the third preview row up to x=2
    X_OVERVIEW_OFFSETS[0] = thirdPreview[0];
    X_OVERVIEW_OFFSETS[1] = thirdPreview[1];
    X_OVERVIEW_OFFSETS[2] = thirdPreview[2];
    // Gives -522 at position 3 and -972 at position 4.
    X_OVERVIEW_OFFSETS[3] = thirdPreview[3] + 144;
    X_OVERVIEW_OFFSETS[4] = X_OVERVIEW_OFFSETS[3] - 450;

    X_TODAYS_COUNTER_OFFSETS = new float[numberOfXPositions];

    X_TODAYS_COUNTER_OFFSETS[0] = 0;
    X_TODAYS_COUNTER_OFFSETS[1] = 0;
    X_TODAYS_COUNTER_OFFSETS[2] = 0;
    X_TODAYS_COUNTER_OFFSETS[3] = 0;
    // The counter moves only at position 4, by -500.
    X_TODAYS_COUNTER_OFFSETS[4] = -500;

    X_CATCHUP_OFFSETS = new float[3];

    X_CATCHUP_OFFSETS[0] = 0;
    X_CATCHUP_OFFSETS[1] = 0;
    X_CATCHUP_OFFSETS[2] = -399;
  }
}
