/*
 * Navigation controller for the result grid: a vertical list of horizontal rows, with ResultState
 * objects holding a row and a column. While a ResultState is current it registers the controller's
 * resetPossibleActionsObserver on the inherited model field. Its action providers include the UI
 * model itself and an Up action. The Up action leads to the first category, mirroring the Down
 * action in CategoryController.
 */
package com.cisco.sfp.fullcontent.control;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control.ActionProviderMap;
import com.cisco.sfp.common.control.ListOfListController;
import com.cisco.sfp.common.control.Orientation;
import com.cisco.sfp.common.control.SimpleActionProvider;
import com.cisco.sfp.common.control.SimpleActionProviderAggregator;
import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.fullcontent.uimodel.api.UiModel;

/**
 * Handles the main result list. It needs also to take care of the possible actions for delegation.
 *
 */
public class ResultController<A extends UxAsset, I extends TemplateList<A>, M extends UiModel<A, I>>
    extends ListOfListController<FullContentController<A, I, M>, TemplateList<? extends TemplateList<A>>, ResultController.ResultState> {

  public ResultController(FullContentController<A, I, M> controller, TemplateList<? extends TemplateList<A>> list) {
    // Rows run vertically and the items within a row run horizontally.
    super(controller, list, Orientation.Vertical, Orientation.Horizontal);
  }

  @Override
  protected ResultState newState(int row, int column) {
    return new ResultState(row, column);
  }

  public class ResultState extends ListOfListController.ListOfListState implements FullContentState {

    private final SimpleActionProviderAggregator actionProvider = new SimpleActionProviderAggregator();

    public ResultState(int row, int column) {
      super(row, column);
      actionProvider.add(new ResultStateActionProvider());
    }

    // -- AbstractState

    @Override
    public void enable() {
      // Registered only while this state is current; dispose removes it, so enable and dispose
      // must come in pairs or the observer stays attached.
      model.registerObserver(controller.resetPossibleActionsObserver);
    }
    
    @Override
    public void dispose() {
      model.unregisterObserver(controller.resetPossibleActionsObserver);
    }
    
    @Override
    public ActionProviderMap getActionProviderMap() {
      final ActionProviderMap map = super.getActionProviderMap();
      // The UI model itself acts as an action provider, so its actions are offered next to this
      // state's own while a result is focused.
      map.put(controller.getModel());
      map.put(actionProvider);
      return map;
    }

    /**
     * Has no isEnabled override, so whatever SimpleActionProvider.Up decides about enabling
     * applies here.
     */
    class ResultStateActionProvider extends SimpleActionProvider.Up {
      public Action getAction() {
        // Up always leads to category 0, whatever row or column is focused.
        return controller.newCategoryAction(0);
      }
    }
  }
}
