package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoRequest;

/**
 * VGDrmContentInfoRequestImpl is the implementation of the VGDrmContentInfoRequest interface: the Content Info request object that is used to inform the Content Info feature the content to be queried.
 */
public class VGDrmContentInfoRequestImpl implements VGDrmContentInfoRequest
{
	/**
	 * The class name that is used for debug prints.
	 */
	private static final String CLASS_NAME = VGDrmContentInfoRequestImpl.class.getSimpleName();
	
	/**
	 * These fields are package-private so VGDrmContentInfoSessionImpl can read them directly when
	 * it applies the request. Each stays null until its setter is called. Null or empty values are
	 * skipped when the request is applied.
	 */
	String requestUrl;
	VGDrmURLType requestUrlType;
	String requestAssetId;
	String requestCDNParameter;
	String requestCDNManagerParameter;
	
	@Override
	public void setProtectionType(VGDrmProtectionType protectionType) {}

	@Override
	public void setUrl(String url)
	{
		requestUrl = url;
	}

	@Override
	public void setUrlType(VGDrmURLType urlType)
	{
		requestUrlType = urlType;
	}

	@Override
	public void setAssetId(String assetId)
	{
		requestAssetId = assetId;
	}

	@Override
	public void setCDNParameter(String cdnParam) {
		requestCDNParameter = cdnParam;
	}

	@Override
	public void setCDNManagerParameter(String cdnManagerParam) {
		requestCDNManagerParameter = cdnManagerParam;
	}

}
