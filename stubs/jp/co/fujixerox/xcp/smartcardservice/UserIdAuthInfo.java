/*
 * Stand-in for the device platform's UserIdAuthInfo, which no registry serves: authentication
 * information that names the user.
 */
package jp.co.fujixerox.xcp.smartcardservice;

public interface UserIdAuthInfo extends AuthInfo {

	String getName();
}
