/*
 * Stand-in for the device platform's SmartCardException, which no registry serves.
 */
package jp.co.fujixerox.xcp.smartcardservice;

public class SmartCardException extends Exception {
}
