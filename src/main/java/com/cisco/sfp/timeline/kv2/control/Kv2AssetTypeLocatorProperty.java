/*
 * Maps each Kv2AssetType onto one of four shared locator instances, so the same objects are passed
 * around and compared rather than new ones being built.
 */
package com.cisco.sfp.timeline.kv2.control;

import com.cisco.sfp.common.control2.LocatorProperty;
import com.cisco.sfp.timeline.kv2.model.api.Kv2AssetType;

public final class Kv2AssetTypeLocatorProperty implements LocatorProperty {

	/**
	 * Only Catchup, Restart and Next get their own instance; Now, any other type and null all map
	 * to Now, and the null check keeps the switch from throwing.
	 */
	public static Kv2AssetTypeLocatorProperty build(final Kv2AssetType assetType) {
		final Kv2AssetTypeLocatorProperty property;
		if (assetType != null) switch (assetType) {
		case Catchup:
			property = Catchup;
			break;
		case Restart:
			property = Restart;
			break;
		case Next:
			property = Next;
			break;
		default:
			property = Now;
			break;
		} else {
			property = Now;
		}
		return property;
	}

	public static final Kv2AssetTypeLocatorProperty Catchup = new Kv2AssetTypeLocatorProperty(Kv2AssetType.Catchup);
	
	public static final Kv2AssetTypeLocatorProperty Restart = new Kv2AssetTypeLocatorProperty(Kv2AssetType.Restart);

	public static final Kv2AssetTypeLocatorProperty Next = new Kv2AssetTypeLocatorProperty(Kv2AssetType.Next);

	public static final Kv2AssetTypeLocatorProperty Now = new Kv2AssetTypeLocatorProperty(Kv2AssetType.Now);

	private final Kv2AssetType assetType;

	/**
	 * Private and only called for the four constants, so assetType is never null and toString
	 * cannot fail.
	 */
	private Kv2AssetTypeLocatorProperty(final Kv2AssetType assetType) {
		this.assetType = assetType;
	}

	public Kv2AssetType getAssetType() {
		return assetType;
	}

	@Override
	public String toString() {
		return assetType.toString();
	}
}
