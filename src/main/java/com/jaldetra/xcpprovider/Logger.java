package com.jaldetra.xcpprovider;

/**
 * A class which provides a centralized entry point for log messages. Messages are currently discarded.
 */
public class Logger {

	private static synchronized void log(String strMessage) {
	}

	public static void info(String strMessage) {
		Logger.log("INFO: " + strMessage);
	}

	public static void warning(String strMessage) {
		Logger.log("WARN: " + strMessage);
	}

	public static String strServer;
	public static final String DEBUG_IP_ADDR = "203.0.113.7";
}
