/*
 * Stand-in for the device platform's smartcardio ClosableCardTerminal, which no registry serves.
 */
package jp.co.fujixerox.xcp.smartcardio;

public interface ClosableCardTerminal {

	void close();
}
