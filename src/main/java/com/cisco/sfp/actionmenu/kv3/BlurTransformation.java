/*
 * Picasso transformation that blurs a bitmap with RenderScript's intrinsic blur, optionally
 * scaling it first, and recycles the bitmaps it no longer returns.
 */
package com.cisco.sfp.actionmenu.kv3;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.cisco.sfp.common.Utils;
import com.squareup.picasso.Transformation;

public class BlurTransformation implements Transformation {
	private final Context context;
	private float bitmapScale;
	private float blurRadius;

	public BlurTransformation(Context context, float bitmapScale, float blurRadius) {
		this.context = context;
		this.bitmapScale = bitmapScale;
		// ScriptIntrinsicBlur accepts radii only up to 25, so larger values are clamped.
		this.blurRadius = Utils.clamp(blurRadius, 0.0F, 25.0F);
	}

	@Override
	public Bitmap transform(Bitmap source) {
		// A zero radius or a bitmap with no known config is returned untouched.
		if (blurRadius <= 0 || source.getConfig() == null) {
			return source;
		}
		// Example: a scale of 0.5 on an 800 by 600 source gives a 400 by 300 input, which is
		// blurred at that smaller size.
		Bitmap input = bitmapScale == 1.0F ? source :
				Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * bitmapScale), Math.round(source.getHeight() * bitmapScale), false);
		Bitmap dest = Bitmap.createBitmap(input);

		RenderScript rs = RenderScript.create(context);
		ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
		Allocation alloc = Allocation.createFromBitmap(rs, input);
		Allocation dstAlloc = Allocation.createFromBitmap(rs, dest);
		blurScript.setRadius(blurRadius);
		blurScript.setInput(alloc);
		blurScript.forEach(dstAlloc);
		dstAlloc.copyTo(dest);
		alloc.destroy();
		dstAlloc.destroy();
		blurScript.destroy();
		rs.destroy();
		// Picasso expects the source to be recycled whenever a different bitmap is returned.
		if (dest != source) {
			source.recycle();
		}
		if (input != source) {
			input.recycle();
		}
		return dest;
	}

	@Override
	public String key() {
		// Picasso caches results by this key, so both settings are part of it.
		return "blur(bitmapScale=" + bitmapScale + ", blurRadius=" + blurRadius + ")";
	}
}
