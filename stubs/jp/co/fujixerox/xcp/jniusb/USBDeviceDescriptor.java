/*
 * Stand-in for the device platform's JNI USB device descriptor, which no registry serves.
 */
package jp.co.fujixerox.xcp.jniusb;

public class USBDeviceDescriptor {

	private final int idVendor;
	private final int idProduct;
	private final int bcdDevice;

	USBDeviceDescriptor(int idVendor, int idProduct, int bcdDevice) {
		this.idVendor = idVendor;
		this.idProduct = idProduct;
		this.bcdDevice = bcdDevice;
	}

	public int getIdVendor() {
		return idVendor;
	}

	public int getIdProduct() {
		return idProduct;
	}

	public int getBcdDevice() {
		return bcdDevice;
	}
}
