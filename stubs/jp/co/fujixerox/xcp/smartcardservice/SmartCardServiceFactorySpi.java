/*
 * Stand-in for the device platform's SmartCardServiceFactorySpi, which no registry serves.
 */
package jp.co.fujixerox.xcp.smartcardservice;

public abstract class SmartCardServiceFactorySpi {

	public abstract SmartCardService[] getSmartCardServices() throws SmartCardException;

	public abstract void disconnect(boolean reset) throws SmartCardException;
}
