/*
 * Stand-in for the device platform's smartcardio TerminalFactory, which no registry serves: finds
 * the provider that registers the type, as TerminalFactory.<type> or as a FriendlyName entry of
 * one of its TerminalFactory.* keys, and builds the Spi class named there.
 */
package jp.co.fujixerox.xcp.smartcardio;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.Map;

public final class TerminalFactory {

	private final TerminalFactorySpi spi;
	private final String type;

	private TerminalFactory(TerminalFactorySpi spi, String type) {
		this.spi = spi;
		this.type = type;
	}

	public static TerminalFactory getInstance(String type, Object params) throws NoSuchAlgorithmException {
		for (Provider provider : Security.getProviders()) {
			String key = "TerminalFactory." + type;
			if (provider.getProperty(key) == null) {
				key = null;
				for (Map.Entry<Object, Object> entry : provider.entrySet()) {
					String name = entry.getKey().toString();
					if (name.startsWith("TerminalFactory.") && name.contains(".FriendlyName.")
							&& type.equals(entry.getValue())) {
						key = name.substring(0, name.indexOf(".FriendlyName."));
					}
				}
			}
			if (key != null) {
				try {
					Class<?> spiClass = Class.forName(provider.getProperty(key));
					return new TerminalFactory(
							(TerminalFactorySpi) spiClass.getConstructor(Object.class).newInstance(params), type);
				} catch (ReflectiveOperationException e) {
					throw new NoSuchAlgorithmException("Cannot create TerminalFactory." + type + ": " + e);
				}
			}
		}
		throw new NoSuchAlgorithmException("No provider registers TerminalFactory." + type);
	}

	public CardTerminals terminals() {
		return spi.engineTerminals();
	}

	public String toString() {
		return "TerminalFactory for type " + type + " (" + spi.getClass().getName() + ")";
	}
}
