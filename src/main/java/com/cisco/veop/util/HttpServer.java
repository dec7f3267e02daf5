package com.cisco.veop.util;

import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/**
 * HTTP server holder for a host and port; starting and stopping currently do nothing.
 */
public class HttpServer {

	/**
	 * Pattern and GMT zone follow the HTTP date format. The zone is fixed in the static block so
	 * the literal 'GMT' suffix matches the formatted time.
	 */
	private static final SimpleDateFormat httpDateFormat = new SimpleDateFormat("E, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
	static {
		httpDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
	}

	private ServerSocket serverSocket = null;

	private Thread serverThread = null;

	private final String host;

	private final int port;

	private final Set<Socket> clientSockets = new HashSet<>();

	public HttpServer(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public synchronized void start() {
		// does nothing
	}

	public synchronized void stop() {
		// does nothing
	}
}
