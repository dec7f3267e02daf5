/*
 * Declares the contract for an asynchronous secure HTTP request. A caller picks a verb from
 * VGDrmHttpMethod and passes it to openSecureConnection with the URL, content type, header bytes,
 * a timeout and a listener, and the listener receives the results. cancelSecureConnection and
 * destroySecureConnection end the request. Each enum constant carries a fixed integer code that
 * getValue returns.
 */
package com.solvolia.vgdrm.api.security;

public interface VGDrmSecureHttpConnection {
	
	public enum VGDrmHttpMethod {
		VGDRM_HTTP_POST(1),
		VGDRM_HTTP_GET(2),
		VGDRM_HTTP_PUT(3),
		VGDRM_HTTP_DELETE(4),
		VGDRM_HTTP_HEAD(5);
		

		private int value;
		VGDrmHttpMethod(int value){
			this.value = value;
		}
		
		public int getValue()
		{
			return value;
		}
		
		/**
		 * Formats the constant name, a colon and its code, so VGDRM_HTTP_GET gives
		 * "VGDRM_HTTP_GET: 2".
		 */
		public String toString(){
			String retString = "";
			switch (this) {
			case VGDRM_HTTP_POST:
				retString = "VGDRM_HTTP_POST: "+value;
				break;
			case VGDRM_HTTP_GET:
				retString = "VGDRM_HTTP_GET: "+value;
				break;
			case VGDRM_HTTP_PUT:
				retString = "VGDRM_HTTP_PUT: "+value;
				break;
			case VGDRM_HTTP_DELETE:
				retString = "VGDRM_HTTP_DELETE: "+value;
				break;
			case VGDRM_HTTP_HEAD:
				retString = "VGDRM_HTTP_HEAD: "+value;
				break;
			}
			
			return retString;
		}
	}
	
	public enum VGDrmSacType {
		VGDRM_SAC_2(1);

	    private int value;
	    VGDrmSacType(int value){
	        this.value = value;
	    }

	    public int getValue()
	    {
	        return value;
	    }

	    public String toString(){
	        String retString = "";
	        switch (this) {
	        case VGDRM_SAC_2:
	            retString = "VGDRM_SAC_2: "+value;
	        break;
	        }

	        return retString;
	    }
	}
	
	
	public void openSecureConnection(
			VGDrmHttpMethod method, String urlString, String contentType,
			byte[] headerData, int timeout, VGDrmSecureHttpConnectionListener listener);
	
	public void cancelSecureConnection();
	
	public void destroySecureConnection();
}
