/*
 * Stand-in for the device platform's hotplug card information, which no registry serves: names
 * the handler of the reader that was plugged in.
 */
package jp.co.fujixerox.xcp.hotplugd;

import jp.co.fujixerox.xcp.jscapi.CardReaderHandler;

public class CardInformation {

	private final CardReaderHandler handler;

	public CardInformation(CardReaderHandler handler) {
		this.handler = handler;
	}

	public CardReaderHandler getHandler() {
		return handler;
	}
}
