/*
 * Stand-in for the device platform's JNI USB interface descriptor, which no registry serves.
 */
package jp.co.fujixerox.xcp.jniusb;

public class USBInterfaceDescriptor {

	public int getBInterfaceNumber() {
		return 0;
	}
}
