package com.cisco.veop.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ManagedComponentTest {

    @Test
    public void hooksRunOnlyForTheMovesTheStateAllows() {
        final StringBuilder calls = new StringBuilder();
        ManagedComponent component = new ManagedComponent() {
            protected void doStart() { calls.append("start "); }
            protected void doPause() { calls.append("pause "); }
            protected void doResume() { calls.append("resume "); }
            protected void doStop() { calls.append("stop "); }
            protected void finish() { calls.append("finish "); }
        };
        component.pause();
        component.resume();
        component.stop();
        assertEquals("", calls.toString());

        component.start();
        component.start();
        component.resume();
        component.pause();
        component.pause();
        component.resume();
        component.pause();
        component.stop();
        component.stop();
        assertEquals("start pause resume pause stop finish ", calls.toString());
    }
}
