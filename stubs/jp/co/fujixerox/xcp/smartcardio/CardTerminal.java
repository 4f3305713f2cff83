/*
 * Stand-in for the device platform's smartcardio CardTerminal, which no registry serves.
 */
package jp.co.fujixerox.xcp.smartcardio;

public abstract class CardTerminal {

	public abstract Card connect(String protocol) throws CardException;

	public abstract String getName();
}
