/*
 * A plain view that fills its whole canvas with one translucent gray colour whenever it draws.
 */
package com.cisco.sfp.grid.kv2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

class Rectangle extends View
{
	private static int BACKGROUND = Color.argb(0x41, 0x7f, 0x7f, 0x7f);

	Rectangle(final Context context)
	{
		super(context);
		setVisibility(VISIBLE);
		setWillNotDraw(false);
	}

	@Override
	public void onDraw(final Canvas canvas)
	{
		canvas.drawColor(BACKGROUND);
	}
}
