/*
 * Plays channels of Android TV inputs through a TvView and reports to a StreamPlayer.Listener.
 * attachView supplies the TvView and the aspect-ratio target, and setListener installs a
 * TvInputEventHandler on it; either order works. startPlayback resolves a channel URI to its input
 * id through the TvContract channels table and tunes. From then on the TvView callbacks drive
 * state: available video sets the state, selects the preferred audio and subtitle tracks and
 * starts a once-a-second position timer, while errors stop playback and report a
 * MediaPlaybackException. Timeshift pause, seek and speed act only on API level 23 and above while
 * the input reports timeshift as available.
 */
package com.cisco.playback.tvinput;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.PlaybackParams;
import android.media.tv.TvContentRating;
import android.media.tv.TvContract;
import android.media.tv.TvInputManager;
import android.media.tv.TvTrackInfo;
import android.media.tv.TvView;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.cisco.veop.core.media.MediaStream;
import com.cisco.veop.sdk.media.PlaybackBuffer;
import com.cisco.veop.core.media.PlaybackState;
import com.cisco.veop.sdk.media.StreamPlayer;
import com.cisco.veop.client.models.ux.MessageModel;
import com.cisco.veop.client.transitions.TransitionManager;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.ServiceLocator;
import com.cisco.veop.util.TaskRunner;
import com.galvezo.player.language.LanguageCodeUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * StreamPlayer implementation for Playback of TV-Input Services.
 */
public class TvInputMediaPlayer implements StreamPlayer {

	final String TAG = "MediaTvPlayer";
	/**
	 * The attached view, which receives the computed aspect ratio and scale mode in
	 * updateAspectRatio.
	 */
	private MediaTvPlayerView aspectRatioCallback;
	/**
	 * Set when the weak-signal notification is shown, so dismissNoSignalError removes a
	 * notification only if one was added.
	 */
	private boolean noSignalOsdShown = false;

	/**
	 * Takes the TvView from the wrapper view. The event callback is installed only if a listener
	 * already exists; otherwise setListener installs it later, so either call order ends with the
	 * callback in place.
	 */
	public void attachView(MediaTvPlayerView view) {
		tvView = view.tvView;
		if(listener!=null)
		{
			tvView.setCallback(new TvInputEventHandler(TvInputMediaPlayer.this, listener));
		}
		aspectRatioCallback = view;
	}

	/**
	 * Keeps the ContentResolver for the channel lookup in queryInputId. textTrackType is the kind
	 * given to every subtitle track and the kind the subtitle lookups match against.
	 */
	public TvInputMediaPlayer(Context context, MediaStream.Kind textTrackType) {
		Log2.debug(TAG, "MediaTvPlayer: api : " + Build.VERSION.SDK_INT 
								+ " timeshift" + ((Build.VERSION.SDK_INT < 23) ? "NOT" : "") + "available"
								+ " , subtitles: " + textTrackType.name());
		contentResolver = context.getContentResolver();	
		this.textTrackType = textTrackType;
	}

	/**
	 * Created during construction, so it posts to the Looper of the thread that builds the player;
	 * notifyPlaybackPosition uses it to move work off the Timer thread.
	 */
	private Handler handler = new Handler();

	/**
	 * Translates TvView events into listener calls, player state changes and error reports.
	 */
	private class TvInputEventHandler extends TvView.TvInputCallback {

		private Listener listener;
		private StreamPlayer player;

		public TvInputEventHandler(StreamPlayer tvInputRenderPlayer, Listener listener) {
			this.listener = listener;
			player = tvInputRenderPlayer;
		}

		@Override
		public void onConnectionFailed(String inputId) {
			Log2.debug(TAG, "onConnectionFailed");

			// The stop and the error report run as a TaskRunner task rather than inside the TvView
			// callback; error code 1 is shared with onDisconnected.
			TaskRunner.run(new TaskRunner.Task() {		
				@Override
				public void execute() {
					stop();

					MediaPlaybackException mpe = new MediaPlaybackException(1);
					if (listener != null) {
						listener.onError(TvInputMediaPlayer.this, mpe);
					}
				}
			});
		}

		@Override
		public void onDisconnected(String inputId) {
			Log2.debug(TAG, "onDisconnected");

			TaskRunner.run(new TaskRunner.Task() {		
				@Override
				public void execute() {
					stop();

					MediaPlaybackException mpe = new MediaPlaybackException(1);
					if (listener != null) {
						listener.onError(TvInputMediaPlayer.this, mpe);
					}
				}			
			});
		}

		@Override
		public void onChannelRetuned(String inputId, Uri channelUri) {
			Log2.debug(TAG, "onChannelRetuned");
		}

		@Override
		public void onTracksChanged(String inputId, List<TvTrackInfo> tracks) {
			Log2.debug(TAG, "onTracksChanged");
		}

		@Override
		public void onTrackSelected(String inputId, int type, String trackId) {
			Log2.debug(TAG, "onTrackSelected");
			// Only a change of video track can change the aspect ratio; audio and subtitle
			// selections are ignored here.
			if (type==TvTrackInfo.TYPE_VIDEO) {
				updateAspectRatio();
			}
		}

		@Override
		public void onVideoSizeChanged(String inputId, int width, int height) {
			Log2.debug(TAG, "onVideoSizeChanged");
			updateAspectRatio();
		}

		@Override
		public void onVideoAvailable(String inputId) {
			Log2.debug(TAG, "onVideoAvailable");
			// Only the local input id clears the weak-signal notification, matching the only case
			// in which showNoSignalError is called.
			if("com.cisco.catis/.service.LocalTvInputService".equals(inputId))
			{
				dismissNoSignalError();
			}

			listener.onPlaybackStarted(player);

			updateAspectRatio();

			// Preferred languages come from setPreferredMediaStreams; for example, a preferred
			// audio entry "fra" selects the first available audio track whose language compares
			// equal to it. With no preference or no match, the input's own selection is kept.
			String lang = getDefaultAudioLanguage();
			Log2.debug(TAG, "Default audio language is " + lang);
			MediaStream ms = findAudioStream(lang);
			if (ms != null) {
				selectMediaStream(ms);
			}

			lang = getDefaultSubtitleLanguage();
			Log2.debug(TAG, "Default subtitle language is " + lang);
			ms = findSubtitleStream(lang);
			if (ms != null) {
				selectMediaStream(ms);
			}

			// The state depends on the last timeshift speed: at 1.0 it is PLAYING, and at 2.0, for
			// example, it is TIMESHIFTING.
			playbackState = playbackSpeed == 1.0f ? PlaybackState.State.PLAYING : PlaybackState.State.TIMESHIFTING; 

			/* start the position notification */
			if (positionTimer == null) {
				/* create a task to periodically notify the client of the timeshift region */
				TimerTask task = new TimerTask() { public void run() { notifyPlaybackPosition(); }};			

				// Created at most once; it fires immediately and then every 1000 ms until
				// cancelPositionTimer clears it in stop or release, after which the next available
				// video starts a new one.
				positionTimer = new Timer();
				positionTimer.schedule(task, 0, 1000);
			}


		}


		@Override
		public void onVideoUnavailable(String inputId, int reason) {
			Log2.debug(TAG, "onVideoUnavailable");

			// Tuning, buffering and audio-only reasons are only logged, and playback continues.
			switch (reason) {
			case TvInputManager.VIDEO_UNAVAILABLE_REASON_TUNING:
			case TvInputManager.VIDEO_UNAVAILABLE_REASON_BUFFERING:
			case TvInputManager.VIDEO_UNAVAILABLE_REASON_AUDIO_ONLY:
				Log2.debug(TAG, "Playback TvInput non-fatal error = " + reason);
				break;
			// For a weak signal, the local input keeps playing and shows a notification; any other
			// input is stopped and reported with code 3.
			case TvInputManager.VIDEO_UNAVAILABLE_REASON_WEAK_SIGNAL:  
				Log2.debug(TAG, "Playback TvInput error = " + reason);
				if("com.cisco.catis/.service.LocalTvInputService".equals(inputId))
				{
					Log2.debug(TAG, "Show NoSignalError ");
					showNoSignalError();
				} else
				{
					TaskRunner.run(new TaskRunner.Task() {           	 
						@Override
						public void execute() {
							stop();

							MediaPlaybackException mpe = new MediaPlaybackException(3);
							if (listener != null) {
								listener.onError(TvInputMediaPlayer.this, mpe);
							}
						}
					});
				}

				break;
			// An unknown reason stops playback and reports code 0; reasons not listed below stop
			// it and report code 2.
			case TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN:
				Log2.debug(TAG, "Playback TvInput error = " + reason);
				TaskRunner.run(new TaskRunner.Task() {					
					@Override
					public void execute() {
						stop();

						MediaPlaybackException mpe = new MediaPlaybackException(0);
						if (listener != null) {
							listener.onError(TvInputMediaPlayer.this, mpe);
						}
					}
				});
				break;
			default:
				Log2.debug(TAG, "Unexpected TvInput error = " + reason);
				TaskRunner.run(new TaskRunner.Task() {           	 
					@Override
					public void execute() {
						stop();

						MediaPlaybackException mpe = new MediaPlaybackException(2);
						if (listener != null) {
							listener.onError(TvInputMediaPlayer.this, mpe);
						}
					}
				});
				break;
			}
		}

		/**
		 * Records that the notification was added before asking the shared TransitionManager to
		 * show it.
		 */
		private void showNoSignalError()
		{
			Log2.debug(TAG, "showNoSignalErrorOsd");
			noSignalOsdShown = true;
			TransitionManager.getSharedInstance().addNotificationView(MessageModel.VIDEO_UNAVAILABLE_REASON_WEAK_SIGNAL);
		}

		private void dismissNoSignalError()
		{
			Log2.debug(TAG, "dismissNoSignalErrorOsd");
			if(noSignalOsdShown)
			{
				TransitionManager.getSharedInstance().removeNotificationView();
			}
		}


		@Override
		public void onContentAllowed(String inputId)
		{
			Log2.debug(TAG, "ParentalCtrlMgr:onContentAllowed");

			// Clearing the rating makes a later hideVideo(false) do nothing, since there is
			// nothing left to unblock.
			blockedContentRating = null;
			if (listener instanceof ParentalControlListener) {
				((ParentalControlListener) listener).onContentAllowed(TvInputMediaPlayer.this, inputId);
			}
		}

		@Override
		public void onContentBlocked(String inputId, TvContentRating rating)
		{
			Log2.debug(TAG, "ParentalCtrlMgr:onContentBlocked " + rating.flattenToString());

			// Kept so that hideVideo(false) can pass this exact rating to unblockContent.
			blockedContentRating = rating;
			if (listener instanceof ParentalControlListener) {
				((ParentalControlListener) listener).onContentBlocked(TvInputMediaPlayer.this, inputId, rating);
			}
		}

		@Override
		public void onTimeShiftStatusChanged(String inputId, int status) {
			Log2.debug(TAG, "onTimeShiftStatusChanged:"+status);
			// Below API level 23 timeshift stays off whatever the status; from level 23 on it is
			// on only while the status is TIME_SHIFT_STATUS_AVAILABLE.
			if (Build.VERSION.SDK_INT < 23) {
				setTimeShiftEnabled(false);
			} else {
				setTimeShiftEnabled(status==TvInputManager.TIME_SHIFT_STATUS_AVAILABLE);
			}
		}	
	}


	private ContentResolver contentResolver;
	private StreamPlayer.Listener listener;
	private TvView tvView;

	private TvContentRating blockedContentRating;

	/**
	 * Only the input id column is read, in queryInputId.
	 */
	static final String[] PROJECTION = { TvContract.Channels.COLUMN_INPUT_ID };

	private MediaStream.Kind textTrackType;
	/**
	 * Preferred streams from setPreferredMediaStreams; only the first audio entry and the first
	 * entry of textTrackType are used, for their languages.
	 */
	private final List<MediaStream> mediaStreams = new ArrayList<MediaStream>();
	private boolean subtitlesEnabled = false;
	private boolean muted = false;

	private String currentUri = null;
	private PlaybackState.ScaleMode outputType;

	/**
	 * This order fixes the order of the lists returned by the track getters: audio first, then
	 * video, then subtitles.
	 */
	private final int[] trackTypes = new int[] {TvTrackInfo.TYPE_AUDIO, TvTrackInfo.TYPE_VIDEO, TvTrackInfo.TYPE_SUBTITLE };
	private final PlaybackBuffer playbackDescriptor = new PlaybackBuffer();
	private PlaybackState.State playbackState = PlaybackState.State.STOPPED;

	/**
	 * Long.MIN_VALUE until the timeshift position callback reports a value.
	 */
	private long timeShiftStartPosition = Long.MIN_VALUE;
	private long timeShiftCurrentPosition = Long.MIN_VALUE;
	private boolean timeShifting = false;
	/**
	 * Changed only by setTimeShiftSpeed; read when video becomes available to choose the state.
	 */
	private float playbackSpeed = 1.0f;

	private Timer positionTimer = null;

	/**
	 * Returns an empty list when no view is attached. If toMediaStream rejects any track,
	 * everything gathered so far is dropped and null is returned.
	 */
	@Override
	public List<MediaStream> getAvailableMediaStreams() {
		Log2.debug(TAG, "getAvailableMediaStreams");
		List<MediaStream> result = new ArrayList<MediaStream>();

		if (tvView!=null){
			for (int trackType : trackTypes) {
				List<TvTrackInfo> tracks = tvView.getTracks(trackType);
				if (tracks != null) {
					for (TvTrackInfo track : tracks) {
						try {
							MediaStream ms = toMediaStream(track);
							if (ms != null) {
								result.add(ms);
								Log2.debug(TAG, "Added available track : " + ms);
							}
						} catch (IllegalArgumentException e) {
							Log2.debug(TAG, "Error mediaStreams : " + e.getMessage());
							return null;
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Replacing the listener also replaces the TvView callback, so events go to the new listener;
	 * without a view, attachView installs the callback later.
	 */
	@Override
	public void setListener(StreamPlayer.Listener l) {
		Log2.verbose(TAG, "setMediaPlayerListener");
		listener = l;
		if(tvView!=null)
		{
			tvView.setCallback(new TvInputEventHandler(TvInputMediaPlayer.this, listener));
		}
	}

	/**
	 * Resets the view, stops the position timer and forgets the tuned URI, like stop, but leaves
	 * playbackState unchanged.
	 */
	@Override
	public void release() {
		Log2.verbose(TAG, "releaseMediaPlayerResources");

		TaskRunner.run(new TaskRunner.Task() {		
			@Override
			public void execute() {
				tvView.reset();
				cancelPositionTimer();
				currentUri = null;
			}
		});
	}

	/**
	 * Without timeshift, or below API level 23, pause and resume requests are ignored.
	 */
	@Override
	public void pauseOrResume(boolean pause) {
		Log2.verbose(TAG, "pauseResumePlayback");

		if (Build.VERSION.SDK_INT >= 23 && timeShifting) {
			if (pause) {
				pauseTimeShift();
			} else {
				resumeTimeShift();
			}
		}
	}

	@Override
	public void seekTo(long timeInMs) {
		seekPlayback(timeInMs);
	}

	/**
	 * Seeking works only inside the timeshift buffer; otherwise the request is ignored.
	 */
	@Override
	public void seekPlayback(long timeInMs) {
		Log2.verbose(TAG, "seekPlayback");

		if (Build.VERSION.SDK_INT >= 23 && timeShifting) {
			seekTimeShift(timeInMs);
		}
	}

	@Override
	public void setPlaybackOutputType(PlaybackState.ScaleMode type) {
		Log2.verbose(TAG, "setPlaybackOutputType");
		// Stored only; it takes effect on the next aspect-ratio update.
		outputType = type;
	}

	/**
	 * The flag is kept and applied again in startPlayback, so muting before tuning still holds; a
	 * muted stream gets volume 0, otherwise full volume 1.
	 */
	@Override
	public void mute(boolean m) {
		Log2.debug(TAG, "mutePlayback");
		muted = m;
		if (tvView != null) {
			tvView.setStreamVolume(muted ? 0f : 1f);
		}
	}

	@Override
	public long getPlaybackRawPosition(boolean realTimePlayback) {
		Log2.verbose(TAG, "getPlaybackRawPosition");
		return 0;
	}

	@Override
	public void hideVideo(boolean hide) {
		Log2.verbose(TAG, "hideVideo");

		/* only unhiding is handled: blocked content is released through the
		 * unblockContent method of the TvView, looked up by reflection.
		 */
		if (!hide && (blockedContentRating != null)) {
		
			try {
				// The method is looked up at run time by name and parameter type. Any failure,
				// whether a missing method or an invocation error, lands in the catch below, and
				// the rating is kept.
				Method m = tvView.getClass().getMethod("unblockContent", TvContentRating.class);
				m.invoke(tvView, blockedContentRating);
				blockedContentRating = null;

			} catch (Exception e) {
				// The failure is reported to the listener with code 2, and playback is not
				// stopped.
				Log2.logException(e);
				MediaPlaybackException mpe = new MediaPlaybackException(2);                 
				if (listener != null) {
					listener.onError(TvInputMediaPlayer.this, mpe);
				}
			}
		}
	}	

	/**
	 * For each track type, only the track whose id equals the view's selected id is converted;
	 * types with no selection add nothing. Like getAvailableMediaStreams, it returns null if a
	 * track is rejected.
	 */
	@Override
	public List<MediaStream> getSelectedMediaStreams() {
		Log2.debug(TAG, "getSelectedMediaStreams");
		List<MediaStream> result = new ArrayList<MediaStream>();

		if (tvView != null) {
			for (int trackType : trackTypes) {
				List<TvTrackInfo> tracks = tvView.getTracks(trackType);
				String selectedTrack = tvView.getSelectedTrack(trackType);
				if (tracks != null) {
					for (TvTrackInfo track : tracks) {
						// This unbraced if controls the whole try block below it.
						if(selectedTrack != null && track.getId().equals(selectedTrack))

							try {
								MediaStream ms = toMediaStream(track);
								if (ms != null) {
									result.add(ms);
									Log2.debug(TAG, "Added selected track : " + ms);
								}
							} catch (IllegalArgumentException e) {
								Log2.debug(TAG, "Error mediaStreams : " + e.getMessage());
								return null;
							}
					}
				}
			}
		}

		return result;	
	}

	/**
	 * The given list is copied into this player's own list, and a null list just clears it. The
	 * defaults are then applied at once to the current tracks, and again each time video becomes
	 * available.
	 */
	@Override
	public void setPreferredMediaStreams(List<MediaStream> mediaStreams) {
		Log2.debug(TAG, "setPreferredMediaStreams");

		this.mediaStreams.clear();
		if (mediaStreams != null) {
			this.mediaStreams.addAll(mediaStreams);
		}
		MediaStream audio = findAudioStream(getDefaultAudioLanguage());
		if (audio != null) {
			selectMediaStream(audio);
		}
		MediaStream subtt = findSubtitleStream(getDefaultSubtitleLanguage());
		if (subtt != null) {
			selectMediaStream(subtt);
		}
	}

	/**
	 * Both text kinds map to the TvView subtitle type; any other kind, a null stream, a null id or
	 * a missing view leaves the selection unchanged.
	 */
	@Override
	public void selectMediaStream(MediaStream mediaStream) {
		Log2.debug(TAG, "selectMediaStream with track: " + mediaStream);
		int type = -1;
		if (tvView != null && mediaStream != null) {
			String trackId = mediaStream.getId();

			switch(mediaStream.getType()){
			case AUDIO: type = TvTrackInfo.TYPE_AUDIO; break;
			case TEXT_SMPTEE_ID3: type = TvTrackInfo.TYPE_SUBTITLE; break;
			case TEXT_WEBVTT: type = TvTrackInfo.TYPE_SUBTITLE; break;
			case VIDEO: type = TvTrackInfo.TYPE_VIDEO; break;
			default: type = -1; break;
			}

			if (type >= 0 && trackId != null) {
				tvView.selectTrack(type, trackId);
			}
		}
	}


	@Override
	public PlaybackBuffer getPlaybackDescriptor() {
		Log2.verbose(TAG, "getPlaybackDescriptor");
		return playbackDescriptor;
	}

	@Override
	public PlaybackState.ScaleMode getPlaybackOutputType() {
		Log2.verbose(TAG, "getPlaybackOuputType");
		return outputType;
	}

	@Override
	public PlaybackState.State getPlaybackState() {
		Log2.verbose(TAG, "getPlaybackState");
		return playbackState;
	}

	@Override
	public long getDuration() {
		Log2.verbose(TAG, "getDuration");
		return 0;
	}

	/**
	 * Returns the last position reported by the timeshift callback, which is still Long.MIN_VALUE
	 * before the first report; outside timeshift it returns 0.
	 */
	@Override
	public long getCurrentPosition() {
		Log2.verbose(TAG, "getCurrentPosition with timeshift status = "+timeShifting);
		if (Build.VERSION.SDK_INT >= 23) {
			if(timeShifting){
				return timeShiftCurrentPosition;
			}
		}
		return 0;
	}

	/**
	 * Like mute, the flag is stored and applied again after each startPlayback.
	 */
	@Override
	public void setShowSubtitles(boolean b) {
		Log2.verbose(TAG, "setShowSubtitles");
		subtitlesEnabled = b;
		if (tvView != null) {
			tvView.setCaptionEnabled(subtitlesEnabled);
		}	
	}

	@Override
	public boolean areSubtitlesEnabled() {
		return subtitlesEnabled;
	}

	/**
	 * A "localtv" URL with a numeric channelId is rewritten first; for example, channelId=42
	 * becomes the TvContract channel URI for row 42. A non-numeric value such as "abc" logs an
	 * error and returns without tuning.
	 */
	@Override
	public void startPlayback(String url, long startPosition, boolean autoplay) {
		Log2.debug(TAG, "startPlayback ("+url+")");
		if (tvView != null) {

			Uri uri = Uri.parse(url);
			if(uri.getScheme().equals("localtv") && uri.getQueryParameter("channelId") != null)
			{
				try {
					Long channeldId = Long.valueOf(uri.getQueryParameter("channelId"));
					url = TvContract.buildChannelUri(channeldId).toString();
				} catch (NumberFormatException e) {
					Log2.error(TAG,"", "", "", "", "startPlayback: wrong url format: " + url);
					return;
				}

			}

			// Calling again with the URL already tuned does not retune; only volume and captions
			// are applied again. stop and release clear currentUri, so the same URL tunes again
			// after them.
			if (!url.equals(currentUri)) {	// only tune to new url
				currentUri = url;

				// Timeshift state is reset for the new channel; the input turns it back on through
				// onTimeShiftStatusChanged.
				timeShifting = false;
				timeShiftCurrentPosition = Long.MIN_VALUE;
				setTimeShiftEnabled(false);

				// The channel row gives the input that owns the channel; without a row nothing is
				// tuned, and only an error is logged.
				String inputId = queryInputId(currentUri);
				Uri channelUri = Uri.parse(currentUri);
				if(inputId!= null) {
					tvView.tune(inputId, channelUri);
				} else {
					Log2.error(TAG, "", "", "", "", "startPlayback : inputId is null");
				}
			}
			tvView.setStreamVolume(muted ? 0f : 1f);
			tvView.setCaptionEnabled(subtitlesEnabled);
		}
	}

	/**
	 * Returns the first available audio track whose language compares equal to langCode, or null
	 * for an empty code or no match.
	 */
	private MediaStream findAudioStream(String langCode) {
		if (!TextUtils.isEmpty(langCode)) {

			List<MediaStream> ms = getAvailableMediaStreams();
			for (MediaStream m : ms) {
				if (m.getType() == MediaStream.Kind.AUDIO && LanguageCodeUtil.compareLanguages(m.getLanguage(), langCode)==0) {
					return m;
				}
			}
		}
		return null;
	}

	/**
	 * Same lookup as findAudioStream, but matching tracks of kind textTrackType, which
	 * toMediaStream gives to every subtitle track.
	 */
	private MediaStream findSubtitleStream(String langCode) {
		if (!TextUtils.isEmpty(langCode)) {
			List<MediaStream> ms = getAvailableMediaStreams();
			for (MediaStream m : ms) {
				if (m.getType() == textTrackType 
						&& LanguageCodeUtil.compareLanguages(m.getLanguage(), langCode)==0) 
				{
					return m;
				}
			}
		}
		return null;
	}

	/**
	 * Language of the first audio entry in the preferred list, or null when there is none.
	 */
	private String getDefaultAudioLanguage() {
		String lang = null;

		if (mediaStreams != null) {
			Iterator<MediaStream> iterator = mediaStreams.iterator();
			while(iterator.hasNext()) {
				MediaStream ms = iterator.next();
				if (ms.getType() == MediaStream.Kind.AUDIO) {
					lang = ms.getLanguage();
					break;
				}
			}
		}
		return lang;
	}

	/**
	 * Language of the first preferred entry of kind textTrackType, or null when there is none.
	 */
	private String getDefaultSubtitleLanguage() {
		String lang = null;

		if (mediaStreams != null) {
			Iterator<MediaStream> iterator = mediaStreams.iterator();
			while(iterator.hasNext()) {
				MediaStream ms = iterator.next();
				if (ms.getType() == textTrackType) {
					lang = ms.getLanguage();
					break;
				}
			}
		}
		return lang;
	}

	/**
	 * Called on the Timer thread every second; the update is posted to the handler so the
	 * descriptor and listener are touched on the handler's thread.
	 */
	protected void notifyPlaybackPosition() {

		handler.post(new Runnable() {

			public void run() {

				if (playbackDescriptor != null ) {
					playbackDescriptor.setTimeShifting(timeShifting);
					if(timeShifting)
					{
						// The seekable range runs from the timeshift start to the clock's current
						// time; outside timeshift only the flag is updated, and the listener is
						// still notified.
						playbackDescriptor.setSeekableRange(timeShiftStartPosition, ServiceLocator.getClock().currentTimeMillis());
						playbackDescriptor.setCurrentPosition(timeShiftCurrentPosition);
					}
					if (listener != null) {
						listener.onPlaybackDescriptorChanged(TvInputMediaPlayer.this, playbackDescriptor);
					}
				}
			}
		});
	}

	/**
	 * Purges cancelled tasks and clears the field, so onVideoAvailable can start a fresh timer.
	 */
	protected void cancelPositionTimer() {
		if (positionTimer != null) {
			positionTimer.cancel();
			positionTimer.purge();
			positionTimer = null;
		}
	}

	/**
	 * Reads the input id from the first row of the channel URI; returns null if the query gives no
	 * cursor or no rows, and the cursor is closed in both of those cases.
	 */
	private String queryInputId(String uri) {
		String inputId = null;
		Uri channelUri = Uri.parse(uri);
		Cursor cursor = contentResolver.query(channelUri, PROJECTION, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				inputId = cursor.getString(0);
			}
			cursor.close();
		}
		return inputId;
	}

	/**
	 * Returns 0 for a missing or non-positive size. Below API level 23 the ratio is width over
	 * height, so 1920x1080 gives 1.778; from level 23 on the pixel aspect ratio is applied too, so
	 * 720x576 at 16/15 gives 768/576 = 1.333.
	 */
	private float getVideoAspectRatio(TvTrackInfo track) {
		float ar = 0f;
		float videoWidth = track.getVideoWidth();
		float videoHeight = track.getVideoHeight();

		if (videoHeight <= 0 || videoWidth <= 0) {
			return ar;
		}

		if (Build.VERSION.SDK_INT < 23) {
			ar = videoWidth / videoHeight;
		} else {
			float par = track.getVideoPixelAspectRatio();
			ar = (videoWidth * par) / videoHeight;
		}
		return ar;
	}

	/**
	 * A null track id becomes "0", so the stream always has an id. Subtitles get textTrackType,
	 * and a null track gives null.
	 */
	private MediaStream toMediaStream(TvTrackInfo track) {
		MediaStream ms = null;

		if (track != null) {
			switch (track.getType()) {
			case TvTrackInfo.TYPE_AUDIO:
				ms = new MediaStream(
						(track.getId()==null) ? "0" : track.getId(),
								track.getLanguage(),
								MediaStream.Kind.AUDIO);
				break;
			case TvTrackInfo.TYPE_VIDEO:
				ms = new MediaStream(
						(track.getId()==null) ? "0" : track.getId(),
								track.getLanguage(),
								MediaStream.Kind.VIDEO);
				break;
			case TvTrackInfo.TYPE_SUBTITLE:
				ms = new MediaStream(
						(track.getId()==null) ? "0" : track.getId(),
								track.getLanguage(),
								textTrackType);
				break;			
			default: 
				// Only reachable if the view returns a track whose type differs from the type
				// asked for; the caller then returns null.
				throw new IllegalArgumentException("Unsupported type");
			}
		}

		return ms;
	}

	/**
	 * Sends the selected video track's ratio to the view. When no video track is selected or
	 * matched, it sends 0 with the current scale mode; nothing happens without a view or callback
	 * target.
	 */
	private void updateAspectRatio() {
		boolean found = false;

		if (tvView != null && aspectRatioCallback != null) {
			String trackId = tvView.getSelectedTrack(TvTrackInfo.TYPE_VIDEO);
			List<TvTrackInfo> tracks = tvView.getTracks(TvTrackInfo.TYPE_VIDEO);
			if (tracks != null && trackId != null) {		
				for (TvTrackInfo track : tracks) {
					if (trackId.equals(track.getId())) {
						float arRatio = getVideoAspectRatio(track);
						aspectRatioCallback.setAspectRatio(arRatio, outputType);
						found = true;
					}
				}
			}

			if (!found) {
				aspectRatioCallback.setAspectRatio(0f, outputType);
			}			
		}
	}

	/**
	 * Acts only on a change. Enabling registers a callback that feeds the start and current
	 * positions used by seeks and position reports, and disabling removes it. Timeshift is only
	 * ever enabled on API level 23 and above, so below that the callback calls are never reached.
	 */
	@TargetApi(23)
	private void setTimeShiftEnabled(boolean enabled)
	{
		if(timeShifting!=enabled)
		{
			timeShifting = enabled;
			if (timeShifting) {
				tvView.setTimeShiftPositionCallback(new TvView.TimeShiftPositionCallback() {
					@Override
					public void onTimeShiftStartPositionChanged(String inputId, long timeMs) {

						Log2.debug(TAG, "onTimeShiftStartPositionChanged: "+ timeMs);

						timeShiftStartPosition = timeMs;
					}

					@Override
					public void onTimeShiftCurrentPositionChanged(String inputId, long timeMs) {
						timeShiftCurrentPosition = timeMs;
					}
				});
			} else {
				tvView.setTimeShiftPositionCallback(null);
			}
		}
	}

	/**
	 * Does nothing if the state is already PLAYING, so repeated resumes cause no duplicate
	 * onResumed calls.
	 */
	@TargetApi(23)
	private void resumeTimeShift() {
		Log2.debug(TAG, "timeshiftPlay");
		if (playbackState != PlaybackState.State.PLAYING) {
			tvView.timeShiftResume();

			playbackState = PlaybackState.State.PLAYING;

			if (listener != null) {
				listener.onResumed(TvInputMediaPlayer.this);
			}
		}
	}

	/**
	 * Does nothing if the state is already PAUSED, so listeners get onPaused once per pause.
	 */
	@TargetApi(23)
	private void pauseTimeShift() {
		Log2.debug(TAG, "timeshiftPause");
		if (playbackState != PlaybackState.State.PAUSED) {

			tvView.timeShiftPause();
			playbackState = PlaybackState.State.PAUSED;

			if (listener != null) {
				listener.onPaused(TvInputMediaPlayer.this);
			}
		}
	}

	/**
	 * Requests before the buffer start are clamped to it; for example, with a start of 1000 a seek
	 * to 500 goes to 1000. While the start is still Long.MIN_VALUE, no clamping happens.
	 */
	@TargetApi(23)
	private void seekTimeShift(long time) {
		Log2.debug(TAG, "timeshiftSeekTo with time: "+time + " and startPosition : " +  timeShiftStartPosition);
		if (time < timeShiftStartPosition) {
			time = timeShiftStartPosition;
		}
		Log2.debug(TAG, "seeking :" + time);

		tvView.timeShiftSeekTo(time);
	}

	/**
	 * The teardown runs as a TaskRunner task. Clearing currentUri makes the next startPlayback
	 * retune even for the same URL.
	 */
	@Override
	public void stop() {
		Log2.debug(TAG, "stopPlayback");


		TaskRunner.run(new TaskRunner.Task() {		
			@Override
			public void execute() {
				tvView.reset();
				cancelPositionTimer();
				currentUri = null;
				playbackState = PlaybackState.State.STOPPED;
			}
		});

	}

	@Override
	public String getPlayerName() {
		return "MediaTvPlayer";
	}

	/**
	 * The speed is applied only during timeshift on API level 23 and above; otherwise the call is
	 * ignored and playbackSpeed is unchanged.
	 */
	@Override
	public void setPlaybackSpeed(float speed) {			
		if(Build.VERSION.SDK_INT >= 23)
		{
			if(timeShifting)
			{
				setTimeShiftSpeed(speed);
				return;
			}
		}
	}

	@Override
	public float getPlaybackSpeed() {		
		return playbackSpeed;
	}

	/**
	 * During timeshift, offers whole speeds from -5 to 5, including 0; otherwise returns
	 * DEFAULT_SPEEDS.
	 */
	@Override
	public List<Float> getSupportedSpeeds() {
		if(timeShifting)
		{
			return Arrays.asList(-5.0f, -4.0f, -3.0f,-2.0f,-1.0f,0.0f,1.0f,2.0f,3.0f,4.0f,5.0f);
		} else
		{
			return DEFAULT_SPEEDS;
		}
		
	}

	/**
	 * Sends the speed to the timeshift playback and sets the state from it: exactly 1.0 gives
	 * PLAYING, and any other value, including 0 or a negative speed, gives TIMESHIFTING.
	 */
	@TargetApi(23)
	private void setTimeShiftSpeed(float speed) {
		Log2.debug(TAG, "timeshiftSpeedMode: " + speed);
		
		playbackSpeed = speed;
		PlaybackParams pp = new PlaybackParams(); 
		pp.setSpeed(playbackSpeed);
		tvView.timeShiftSetPlaybackParams(pp);
		if(playbackSpeed != 1.0f)
		{
			playbackState = PlaybackState.State.TIMESHIFTING;
		} else 
		{
			playbackState = PlaybackState.State.PLAYING;
		}
	}

}
