/*
 * Holds one trick-mode program entry: channel number, logo, title, times, progress, speed and
 * descriptive text, all set once in a constructor. The two constructors differ only in whether a
 * record icon is stored. The info getters return either fixed one-row arrays or null, and the icon
 * is available only after setIcon is called.
 */
package com.cisco.veop.client.models.trickmode;

import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.trickmode.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.veop.client.branding.k.KClientBinder;
import com.cisco.veop.client.views.mainhub.MainHubRendererParams;

public class TmItem extends Kv2UxItemImpl {
	
	String icon;
	String synopsis;
	String infoProgram;
	String recordIcon;
	
	public TmItem( final String number, final String category, final String logo, final String title,
			final String[][] time, final String startTime, final String endTime, final float progress, final String speed,
			final String programDetails, final String readMore){
		
		this.number = number;
		// A null category leaves the inherited category value in place instead of overwriting it.
		if ( category != null ){
			this.category = category;
		}
		this.logo = logo;
		// Hands the logo to the binder together with the focused and unfocused channel logo
		// settings, so it runs on every construction, even when the logo is null.
		KClientBinder.addUriLogo( this.logo, MainHubRendererParams.getConfigRendererLogoChannelFocus(), 
				MainHubRendererParams.getConfigRendererLogoChannelUnFocus() );
		this.title = title;
		this.time = time;
		this.startTime = startTime;
		this.endTime = endTime;
		// Wraps the float progress with bounds 0 and 100; for example, 42.5 is passed with those
		// bounds unchanged.
		this.progressBar = new TimeShiftProgress( progress, 0, 100 );
		this.speed = speed;
		// programDetails is stored as the synopsis and returned by getSummaryLine; readMore is
		// stored for getInfoProgram.
		this.synopsis = programDetails;
		this.infoProgram = readMore;
	}
	
	public TmItem( final String number, final String category, final String logo, final String title,
			final String[][] time, final String startTime, final String endTime, final float progress, final String speed,
			final String programDetails, final String readMore, final String recordIcon ){
		
		this.number = number;
		if ( category != null ){
			this.category = category;
		}
		this.logo = logo;
		KClientBinder.addUriLogo( this.logo, MainHubRendererParams.getConfigRendererLogoChannelFocus(), 
				MainHubRendererParams.getConfigRendererLogoChannelUnFocus() );
		this.title = title;
		this.time = time;
		this.startTime = startTime;
		this.endTime = endTime;
		this.progressBar = new TimeShiftProgress( progress, 0, 100 );
		this.speed = speed;
		this.synopsis = programDetails;
		this.infoProgram = readMore;
		this.recordIcon = recordIcon;
	}

	

	/**
	 * No constructor sets this field, so it returns null until setIcon is called.
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * Returns a single row in which column 0 holds the label and column 1 holds the value; the
	 * next three getters use the same shape.
	 */
	public String[][] getInfoDirector() {
		String dir[][] = new String[1][2];
		dir[0][0] = "Director:";
		dir[0][1] = "Charlety";
		return dir;
	}

	public String[][] getInfoCast() {
		String cast[][] = new String[1][2];
		cast[0][0] = "Cast:";
		cast[0][1] = "Charlety";
		return cast;
	}

	public String[][] getInfoAudio() {
		String audio[][] = new String[1][2];
		audio[0][0] = "Audio:";
		audio[0][1] = "Charlety";
		return audio;
	}

	public String[][] getInfoSubtitle() {
		String subtitleInfo[][] = new String[1][2];
		subtitleInfo[0][0] = "Subtitle:";
		subtitleInfo[0][1] = "Charlety";
		return subtitleInfo;
	}

	public String[][] getInfoTime() {
		return null;
	}

	public String[] getInfoLine() {
		return null;
	}
	
	public String getInfoProgram() {
		return infoProgram;
	}
	
	/**
	 * Returns null for items built with the shorter constructor.
	 */
	public String getRecordIcon() {
		return recordIcon;
	}
	
	public String getSummaryLine() {
		return synopsis;
	}
	
	public String getTime01() {
		 return startTime;
	}
	
	public String getTime02() {
		 return endTime;
	}
	
	@Override
	public String getNumber(){
		return number;
	}
	
	@Override
	public void setNumber( String number ){
		this.number = number;
	}


	@Override
	public String toString() {
		// Leaves out category, time, progress and the text fields.
		return "TmItem : number =" + number + " logo=" + logo + " title=" + title + " startTime=" + startTime
				+ " endTime=" + endTime + " speed=" + speed;
	}

	public void setIcon(String icon) {
		this.icon = icon;
		
	}
	
}
