/*
 * Runs the fullscreen screen: updates aimed at its screen type go to FullscreenModel, while DCA
 * no-service responses are left to the base controller. Short and long key releases first pass
 * through keyDisabled, which swallows media transport keys while the current playback is a localtv
 * streaming session and only one session exists.
 */
package com.cisco.veop.client.controllers.ux;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.manager.PlaybackManager;
import com.cisco.veop.core.model.StreamingSession;
import com.cisco.veop.core.media.MediaSessionImpl;
import com.cisco.veop.core.media.MediaSession;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.controllers.AbstractUxController;
import com.cisco.veop.client.models.ux.FullscreenModel;
import com.cisco.veop.client.views.fullscreen.FullscreenContentView;

public class FullscreenController extends
        AbstractUxController<FullscreenModel, FullscreenContentView> {

    private static final String LOG_TAG = "FullscreenController";

    public FullscreenController(Context context, Class<FullscreenContentView> viewClass) {

        super(context, viewClass);
    }

    @Override
    public boolean canUpdate(String name, ScreenData md) {
        // Any name targeting this screen type is accepted whatever the data; otherwise the base
        // decides.
        return screenType.isForTarget(name) || super.canUpdate(name, md);
    }

    @Override
    public void update(String name, ScreenData md) {
        if (isDCAResponseNoService(name, md)) {
            super.update(name, md);
        } else {
            model.update(name, md);
        }
    }

    @Override
    protected boolean onKeyShortEnd(View view, int keyCode, KeyEvent event) {

        // Returning true consumes the key without base handling.
        if (keyDisabled(keyCode))
            return true;

        return super.onKeyShortEnd(view, keyCode, event);
    }

    @Override
    protected boolean onKeyLongEnd(View view, int keyCode, KeyEvent event) {

        if (keyDisabled(keyCode))
            return true;

        return super.onKeyLongEnd(view, keyCode, event);
    }


    /**
     * Checks if a key event has to be caught.
     *
     * @param keyCode the keyCode of the key event
     * @return true if the keyCode has to be caught
     */
    private boolean keyDisabled(int keyCode) {
        boolean caught = false;

        boolean tunerKeyCode = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                tunerKeyCode = true;
                break;
        }

        // Example: play/pause while the current streaming session id starts with "localtv" and
        // only one session exists is caught; with two sessions, or any other id or session type,
        // the key goes on to the base handler.
        if (tunerKeyCode) {
            MediaSession session = PlaybackManager.getInstance().getCurrentSession();

            // A null session or one that is not a MediaSessionImpl gives no streaming session and
            // therefore no id.
            StreamingSession st =
                    session instanceof MediaSessionImpl ? ((MediaSessionImpl) session).getStreamingSession()
                            : null;
            String sessionId = st != null ? st.getSessionId() : null;

            if (sessionId != null && sessionId.startsWith("localtv")) {
                // More than one session lifts the block.
                boolean isRecording = PlaybackManager.getInstance().getSessions().size() > 1;
                if (!isRecording) {
                    Log2.debug(LOG_TAG, "keyCode : " + keyCode + " caught");
                    caught = true;
                }

            }
        }

        return caught;
    }
}
