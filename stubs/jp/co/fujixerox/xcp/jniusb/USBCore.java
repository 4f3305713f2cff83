/*
 * Stand-in for the device platform's JNI USB bus, which no registry serves. The only device on it
 * is the simulated badge reader of USBDevice: vendor 0x13ad with the product id that the system
 * property jniusb.reader names (for example 0x9ca9). Without that property no device is found, and
 * clearing it unplugs the reader.
 */
package jp.co.fujixerox.xcp.jniusb;

public class USBCore {

	static final int VENDOR_ID = 0x13ad;
	static final int BCD_DEVICE = 0x0100;

	public static USBDeviceInfo findDevice(int vendorId, int productId) {
		return isPlugged(vendorId, productId)
				? new USBDeviceInfo(new USBDeviceDescriptor(vendorId, productId, BCD_DEVICE)) : null;
	}

	static boolean isPlugged(int vendorId, int productId) {
		String reader = System.getProperty("jniusb.reader");
		return vendorId == VENDOR_ID && reader != null && Integer.decode(reader.trim()) == productId;
	}
}
