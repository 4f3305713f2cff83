/*
 * Stand-in for the device platform's smartcardio CardChannel, which no registry serves.
 */
package jp.co.fujixerox.xcp.smartcardio;

public abstract class CardChannel {
}
