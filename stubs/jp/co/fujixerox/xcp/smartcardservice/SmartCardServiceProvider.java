/*
 * Stand-in for the device platform's SmartCardServiceProvider, which no registry serves: a
 * java.security.Provider that says whether it takes a card and gives the service for it. The
 * platform builds the factory Spi for a card with Service.newInstance(card).
 */
package jp.co.fujixerox.xcp.smartcardservice;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import jp.co.fujixerox.xcp.smartcardio.Card;

public abstract class SmartCardServiceProvider extends Provider {

	protected SmartCardServiceProvider(String name, double version, String info) {
		super(name, version, info);
	}

	public abstract boolean isAccept(Card card);

	public abstract Service getService(Card card);

	public static class Service extends Provider.Service {

		private Service(Provider provider, String type, String algorithm, String className) {
			super(provider, type, algorithm, className, null, null);
		}

		/** The service for the Spi class that the provider's <type>.<algorithm> entry names. */
		public static Service newInstance(Provider provider, String type, String algorithm) {
			String className = provider.getProperty(type + "." + algorithm);
			return className == null ? null : new Service(provider, type, algorithm, className);
		}

		/** Builds the factory Spi for the card with its (Object) constructor. */
		public Object newInstance(Object card) throws NoSuchAlgorithmException {
			try {
				return Class.forName(getClassName()).getConstructor(Object.class).newInstance(card);
			} catch (ReflectiveOperationException e) {
				throw new NoSuchAlgorithmException("Cannot create " + getType() + "." + getAlgorithm() + ": " + e);
			}
		}
	}
}
