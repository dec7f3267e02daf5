package com.cisco.sfp.message.kv3.control;

import android.view.View;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.control.Orientation;
import com.cisco.sfp.common.control2.ControllerImpl;
import com.cisco.sfp.common.control2.LocatorProperty;
import com.cisco.sfp.common.control2.StateProperty;
import com.cisco.sfp.common.control2.TemplateListLocatorProperty;
import com.cisco.sfp.common.control2.TemplateListStateProperty;
import com.cisco.sfp.common.control2.TemplateListSubController;
import com.cisco.sfp.message.kv2.model.api.Kv2UxAsset;
import com.cisco.sfp.message.kv3.model.api.Kv3CharAsset;
import com.cisco.sfp.message.kv3.model.api.Kv3UxItem;
import com.cisco.sfp.message.kv3.model.api.Kv3UxModel;

import java.util.ArrayList;
import java.util.List;

public class Kv3MessageController extends ControllerImpl<Kv3MessageLocator, Kv3MessageState, Kv3MessageEvent, Kv3UxItem, Kv2UxAsset> {

	private final RowSubController rowSubController;
	private final TemplateListSubController<Kv2UxAsset, Kv3UxItem> columnSubController;
	private final Kv3UxModel model;
	private boolean localHorizontalCircular;

	public Kv3MessageController(View view, Kv3UxModel model) {
		this(view, model, true, true);
	}
	
	
	public Kv3MessageController(View view, Kv3UxModel model, boolean circular, boolean isReverse) {
		this.model = model;
		rowSubController =new RowSubController(this, 0, isReverse ? Orientation.VerticalReverse : Orientation.Vertical, circular, view);
		columnSubController =new ColumnSubController(this, 1, Orientation.Horizontal, false, view);
	}
	
	@Override
	protected Kv3MessageEvent createEvent(Kv3MessageState currentState, Kv3MessageState newState) {
		return new Kv3MessageEvent(currentState, newState);
	}

	@Override
	protected Kv3MessageLocator emptyLocator() {
		return Kv3MessageLocator.EMPTY;
	}

	@Override
	protected Kv3MessageState createState(Object[] props) {
		TemplateListLocatorProperty locatorProperty0 = (TemplateListLocatorProperty) props[0];
		TemplateListStateProperty stateProperty0 = rowSubController.computeStateProperty(model, locatorProperty0);
		
		Kv3UxItem item0 = (Kv3UxItem) stateProperty0.next();
		TemplateListLocatorProperty locatorProperty1 = (TemplateListLocatorProperty) props[1];
		TemplateListStateProperty stateProperty1 = columnSubController.computeStateProperty(item0, locatorProperty1);

		return new Kv3MessageState(stateProperty0, stateProperty1);
	}

	@Override
	protected List<ActionProvider> getActionProvidersImpl() {
		List<ActionProvider> actionProviders = super.getActionProvidersImpl();
		if(actionProviders != null){
			 ArrayList<ActionProvider> bonusActionProviders = new ArrayList<ActionProvider>(actionProviders.size() + 2);
			bonusActionProviders.add(model);
			bonusActionProviders.addAll(actionProviders);
			actionProviders = bonusActionProviders;
		}
		return actionProviders;
	}

	@Override
	public Kv3UxItem getFocusedItem() {
		return getFocusedItem(getCurrentState());
	}

	private Kv3UxItem getFocusedItem(Kv3MessageState state) {
		Kv3UxItem asset;
		try {
			TemplateListStateProperty rowState = state.getRow();
			asset = rowState == null ? null : (Kv3UxItem) rowState.next();
		} catch (Exception e) {
			asset = null;
		}
		return asset;
	}

	@Override
	public Kv2UxAsset getFocusedAsset() {
		return getFocusedAsset(getCurrentState());
	}

	private Kv2UxAsset getFocusedAsset(Kv3MessageState state) {
		Kv2UxAsset asset;
		try {
			TemplateListStateProperty columnState = state.getColumn();
			asset = columnState == null ? null : (Kv2UxAsset) columnState.next();
		} catch (Exception e) {
			asset = null;
		}
		return asset;
	}

	class RowSubController extends TemplateListSubController {
		RowSubController(ControllerImpl<?, ?, ?, ?, ?> controller, int level, Orientation orientation, boolean circular, View view) {
			super(controller, level, orientation, circular, view);
		}

		private boolean goToAccessibleRow(int row) {
			if (row == 0) {
				controller.update(level, new LocatorProperty[] { TemplateListLocatorProperty.ZERO });
				return true;
			} else {
				Kv3UxItem item = model.get(row);
				int count = item.getCount();
				for (int col = 0; col < count; ++col) {
					Kv2UxAsset asset = item.get(col);
					if (asset instanceof Kv3CharAsset) {
						if (((Kv3CharAsset) asset).isEnabled()) {
							controller.update(level, new LocatorProperty[] { new TemplateListLocatorProperty.SimpleValue(row),
									new TemplateListLocatorProperty.SimpleValue(col) });
							return true;
						}
					}
				}
				return false;
			}
		}

		@Override
		public void update(TemplateListLocatorProperty locatorProperty) {
			if (locatorProperty instanceof TemplateListLocatorProperty.SimpleValue) {
				StateProperty[] properties = getCurrentState().getProperties();
				// PREVIOUS LocatorProperty
				LocatorProperty oldProperty = properties[level].getLocatorProperty();
				LocatorProperty oldProperty2 = properties[level + 1].getLocatorProperty();

				Kv3MessageState newState = (Kv3MessageState) controller.buildState(level, false, locatorProperty, oldProperty2);
				
				Kv3CharAsset focusedAsset = (Kv3CharAsset) getFocusedAsset(newState);

				localHorizontalCircular = true;

				if (focusedAsset.isEnabled()) {
					controller.setCurrentState(newState);
				} else {
					int index = ((TemplateListLocatorProperty.SimpleValue) locatorProperty).index;
					if (goToAccessibleRow(index)) {
						// done
					} else {
						// navigation like a list of items
						if (oldProperty instanceof TemplateListLocatorProperty.SimpleValue) {
							int previousIndex = ((TemplateListLocatorProperty.SimpleValue) oldProperty).index;
							int d = (index - previousIndex);

							int rowCount = model.getCount();
							for (int i = index + d; i >= 0 && i < rowCount; i += d) {
								if (goToAccessibleRow(i)) {
									break;
								}
							}
						}
					}
				}
			} else {
				Kv3CharAsset focusedAsset = (Kv3CharAsset) getFocusedAsset();
				if (focusedAsset != null) {
					if (!focusedAsset.isEnabled()) {
						controller.setCurrentState(createState(Kv3MessageLocator.EMPTY));
					}
				}
			}
		}
	}

	class ColumnSubController extends TemplateListSubController {
		ColumnSubController(ControllerImpl<?, ?, ?, ?, ?> controller, int level, Orientation orientation, boolean circular, View view) {
			super(controller, level, orientation, circular, view);
		}

		@Override
		public boolean isCircular() {
			return localHorizontalCircular;
		}

		@Override
		public void update(TemplateListLocatorProperty locatorProperty) {
			if (getFocusedAsset() instanceof Kv3CharAsset) {
				if (locatorProperty == null) {
					StateProperty[] properties = getCurrentState().getProperties();
					// PREVIOUS LocatorProperty
					LocatorProperty oldProperty = properties[level - 1].getLocatorProperty();
					if (oldProperty instanceof TemplateListLocatorProperty.SimpleValue) {
					
						int index = ((TemplateListLocatorProperty.SimpleValue) oldProperty).index;
						int rowCount = model.getCount();

						boolean done = false;
						for (int i = index; i < rowCount; ++i) {
							if (rowSubController.goToAccessibleRow(i)) {
								done = true;
								break;
							}
						}
						if (!done) {
							for (int i = index - 1; i >= 0; --i) {
								if (rowSubController.goToAccessibleRow(i)) {
									break;
								}
							}
						}
					}
				} else if (locatorProperty instanceof TemplateListLocatorProperty.SimpleValue) {
					if (getFocusedAsset() instanceof Kv3CharAsset) {
						Kv3MessageState state = (Kv3MessageState) controller.buildState(level, false, locatorProperty);
						Kv2UxAsset asset = getFocusedAsset(state);
						if(asset instanceof Kv3CharAsset) {
							if (((Kv3CharAsset) asset).isEnabled()) {
								controller.setCurrentState(state);
							} else {
								int index = ((TemplateListLocatorProperty.SimpleValue) locatorProperty).index;
								Kv3MessageState currentState = getCurrentState();
								LocatorProperty oldProperty = currentState.getProperties()[level].getLocatorProperty();
								Kv3UxItem focusedItem = getFocusedItem();
								if (focusedItem != null) {
									if (oldProperty instanceof TemplateListLocatorProperty.SimpleValue) {
										int previousIndex = ((TemplateListLocatorProperty.SimpleValue) oldProperty).index;
										int d = (index - previousIndex);

										boolean done = false;
										int columnCount = focusedItem.getCount();
										for (int i = index; i >= 0 && i < columnCount; i += d) {
											asset = focusedItem.get(i);
											if (asset instanceof Kv3CharAsset) {
												if (((Kv3CharAsset) asset).isEnabled()) {
													done = true;
													controller.update(level, new LocatorProperty[] { new TemplateListLocatorProperty.SimpleValue(i) });
													break;
												}
											}
										}
		
										if (!done) {
											int i = d > 0 ? 0 : (columnCount - 1);
											while (i >= 0 && i < columnCount) {
												asset = focusedItem.get(i);
												if (asset instanceof Kv3CharAsset) {
													if (((Kv3CharAsset) asset).isEnabled()) {
														controller.update(level, new LocatorProperty[] { new TemplateListLocatorProperty.SimpleValue(i) });
														break;
													}
												}
												i += d;
											}
										}
									}
								}
							}
						}
					} else {
						super.update(locatorProperty);
					}
				} else {
					super.update(locatorProperty); 
				}
			} else {
				super.update(locatorProperty);
			}
		}
	}
}
