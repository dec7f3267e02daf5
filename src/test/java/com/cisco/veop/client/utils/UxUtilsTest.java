package com.cisco.veop.client.utils;

import static org.junit.Assert.assertEquals;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.core.model.ActionRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = VeopApplication.class)
public class UxUtilsTest {

    @Test
    public void theActionsUrlTemplateIsFilledFromItsParamsAndTheGivenOnes() {
        // a DCA link: the channel number is one of the action's params, the session is given
        final ActionRequest dca = new ActionRequest(null,
                "http://127.0.0.1/ctap/dca?lcn={logicalChannelNumber}&session={sessionId}&q={currentKeyword}", "GET", "dca");
        // The channel number is an Integer and is written into the url as text.
        dca.params.put("logicalChannelNumber", 7);
        // This value is overridden by the given "s1".
        dca.params.put("sessionId", "stale");
        final Map<String, String> dynamic = new HashMap<String, String>();
        dynamic.put("sessionId", "s1");

        // The filled url is read back from the request, so the request itself is changed.
        UxUtils.buildActionUrl(dca, dynamic);

        // the given params win over the action's; a placeholder without a value is left to the caller
        assertEquals("http://127.0.0.1/ctap/dca?lcn=7&session=s1&q={currentKeyword}", dca.getUrl());
    }
}
