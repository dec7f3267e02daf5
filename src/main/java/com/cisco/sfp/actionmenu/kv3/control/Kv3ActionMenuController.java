/*
 * Drives an action menu with three nested lists: a vertical list of rows, a horizontal column of
 * assets for the focused row, and a vertical popup listing the button items of the focused asset.
 * The three sub-controllers use ids 0, 1 and 2. These ids are also the slot indexes of the locator
 * and state properties, so slot 0 is the row, 1 the column and 2 the popup. createState turns the
 * locator properties into a new state, and createEvent reports the difference from the old one.
 * The column controller opens the popup by filling slot 2, and the popup controller closes it by
 * clearing that slot.
 */
package com.cisco.sfp.actionmenu.kv3.control;

import android.view.View;

import com.cisco.sfp.actionmenu.kv2.sumarrymodel.wrapper.Kv2ActionMenuWrapper;
import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control.Orientation;
import com.cisco.sfp.common.control2.ControllerImpl;
import com.cisco.sfp.common.control2.LocatorProperty;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;
import com.cisco.sfp.common.control2.TemplateListStateProperty;
import com.cisco.sfp.common.control2.TemplateListSubController;
import com.cisco.sfp.common.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.common.kv2.model.api.Kv2UxItem;
import com.cisco.sfp.common.kv3.model.Kv3ActionAsset;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * It unpleasantly leaks the fact that in KV3 Assets are Actions that can contain button Items ...
 */
public class Kv3ActionMenuController extends ControllerImpl<Kv3ActionMenuLocator, Kv3ActionMenuState, Kv3ActionMenuEvent,Kv2UxItem,Kv2UxAsset> {

  /**
   * Offered by the column controller only while the focused asset has sub-actions.
   */
  private static final Set<ActionInput> ACTION_VALIDATE = new HashSet<ActionInput>(Arrays.asList(ActionInput.VALIDATE));
  /**
   * Inputs the popup controller advertises. Its execute consumes all of them but acts only on
   * DISMISS.
   */
  private static final Set<ActionInput> ACTION_POPUP = new HashSet<ActionInput>(Arrays.asList(ActionInput.DISMISS, ActionInput.DOWN, ActionInput.UP, ActionInput.RIGHT, ActionInput.LEFT));
  /**
   * Top-level row list, which is also put first among the action providers.
   */
  private      final TemplateList<? extends Kv2UxItem>                        model;
  private      final TemplateListSubController<Kv2UxItem,    TemplateList<? extends Kv2UxItem>> rowSubController;
  private      final TemplateListSubController<Kv2UxAsset,  TemplateList<? extends Kv2UxAsset>> columnSubController;
  private      final TemplateListSubController<Kv2UxItem, TemplateList<? extends Kv2UxItem>> rowPopupSubController;

  public Kv3ActionMenuController(final View view, TemplateList<? extends Kv2UxItem> model) {
    this.model                    = model;
    // Ids 0, 1 and 2 must match the slot order used by Kv3ActionMenuLocator and
    // Kv3ActionMenuState. None of the three lists wraps around.
    this.rowSubController         = new TemplateListSubController<Kv2UxItem,    TemplateList<? extends Kv2UxItem>>(this, 0, Orientation.Vertical, false, view);
    this.columnSubController      = new ColumnListSubController(this, 1, Orientation.Horizontal, false, view);
    this.rowPopupSubController    = new PopupListSubController(this, 2, Orientation.Vertical, false, view);
  }

  @Override
  protected Kv3ActionMenuEvent createEvent(final Kv3ActionMenuState oldState, final  Kv3ActionMenuState newState) {
    return new Kv3ActionMenuEvent(oldState, newState);
  }

  @Override
  protected Kv3ActionMenuLocator emptyLocator() {
    return Kv3ActionMenuLocator.EMPTY;
  }

  @Override
  protected Kv3ActionMenuState createState(final Object[] locatorProperties) {
    Kv3ActionMenuState newState;
    // A non-null popup slot means the popup is open. Row and column are copied unchanged from the
    // current state, and only the popup property is recomputed over the focused asset's sub-action
    // list.
    if (locatorProperties[2] != null) {
      // Popup
      TemplateListStateProperty rowPopupSP = rowPopupSubController.computeStateProperty(getFocusedSubActionList(), (TemplateListLocatorProperty)locatorProperties[2]);
      newState = new Kv3ActionMenuState(getCurrentState().getRow(), getCurrentState().getColumn(), rowPopupSP);
    } else {
      TemplateListStateProperty rowSP    = rowSubController.computeStateProperty(model, (TemplateListLocatorProperty)locatorProperties[0]);
      // The row property's next() gives the focused row item, which picks the asset list for the
      // column.
      Kv2UxItem rowSelectionItem = (Kv2UxItem)rowSP.next();
      if (rowSelectionItem == null) {
        // With no focused row, column and popup are both marked not applicable.
        newState = new Kv3ActionMenuState(rowSP, new TemplateListStateProperty.NotApplicableStateProperty<>(), new TemplateListStateProperty.NotApplicableStateProperty<>());
      } else {
        // KV2 action menu items are wrapped into an asset list, other items already are one
        TemplateList assetList = rowSelectionItem instanceof com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem
            ? Kv2ActionMenuWrapper.build((com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxItem)rowSelectionItem)
            : (TemplateList)rowSelectionItem;
        // The column is computed from slot 1 over the focused row's assets. The popup is set to
        // not applicable, because this branch only runs when the popup slot is null.
        TemplateListStateProperty columnSP = columnSubController.computeStateProperty(assetList, (TemplateListLocatorProperty)locatorProperties[1]);
        newState = new Kv3ActionMenuState(rowSP, columnSP, new TemplateListStateProperty.NotApplicableStateProperty<>());
      }
    }
    return newState;
  }

  @Override
  protected List<ActionProvider> getActionProvidersImpl() {
    // A null list from the superclass is returned as null rather than replaced.
    final List<ActionProvider> target = super.getActionProvidersImpl();
    if (target == null) {
      return null;
    }
    // Capacity size + 1 leaves room for the model, which is added first so it precedes the
    // superclass's providers.
    List<ActionProvider> result = new ArrayList<ActionProvider>(target.size() + 1);
    result.add(model);
    result.addAll(target);
    return result;
  }

  /**
   * @return Returns null if no item is focused
   */
  @Override
  public Kv2UxItem getFocusedItem() {
    Kv2UxItem result = null;
    // Any exception is swallowed and leaves the result null. This includes a NullPointerException
    // if getCurrentState() returns null.
    try {
      TemplateListStateProperty rowSP = getCurrentState().getRow();
      result = rowSP == null ? null : (Kv2UxItem)rowSP.next();
    } catch (Exception e) {
      // Ignore if None Applicable states
    }
    return result;
  }

  /**
   * @return Returns null if no asset is focused
   */
  @Override
  public Kv2UxAsset getFocusedAsset() {
    Kv2UxAsset result = null;
    // Same pattern as getFocusedItem, reading the column slot instead of the row.
    try {
      TemplateListStateProperty columnSP = getCurrentState().getColumn();
      result = columnSP == null ? null : (Kv2UxAsset)columnSP.next();
    } catch (Exception e) {
      // Ignore if None Applicable states
    }
    return result;
  }
  /**
   * Reads the focused item of the popup slot. Returns null when that property is null or throws.
   */
  public Kv2UxItem getFocusedPopupAsset() {
    Kv2UxItem result = null;
    try {
      TemplateListStateProperty rowPopupSP = getCurrentState().getRowPopup();
      result = rowPopupSP == null ? null : (Kv2UxItem)rowPopupSP.next();
    } catch (Exception e) {
      // Ignore if None Applicable states
    }
    return result;
  }

  /**
   * @return the items of the focused asset, or null if it is not a KV3 action asset
   */
  public TemplateList<Kv2UxItem> getFocusedSubActionList() {
    TemplateList<Kv2UxItem> result = null;
    Kv2UxAsset asset = getFocusedAsset();
    // Only a Kv3ActionAsset carries sub-items. Any other asset, or no focused asset, gives null,
    // which the column controller treats as having no popup to open.
    if (asset instanceof Kv3ActionAsset) {
      result = ((Kv3ActionAsset) asset).getItems();
    }
    return result;
  }



  public boolean isPopupVisible() {
    Kv3ActionMenuState state = getCurrentState();
    // Each check guards the next. No state, no popup property, or a popup property without a
    // locator property all count as hidden.
    return state != null && state.getRowPopup() != null && state.getRowPopup().getLocatorProperty() != null;
  }


  // =========================================================================================================
  // == INNER CLASSES
  // =========================================================================================================



  class PopupListSubController extends TemplateListSubController {

    public PopupListSubController(final ControllerImpl controller, final int id, final Orientation orientation, final boolean wrapsAround, final View view) {
      super(controller, id, orientation, wrapsAround, view);
    }

    @Override
    public boolean execute(final ActionInput actionInput, final ActionProvider actionProvider) {
      if (ActionInput.DISMISS.equals(actionInput)) {
        // Close the popup
        controller.update(2, new LocatorProperty[]{null});
      }
      // Returns true for every input. So UP, DOWN, LEFT and RIGHT are consumed here and never
      // reach super.execute.
      return true;
    }

    @Override
    public Action getAction(ActionInput actionInput) {
      return super.getAction(actionInput);
    }

    @Override
    public Set<ActionInput> getActions() {
      return ACTION_POPUP;
    }

  }

  class ColumnListSubController extends TemplateListSubController {

    public ColumnListSubController(final ControllerImpl controller, final int id, final Orientation orientation, final boolean wrapsAround, final View view) {
      super(controller, id, orientation, wrapsAround, view);
    }

    @Override
    public boolean execute(final ActionInput actionInput, final ActionProvider actionProvider) {
      if (ActionInput.VALIDATE.equals(actionInput)) {
        // Open the popup on its default item
        Integer defaultIndex = getFocusedSubActionList().getDefaultIndex();
        // A sub-action list without a default index opens on its first item. For example, a
        // default of 2 yields InitialValue(2) in slot 2, while null yields InitialValue(0).
        if (defaultIndex == null) {
          defaultIndex = 0;
        }
        controller.update(2, new LocatorProperty[]{new TemplateListLocatorProperty.InitialValue(defaultIndex.intValue())});
      } else {
        // Every input other than VALIDATE falls back to the inherited column navigation.
        return super.execute(actionInput, actionProvider);
      }
      return true;
    }

    @Override
    public Set<ActionInput> getActions() {
      // VALIDATE is offered only when the focused asset has a sub-action list, so there is a list
      // to open when it is chosen.
      return getFocusedSubActionList() != null ? ACTION_VALIDATE : super.getActions();
    }
  }

}
