/*
 * Stand-in for the device platform's JNI USB control request, which no registry serves.
 */
package jp.co.fujixerox.xcp.jniusb;

public class USBDeviceRequest {

	final byte requestType;
	final byte request;
	final byte[] data;

	public USBDeviceRequest(byte requestType, byte request, int value, int index, int length, byte[] data) {
		this.requestType = requestType;
		this.request = request;
		this.data = data;
	}
}
