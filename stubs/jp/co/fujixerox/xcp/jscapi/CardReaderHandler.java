/*
 * Stand-in for the device platform's card reader handler, which no registry serves: holds the
 * terminal of a reader.
 */
package jp.co.fujixerox.xcp.jscapi;

import jp.co.fujixerox.xcp.smartcardio.CardTerminal;

public class CardReaderHandler {

	private final CardTerminal terminal;

	public CardReaderHandler(CardTerminal terminal) {
		this.terminal = terminal;
	}

	public CardTerminal getTerminal() {
		return terminal;
	}
}
