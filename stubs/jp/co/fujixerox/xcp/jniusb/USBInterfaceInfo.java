/*
 * Stand-in for the device platform's JNI USB interface information, which no registry serves: the
 * simulated reader's interface 0 has one alternate setting.
 */
package jp.co.fujixerox.xcp.jniusb;

import java.util.Collections;
import java.util.List;

public class USBInterfaceInfo {

	public List getAltsettings() {
		return Collections.singletonList(new USBInterfaceDescriptor());
	}
}
