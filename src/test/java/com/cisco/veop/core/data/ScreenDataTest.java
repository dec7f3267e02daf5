/*
 * Feeds JSON screen replies to ParserHandler.parse and checks the ScreenData it builds: the screen
 * name and flags, the links as ActionRequests, and the data blocks keyed by DataKey. Each block's
 * type depends on its key and on the requested ScreenType2. The tests also check side effects kept
 * by shared singletons: actions registered per event or channel id, settings handlers registered
 * by name, and placeholder filling in URLs.
 */
package com.cisco.veop.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cisco.veop.core.VeopApplication;
import com.cisco.veop.core.data.screen.ActionNames;
import com.cisco.veop.core.data.screen.DataKey;
import com.cisco.veop.core.data.screen.ScreenData;
import com.cisco.veop.core.data.screen.ScreenType2;
import com.cisco.veop.core.manager.ActionManager;
import com.cisco.veop.core.model.ActionRequest;
import com.cisco.veop.core.model.ChannelList;
import com.cisco.veop.core.model.DmEvent;
import com.cisco.veop.core.model.MenuItem2;
import com.cisco.veop.core.model.StreamingSession;
import com.cisco.veop.platform.data.screen.MenuMessages;
import com.cisco.veop.platform.model.MenuData;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = VeopApplication.class)
public class ScreenDataTest {

    /**
     * Lets the test JSON use single quotes. Every apostrophe becomes a double quote, so no test
     * text may contain a real apostrophe.
     */
    private static InputStream json(String text) {
        return new ByteArrayInputStream(text.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aScreenIsReadWithItsLinksAndItsDataByKey() throws Exception {
        final ScreenData screen = ParserHandler.parse(json("{'screen': 'KHub', 'rtl': true,"
                + " 'links': [{'trigger': 'validate', 'target': 'KGrid', 'url': 'http://127.0.0.1/grid', 'method': 'GET',"
                + "   'params': {'hideTimeout': 5000}}],"
                + " 'data': {"
                + "  'MENU': {'defaultIndex': 1, 'items': [{'id': 'hubTv', 'label': 'TV', 'children': [{'label': 'Now'}],"
                + "    'extendedParams': {'UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS': [{'id': 'ev1', 'title': 'News', 'startTime': 1000,"
                + "      'duration': 500, 'actionRequests': [{'trigger': 'play', 'url': 'http://127.0.0.1/play'}]}]}}]},"
                + "  'CHANNEL_LIST': {'channels': [{'id': 7, 'channelNumber': 12, 'schedule': {'events': [{'title': 'Film'}]},"
                + "    'actions': [{'trigger': 'next', 'url': 'http://127.0.0.1/next'}]}]},"
                + "  'STREAMING_SESSION': {'url': 'http://127.0.0.1/live.m3u8', 'type': 'linear'},"
                + "  'CLOCK': {'CLOCK_FORMAT': 'HH:mm'}}}"), ScreenType2.HUB);

        assertEquals("KHub", screen.getScreenName());
        assertEquals(Boolean.TRUE, screen.isRtl());
        // The link is found by its trigger, and its numeric hideTimeout param comes back as a
        // Long, 5000L.
        final ActionRequest link = ActionManager.getInstance().findAction(ActionManager.TRIGGER_VALIDATE, screen.actions);
        assertEquals("KGrid", link.getTarget());
        assertEquals("http://127.0.0.1/grid", link.getUrl());
        assertEquals(5000L, link.params.get(ActionNames.HIDE_TIMEOUT));

        final MenuData menu = screen.data.get(DataKey.MENU);
        assertEquals(1, menu.getDefaultIndex());
        final MenuItem2 tv = menu.items.get(0);
        assertEquals("TV", tv.getLabel());
        assertEquals("Now", tv.children.get(0).getLabel());
        // The assets under the menu item's extended params are parsed into DmEvents. The end time
        // is start plus duration: 1000 + 500 = 1500.
        final DmEvent news = ((List<DmEvent>) tv.extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS")).get(0);
        assertEquals(1500, news.getEndTime());
        // an event with a play link is playable
        assertNotNull(ActionManager.getInstance().getAction(ActionManager.ACTION_PLAY, "ev1"));

        final ChannelList channels = screen.data.get(DataKey.CHANNEL_LIST);
        assertEquals(12, channels.channels.get(0).channelNumber);
        assertEquals("Film", channels.channels.get(0).schedule.events.get(0).getTitle());
        // the channel's next events are fetched with its 'next' link
        assertEquals("http://127.0.0.1/next", ActionNames.getInstance().createRequest(true, 7L).getUrl());
        // Only the true variant finds a link for channel 7; with false the result is null.
        assertNull(ActionNames.getInstance().createRequest(false, 7L));
        assertEquals("linear", ((StreamingSession) screen.data.get(DataKey.STREAMING_SESSION)).getType());
        // The clock block stays a plain map of its fields.
        assertEquals("HH:mm", ((HashMap<String, Object>) screen.data.get(DataKey.CLOCK)).get(DataKey.CLOCK_FORMAT));
    }

    @Test
    public void theDataTypeFollowsTheRequestAndSettingsBlocksGoToTheirHandler() throws Exception {
        // The same DATA block is parsed as an ActionRequest for a client-error screen and as
        // MenuData for an error screen, so its type follows the requested ScreenType2, not the
        // JSON.
        final String reply = "{'screen': 'KError', 'data': {'DATA': {'label': 'x', 'url': 'http://127.0.0.1/error'}}}";
        assertEquals("http://127.0.0.1/error",
                ((ActionRequest) ParserHandler.parse(json(reply), ScreenType2.CLIENT_ERROR).data.get(DataKey.DATA)).getUrl());
        assertEquals(MenuData.class, ParserHandler.parse(json(reply), ScreenType2.ERROR).data.get(DataKey.DATA).getClass());

        // Whatever the registered handler returns is what the screen data holds under the
        // globalUiSettings key.
        DataKey.registerSettings("globalUiSettings", new ParserHandler.JsonHandler() {
            @Override
            public Object parse(JsonParser jp, JsonStreamContext containerContext) {
                final StringBuilder names = new StringBuilder();
                try {
                    JsonToken t = jp.nextToken();
                    // When an END_OBJECT is read, the parsing context returns to the enclosing
                    // one. Stopping when it equals containerContext therefore consumes exactly the
                    // block's value, nested objects included.
                    while (!(t == JsonToken.END_OBJECT && jp.getParsingContext().equals(containerContext))) {
                        if (t == JsonToken.FIELD_NAME) {
                            names.append(jp.getCurrentName()).append(' ');
                        }
                        t = jp.nextToken();
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                return names.toString();
            }
        });
        final ScreenData screen = ParserHandler.parse(json("{'data': {'globalUiSettings': {'uiConfigurations': {'uiSchema': 'v1'}},"
                + " 'MESSAGE': {'items': [{'extendedParams': {'MENU_ITEM_EXTENDED_PARAMS_USER_MESSAGES':"
                + "   {'title': 'PIN', 'values': {'text_line01': 'Enter your PIN'}}}}]}}}"), ScreenType2.ACTIONMENU);
        // Both nested field names come back in document order, each followed by a space, as the
        // handler built them.
        assertEquals("uiConfigurations uiSchema ", screen.data.get("globalUiSettings"));
        final MenuData message = screen.data.get(DataKey.MESSAGE);
        // The user-message extended param becomes a MenuMessages.Message whose values are looked
        // up by line name. An absent line gives null.
        final MenuMessages.Message pin = (MenuMessages.Message) message.items.get(0).extendedParams.get("MENU_ITEM_EXTENDED_PARAMS_USER_MESSAGES");
        assertEquals("Enter your PIN", pin.getValue("text_line01"));
        assertNull(pin.getValue("text_line02"));
    }

    @Test
    public void placeholdersAreFilledWhateverTheirCase() {
        // The key is given in lower case while the URL writes {clientCode}, and the value is still
        // filled in, so matching ignores case. {clientMsg} has no value and stays in the URL.
        final ParserHandler.ErrorParams params = new ParserHandler.ErrorParams();
        params.put("{clientcode}", "NoSignal");
        assertEquals("http://127.0.0.1/error?code=NoSignal&msg={clientMsg}",
                ParserHandler.buildUrl("http://127.0.0.1/error?code={clientCode}&msg={clientMsg}", params));
    }
}
