/*
 * Stand-in for the device platform's hotplug daemon event, which no registry serves: a device
 * plugged in, with the card information of its reader.
 */
package jp.co.fujixerox.xcp.hotplugd;

public class HotplugEvent {

	private final CardInformation cardInformation;

	public HotplugEvent(CardInformation cardInformation) {
		this.cardInformation = cardInformation;
	}

	public CardInformation getCardInformation() {
		return cardInformation;
	}
}
