/*
 * Supplies the terminal factory engine: each engineTerminals call builds a new EqXCPTerminals, and
 * the constructor argument is ignored.
 */
package com.jaldetra.xcpprovider;

import jp.co.fujixerox.xcp.smartcardio.CardTerminals;
import jp.co.fujixerox.xcp.smartcardio.TerminalFactorySpi;

public class EqXCPTerminalFactorySpi extends TerminalFactorySpi
{
	public EqXCPTerminalFactorySpi(Object o) {
	}
	
	protected CardTerminals engineTerminals() {
		return new EqXCPTerminals();
	}

}
