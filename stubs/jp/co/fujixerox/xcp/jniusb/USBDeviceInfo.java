/*
 * Stand-in for the device platform's JNI USB device information, which no registry serves.
 */
package jp.co.fujixerox.xcp.jniusb;

public class USBDeviceInfo {

	private final USBDeviceDescriptor descriptor;

	USBDeviceInfo(USBDeviceDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	public USBDeviceDescriptor getDescriptor() {
		return descriptor;
	}
}
