/*
 * Base Android screen view that binds a screen type's template view, a model, a key controller and
 * a set of state listeners. The constructor loads the template, reusing one kept per screen type
 * in a static map or inflating a new one, and waits for branding. Template initialisation is
 * posted to the view's handler only once the model and branding are both ready; it then plays the
 * transition and notifies listeners. Keys go to the controller first and then to child views. The
 * appear, disappear and release calls switch user interaction on and off and hand back recyclable
 * templates. The view also writes milestone JSON and builds transition animators.
 */
package com.cisco.veop.client.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.cisco.sfp.R;
import com.cisco.sfp.common.AbstractTemplate;
import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.control2.Locator;
import com.cisco.sfp.common.misc.Proxy;
import com.cisco.sfp.common.misc.UxModel;
import com.cisco.sfp.common.model.api.Model;
import com.cisco.sfp.common.views.ClockView;
import com.cisco.veop.playback.ClientRefMediaPlaybackException;
import com.cisco.veop.errorhandling.ClientErrorHandler;
import com.cisco.veop.core.json.JsonSupport;
import com.cisco.veop.util.UiBase;
import com.cisco.veop.util.TaskRunner;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.api.FrameParams;
import com.cisco.veop.client.api.FrameStyle;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.api.IClientContentViewListener;
import com.cisco.veop.client.api.IDCAView;
import com.cisco.veop.client.api.ModelListener;
import com.cisco.veop.client.branding.IBranding;
import com.cisco.veop.client.branding.ScreenType;
import com.cisco.veop.client.controllers.AbstractUxController;
import com.cisco.veop.client.localTv.LocalTvInputManager;
import com.cisco.veop.client.models.AbstractUxModel;
import com.cisco.veop.client.transitions.IScreenTransition;
import com.cisco.veop.client.transitions.ScreenTransition;
import com.cisco.veop.client.transitions.TransitionManager;
import com.cisco.veop.client.widgets.frames.FramesLayout;
import com.cisco.veop.client.widgets.frames.FramesView;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * This class is the base implementation of IClientContentView.
 */
@SuppressLint("ViewConstructor")
public abstract class ClientContentView<T extends AbstractUxModel> extends RelativeLayout implements IClientContentView<T>,
        IDCAView, ModelListener<T>, IScreenTransition, JsonSupport.Milestones {

    @SuppressWarnings("unused")
    private static final String LOG_TAG = "ClientContentView";

    /**
     * One-shot listener that registers itself with the branding when built. When branding is ready
     * it unregisters and marks branding ready. If the branding changed, it drops every recycled
     * template and reloads this view's template, so views built with the old branding are not
     * reused. It then tries to start template initialisation.
     */
    private final class BrandingListener implements IBranding.BrandingListener {
        private final IBranding branding;
        /**
         * Guards removeListener so the branding is unregistered at most once, whether the call
         * comes from the ready callback, from loadTemplate or from releaseResources.
         */
        private boolean alreadyRemoved;

        private BrandingListener(final IBranding branding) {
            this.branding = branding;
            branding.addListener(this);
        }

        @Override
        public void onBrandingReady(final boolean hasChanged) {
            Log2.debug(LOG_TAG, "branding is ready. hasChanged=" + hasChanged);
            removeListener();
            mIsBrandingReady = true;
            if (hasChanged) {
                // The map is static, so this discards the recycled templates of every screen type,
                // not only this one.
                recycledTemplates.clear();
                // loadTemplate registers a fresh listener and sets mIsBrandingReady back to false.
                // The postTemplateInit below therefore fails canInit and waits for that new
                // listener's callback.
                loadTemplate();
            }
            postTemplateInit();
        }

        void removeListener() {
            if (!alreadyRemoved) {
                branding.removeListener(this);
                alreadyRemoved = true;
            }
        }
    }

    protected T mModel;
    protected final ScreenType mScreenType;
    protected AbstractTemplate mTemplate;

    /**
     * Set by onModelReady; one of the three conditions checked by canInit.
     */
    protected boolean mIsModelReady;

    /**
     * Gates dispatchKeyEvent. It is false from willAppear until didAppear, after willDisappear,
     * and during a DCA info-text timeout.
     */
    protected boolean mUserInteractionEnabled = true;

    protected AbstractUxController mController = null;
    /**
     * When true, dispatchKeyEvent skips the controller and offers keys only to child views.
     */
    protected boolean mIsKeyHandleByTemplateOnly = false;

    /**
     * List of listeners that will be notified of state changes
     */
    private List<IClientContentViewListener> mClientContentViewListeners = new Vector<>();

    protected FrameParams mFrameParams;

    /**
     * Set by setChannelNumber and cleared by cancelDCA. While true, keys the controller does not
     * handle are not passed to child views, and milestones include the DCA view.
     */
    protected boolean mIsDcaMode = false;

    /**
     * Set at the start of initTemplate and cleared in releaseResources, so a loaded template is
     * initialised only once.
     */
    protected boolean mIsTemplateInit = false;

    /**
     * Set by fireReadyEvent and reported by isContentViewReady.
     */
    private boolean mIsContentViewReady = false;

    /**
     * Bound to the looper of the thread that constructs the view. Template initialisation, model
     * error handling and dirty handling run there.
     */
    protected final Handler mHandler = new Handler();

    /**
     * Defaults to true so a view with no screen type, which never loads a template, is not blocked
     * in canInit. loadTemplate sets it to false until the branding callback.
     */
    protected boolean mIsBrandingReady = true;

    protected DCAView mDCAView;
    private DimmerView mDimmerView;
    private ClockView mClockView;
    private BrandingListener mBrandingListener;
    /**
     * Kept so that starting a new DCA alpha animation cancels the one still running.
     */
    private AnimatorSet dcaAnimationSet;

    private static final int DCA_ANIMATION_DURATION = 200;
    /**
     * Shared by all instances and holding at most one template per screen type. releaseResources
     * fills it with recyclable templates, loadTemplate reads it, and a branding change clears it.
     */
    private static final Map<ScreenType, AbstractTemplate> recycledTemplates = new HashMap<>();

    /**
     * With a null screen type, no template or branding listener is created. Otherwise the template
     * is loaded right away, so it exists before any model is set.
     */
    public ClientContentView(final Context context, final ScreenType screenType) {
        super(context, null);
        mScreenType = screenType;
        if (screenType == null) {
            mFrameParams = new FrameParams(FrameStyle.NONE, 0, 0, false);
        } else {
            // Extract frame information from the template
            mFrameParams = screenType.getFrameParams();
            loadTemplate();
        }
    }

    /**
     * Detaches the current template, replaces the branding listener and installs a template for
     * the screen type. It takes the recycled one if present and inflates a new one otherwise.
     */
    protected void loadTemplate() {
        if (mScreenType != null) {
            View previousTemplate = mTemplate;

            // The template may sit deep inside an inflated layout. Walking up the parents finds
            // the ancestor that is a direct child of this view, so the whole inflated subtree is
            // removed. If the walk reaches null, the template is already detached and nothing is
            // removed.
            while (previousTemplate != null && previousTemplate.getParent() != this) {
                previousTemplate = (View) previousTemplate.getParent();
            }
            if (previousTemplate != null && previousTemplate.getParent() == this) {
                this.removeView(previousTemplate);
            }
            // Unregisters the previous listener so only the newest one can mark branding ready.
            if (mBrandingListener != null) {
                mBrandingListener.removeListener();
            }
            mIsBrandingReady = false;
            mBrandingListener = new BrandingListener(ClientUiCommon.getBranding());
            // Create an instance of the template class that will handle this
            // screen
            mTemplate = recycledTemplates.get(mScreenType);
            if (mTemplate == null) {
                ((Activity) getContext()).getLayoutInflater().inflate(mScreenType.getTemplateLayoutId(), this, true);
                mTemplate = (AbstractTemplate) findViewById(mScreenType.getTemplateViewId());
            } else {
                /*
                 * Make sure not to leave the recycled view as a child of any
                 * parent (it might be one of the previous templates in our
                 * recycled templates collection).
                 */
                if (mTemplate.getParent() != null) {
                    ((ViewGroup) mTemplate.getParent()).removeView(mTemplate);
                }
                this.addView(mTemplate);
            }
        }
    }

    @Override
    public boolean isOperatorLogoEnabled() {
        return mFrameParams.isEnableOperatorLogo();
    }

    /**
     * Both clock helpers fall back to disabled and an empty string until refreshClock has found a
     * clock view.
     */
    private boolean isClockEnabled() {
        return mClockView != null && mClockView.isClockEnabled();
    }

    private String getClockValue() {
        return mClockView != null ? mClockView.getClockValue() : "";
    }

    /**
     * Returns false whenever user interaction is disabled. With a controller and a template, and
     * with template-only handling off, the controller's onKey decides first; if it returns false
     * outside DCA mode, child views get the key. In DCA mode an unhandled key is not passed on.
     * Without a controller or template, children get every key.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        boolean found = false;
        if (isUserInteractionEnabled()) {
            if (mController != null && mTemplate != null) {
                if (!mIsKeyHandleByTemplateOnly) {
                    found = mController.onKey(this, event.getKeyCode(), event);
                }
                if (!found && !mIsDcaMode) {
                    Log2.debug(LOG_TAG, "super.dispatchKeyEvent after Controller");
                    found = super.dispatchKeyEvent(event);
                }
            } else {
                Log2.debug(LOG_TAG, "super.dispatchKeyEvent");
                found = super.dispatchKeyEvent(event);
            }
        }
        return found;
    }

    /**
     * Returns true if the screen being displayed is a client error screen.
     *
     * @return true if it is an error screen.
     */
    @Override
    public boolean isClientErrorDisplay() {
        return false;
    }

    /**
     * The application has gone to background.
     */
    @Override
    public boolean onBackgroundApplication() {
        return false;
    }

    /**
     * The application has come back to the foreground.
     */
    @Override
    public boolean onForegroundApplication() {
        return false;
    }

    /**
     * Return the handler of the view
     */
    @Override
    public final Handler getViewHandler() {
        return mHandler;
    }

    @Override
    public final void addClientContentViewListener(
            final IClientContentViewListener listener) {
        // Duplicates are ignored, so each listener is notified once per event.
        if (!mClientContentViewListeners.contains(listener)) {
            mClientContentViewListeners.add(listener);
        }
    }

    @Override
    public final void removeClientContentViewListener(
            final IClientContentViewListener listener) {
        mClientContentViewListeners.remove(listener);
    }

    protected final void fireReadyEvent() {
        // Set before notifying, so listeners already see isContentViewReady return true.
        mIsContentViewReady = true;
        for (int index = mClientContentViewListeners.size() - 1; index >= 0; index--) {
            mClientContentViewListeners.get(index).onContentViewReady(this);
        }
    }

    protected final void fireClosedEvent() {
        for (int index = mClientContentViewListeners.size() - 1; index >= 0; index--) {
            mClientContentViewListeners.get(index).onContentViewClosed(this);
        }
    }

    protected final void fireReleasedEvent() {
        for (int index = mClientContentViewListeners.size() - 1; index >= 0; index--) {
            mClientContentViewListeners.get(index).onContentViewReleased(this);
        }
    }

    @Override
    public final void setController(AbstractUxController controller) {
        // The controller is also installed as this view's OnKeyListener, and dispatchKeyEvent
        // calls its onKey directly.
        setOnKeyListener(controller);

        mController = controller;
    }

    @Override
    public final AbstractUxController getController() {
        return mController;
    }

    @Override
    public final View getView() {
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void willAppear() {
        // Clears any pending long key press and blocks keys until didAppear re-enables them.
        if (getContext() != null) {
            if (mController != null) {
                mController.resetLongKeyPress();
            }
            setUserInteractionEnabled(false);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void didAppear() {
        setUserInteractionEnabled(true);
        // Makes the view focusable so it can receive key events. It then resumes the template with
        // the model's intro animation and default locator.
        setFocusable(true);
        if (mModel != null) {
            resume(mModel.getIntroAnimation(), mModel.getDefaultLocator());
        }

        Log2.debug(LOG_TAG, "didAppear: " + this.getClass().getSimpleName());
        LocalTvInputManager.getSharedInstance().handleNotificationToDisplay(
                this);
    }

    @Override
    public void resume() {
        resume(null, null);
    }

    /**
     * Does nothing until the template has been initialised. The task checks the model and template
     * again because releaseResources or setModel may clear them before it runs.
     */
    protected void resume(final Enum intro, final Locator locator) {
        if (mModel != null && mTemplate != null && mIsTemplateInit) {

            TaskRunner.post(new TaskRunner.Task() {
                @Override
                public void execute() {
                    if (mModel != null && mTemplate != null) {
                        Log2.debug(LOG_TAG, "resume template: "
                                + mTemplate.getClass().getSimpleName());
                        mTemplate.onResume(intro, locator);
                    }
                }
            });
        }
    }

    @Override
    public final void releaseResources() {
        try {
            // Recycle template if possible.
            if (mTemplate != null && mTemplate.recyclable()) {
                // Replaces any template stored earlier for the same screen type.
                recycledTemplates.put(mScreenType, mTemplate);
            }
            doReleaseResources();
            removeAllViews();
            if (mClockView != null) {
                mClockView.configure(null);
            }
            mTemplate = null;
            mIsTemplateInit = false;
            if (mBrandingListener != null) {
                mBrandingListener.removeListener();
                mBrandingListener = null;
            }
        } finally {
            fireReleasedEvent();
        }
    }

    protected void doReleaseResources() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void willDisappear() {
        if (mTemplate != null) {
            // Exceptions from onPause are swallowed so that interaction is still disabled and the
            // closed event still fires.
            try {
                mTemplate.onPause();
            } catch (Exception ignored) {
            }
        }
        // Disallow user interactions until the view appears
        setUserInteractionEnabled(false);
        fireClosedEvent();
    }

    /**
     * {@inheritDoc}
     */

    @Override
    public void didDisappear() {
        Log2.debug(LOG_TAG, "didDisappear: " + getClass().getSimpleName());
    }

    @Override
    public void refreshClock() {
        // The clock view is looked up by id once and cached. It is configured with the model's
        // clock format, or with null when there is no model.
        if (mClockView == null) {
            mClockView = (ClockView) findViewById(R.id.clockContainer);
        }
        if (mClockView != null) {
            if (mModel != null) {
                mClockView.configure(mModel.getClockFormat());
            } else {
                mClockView.configure(null);
            }
        }
    }

    @Override
    public final FrameParams getFrameParam() {
        return mFrameParams;
    }

    protected FramesLayout getFramesLayout() {
        // Returns null when no shared TransitionManager exists; getFramesView then returns null as
        // well.
        return TransitionManager.getSharedInstance() != null ? TransitionManager
                .getSharedInstance().getFramesLayout() : null;
    }

    protected FramesView getFramesView() {
        FramesLayout framesLayout = getFramesLayout();
        return framesLayout != null ? framesLayout.getFramesView() : null;
    }

    @Override
    public AnimatorSet getTransitionAnimation(ScreenTransition st) {
        List<Animator> animList = new ArrayList<>();
        if (useDefaultImageDataAnimation(st)) {
            if (st.getImageDataZoom() != ZoomStyle.NONE) {
                switch (st.getImageDataZoom()) {
                    case ZOOM_IN_FROM_HERE:
                        animList.add(ObjectAnimator.ofFloat(this, "scaleX",
                                new float[]{1f, 1.1f}));
                        animList.add(ObjectAnimator.ofFloat(this, "scaleY",
                                new float[]{1f, 1.1f}));
                        break;
                    case ZOOM_OUT_FROM_HERE:
                        animList.add(ObjectAnimator.ofFloat(this, "scaleX",
                                new float[]{1f, 1.1f}));
                        animList.add(ObjectAnimator.ofFloat(this, "scaleY",
                                new float[]{1f, 1.1f}));
                        break;
                    case ZOOM_IN_TO_HERE:
                        animList.add(ObjectAnimator.ofFloat(this, "scaleX",
                                new float[]{0.9f, 1f}));
                        animList.add(ObjectAnimator.ofFloat(this, "scaleY",
                                new float[]{0.9f, 1f}));
                        break;
                    case ZOOM_OUT_TO_HERE:
                        animList.add(ObjectAnimator.ofFloat(this, "scaleX",
                                new float[]{1.1f, 1f}));
                        animList.add(ObjectAnimator.ofFloat(this, "scaleY",
                                new float[]{1.1f, 1f}));
                        break;
                }
            }
            if (st.getImageDataFade() != FadeStyle.NONE) {
                switch (st.getImageDataFade()) {
                    case FADE_IN:
                        animList.add(ObjectAnimator.ofFloat(this, "alpha",
                                new float[]{0f, 1f}));
                        break;
                    case FADE_OUT:
                        animList.add(ObjectAnimator.ofFloat(this, "alpha",
                                new float[]{1f, 0f}));
                        break;
                }
            }
        }

        if (st.getVideoAnimation() != IScreenTransition.VideoAnimation.NONE) {
            switch (st.getVideoAnimation()) {
                case DIMMER:
                    animList.add(videoToGradientDimmer());
                    break;
                case NORMAL:
                    animList.add(videoToColour());
                    break;
            }
        }

        addOperatorLogoAnimation(st, animList);

        // When nothing else was collected on an outgoing path and the subclass wants a template
        // outro, an alpha animation from 1 to 1 is added. It changes nothing on screen but yields
        // a non-null 500 ms set instead of null.
        if (animList.isEmpty()
                && st.getScreenPath() == IScreenTransition.ScreenPath.OUTGOING
                && useTemplateOutro()) {
            animList.add(ObjectAnimator.ofFloat(this, "alpha", new float[]{
                    1f, 1f}));
        }

        AnimatorSet animSet = null;
        if (!animList.isEmpty()) {
            animSet = new AnimatorSet();
            animSet.playTogether(animList);
            animSet.setDuration(500);
            animSet.setInterpolator(new DecelerateInterpolator());
        }
        return animSet;
    }

    /**
     * Fades the frames layout's logo in on incoming transitions and out otherwise. ObjectAnimator
     * drives the "alphaLogo" property through its setter on FramesLayout.
     */
    protected void addOperatorLogoAnimation(final ScreenTransition st, final List<Animator> animList) {
        if (isOperatorLogoEnabled()) {

            final FramesLayout framesLayout = getFramesLayout();
            Animator alphaLogoAnimation;
            if (st.getScreenPath() == IScreenTransition.ScreenPath.INCOMING) {
                alphaLogoAnimation = ObjectAnimator.ofFloat(framesLayout, "alphaLogo", 0f, 1f);
            } else {
                alphaLogoAnimation = ObjectAnimator.ofFloat(framesLayout, "alphaLogo", 1f, 0f);
            }
            alphaLogoAnimation.setDuration(400);
            animList.add(alphaLogoAnimation);
        }
    }

    /**
     * Hands this view to the shared transition manager. The method is synchronized on this
     * instance, and nothing happens when no manager exists.
     */
    protected final synchronized void playTransitionAnimation() {

        Log2.debug(LOG_TAG, getClass().getSimpleName()
                + " playTransitionAnimation");
        if (TransitionManager.getSharedInstance() != null) {
            TransitionManager.getSharedInstance().playTransition(this);
        }
    }

    protected boolean useTemplateOutro() {
        return false;
    }

    protected boolean useDefaultImageDataAnimation(ScreenTransition st) {
        return true;
    }

    /**
     * Writes nothing unless a JsonSupport instance exists and this is a boot screen or the model
     * is ready. It writes a state object, the DCA view's milestones when in DCA mode, and an error
     * object, then the subclass's milestones. last_error_type is "NETWORK_CONNECTION_LOSS" only
     * when the last handled exception is a playback network loss; otherwise it is empty.
     * IOExceptions are wrapped in JsonException.
     */
    public final void enumerateMilestones(final com.fasterxml.jackson.core.JsonGenerator jgen, final Rect rect) throws JsonSupport.JsonException {
        JsonSupport jsonSupport = JsonSupport.getInstance();
        if (jsonSupport != null) {
            String name = getContentViewMilestonesName();
            String networkConnectionLossMessage = "";
            if (ClientErrorHandler.getInstance().getLastException() != null && isNetworkError(ClientErrorHandler.getInstance().getLastException())) {
                networkConnectionLossMessage = "NETWORK_CONNECTION_LOSS";
            }

            if (isBootScreen() || (mModel != null && mModel.isReady())) {
                try {
                    jgen.writeStartObject();
                    jgen.writeStringField("name", name);
                    jgen.writeStringField("screen", name);
                    jgen.writeStringField("action_type", "state");
                    jgen.writeNumberField("screen_width", UiBase.getScreenWidth());
                    jgen.writeNumberField("screen_height", UiBase.getScreenHeight());
                    jgen.writeBooleanField("isClockEnabled", isClockEnabled());
                    if (isClockEnabled()) {
                        jgen.writeStringField("clockTime", getClockValue());
                    }
                    jgen.writeBooleanField("is_dca_visible", mIsDcaMode);
                    jgen.writeEndObject();
                    if (mIsDcaMode && mDCAView != null) {
                        mDCAView.enumerateMilestones(jgen, rect);
                    }
                    jgen.writeStartObject();
                    jgen.writeStringField("last_error_type", networkConnectionLossMessage);
                    jgen.writeEndObject();
                } catch (IOException ex) {
                    throw new JsonSupport.JsonException(ex);
                }
                enumerateContentViewMilestones(jgen, rect);
            }
        }
    }

    protected boolean isBootScreen() {
        return false;
    }

    protected String getContentViewMilestonesName() {
        return "not_defined";
    }

    protected abstract void enumerateContentViewMilestones(final com.fasterxml.jackson.core.JsonGenerator jgen, final Rect rect) throws JsonSupport.JsonException;

    protected final Set<Object> getSelectedObjects() {
        Set<Object> assets = new HashSet<>();
        getAssets(this, assets, true);
        return assets;
    }

    protected final Set<Object> getAllObjects() {
        Set<Object> assets = new HashSet<>();
        getAssets(this, assets, false);
        return assets;
    }

    /**
     * Depth-first walk over every descendant view that collects tags implementing ActionProvider,
     * replacing a Proxy with its source. The selection filter applies to each view on its own, so
     * children of an unselected group are still visited. The set merges an object tagged on
     * several views into one entry.
     */
    protected final void getAssets(final ViewGroup group, final Set<Object> assets, final boolean selectedOnly) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (!selectedOnly || view.isSelected()) {
                if (view.getTag() instanceof ActionProvider) {
                    Object object = view.getTag();
                    if (object instanceof Proxy) {
                        object = ((Proxy) object).getSource();
                    }
                    assets.add(object);
                }
            }
            if (view instanceof ViewGroup) {
                getAssets((ViewGroup) view, assets, selectedOnly);
            }
        }
    }

    @Override
    public void setUserInteractionEnabled(final boolean interactionEnabled) {
        mUserInteractionEnabled = interactionEnabled;
    }

    @Override
    public boolean isUserInteractionEnabled() {
        return mUserInteractionEnabled;
    }

    /**
     * With a single value, ObjectAnimator starts from the frames view's current alpha. The
     * listener ends the animation at once if the alpha already equals the target.
     */
    private AnimatorSet getGradientAnimation(final float value) {
        AnimatorSet animSet = new AnimatorSet();
        Animator anim = ObjectAnimator.ofFloat(getFramesView(), "alpha",
                new float[]{value});
        anim.addListener(new VideoDimmerListener(value));
        animSet.play(anim);
        animSet.setDuration(550);
        return animSet;
    }

    /**
     * Dimming drives the frames view alpha to 1, and videoToColour drives it to 0.
     */
    protected AnimatorSet videoToGradientDimmer() {
        return getGradientAnimation(1f);
    }

    protected AnimatorSet videoToColour() {
        return getGradientAnimation(0f);
    }

    class VideoDimmerListener extends AnimatorListenerAdapter {

        final float endValue;

        VideoDimmerListener(final float endValue) {
            this.endValue = endValue;
        }

        @Override
        public void onAnimationStart(final Animator animation) {
            if (getFramesView().getAlpha() == endValue) {
                animation.end();
            }
        }
    }

    ;

    /**
     * Ends the animation as soon as it starts if the main activity's black and white percent
     * already equals the end value.
     */
    static class VideoBlackWhiteListener extends AnimatorListenerAdapter {
        final float endValue;

        VideoBlackWhiteListener(final float endValue) {
            this.endValue = endValue;
        }

        @Override
        public void onAnimationStart(final Animator animation) {
            if (MainActivity.getSharedInstance().getVideoBlackWhitePercent() == endValue) {
                animation.end();
            }
        }
    }

    ;

    @Override
    public final void setModel(final T model) {
        // Setting the same model again does nothing. Otherwise the model listener moves from the
        // old model to the new one, so only the current model notifies this view. doSetModel runs
        // after the change, including when the new model is null.
        if (model != mModel) {
            if (mModel != null) {
                mModel.removeModelListener(this);
            }
            mModel = model;
            if (mModel != null) {
                mModel.addModelListener(this);
            }
            doSetModel();
        }
    }

    protected void doSetModel() {
    }

    @Override
    public T getModel() {
        return mModel;
    }

    /**
     * The model is ready. Schedules the template initialization.
     */
    @Override
    public void onModelReady(final T model) {
        // The model argument is not used. The flag is set and an initialisation attempt is made;
        // whichever of model readiness and branding readiness comes last triggers it.
        mIsModelReady = true;
        postTemplateInit();
    }

    /**
     * All three must hold. For example, model ready but branding still pending after loadTemplate
     * gives false, and the branding callback later retries.
     */
    protected boolean canInit() {
        return !mIsTemplateInit && (mIsModelReady) && mIsBrandingReady;
    }

    protected void postTemplateInit() {
        if (canInit()) {
            // Execute the remaining of the processing on the UI thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!mIsTemplateInit) {
                        initTemplate();
                    }
                }
            });
        }
    }

    /**
     * The flag is set first so later posts skip. Templates get the model's template object as a
     * UxModel or a Model; any other type leaves the template uninitialised, but the transition and
     * ready event still follow. With no model, which can happen after setModel(null), nothing
     * happens.
     */
    protected void initTemplate() {
        if (mModel != null) {
            mIsTemplateInit = true;
            Object uxModel = mModel.getTemplateModel();
            if (uxModel instanceof UxModel) {
                mTemplate.init(getContext(), (UxModel) uxModel);
            } else if (uxModel instanceof Model) {
                mTemplate.init(getContext(), (Model) uxModel);
            }
            playTransitionAnimation();
            fireReadyEvent();
        } else {
            Log2.debug(LOG_TAG, "Model already disposed, ignore this post");
        }
    }

    @Override
    public boolean isContentViewReady() {
        return mIsContentViewReady;
    }

    /**
     * The model on error.
     */
    @Override
    public void onModelError(final T model, final Exception error) {
        handleModelError(error);
    }

    /**
     * Logs right away, then passes the error, even a null one, to the client error handler on the
     * view's handler thread.
     */
    protected void handleModelError(final Exception error) {
        if (error != null) {
            Log2.logException(error);
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ClientErrorHandler.getInstance().handleException(error);
            }
        });
    }

    private boolean isNetworkError(final Exception exception) {
        return (exception instanceof ClientRefMediaPlaybackException &&
                ((ClientRefMediaPlaybackException) exception).errorType == ClientRefMediaPlaybackException.ErrorType.NETWORK_CONNECTION_LOSS);
    }

    @Override
    public AbstractTemplate getTemplate() {
        return mTemplate;
    }

    /**
     * The model on dirty.
     */
    @Override
    public void onModelDirty(final T model) {
        // Pauses the template on the view's handler thread. The null check covers a release that
        // happens before the runnable runs.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mTemplate) {
                    mTemplate.onPause();
                }
            }
        });
    }

    /**
     * Set DCA channel number & dispaly it!
     */
    @Override
    public void setChannelNumber(final int channelNumber) {
        // The first call enters DCA mode, adds the views and shows the dimmer. Later calls only
        // update the number shown.
        if (!mIsDcaMode) {
            mIsDcaMode = true;
            addDCA();
            showDimmer();
        }
        mDCAView.setChannelNumber(channelNumber);
    }

    /**
     * add dca view to the view hiearchy.
     */
    private void addDCA() {

        // Created once and reused afterwards. The dimmer is added before the DCA view, so the DCA
        // view is drawn on top of it.
        if (mDCAView == null) {
            mDCAView = new DCAView(getContext());
            mDimmerView = new DimmerView(getContext());

            this.addView(mDimmerView);

            this.addView(mDCAView);
        }
    }

    /**
     * Cancel DCA!
     */
    @Override
    public void cancelDCA() {
        // Does nothing outside DCA mode.
        if (mIsDcaMode) {
            mDCAView.cancelDCA();
            mIsDcaMode = false;
            hideDimmer();
        }
    }

    /**
     * Shows the DCA info text and cancels DCA after the timeout.
     *
     * @param timeout - cancel DCA and re-enable user interaction after this delay
     */

    @Override
    public void setDCAInfoText(final String dcaText, final int timeout) {
        // Ignored outside DCA mode. Keys are blocked for timeout milliseconds; for example, a
        // timeout of 3000 cancels DCA and re-enables interaction after three seconds.
        if (mIsDcaMode) {
            mDCAView.setDCAInfoText(dcaText);
            setUserInteractionEnabled(false);
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    cancelDCA();
                    setUserInteractionEnabled(true);
                }
            }, timeout);
        }
    }

    @Override
    public boolean isDcaMode() {
        return mIsDcaMode;
    }

    /**
     * Shows the DimmerView.
     */
    protected void showDimmer() {
        // mDimmerView exists only after addDCA has run, which setChannelNumber does before calling
        // this.
        mDimmerView.showDimmer();
    }

    /**
     * Hides the DimmerView.
     */
    protected void hideDimmer() {
        mDimmerView.hideDimmer();
    }

    /**
     * Cancels any running DCA animation, then fades the template, the frames view and the logo, if
     * present, from their current alpha to the target over 200 ms. Starting from current values
     * keeps a reversal smooth when it happens mid-animation. It expects mTemplate and a frames
     * layout to be available.
     */
    protected void playDcaAnimAlphaTo(final float alpha) {
        if (dcaAnimationSet != null) {
            dcaAnimationSet.cancel();
        }
        dcaAnimationSet = new AnimatorSet();
        dcaAnimationSet.setDuration(DCA_ANIMATION_DURATION);
        final FramesLayout framesLayout = getFramesLayout();
        final List<Animator> animList = new ArrayList<>();
        animList.add(ObjectAnimator.ofFloat(mTemplate, "alpha", mTemplate.getAlpha(), alpha));

        final View framesView = framesLayout.getFramesView();
        animList.add(ObjectAnimator.ofFloat(framesView, "alpha", framesView.getAlpha(), alpha));
        final View logoView = framesLayout.getLogoView();
        if (logoView != null) {
            animList.add(ObjectAnimator.ofFloat(logoView, "alpha", logoView.getAlpha(), alpha));
        }
        dcaAnimationSet.playTogether(animList);
        dcaAnimationSet.start();
    }
}
