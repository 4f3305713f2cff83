/*
 * Stand-in for the device platform's smartcardio ATR (a card's answer-to-reset bytes), which no
 * registry serves.
 */
package jp.co.fujixerox.xcp.smartcardio;

public final class ATR {

	private final byte[] atr;

	public ATR(byte[] atr) {
		this.atr = atr.clone();
	}

	public String toString() {
		return "ATR: " + atr.length + " bytes";
	}
}
