/*
 * Stand-in for the device platform's JNI USB interface, which no registry serves. As on a real
 * bus, only one handle at a time can claim the reader's interface, until it releases it.
 */
package jp.co.fujixerox.xcp.jniusb;

public class USBInterface {

	private static USBInterface claimed;

	private final USBDevice device;

	USBInterface(USBDevice device) {
		this.device = device;
	}

	public void claimInterface() throws JNIUSBException {
		device.checkPlugged();
		if (claimed != null && claimed != this) {
			throw new JNIUSBException("interface busy");
		}
		claimed = this;
	}

	public void releaseInterface() throws JNIUSBException {
		if (claimed == this) {
			claimed = null;
		}
	}

	public USBEndpoint getEndpoint(int index) {
		return new USBEndpoint(device);
	}
}
