package com.cisco.veop.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import il.co.stingtv.atv.R;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void theApplicationReadsTheLabSettingsAndMainActivityShowsItsRootLayout() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ClientApplication);
        final AppConfig config = AppConfig.getSharedInstance();
        // xml/lab_settings over xml/lab_settings_default
        assertEquals("http://127.0.0.1:8480", config.getAppServerBaseUrl());
        assertEquals(AppConfig.ServiceDiscoveryType.none, config.getServiceDiscoveryType());
        assertEquals(AppConfig.UserSignInType.token, config.userSignInType);
        assertEquals("127.0.0.1", config.tokenGeneratorHost);
        assertEquals(8480, config.tokenGeneratorPort);
        assertEquals("default", config.bootSequenceId);

        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(activity.findViewById(R.id.rootLayout) instanceof RelativeLayout);
    }
}
