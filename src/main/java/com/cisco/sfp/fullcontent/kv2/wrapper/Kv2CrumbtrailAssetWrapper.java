/*
 * Adapts a domain Asset to the Kv2CrumbtrailAsset view by routing each getter through a
 * Kv2CrumbtrailAssetBranding, which turns the raw field into the displayed value. The static build
 * factory checks the asset's runtime type and wraps only CrumbtrailAsset instances; any other
 * asset is rejected with IllegalArgumentException.
 */
package com.cisco.sfp.fullcontent.kv2.wrapper;

import com.cisco.sfp.common.misc.AbstractWrapper;
import com.cisco.sfp.fullcontent.kv2.model.api.Kv2CrumbtrailAsset;
import com.cisco.sfp.fullcontent.model.api.asset.Asset;
import com.cisco.sfp.fullcontent.model.api.asset.CrumbtrailAsset;

public abstract class Kv2CrumbtrailAssetWrapper<T extends Asset> extends
        AbstractWrapper<Kv2CrumbtrailAssetBranding, T> implements Kv2CrumbtrailAsset {
    public Kv2CrumbtrailAssetWrapper(Kv2CrumbtrailAssetBranding branding, T element) {
        super(branding, element);
    }

    /**
     * Maps to title
     * @return Kv2CrumbtrailAssetBranding.titleToTitle()
     */
    @Override
    public String getTitle() {
        return branding.titleToTitle(element.getTitle());
    }

	/**
	 * Default for wrapped types without selection state; build creates only
	 * CrumbtrailAssetWrapper, which overrides this, so built instances always consult the
	 * branding.
	 */
	@Override
	public Boolean isSelected() {
		return null;
	}

	public static Kv2CrumbtrailAsset build(Kv2CrumbtrailAssetBranding branding,
			Asset asset) {
		Kv2CrumbtrailAssetWrapper<?> result;
		// instanceof is false for null, so a null asset also throws, with message "Asset: null".
		if (asset instanceof CrumbtrailAsset) {
			result = new CrumbtrailAssetWrapper(branding, (CrumbtrailAsset)asset);
		} else {
			throw new IllegalArgumentException("Asset: " + asset);
		}
		return result;
	}

	public static class CrumbtrailAssetWrapper extends
			Kv2CrumbtrailAssetWrapper<CrumbtrailAsset> {
		public CrumbtrailAssetWrapper(Kv2CrumbtrailAssetBranding branding,
				CrumbtrailAsset element) {
			super(branding, element);
		}

		/**
		 * Maps to selected
		 * @return Kv2CrumbtrailAssetBranding.selectedToSelected()
		 */
	    @Override
	    public Boolean isSelected() {
	        return branding.selectedToSelected(element.isSelected());
	    }
	}
}
