/*
 * Stand-in for the device platform's JNI USB device, which no registry serves. It simulates the
 * badge reader that USBCore finds: HID SET_REPORT control messages carry BRP requests, and each
 * answer is queued as the input report of the next interrupt read. It keeps the configuration
 * values it is given (CfgGetValue / CfgSetValue), the auto-read mode, and shows each new LED
 * request. A GetMessage waits up to the read timeout for a swipe: the file that the system
 * property jniusb.swipe names; its bytes are the card data, and the file is deleted once read.
 */
package jp.co.fujixerox.xcp.jniusb;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class USBDevice {

	private static final int REPORT_SIZE = 232;
	private static final int MAX_CARD_DATA = 120;

	// the reader's stored configuration values, kept while it is unplugged
	private static final Map<String, byte[]> config = new HashMap<String, byte[]>();

	private final int productId;
	private final LinkedList<byte[]> reports = new LinkedList<byte[]>();
	private boolean open;
	private boolean getMessagePending;
	private String lastLed;

	public USBDevice(USBDeviceInfo info) {
		this.productId = info.getDescriptor().getIdProduct();
	}

	public void open() throws JNIUSBException {
		checkPlugged();
		open = true;
	}

	public void close() throws JNIUSBException {
		open = false;
	}

	public List getConfigurations() {
		return Collections.singletonList(new USBConfigDescriptor());
	}

	public void setConfiguration(USBConfigDescriptor config) throws JNIUSBException {
		checkPlugged();
	}

	public USBInterface getInterface(USBInterfaceDescriptor altsetting) {
		return new USBInterface(this);
	}

	void checkPlugged() throws JNIUSBException {
		if (!USBCore.isPlugged(USBCore.VENDOR_ID, productId)) {
			throw new JNIUSBException("device not found");
		}
	}

	public synchronized void controlMessage(USBDeviceRequest req) throws JNIUSBException {
		checkPlugged();
		if (!open || req.requestType != 0x21 || req.request != 9) {
			throw new JNIUSBException("request not supported");
		}
		byte[] out = req.data;
		int devCode = out[3];
		int cmdCode = out[4];
		byte[] params = Arrays.copyOfRange(out, 6, 6 + (out[5] & 0xff));

		if (devCode == 5 && cmdCode == 1) {
			getMessagePending = true;
		} else if (devCode == 0 && cmdCode == 8) {
			byte[] value = config.get(Arrays.toString(params));
			reply(devCode, cmdCode, value == null ? 3 : 0, value == null ? new byte[0] : value);
		} else if (devCode == 0 && cmdCode == 9) {
			config.put(Arrays.toString(Arrays.copyOf(params, 3)),
					Arrays.copyOfRange(params, 4, 4 + (params[3] & 0xff)));
			reply(devCode, cmdCode, 0, new byte[0]);
		} else {
			if (devCode == 5 && cmdCode == 3) {
				showLed(params);
			}
			reply(devCode, cmdCode, 0, new byte[0]);
		}
	}

	synchronized void read(byte[] buffer, int timeout) throws JNIUSBException {
		checkPlugged();
		long deadline = System.currentTimeMillis() + timeout;
		while (reports.isEmpty() && getMessagePending) {
			byte[] cardData = takeSwipe();
			if (cardData != null) {
				byte[] params = new byte[cardData.length + 1];
				params[0] = (byte) cardData.length;
				System.arraycopy(cardData, 0, params, 1, cardData.length);
				getMessagePending = false;
				reply(5, 1, 0, params);
			} else if (System.currentTimeMillis() >= deadline) {
				getMessagePending = false;
				reply(5, 1, 1, new byte[0]); // no card data
			} else {
				try {
					wait(50);
				} catch (InterruptedException e) {
					throw new JNIUSBException("interrupted");
				}
			}
		}
		if (reports.isEmpty()) {
			throw new JNIUSBException("timeout");
		}
		byte[] report = reports.removeFirst();
		System.arraycopy(report, 0, buffer, 0, Math.min(report.length, buffer.length));
	}

	// queues an input report: size, 0, control (dev code and status present), dev, cmd, length, status, params
	private void reply(int devCode, int cmdCode, int status, byte[] params) {
		byte[] report = new byte[REPORT_SIZE];
		report[0] = (byte) (params.length + 5);
		report[2] = (byte) 0x84;
		report[3] = (byte) devCode;
		report[4] = (byte) cmdCode;
		report[5] = (byte) (params.length + 1);
		report[6] = (byte) status;
		System.arraycopy(params, 0, report, 7, params.length);
		reports.add(report);
	}

	private byte[] takeSwipe() throws JNIUSBException {
		String name = System.getProperty("jniusb.swipe");
		if (name == null) {
			return null;
		}
		Path file = Paths.get(name);
		try {
			if (!Files.exists(file)) {
				return null;
			}
			String text = new String(Files.readAllBytes(file), "ISO-8859-1").trim();
			Files.delete(file);
			byte[] data = text.getBytes("ISO-8859-1");
			return Arrays.copyOf(data, Math.min(data.length, MAX_CARD_DATA));
		} catch (IOException e) {
			throw new JNIUSBException("cannot read swipe: " + e.getMessage());
		}
	}

	private void showLed(byte[] params) {
		StringBuilder led = new StringBuilder();
		for (int i = 1; i < params.length; i++) {
			led.append(String.format(" %02x", params[i]));
		}
		if (!led.toString().equals(lastLed)) {
			lastLed = led.toString();
			System.out.println("USB reader LED request:" + lastLed);
		}
	}
}
