/*
 * Hosts the activity that ties the app's lifecycle to its boot sequence, root fragment and
 * playback players. onCreate sets up branding, the root layout and a ScreenTransitionFragment view
 * stack, and builds a BootSequence. onResume starts or resumes that sequence, and once
 * enterApplication runs, showAppScreens drops it so later lifecycle calls take their post-boot
 * paths. Two player and display pairs are created lazily, one for regular streams and one for
 * TV-input URLs, layered under the UI and handed to the PlaybackManager. Logout ends in
 * recreate(), while exitApplication tears everything down and kills the process; the class also
 * builds the app server's init URL with a JSON device description.
 */
package com.cisco.veop.client;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cisco.playback.tvinput.MediaTvPlayerView;
import com.cisco.playback.tvinput.TvInputMediaPlayer;
import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.errorhandling.ClientErrorHandler;
import com.cisco.veop.errorhandling.VideoRendererProvider;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.sdk.media.StreamPlayer;
import com.cisco.veop.core.util.JsonUtil;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.boot.BootSequence;
import com.cisco.veop.client.branding.UISettings;
import com.cisco.veop.client.branding.k.Kv3Branding;
import com.cisco.veop.client.controllers.AbstractUxController;
import com.cisco.veop.client.localTv.LocalTvInputManager;
import com.cisco.veop.client.transitions.ScreenTransitionFragment;
import com.cisco.veop.client.utils.AppUtils;
import com.cisco.veop.client.utils.DiagnosticPlaybackManager;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.widgets.PlaybackPerformanceView;
import com.galvezo.player.PlayerControl;
import com.galvezo.player.VideoDisplay;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import il.co.stingtv.atv.R;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MainActivity extends android.support.v4.app.FragmentActivity
{
   private final static String LOG_TAG = "MainActivity";
   private static final String EXOPLAYER_V2 = "ExoplayerVersion2";

   /**
    * Static reference to the most recently constructed instance, so other code can reach the
    * activity without holding a Context.
    */
   private static MainActivity mInstance = null;

   public static MainActivity getSharedInstance()
   {
      return mInstance;
   }

   /**
    * Publishes itself as the shared instance at construction, before onCreate, so after recreate()
    * getSharedInstance returns the new activity.
    */
   public MainActivity()
   {
      mInstance = this;
   }

   /**
    * True between onResume and onPause; restartActivity and showAppScreens only do their work
    * while it is set.
    */
   private boolean mIsActive = false;
   /**
    * While true the app screens are held back; enterApplication clears it, and logout or a
    * non-restart onDestroy sets it again.
    */
   private boolean mShowLogin = true;
   /**
    * Static so it outlives recreate(); getCtapInitUrl consumes it once to add the device language
    * parameter.
    */
   private static boolean mShowLoginScreen = false;
   /**
    * Set when a restart is requested; if the activity is not active at that moment, the next
    * onResume carries the restart out.
    */
   private boolean mRestartActivity = false;
   /**
    * Once exitApplication sets this, pressBackButton reports every back press as unhandled.
    */
   private boolean mExitFromApplication = false;

   private RelativeLayout mRootLayout = null;

   public View getRootLayout()
   {
      return mRootLayout;
   }

   private enum PlayerType
   {
      exo,
      adobe
   }

   /**
    * Slot indexes into the parallel mMediaPlayer and mVideoView arrays: slot 0 holds the regular
    * player, slot 1 the TV-input player.
    */
   private final int EXOPLAYER_PLAYER = 0;
   private final int MEDIATV_PLAYER = 1;

   private MediaTvPlayerView mTvView;
   private VideoRendererProvider[] mVideoView;
   private PlaybackPerformanceView mKPIView = null;
   private StreamPlayer[] mMediaPlayer;
   /**
    * Set when onPause pauses a running boot sequence, and cleared at the end of a normal onResume.
    */
   private boolean mInBackground = false;
   /**
    * Holds the class of the last selected player, so selecting another instance of the same class
    * does not reapply preferred media.
    */
   private Class<?> mCurrentPlayer = null;
   private ScreenTransitionFragment mCurrentViewStack = null;
   private final Handler mHandler = new Handler();
   private final com.cisco.veop.core.manager.PlaybackManager.MediaStreamListener mMediaManagerListener = new MainActivityMediaManagerListenerAdapter();
   private BootSequence mBootSequence;

   public boolean getBackgroundState()
   {
      return mInBackground;
   }

   public void setBackgroundState( boolean value )
   {
      mInBackground = value;
   }

   public boolean getActivityState()
   {
      return mIsActive;
   }

   public static void setShowLoginScreen( boolean value )
   {
      mShowLoginScreen = value;
   }

   /**
    * Each change cancels the pending reapply and schedules a new one, so a burst collapses into a
    * single reapply 1.5 s after the last change; changes at 0 ms and 1000 ms reapply the flags at
    * 2500 ms.
    */
   private final View.OnSystemUiVisibilityChangeListener mOnSystemUiVisibilityChangeListener = new View.OnSystemUiVisibilityChangeListener()
   {

      @Override
      public void onSystemUiVisibilityChange( int visibility )
      {
         mHandler.removeCallbacks( mSetSystemUiVisibilityFlagsRunnable );
         mHandler.postDelayed( mSetSystemUiVisibilityFlagsRunnable, 1500L );
      }

   };

   private final Runnable mSetSystemUiVisibilityFlagsRunnable = new Runnable()
   {

      @Override
      public void run()
      {
         AppUtils.setSystemUiVisibilityFlags( true );
      }

   };

   private final Runnable mShowAppScreensRunnable = new Runnable()
   {

      @Override
      public void run()
      {
         showAppScreens();
      }

   };

   /**
    * Re-runs loadContent for configuration changes the activity handles itself; the view stack
    * already exists, so at most the app screens are shown again.
    */
   @Override
   public void onConfigurationChanged( final Configuration newConfig )
   {
      super.onConfigurationChanged( newConfig );

      loadContent();
   }

   @Override
   protected void onCreate( final Bundle savedInstanceState )
   {
      Log2.debug( LOG_TAG, "com.google.android.leanbacklauncher.extra.TV_APP_ON_BOOT - " + getIntent().getBooleanExtra( "com.google.android.leanbacklauncher.extra.TV_APP_ON_BOOT", false ) );
      // Branding is set up before super.onCreate, so it is in place before the superclass restores
      // any saved fragments.
      ClientUiCommon.initClientUiCommon( new Kv3Branding() );

      super.onCreate( savedInstanceState );

      AppUtils.setSystemUiVisibilityFlags( true );

      setContentView( R.layout.activity_main );

      mRootLayout = (RelativeLayout)findViewById( R.id.rootLayout );

      mRootLayout.setOnSystemUiVisibilityChangeListener( mOnSystemUiVisibilityChangeListener );

      AppUtils.onCreate( this );

      // The listener is removed again in onDestroy.
      com.cisco.veop.core.manager.PlaybackManager.getInstance().addListener( mMediaManagerListener );

      DiagnosticPlaybackManager.resetAll();

      // Each new instance starts in the login state with no restart pending.
      mShowLogin = true;
      mRestartActivity = false;

      // loadContent calls this again on every resume; it does nothing once the stack exists.
      createViewStack();

      // If the boot sequence cannot be built from its JSON, it stays null and onResume goes
      // straight to notifying the view stack.
      try
      {
         mBootSequence = new BootSequence();
      }
      catch( final JSONException e )
      {
         mBootSequence = null;

         Log2.logException( e );
      }
   }

   @Override
   protected void onNewIntent( final Intent intent )
   {
      // Stores the new intent so later getIntent calls, such as in getStartingScreenParam, see it
      // instead of the launch intent.
      setIntent(intent);
      super.onNewIntent(intent);
   }

   @Override
   protected void onResume()
   {
      super.onResume();

      Log2.debug( LOG_TAG, " onResume action:" + getIntent().getAction() + " data:" + getIntent().getCategories() );
      
      mIsActive = true;

      // A restart requested while inactive is done here, skipping the normal resume work, which
      // the recreated instance runs itself.
      if( mRestartActivity )
      {
         restartActivity();
      }
      else
      {
         AppUtils.setSystemUiVisibilityFlags( true );

         if( !isTvApp() )
         {
            AppUtils.setKeepScreenOn( true );
         }

         AppUtils.onResume( this );

         loadContent();

         LocalTvInputManager.getSharedInstance().resetLocalSession();

         // The first resume starts the boot sequence and later ones resume it; after
         // showAppScreens clears it, resumes only notify the view stack.
         if( mBootSequence != null )
         {
            if( mBootSequence.isStarted() )
            {
               mBootSequence.resume();
            }
            else
            {
               mBootSequence.start();
            }
         }
         // if it has been created, tell the top-most view we are in the
         // foreground
         else if( mCurrentViewStack != null )
         {
            mCurrentViewStack.onForegroundApplication();
         }

         mInBackground = false;
      }
   }

   /**
    * One-shot callback for activity results: registered listeners are notified once and then all
    * of them are dropped.
    */
   public interface ISetupActivityResult
   {
      public void onSetupActivityResult(int requestCode, int resultCode );
   }

   private final List<ISetupActivityResult> listenerSetupActivityResult = new ArrayList<ISetupActivityResult>();

   public void addListenerSetupActivityResult(ISetupActivityResult listener )
   {
      listenerSetupActivityResult.add( listener );
   }

   public void removeListenerSetupActivityResult(ISetupActivityResult listener )
   {
      listenerSetupActivityResult.remove( listener );
   }

   @Override
   protected void onActivityResult( int requestCode, int resultCode, Intent data )
   {
      for( ISetupActivityResult listener : listenerSetupActivityResult )
      {
         listener.onSetupActivityResult( requestCode, resultCode );
      }
      // Listeners are cleared after every result, so a caller waiting for another result must
      // register again.
      listenerSetupActivityResult.clear();

      super.onActivityResult( requestCode, resultCode, data );
   };

   @Override
   protected void onUserLeaveHint()
   {
      super.onUserLeaveHint();
   }

   @Override
   protected void onPause()
   {
      super.onPause();

      Log2.debug( LOG_TAG, "onPause" );

      mIsActive = false;
      
      // While booting only the boot sequence is paused; view stack notification, playback pause
      // and screen-on handling apply only after the sequence is gone.
      if (mBootSequence != null && mBootSequence.isStarted()) {
         mBootSequence.pause();
         setBackgroundState (true);
      }
      else {
         PlaybackUtils.onApplicationPause();

          // During a restart the view stack is not told about going to the background.
          if( !mRestartActivity )
          {
              // A non-interactive screen is reported as screen-off, otherwise as a plain move to
              // the background.
              if( !((PowerManager)getSystemService(POWER_SERVICE)).isInteractive()) {
                  mCurrentViewStack.onBackgroundApplication(com.cisco.veop.core.manager.ActionManager.ACTION_SCREEN_OFF);
              }else{
                  mCurrentViewStack.onBackgroundApplication(com.cisco.veop.core.manager.ActionManager.ACTION_APPLICATION_BACKGROUND);
              }
          }

          AppUtils.onPause( this );

         AppUtils.setKeepScreenOn( false );

         AbstractUxController.reset();
      }
   }

   @Override
   protected void onDestroy()
   {
      Log2.debug( LOG_TAG, "onDestroy" );

      // Teardown mirrors onCreate: boot sequence, then playback and players, then the playback
      // listener, the UI-visibility listener and its pending runnable.
      if (mBootSequence != null) {
         mBootSequence.stop ();
         mBootSequence = null;
      }

      PlaybackUtils.stopPlayback();
      destroyMediaPlayer();

      com.cisco.veop.core.manager.PlaybackManager.getInstance().removeListener( mMediaManagerListener );

      mRootLayout.setOnSystemUiVisibilityChangeListener( null );
      mHandler.removeCallbacks( mSetSystemUiVisibilityFlagsRunnable );

      if( !mRestartActivity )
      {
         mShowLogin = true;
      }

      AppUtils.onDestroy( this, null );

      super.onDestroy();
   }

   private void loadContent()
   {
      // Before login is passed only the view stack is ensured; afterwards the app screens are
      // shown as well.
      createViewStack();

      if( !mShowLogin )
      {
         showAppScreens();
      }
   }

   /*
    * The ViewStack is the root fragment, added to the root layout
    */
   private void createViewStack()
   {
      // Does nothing when the stack already exists; executePendingTransactions runs the add at
      // once so callers can use the fragment right after this returns, and failures are only
      // logged.
      if( mCurrentViewStack == null )
      {
         try
         {
            final android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
            final android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
            ft.disallowAddToBackStack();

            mCurrentViewStack = new ScreenTransitionFragment();
            ft.add( R.id.rootLayout, mCurrentViewStack, mCurrentViewStack.VIEW_STACK_TAG );
            ft.commit();
            fm.executePendingTransactions();
         }
         catch( final Exception e )
         {
            Log2.logException( e );
         }
      }
   }

   private void showAppScreens()
   {
      // Runs only while active. The logo appears only if the boot sequence still exists and no
      // logout is in progress; clearing mBootSequence then moves onResume, onPause and back
      // handling onto their post-boot paths.
      if( mIsActive )
      {
         if( mBootSequence != null && !mLoggingOut )
         {
            mCurrentViewStack.showLogo();
         }

         mBootSequence = null;
         mLoggingOut = false;

         PlaybackUtils.onShowAppScreens();
      }
   }

   private void restartActivity()
   {
      // The flag is set before the active check, so a restart requested in the background is
      // picked up by the next onResume.
      mRestartActivity = true;

      if( mIsActive )
      {
         // Playback notifications are muted and playback stopped before the view stack is removed
         // and the activity recreated, so no playback error reaches a stack being torn down.
         AppConfig.getSharedInstance().setIgnorePlaybackNotifications( true );

         PlaybackUtils.stopPlayback();

         removeViewStack();

         recreate();
      }
   }

   private void removeViewStack()
   {
      try
      {
         final android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
         // Only removes the stack while the fragment manager still holds it under its tag; the
         // field is cleared so createViewStack builds a new one.
         if( fm.findFragmentByTag( mCurrentViewStack.VIEW_STACK_TAG ) != null )
         {
            final android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
            ft.disallowAddToBackStack();
            ft.remove( mCurrentViewStack );
            mCurrentViewStack = null;
            ft.commit();
            fm.executePendingTransactions();
         }
      }
      catch( final Exception e )
      {
         Log2.logException( e );
      }
   }

   @Override
   public boolean onKeyUp( int keyCode, KeyEvent event )
   {
      // Menu is consumed with no action, back goes through the chain below, and every other key is
      // reported unhandled.
      boolean handled = true;

      switch( keyCode )
      {
         case KeyEvent.KEYCODE_MENU:

            break;
         case KeyEvent.KEYCODE_BACK:
         {
            final ClientErrorHandler errorHandler = ClientErrorHandler.getInstance();
            // Back closes the app on a fullscreen error, restarts the boot sequence after a
            // network error it is recovering from, and otherwise goes to pressBackButton.
            if( errorHandler.isFullscreenError() )
            {
               exitApplication();
            }
            // if the user press back and the error was a network connect error, then we start retry the bootsequence
            else if( errorHandler.isNetworkRecovering() && mBootSequence != null )
            {
               errorHandler.setNetworkRecovering( false );

               mBootSequence.restart();
            }
            else
            {
               handled = pressBackButton();
            }
            break;
         }
         default:
            handled = false;
            break;
      }

      return handled;
   }

   @Override
   public boolean onKeyDown( final int keyCode, final KeyEvent event )
   {
      // Only the three volume keys are consumed; all other keys return false.
      boolean handled = false;

      switch( keyCode )
      {
         case KeyEvent.KEYCODE_VOLUME_UP:
            com.cisco.veop.core.manager.PlaybackManager.getInstance().changeVolume( true );
            handled = true;
            break;
         case KeyEvent.KEYCODE_VOLUME_DOWN:
            com.cisco.veop.core.manager.PlaybackManager.getInstance().changeVolume( false );
            handled = true;
            break;
         case KeyEvent.KEYCODE_VOLUME_MUTE:
            PlaybackUtils.toggleMuteAudio();
            handled = true;
            break;
      }

      return handled;
   }

   public boolean pressBackButton()
   {
      // True only while not exiting and while a boot sequence exists and consumes the press; once
      // boot has ended every back press is reported unhandled.
      return !mExitFromApplication && mBootSequence != null && mBootSequence.handleBackPressed();
   }

   private boolean mLoggingOut = false;

   public void logoutUser()
   {
      // Posts to the handler, so callers on any thread end up on its thread; the mLoggingOut check
      // here and in doLogoutUser means repeated calls before logout finishes start only one
      // logout.
      mHandler.post( new Runnable()
      {

         @Override
         public void run()
         {
            if( !mLoggingOut )
            {
               doLogoutUser();
            }
         }

      } );
   }

   private void doLogoutUser()
   {
      if( !mLoggingOut )
      {
         // mLoggingOut stays set until showAppScreens clears it, which also keeps the logo from
         // showing after a logout.
         mLoggingOut = true;
         mShowLogin = true;

         AppConfig.getSharedInstance().setIgnorePlaybackNotifications( true );

         PlaybackUtils.stopPlayback();

         // When logout reports completion, restartActivity is posted to the handler rather than
         // run inside the callback.
         AppUtils.logout( this, new AppUtils.ILogoutListener()
         {

            @Override
            public void onLogoutComplete()
            {
               mHandler.post( new Runnable()
               {

                  @Override
                  public void run()
                  {
                     restartActivity();
                  }

               } );
            }

         } );
      }
   }

   /**
    * Leaves the login state, calls skipEnterApp on any boot sequence, re-enables playback
    * notifications muted by logout or restart, and posts showAppScreens.
    */
   public void enterApplication()
   {
      mShowLogin = false;

      if( mBootSequence != null )
      {
         mBootSequence.skipEnterApp();
      }

      AppConfig.getSharedInstance().setIgnorePlaybackNotifications( false );

      mHandler.post( mShowAppScreensRunnable );
   }

   /**
    * Stops everything the activity owns, marks it as exiting, and kills the process only after
    * AppUtils reports that its destroy step is done.
    */
   public void exitApplication()
   {
      if (mBootSequence != null) {
         mBootSequence.stop();
         mBootSequence = null;
      }

      AppConfig.getSharedInstance().setIgnorePlaybackNotifications( true );

      PlaybackUtils.stopPlayback();

      destroyMediaPlayer();

      mExitFromApplication = true;

      AppUtils.onDestroy( this, new AppUtils.IDestroyListener()
      {

         @Override
         public void onDestroyComplete()
         {
            mHandler.post( new Runnable()
            {

               @Override
               public void run()
               {
                  android.os.Process.killProcess( android.os.Process.myPid() );
               }

            } );
         }

      } );
   }

   public void checkOrCreateMediaPlayer()
   {
      // Only mVideoView is checked here, at call time; the creation itself is posted to the
      // handler and runs on its thread.
      if (mVideoView == null)
      {
         mHandler.post( new Runnable()
         {
            @Override
            public void run()
            {
               createMediaPlayer( MainActivity.this );
            }
         } );
      }
   }

   private void createMediaPlayer( final Context context )
   {
      // Both arrays hold two slots and must be allocated before the two create calls fill them by
      // index.
      mMediaPlayer = new StreamPlayer[2];
      mVideoView = new VideoRendererProvider[2];

      createMediaPlayer( PlayerType.exo, context, EXOPLAYER_PLAYER );
      createMediaPlayerTV( context, MEDIATV_PLAYER );

      // The performance overlay is only built when the config enables it, and is observed as a
      // live playback.
      if( AppConfig.getSharedInstance().displayPKI )
      {
         mKPIView = new PlaybackPerformanceView( context, DiagnosticPlaybackManager.PlaybackType.TYPE_LIVE );
         final RelativeLayout.LayoutParams kVPIViewLayoutParams = new RelativeLayout.LayoutParams(
		         RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT );
         mKPIView.setLayoutParams( kVPIViewLayoutParams );
         mRootLayout.addView( mKPIView, 0 );
         mKPIView.observe();
      }

      // Every view is inserted at index 0, below all existing children, so later insertions sit
      // lower. With the overlay on, the order from the bottom ends up: TV view, its container if
      // any, regular display, its container if any, overlay, then the layout's own children such
      // as the view stack.
      for( final VideoRendererProvider player : mVideoView )
      {
         final RelativeLayout.LayoutParams videoViewLayoutParams = new RelativeLayout.LayoutParams(
	         RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT );
         ((View)player).setLayoutParams( videoViewLayoutParams );

         if( player.getVideoRenderer() != null )
         {
            if( player.getVideoRenderer().getContainerLayout() != null )
            {
               mRootLayout.addView( player.getVideoRenderer().getContainerLayout(), 0 );
            }
         }

         mRootLayout.addView( (View)player, 0 );
      }

      // Arrays.asList keeps slot order, so the PlaybackManager receives the regular player first
      // and the TV-input player second.
      com.cisco.veop.core.manager.PlaybackManager.getInstance().setMediaPlayers( Arrays.asList( mMediaPlayer ) );
   }

   public StreamPlayer getMediaPlayer( String url )
   {
      if (url.startsWith( "content://android.media.tv" ) || url.startsWith( "localtv://" ))
      {
         return mMediaPlayer[MEDIATV_PLAYER];
      }
      else
      {
         return mMediaPlayer[EXOPLAYER_PLAYER];
      }
   }

   private void createMediaPlayer( final PlayerType type, final Context context, final int index )
   {
      StreamPlayer player = null;
      VideoRendererProvider playerDisplay = null;

      final UISettings.VideoFilterStyle videoFilterStyle = ClientUiCommon.getUISettings().getVideoFilterStyle();
      switch( type )
      {
         case adobe:
            try
            {
               // the Adobe player classes are looked up by name
               final Class<?> tmpVideoDisplayClass = Class.forName( "com.adobe.player.AdobePlayerVideoDisplay" );

               final Constructor<?> cVideoDisplay = tmpVideoDisplayClass.getConstructor( Context.class );
               playerDisplay = (VideoRendererProvider)cVideoDisplay.newInstance( context );
               ((FrameLayout)playerDisplay).setLayoutParams( new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT ) );

               final Class<?> tmpAdobeDisplayClass = Class.forName( "com.adobe.player.AdobePlayer" );

               final Constructor<?> cAdobePlayer = tmpAdobeDisplayClass.getConstructor( Context.class, VideoRendererProvider.class );
               player = (StreamPlayer)cAdobePlayer.newInstance( context, playerDisplay );
            }
            catch( final Exception e )
            {
               e.printStackTrace();
               Log2.debug( LOG_TAG, "failed to create adobe player" );
            }

            break;
         case exo:
            // The grayscale and dimmer flags follow the branded filter style; any other style
            // turns both off.
            final VideoDisplay videoDisplay = new VideoDisplay(context, this, videoFilterStyle == UISettings.VideoFilterStyle.GRAYSCALE, videoFilterStyle == UISettings.VideoFilterStyle.DIMMER );
            final RelativeLayout.LayoutParams videoViewLayoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT );
            videoDisplay.setLayoutParams( videoViewLayoutParams );
            // Caption style comes from the shared subtitle settings, so it is fixed at creation
            // time.
            videoDisplay.setCaptionStyle( ClientUiCommon.subtitlesStyle, ClientUiCommon.subtitlesFontScale, ClientUiCommon.subtitlesBottomPadding );
            
            player = new PlayerControl(videoDisplay, context );
            playerDisplay = videoDisplay;
            break;
         default:
            break;
      }

      Log2.debug( LOG_TAG, "MediaPlayer is " + player.getPlayerName() );

      // The display and its player share the same slot index.
      mVideoView[index] = playerDisplay;
      mMediaPlayer[index] = player;
   }

   private void createMediaPlayerTV( final Context context, final int index )
   {
      // The TV-input player draws into a MediaTvPlayerView, which is kept in mTvView as well as in
      // its slot.
      final TvInputMediaPlayer player = new TvInputMediaPlayer( context, PlaybackUtils.getSubtitleConfiguration() );

      mTvView = new MediaTvPlayerView( context );

      player.attachView( mTvView );
      mMediaPlayer[index] = player;
      mVideoView[index] = mTvView;
   }

   private void destroyMediaPlayer()
   {
      // Players are detached from the PlaybackManager before release; nulling the arrays
      // afterwards lets checkOrCreateMediaPlayer build new ones later.
      com.cisco.veop.core.manager.PlaybackManager.getInstance().setMediaPlayers( null );

      if( mMediaPlayer != null )
      {
         for( final StreamPlayer player : mMediaPlayer )
         {
            player.release();
         }
      }

      if( mVideoView != null )
      {
         for( VideoRendererProvider vv : mVideoView )
         {
            mRootLayout.removeView( (View)vv );
         }
      }

      if( mKPIView != null )
      {
         mRootLayout.removeView( mKPIView );
         mKPIView.delete();
      }

      mMediaPlayer = null;
      mVideoView = null;
      mKPIView = null;
   }

   /**
    * Reads the Y scale of the slot 0 renderer, and returns 0 when no players exist.
    */
   public float getVideoBlackWhitePercent()
   {
      return mVideoView == null ? 0 : mVideoView[0].getVideoRenderer().getScaleY();
   }

   /**
    * Only changes the slot 0 renderer, and does nothing before the players exist.
    */
   public void setVideoBlackWhitePercent( final float percent )
   {
      if( mVideoView != null )
      {
         mVideoView[0].getVideoRenderer().setScale( percent );
      }
   }

   /**
    * Reads the X scale of the slot 0 renderer, and returns 0 when no players exist.
    */
   public float getVideoDimmerPercent()
   {
      return mVideoView == null ? 0 : mVideoView[0].getVideoRenderer().getScaleX();
   }

   /**
    * Only zooms the slot 0 renderer, and does nothing before the players exist.
    */
   public void setVideoDimmerPercent( final float percent )
   {
      if( mVideoView != null )
      {
         mVideoView[0].getVideoRenderer().setZoom( percent );
      }
   }

   public void onMediaPlayerSelected( final com.cisco.veop.core.manager.PlaybackManager manager, final StreamPlayer player )
   {
      Log2.debug( LOG_TAG, "onMediaPlayerSelected: " + (player != null ? player.getClass() : "null") );

      // Preferred media is reapplied only when the selected player's class differs from the last
      // one; a null player is only logged.
      if( player != null && !player.getClass().equals( mCurrentPlayer ) )
      {
         mCurrentPlayer = player.getClass();
         PlaybackUtils.setPreferredMedia();
      }
   }

   public void onMediaPlayerDeselected( final com.cisco.veop.core.manager.PlaybackManager manager, final StreamPlayer player )
   {
      Log2.debug( LOG_TAG, "onMediaPlayerDeselected: " + (player != null ? player.getClass() : "null") );
   }

   /**
    * Only playback errors are handled; every other callback keeps the adapter's default.
    */
   private class MainActivityMediaManagerListenerAdapter extends com.cisco.veop.core.manager.PlaybackManager.MediaStreamAdapter 
   {
      @Override
      public void onPlaybackError( final com.cisco.veop.core.manager.PlaybackManager manager, final Exception exception ) 
      {
         Log2.debug( LOG_TAG, "onPlaybackError: " + manager.getPlaybackState() );
         
         // Errors arriving while notifications are muted, as during logout, restart or exit, are
         // dropped.
         if( !AppConfig.getSharedInstance().isIgnorePlaybackNotifications() )
         {
            final ActionRequest action = ClientErrorHandler.getInstance().findCurrentClientEventAction( ClientErrorHandler.ErrorOrigin.PLAYBACK, manager, exception );
            // The instanceof test also rules out a null view stack; the error action is only
            // triggered when the current content view accepts client error display.
            if( mCurrentViewStack instanceof ScreenTransitionFragment )
            {
               final IClientContentView cClient = mCurrentViewStack.getCurrentContentView();
               final boolean isInlineDisplay = cClient != null && cClient.isClientErrorDisplay();
               // Display Error Event
               if( isInlineDisplay )
               {
                  Log2.debug( "Client Event", "TO DISPLAY on FullScreen" );
                  com.cisco.veop.core.manager.ActionManager.getInstance().triggerAction( com.cisco.veop.core.manager.ActionManager.ACTION_SHOW_CLIENT_ERROR, Collections.singletonList( action ), null );
               }
            }
         }
      }
   }

   /**
    * Turns a null cached value into false on first call, so callers never see null; the result
    * gates keep-screen-on, the serial number and the tvApp and starting-screen parameters.
    */
   public final boolean isTvApp()
   {
      if( mIsTvApp ==  null )
      {
         mIsTvApp = false;
      } 
      return mIsTvApp;
     }
  
     private String getSerialNumber() {
         return Build.SERIAL;
     }
     
     /**
      * Builds a flat JSON object of string fields whose order follows HashMap iteration, not
      * insertion order. versionName is joined to an empty string, so a null name is written as
      * "null"; a failed package lookup or JSON write returns a short placeholder in braces
      * instead.
      */
     private String getDeviceInfo() {
         String deviceInfo;
         final String packageName = VeopApplication.getSharedInstance().getPackageName();

         try
         {
           final PackageInfo packageInfo = VeopApplication.getSharedInstance().getPackageManager().getPackageInfo( packageName, 0 );

           final Map<String, String> deviceInfoMap = new HashMap<String, String>();
             deviceInfoMap.put( "displayName", Build.MODEL );
             deviceInfoMap.put( "manufacturer", Build.MANUFACTURER );
             deviceInfoMap.put( "model", Build.MODEL );
             deviceInfoMap.put( "operatingSystemName", "ANDROID" );
             deviceInfoMap.put( "operatingSystemVersion", Build.VERSION.RELEASE );
             deviceInfoMap.put( "applicationVersion", "" + packageInfo.versionName );
             deviceInfoMap.put( "applicationName", "" + packageInfo.packageName );
             if (isTvApp()) {
                 deviceInfoMap.put( "deviceSerialNumber", getSerialNumber() );
             }

             final StringWriter deviceInfoSw = new StringWriter();
             final JsonFactory jfactory = JsonUtil.getFactory();
             final JsonGenerator deviceInfoJsonGenerator = jfactory.createGenerator( deviceInfoSw );
             deviceInfoJsonGenerator.writeStartObject();
             for( final Map.Entry<String, String> deviceInfoMapEntry : deviceInfoMap.entrySet() )
             {
               deviceInfoJsonGenerator.writeStringField( deviceInfoMapEntry.getKey(), deviceInfoMapEntry.getValue() );
             }
             deviceInfoJsonGenerator.writeEndObject();
             deviceInfoJsonGenerator.flush();
             deviceInfoJsonGenerator.close();

             deviceInfo = deviceInfoSw.toString();
         }
         catch( final PackageManager.NameNotFoundException e )
         {
           deviceInfo = "{PackageManager.NameNotFoundException}";

           Log2.logException( e );
         }
         catch( final IOException e )
         {
           deviceInfo = "{IOException}";

           Log2.logException( e );
         }

         return deviceInfo;
     }
   
   public String getCtapInitUrl(boolean addUserStartingScreen )
   {
      // Query parameters are collected in a map first and appended below, skipping empty ones.
      final Uri.Builder ctapUrlBuilder = Uri.parse( AppConfig.getSharedInstance().getAppServerBaseUrl() + "/ctap/init" ).buildUpon();

      final Map<String, String> params = new HashMap<String, String>();

      params.put( "deleteSessions", "true" );
      params.put( "deviceInfo", getDeviceInfo() );
      params.put( "apiVersion", "4.0.0" );

      // The flag is consumed here, so only the next init URL carries the device language.
      if( MainActivity.mShowLoginScreen )
      {
         MainActivity.mShowLoginScreen = false;

         params.put( "deviceLanguage", AppConfig.getSharedInstance().quirksDefaultUiDeviceLanguage );
      }
      
      if (isTvApp()) {
         params.put( "tvApp", "true" );
      }
      
      if (addUserStartingScreen) {
         final Map<String, String> startingParams = MainActivity.this.getStartingScreenParam (null);
         if( startingParams != null )
         {
            params.putAll( startingParams );
         }
      }

      // init url
      for( final String name : params.keySet() )
      {
         final String value = params.get( name );
         // Null or empty values are skipped, so an empty device language or starting-screen value
         // adds no parameter at all.
         if( value != null && !value.isEmpty() )
         {
            ctapUrlBuilder.appendQueryParameter( name, value );
         }
      }

      // deleteSessions and apiVersion are always present, so the query is never empty and the
      // literal "&" joins correctly; the braces are added after building and so are not
      // percent-encoded.
      final String ctapUrl = ctapUrlBuilder.build().toString() + "&initCause={initCause}";

      Log2.debug( LOG_TAG, "CTAP init req:" + ctapUrl );

      return ctapUrl;
   }

   /**
    * Returns null unless isTvApp; otherwise the current intent, as updated by onNewIntent, is
    * passed to LocalTvInputManager with the request.
    */
   public Map<String, String> getStartingScreenParam( ActionRequest personalizationRequest)
   {
      Map<String, String> ret = null;

      if (isTvApp())
      {
         Intent intent = MainActivity.this.getIntent();
         ret = LocalTvInputManager.getSharedInstance().getStartingScreenParam( intent, personalizationRequest);
      }
      return ret;
   }

   private Boolean mIsTvApp = null;

   /**
    * Reports whether the package carries FLAG_SYSTEM; lookup failures are logged and give false.
    */
   private boolean isSystem()
   {
      boolean ret = false;

      final PackageManager pm = this.getPackageManager();
      try
      {
         final int flags = pm.getApplicationInfo( this.getPackageName(), 0 ).flags;
         ret = (( flags & ApplicationInfo.FLAG_SYSTEM ) != 0);
      }
      catch( final Exception e )
      {
         Log2.debug( LOG_TAG, "isSystem fails with exception" );
         Log2.logException( e );
      }

      return ret;
   }
}
