/*
 * Tracks focus over a list of rows in which each row item is either a plain ActionProvider or a
 * TemplateList of assets. The position is held as a FilterState object, and a move means building
 * a new state and passing it to setCurrentState. There are four kinds of state: EmptyState has no
 * row, EmptyRowState has a row without assets, RowState has a row whose asset list has no default
 * index, and AssetState has a row and an asset. start() installs a model observer that shifts or
 * rebuilds the state on inserts and removals, then sets the initial state. Each RowState observes
 * its own asset list only between enable() and dispose().
 */
package com.cisco.sfp.filter.control;

import android.support.v17.leanback.widget.ObjectAdapter;
import android.view.View;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TemplateList;
import com.cisco.sfp.common.control.AbstractState;
import com.cisco.sfp.common.control.ActionProviderMap;
import com.cisco.sfp.common.control.Controller;
import com.cisco.sfp.common.control.SimpleActionProvider;
import com.cisco.sfp.common.control.SimpleActionProviderAggregator;
import com.cisco.sfp.common.control.SimpleState;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;

public class FilterController extends Controller<FilterController.FilterState>
{
	/**
	 * The list of rows; every item must be an ActionProvider, and items that are TemplateLists
	 * also carry assets.
	 */
	private final TemplateList<?> model;
	/**
	 * When true, the UP and DOWN inputs swap, so DOWN moves to the previous row and UP to the
	 * next.
	 */
	private final boolean reverse;
	

	public FilterController(View view, TemplateList<?> model, boolean reverse)
	{
		super(view);
		
		this.model = model;
		this.reverse = reverse;
	}

	
	public TemplateList<?> getModel()
	{
		return model;
	}
	

	/**
	 * Registers the model observer before setting the first state, so changes that come after the
	 * initial state are tracked; each call registers another observer.
	 */
	public void start()
	{
		model.registerObserver(new ObjectAdapter.DataObserver()
		{
			public void onChanged() 
			{
				// The whole model changed, so the state is rebuilt from the model's default row.
				setCurrentState(newState());
			}

			public void onItemRangeInserted(int positionStart, int itemCount) 
			{
				FilterState oldState = getCurrentState();
				
				// All row-bearing states extend EmptyRowState, so this one test covers RowState
				// and AssetState too. It must come before the EmptyState test, which would
				// otherwise match them as well.
				if (oldState instanceof EmptyRowState)
				{
					int row = oldState.getRow();
					
					if (positionStart <= row)
					{
						// An insert at or before the current row shifts it down; for example, row
						// 3 with 2 items inserted at position 1 becomes row 5, and the old index
						// is kept.
						setCurrentState(createState(row + itemCount, oldState.getIndex()));
					}
					else
					{
						// The row is unchanged, but the row count grew, so the enabled state of
						// the moves is refreshed.
						resetPossibleActions();
					}
				}
				else if (oldState instanceof EmptyState)
				{ //No row was available before, so build the state from the new data.
					setCurrentState(newState());
				}
			}

			public void onItemRangeChanged(int positionStart, int itemCount)
			{}

			public void onItemRangeRemoved(int positionStart, int itemCount)
			{
				FilterState oldState = getCurrentState();
				
				if (oldState instanceof EmptyRowState)
				{
					int row = oldState.getRow();
					
					// This is the case where the removed range lies wholly before the current row;
					// for example, row 5 with 2 items removed at position 1 (1 + 2 <= 5) becomes
					// row 3.
					if (positionStart + itemCount <= row)
					{
						setCurrentState(createState(row - itemCount, oldState.getIndex()));
					}
					else if (positionStart <= row)
					{ //The current row was removed.
						// The row at positionStart, clamped to the new last row, takes focus with
						// its default index; for example, removing rows 4 to 6 of 7 leaves 4 rows
						// and picks row 3, and an emptied model gives EmptyState.
						setCurrentState(newState(model.getCount() == 0 ? null : Math.min(positionStart, model.getCount() - 1)));
					}
					else
					{
						resetPossibleActions();
					}
				}
			}
		});
		
		setCurrentState(newState());
	}

	


	/**
	 * Wraps a state that is already built; executing the action installs it and always reports the
	 * input as handled.
	 */
	Action newAction(final FilterState state)
	{
		return new Action()
		{
			@Override
			public boolean execute(ActionInput input, ActionProvider from)
			{
				setCurrentState(state);
				
				return true;
			}
		};
	}

	

	FilterState newState()
	{
		return newState(defaultIndex(model));
	}	
	
	
	/**
	 * A null row gives EmptyState. A row holding a TemplateList gets that list's default index,
	 * which gives a RowState if it is null and an AssetState otherwise. Any other row item gives
	 * an EmptyRowState.
	 */
	FilterState newState(Integer row)
	{
		FilterState newState;
		
		if (row == null)
		{ //No row available.
			newState = new EmptyState();
		}
		else 
		{
			Object item = model.get(row);
			newState = item instanceof TemplateList
					? newState(row, defaultIndex((TemplateList<?>)item))
					: new EmptyRowState(row);
		}
		
		return newState;
	}

	
	
	FilterState newState(Integer row, Integer index)
	{
		return index == null
				? new RowState(row)
				: new AssetState(row, index);
	}

	
	/**
	 * Unlike newState, this keeps the given index instead of choosing a default, which lets
	 * observers shift a position. A non-null index assumes that the row item is a TemplateList,
	 * because AssetState casts it to one.
	 */
	FilterState createState(Integer row, Integer index)
	{
		FilterState newState;
		
		if(row == null)
		{ //No row available.
			newState = new EmptyState();
		}
		else if (index == null)
		{
			Object item = model.get(row);
			newState = item instanceof TemplateList
					? new RowState(row)
					: new EmptyRowState(row);
		}
		else
		{
			newState = new AssetState(row, index);
		}
		
		return newState;
	}
	

	
	/**
	 * Both values are null where the state has no row or no asset.
	 */
	public interface FilterState extends AbstractState
	{
		Integer getRow();
		
		Integer getIndex();
	}
	
	
	class EmptyState extends SimpleState implements FilterState
	{
		public String toString()
		{
			return "FilterState(undefined)";
		}		


		@Override
		public ActionProviderMap getActionProviderMap()
		{
			// With no row, only the model itself provides actions.
			ActionProviderMap apm = new ActionProviderMap();
			
			apm.append(model);
			
			return apm;
		}


		@Override
		public Integer getRow()
		{
			return null;
		}
		
		
		@Override
		public Integer getIndex()
		{
			return null;
		}
	}
	
	
	public class EmptyRowState extends EmptyState
	{
		protected final int row;
		protected final ActionProvider item;
		protected final SimpleActionProviderAggregator verticalActionProvider = new SimpleActionProviderAggregator();

		EmptyRowState(int row)
		{
			this.row = row;
			// The cast throws ClassCastException if the row item is not an ActionProvider.
			item = (ActionProvider)model.get(row);

			//Register the directions according to the reverse property.
			verticalActionProvider.add(new IncrementRow());
			verticalActionProvider.add(new DecrementRow());
		}
		

		public String toString()
		{
			return "FilterState(" + row + ", undefined)";
		}
		

		@Override
		public Integer getRow()
		{
			return row;
		}


		@Override
		public ActionProviderMap getActionProviderMap()
		{
			ActionProviderMap apm = new ActionProviderMap();
			
			apm.append(item);
			apm.append(verticalActionProvider);
			apm.append(model);
			
			return apm;
		}



		
		/**
		 * Moves focus to the previous row; newState gives the target row its default index, so the
		 * current index is not carried over.
		 */
		class DecrementRow extends SimpleActionProvider
		{
			DecrementRow()
			{
				super(reverse ? ActionInput.DOWN : ActionInput.UP);
			}


			@Override
			public boolean isEnabled()
			{
				return row > 0;
			}
			

			@Override
			public Action getAction()
			{
				return newAction(newState(row - 1));
			}
		}
		
		
		class IncrementRow extends SimpleActionProvider
		{
			IncrementRow()
			{
				super(reverse ? ActionInput.UP : ActionInput.DOWN);
			}
			
			
			@Override
			public boolean isEnabled()
			{
				// The last row is count - 1; for example, at row 4 of 5 rows, moving to the next
				// row is disabled.
				return row < model.getCount() - 1;
			}
			

			@Override
			public Action getAction()
			{
				return newAction(newState(row + 1));
			}
		}
	}
	
	
	public class RowState extends EmptyRowState
	{
		protected final TemplateList<?> assets;
		protected final DataObserver observer;

		RowState(int row)
		{
			super(row);

			// createObserver is called here, during construction, so an override runs before
			// subclass fields such as index are assigned and must not read them when building the
			// observer.
			observer = createObserver();
			assets = (TemplateList<?>)item;
		}
		

		protected DataObserver createObserver()
		{
			return new DataObserver();
		}
		
		
		@Override
		public void enable()
		{
			// The asset-list observer is attached only while this state is enabled and is removed
			// in dispose(), so a state that has been replaced stops reacting.
			assets.registerObserver(observer);
		}
		
		
		@Override
		public void dispose()
		{
			assets.unregisterObserver(observer);
		}


		class DataObserver extends ObjectAdapter.DataObserver
		{
			@Override
			public void onChanged()
			{ //Rebuild the state of this row from the new data.
				setCurrentState(newState(getRow()));
			}
		}
	}


	public class AssetState extends RowState
	{
		protected final int index;
		protected final ActionProvider asset;
		protected final SimpleActionProviderAggregator horizontalActionProvider = new SimpleActionProviderAggregator();

		public AssetState(int row, int index)
		{
			super(row);
			
			this.index = index;
			asset = (ActionProvider)assets.get(index);
			
			horizontalActionProvider.add(new Left());
			horizontalActionProvider.add(new Right());
		}

		
		/**
		 * Replaces the row-level observer with one that also shifts the asset index on inserts and
		 * removals.
		 */
		@Override
		protected DataObserver createObserver()
		{
			return new DataObserver();
		}
		

		public String toString()
		{
			return "FilterState(" + getRow() + ", " + index + ")";
		}
		
		
		@Override
		public Integer getIndex()
		{
			return index;
		}

		
		@Override
		public ActionProviderMap getActionProviderMap()
		{
			ActionProviderMap apm = new ActionProviderMap();
			
			apm.append(asset);
			apm.append(horizontalActionProvider);
			apm.append(item);
			apm.append(verticalActionProvider); 
			apm.append(model);
			
			return apm;
		}

		
		/**
		 * Inherits onChanged, which rebuilds the row with its default index, and handles range
		 * inserts and removals by moving the index.
		 */
		class DataObserver extends RowState.DataObserver
		{
			@Override
			public void onItemRangeChanged(int positionStart, int itemCount)
			{}

			public void onItemRangeInserted(int positionStart, int itemCount) 
			{
				FilterState oldState = getCurrentState();
				
				if (oldState instanceof AssetState)
				{
					int index = oldState.getIndex();
					
					if (positionStart <= index)
					{
						// For example, index 2 with 3 assets inserted at position 0 becomes index
						// 5 in the same row.
						setCurrentState(createState(oldState.getRow(), index + itemCount));
					}
					else
					{
						resetPossibleActions();
					}
				}
				else
				{ //The current state is invalid, so throw an exception.
					throw new IllegalStateException(oldState + "");
				}
			}

			public void onItemRangeRemoved(int positionStart, int itemCount)
			{
				FilterState oldState = getCurrentState();
				
				if (oldState instanceof AssetState)
				{
					int index = oldState.getIndex();
					
					if (positionStart + itemCount <= index)
					{
						// For example, index 4 with 2 assets removed at position 0 becomes index
						// 2.
						setCurrentState(createState(oldState.getRow(), index - itemCount));
					}
					else if (positionStart <= index)
					{ //The current asset was removed.
						// If the row's asset list is now empty, the null index makes createState
						// return a RowState for the same row.
						setCurrentState(createState(oldState.getRow(), assets.getCount() == 0 ? null : Math.min(positionStart, assets.getCount() - 1)));
					}
					else
					{
						resetPossibleActions();
					}
				}
				else
				{ //The current state is invalid, so throw an exception.
					throw new IllegalStateException(oldState + "");
				}
			}
		}
		
		/**
		 * Moves to the previous asset in the same row and is disabled at index 0; the AssetState
		 * is built directly, with no default lookup.
		 */
		class Left extends SimpleActionProvider.Left
		{
			@Override
			public boolean isEnabled()
			{
				return index > 0;
			}
			

			@Override
			public Action getAction()
			{
				return newAction(new AssetState(getRow(), index - 1));
			}
		}
		
		class Right extends SimpleActionProvider.Right
		{
			@Override
			public boolean isEnabled()
			{
				// The last asset is count - 1, so at index 2 of 3 assets this move is disabled.
				return index < assets.getCount() - 1;
			}
			

			@Override
			public Action getAction()
			{
				return newAction(new AssetState(getRow(), index + 1));
			}
		}
	}
}
