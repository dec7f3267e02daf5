/*
 * Groups Kv2Branding with the crumbtrail, mixed 16:9, mixed 2:3, 16:9 and 2:3 asset branding
 * interfaces, so one object can be passed wherever any of them is expected.
 */
package com.cisco.sfp.fullcontent.kv2;

import com.cisco.sfp.common.kv2.Kv2Branding;
import com.cisco.sfp.fullcontent.kv2.wrapper.Kv2CrumbtrailAssetBranding;
import com.cisco.sfp.fullcontent.kv2.wrapper.Kv2MixedSixteenByNineAssetBranding;
import com.cisco.sfp.fullcontent.kv2.wrapper.Kv2MixedTwoByThreeAssetBranding;
import com.cisco.sfp.fullcontent.kv2.wrapper.Kv2SixteenByNineAssetBranding;
import com.cisco.sfp.fullcontent.kv2.wrapper.Kv2TwoByThreeAssetBranding;

public interface Kv2FullContentBranding
        extends Kv2Branding,
        Kv2CrumbtrailAssetBranding,
        Kv2MixedSixteenByNineAssetBranding,
        Kv2MixedTwoByThreeAssetBranding,
        Kv2SixteenByNineAssetBranding,
        Kv2TwoByThreeAssetBranding {

}
