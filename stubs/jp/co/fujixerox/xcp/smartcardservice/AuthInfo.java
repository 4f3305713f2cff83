/*
 * Stand-in for the device platform's AuthInfo, which no registry serves.
 */
package jp.co.fujixerox.xcp.smartcardservice;

public interface AuthInfo {

	String getType();
}
