package com.solvolia.vgdrm.api.generic;

import com.solvolia.vgdrm.api.base.VGDrmController;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloader;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloader;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoRequest;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoSession;
import com.solvolia.vgdrm.api.media.VGDrmFileViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmHomeNetworkStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmOTTStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession;
import com.solvolia.vgdrm.api.security.VGDrmOutputProtection;
import com.solvolia.vgdrm.api.security.VGDrmSecureHttpConnection;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.impl.generic.VGDrmFactoryImpl;

/**
 * Main API factory for creating all high level objects like controller, sessions, assets and so on
 *   
 */
public abstract class VGDrmFactory {
	
	/**
	 * Shared factory, created on the first getInstance call and kept for all later calls.
	 */
	private static VGDrmFactory instance;

	/**
	 * Protected, so only subclasses can construct a factory. Callers obtain one through
	 * getInstance.
	 */
	protected VGDrmFactory()
	{
		
	}
	
	/**
	 * Returns the VGDrmFactory instance.
	 *  
	 * @return the VGDrmFactory instance.
	 */
	public static VGDrmFactory getInstance()
	{
		// Creation is deferred until first use. After that, the stored object is returned without
		// building a new one.
		if (instance == null)
		{			 
			// The concrete type is always VGDrmFactoryImpl. The field is private, so no other
			// subclass can be installed here.
			instance = new VGDrmFactoryImpl();
		}
			
		return instance;
	}
	
	/**
	 * creates Top Level Controller interface. 
	 * 
	 * @return created controller.
	 */
	public abstract VGDrmController getVGDrmController();	
	
	public abstract VGDrmLocalCatalog getVGDrmLocalCatalog();

	/**
	 * creates OTT Downloader interface.
	 */
	public abstract VGDrmOTTDownloader getVGDrmOTTDownloader();

	
	/**
	 * creates Home Network Downloader interface.
	 */
	public abstract VGDrmHomeNetworkDownloader getVGDrmHomeNetworkDownloader();

	/**
	 * creates OTT Viewing Session interface.
	 */
	public abstract VGDrmOTTStreamViewingSession createVGDrmOTTStreamViewingSession(VGDrmStreamViewingSession.VGDrmStreamViewingSessionType sessionType);
	
	/**
	 * creates Home Network Viewing Session interface.
	 */
	public abstract VGDrmHomeNetworkStreamViewingSession createVGDrmHomeNetworkViewingSession(VGDrmStreamViewingSession.VGDrmStreamViewingSessionType sessionType);

	/**
	 * creates FileSession interface.
	 */
	public abstract VGDrmFileViewingSession createVGDrmFileViewingSession();
	
	public abstract VGDrmContentInfoSession createVGDrmContentInfoSession(); 
	
	public abstract VGDrmContentInfoRequest createVGDrmContentInfoRequest();
	
	public abstract VGDrmOTTDownloadRequest createVGDrmOTTDownloadRequest();
	
	public abstract VGDrmHomeNetworkDownloadRequest createVGDrmHomeNetworkDownloadRequest();
	
	public abstract VGDrmOutputProtection getVGDrmOutputProtection();
	
	
	public abstract VGDrmSecureHttpConnection createVGDrmSecureHttpConnection();
	

	public abstract VGDrmSecureSession createVGDrmSecureSession();
	
}
