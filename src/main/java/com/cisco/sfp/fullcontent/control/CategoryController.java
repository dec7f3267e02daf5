/*
 * Navigation controller for the horizontal category list, with one CategoryState per position.
 * Each state adds a Down action to the providers inherited from ListController. While the parent
 * FullContentController reports results, pressing down produces a result action at row 0, column
 * 0; with no results the Down provider reports itself disabled.
 */
package com.cisco.sfp.fullcontent.control;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control.ActionProviderMap;
import com.cisco.sfp.common.control.ListController;
import com.cisco.sfp.common.control.Orientation;
import com.cisco.sfp.common.control.SimpleActionProvider;
import com.cisco.sfp.common.control.SimpleActionProviderAggregator;
import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.fullcontent.uimodel.api.UiModel;

/**
 * A classic ListController with down handling.
 *
 */
public class CategoryController<A extends UxAsset, I extends TemplateList<A>, M extends UiModel<A, I>>
    extends ListController<FullContentController<A, I, M>, TemplateList<I>, CategoryController.CategoryState> {

  public CategoryController(FullContentController<A, I, M> controller, TemplateList<I> list) {
    super(controller, list, Orientation.Horizontal, false);
  }

  @Override
  public CategoryState newState(int position) {
    return new CategoryState(position);
  }

  /**
   * An inner, non-static class, so each state reaches the enclosing controller's parent
   * controller.
   */
  public class CategoryState extends ListController.ListState implements FullContentState {

    private final SimpleActionProviderAggregator actionProvider = new SimpleActionProviderAggregator();

    CategoryState(int position) {
      super(position);
      actionProvider.add(new CategoryStateActionProvider());
    }

    @Override
    public ActionProviderMap getActionProviderMap() {
      final ActionProviderMap map = super.getActionProviderMap();
      // The Down provider is added on top of the map built by ListState, so the inherited
      // providers are kept.
      map.put(actionProvider);
      return map;
    }

    class CategoryStateActionProvider extends SimpleActionProvider.Down {

      @Override
      public boolean isEnabled() {
        // Checked on each call, so down becomes available as soon as the model's result list has
        // items.
        return controller.hasResults();
      }

      @Override
      public Action getAction() {
        // Down always lands on the first item of the first result row, whichever category is
        // focused.
        return controller.newResultAction(0, 0);
      }
    }
  }
}
