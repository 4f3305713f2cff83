package com.jaldetra.xcpprovider;

import com.jaldetra.xcpprovider.webservices.SmartAuthServerService_Impl;
import com.jaldetra.xcpprovider.webservices.SmartAuthenticationServerPort;
import com.jalravia.qdparser.TaggedElement;

import javax.xml.rpc.Stub;

/**
 * A class which handles all tasks to be performed by controller. This class is a controller for the system. Only single
 * instance of this class should exist while the xsa native part is active. It runs a main thread which sends DCE
 * keep-alive messages to DCE.
 */
public class XSAController implements Runnable {

	private final static String STATE_ACTIVE = "active";
	private final static String STATE_LOGIN = "login";
	private final static String STATE_FAILURE = "failure";
	private final static String STATE_ENDED = "ended";

	public synchronized boolean initialize(EqXCPTerminal terminal) {
		Logger.info("Initializing xsa controller");
		this.terminal = terminal;
		controllerThread = new Thread(this);
		controllerThread.setName("XSA controller thread");
		controllerThread.start();
		initialize = true;

		return true;
	}

	public synchronized boolean isInitialized() {
		return initialize;
	}

	// main controller thread
	@Override 
	public void run() {
		Logger.info("Starting controller thread");

		long keepAliveDelta = 0; // last keepalive sent
		long keepAliveTime = 900; // keep-alive interval in seconds

		while (!shutdown) {
			
			try {

				// do not send any keep-alive until we receive the config
				// parameters
				if (!haveConfigData) {
					Logger.info("waiting for configuration data");
					Thread.sleep(500);
					continue;
				}

				// send the keep-alive with server only if reader is attached
				if (readerAttached) {

					// check if the keep-alive timer expired
					if (((System.currentTimeMillis() - keepAliveDelta) / 1000) >= keepAliveTime) {
						// update the delta
						keepAliveDelta = System.currentTimeMillis();

						// send the keep-alive
						Logger.info("Sending keep alive to DCE server...");
						try {

							SmartAuthServerService_Impl auth = new SmartAuthServerService_Impl();

							Stub stub = (Stub) auth.getSmartAuthServer();
							Logger.info("endPoint: " + endPoint);
							stub._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, endPoint);
							SmartAuthenticationServerPort saserver = (SmartAuthenticationServerPort) stub;

							// send the keep-alive
							String[] xml = new String[2];
							xml[0] = "<iamhere>usbreader</iamhere>";
							if (sourceDeviceOrIP != null) {
								xml[1] = "<physicaldevhost>" + sourceDeviceOrIP + "</physicaldevhost>";
							}

							Logger.info("run: initAuthenticationSession start");
							saserver.initAuthenticationSession(xml);
							Logger.info("run: initAuthenticationSession done");
							
							readerReady = true;

							if (!isDCEAlive) {
								isDCEAlive = true;
								terminal.setState(USBReader.STATE_READY, false);
							}

						} catch (Exception e) {

							if (isDCEAlive) {
								isDCEAlive = false;
								terminal.setState(USBReader.STATE_NOT_READY, false);
							}

							Logger.warning("InitAuthenication call failed with exception " + e.getMessage());
							e.printStackTrace();
						}
					}
				}

				Thread.sleep(500);

			} catch (Exception e) {
				Logger.warning("Exception received: " + e.getMessage());
			}
		}

		Logger.info("Shutting down XSA controller");
	}

	// request a controlled thread termination
	public synchronized void terminate() {

		Logger.info("Signaling shutdown");
		shutdown = true;
		initialize = false;
	}

	// setup config data; only the first configuration is applied
	public synchronized void setConfigData(TaggedElement xmlSettings) {

		try {
			// first time updating the xsa? then other parameters must not
			// change
			// at all
			if (haveConfigData) {
				Logger.warning("Configuration data already set, ignoring all settings except for logging");
			}

			// processed the update
			if (!haveConfigData) {
				// process every parameter and step-by-step construct full DCE end-point
				// start with scheme (based on ssl flag)

				// was SSL specified in the configuration data?
				if (xmlSettings.find("usessl") != null) {
					String sSsl = xmlSettings.find("usessl").getChild(0).toString();
					// ssl is off in any other case
					if (sSsl.compareToIgnoreCase("true") == 0) {
						endPoint = "https://";
					} else {
						endPoint = "http://";
					}

				} else {
					// http scheme by default
					endPoint = "http://";
				}

				// done with scheme for now
				// add server ip or hostname, this is a must parameter without
				// default
				if (xmlSettings.find("server") != null) {

					String strServer = xmlSettings.find("server").getChild(0).toString();
					endPoint += strServer + ":";
					Logger.strServer = strServer;

					// server must not be empty value, no quick recovery in that scenario
				} else {
					return;
				}

				// done with server address, one more piece left - security port

				// if the security port is missing then use the default port 1824
				if (xmlSettings.find("server") != null) {
					// get the port
					try {
						String strPort = xmlSettings.find("port").getChild(0).toString();
						if (strPort != null) {
							endPoint += strPort;
						}
					} catch (NullPointerException e) {
						// use default port
						endPoint += "1824";
					}
				} else {
					// server must not be empty, no quick recovery in that scenario
					return;
				}

				// done with security port, one more piece left - security url path

				if (xmlSettings.find("server") != null) {
					// get the path
					String strPath = xmlSettings.find("url").getChild(0).toString();
					if (strPath.length() == 0 || strPath.charAt(0) != '/') {
						endPoint += "/";
					}
					endPoint += strPath;

				} else {
					// server must not be empty, no quick recovery in that scenario
					return;
				}

				// server physical source host name or IP address
				if (xmlSettings.find("sourcehost") != null) {
					sourceDeviceOrIP = xmlSettings.find("sourcehost").getChild(0).toString();
				}
			}

			// mark that we already have the config data.
			if (!haveConfigData) {
				haveConfigData = true;
			}

		} catch (Exception e) {

			Logger.warning("Exception received: " + e.getMessage());
			e.printStackTrace();
		}
	}

	// handle current session state, new state were provided
	public synchronized void processSessionState(String sessionState) {

		// we were not setup yet, no chance to handle this state
		if (!haveConfigData) {
			Logger.info("Cannot process session state, config data not loaded yet");
			return;
		}

		Logger.info("Processing session state: " + sessionState);

		if (sessionState.compareToIgnoreCase(STATE_ACTIVE) == 0) {
			
			terminal.setState(USBReader.STATE_LOGGED_IN, false);
			
		} else if (sessionState.compareToIgnoreCase(STATE_LOGIN) == 0) {
			
			terminal.setState(USBReader.STATE_LOGIN_IN_PROGRESS, false);
						
		} else if (sessionState.compareToIgnoreCase(STATE_FAILURE) == 0) {
			
			terminal.setState(USBReader.STATE_LOGIN_FAILURE, false);
			
		} else if (sessionState.compareToIgnoreCase(STATE_ENDED) == 0) {
			
			terminal.setState(USBReader.STATE_READY, false);
			
		} else {
			Logger.warning("Cannot process session state, unknown state: " + sessionState);
		}
	}

	// handle card swipe
	public synchronized void processSwipeData(String cardData) {

		// we were not setup yet, no chance to process swipe
		if (!haveConfigData) {
			Logger.info("Cannot process swipe data, config data not loaded yet");
			return;
		}

		try {

			Logger.info("readerReady: "+readerReady);
			if (readerReady) {

				// initialize the stub with the endpoint property
				SmartAuthServerService_Impl auth = new SmartAuthServerService_Impl();
				
				Stub stub = (Stub) auth.getSmartAuthServer();
				Logger.info("endPoint: " + endPoint);
				stub._setProperty(javax.xml.rpc.Stub.ENDPOINT_ADDRESS_PROPERTY, endPoint);
				SmartAuthenticationServerPort saserver = (SmartAuthenticationServerPort) stub;

				String[] xml = new String[2];
				xml[0] = "<login><item0><code>" + escapeXML(cardData) + "</code><type>extendedcarddata</type></item0></login>";
				if (sourceDeviceOrIP != null) {
					xml[1] = "<physicaldevhost>" + sourceDeviceOrIP + "</physicaldevhost>";
				}

				Logger.info("processSwipeData: initAuthenticationSession start");
				saserver.initAuthenticationSession(xml);
				Logger.info("processSwipeData: initAuthenticationSession done");
			}

		} catch (Exception e) {

			Logger.warning("InitAuthenication call failed with exception " + e.getMessage());
			e.printStackTrace();
		}
	}

	// handle new reader creation
	public synchronized void readerFound(long vendId, long prodId, long bDevice) {

		vendorId = vendId;
		productId = prodId;
		bcdDevice = bDevice;

		readerAttached = true;
	}

	// handle new reader disconnected
	public synchronized void readerDisconnected() {

		readerAttached = false;
	}
	
	public String escapeXML(String txt) {  
		txt = txt.replaceAll("&", "&amp;");  
		txt = txt.replaceAll("<", "&lt;");  
		txt = txt.replaceAll(">", "&gt;");  
		return txt;  
	}
	
	public void setTerminal(EqXCPTerminal terminal){
		Logger.info("setTerminal");
		this.terminal = terminal;
		
	}
	
	public void deleteTerminal(){
		Logger.info("deleteTerminal");
		terminal = null;
	}

	private volatile boolean shutdown = false;
	private volatile boolean readerAttached = false;
	private boolean isDCEAlive = false;
	private volatile boolean haveConfigData = false;
	private long vendorId;
	private long productId;
	private long bcdDevice;
	private String endPoint; // built from scheme + server + port + url path
	private String sourceDeviceOrIP;
	private Thread controllerThread;
	private boolean initialize;
	private static boolean readerReady;
	private static EqXCPTerminal terminal;

}
