/*
 * Stand-in for the device platform's JNI USB configuration descriptor, which no registry serves:
 * the simulated reader has one configuration with one interface.
 */
package jp.co.fujixerox.xcp.jniusb;

import java.util.Collections;
import java.util.List;

public class USBConfigDescriptor {

	public List getInterfaces() {
		return Collections.singletonList(new USBInterfaceInfo());
	}
}
