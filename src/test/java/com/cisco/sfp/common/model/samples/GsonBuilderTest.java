/*
 * Reads JSON into sfp model classes with a Gson made by this package's GsonBuilder, whose
 * createAction hook is overridden. In the test JSON, an action such as "play;/vod/1" reaches
 * createAction as type "play" and path "/vod/1". The keys "validate" and "right" map to
 * ActionInput.VALIDATE and RIGHT. A media's "type" field selects VectorMediaImpl or
 * BitmapMediaImpl, and a missing or unknown type ends the read with a JsonParseException. An
 * epoch-millisecond number becomes a Date with the same milliseconds.
 */
package com.cisco.sfp.common.model.samples;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.sfp.common.ActionProvider;
import com.cisco.sfp.common.model.api.AspectRatio;
import com.cisco.sfp.common.model.api.BitmapMedia;
import com.cisco.sfp.common.model.api.Media;
import com.cisco.sfp.common.model.api.Progress;
import com.cisco.sfp.common.model.impl.AssetImpl;
import com.cisco.sfp.common.model.impl.BitmapMediaImpl;
import com.cisco.sfp.common.model.impl.VectorMediaImpl;
import com.cisco.sfp.common.navigation.Action;
import com.cisco.sfp.common.navigation.ActionInput;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.List;

/** The codecs that read a server's JSON model into the sfp model classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cisco.veop.core.VeopApplication.class)
public class GsonBuilderTest {

    /**
     * The fields are declared with interface types, which plain Gson cannot build by itself.
     * Reading them therefore goes through the builder's own handling of media and progress.
     */
    static class Poster extends AssetImpl {
        Date start;
        List<BitmapMedia> thumbnails;
        List<Media> channelLogos;
        Progress progress;
    }

    /**
     * Holds the type and path it was made from so the asserts can read them. execute is never
     * called in these tests.
     */
    static class Link implements Action {
        final String type;
        final String path;

        Link(String type, String path) {
            this.type = type;
            this.path = path;
        }

        @Override
        public boolean execute(ActionInput input, ActionProvider provider) {
            return true;
        }
    }

    /**
     * The builder hands every action it reads to this hook. Here each one becomes a Link that
     * keeps its type and path.
     */
    private final Gson gson = new GsonBuilder() {
        @Override
        protected Action createAction(String type, String path) {
            return new Link(type, path);
        }
    }.create();

    @Test
    public void readsAModelWithItsMediaDatesProgressAndActions() {
        Poster poster = gson.fromJson("{\"start\": 1500000000000,"
                + " \"thumbnails\": [{\"uri\": \"a.jpg\", \"width\": 320, \"height\": 180, \"aspectRatio\": \"_16_9\"}],"
                + " \"channelLogos\": [{\"type\": \"vector\", \"uri\": \"logo.svg\"}, {\"type\": \"bitmap\", \"uri\": \"logo.png\", \"width\": 40}],"
                + " \"progress\": {\"value\": 0.5},"
                + " \"actions\": {\"validate\": \"play;/vod/1\", \"right\": \"open;/menu\"}}", Poster.class);

        assertEquals(new Date(1500000000000L), poster.start);
        BitmapMedia thumbnail = poster.thumbnails.get(0);
        assertEquals("a.jpg", thumbnail.getUri());
        assertEquals(Integer.valueOf(320), thumbnail.getWidth());
        assertEquals(Integer.valueOf(180), thumbnail.getHeight());
        // The string "_16_9" is read as the enum constant of the same name.
        assertEquals(AspectRatio._16_9, thumbnail.getAspectRatio());
        assertTrue(poster.channelLogos.get(0) instanceof VectorMediaImpl);
        assertEquals("logo.svg", poster.channelLogos.get(0).getUri());
        // The cast confirms that a "bitmap" entry is built as a BitmapMediaImpl.
        BitmapMedia logo = (BitmapMediaImpl) poster.channelLogos.get(1);
        assertEquals(Integer.valueOf(40), logo.getWidth());
        // The logo JSON has no height, so the boxed Integer stays null rather than becoming 0.
        assertNull(logo.getHeight());
        assertEquals(0.5f, poster.progress.getValue(), 0f);
        // One action is stored for each key in the "actions" object, which gives two here.
        assertEquals(2, poster.getActions().size());
        Link play = (Link) poster.getAction(ActionInput.VALIDATE);
        assertEquals("play", play.type);
        assertEquals("/vod/1", play.path);
        assertEquals("open", ((Link) poster.getAction(ActionInput.RIGHT)).type);
    }

    @Test
    public void refusesMediaOfAMissingOrUnknownType() {
        // The first media has no type, and the second has a type that is neither vector nor
        // bitmap.
        for (String media : new String[]{"{\"uri\": \"x\"}", "{\"type\": \"audio\", \"uri\": \"x\"}"}) {
            try {
                gson.fromJson("{\"channelLogos\": [" + media + "]}", Poster.class);
                // The failing media text is the failure message, so a failure shows which case was
                // accepted.
                fail(media);
            } catch (JsonParseException expected) {
            }
        }
    }
}
