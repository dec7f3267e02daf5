/*
 * Takes a snapshot of a move between two filter states as plain row, index and has-assets values.
 * The old state may be null, which gives a null row and index and false, but the new state is read
 * directly.
 */
package com.cisco.sfp.filter.control;

public class FilterEvent
{
	public final boolean oldHasAssets;
	public final Integer oldRow;
	public final Integer oldIndex;
	public final boolean newHasAssets;
	public final Integer newRow;
	public final Integer newIndex;

	public static FilterEvent build(FilterController.FilterState oldState, FilterController.FilterState newState)
	{
		return new FilterEvent(oldState, newState);
	}

	protected FilterEvent(FilterController.FilterState oldState, FilterController.FilterState newState)
	{
		if (oldState == null)
		{
			oldRow = null;
			oldIndex = null;
			oldHasAssets = false;
		}
		else
		{
			oldRow = oldState.getRow();
			oldIndex = oldState.getIndex();
			oldHasAssets = oldState instanceof FilterController.RowState;
		}

		newRow = newState.getRow();
		newIndex = newState.getIndex();
		// The check is true for RowState and for its subclass AssetState, and false for EmptyState
		// and EmptyRowState.
		newHasAssets = newState instanceof FilterController.RowState;
	}
}
