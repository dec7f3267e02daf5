/*
 * A focusable vertical list of channel rows: init attaches an adapter that renders each service of
 * the Kv2 model through a ServicePresenter built from the grid config. Drawing is shifted down and
 * redrawn once scrolling stops, and the list contributes no navigation action sets.
 */
package com.cisco.sfp.grid.kv2;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.cisco.sfp.common.TemplateListAdapter;
import com.cisco.sfp.common.navigation.ActionSet;
import com.cisco.sfp.common.views.VariableFocusListView;
import com.cisco.sfp.grid.kv2.model.api.Kv2UxModel;
import com.cisco.sfp.grid.kv2.presenter.ServicePresenter;

import java.util.List;

public class Kv2VerticalListView extends VariableFocusListView
{
	public Kv2VerticalListView(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void init(final GridConfig config, final Kv2UxModel model)
	{
		setData(new TemplateListAdapter(new ServicePresenter(config), model), false);
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		// Shifts every child down by 6 pixels on the canvas before they are drawn.
		canvas.translate(0, 6);
		super.dispatchDraw(canvas);
	}

	@Override
	protected RecyclerView.OnScrollListener getScrollListener()
	{
		return new RecyclerView.OnScrollListener()
		{
			// Redraws the whole list once scrolling settles rather than on each scroll frame.
			@Override
			public void onScrollStateChanged(final RecyclerView recyclerView, final int newState)
			{
				// 0 is the idle scroll state
				if (newState == 0)
					invalidate();
			}
		};
	}

	/**
	 * All four action hooks are empty, so this view adds nothing to any action list passed in.
	 */
	@Override
	public void resetActions()
	{}

	@Override
	public void ascendingFill(List<ActionSet> list)
	{}

	@Override
	public void descendingFill(List<ActionSet> list)
	{}

	@Override
	public void fillActionSets(List<ActionSet> list)
	{}

}
