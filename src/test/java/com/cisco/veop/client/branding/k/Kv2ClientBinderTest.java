/*
 * Checks that a hub tile's channel logo whose SVG url cannot be loaded still ends up showing a
 * bitmap. The test installs the shared SVG loader and builds a programme with one named logo. It
 * binds the tile's logo to an ImageView on a Robolectric activity, then runs the main looper and
 * real time together until a drawable appears.
 */
package com.cisco.veop.client.branding.k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.cisco.veop.client.models.mainhub.Asset_16_9;
import com.cisco.veop.client.utils.SvgLoader;
import com.cisco.veop.client.views.mainhub.MainHubRendererParams;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.ImageInfo;

import il.co.stingtv.atv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Kv2ClientBinderTest {

    @Test
    public void aHubTilesChannelLogoWhoseSvgFailsToLoadShowsTheDefaultImage() throws Exception {
        // the loader the app starts (AppUtils.onCreate); a logo the server names but nobody serves (nothing listens on port 1)
        SvgLoader.setSharedInstance(new SvgLoader(5, 5));
        MainHubRendererParams.initialise();
        final DmEvent programme = new DmEvent();
        final ImageInfo svg = new ImageInfo();
        svg.setName("regularChannelLogo");
        svg.setUrl("http://127.0.0.1:1/logo.svg");
        programme.channelLogos.add(svg);
        // the hub's tile of that channel's programme registers the logo's sizes; its logo view, on a screen
        final Asset_16_9 tile = new Asset_16_9(programme);
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ImageView logo = new ImageView(activity);
        logo.setId(R.id.logoContainer);
        activity.setContentView(logo);
        new Kv2ClientBinder(activity).bind(logo, tile.getLogo());

        // Both steps of the loop are needed. idleFor advances the paused main looper and runs what
        // was posted to it, while the sleep gives real time to work done off the main thread. The
        // 20 s deadline turns a load that never finishes into a failed assertion instead of a
        // hang.
        final long end = System.currentTimeMillis() + 20000;
        while (logo.getDrawable() == null) {
            assertTrue("no image", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A drawable of another class fails here with a ClassCastException rather than with an
        // assertion message.
        final Bitmap image = ((BitmapDrawable) logo.getDrawable()).getBitmap();
        assertEquals(180, image.getWidth());
        assertEquals(72, image.getHeight());
    }
}
