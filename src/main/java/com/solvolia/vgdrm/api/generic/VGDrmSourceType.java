package com.solvolia.vgdrm.api.generic;

/**
 * 
 * Source types for asset in order to give enhanced service.
 *
 */
public enum VGDrmSourceType 
{
	/**	OTT HLS source. */		
	VGDRM_SOURCE_TYPE_OTT_HLS(0),
	
	/**	Home-Network DLNA source. */		
	VGDRM_SOURCE_TYPE_HOMENETWORK_DLNA(1), 
	
	/**	Home-Network direct connection source. */		
	VGDRM_SOURCE_TYPE_HOMENETWORK_DIRECT(2), 
	
	/**	Local android file source on different locations */		
	VGDRM_SOURCE_TYPE_LOCAL(3);
	
	/**
	 * The codes 0 to 3 are fixed per member and returned by getValue(). Adding or reordering
	 * members changes ordinal() but not these codes.
	 */
	private int value;
	
	private VGDrmSourceType(int value) {
		this.value = value;	}

	/**
	 * Returns the value of the VGDrmSourceType enum.
	 * 
	 * @return	The value that corresponds to the enum member
	 */	
	public int getValue() { return value; }
	
}
