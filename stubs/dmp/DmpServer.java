/*
 * Stands in for the operator's device management platform (the DMP), which sends the boxes its emergency
 * alerts over XMPP, on this machine: 127.0.0.1:5222. It is an XMPP server just large enough for a client's
 * sign-in over a plain socket (SASL ANONYMOUS, then resource binding), whose DMP is the domain the client
 * asks for (the lab settings' dmpJid). Each signed-in client gets the alerts of the data file
 * (stubs/dmp/alerts.json), each its "after" seconds after the sign-in, as a headline message from the DMP:
 * the subject is the alert's title, the body its text and, when the alert has an "expire" (seconds), a
 * XEP-0023 expiration (jabber:x:expire) says how long it stays shown.
 */
package dmp;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DmpServer {
    public static final int PORT = 5222;
    private static final String SASL = "urn:ietf:params:xml:ns:xmpp-sasl";
    private static final String BIND = "urn:ietf:params:xml:ns:xmpp-bind";

    private final JsonNode alerts;
    private final ServerSocket socket;
    private final List<Socket> clients = new ArrayList<>();
    private final Timer timer = new Timer("dmp", true);
    private int signIns = 0;

    /** Reads the data file and starts serving. */
    public static DmpServer start() throws IOException {
        return new DmpServer(new File("stubs/dmp/alerts.json"));
    }

    private DmpServer(File dataFile) throws IOException {
        alerts = new ObjectMapper().readTree(dataFile).get("alerts");
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress("127.0.0.1", PORT));
        final Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    try {
                        final Socket client = socket.accept();
                        synchronized (clients) {
                            clients.add(client);
                        }
                        final Thread worker = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(client);
                            }
                        });
                        worker.setDaemon(true);
                        worker.start();
                    } catch (IOException closed) {
                        // stopped
                    }
                }
            }
        }, "dmp");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Stops serving and ends every client's stream. */
    public void stop() throws IOException {
        timer.cancel();
        socket.close();
        synchronized (clients) {
            for (Socket client : clients) {
                client.close();
            }
        }
    }

    /* One client's stream: it opens, signs in and binds a resource, then hears the alerts until it closes. */
    private void serve(Socket client) {
        try {
            final Reader in = new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8);
            final OutputStream out = client.getOutputStream();
            boolean signedIn = false;
            String domain = "";
            for (String element = element(in); element != null; element = element(in)) {
                final String name = element.substring(1).split("[\\s/>]", 2)[0];
                if (name.equals("stream:stream")) {
                    domain = attribute(element, "to");
                    send(out, "<?xml version='1.0'?><stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams'"
                            + " from='" + domain + "' id='" + System.nanoTime() + "' version='1.0'><stream:features>"
                            + (signedIn ? "<bind xmlns='" + BIND + "'/>" : "<mechanisms xmlns='" + SASL + "'><mechanism>ANONYMOUS</mechanism></mechanisms>")
                            + "</stream:features>");
                } else if (name.equals("/stream:stream")) {
                    send(out, "</stream:stream>");
                    break;
                } else if (name.equals("auth") && "ANONYMOUS".equals(attribute(element, "mechanism"))) {
                    signedIn = true;
                    send(out, "<success xmlns='" + SASL + "'/>");
                } else if (name.equals("auth")) {
                    send(out, "<failure xmlns='" + SASL + "'><invalid-mechanism/></failure>");
                } else if (name.equals("iq") && signedIn && element.contains("xmlns='" + BIND + "'")) {
                    final Matcher resource = Pattern.compile("<resource>([^<]*)</resource>").matcher(element);
                    final String jid = "box" + nextSignIn() + "@" + domain + "/" + (resource.find() ? resource.group(1) : "box");
                    send(out, "<iq type='result' id='" + attribute(element, "id") + "'><bind xmlns='" + BIND + "'><jid>" + jid + "</jid></bind></iq>");
                    sendAlerts(out, domain, jid);
                } else if (name.equals("iq") && !"result".equals(attribute(element, "type")) && !"error".equals(attribute(element, "type"))) {
                    send(out, "<iq type='error' id='" + attribute(element, "id") + "'><error type='cancel'>"
                            + "<service-unavailable xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
                }
                // presence and other messages: nobody else is here to hear them
            }
        } catch (IOException e) {
            // the client went away or the server stopped
        } finally {
            try {
                client.close();
            } catch (IOException e) {
                // closed already
            }
        }
    }

    private synchronized int nextSignIn() {
        return ++signIns;
    }

    /* Schedules the data file's alerts for a client that has just bound its resource. */
    private void sendAlerts(final OutputStream out, final String domain, final String jid) {
        for (final JsonNode alert : alerts) {
            final long expire = alert.path("expire").asLong(0);
            final String message = "<message type='headline' from='" + domain + "' to='" + jid + "' id='alert" + System.nanoTime() + "'>"
                    + "<subject>" + escape(alert.path("title").asText()) + "</subject>"
                    + "<body>" + escape(alert.path("message").asText()) + "</body>"
                    + (expire > 0 ? "<x xmlns='jabber:x:expire' seconds='" + expire + "'/>" : "")
                    + "</message>";
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        send(out, message);
                    } catch (IOException e) {
                        // the client went away
                    }
                }
            }, alert.path("after").asLong(0) * 1000);
        }
    }

    private static void send(OutputStream out, String xml) throws IOException {
        synchronized (out) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    /*
     * The client's next top-level element as text (the stream's opening and closing tags count as elements):
     * tags are followed until the element that the first one opens is closed. Null at the end of the stream.
     */
    private static String element(Reader in) throws IOException {
        final StringBuilder element = new StringBuilder();
        int depth = 0;
        while (true) {
            int c = in.read();
            while (c != '<') {
                if (c < 0) {
                    return null;
                }
                if (depth > 0) {
                    element.append((char) c);
                }
                c = in.read();
            }
            final StringBuilder tag = new StringBuilder("<");
            for (c = in.read(); c != '>'; c = in.read()) {
                if (c < 0) {
                    return null;
                }
                tag.append((char) c);
            }
            tag.append('>');
            element.append(tag);
            if (tag.charAt(1) == '?') {
                element.setLength(element.length() - tag.length());
            } else if (tag.toString().startsWith("<stream:stream") || tag.toString().startsWith("</stream:stream")) {
                return tag.toString();
            } else if (tag.charAt(1) == '/') {
                depth--;
            } else if (tag.charAt(tag.length() - 2) != '/') {
                depth++;
            }
            if (depth == 0 && element.length() > 0) {
                return element.toString();
            }
        }
    }

    /* An attribute of the element's first tag, in either quotes; "" when it has none. */
    private static String attribute(String element, String name) {
        final Matcher value = Pattern.compile("^<[^>]*?\\s" + name + "=(['\"])(.*?)\\1").matcher(element);
        return value.find() ? value.group(2) : "";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
    }
}
