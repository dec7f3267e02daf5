/*
 * Answers a set of JSON requests that either drive playback remotely or report playback, boot and
 * parental-control diagnostics. Each public Method constant is a ParamsMethod whose
 * executeWithParams builds a Runnable: the Runnable reads or changes the PlaybackManager,
 * MainActivity, AppConfig and diagnostic singletons, writes one JSON object with a Jackson
 * generator, and passes either the text or a JsonException to a ListenerImpl. That listener is
 * built on the same lock and one-element result and error arrays that are then handed to execute
 * together with the Runnable, and execute's return value becomes the request's answer. The live
 * and VOD KPI requests share one report builder.
 */
package com.cisco.veop.client.utils;

import com.cisco.veop.core.json.JsonSupport.JsonException;
import com.cisco.veop.core.json.JsonSupport.Listener;
import com.cisco.veop.core.json.JsonSupport.ListenerImpl;
import com.cisco.veop.core.json.JsonSupport.Method;
import com.cisco.veop.core.json.JsonSupport.ParamsMethod;
import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.manager.PlaybackManager;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.StreamingSession;
import com.cisco.veop.core.media.MediaSession;
import com.cisco.veop.core.media.MediaSessionImpl;
import com.cisco.veop.core.media.MediaStream;
import com.cisco.veop.core.media.PlaybackState;
import com.cisco.veop.common.data.StreamFilters;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.boot.BootComponentDiagnostic;
import com.cisco.veop.errorhandling.ParentalControlManager;
import com.cisco.veop.playback.UxMediaPlayback;
import com.cisco.veop.core.util.JsonUtil;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.ServiceLocator;
import com.cisco.veop.util.StreamUtils;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

public class MilestonesPlayback
{
	public static final String REQUEST_ID_SEND_COMMAND = "sendCommand";
	public static final String REQUEST_ID_GET_BOOT_COMPONENTS = "getBootComponents";
	public static final String REQUEST_ID_GET_LIVE_KPI_MEASUREMENT = "getLiveKpiMeasurement";
	public static final String REQUEST_ID_GET_VOD_KPI_MEASUREMENT = "getVodKpiMeasurement";
	public static final String REQUEST_ID_GET_CLIENT_PLAYBACK_STATUS = "getClientPlaybackStatus";
	public static final String REQUEST_ID_GET_PC_EVENTS_CACHE = "getPcEventsCache";

	/**
	 * Remote command request: parameter 0 names the command, parameter 1 carries its argument
	 * where one is needed, and playURL also reads parameter 2. The reply always has a boolean
	 * "commandHandled" and, for query commands, a string "outParam".
	 */
	public static final Method REQUEST_SEND_COMMAND = new ParamsMethod()
	{
		@Override
		public String executeWithParams(Object params) throws JsonException
		{
            // The expected count of 3 is passed to checkConvertParams, but only parameter 0 is
            // read here; the other indexes are read inside the branches that need them, so a
            // missing argument surfaces there as a caught exception.
            final List<Object> _params = checkConvertParams(params, 3);
            final String commandName = getStringParam(_params, 0);

            // The lock and the two one-element arrays are the shared slots through which the
            // Runnable's result reaches execute below; the listener and execute must get the very
            // same three objects.
            final Object lock = new Object();
            final String[] results = {null};
            final JsonException[] errors = {null};
			final Listener requestListener = new ListenerImpl(lock, results, errors);
			
			final Runnable op = new Runnable()
			{
				@Override
				public void run()
				{
					// A null outParam means the reply has no "outParam" field. commandHandled
					// starts true, so a branch only has to clear it when its argument is missing,
					// unparsable or rejected.
					String outParam = null;
					boolean commandHandled = true;
					
					// Names are compared exactly and case-sensitively; a name that matches no
					// branch reaches the final else and is reported as not handled.
					if ("muteAudio".equals(commandName))
					{
						PlaybackManager.getInstance().setMuted(true);
					}
                    else if ("closedCaptions".equals(commandName))
					{
                        try
                        {
                            // Boolean.parseBoolean yields true only for "true" in any letter case,
                            // so "1" or "yes" turn captions off rather than failing. Only a
                            // missing argument or an exception from PlaybackManager clears
                            // commandHandled.
                            final boolean toEnable = Boolean.parseBoolean(getStringParam(_params, 1));
                            if (toEnable)
                            {
                                // The stream is selected before subtitles are switched on, so
                                // enabling acts on the newly chosen stream.
                                PlaybackManager.getInstance().selectStream(StreamUtils.getStreamType(1));
                                PlaybackManager.getInstance().setSubtitlesEnabled(true);
                            }
                            else
                            {
                                PlaybackManager.getInstance().setSubtitlesEnabled(false);
                            }
                        }
                        catch (Exception e)
                        {
                            commandHandled = false;
                        }
					}
					else if ("unmuteAudio".equals(commandName))
					{
						PlaybackManager.getInstance().setMuted(false);
					}
					else if ("blankVideo".equals(commandName))
					{
						PlaybackManager.getInstance().setVideoBlanked(true);
					}
					else if ("unblankVideo".equals(commandName))
					{
						PlaybackManager.getInstance().setVideoBlanked(false);
					}
					else if ("pausePlayback".equals(commandName))
					{
						PlaybackManager.getInstance().setPaused(true);
					}
					else if ("resumePlayback".equals(commandName))
					{
						PlaybackManager.getInstance().setPaused(false);
					}
					else if ("setVideoBlackWhitePercent".equals(commandName))
					{
					    try
                        {
                            final String percentValue = getStringParam(_params, 1);
                            // A missing or non-numeric argument, such as "abc", throws, logs a
                            // debug line and reports not handled; a parsed value is passed on
                            // without a range check here.
                            MainActivity.getSharedInstance().setVideoBlackWhitePercent(Float.parseFloat(percentValue));
                        }
                        catch (Exception e)
                        {
                            Log2.debug("setVideoBWPercent", "percent value not found");
                            commandHandled = false;
                        }
					}
					else if ("setDimmer".equals(commandName))
					{
						try
						{
							final String dimmerValue = getStringParam(_params, 1);
							MainActivity.getSharedInstance().setVideoDimmerPercent(Float.parseFloat(dimmerValue));
						}
						catch (Exception e)
						{
							Log2.debug("setDimmer", "dimer value not found");
                            commandHandled = false;
						}
					}
					else if ("playURL".equals(commandName))
					{
						// playURL catches its own exceptions, so this command always replies with
						// commandHandled true.
						playURL(_params);
					}
					else if ("stopPlayback".equals(commandName))
					{
						PlaybackManager.getInstance().stop();
					}

					else if ("setPlaybackOutputType".equals(commandName))
					{
						try
						{
							final String outputTypeName = getStringParam(_params, 1);
                            // valueOf needs the exact constant name of PlaybackState.ScaleMode,
                            // case included; any other text throws IllegalArgumentException and
                            // reports not handled.
                            PlaybackManager.getInstance().setOutputType(PlaybackState.ScaleMode.valueOf(outputTypeName));
						}
						catch (Exception e)
						{
							commandHandled = false;
						}
					}
					else if ("getPlaybackOutputType".equals(commandName))
					{
						// Returns the enum constant name, the same form that setPlaybackOutputType
						// accepts.
						outParam = PlaybackManager.getInstance().getOutputType().name();
					}
					else if ("getDuration".equals(commandName))
					{
						// Duration is the width of the playback buffer, in the buffer's own units:
						// start 1000 and end 61000 give outParam "60000".
						outParam = String.valueOf(PlaybackManager.getInstance().getBuffer().getEnd()
								- PlaybackManager.getInstance().getBuffer().getStart());
					}
					else if ("getCurrentPosition".equals(commandName))
					{
						outParam = String.valueOf(PlaybackManager.getInstance().getBuffer().getCurrentPosition());
					}
					else if ("getTime".equals(commandName))
					{
						// Device wall-clock milliseconds since the epoch, read from System rather
						// than from the ServiceLocator clock used by the parental-control report.
						outParam = String.valueOf(System.currentTimeMillis());
					}
					else if ("getIsSeekable".equals(commandName))
					{
						// Seekable means the buffer has a strictly positive width; when start
						// equals end, as with start 5000 and end 5000, the answer is "false".
						outParam = String.valueOf(PlaybackManager.getInstance().getBuffer().getEnd() > PlaybackManager.getInstance().getBuffer().getStart());
					}
					else if ("seekPlayback".equals(commandName))
					{
						try
						{
							final String seekTimeValue = getStringParam(_params, 1);
							// The position must be a whole number for Long.parseLong: "12000"
							// seeks, while "12.5" throws and reports not handled.
							PlaybackManager.getInstance().seekTo(Long.parseLong(seekTimeValue));
						}
						catch (Exception e)
						{
							commandHandled = false;
						}
					}
					else if ("playChannelId".equals(commandName))
					{
						try
						{
							final String channelId = getStringParam(_params, 1);
							// The channel id is parsed as a Long, so "abc" reports not handled. A
							// true commandHandled only means triggerAction returned without
							// throwing.
							ActionManager.getInstance().triggerAction(ActionManager.ACTION_PLAY, ActionNames.getInstance().getLinks(Long.valueOf(channelId)), null);
						}
						catch (Exception e)
						{
							commandHandled = false;
						}
					}
					else if ("playInstanceId".equals(commandName))
					{
						try
						{
							final String instanceId = getStringParam(_params, 1);
							// Unlike playChannelId, the instance id is passed on as text without
							// parsing.
							ActionManager.getInstance().triggerAction(ActionManager.ACTION_PLAY, ActionNames.getInstance().getLinks(instanceId), null);
						}
						catch (Exception e)
						{
							commandHandled = false;
						}
					}
					else if ("getAudioLanguages".equals(commandName))
					{
						outParam = PlaybackUtils.getAudioLanguages();
					}
					else if ("getSelectedAudioTrackId".equals(commandName))
					{
						outParam = String.valueOf(PlaybackUtils.getSelectedAudioTrackId());
					}
					else if ("setPlaybackSpeed".equals(commandName))
					{
						try
						{						
							final String value = getStringParam(_params, 1);
							// Fractional speeds such as "1.5" parse; a parse failure or an
							// exception from setSpeed reports not handled.
							final float playbackSpeed = Float.parseFloat(value);
							PlaybackManager.getInstance().setSpeed(playbackSpeed);							
						}
						catch (Exception e)
						{
							commandHandled = false;
						}
					}
					else if ("setSubtitlesType".equals(commandName))
					{
					    try 
					    {
					        final String subt = getStringParam(_params, 1);
					        // The argument must match an AppConfig.SubtitleType constant name
					        // exactly; anything else reports not handled.
					        AppConfig.getSharedInstance().setSubtitleType(AppConfig.SubtitleType.valueOf(subt));
					    }
					    catch (Exception e)
					    {
                            commandHandled = false;
					    }
					}
					else
					{
						commandHandled = false;
					}

					// The reply is built after the dispatch so that every branch shares one
					// format, e.g. {"commandHandled":true,"outParam":"60000"}. A failure while
					// writing is wrapped in a JsonException and passed to the listener instead of
					// the text.
					try
					{
						final StringWriter w = new StringWriter();
						final JsonGenerator g = JsonUtil.getMapper().createGenerator(w);

						g.writeStartObject();
						g.writeBooleanField("commandHandled", commandHandled);

						if (outParam != null)
						{
							g.writeStringField("outParam", outParam);
						}
						
						g.writeEndObject();
						g.flush();
						g.close();

						requestListener.onResult(w.toString());
					}
					catch (Exception e)
					{
						requestListener.onResult(new JsonException(e));
					}
				}
			};
			
			return execute(op, lock, results, errors);
		}

        // Builds a new StreamingSession for the URL in parameter 1, installs it on PlaybackManager
        // through a UxMediaPlayback and starts playback. It logs failures instead of throwing
        // them.
        private void playURL(List<Object> _params)
        {
            MediaSession.SessionType sessionType = MediaSession.SessionType.LINEAR;
            try
            {
                final String sessionTypeValue = getStringParam(_params, 2);
                if ("VOD".equals(sessionTypeValue))
                {
                    sessionType = MediaSession.SessionType.VOD;
                }
            }
            catch (Exception e)
            {
                Log2.logException(e);
            }

            final StreamingSession streamingSession = new StreamingSession();
            try
            {
                // When parameter 1 is missing, the exception is logged here and setSession is
                // skipped, so PlaybackManager keeps whatever session it already had.
                final String value = getStringParam(_params, 1);
				streamingSession.setUrl(value);
                final UxMediaPlayback uxMediaPlayback = new UxMediaPlayback(streamingSession);
                PlaybackManager.getInstance().setSession(uxMediaPlayback);
            }
            catch (Exception e)
            {
                Log2.logException(e);
            }

            // start runs even when the session could not be replaced above, in which case it acts
            // on the previous session.
            PlaybackManager.getInstance().start();
        }
    };
	
	/**
	 * Reports the boot sequence id, the boot sequences text when present, and every executed boot
	 * component with its status and duration.
	 */
	public static final Method REQUEST_GET_BOOT_COMPONENTS = new ParamsMethod()
	{
		@Override
		public String executeWithParams(Object params) throws JsonException
		{
			checkConvertParams(params, 0);
			
			final Object lock = new Object();
            final String[] results = {null};
            final JsonException[] errors = {null};
			final Listener requestListener = new ListenerImpl(lock, results, errors);
			
			final Runnable op = new Runnable()
			{
				@Override
				public void run()
				{
					try 
					{
						final StringWriter w = new StringWriter();
						final JsonGenerator g = JsonUtil.getMapper().createGenerator(w);

                        int i = 0;

                        g.writeStartObject();

                        String val = AppConfig.getSharedInstance().bootSequenceId;
                        g.writeStringField("BootSequenceId", val);

                        // bootSequences is already JSON text, written raw after the field name
                        val = AppConfig.getSharedInstance().bootSequences;
                        if (val != null)
                        {
                            // When bootSequences is null, the whole "BootSequences" field is left
                            // out rather than written as null. A non-null value is inserted
                            // unchecked, so it must already be valid JSON for the reply to parse.
                            g.writeFieldName("BootSequences");
                            g.writeRawValue(val);
                        }

                        // Components are written as an object keyed by position rather than as an
                        // array: two components give {"0":{...},"1":{...}}, and no components give
                        // {}. The keys follow the iterator's order.
                        g.writeFieldName("ExecutedBootComponents");
                        g.writeStartObject();
                        
                        Iterator<BootComponentDiagnostic> list = BootComponentDiagnostic.getExecutedBootComponents();
                        while (list.hasNext())
                        {
                        	BootComponentDiagnostic boot = list.next();
                        	String index = String.valueOf(i);
                        	g.writeFieldName(index);
                        	g.writeStartObject();
                        	g.writeStringField("component", boot.getName());
                        	g.writeStringField("status", boot.getStatus());
                        	g.writeNumberField("duration", boot.getDuration());
                        	g.writeEndObject();
                        	
                        	i++;
                        }
                        
                        g.writeEndObject();
                        g.writeEndObject();
                        g.flush();
                        g.close();

                        requestListener.onResult(w.toString());
					}
					catch (Exception e)
					{
						requestListener.onResult(new JsonException(e));
					}
				}
			};
			
			return execute(op, lock, results, errors);
		}
	};
	
	/**
	 * Builds the KPI report for one playback type and returns the writer holding the text. With
	 * diagnostics present, the counters are nested under "playbackSummary"; without them, a flat
	 * fallback is written. An HLS profile section or an "nbProfiles" 0 marker follows either way.
	 */
	private static StringWriter retrieveKPIPlaybackData(DiagnosticPlaybackManager.PlaybackType playbackType)
	{ 

		DiagnosticPlayback diag = DiagnosticPlaybackManager.getDiagnosticPlayback(playbackType);
		StringWriter w = new StringWriter();
		try
		{
			final JsonGenerator g = JsonUtil.getMapper().createGenerator(w);
			g.writeStartObject();
			if (diag != null)
			{ 
				g.writeFieldName("playbackSummary");
				g.writeStartObject();
				g.writeFieldName("playbackStatus");
				g.writeStartObject();

				g.writeNumberField("playbackNb", diag.getNbrPlayback());
				g.writeNumberField("playbackSuccessNb", diag.getNbrSuccessedPlayback());
				g.writeNumberField("playbackFailedNb", diag.getNbrFailedPlayback());
				g.writeEndObject();

				g.writeFieldName("currentPlayback");
				g.writeStartObject();

				g.writeNumberField("currentStartSeqDuration", diag.getPreviousPlaybackDuration());
				// The audio flag is reported as the text "PLAYED" or "NOT PLAYED" rather than as a
				// boolean.
				final String msg = diag.isAudioPlayed() ? "PLAYED" : "NOT PLAYED";
				g.writeStringField("currentAudioStatus", msg);
				g.writeEndObject();

				g.writeFieldName("playbackStartSeqDuration");
				g.writeStartObject();
				g.writeNumberField("minPlaybackStartSeqDuration", diag.getMinPlaybackDuration());
				g.writeNumberField("maxPlaybackStartSeqDuration", diag.getMaxPlaybackDuration());
				g.writeNumberField("averagePlaybackStartSeqDuration", diag.getAveragePlaybackDuration());
				g.writeEndObject();

				g.writeNumberField("inactivityDuration", diag.getInactivityDuration());

				g.writeFieldName("networkEvents");
				g.writeStartObject();
				g.writeNumberField("lossLinkErrors", diag.getNbNetworkError());
				g.writeNumberField("upLink", diag.getNbNetworkLinkUp());
				g.writeEndObject();

				g.writeFieldName("playbackEvents");
				g.writeStartObject();
				g.writeNumberField("playbackErrors", diag.getNbPlaybackError());
				g.writeNumberField("playbackRecovery", diag.getNbPlaybackRecovery());
				g.writeEndObject();
				g.writeEndObject();
			}
			else
			{
				// With no diagnostics for this type, only these two zero fields are written at top
				// level, so readers must handle both shapes.
				g.writeNumberField("playbackNb", 0);
				g.writeNumberField("inactivityDuration", 0);
			}

			// Profiles are walked twice over the same count: first to list the ids in order, then
			// to write one object per id, keyed by that id, with its resolution, counter and
			// bitrate.
			final DiagnosticHls hls = DiagnosticHls.getSharedInstance();
			if (hls != null)
			{
				g.writeFieldName("profilesSummary");
				g.writeStartObject();
				g.writeFieldName("profilesIds");
				g.writeStartArray();
				
				int nbProfiles = hls.getNbrProfile();
				for (int i = 0; i < nbProfiles; i++)
				{
					g.writeString(hls.get(i).getId());
				}				
				g.writeEndArray();
				g.writeFieldName("profiles");
				g.writeStartObject();
				for(int i = 0; i < nbProfiles; i++)
				{
					DiagnosticHls.HlsProfile profil = hls.get(i);				
					final String profilId = profil.getId();
					g.writeFieldName(profilId);
					g.writeStartObject();
					g.writeStringField("profileResolution", profil.getResolution());
					g.writeNumberField("profileCount", profil.getCounter());
					g.writeNumberField("profileBitrate", profil.getBitrate());
					g.writeEndObject();
				}
				g.writeEndObject();
				g.writeEndObject();
			}
			else
			{
				// With no HLS diagnostics, a zero "nbProfiles" field stands in for the whole
				// "profilesSummary" object.
				g.writeNumberField("nbProfiles", 0);
			}
			g.writeEndObject();
			g.flush();
			g.close();			
		}
		catch (Exception e)
		{

		}
		
		return w;
	}
	
	
	/**
	 * Live KPI report; it differs from the VOD request only in the PlaybackType passed to
	 * retrieveKPIPlaybackData.
	 */
	public static final Method REQUEST_GET_LIVE_KPI_MEASUREMENT = new ParamsMethod()
	{
		@Override
		public String executeWithParams(Object params) throws JsonException
		{
			checkConvertParams(params, 0);
			
			final Object lock = new Object();
            final String[] results = {null};
            final JsonException[] errors = {null};
			final Listener requestListener = new ListenerImpl(lock, results, errors);
			
			final Runnable op = new Runnable()
			{
				@Override
				public void run()
				{
					try 
					{
						final StringWriter w = retrieveKPIPlaybackData(DiagnosticPlaybackManager.PlaybackType.TYPE_LIVE);
                        requestListener.onResult(w.toString());
					}
					catch (Exception e)
					{
						requestListener.onResult(new JsonException(e));
					}
				}
			};
			
			return execute(op, lock, results, errors);
		}
	};
		
	/**
	 * VOD KPI report; it differs from the live request only in the PlaybackType passed to
	 * retrieveKPIPlaybackData.
	 */
	public static final Method REQUEST_GET_VOD_KPI_MEASUREMENT = new ParamsMethod()
	{
		@Override
		public String executeWithParams(Object params) throws JsonException
		{
			checkConvertParams(params, 0);
			
			final Object lock = new Object();
            final String[] results = {null};
            final JsonException[] errors = {null};
			final Listener requestListener = new ListenerImpl(lock, results, errors);
			
			final Runnable op = new Runnable()
			{
				@Override
				public void run()
				{
					try 
					{
						final StringWriter w = retrieveKPIPlaybackData(DiagnosticPlaybackManager.PlaybackType.TYPE_VOD);
                        requestListener.onResult(w.toString());
					}
					catch (Exception e)
					{
						requestListener.onResult(new JsonException(e));
					}
				}
			};
			
			return execute(op, lock, results, errors);
		}
	};

    /**
     * Reports the current greyscale and dimmer percentages, the caption track, the playback URL as
     * "playerId", and the current and supported playback speeds.
     */
    public static final Method REQUEST_GET_CLIENT_PLAYBACK_STATUS = new ParamsMethod()
    {
        @Override
        public String executeWithParams(Object params) throws JsonException
        {
            checkConvertParams(params, 0);

            final Object lock = new Object();
            final String[] results = {null};
            final JsonException[] errors = {null};
            final Listener requestListener = new ListenerImpl(lock, results, errors);

            final Runnable op = new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        final MainActivity mainActivity = MainActivity.getSharedInstance();
                        final StringWriter w = new StringWriter();
                        final JsonGenerator g = JsonUtil.getMapper().createGenerator(w);

                        g.writeStartObject();

                        // grayscale
                        g.writeFieldName("greyscale");
                        g.writeStartObject();
                        // Without a MainActivity instance, both percentages are reported as -1, so
                        // readers can tell "no activity" apart from a real 0.
                        if (mainActivity != null)
                        {
                            g.writeNumberField("percent", mainActivity.getVideoBlackWhitePercent());
                        }
                        else
                        {
                            g.writeNumberField("percent", -1);
                        }
                        g.writeEndObject();

                        // dimmer
                        g.writeFieldName("dimmer");
                        g.writeStartObject();
                        if (mainActivity != null)
                        {
                            g.writeNumberField("percent", mainActivity.getVideoDimmerPercent());
                        }
                        else
                        {
                            g.writeNumberField("percent", -1);
                        }
                        g.writeEndObject();

                        // closed captions
                        g.writeFieldName("ccTrack");
                        g.writeStartObject();
                        // An empty string, never null, means captions are off or no text stream
                        // exists.
                        String trackId = "";
                        if (PlaybackManager.getInstance().isSubtitlesEnabled())
                        {
                            final List<MediaStream> list = StreamFilters.filter(
                                    PlaybackManager.getInstance().getStreams(), MediaStream.TEXT_FILTER);
                            if ((list != null) && !list.isEmpty())
                            {
                                // The first stream that passes TEXT_FILTER is reported, in the
                                // order returned by getStreams.
                                trackId = list.get(0).getId();
                            }
                        }
                        g.writeStringField("trackId", trackId);
                        g.writeEndObject();

                        // playerId
                        final String playerId = PlaybackManager.getInstance().getUrl();
                        g.writeStringField("playerId", playerId);

                        // playback speed
                        g.writeObjectFieldStart("playbackSpeed");
                        g.writeNumberField("currentPlaybackSpeed",
                        		PlaybackManager.getInstance().getCurrentPlaybackSpeed());

                        g.writeArrayFieldStart("availablePlaybackSpeed");
                        final List<Float> availablePlaybackSpeeds =
                        		PlaybackManager.getInstance().getSupportedSpeeds();
                        // Each Float is unboxed into a float, so a null list or null element
                        // throws, and the request ends in the JsonException below.
                        for (float v : availablePlaybackSpeeds)
                        {
                        	g.writeNumber(v);
                        }
                        g.writeEndArray();

                        g.writeEndObject();

                        g.writeEndObject();

                        g.flush();
                        g.close();

                        requestListener.onResult(w.toString());
                    }
                    catch (Exception e)
                    {
                        requestListener.onResult(new JsonException(e));
                    }
                }
            };

            return execute(op, lock, results, errors);
        }
    };

    /**
     * Reports the current clock time, the parental-control threshold of the current session and,
     * for each event in the parental-control schedule, its title, start, duration and rating.
     */
    public static final Method REQUEST_GET_PC_EVENTS_CACHE = new ParamsMethod()
    {
        @Override
        public String executeWithParams(Object params) throws JsonException
        {
            checkConvertParams(params, 0);

            final Object lock = new Object();
            final String[] results = {null};
            final JsonException[] errors = {null};
            final Listener requestListener = new ListenerImpl(lock, results, errors);

            final Runnable op = new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        final StringWriter w = new StringWriter();
                        final JsonGenerator g = JsonUtil.getMapper().createGenerator(w);

                        g.writeStartObject();
                        // The time comes from the ServiceLocator clock, so it lines up with
                        // whatever clock that locator supplies.
                        g.writeNumberField("currentTime", ServiceLocator.getClock().currentTimeMillis());

                        // Get the PC threshold from the MediaSession
                        int threshold = -1;
                        final MediaSession mediaSession = PlaybackManager.getInstance().getCurrentSession();
                        if (mediaSession != null)
                        {
                            // The cast assumes the current session is a MediaSessionImpl; any
                            // other implementation throws ClassCastException, which ends the
                            // request in the JsonException below.
                            final StreamingSession strSession = ((MediaSessionImpl)mediaSession).getStreamingSession();
                            if (strSession != null)
                            {
                                threshold = strSession.getParentalControlThreshold();
                            }
                        }

                        g.writeNumberField("pcThreshold", threshold);
                        g.writeFieldName("eventsCache");
                        g.writeStartArray();

                        final ParentalControlManager pcMngr = ParentalControlManager.getInstance();
                        for (final DmEvent event: pcMngr.getSchedule().events)
                        {
                            g.writeStartObject();
                            g.writeStringField("title", event.getTitle());
                            g.writeNumberField("startTime", event.getStartTime());
                            g.writeNumberField("duration", event.getDuration());
                            g.writeNumberField("parentalRating",
                            		((Integer) event.extendedParams.get("EVENT_EXTENDED_PARAMS_PARENTAL_RATING")).intValue());

                            g.writeEndObject();
                        }

                        g.writeEndArray();
                        g.writeEndObject();

                        g.flush();
                        g.close();

                        requestListener.onResult(w.toString());
                    }
                    catch (Exception e)
                    {
                        requestListener.onResult(new JsonException(e));
                    }
                }
            };

            return execute(op, lock, results, errors);
        }
    };
}
