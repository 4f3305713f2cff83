/*
 * Stand-in for the device platform's JNI USB endpoint, which no registry serves: interrupt reads
 * take the simulated reader's next HID input report.
 */
package jp.co.fujixerox.xcp.jniusb;

public class USBEndpoint {

	private final USBDevice device;

	USBEndpoint(USBDevice device) {
		this.device = device;
	}

	public void interruptRead(byte[] buffer, int timeout) throws JNIUSBException {
		device.read(buffer, timeout);
	}
}
