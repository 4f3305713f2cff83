/*
 * Stand-in for the device platform's smartcardio TerminalFactorySpi, which no registry serves.
 */
package jp.co.fujixerox.xcp.smartcardio;

public abstract class TerminalFactorySpi {

	protected abstract CardTerminals engineTerminals();
}
