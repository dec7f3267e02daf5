/*
 * Owns audio focus and media-button handling for playback. createInstance releases the previous
 * instance's registrations and builds a new one, whose constructor registers a receiver for
 * ACTION_MEDIA_BUTTON broadcasts. requestAudioFocus asks for music-stream focus and, once granted,
 * registers IntentReceiver for media buttons; focus changes and button presses then drive
 * PlaybackUtils. finish undoes the receiver, the media-button registration and the focus.
 */
package com.cisco.veop.client.utils;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.MainActivity;

public class AudioFocusManager {

	private static AudioFocusManager mInstance;

	/**
	 * The same receiver object registered in the constructor must be passed to unregisterReceiver
	 * in finish.
	 */
	private final IntentReceiver mIntentReceiver = new IntentReceiver();
	/**
	 * Names IntentReceiver for the media-button registration made when focus is granted and
	 * removed in finish or on permanent loss.
	 */
	private final ComponentName mComponentName;
	/**
	 * Kept in a field so the listener given to requestAudioFocus is the one abandonAudioFocus
	 * later releases.
	 */
	private final AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;

	/**
	 * The old instance is finished first, so its receiver is unregistered before the new one
	 * registers.
	 */
	public static AudioFocusManager createInstance () {
		destroyInstance();
		mInstance = new AudioFocusManager();
		return mInstance;
	}

	public static void destroyInstance () {
		if (mInstance != null) {
			mInstance.finish();
		}
	}

	/**
	 * Null until createInstance has run.
	 */
	public static AudioFocusManager getInstance () {
		return mInstance;
	}

	private AudioFocusManager() {
		mComponentName = new ComponentName(VeopApplication.getSharedInstance().getPackageName(),
				IntentReceiver.class.getName());

		mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
			@Override
			public void onAudioFocusChange (int focusChange) {
				AudioFocusManager.this.handleAudioFocusChange(focusChange);
			}
		};

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_BUTTON);
		VeopApplication.getSharedInstance().registerReceiver(mIntentReceiver, filter);
	}

	private void finish () {

		VeopApplication.getSharedInstance().unregisterReceiver(mIntentReceiver);

		AudioManager audioManager = (AudioManager) VeopApplication.getSharedInstance().getSystemService(
				Context.AUDIO_SERVICE);
		audioManager.unregisterMediaButtonEventReceiver(mComponentName);
		audioManager.abandonAudioFocus(mAudioFocusChangeListener);

	}

	/**
	 * Routes hardware volume keys to the music stream when the activity exists, then requests
	 * permanent focus; returns true only on AUDIOFOCUS_REQUEST_GRANTED, and only then registers
	 * for media buttons.
	 */
	public boolean requestAudioFocus () {

		// set the stream type, making sure the STREAM_MUSIC is
		// the default stream and that the volume is controlled through the
		// hardware buttons
		final MainActivity act = MainActivity.getSharedInstance();
		if (act != null) {
			act.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}

		// Get the Audio Manager system service
		AudioManager audioManager = (AudioManager) VeopApplication.getSharedInstance().getSystemService(
				Context.AUDIO_SERVICE);
		boolean audioFocus = false;

		// Request the audio focus from the OS
		int result = audioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);

		// If we obtained the media focus add the button receiver
		if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			audioManager.registerMediaButtonEventReceiver(mComponentName);
			audioFocus = true;
		}

		return audioFocus;
	}

	/**
	 * Every kind of loss pauses playback, but only permanent loss releases the button registration
	 * and the focus, so after a transient loss a later AUDIOFOCUS_GAIN resumes playback. Other
	 * focus values are ignored.
	 */
	private void handleAudioFocusChange (int focusChange) {

		switch (focusChange) {
			case AudioManager.AUDIOFOCUS_LOSS:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:

				if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
					// Permanent loss: release the button receiver and the focus
					AudioManager audioManager = (AudioManager) VeopApplication.getSharedInstance().getSystemService(
							Context.AUDIO_SERVICE);
					audioManager.unregisterMediaButtonEventReceiver(mComponentName);
					audioManager.abandonAudioFocus(this.mAudioFocusChangeListener);
				}

				// Pause playback
				PlaybackUtils.onLostAudioFocus();
				break;

			case AudioManager.AUDIOFOCUS_GAIN:
				// Resume playback
				PlaybackUtils.onGainAudioFocus();
				break;
		}
	}

	public static class IntentReceiver extends BroadcastReceiver {

		@Override
		public void onReceive (Context context, Intent intent) {
			Log2.debug("IntentReceiver", "IntentReceiver$AudioFocusManager: " + intent.getAction());

			KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
			// Only the key-down event acts, so a press and its release trigger one command, not
			// two.
			if (event.getAction() != KeyEvent.ACTION_DOWN) {
				return;
			}

			Log2.debug("DEBUG", "KeyEvent: " + event.getKeyCode());
			// The pressed key
			switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_MEDIA_PLAY:
					PlaybackUtils.startPlayback();
					break;
				case KeyEvent.KEYCODE_MEDIA_PAUSE:
					PlaybackUtils.pausePlayback();
					break;
				// Play/pause and the headset hook both toggle; unlisted keys do nothing.
				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
				case KeyEvent.KEYCODE_HEADSETHOOK:
					PlaybackUtils.togglePlayback();
					break;
				case KeyEvent.KEYCODE_MEDIA_STOP:
					PlaybackUtils.stopPlayback();
					break;
				default:
					break;
			}
		}
	}
}
