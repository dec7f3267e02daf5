/*
 * Keeps the local settings screen's action-menu template in step with an ILocalSettingsModel. When
 * the app goes to the background it remembers the focused asset and pauses the template. On
 * return, if the model reports the setup activity running, it reloads the model around that asset
 * and resumes at the model's default locator. Model changes are posted to the UI handler, which
 * notifies the template model and re-enables user interaction.
 */
package com.cisco.veop.client.views.localSettings;

import android.content.Context;
import android.graphics.Rect;

import com.cisco.sfp.actionmenu.kv2.Kv2ActionMenuViewGroup;
import com.cisco.sfp.actionmenu.kv2.model.api.Kv2UxAsset;
import com.cisco.veop.util.Log2;
import com.cisco.veop.client.branding.ScreenType;
import com.cisco.veop.client.localTv.ILocalSettingsModel;
import com.cisco.veop.client.widgets.ClientContentView;
import com.fasterxml.jackson.core.JsonGenerator;

public class LocalSettingsView extends ClientContentView<ILocalSettingsModel>
{
    private Kv2UxAsset mFocusedAsset;

    public LocalSettingsView(Context context)
    {
        super(context, ScreenType.LOCALSETTINGS);
    }

    @Override
    public boolean onBackgroundApplication()
    {
        // The cast assumes the template built for LOCALSETTINGS is a Kv2ActionMenuViewGroup; the
        // saved asset is consumed by onForegroundApplication.
        mFocusedAsset = ((Kv2ActionMenuViewGroup) mTemplate).getController().getFocusedAsset();
        mTemplate.onPause();
        return mModel.isSetupActivityRunning();
    }

    @Override
    public boolean onForegroundApplication()
    {
        boolean result = false;
        if (mModel.isSetupActivityRunning())
        {
            result = true;
            mModel.reloadModel(mFocusedAsset);
            // Cleared after use so a later resume does not reload the model around a stale focus.
            mFocusedAsset = null;
            mTemplate.onResume(null, mModel.getDefaultLocator());
        }

        return result;
    }

    @Override
    public String getContentViewMilestonesName()
    {
        return "local_settings";
    }

    @Override
    public void enumerateContentViewMilestones(JsonGenerator generator, Rect strict)
    {
    }

    @Override
    public void onModelChange(final ILocalSettingsModel _model)
    {
        mHandler.post(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    mModel.getTemplateModel().notifyChanged();
                    setUserInteractionEnabled(true);
                }
                catch (Exception e)
                {
                    Log2.logException(e);
                    handleModelError(e);
                }
            }
        });
    }
}
