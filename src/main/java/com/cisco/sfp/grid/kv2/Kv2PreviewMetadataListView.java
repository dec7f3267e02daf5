/*
 * Metadata card for one preview slot (0, 1 or 2, fixed by the subclasses) of a service row,
 * showing that slot's entry from the service's preview list and refreshing through a data
 * observer. It moves with the slot's preview translation and redraws each time so dispatchDraw can
 * apply the clip again. The holder turns the main and y animators into a focus strength for the
 * card, comparing against the focused service index from the animator picked in attached. While
 * the main animator lies between this slot and the next, part of the drawing is clipped away.
 */
package com.cisco.sfp.grid.kv2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.support.v17.leanback.widget.ObjectAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.sfp.common.AdvancedPresenter;
import com.cisco.sfp.common.Utils;
import com.cisco.sfp.common.animator.FloatValue;
import com.cisco.sfp.common.animator.FloatValueUpdateListener;
import com.cisco.sfp.common.kv2.views.Kv2Elastic;
import com.cisco.sfp.common.views.SingletonView;
import com.cisco.sfp.grid.kv2.mapper.Kv2MetadataPresenter;
import com.cisco.sfp.grid.kv2.mapper.Kv2MetadataViewHolder;
import com.cisco.sfp.grid.kv2.model.api.Kv2PreviewAsset;
import com.cisco.sfp.grid.kv2.model.api.Kv2PreviewAssetList;
import com.cisco.sfp.grid.kv2.model.api.Kv2ServiceItem;

public class Kv2PreviewMetadataListView extends SingletonView<Kv2PreviewAsset> implements VerticalListChild {
	/**
	 * Passed to the clipping rectangle so it mirrors in right-to-left layouts.
	 */
	private boolean rtl;

	@Override
	public void onRtlPropertiesChanged(int layoutDirection) {
		this.rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
	}

	@Override
	public void init(GridConfig config) {
		this.config = config;
		this.config.xPreviewTranslation[assetIndex].addUpdateListener(new FloatValueUpdateListener() {
			@Override
			public void onAnimationUpdate(FloatValue owner, float value) {
				Kv2PreviewMetadataListView.this.setTranslationX(value);
				// Redraws so dispatchDraw works the clip out again on each update.
				Kv2PreviewMetadataListView.this.invalidate();
			}
		});
		setPresenter(new Kv2MetadataPresenter(config.branding, AdvancedPresenter.Mode.Direct) {
			@Override
			protected Kv2MetadataViewHolder buildViewHolder(View v, ViewGroup ObjectAdapter) {
				// The holder class is static, so it is given the container to reach its config,
				// slot and service animator.
				return new CustomViewHolder(v, Kv2PreviewMetadataListView.this);
			}
		});
	}

	@Override
	public void bind(Kv2ServiceItem data) {
		// A null item stores null and registers nothing; unbind removes the observer registered
		// here.
		currentValue = data;
		if (currentValue != null) {
			Kv2PreviewAssetList dataPreview = currentValue.getPreview();
			if (dataPreview != null) {
				dataPreview.registerObserver(observer);
				observer.onChanged();
			}
		}
	}

	static class CustomViewHolder extends Kv2MetadataViewHolder implements FloatValueUpdateListener {
		final Kv2PreviewMetadataListView container;
		public CustomViewHolder(View v, Kv2PreviewMetadataListView container) {
			super(v);
			this.container = container;
		}

		@Override
		public void onAnimationUpdate(FloatValue owner, float value) {
			// fhor is highest when the main animator is at 1 plus the slot index, fv when y is at
			// the focused service, and their product is the focus strength; for example, 0.8 × 0.7
			// = 0.56 marks the card selected.
			float fhor = 1 - Utils.clamp(Math.abs(container.config.xMainAnimator.getValue() - 1 - container.assetIndex));
			// Before attached runs, the focused service index is taken as 0.
			int focusedServiceIndex = container.serviceAnimator == null ? 0 : container.serviceAnimator.getIndex();
			float fv = (1 - Utils.clamp(Math.abs(container.config.yAnimator.getValue() - focusedServiceIndex)));
			float f = fhor * fv;
			view.setSelected(f > 0.5);
			((Kv2Elastic) view).setFocusStrength(f);
		}

		@Override
		public void attach() {
			super.attach();
			// Both listeners are removed in detach.
			container.config.xMainAnimator.addUpdateListener(this);
			container.config.yAnimator.addUpdateListener(this);
		}

		@Override
		public void detach() {
			super.detach();
			container.config.xMainAnimator.removeUpdateListener(this);
			container.config.yAnimator.removeUpdateListener(this);
		}
	}

	private GridConfig config;

	static public class NowView extends Kv2PreviewMetadataListView {
		public NowView(Context context, AttributeSet atts) {
			super(context, atts, 0);
		}
	}

	static public class NextView extends Kv2PreviewMetadataListView {
		public NextView(Context context, AttributeSet atts) {
			super(context, atts, 1);
		}
	}

	static public class TonightView extends Kv2PreviewMetadataListView {
		public TonightView(Context context, AttributeSet atts) {
			super(context, atts, 2);
		}
	}

	final ObjectAdapter.DataObserver observer = new ObjectAdapter.DataObserver() {
		@Override
		public void onChanged() {
			if (currentValue != null) {
				Kv2PreviewAssetList previewList = currentValue.getPreview();
				if (previewList != null) {
					// The slot gets null when the list has no entry at its index.
					setData(previewList.getCount() > assetIndex ? previewList.get(assetIndex) : null);
				}
			}
		}
	};

	private Kv2ServiceItem currentValue;
	private final int assetIndex;

	private GridConfig.ServiceAnimator serviceAnimator;

	@Override
	public void attached(int serviceIndex) {
		// The focused service index read by holders comes from this per-service animator.
		serviceAnimator = config.serviceAnimatorCache.get(serviceIndex);
	}

	@Override
	public void detached() {

	}

	@Override
	public void unbind() {
		// The current item is copied into a local so the observer is removed from the list it was
		// registered on before the field is cleared.
		Kv2ServiceItem currentValue = this.currentValue;
		if (currentValue != null && currentValue.getPreview() != null) {
			currentValue.getPreview().unregisterObserver(observer);
		}
		this.currentValue = null;
		// Clears the shown entry so an unbound view shows no stale data.
		setData(null);
	}

	private Kv2PreviewMetadataListView(Context context, AttributeSet atts, int assetIndex) {
		super(context, atts);
		this.assetIndex = assetIndex;
	}

	public Kv2PreviewMetadataListView(Context context, AttributeSet atts) {
		this(context, atts, 0);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		// The save count from doClip is restored after the children draw, so the clip does not
		// reach later drawing on this canvas.
		Integer dc = doClip(canvas);
		super.dispatchDraw(canvas);
		if (dc != null) {
			canvas.restoreToCount(dc);
		}
	}

	// clips away the part covered while the main animator moves past this preview
	Integer doClip(Canvas canvas) {
		// a lies between 0 and 1 only while the main animator is between 1 plus the slot index and
		// 2 plus it, for example 0.25 for slot 1 at 2.25; DIFFERENCE removes that rectangle, 1443
		// px wide and as tall as the view, from what is drawn.
		float a = config.xMainAnimator.getValue() - 1 - assetIndex;
		Integer dc = null;
		if (a > 0 && a < 1) {
			dc = canvas.save();
			canvas.clipRect(Kv2PreviewView.getClippingDiffRect(a, rtl, 1443, getHeight()), Region.Op.DIFFERENCE);
		}
		return dc;
	}
}
