/*
 * Stand-in for the device platform's smartcardio CardException, which no registry serves.
 */
package jp.co.fujixerox.xcp.smartcardio;

public class CardException extends Exception {
}
