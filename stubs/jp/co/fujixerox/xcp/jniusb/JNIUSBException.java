/*
 * Stand-in for the device platform's JNI USB exception, which no registry serves.
 */
package jp.co.fujixerox.xcp.jniusb;

public class JNIUSBException extends Exception {

	public JNIUSBException(String message) {
		super(message);
	}
}
