package com.cisco.veop.client.utils;

import android.view.LayoutInflater;

import com.cisco.sfp.common.kv2.Kv2BrandingImpl;
import com.cisco.veop.util.ManagedComponent;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.models.ux.TermsAndConditionModel;
import com.cisco.veop.client.transitions.TransitionManager;
import com.cisco.veop.client.widgets.TermsAndConditionsView;

import il.co.stingtv.atv.R;

/**
 * Shows the terms and conditions (TermsAndConditionsView) over the current screen; the view
 * removes itself on OK or Back, and stopping the component removes it too.
 */
public class TermsAndConditionsUtils extends ManagedComponent {

    private static TermsAndConditionsUtils mSharedInstance = null;

    private TermsAndConditionsView mView = null;

    public static void setSharedInstance(final TermsAndConditionsUtils instance) {
        mSharedInstance = instance;
    }

    /**
     * @return the instance (null if the project hasn't set one)
     */
    public static TermsAndConditionsUtils getSharedInstance() {
        return mSharedInstance;
    }

    @Override
    protected void doStart() {}

    @Override
    protected void doPause() {}

    @Override
    protected void doResume() {}

    @Override
    protected void doStop() {
        if (mView != null) {
            TransitionManager.getSharedInstance().removeTermsAndConditionsView(mView);
            mView = null;
        }
    }

    /**
     * Shows the terms and conditions of the model. Call it on the UI thread.
     */
    public void showTermsAndConditions(TermsAndConditionModel model) {
        final MainActivity activity = MainActivity.getSharedInstance();
        final TermsAndConditionsView view = (TermsAndConditionsView) LayoutInflater.from(activity)
                .inflate(R.layout.terms_and_conditions_view, null);
        view.init(new Kv2BrandingImpl(activity));
        view.setSource(model);
        start();
        mView = view;
        TransitionManager.getSharedInstance().navigateToTermsAndConditionsView(view);
    }
}
