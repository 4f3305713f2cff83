/*
 * Stand-in for the device platform's SmartCardService, which no registry serves.
 */
package jp.co.fujixerox.xcp.smartcardservice;

public interface SmartCardService {

	String getName() throws SmartCardException;

	String getUniqueId() throws SmartCardException;

	CardServiceAttributes getAttributes() throws SmartCardException;
}
