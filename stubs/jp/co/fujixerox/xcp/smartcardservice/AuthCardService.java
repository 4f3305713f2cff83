/*
 * Stand-in for the device platform's AuthCardService, which no registry serves: a card service
 * that gives the card's authentication information.
 */
package jp.co.fujixerox.xcp.smartcardservice;

public interface AuthCardService extends SmartCardService {

	AuthInfo[] getAuthInfos() throws SmartCardException;
}
