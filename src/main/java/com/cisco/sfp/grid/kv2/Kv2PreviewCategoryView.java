/*
 * Category header for one preview slot (0, 1 or 2, fixed by the NowView, NextView and TonightView
 * subclasses). It shows the slot's entry from the categories' preview list, moves with that slot's
 * preview translation, and refreshes through a data observer. As the main animator passes the slot
 * it cross-fades the focus and unfocus renderers and slides their category text. init must run
 * before bind, since init sets the config and presenter.
 */
package com.cisco.sfp.grid.kv2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.views.SingletonView;
import com.cisco.sfp.grid.kv2.mapper.Kv2GridCategoryLeftAnchorPresenter;
import com.cisco.sfp.grid.kv2.mapper.Kv2GridCategoryLeftAnchorViewHolder;
import com.cisco.sfp.grid.kv2.model.api.Kv2CategoryItem;
import com.cisco.sfp.grid.kv2.model.api.Kv2PreviewCategoryAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2PreviewCategoryAssetList;
import com.cisco.sfp.grid.kv2.model.api.Kv2UxModel;

public abstract class Kv2PreviewCategoryView extends SingletonView<Kv2PreviewCategoryAsset> implements HeaderChild {

	@Override
	public void init(GridConfig config) {
		this.config = config;
		// assetIndex comes from the constructor and picks both the translation value and the
		// preview entry.
		config.xPreviewTranslation[assetIndex].addUpdateListener(new FloatValueUpdateListener() {
			@Override
			public void onAnimationUpdate(FloatValue owner, float value) {
				Kv2PreviewCategoryView.this.setTranslationX(value);
			}
		});
		setPresenter(new CustomPresenter());
	}

	private Kv2CategoryItem currentValue;

	@Override
	public void bind(Kv2UxModel data) {
		// Registers the observer and runs it once, so the slot is filled at once without waiting
		// for a change; null categories or no preview list leave the view unchanged.
		currentValue = data.getCategories();
		if (currentValue != null) {
			Kv2PreviewCategoryAssetList dataPreview = currentValue.getPreview();
			if (dataPreview != null) {
				dataPreview.registerObserver(observer);
				observer.onChanged();
			}
		}
	}

	private GridConfig config;

	/**
	 * Each subclass fixes the slot index; the public two-argument constructor uses slot 0.
	 */
	static public class NowView extends Kv2PreviewCategoryView {
		public NowView(Context context, AttributeSet atts) {
			super(context, atts, 0);
		}
	}

	static public class NextView extends Kv2PreviewCategoryView {
		public NextView(Context context, AttributeSet atts) {
			super(context, atts, 1);
		}
	}

	static public class TonightView extends Kv2PreviewCategoryView {
		public TonightView(Context context, AttributeSet atts) {
			super(context, atts, 2);
		}
	}

	private final int assetIndex;
	private Kv2PreviewCategoryView(Context context, AttributeSet atts, int assetIndex) {
		super(context, atts);
		this.assetIndex = assetIndex;
	}

	public Kv2PreviewCategoryView(Context context, AttributeSet atts) {
		this(context, atts, 0);
	}

	/**
	 * Fills the slot with its entry, or null when the list is too short; for example, with two
	 * entries TonightView, slot 2, gets null.
	 */
	final ObjectAdapter.DataObserver observer = new ObjectAdapter.DataObserver() {
		@Override
		public void onChanged() {
		if (currentValue != null) {
			Kv2PreviewCategoryAssetList categoryList = currentValue.getPreview();
			if (categoryList != null) {
				// A null preview list leaves the current data unchanged.
				setData(categoryList.getCount() > assetIndex ? categoryList.get(assetIndex) : null);
			}
		}
	}
	};

	class CustomPresenter extends Kv2GridCategoryLeftAnchorPresenter {
		/**
		 * The constructor reads config, so the presenter can only be built after init has stored
		 * it.
		 */
		CustomPresenter() {
			super(config.branding, AdvancedPresenter.Mode.Direct);
		}

		/**
		 * Holds the registered listener so detach can remove it.
		 */
		private FloatValueUpdateListener mainListener;

		@Override
		protected void onViewAttachedToWindowImpl(final Kv2GridCategoryLeftAnchorViewHolder holder) {
			super.onViewAttachedToWindowImpl(holder);
			config.xMainAnimator.addUpdateListener(mainListener = new FloatValueUpdateListener() {
				@Override
				public void onAnimationUpdate(FloatValue owner, float value) {
					// The distance of the main animator from 1 plus the slot index; the Next slot,
					// for example, is at distance 0 when the main animator is at 2.
					float alpha = Utils.clamp(Math.abs(value - 1 - assetIndex));
					holder.kv2GuideCategoryLeftAnchorUnfocusRenderer.view.setAlpha(alpha);
					holder.kv2GuideCategoryLeftAnchorFocusRenderer.view.setAlpha(1 - alpha);
					TextView tf = (TextView) holder.kv2GuideCategoryLeftAnchorFocusRenderer.view.findViewById(R.id.category);
					TextView tu = (TextView) holder.kv2GuideCategoryLeftAnchorUnfocusRenderer.view.findViewById(R.id.category);
					// The signed offset is passed through, and only positive values, with the
					// animator past the slot, move the text.
					translateText(tf, value - 1 - assetIndex);
					translateText(tu, value - 1 - assetIndex);

				}
			});
		}

		@Override
		protected void onViewDetachedFromWindowImpl(final Kv2GridCategoryLeftAnchorViewHolder holder) {
			// The listener is removed before the superclass detaches the holder.
			config.xMainAnimator.removeUpdateListener(mainListener);
			super.onViewDetachedFromWindowImpl(holder);
		}

		// shifts the text by the free space beside it, scaled by the animation progress
		private void translateText(TextView view, float minus) {

					// For example, a 300 px view with 200 px of text gives 300 - 260 = 40, and at
					// 0.5 progress the text shifts 20 px; text wider than the width divided by 1.3
					// shifts the other way.
					if (minus > 0) {
						Rect bounds = new Rect();
						Paint textPaint = view.getPaint();
						String text = view.getText().toString();
						textPaint.getTextBounds(text, 0, text.length(), bounds);
						float diff = view.getWidth() - bounds.width() * 1.3f;

						view.setTranslationX(diff * minus);

					} else {
						view.setTranslationX(0);
					}

		}
	}
}
