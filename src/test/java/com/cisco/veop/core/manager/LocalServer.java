package com.cisco.veop.core.manager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** An app server on 127.0.0.1 for the tests: it answers each path with a status and a body. */
class LocalServer {
    /**
     * Handlers run on the server's threads while the test thread reads this list, hence the
     * synchronized list.
     */
    final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final HttpServer server;

    LocalServer() throws IOException {
        // Port 0 takes any free port, and url() reads back the one bound. A backlog of 0 uses the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
    }

    /** Answers the path; records each request as "METHOD uri body". */
    void answer(String path, final int status, final String body) {
        // Contexts match by path prefix. The query string is not part of the path, so "/tune" also
        // serves "/tune?channel=5".
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + read(exchange.getRequestBody()));
                final byte[] reply = body.getBytes(StandardCharsets.UTF_8);
                // an empty reply is sent as "Content-Length: 0" (the server's 0 would mean a chunked reply)
                exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
                final OutputStream out = exchange.getResponseBody();
                out.write(reply);
                // Closing the body ends the exchange. Without it the client keeps waiting for the
                // reply.
                out.close();
            }
        });
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    void stop() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final byte[] buffer = new byte[1024];
        int count;
        // Reads to the end of the stream. The body is then decoded as UTF-8.
        while ((count = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return bytes.toString("UTF-8");
    }
}
