/*
 * Top-level navigation controller for the full content screen, holding the UI model and two child
 * controllers built from it: one for the category list and one for the result grid. Focus starts
 * in the result grid at its default state. The child controllers' states call back into this class
 * to build actions for each other, so moving down from a category or up from a result goes through
 * newResultAction or newCategoryAction.
 */
package com.cisco.sfp.fullcontent.control;

import android.view.View;

import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control.Controller;
import com.cisco.sfp.common.misc.UxAsset;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.fullcontent.uimodel.api.UiModel;

/**
 * Controller that controls FullContent as a whole from a set of FullContentStates
 * It contains two controllers for categories and results lists.
 * - category: a ListController
 * - results: a ListOfListController
 *
 */
public class FullContentController<A extends UxAsset, I extends TemplateList<A>, M extends UiModel<A, I>>
    extends Controller<FullContentState> {

  private final M model;
  private final CategoryController<A, I, M> categoryController;
  private final ResultController<A, I, M> resultController;

  public FullContentController(final View view, final M model) {
    super(view);

    this.model = model;

    // The category and result lists are fetched from the model once here and handed to the child
    // controllers.
    categoryController = new CategoryController<>(this, model.getCategories());
    resultController = new ResultController<>(this, model.getResults());
  }

  @Override
  public void start() {
    setCurrentState(resultController.defaultState());
  }

  public M getModel() {
    return model;
  }

  public boolean hasResults() {
    // Read from the model on each call, not from the list passed to ResultController.
    return model.getResults().getCount() > 0;
  }

  public Action newCategoryAction(int position) {
    return categoryController.newAction(position);
  }

  public Action newResultAction(int row, int column) {
    return resultController.newAction(row, column);
  }
}
