/*
 * Stand-in for the device platform's smartcardio CardTerminals, which no registry serves.
 */
package jp.co.fujixerox.xcp.smartcardio;

import java.util.List;

public abstract class CardTerminals {

	public enum State {
		ALL
	}

	public List list() throws CardException {
		return list(State.ALL);
	}

	public abstract List list(State state) throws CardException;
}
