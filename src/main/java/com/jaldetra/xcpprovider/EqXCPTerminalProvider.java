/*
 * Registers a security provider that maps the JaldetraCardReader TerminalFactory service to
 * EqXCPTerminalFactorySpi and publishes indexed attribute entries, one group per reader model.
 * friendlyNames and productIDs are parallel arrays, so index x in one pairs with index x in the
 * other; both must keep the same length and order.
 */
package com.jaldetra.xcpprovider;

import java.security.Provider;

public class EqXCPTerminalProvider extends Provider {

	public final static String TYPE = "JaldetraCardReader";
	public final static String KEY = "TerminalFactory." + TYPE;
	public final static String NAME = "EqXCPTerminal";
	public final static double VERSION = 1.0;
	public final static String INFO = "provider for smartcardio";

    public static final String[] friendlyNames = { "MagneticStripe", "Indala", "Mifare", "Legic", "HID", "Other_1",
            "MagReader_Xerox", "Weigand", "Weigand_Xerox", "Mifare2", "Legic2", "HID2", "Indala_Xerox" };
    public static final String[] productIDs = { "0x9ca9", "0x9caa", "0x9cab", "0x9cac", "0x9cad", "0x041f", "0x9ca8", "0x9cae",
            "0x9caf", "0x9ca5", "0x9ca6", "0x9ca7", "0x9cb0" };

	public EqXCPTerminalProvider() {

		super(NAME, VERSION, INFO);
		put(KEY, EqXCPTerminalFactorySpi.class.getName());
		Logger.info("Initializing EqXCPTerminalProvider");

		// Each index adds five keys. For example, x = 2 gives
		// TerminalFactory.JaldetraCardReader.FriendlyName.2 = Mifare and ProductID.2 = 0x9cab,
		// while the type, interface class and vendor ID are the same for every index.
		for (int x = 0; x < friendlyNames.length; x++) {

			put(KEY + ".FriendlyName." + Integer.toString(x), friendlyNames[x]);

			put(KEY + ".Type." + Integer.toString(x), "Contactless");
			put(KEY + ".InterfaceClass." + Integer.toString(x), "0x3");
			put(KEY + ".VendorID." + Integer.toString(x), "0x13ad");
			put(KEY + ".ProductID." + Integer.toString(x), productIDs[x]);

			Logger.info("Putting property for " + friendlyNames[x] + "," + productIDs[x]);
		}

	}

}
