/*
 * Exposes a one-terminal list: the first list call builds one EqXCPTerminal and caches it, and
 * later calls return that same list whatever state is passed.
 */
package com.jaldetra.xcpprovider;

import java.util.ArrayList;
import java.util.List;

import jp.co.fujixerox.xcp.smartcardio.CardException;
import jp.co.fujixerox.xcp.smartcardio.CardTerminals;

public class EqXCPTerminals extends CardTerminals

{
	ArrayList terminalList;
	

	public EqXCPTerminals() {
		
	}

	public List list(State state) throws CardException {
		if (terminalList == null) {
			ArrayList terminals = new ArrayList();
				terminals.add(new EqXCPTerminal());
			terminalList = terminals;
		}
		return terminalList;
	}

	/**
	 * Returns at once, without waiting for the timeout.
	 */
	public boolean waitForChange(long timeout) throws CardException {
		return false;
	}
	
}
