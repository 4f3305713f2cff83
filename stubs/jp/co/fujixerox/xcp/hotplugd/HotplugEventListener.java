/*
 * Stand-in for the device platform's hotplug daemon listener, which no registry serves.
 */
package jp.co.fujixerox.xcp.hotplugd;

public interface HotplugEventListener {

	void fireEvent(HotplugEvent e);
}
