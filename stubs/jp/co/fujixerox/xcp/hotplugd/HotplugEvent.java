/*
 * Stand-in for the device platform's hotplug daemon event, which no registry serves: a device
 * plugged in, with the card information of its reader, and the listeners registered for events.
 */
package jp.co.fujixerox.xcp.hotplugd;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HotplugEvent {

	/** The listeners that the hotplug daemon fires each event to. */
	public static final List<HotplugEventListener> LISTENERS = new CopyOnWriteArrayList<HotplugEventListener>();

	private final CardInformation cardInformation;

	public HotplugEvent(CardInformation cardInformation) {
		this.cardInformation = cardInformation;
	}

	public CardInformation getCardInformation() {
		return cardInformation;
	}
}
