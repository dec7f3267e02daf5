/*
 * Drives the trickmode screen: it turns screen data into a template model, switches playback to
 * the focused trick state, and keeps the elapsed-time text and progress percentage current. The
 * template holds the trickmode info item at index 0 and the action-menu item at index 1.
 * onScreenDataAvailable creates the template on the first data, and initScreenSpecificData fills
 * it and registers a playback listener that calls updateProgressBar on each update; dispose
 * removes that listener. updateState moves the focus to another state, and reloadModel rebuilds
 * only the action menu on a posted task. The methods share mStates with mFocusStateIndex, plus
 * mCurrentEvent, mIsLocal and mDurationFormat, which both progress methods read.
 */
package com.cisco.veop.client.models.ux;

import com.cisco.sfp.actionmenu.kv3.control.Kv3ActionMenuLocator;
import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.TimeShiftProgress;
import com.cisco.sfp.common.control2.Locator;
import com.cisco.sfp.common.navigation.ActionInput;
import com.cisco.sfp.trickmode.kv2.model.impl.Kv2UxAssetImpl;
import com.cisco.sfp.trickmode.kv2.model.impl.Kv2UxItemImpl;
import com.cisco.sfp.trickmode.kv2.model.impl.Kv2UxModelImpl;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenDataManager;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.sdk.ui.screen.TrickmodeInfo;
import com.cisco.veop.sdk.ui.screen.TrickmodeState;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.manager.PlaybackManager;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.AssetList;
import com.cisco.veop.core.model.Channel;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.platform.model.MenuData;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.core.model.StreamingSession;
import com.cisco.veop.core.media.MediaSession;
import com.cisco.veop.core.media.MediaSessionImpl;
import com.cisco.veop.sdk.media.PlaybackBuffer;
import com.cisco.veop.util.Log2;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.controllers.UxItemController;
import com.cisco.veop.client.localTv.LocalTvInputManager;
import com.cisco.veop.client.models.AbstractUxModel;
import com.cisco.veop.client.models.trickmode.MenuCategory_Actions;
import com.cisco.veop.client.models.trickmode.TmItem;
import com.cisco.veop.client.utils.PlaybackUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class TrickmodeModel extends AbstractUxModel<TrickmodeModel.KModelTemplate>
{
    private static final String LOG_TAG = "TrickmodeModel";
    /**
     * Event whose start time and duration anchor the progress bar; set in initScreenSpecificData,
     * and used by the linear branches only when PlaybackUtils has no current event.
     */
    private DmEvent mCurrentEvent = null;
	/**
	 * Trick states taken from the trickmode data; mFocusStateIndex indexes into this list.
	 */
	private List<TrickmodeState> mStates;
	/**
	 * True only when the stream URL starts with "localtv" and the channel is local; it switches
	 * the time texts to wall-clock times.
	 */
	boolean mIsLocal = false;
    /**
     * Listener passed to ActionManager.triggerAction by ProgressBarController, so it should be set
     * before any progress-bar action runs.
     */
    private ActionManager.ActionListener mTmController;
    private int defaultCol = 0; // index of default action (if any) in Action Menu items
    /**
     * Row of the default focus: 0 when the menu item has more than one action, otherwise 1;
     * reloadModel forces it to 1.
     */
    private int defaultRow = 0;

    // Map MenuItem to its column index in the action menu item list
    private Map<MenuItem2, Integer> mapColIndex = new HashMap<MenuItem2, Integer>();
    private Map<MenuItem2, Integer> mapRowSubActionIndex = new HashMap<MenuItem2, Integer>();

    /**
     * Forwards every playback update to updateProgressBar; registered at the end of
     * initScreenSpecificData and removed in dispose.
     */
    private final PlaybackManager.MediaStreamListener mMediaStreamListener = new PlaybackManager.MediaStreamAdapter()
    {
        @Override
        public void onPlaybackUpdate(PlaybackManager playbackManager, PlaybackBuffer playbackBuffer)
        {
            updateProgressBar(playbackBuffer);
        }
    };

	/**
	 * Index into mStates; setFocusStateIndex resolves an input of -1 from the current playback
	 * state.
	 */
	private int mFocusStateIndex = 0;
    /**
     * Format string from the trickmode data with two integer arguments, minutes then seconds;
     * while it is null, every duration text is empty.
     */
    private String mDurationFormat = null;

    /**
     * Splits ms into whole minutes and the seconds left over, e.g. 125000 ms gives min 2 and sec
     * 5, so "%d:%02d" yields "2:05"; minutes do not wrap at 60.
     */
    private static String formatDuration(long ms, String fmt)
    {
        String fs = "";
        if (fmt != null)
        {
            int min = (int)(ms/60000);
            int sec = (int)((ms%60000)/1000);
            fs = String.format(fmt, min, sec);
        }
        return fs;
    }

    /**
     * Wall-clock time of day in 12-hour "hh:mm" in the default zone; used for local channels,
     * where ms is an absolute time rather than an offset.
     */
    private static String formatRawTime(long ms)
    {
        Date date = new Date(ms);
        DateFormat formatter = new SimpleDateFormat("hh:mm");
    	formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(date);
    }
    
	/**
	 * Registers this model for the TRICKMODE screen type.
	 */
	public TrickmodeModel()
	{
		super(ScreenType2.TRICKMODE);
	}

    @Override
    public void onScreenDataAvailable(ScreenData data)
    {
        // Only the first data creates the template, so both placeholder items exist before the
        // base class handles the data.
        if (mTemplateModel == null)
        {
        	mTemplateModel = new KModelTemplate();
    		mTemplateModel.setItem(new Kv2UxItemImpl());
    		mTemplateModel.setActionMenuItem(new Kv2UxItemImpl());
    		// The streaming session check also runs only on this first data.
    		checkStreamingObject(data);
        }
        super.onScreenDataAvailable(data);
    }
    
    /**
     * When the data carries a streaming session, TRICKMODE_DATA must also be present with a
     * non-empty state list; otherwise the lookups below throw.
     */
    private void checkStreamingObject(ScreenData data)
    {
        StreamingSession streamingSession = (StreamingSession) data.data.get(DataKey.STREAMING_SESSION);
        if(streamingSession != null)
        {
            TrickmodeInfo.TrickmodeData trickmodeData = (TrickmodeInfo.TrickmodeData)data.data.get(DataKey.TRICKMODE_DATA);
            mStates = trickmodeData.states;
            setFocusStateIndex(trickmodeData.getFocusIndex());
            TrickmodeState state = mStates.get(mFocusStateIndex);
            // A focused "pause" state marks the session as paused, so it matches the command that
            // playState issues.
            if(state.command.toString().equals("pause"))
            {
                streamingSession.setPaused(true);
            }
        }
    }

	public void setController(final ActionManager.ActionListener tmController) {
		mTmController = tmController;
	}

	/**
	 * Order matters: focus first, then the signed speed text (command "rwd..." with speed 4 shows
	 * "-4"), then the playback command, the play/pause icon, and finally a progress refresh.
	 */
	public void updateState(final int stateIndex)
    {
		setFocusStateIndex(stateIndex);

		final TrickmodeState state = getState();
	    String sign = (state.getCommand().startsWith("rwd") ? "-" : "");
        mTemplateModel.mTrickmodeItem.setSpeed(sign + state.getSpeed());
	    playState(state);
	    mTemplateModel.setState(state);
	    updateProgressBar(PlaybackManager.getInstance().getBuffer());

    }

    private String timeConversion(long ms)
    {
    	//Convert ms to date in local time zone
    	Date date = new Date(ms);
    	SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss:SSS");
    	return formatter.format(date);
    }
	
	/**
	 * Returns a percentage that is not clamped; it stays 0 for session types not handled below or
	 * when the duration is 0.
	 */
	private float computeLevelProgress(PlaybackBuffer buffer)
	{
        float progress = 0;
        long ms = PlaybackManager.getInstance().getPosition();
        long dur = PlaybackManager.getInstance().getDuration();
        // The local branch uses PlaybackManager's duration but mCurrentEvent's start time, so
        // mCurrentEvent must already be set.
        if (mIsLocal && dur > 0)
        {
        	progress = (float)(ms - mCurrentEvent.getStartTime()) / dur * 100;
        }
        else if (PlaybackManager.getInstance().getSessionType() == MediaSession.SessionType.LINEAR)
        {
        	//For Linear Playback, progress comes calculated from playbackTime relative to current event duration
        	//displayed on Trickmode UI.
        	DmEvent event = PlaybackUtils.getCurrentLinearPlaybackEvent();
        	if(event == null)
        	{
        		event = mCurrentEvent;
        	}
        	
        	if(event != null)
        	{
	        	// dur is replaced by the event duration, e.g. an event of 60 min with playback 15
	        	// min past its start gives 25.
	        	dur = event.getDuration();
	        	if(dur > 0)
	        	{
	        		long st = event.getStartTime();
        			progress = (float)(PlaybackUtils.getPlaybackTimeForLinear() - st) * 100 / dur;
	        	}
        	}
        	else
        	{
        		Log2.debug(LOG_TAG, "Didn't get current event??");
        	}
        }
        else if (  (PlaybackManager.getInstance().getSessionType() == MediaSession.SessionType.VOD
        		|| PlaybackManager.getInstance().getSessionType() == MediaSession.SessionType.PVR)  
        		&& dur > 0)
        {
        	//For VOD/PVR playback, progress comes calculated from PlayableTime relative to asset duration
        	//displayed on Trickmode UI.
        	progress = ((float)ms / dur * 100);
        }
        
        return progress;
	}

	/**
	 * Sets the start-time text for the session type, then the progress bar, and notifies only item
	 * 0.
	 */
	public void updateProgressBar(PlaybackBuffer buffer)
    {
        long ms = 0;
        if (mIsLocal)
		{
			ms = PlaybackManager.getInstance().getPosition();
			// For local channels the position is shown as a clock time.
			mTemplateModel.mTrickmodeItem.setStartTime(formatRawTime(ms));
		}
		else if (PlaybackManager.getInstance().getSessionType() == MediaSession.SessionType.LINEAR)
        {
			DmEvent event = PlaybackUtils.getCurrentLinearPlaybackEvent();
			
			if(event == null)
			{
				event = mCurrentEvent;
			}
        	
        	// Without any event, ms becomes the playback time itself, so the elapsed value below
        	// is 0.
        	ms = (event != null) ? event.getStartTime() : PlaybackUtils.getPlaybackTimeForLinear();

        	long value = (PlaybackUtils.getPlaybackTimeForLinear() - ms);
			// Elapsed time since the event start, clamped at 0; e.g. an event starting 10:00 with
			// playback at 10:07:30 gives 450000 ms, which shows as "7:30" with "%d:%02d".
			ms = (value >= 0) ? value : 0;
        	
        	mTemplateModel.mTrickmodeItem.setStartTime(formatDuration(ms, mDurationFormat));
        }
        else
        {
            ms = PlaybackManager.getInstance().getPosition();
	        mTemplateModel.mTrickmodeItem.setStartTime(formatDuration(ms, mDurationFormat));
        }

		float progress = computeLevelProgress(buffer);

		// Progress is expressed against a fixed range of 0 to 100.
		mTemplateModel.mTrickmodeItem.setProgressBar(new TimeShiftProgress(progress, 0, 100));
		mTemplateModel.notifyItemRangeChanged(0, 1);
    }
	
    @Override
    public Locator getDefaultLocator()
    {
        // Focus starts at the row and column chosen while building the menu.
        return new Kv3ActionMenuLocator(defaultRow, defaultCol);
    }

	/**
	 * With a missing or empty asset list nothing is built, but the listener is still added and the
	 * model still reports ready.
	 */
	@Override
	protected void initScreenSpecificData(ScreenData data)
	{
        AssetList assetList = (AssetList) data.data.get(DataKey.ASSET_LIST);
        if (assetList != null && !assetList.events.isEmpty())
        {
        	DmEvent event = assetList.events.get(0);
        	mActions = data.actions;

            TrickmodeInfo.TrickmodeData trickmodeData = (TrickmodeInfo.TrickmodeData) data.data.get(DataKey.TRICKMODE_DATA);
            MenuItem2 item = (MenuItem2) data.data.get(DataKey.MENU_ITEM);
	        MenuData menuItems = (MenuData) data.data.get(DataKey.MENU_DATA);

			mStates = trickmodeData.states;
            setFocusStateIndex(trickmodeData.getFocusIndex());
            // Playback is switched to the focused state as soon as the data arrives, before the UI
            // items are built.
            playState(mStates.get(mFocusStateIndex));
            mDurationFormat = trickmodeData.getDurationFormat();

	        TrickmodeState state = mStates.get(mFocusStateIndex);
	        
	        Object obj = data.data.get(DataKey.STREAMING_SESSION);
	        String streamingObjectURL;
	        StreamingSession ss;
	        // The URL comes from the data's session, else from the current MediaSessionImpl's
	        // streaming session, else it is null.
	        if (obj instanceof StreamingSession)
	        {
	            streamingObjectURL = ((StreamingSession)obj).getUrl();

			}
	        else
	        {
	        	MediaSession ms = PlaybackManager.getInstance().getCurrentSession();
	        	if(ms instanceof MediaSessionImpl)
	        	{
	        		ss = ((MediaSessionImpl)ms).getStreamingSession();
	        	}
	        	else
	        	{
	        		ss = null;
	        	}
	        	
	        	if(ss != null)
	        	{
	        		streamingObjectURL = ss.getUrl();
	        	}
	        	else
	        	{
	        		streamingObjectURL = null;
	        	}
	        }

	        Channel channel = null;
	        if (streamingObjectURL != null && streamingObjectURL.startsWith("localtv"))
	        {
	            Long channelId = LocalTvInputManager.getSharedInstance().getCurrentChannelId();
	            if (channelId != null) {
	                channel = LocalTvInputManager.getSharedInstance().getChannel(channelId, LocalTvInputManager.EventRequestType.Single);
	                mIsLocal = LocalTvInputManager.getSharedInstance().isLocalChannel(channel);
	                if (mIsLocal)
	                {
	                	// A local channel with no scheduled events gets a synthetic event carrying
	                	// the channel id and name.
	                	if (channel.schedule.events.size() > 0)
	                		event = channel.schedule.events.get(0);
	                	else
	                	{
	                		event = new DmEvent();
	                		event.setId(Long.toString(channelId));
	                		event.setName(channel.getName());
	                		event.setDescription("");
	                	}
	                	
	                	// For local channels, traverse the menu items' extended assets
	                	// and populate localChannel, localEvent for the
	                	// localLinearActionMenu action requests
	    	        	if (menuItems != null)
	    	        	{
	    	        		for(MenuItem2 m : menuItems.items)
	    	        		{
	    	        			List<DmEvent> extendedList = (List<DmEvent>)m.extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS");
	    	        			// Only menu items carrying exactly one extended asset are
	    	        			// considered.
	    	        			if (extendedList != null && extendedList.size() == 1)
	    	        			{
	    	        				DmEvent localEvent = extendedList.get(0);
	    	        				for (ActionRequest action : localEvent.actionRequests)
	    	        				{
	    	        					if (action.getUrl() != null && action.getUrl().contains("localLinearActionMenu"))
	    	        					{
	    	        						action.params.put("localChannel", channel.getChannelId());
	    	        						// Each matching action gets its own copy of the event.
	    	        						action.params.put("localEvent", event.copy());
	    	        					}
	    	        				}
	    	        			}
	    	        		}
	    	        	}

	                }	// If mIsLocal
	            } // If channel ID != null
	        } // If streamingObjectURL is a local channel
	        else if (PlaybackManager.getInstance().getSessionType() == MediaSession.SessionType.LINEAR)
	        {
	            // When playback is not live and a valid event is stored, that event is reused and
	            // the More Info action is repointed in place.
	            if (!PlaybackUtils.getLinearPlaybackIsLive() && PlaybackUtils.isCurrentLinearPlaybackEventExtensionValid())
	            {
	            	// Not live with a valid event associated. Use it as our current event.
	            	mCurrentEvent = PlaybackUtils.getCurrentPlaybackEventExtension();
		        	event = mCurrentEvent;
		        	// Retrieve the current "More Info" action.
		        	if (menuItems != null)
		        	for(MenuItem2 item2 : menuItems.items)
		        	{
		        		if(item2.getLabel().equalsIgnoreCase("More Info"))
		        		{
			        		// Assumes each "More Info" item has at least one action.
			        		ActionRequest moreInfoAction = item2.actions.get(0);
			        		String originalActionUrl = moreInfoAction.getUrl();
			        		String newActionUrl = PlaybackUtils.getLinearActionUrl();
			        		if(newActionUrl != null)
			        		{
			        			moreInfoAction.setUrl(newActionUrl);
			        			Log2.verbose(LOG_TAG,"Set More Info new action Url:  " + newActionUrl);
			        			Log2.debug(LOG_TAG,"More Info original url: " + originalActionUrl);
			        			}
		        		}
		        	}
	            }
	            else
	            {
	            	// Live playback - set current event from the asset list.
	            	mCurrentEvent = event.copy();

	            	// Grab the more info action url to store along with the event.
		        	String actionUrl = null;
		        	if (menuItems != null)
		        	for(MenuItem2 item2 : menuItems.items)
		        	{
		        		if(item2.getLabel().equalsIgnoreCase("More Info"))
		        		{
		        			// If several items are labelled "More Info", the last one's URL is
		        			// kept; with none, null is stored.
		        			actionUrl = item2.actions.get(0).getUrl();
		        			Log2.debug(LOG_TAG,"More Info action Url:  " + actionUrl);
		        		}
		        	}
		        	
	            	PlaybackUtils.setCurrentPlaybackEventExtension(event, actionUrl);
	            }
	        }
	        // For every non-linear session type, the event chosen above becomes the progress
	        // anchor.
	        if (PlaybackManager.getInstance().getSessionType() != MediaSession.SessionType.LINEAR)
	        {
	        	mCurrentEvent = event.copy();
			}

			// Other session types show the event's start time.
			long startTime = event.getStartTime();
	        if (PlaybackManager.getInstance().getSessionType() == MediaSession.SessionType.VOD
	        		|| PlaybackManager.getInstance().getSessionType() == MediaSession.SessionType.PVR)
	        {
	        	// Use the playable time unless it is unknown (-1)
	        	startTime = PlaybackManager.getInstance().getPosition() != -1 ? PlaybackManager.getInstance().getPosition() : event.getStartTime();
	        }
	        else if (PlaybackManager.getInstance().getSessionType() == MediaSession.SessionType.LINEAR)
	        {
	        	DmEvent currEvent = PlaybackUtils.getCurrentLinearPlaybackEvent();
				long eventStartTime = (currEvent != null) ? currEvent.getStartTime() : event.getStartTime();
				// For Linear, use the time relative to the start of the current event.
	        	startTime = PlaybackUtils.getPlaybackTimeForLinear() - eventStartTime;
			}

	        final String synopsis = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_SYNOPSIS");
	        final String line1 = ClientUiMapping.getEventActionMenuLine1(event);
	        final String rating = (String)event.extendedParams.get("EVENT_EXTENDED_PARAMS_ICON_REC");
	        
	        // The channel number is shown only when positive, and the channel logo uses the
	        // channel only when it is local.
	        TmItem tmItem = new TmItem(event.channelNumber > 0 ? Integer.toString(event.channelNumber) : null, null,
	            ClientUiMapping.getChannelLogoUri(mIsLocal ? channel : null, event), event.getTitle(),
	            ClientUiMapping.getEventTimePriceWithIcons(event),
	            ((mIsLocal) ? "" : formatDuration (startTime, mDurationFormat)),
	            ((mIsLocal) ? formatRawTime(event.getStartTime() + event.getDuration()) : formatDuration (event.getDuration(), mDurationFormat)),
	                computeLevelProgress(PlaybackManager.getInstance().getBuffer()), state.getSpeed(), synopsis, line1, rating);

        	mTemplateModel.setItem(tmItem);
	        
	        if(item != null)
	        {
	        	// The progress bar's controller fills the asset's actions, which setAssets copies
	        	// into the trickmode item.
	        	ProgressBar pb = new ProgressBar(new ProgressBarController(item));
	        	mTemplateModel.setAssets(pb, state);
	        }

	        setActionMenuItem(menuItems);
	        defaultRow = ( ((item !=null) && (item.actions.size() > 1)) ? 0 : 1);
        }
        // The listener is added on every call, including the empty-asset path.
        PlaybackManager.getInstance().addListener(mMediaStreamListener);
        fireModelReady();
    }

    // Prepare model data for KV3 MenuCategory_Actions item.
    private void setActionMenuItem(MenuData menuItem)
    {
    	if (menuItem != null)
    	{
    		mapColIndex.clear();
    		mapRowSubActionIndex.clear();

    		List<MenuItem2> mItemList = new ArrayList<MenuItem2>();
	    	for(MenuItem2 el : menuItem.items)
	    	{
				// Each item maps to its position, e.g. items A, B, C map to 0, 1, 2, so a default
				// index of 2 gives defaultCol 2.
				mapColIndex.put(el, Integer.valueOf(mItemList.size()));
	    		mItemList.add(el);
	    	}
	    	mTemplateModel.setActionMenuItem(new MenuCategory_Actions(TrickmodeModel.this, mItemList));
			
	    	// Use the menu's default index, if valid, as the default column
	    	if ( (menuItem.getDefaultIndex() >= 0) && (menuItem.getDefaultIndex() < menuItem.items.size()) )
	    	{
	    		MenuItem2 pItem = menuItem.items.get(menuItem.getDefaultIndex());
	    		defaultCol = mapColIndex.get(pItem).intValue();
	    	}
    	}
	}

	// The playback takes the focused state: pause, play, or the speed of a rewind or a forward
	private void playState(final TrickmodeState state)
	{
		if (state.getCommand().equals("pause"))
		{
			PlaybackUtils.pausePlayback();
		}
		else if (state.getCommand().equals("play"))
		{
			PlaybackUtils.startPlayback();
		}
		else
		{
			// Any other command is a speed: "rwd..." commands get a "-" sign, and a speed that
			// cannot be parsed as a float throws NumberFormatException.
			PlaybackUtils.setPlayBackSpeed(Float.parseFloat((state.getCommand().startsWith("rwd") ? "-" : "") + state.getSpeed()));
		}
	}

	public TrickmodeState getState()
	{
		return mStates.get(mFocusStateIndex);
	}

	/**
	 * Callers must pass -1 or a valid index; other values are stored as they are and checked only
	 * when mStates.get is called.
	 */
	private void setFocusStateIndex(final int index)
	{
		mFocusStateIndex = index;

		//If index is invalid, derive it from current play state.
		if (mFocusStateIndex == -1)
		{
			mFocusStateIndex = 0;
			for (int i = 0; i < mStates.size(); i++)
			{
				final String state = PlaybackManager.getInstance().getPlaybackState().name().toLowerCase();
				// A state matches when its command prefixes the lowercased playback state name,
				// e.g. PAUSED gives "paused", which starts with "pause"; the first match wins, and
				// with no match the index stays 0.
				if (!state.startsWith(mStates.get(i).getCommand()))
				{
					continue;
				}

				mFocusStateIndex = i;
				break;
			}
		}
	}

    @Override
    public void dispose() {
        super.dispose();
        PlaybackManager.getInstance().removeListener(mMediaStreamListener);
    }
    
    /**
     * Screen data is loaded on the caller's thread; the model update runs in a posted task, and a
     * load failure is reported without posting.
     */
    public void reloadModel (final ActionRequest action)
    {
    	Log2.debug(LOG_TAG, "reload TrickMode model: " + action.toString());
    	try
    	{
        	final ScreenData screenData = ScreenDataManager.getInstance().loadScreenData(action, ScreenType2.ACTIONMENU);
        	TaskRunner.post(new TaskRunner.Task() {

                @Override
        		public void execute()
        		{
        			try
        			{
						/**
						 * Refresh the action menu from the reloaded menu data.
						 */
			        	final MenuData menuItems = (MenuData) screenData.data.get(DataKey.MENU_DATA);
				    	// The default index is reset to 0 and the default row forced to 1 before
				    	// the menu is rebuilt.
				    	mTemplateModel.setDefaultIndex(0);
				        setActionMenuItem(menuItems);
				        defaultRow = 1;
                        fireModelChange();
					} catch (Exception e) {
						fireModelError(e);
						Log2.logException(e);
					}
        		}
        	});
    	}
    	catch (Exception e)
    	{
    		// ACTION MENU screen error;
    		fireModelError(e);
    	}        
    }
    
    /**
     * Runs the menu item's actions through ActionManager with mTmController as the listener.
     */
    public class ProgressBarController extends UxItemController
    {
        MenuItem2 mItem;

        ProgressBarController(MenuItem2 item)
        {
            super(item);
            mItem = item;
        }

        @Override
        public boolean execute(final ActionInput input, final ActionProvider context)
        {
            return ActionManager.getInstance().triggerAction(actionInputToTrigger(input), getActions(), mTmController);
        }
    }

    public class KModelTemplate extends Kv2UxModelImpl
    {
    	private Kv2UxItemImpl mTrickmodeItem;
    	private Kv2UxItemImpl mActionMenuItem;

    	/**
    	 * Replaces the whole list with this item, which also drops the action-menu item, so
    	 * setActionMenuItem must follow; notifies only when the list was non-empty, so the first
    	 * placement is silent.
    	 */
    	private void setItem(Kv2UxItemImpl item)
    	{
    		mTrickmodeItem = item;

    		int oldSize = items.size();
    		if (oldSize > 0)
    		{
    			items.clear();
    		}
    		items.add(mTrickmodeItem);
    		if (oldSize > 0)
    		{
    			notifyChanged();
    		}
    	}

        /**
         * Keeps only the first item and appends the action-menu item, without notifying.
         */
        private void setActionMenuItem(Kv2UxItemImpl item)
        {
            mActionMenuItem = item;

            while (items.size() > 1)
            {
                items.remove(items.size() - 1);
            }

            items.add(mActionMenuItem);
        }

    	/**
    	 * Copies the progress bar's actions into the trickmode item, then updates its icon.
    	 */
    	private void setAssets(ProgressBar pb, TrickmodeState state)
    	{
    		mTrickmodeItem.actions.putAll(pb.actions);
            setState(state);
    	}

    	/**
    	 * The icon changes only for a TmItem, but item 0 is notified either way.
    	 */
    	private void setState(TrickmodeState state)
    	{
    		if (mTrickmodeItem instanceof TmItem)
    		{
    			((TmItem) mTrickmodeItem).setIcon(togglePlayPauseIcons(state));
    		}
    		mTrickmodeItem.notifyItemRangeChanged(0, 1);
    	}

    	// Paused shows the play icon, playing shows the pause icon
    	private String togglePlayPauseIcons(TrickmodeState state)
    	{
    	    String iconToReturn = null, pauseIcon = null, playIcon = null;
    	    
    	    if (mStates != null)
            {
            	for(TrickmodeState s : mStates)
            	{
            		if(s.command.equals("pause"))
            			pauseIcon = s.getIconName();
            		else if (s.command.equals("play"))
                        playIcon = s.getIconName();
            	}
            }
    	    
			if(state.command != null && state.command.equals("pause"))
    		    iconToReturn = playIcon;
			else if(state.command != null && state.command.equals("play"))
				iconToReturn = pauseIcon;
			else
				iconToReturn = state.getIconName();
			    
    	    return (iconToReturn);
    	}
    	
    }

    /**
     * Asset whose action map is filled from the controller's actions on construction.
     */
    private static class ProgressBar extends Kv2UxAssetImpl
    {
        ProgressBar(ProgressBarController controller)
        {
        	controller.fillActions(actions);
        }
    }
}
