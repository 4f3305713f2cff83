/*
 * Stand-in for the device platform's JNI USB interface, which no registry serves.
 */
package jp.co.fujixerox.xcp.jniusb;

public class USBInterface {

	private final USBDevice device;

	USBInterface(USBDevice device) {
		this.device = device;
	}

	public void claimInterface() throws JNIUSBException {
		device.checkPlugged();
	}

	public void releaseInterface() throws JNIUSBException {
	}

	public USBEndpoint getEndpoint(int index) {
		return new USBEndpoint(device);
	}
}
