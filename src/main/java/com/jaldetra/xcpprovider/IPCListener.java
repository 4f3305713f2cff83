package com.jaldetra.xcpprovider;

import com.jalravia.qdparser.TaggedElement;
import com.jalravia.qdparser.XMLReader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * A class which initializes, starts, and manages a background thread used for local IPC communication.
 * <p>
 * Once the thread is started, it creates server socket and waits for connections from client. Upon processing each
 * client message, it performs the required action and closes the connection.
 */
public class IPCListener implements Runnable {

	private XSAController controller;

	/**
	 * Always returns true. A failure to bind the port happens later inside run, which logs it and
	 * lets the thread end.
	 */
	public boolean initialize(XSAController controller, int port) {
		Logger.info("IPC Listener: Initializing for port " + port);
		this.listenPort = port;
		this.controller = controller;

		listenerThread = new Thread(this);
		listenerThread.setName("IPC Listener thread");
		listenerThread.start();

		return true;

	}

	public void terminate() {
		Logger.info("Signaling shutdown");
		// The thread does not stop at once: it sees the flag only after the current accept times
		// out or the current client is handled, up to about half a second later.
		shutdown = true;

	}

	@Override
	public void run() {
		try {

			Logger.info("Creating server socket on " + InetAddress.getByName("127.0.0.1"));
			// A backlog of 0 lets the JVM pick its default. try-with-resources closes the server
			// socket when the loop ends or an exception leaves it.
			try (ServerSocket sockListener = new ServerSocket(listenPort, 0, InetAddress.getByName("127.0.0.1"))) {
				// Without this timeout accept would block until a client came, and the shutdown
				// flag would not be checked again.
				sockListener.setSoTimeout(250);
				while (!shutdown) {

					Socket clientSocket;
					try {
						// wait for connections
						Logger.info("waiting for client to connect");
						clientSocket = sockListener.accept();

					} catch (SocketTimeoutException e) {
						// check for shutdown every 250 ms
						Thread.sleep(250);
						continue;
					}

					Logger.info("client accepted on socket " + clientSocket.getLocalPort());
					try {
						InputStreamReader isReader = new InputStreamReader(clientSocket.getInputStream());
						BufferedReader reader = new BufferedReader(isReader);
						PrintWriter writer = new PrintWriter(clientSocket.getOutputStream());

						// read-up the client request
						char[] buffer = new char[4096];
						reader.read(buffer);
						String command = String.valueOf(buffer).trim();

						Logger.info("read command: " + command);

						// parse XML
						TaggedElement XML = XMLReader.parse(command);
						// process command
						if (ProcessIPCCommand(XML)) {
							// Closing the writer also closes the socket's output stream and so the
							// socket, which means the finally block usually finds it already
							// closed.
							writer.print("<result>true</result>");
							writer.flush();
							writer.close();
						} else {
							writer.print("<result>false</result>");
							writer.flush();
							writer.close();
						}
					} catch (Exception e) {
						// When parsing or handling fails, the error is logged, the client gets no
						// reply, and the loop moves on to the next connection.
						Logger.warning("Exception received: " + e.getMessage());
					} finally {
						// close socket if not done yet
						if (!clientSocket.isClosed()) {
							clientSocket.close();
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.warning("Exception received: " + e.getMessage());
		}

		Logger.info("Shutting down IPC listener");
	}

	/**
	 * Returns true for a state or settings tag even when no controller is set, and false for a
	 * null element or any other tag. Tags match without regard to case, so STATE also counts.
	 */
	private boolean ProcessIPCCommand(TaggedElement xml) {

		if (xml != null) {
			// state command
			if (xml.getTag().compareToIgnoreCase("state") == 0) {
				Object obj = xml.getChild(0);
				String statusValue = obj.toString();
				Logger.info("Received set session state command, value: " + statusValue);
				if (controller != null) {
					controller.processSessionState(statusValue);
				}
				return true;

			} else if (xml.getTag().compareToIgnoreCase("settings") == 0) {
				Logger.info("Received configuration settings, value: " + xml.getTag());
				if (controller != null) {
					controller.setConfigData(xml);
				}
				return true;

			} else {
				Logger.warning("Unknown IPC command, value: " + xml.getTag());
			}

		} else {
			Logger.warning("Unable to parse XML");
		}

		return false;

	}

	private int listenPort;
	/**
	 * Written by terminate on the caller's thread and read by the listener loop, which is why it
	 * is volatile.
	 */
	private volatile boolean shutdown = false;
	private Thread listenerThread;

}
