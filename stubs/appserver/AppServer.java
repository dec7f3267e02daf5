/*
 * Stands in for the operator's app server (the CTAP head-end) and the servers the lab settings put
 * beside it (version check, activation token generator), on this machine: 127.0.0.1:8480. It answers
 * each screen, in the JSON the core SDK reads (README, "The app server's JSON"), from its data file
 * (stubs/appserver/data.json: channels with the programmes they loop through all day, VOD assets by
 * category, the hub's menus) and from what the request's url carries: ids, page, time window.
 * It serves the latest version's package (a file the build makes) and keeps the devices that UPM
 * registers, in memory, as it keeps the parental threshold that the right PIN sets.
 */
package appserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppServer {
    public static final int PORT = 8480;
    private static final String BASE = "http://127.0.0.1:" + PORT;
    private static final long MINUTE = 60000L;
    private static final long HOUR = 60 * MINUTE;
    private static final int PAGE_SIZE = 4;
    private static final String PACKAGE_PATH = "/clientapp/package";
    private static final String DEVICES_PATH = "/devices/";

    private final ObjectMapper mapper = new ObjectMapper();
    private final JsonNode store;
    private final ServerSocket socket;
    private final Thread acceptor;
    private final Map<String, ObjectNode> devices = new HashMap<>();

    /** Reads the data file and starts serving. */
    public static AppServer start() throws IOException {
        return start(new File("stubs/appserver/data.json"));
    }

    /** Reads that data file and starts serving. */
    public static AppServer start(File dataFile) throws IOException {
        return new AppServer(dataFile);
    }

    /*
     * A plain HTTP/1.1 server, one request per connection: the JDK's HttpServer refuses a request whose
     * target is no valid URI, and the app sends its url templates' unfilled {placeholders} as they are.
     */
    private AppServer(File dataFile) throws IOException {
        store = mapper.readTree(dataFile);
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress("127.0.0.1", PORT));
        acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    try {
                        final Socket connection = socket.accept();
                        final Thread worker = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(connection);
                            }
                        });
                        worker.setDaemon(true);
                        worker.start();
                    } catch (IOException closed) {
                        // stopped
                    }
                }
            }
        }, "appserver");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void stop() throws IOException {
        socket.close();
        try {
            // the port is free once the acceptor has left accept(), which holds the socket until then
            acceptor.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void serve(Socket connection) {
        try {
            final InputStream in = connection.getInputStream();
            final String[] request = line(in).split(" ");
            int length = 0;
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                if (header.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                }
            }
            // Only a Content-Length header sets how much body is read here. A chunked request
            // body, which an HTTP/1.1 server must accept, is left unread, and the request is
            // answered as if it had no body.
            final byte[] content = in.readNBytes(length);
            final String target = request[1];
            if (PACKAGE_PATH.equals(target)) {
                sendPackage(connection.getOutputStream());
                return;
            }
            final int mark = target.indexOf('?');
            String reply;
            int status = 200;
            try {
                reply = target.startsWith(DEVICES_PATH) ? device(request[0], target.substring(DEVICES_PATH.length()), content)
                        : answer(mark < 0 ? target : target.substring(0, mark), query(mark < 0 ? null : target.substring(mark + 1)));
            } catch (RuntimeException e) {
                reply = null;
            }
            if (reply == null) {
                status = 404;
                reply = json(error("KError", "Not found", target));
            }
            final byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            final OutputStream out = connection.getOutputStream();
            out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: application/json; charset=utf-8"
                    + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away
        } finally {
            try {
                connection.close();
            } catch (IOException e) {
                // closed already
            }
        }
    }

    private static String line(InputStream in) throws IOException {
        final StringBuilder line = new StringBuilder();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private String answer(String path, Map<String, String> q) throws IOException {
        if (path.startsWith("/stream/")) {
            return json(stream(path.substring("/stream/".length())));
        }
        switch (path) {
            case "/ctap/clientapp":
            case "/clientapp":
                // the latest version: the app updates itself when its code is above the installed one
                return json(mapper.createObjectNode().put("packageUrl", BASE + PACKAGE_PATH)
                        .put("versionCode", store.get("latestVersion").get("versionCode").asText()));
            case "/ctap/time":
                return "{\"time\": " + System.currentTimeMillis() + "}";
            case "/tokenGen/activation":
                return "token-" + q.get("household") + "-" + q.get("deviceId");
            case "/ctap/init":
                return json(hub(true));
            case "/ctap/hub":
                return json(hub(false));
            case "/ctap/hub/menu":
                return json(hubMenu(q.get("id")));
            case "/ctap/schedule":
                return json(schedule(channelById(q.get("channel"))));
            case "/ctap/actionmenu":
                return json(q.containsKey("asset") ? vodActionMenu(assetById(q.get("asset")))
                        : liveActionMenu(channelById(q.get("channel")), Long.parseLong(q.get("start"))));
            case "/ctap/channel":
                return json(channelScreen("KChannel", channelById(q.get("channel"))));
            case "/ctap/channel/events":
                return json(eventList(channelById(q.get("channel")), Long.parseLong(q.get("start"))));
            case "/ctap/fullscreen":
                return json(channelScreen("KFullscreen", channelById(q.get("channel"))));
            case "/ctap/grid":
                return json(grid(q));
            case "/ctap/fullcontent":
                return json(fullContent(q.get("category"), Integer.parseInt(q.get("page"))));
            case "/ctap/filter":
                return json(filter());
            case "/ctap/search":
                return json(search(q.get("q")));
            case "/ctap/trickmode":
                return json(trickmode(q.get("channel"), q.get("asset"), q.get("state")));
            case "/ctap/pin":
                // the eitPr trigger: the PIN for a programme on air at or above the threshold; otherwise nothing to show
                return json(programmeAt(channelById(q.get("channel")), System.currentTimeMillis()).path("rating").asInt(0)
                        >= store.get("parentalThreshold").asInt() ? pin(q.get("channel"), "enterPin", "Enter the PIN to watch this programme") : screen(""));
            case "/ctap/pin/check":
                return json(store.get("pin").asText().equals(q.get("pin"))
                        ? pinVerified(channelScreen("KChannel", channelById(q.get("channel"))))
                        : pin(q.get("channel"), "wrongPin", "Wrong PIN, please try again"));
            case "/ctap/play":
                return json(play(assetById(q.get("asset"))));
            case "/ctap/rent":
                // the purchase is not made here: the stand-in refuses it
                return json(error("KPopup", "Renting is not available", "This title can't be rented on this device."));
            case "/ctap/parental":
                return json(parentalChoice());
            case "/ctap/parental/pin":
                return json(parentalPin(q.get("threshold"), "enterPin", "Enter the PIN to set the parental control threshold to " + q.get("threshold")));
            case "/ctap/parental/check":
                return json(parentalCheck(q.get("threshold"), q.get("pin")));
            case "/ctap/parental/done":
                return json(parentalDone());
            case "/ctap/terms":
                return json(terms());
            case "/ctap/terms/text":
                return store.get("terms").get("text").asText();
            default:
                return null;
        }
    }

    /** The latest version's package, as the file named in the data. */
    private void sendPackage(OutputStream out) throws IOException {
        final byte[] body = Files.readAllBytes(Paths.get(store.get("latestVersion").get("package").asText()));
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/vnd.android.package-archive\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    /** UPM: a PUT (sent as a PATCH) sets the fields of its body on the device's record, which it answers. */
    private synchronized String device(String method, String id, byte[] content) throws IOException {
        if (!"PUT".equals(method)) {
            return null;
        }
        ObjectNode record = devices.get(id);
        if (record == null) {
            record = mapper.createObjectNode().put("deviceId", id);
            devices.put(id, record);
        }
        record.setAll((ObjectNode) mapper.readTree(content));
        return json(record);
    }

    // ---- screens

    private ObjectNode hub(boolean init) {
        final ObjectNode screen = screen("KHub");
        final ArrayNode items = mapper.createArrayNode();
        for (JsonNode menu : store.get("menus")) {
            final ObjectNode item = item(menu.get("id").asText(), menu.get("name").asText());
            item.withArray("actions").add(link("focused", "", "/ctap/hub/menu?id=" + menu.get("id").asText()).put("name", "update"));
            items.add(item);
        }
        screen.with("data").set("MAIN_MENU", menu(items));
        screen.with("data").with("CLOCK").put("CLOCK_FORMAT", "HH:mm");
        screen.withArray("links").add(link("dca", "", "/ctap/channel?channel={logicalChannelNumber}"));
        if (init) {
            // parental control fills {channel} with the channel of the session it plays
            screen.withArray("schedule").add(link("", "", "/ctap/schedule?channel={channel}").put("name", "eventScheduleCache"));
        }
        return screen;
    }

    /** The rows under a menu of the hub: they update the hub in place. */
    private ObjectNode hubMenu(String id) {
        final ObjectNode screen = screen("");
        final ArrayNode rows = mapper.createArrayNode();
        if ("hubTv".equals(id)) {
            final ArrayNode now = mapper.createArrayNode();
            for (JsonNode channel : store.get("channels")) {
                now.add(event(channel, startOfSlot(channel, System.currentTimeMillis())));
            }
            rows.add(row("On now", now));
            rows.add(row("TV guide", mapper.createArrayNode().add(viewAll("TV guide", link("validate", "KGrid",
                    "/ctap/grid?channel=" + channel(0).get("number").asText() + "&count=" + store.get("channels").size()
                            + "&start=" + (System.currentTimeMillis() / HOUR * HOUR) + "&duration=" + 3 * HOUR)))));
        } else if ("vod".equals(id)) {
            for (JsonNode category : store.get("vod")) {
                final ArrayNode assets = mapper.createArrayNode();
                for (JsonNode asset : category.get("assets")) {
                    assets.add(vodAsset(asset));
                }
                assets.add(viewAll("View all", link("validate", "KFullcontent", fullContentPath(category.get("category").asText(), 0))));
                rows.add(row(category.get("category").asText(), assets));
            }
            rows.add(row("Categories", mapper.createArrayNode().add(viewAll("Categories", link("validate", "KFilter", "/ctap/filter")))));
        } else if ("SEARCH".equals(id)) {
            rows.add(row("Search", mapper.createArrayNode().add(viewAll("Search", link("validate", "KSearch", "/ctap/search?q=")))));
        } else if ("SETTINGS".equals(id)) {
            final ObjectNode settings = item("settings", "Settings").put("label", "Settings");
            // the parental control takes its option and its link from its first child: the threshold, which the link changes
            final ObjectNode parental = item("parental", "Parental control").put("label", "Parental control").put("type", "parentalControl");
            parental.withArray("children").add(action(store.get("parentalThreshold").asText(), link("validate", "KPopup", "/ctap/parental")));
            settings.withArray("children").add(parental);
            settings.withArray("children").add(item("about", "About").put("label", "Sting TV stand-in server").put("type", "freeText"));
            // the recordings' disk quota: the share used, in per cent, and the recordings' mode
            final JsonNode recordings = store.get("recordings");
            final ObjectNode quota = item("recordings", "Recordings").put("label", "Recordings").put("type", "diskquota");
            quota.with("extendedParams").put("MENU_ITEM_EXTENDED_PARAMS_DISK_QUOTA_USED", 100 * recordings.get("usedHours").asInt() / recordings.get("quotaHours").asInt())
                    .put("MENU_ITEM_EXTENDED_PARAMS_DISK_QUOTA_PROGRESSBAR_TEXT", "% used, " + recordings.get("usedHours").asText() + " of "
                            + recordings.get("quotaHours").asText() + " hours")
                    .put("MENU_ITEM_EXTENDED_PARAMS_DISK_QUOTA_MODE", recordings.get("mode").asText());
            settings.withArray("children").add(quota);
            final ObjectNode terms = item("terms", "Terms").put("label", store.get("terms").get("title").asText()).put("type", "tnc");
            terms.with("extendedParams").put("MENU_ITEM_EXTENDED_PARAMS_DESCRIPTION", "Version " + store.get("terms").get("version").asText());
            terms.withArray("actions").add(link("validate", "", "/ctap/terms"));
            settings.withArray("children").add(terms);
            rows.add(settings);
        }
        screen.with("data").set("MENU", menu(rows));
        return screen;
    }

    /** What parental control reads: the events of the channel on air. */
    private ObjectNode schedule(JsonNode channel) {
        final ObjectNode screen = screen("");
        screen.with("data").set("EVENT_LIST", list("schedule-" + channel.get("id").asText(),
                events(channel, System.currentTimeMillis() - 2 * HOUR, 8 * HOUR)));
        return screen;
    }

    /** A channel's programmes for the six hours from start. */
    private ObjectNode eventList(JsonNode channel, long start) {
        final ObjectNode screen = screen("");
        final ArrayNode events = events(channel, start, 6 * HOUR);
        if (events.size() > 0 && events.get(0).get("startTime").asLong() < start) {
            events.remove(0);
        }
        screen.with("data").set("EVENT_LIST", list("events-" + channel.get("id").asText() + "-" + start, events));
        return screen;
    }

    private ObjectNode liveActionMenu(JsonNode channel, long start) {
        final ObjectNode screen = screen("KActionMenu");
        final ObjectNode event = event(channel, start);
        screen.with("data").set("LOCAL_EVENTS", list("event-" + event.get("id").asText(), mapper.createArrayNode().add(event)));
        final ArrayNode actions = mapper.createArrayNode();
        if (start <= System.currentTimeMillis()) {
            actions.add(action("Watch", link("validate", "", "/ctap/channel?channel=" + channel.get("id").asText())));
        }
        actions.add(action("TV guide", link("validate", "KGrid", "/ctap/grid?channel=" + channel.get("number").asText()
                + "&count=" + store.get("channels").size() + "&start=" + (start / HOUR * HOUR) + "&duration=" + 3 * HOUR)));
        screen.with("data").set("ACTIONS", menu(actions));
        final ArrayNode next = events(channel, start + event.get("duration").asLong(), 6 * HOUR);
        screen.with("data").set("OTHERS", menu(mapper.createArrayNode().add(row("Next on " + channel.get("name").asText(), next))));
        screen.with("data").set("ASSET", menu(mapper.createArrayNode()));
        screen.withArray("links").add(link("dismiss", "", "/ctap/hub"));
        return screen;
    }

    private ObjectNode vodActionMenu(JsonNode asset) {
        final ObjectNode screen = screen("KActionMenu");
        screen.with("data").set("LOCAL_EVENTS", list("asset-" + asset.get("id").asText(), mapper.createArrayNode().add(vodAsset(asset))));
        final ArrayNode actions = mapper.createArrayNode();
        actions.add(action(asset.has("price") ? "Rent " + asset.get("price").asText() : "Play", link("validate", "", playPath(asset))));
        screen.with("data").set("ACTIONS", menu(actions));
        final ArrayNode others = mapper.createArrayNode();
        for (JsonNode category : store.get("vod")) {
            if (category.get("assets").toString().contains("\"" + asset.get("id").asText() + "\"")) {
                final ArrayNode more = mapper.createArrayNode();
                for (JsonNode other : category.get("assets")) {
                    if (other != asset) {
                        more.add(vodAsset(other));
                    }
                }
                others.add(row("More in " + category.get("category").asText(), more));
            }
        }
        screen.with("data").set("OTHERS", menu(others));
        screen.with("data").set("ASSET", menu(mapper.createArrayNode()));
        screen.withArray("links").add(link("dismiss", "", "/ctap/hub"));
        return screen;
    }

    /** The channel list with each channel's programmes from the one on air, focused on the channel (KChannel, KFullscreen). */
    private ObjectNode channelScreen(String name, JsonNode focused) {
        final ObjectNode screen = screen(name);
        final ObjectNode list = channelList(System.currentTimeMillis(), 6 * HOUR);
        int index = 0;
        for (int i = 0; i < store.get("channels").size(); i++) {
            if (channel(i) == focused) {
                index = i;
            }
        }
        list.put("focusOffset", index).put("focusedIndex", index);
        screen.with("data").set("CHANNEL_LIST", list);
        final ArrayNode categories = mapper.createArrayNode();
        categories.add(item("now", "now").put("key", "now").put("label", "Now"));
        categories.add(item("next", "next").put("key", "next").put("label", "Next"));
        categories.add(item("more", "more").put("key", "more").put("label", "Later"));
        screen.with("data").set("CATEGORIES", menu(categories));
        final String id = focused.get("id").asText();
        screen.with("data").set("STREAMING_SESSION", mapper.createObjectNode().put("url", BASE + "/stream/" + id)
                .put("sessionId", "session-" + id).put("type", "linear").put("channel", id)
                .put("parentalControlThreshold", store.get("parentalThreshold").asInt()));
        screen.withArray("links").add(link("dismiss", "", "/ctap/hub"));
        screen.withArray("links").add(link("pause", "KTrickmode", "/ctap/trickmode?channel=" + id + "&state=pause"));
        // parental control's trigger: without a target, as its reply may have nothing to show
        screen.withArray("links").add(link("eitPr", "", "/ctap/pin?channel=" + id));
        // zapping: the timeline tunes on the replies of its tune triggers (the digits' link is the dca one)
        screen.withArray("links").add(link("tuneDirect", "", "/ctap/channel?channel={logicalChannelNumber}").put("name", "dca"));
        screen.withArray("links").add(link("channelUp", "", "/ctap/channel?channel=" + channel(index + 1).get("id").asText()));
        screen.withArray("links").add(link("channelDown", "", "/ctap/channel?channel=" + channel(index - 1).get("id").asText()));
        screen.withArray("links").add(link("exitInfolayer", "KFullscreen", "/ctap/fullscreen?channel=" + id));
        return screen;
    }

    /** A free VOD asset played full screen. */
    private ObjectNode play(JsonNode asset) {
        final ObjectNode screen = screen("KFullscreen");
        final String id = asset.get("id").asText();
        screen.with("data").set("STREAMING_SESSION", mapper.createObjectNode().put("url", BASE + "/stream/" + id)
                .put("sessionId", "session-" + id).put("type", "vod").put("assetId", id));
        screen.withArray("links").add(link("dismiss", "KActionMenu", "/ctap/actionmenu?asset=" + id));
        screen.withArray("links").add(link("playbackEnd", "KActionMenu", "/ctap/actionmenu?asset=" + id));
        screen.withArray("links").add(link("pause", "KTrickmode", "/ctap/trickmode?asset=" + id + "&state=pause"));
        return screen;
    }

    /**
     * What the media engine reads at a session's url: a channel is live, with the time-shift window
     * that can be played back; an asset has its duration; both have their audio and subtitle languages
     * (the subtitles as SMPTE-TT in ID3, as the app's lab setting smpte_id3 expects).
     */
    private ObjectNode stream(String id) {
        final ObjectNode stream = mapper.createObjectNode();
        JsonNode item;
        try {
            item = channelById(id);
            stream.put("live", true).put("window", store.get("timeShiftMinutes").asLong() * MINUTE);
        } catch (IllegalArgumentException notAChannel) {
            item = assetById(id);
            stream.put("live", false).put("duration", item.get("minutes").asLong() * MINUTE);
        }
        stream.set("audio", item.get("audio"));
        stream.set("subtitles", item.get("subtitles"));
        stream.put("subtitleFormat", "application/id3");
        return stream;
    }

    /** The guide: the channels' programmes in a time window; its next link asks the next window. */
    private ObjectNode grid(Map<String, String> q) {
        final long start = Long.parseLong(q.get("start"));
        final long duration = Long.parseLong(q.get("duration"));
        final ObjectNode screen = screen("KGrid");
        final ObjectNode list = channelList(start, duration);
        int index = 0;
        for (int i = 0; i < store.get("channels").size(); i++) {
            if (channel(i).get("number").asText().equals(q.get("channel"))) {
                index = i;
            }
        }
        list.put("focusedIndex", index);
        screen.with("data").set("CHANNEL_LIST", list);
        final ObjectNode grid = mapper.createObjectNode();
        grid.set("channelList", list);
        grid.put("action", "grid").put("startTime", start).put("windowDuration", duration).put("currentTime", System.currentTimeMillis())
                .put("focusedChannelIndex", index);
        grid.withArray("links").add(link("next", "", "/ctap/grid?channel={logicalChannelNumber}&count={windowChannelCount}"
                + "&start={windowStartTime}&duration={windowDuration}"));
        screen.with("data").set("GRID", grid);
        final ObjectNode labels = item("grid", "grid").put("label", "TV guide");
        labels.with("formats").put("gridDate", "EEE dd/MM").put("gridTimeline", "HH:mm");
        screen.with("data").set("MENU", menu(mapper.createArrayNode().add(labels)));
        screen.withArray("links").add(link("dismiss", "", "/ctap/hub"));
        return screen;
    }

    /** A category's VOD assets, a page at a time. */
    private ObjectNode fullContent(String name, int page) {
        final ObjectNode screen = screen("KFullcontent");
        final ArrayNode categories = mapper.createArrayNode();
        JsonNode selected = store.get("vod").get(0);
        int selectedIndex = 0;
        for (int i = 0; i < store.get("vod").size(); i++) {
            final JsonNode category = store.get("vod").get(i);
            if (category.get("category").asText().equals(name)) {
                selected = category;
                selectedIndex = i;
            }
            final ObjectNode item = item(category.get("category").asText(), category.get("category").asText());
            item.put("label", category.get("category").asText());
            item.withArray("actions").add(link("focused", "", fullContentPath(category.get("category").asText(), 0)).put("name", "fetchData"));
            categories.add(item);
        }
        final ArrayNode assets = mapper.createArrayNode();
        final JsonNode all = selected.get("assets");
        for (int i = page * PAGE_SIZE; i < Math.min(all.size(), (page + 1) * PAGE_SIZE); i++) {
            assets.add(vodAsset(all.get(i)));
        }
        final ObjectNode list = list("vod-" + selected.get("category").asText() + "-" + page, assets);
        list.with("params").put("EVENT_EXTENDED_PARAMS_OFFSET", page * PAGE_SIZE).put("EXTENDED_PARAMS_ASSET_PER_PAGE", PAGE_SIZE);
        if ((page + 1) * PAGE_SIZE < all.size()) {
            list.withArray("links").add(link("next", "", fullContentPath(selected.get("category").asText(), page + 1)));
        }
        if (page > 0) {
            list.withArray("links").add(link("previous", "", fullContentPath(selected.get("category").asText(), page - 1)));
        }
        screen.with("data").set("ASSET_LIST", list);
        screen.with("data").set("MENU_DATA", menu(categories).put("selectedIndex", selectedIndex));
        screen.with("data").with("LOCATION").put("locationStr", selected.get("category").asText());
        screen.withArray("links").add(link("dismiss", "", "/ctap/hub"));
        return screen;
    }

    /** The categories, each leading to its assets. */
    private ObjectNode filter() {
        final ObjectNode screen = screen("KFilter");
        final ArrayNode rows = mapper.createArrayNode();
        for (JsonNode category : store.get("vod")) {
            rows.add(row(category.get("category").asText(), mapper.createArrayNode().add(
                    viewAll(category.get("category").asText(), link("validate", "KFullcontent", fullContentPath(category.get("category").asText(), 0))))));
        }
        screen.with("data").set("FILTER_MENU", menu(rows));
        screen.with("data").with("CRUMBTRAIL").put("locationStr", "Categories");
        screen.withArray("links").add(link("dismiss", "", "/ctap/hub"));
        return screen;
    }

    /** The search keyboard, with the titles that hold the keyword as suggestions. */
    private ObjectNode search(String keyword) {
        final ObjectNode screen = screen("KSearch");
        final String word = keyword == null ? "" : keyword.toUpperCase();
        final ArrayNode digits = mapper.createArrayNode();
        for (char c = '0'; c <= '9'; c++) {
            digits.add(key("character", String.valueOf(c)));
        }
        final ArrayNode letters = mapper.createArrayNode();
        for (char c = 'A'; c <= 'Z'; c++) {
            letters.add(key("character", String.valueOf(c)));
        }
        letters.add(key("space", " ")).add(key("erase", ""));
        screen.with("data").set("NUMERIC_KEYS", menu(digits));
        screen.with("data").set("ALPHA_KEYS", menu(letters));
        screen.with("data").set("INPUT_TEXT", menu(mapper.createArrayNode().add(key("text", word + "_"))));
        final ArrayNode found = mapper.createArrayNode();
        if (!word.isEmpty()) {
            for (JsonNode category : store.get("vod")) {
                for (JsonNode asset : category.get("assets")) {
                    if (asset.get("title").asText().toUpperCase().contains(word)) {
                        final ObjectNode suggestion = item(asset.get("id").asText(), asset.get("title").asText()).put("label", asset.get("title").asText());
                        suggestion.withArray("actions").add(link("validate", "KActionMenu", "/ctap/actionmenu?asset=" + asset.get("id").asText()));
                        found.add(suggestion);
                    }
                }
            }
        }
        screen.with("data").set("SUGGESTIONS", menu(found));
        // "No result" answers a keyword that finds nothing; nothing typed has no suggestion at all: the app takes a lone
        // suggestion as the only way on and disables the character keys (KeyboardItem)
        screen.with("data").set("EMPTY_SUGGESTIONS", menu(word.isEmpty() ? mapper.createArrayNode()
                : mapper.createArrayNode().add(item("none", "none").put("label", "No result"))));
        final ObjectNode typed = link("inputfieldchanged", "", "");
        typed.withArray("subActions").add(link("", "KSearch", "/ctap/search?q={currentKeyword}"));
        screen.withArray("links").add(typed);
        screen.withArray("links").add(link("dismiss", "", "/ctap/hub"));
        return screen;
    }

    /**
     * Pause, play, rewind and fast forward of the channel's programme on air, or of an asset. The keys
     * switch the states on the device (setProperty tmstate): pause toggles pause and play, fast forward
     * and rewind go to their state; left and right on the progress bar skip forward 30 s or back 10 s.
     */
    private ObjectNode trickmode(String channelId, String assetId, String focusedState) {
        final ObjectNode screen = screen("KTrickmode");
        final JsonNode channel = channelId != null ? channelById(channelId) : null;
        final JsonNode asset = channel == null ? assetById(assetId) : null;
        final String id = channel != null ? channel.get("id").asText() : asset.get("id").asText();
        final ObjectNode data = mapper.createObjectNode();
        final List<String> commands = Arrays.asList("rwd2", "pause", "play", "fwd4");
        for (int i = 0; i < commands.size(); i++) {
            final ObjectNode state = mapper.createObjectNode().put("name", commands.get(i)).put("command", commands.get(i))
                    .put("speed", commands.get(i).replaceAll("[^0-9]", "")).put("iconName", commands.get(i));
            state.withArray("actions").add(tmstate("pause", commands.indexOf("pause".equals(commands.get(i)) ? "play" : "pause")));
            state.withArray("actions").add(tmstate("fastForward", commands.indexOf("fwd4")));
            state.withArray("actions").add(tmstate("rewind", commands.indexOf("rwd2")));
            state.withArray("actions").add(mapper.createObjectNode().put("trigger", "skipForward").set("params",
                    mapper.createObjectNode().put("ACTION_EXTENDED_PARAMS_VALUE", 30000)));
            state.withArray("actions").add(mapper.createObjectNode().put("trigger", "skipBackward").set("params",
                    mapper.createObjectNode().put("ACTION_EXTENDED_PARAMS_VALUE", 10000)));
            data.withArray("states").add(state);
            if (commands.get(i).equals(focusedState)) {
                data.put("focusIndex", i);
            }
        }
        data.put("durationFormat", "%02d:%02d");
        screen.with("data").set("TRICKMODE_DATA", data);
        final ObjectNode progressBar = item("progress", "progress");
        progressBar.withArray("actions").add(mapper.createObjectNode().put("trigger", "right").put("type", "executeTrigger")
                .put("linkedTrigger", "skipForward"));
        progressBar.withArray("actions").add(mapper.createObjectNode().put("trigger", "left").put("type", "executeTrigger")
                .put("linkedTrigger", "skipBackward"));
        screen.with("data").set("MENU_ITEM", progressBar);
        screen.with("data").set("ASSET_LIST", list("trickmode-" + id, mapper.createArrayNode()
                .add(channel != null ? event(channel, startOfSlot(channel, System.currentTimeMillis())) : vodAsset(asset))));
        screen.with("data").set("MENU_DATA", menu(mapper.createArrayNode()));
        final ObjectNode session = mapper.createObjectNode().put("url", BASE + "/stream/" + id).put("sessionId", "session-" + id)
                .put("paused", "pause".equals(focusedState));
        screen.with("data").set("STREAMING_SESSION", channel != null ? session.put("type", "linear").put("channel", id)
                : session.put("type", "vod").put("assetId", id));
        for (String trigger : new String[] {"dismiss", "timeout"}) {
            screen.withArray("links").add(channel != null ? link(trigger, "KChannel", "/ctap/channel?channel=" + id)
                    : link(trigger, "KFullscreen", "/ctap/play?asset=" + id));
        }
        return screen;
    }

    /** A key's link that makes the trickmode state of that index the current one. */
    private ObjectNode tmstate(String trigger, int state) {
        final ObjectNode link = mapper.createObjectNode().put("trigger", trigger).put("type", "setProperty");
        link.with("params").put("ACTION_EXTENDED_PARAMS_PROPERTY", "tmstate").put("ACTION_EXTENDED_PARAMS_VALUE", state);
        return link;
    }

    /** The PIN entry; its default link sends the PIN for the server to check. */
    private ObjectNode pin(String channel, String step, String text) {
        final ObjectNode screen = screen("KPinScreen");
        final ObjectNode item = item("pin", "pin").put("label", "Parental control");
        item.with("extendedParams").put("MENU_ITEM_EXTENDED_PARAMS_USER_STEP", step);
        item.with("extendedParams").with("MENU_ITEM_EXTENDED_PARAMS_USER_MESSAGES").put("title", "Parental control").put("text", text);
        item.withArray("actions").add(link("default", "", "/ctap/pin/check?channel=" + channel + "&pin={pinCode}"));
        screen.with("data").set("PIN_CODE", menu(mapper.createArrayNode().add(item)));
        screen.withArray("links").add(link("dismiss", "", "/ctap/hub"));
        return screen;
    }

    /** The channel screen the right PIN answers: its streaming session is another one, which the PIN verified. */
    private ObjectNode pinVerified(ObjectNode screen) {
        final ObjectNode session = (ObjectNode) screen.get("data").get("STREAMING_SESSION");
        session.put("sessionId", session.get("sessionId").asText() + "-pin").put("pinVerified", true);
        return screen;
    }

    /** The parental control's threshold and the ratings to choose from, each leading to the PIN that sets it. */
    private ObjectNode parentalChoice() {
        final ObjectNode screen = screen("KPopup");
        final ArrayNode items = mapper.createArrayNode().add(message("Parental control",
                "The parental control threshold is " + store.get("parentalThreshold").asText() + ". Choose a new threshold:"));
        for (JsonNode rating : store.get("parentalRatings")) {
            items.add(button(rating.asText(), link("validate", "KPinScreen", "/ctap/parental/pin?threshold=" + rating.asText())));
        }
        screen.with("data").set("MESSAGE", menu(items));
        screen.withArray("links").add(link("dismiss", "", "/ctap/hub"));
        return screen;
    }

    /** The PIN entry (pin()) for a new threshold: the PIN goes to the parental check, and the threshold is the value the app sets. */
    private ObjectNode parentalPin(String threshold, String step, String text) {
        final ObjectNode screen = pin("", step, text);
        final ObjectNode item = (ObjectNode) screen.get("data").get("PIN_CODE").get("items").get(0);
        item.with("extendedParams").put("UX_MENU_ITEM_EXTENDED_PARAMS_VALUE", threshold);
        item.putArray("actions").add(link("default", "", "/ctap/parental/check?threshold=" + threshold + "&pin={pinCode}"));
        return screen;
    }

    /** The right PIN sets the threshold, and its one link reloads the PIN screen with the outcome; a wrong one asks again. */
    private ObjectNode parentalCheck(String threshold, String pin) {
        if (!store.get("pin").asText().equals(pin)) {
            return parentalPin(threshold, "wrongPin", "Wrong PIN, please try again");
        }
        ((ObjectNode) store).put("parentalThreshold", Integer.parseInt(threshold));
        final ObjectNode screen = screen("");
        screen.withArray("links").add(link("", "", "/ctap/parental/done").put("name", "reloadModel").put("type", "PIN_CODE"));
        return screen;
    }

    /** The outcome, as the PIN screen's reload reads it: its item under MESSAGE, a success step that shows no keypad. */
    private ObjectNode parentalDone() {
        final String threshold = store.get("parentalThreshold").asText();
        final ObjectNode screen = parentalPin(threshold, "success", "The parental control threshold is now " + threshold);
        screen.with("data").set("MESSAGE", screen.with("data").remove("PIN_CODE"));
        return screen;
    }

    /** The terms: the url of their text, and the title over the buttons (an OK that closes them). */
    private ObjectNode terms() {
        final ObjectNode screen = screen("");
        final ObjectNode text = item("text", "termsAndConditions");
        text.with("extendedParams").put("UX_MENU_ITEM_EXTENDED_PARAMS_VALUE", BASE + "/ctap/terms/text");
        final ObjectNode buttons = item("buttons", "settingsList").put("label", store.get("terms").get("title").asText());
        buttons.with("extendedParams").withArray("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS").add(mapper.createObjectNode().put("id", "ok").put("title", "OK"));
        screen.with("data").set("MENU", menu(mapper.createArrayNode().add(text).add(buttons)));
        return screen;
    }

    /** A message (KError, KPopup) whose OK button leads back to the hub. */
    private ObjectNode error(String screenName, String title, String text) {
        final ObjectNode screen = screen(screenName);
        final ObjectNode message = message(title, text);
        screen.with("data").set("MESSAGE", menu(mapper.createArrayNode().add(message).add(button("OK", link("validate", "", "/ctap/hub")))));
        // the error itself (its first item is not reloadModel): shown as a message
        screen.with("data").set("DATA", menu(mapper.createArrayNode().add(message)));
        screen.withArray("links").add(link("dismiss", "", "/ctap/hub"));
        return screen;
    }

    /** A message's title, with its text as its first child. */
    private ObjectNode message(String title, String text) {
        final ObjectNode message = item("message", title).put("label", title);
        final ObjectNode detail = item("detail", text);
        detail.with("extendedParams").put("UX_ERROR_EXTENDED_PARAMS_DESCRIPTION", text).put("UX_ERROR_EXTENDED_PARAMS_ERROR_CODE", "");
        message.withArray("children").add(detail);
        return message;
    }

    /** A message's button: it takes its links from its first asset. */
    private ObjectNode button(String label, ObjectNode link) {
        final ObjectNode button = item(label, label).put("label", label);
        button.withArray("assets").add(action(label, link));
        return button;
    }

    // ---- the data's objects

    /** A live event: the programme of the channel that starts at that time. */
    private ObjectNode event(JsonNode channel, long start) {
        final JsonNode programme = programmeAt(channel, start);
        final ObjectNode event = mapper.createObjectNode();
        final String id = channel.get("id").asText() + "-" + start;
        event.put("id", id).put("title", programme.get("title").asText()).put("name", programme.get("title").asText())
                .put("type", "EVENT_TYPE_LINEAR_EVENT").put("description", programme.get("description").asText())
                .put("startTime", start).put("duration", programme.get("minutes").asLong() * MINUTE)
                .put("channelName", channel.get("name").asText()).put("channelNumber", channel.get("number").asInt());
        event.with("extendedParams").put("EVENT_EXTENDED_PARAMS_PARENTAL_RATING", programme.path("rating").asInt(0))
                .put("EVENT_EXTENDED_PARAMS_INFO", time(start) + " - " + time(start + programme.get("minutes").asLong() * MINUTE))
                .put("EVENT_EXTENDED_PARAMS_IS_PORTRAIT", false);
        event.withArray("actionRequests").add(link("validate", "KActionMenu",
                "/ctap/actionmenu?channel=" + channel.get("id").asText() + "&start=" + start));
        event.withArray("actionRequests").add(link("play", "", "/ctap/channel?channel=" + channel.get("id").asText()));
        return event;
    }

    private ObjectNode vodAsset(JsonNode asset) {
        final ObjectNode event = mapper.createObjectNode();
        event.put("id", asset.get("id").asText()).put("title", asset.get("title").asText()).put("name", asset.get("title").asText())
                .put("type", "EVENT_TYPE_VOD_ASSET").put("description", asset.get("description").asText())
                .put("duration", asset.get("minutes").asLong() * MINUTE).put("price", asset.path("price").asText(""));
        event.with("extendedParams").put("EVENT_EXTENDED_PARAMS_PRODUCTION_YEAR", asset.get("year").asInt())
                .put("EVENT_EXTENDED_PARAMS_INFO", asset.get("year").asText() + " | " + asset.get("minutes").asText() + " min")
                .put("EVENT_EXTENDED_PARAMS_IS_PORTRAIT", true);
        event.withArray("actionRequests").add(link("validate", "KActionMenu", "/ctap/actionmenu?asset=" + asset.get("id").asText()));
        event.withArray("actionRequests").add(link("play", "", playPath(asset)));
        return event;
    }

    /** What plays an asset: a priced one is rented first, which is refused here. */
    private static String playPath(JsonNode asset) {
        return (asset.has("price") ? "/ctap/rent?asset=" : "/ctap/play?asset=") + asset.get("id").asText();
    }

    private ObjectNode row(String label, ArrayNode events) {
        final ObjectNode row = item(label, label);
        row.put("label", label);
        row.with("extendedParams").set("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS", events);
        return row;
    }

    /** A tile that leads elsewhere (a category, the guide, the search). */
    private ObjectNode viewAll(String title, ObjectNode link) {
        final ObjectNode event = mapper.createObjectNode().put("id", "link-" + link.get("url").asText()).put("title", title)
                .put("name", title).put("type", "EVENT_TYPE_VIEW_ALL");
        event.withArray("actionRequests").add(link);
        return event;
    }

    private ObjectNode action(String label, ObjectNode link) {
        final ObjectNode item = item(label, label).put("label", label);
        item.withArray("actions").add(link);
        return item;
    }

    private ObjectNode key(String type, String value) {
        final ObjectNode key = item(value, value).put("type", type);
        key.with("extendedParams").put("UX_MENU_ITEM_EXTENDED_PARAMS_VALUE", value);
        return key;
    }

    private ObjectNode list(String key, ArrayNode events) {
        final ObjectNode list = mapper.createObjectNode().put("key", key);
        list.set("events", events);
        return list;
    }

    /** The channels, each with its programmes in the window and its next-window link. */
    private ObjectNode channelList(long start, long duration) {
        final ObjectNode list = mapper.createObjectNode();
        for (JsonNode channel : store.get("channels")) {
            final String id = channel.get("id").asText();
            final ObjectNode entry = mapper.createObjectNode().put("id", channel.get("id").asLong()).put("name", channel.get("name").asText())
                    .put("channelNumber", channel.get("number").asInt());
            entry.set("schedule", list("schedule-" + id, events(channel, start, duration)));
            entry.withArray("actions").add(link("validate", "KChannel", "/ctap/channel?channel=" + id));
            entry.withArray("actions").add(link("next", "", "/ctap/channel/events?channel=" + id + "&start=" + (start + duration)));
            entry.withArray("actions").add(link("play", "", "/ctap/channel?channel=" + id));
            list.withArray("channels").add(entry);
        }
        list.put("totalCount", store.get("channels").size());
        return list;
    }

    /** The channel's programmes from the one on air at start until start + duration. */
    private ArrayNode events(JsonNode channel, long start, long duration) {
        final ArrayNode events = mapper.createArrayNode();
        for (long time = startOfSlot(channel, start); time < start + duration; ) {
            final ObjectNode event = event(channel, time);
            events.add(event);
            time += event.get("duration").asLong();
        }
        return events;
    }

    private JsonNode channelById(String id) {
        for (JsonNode channel : store.get("channels")) {
            if (channel.get("id").asText().equals(id) || channel.get("number").asText().equals(id)) {
                return channel;
            }
        }
        throw new IllegalArgumentException("no channel " + id);
    }

    private JsonNode assetById(String id) {
        for (JsonNode category : store.get("vod")) {
            for (JsonNode asset : category.get("assets")) {
                if (asset.get("id").asText().equals(id)) {
                    return asset;
                }
            }
        }
        throw new IllegalArgumentException("no asset " + id);
    }

    private static String fullContentPath(String category, int page) {
        return "/ctap/fullcontent?category=" + URLEncoder.encode(category, StandardCharsets.UTF_8) + "&page=" + page;
    }

    // ---- schedule: each channel loops through its programmes from midnight on

    /** The channel at that index of the list, which loops round. */
    private JsonNode channel(int index) {
        return store.get("channels").get(Math.floorMod(index, store.get("channels").size()));
    }

    private static long midnight() {
        final Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static long loop(JsonNode channel) {
        long minutes = 0;
        for (JsonNode programme : channel.get("programmes")) {
            minutes += programme.get("minutes").asLong();
        }
        return minutes * MINUTE;
    }

    /** The start of the programme on air at that time. */
    private static long startOfSlot(JsonNode channel, long time) {
        final long midnight = midnight();
        long start = midnight + Math.floorDiv(time - midnight, loop(channel)) * loop(channel);
        for (JsonNode programme : channel.get("programmes")) {
            final long end = start + programme.get("minutes").asLong() * MINUTE;
            if (time < end) {
                return start;
            }
            start = end;
        }
        return start;
    }

    private static JsonNode programmeAt(JsonNode channel, long start) {
        final long midnight = midnight();
        long offset = Math.floorMod(start - midnight, loop(channel));
        for (JsonNode programme : channel.get("programmes")) {
            offset -= programme.get("minutes").asLong() * MINUTE;
            if (offset < 0) {
                return programme;
            }
        }
        return channel.get("programmes").get(0);
    }

    private static String time(long millis) {
        final Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        return String.format("%02d:%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
    }

    // ---- JSON

    private ObjectNode screen(String name) {
        final ObjectNode screen = mapper.createObjectNode();
        screen.put("screen", name);
        screen.putArray("links");
        screen.putObject("data");
        return screen;
    }

    private ObjectNode link(String trigger, String target, String path) {
        return mapper.createObjectNode().put("trigger", trigger).put("target", target).put("url", BASE + path);
    }

    private ObjectNode item(String id, String name) {
        return mapper.createObjectNode().put("id", id).put("name", name);
    }

    private ObjectNode menu(ArrayNode items) {
        final ObjectNode menu = mapper.createObjectNode();
        menu.set("items", items);
        return menu;
    }

    private String json(JsonNode node) throws IOException {
        return mapper.writeValueAsString(node);
    }

    private static Map<String, String> query(String raw) {
        final Map<String, String> values = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                final int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }
}
