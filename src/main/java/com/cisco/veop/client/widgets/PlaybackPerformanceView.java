/*
 * Shows playback diagnostics as yellow text: playback counts, error counts, inactivity time,
 * zapping times, stream URL and session, and, when available, stats from the current player.
 * observe() fetches the diagnostic playback for the view's playback type and the shared HLS
 * diagnostic, registers this view as an observer of both, and starts a timer that refreshes every
 * 10 seconds. A change notification from either source also triggers a refresh, which posts to the
 * UI thread and rebuilds the whole text. delete() stops the timer and unregisters the observers.
 */
package com.cisco.veop.client.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.widget.TextView;

import com.cisco.veop.sdk.media.StreamPlayer;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.utils.DiagnosticHls;
import com.cisco.veop.client.utils.DiagnosticPlayback;
import com.cisco.veop.client.utils.DiagnosticPlaybackManager;
import com.galvezo.player.Exo2Player;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

public class PlaybackPerformanceView extends TextView implements Observer {

	private Timer mTimer;
	private DiagnosticPlayback mDiagnosticPlayback;
	private DiagnosticHls mDiagnosticHls;
	private DiagnosticPlaybackManager.PlaybackType mPlaybackType;

	public PlaybackPerformanceView(Context context, DiagnosticPlaybackManager.PlaybackType playbackType) {
		super(context);
		setText("Playback : Not yet initialized");
		setBackgroundColor(Color.TRANSPARENT);
		setTextColor(Color.YELLOW);
		mPlaybackType = playbackType;
		setTextSize(10);
	}

	private void launchTimer()
	{
		// The null check keeps repeated observe() calls from starting a second timer. The first
		// run has delay 0, so the text is filled at once and then rebuilt every 10000 ms on the
		// timer's own thread.
		if (mTimer == null)
		{
			mTimer = new Timer();
			mTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					refresh();
				}
			}, 0, 10000);
		}
	}
	
	public void observe() {
		// refresh() reads mDiagnosticPlayback without a null check, so observe() must run before
		// any timer tick or update.
		mDiagnosticPlayback = DiagnosticPlaybackManager.getDiagnosticPlayback(mPlaybackType);
		mDiagnosticPlayback.addObserver(this);
		mDiagnosticHls = DiagnosticHls.getSharedInstance();
		mDiagnosticHls.addObserver(this);
		launchTimer();
	}

	/**
	 * Expects observe() to have run first, because both observer fields are dereferenced without a
	 * check.
	 */
	public void delete() {
		if(mTimer!=null) mTimer.cancel();
		mTimer = null;
		mDiagnosticPlayback.deleteObserver(this);
		mDiagnosticHls.deleteObserver(this);
	}

	/**
	 * Splits milliseconds into days, hours, minutes, seconds and milliseconds, leaving out zero
	 * parts. For example, 3723500 ms gives "1 h 2 mn 3 s 500 ms", and 0 gives an empty string.
	 */
	private String displayHourMinuteSecondsMs(long timeMs)
	{
		long MS_MINUTE = 60 * 1000;
		long MS_HOUR = 60 * MS_MINUTE;
		long MS_DAY = 24 * MS_HOUR;
		long day = timeMs / MS_DAY;
		timeMs = timeMs % MS_DAY;
		long hour = timeMs / MS_HOUR;
		timeMs = timeMs % MS_HOUR;
		long minute = timeMs / MS_MINUTE;
		timeMs = timeMs % MS_MINUTE;
		long second = timeMs / 1000;
		timeMs = timeMs % 1000;
		StringBuffer strBuf = new StringBuffer();
		
		if(day > 0)strBuf.append(day + " days ");
		if(hour > 0)strBuf.append(hour + " h ");
		if(minute > 0)strBuf.append(minute + " mn ");
		if(second > 0)strBuf.append(second + " s ");
		if(timeMs != 0)strBuf.append(timeMs + " ms");
		return strBuf.toString();
	}
	
	private void refresh() {
		// Called from the timer thread and from observer callbacks, so the text update is posted
		// to the view's UI thread.
		post(new Runnable() {
			@Override
			public void run() {
				StringBuilder builder = new StringBuilder();
				builder.append("Playback [" + mDiagnosticPlayback.getStringType() + "] : " +
					  "Nbr = " + mDiagnosticPlayback.getNbrPlayback()
					+ " /  OK : " + mDiagnosticPlayback.getNbrSuccessedPlayback() + " playbacks"
					+ " /  KO : " + mDiagnosticPlayback.getNbrFailedPlayback() + " playbacks <br>"
					);
				builder.append("Errors: Nbr = " + mDiagnosticPlayback.getNbErrors()
					+ " / Network loss: " + mDiagnosticPlayback.getNbNetworkError()+ " - up: " + mDiagnosticPlayback.getNbNetworkLinkUp()
					+ " /Playback errors: " + mDiagnosticPlayback.getNbPlaybackError()+ " - recovery: " + mDiagnosticPlayback.getNbPlaybackRecovery() + "<br>");
				if(mDiagnosticPlayback.isPlayerStopped()){
					builder.append("Inactivity : " + "Inactive" + " - duration = " + displayHourMinuteSecondsMs(mDiagnosticPlayback.getInactivityDuration()) + "<br>");
				}
				else{
					builder.append("Inactivity : " + "Active" + " - duration = " + displayHourMinuteSecondsMs(mDiagnosticPlayback.getInactivityDuration()) + "<br>");
				}
				// Durations are divided by 1000. to print seconds with three decimals. Locale.US
				// keeps a dot as the decimal separator.
				builder.append(String.format(Locale.US,"zapping (current, average, min, max) : (%.3fs, %.3fs, %.3fs, %.3fs) | audio : %s<br>" 
					,mDiagnosticPlayback.getPreviousPlaybackDuration()/1000., 
					mDiagnosticPlayback.getAveragePlaybackDuration()/1000.,
					mDiagnosticPlayback.getMinPlaybackDuration()/1000., 
					mDiagnosticPlayback.getMaxPlaybackDuration()/1000.,
					mDiagnosticPlayback.isAudioPlayed() ? "PLAYED":"NOT PLAYED"))
					.append(mDiagnosticPlayback.getUrl() + " drm: " + mDiagnosticPlayback.getDrm() + "<br>")
					.append(mDiagnosticPlayback.getSessionId() + "<br>");

				// Html.fromHtml turns the <br> tags into line breaks. Player stats are appended
				// afterwards as plain text.
				setText(Html.fromHtml(builder.toString()));
				// ========== diagnostic playback metrics
				StreamPlayer streamPlayer = MainActivity.getSharedInstance().getMediaPlayer("https://dummy/dummy.m3u8");
				// Metrics are added only when the shared player is an Exo2Player whose
				// statsReporter is set.
				if(streamPlayer instanceof Exo2Player) {
					Exo2Player player = (Exo2Player)streamPlayer;
					if(player.statsReporter != null){
						String metric = player.statsReporter.getStats();
						PlaybackPerformanceView.this.append(metric);
					}
				}
			}
		});
	}

	/**
	 * Both arguments are ignored, and any notification leads to a full rebuild of the text.
	 */
	@Override
	public void update(Observable arg0, Object arg1) {
		refresh();
	}
}
