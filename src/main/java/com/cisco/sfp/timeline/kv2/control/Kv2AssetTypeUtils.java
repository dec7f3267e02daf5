/*
 * Maps asset types to group numbers 0 to 3 in the order Catchup, Restart, Now, Next.
 */
package com.cisco.sfp.timeline.kv2.control;

import com.cisco.sfp.timeline.kv2.model.api.Kv2AssetType;

public final class Kv2AssetTypeUtils {

	private Kv2AssetTypeUtils() {
	}

	public static Integer getGroup(final Kv2AssetType assetType) {
		return assetType == null ? null : getGroup2(assetType);
	}

	/**
	 * Needs a non-null type, as a switch on null throws; any type not listed gets 2.
	 */
	public static Integer getGroup2(final Kv2AssetType assetType) {
		final Integer ret;
		switch (assetType) {

		case Catchup:
			ret = 0;
			break;

		case Restart:
			ret = 1;
			break;

		case Next:
			ret = 3;
			break;

		default:
			ret = 2;
			break;
		}
		return ret;
	}
}
