/*
 * Presents a string as a card to the smart card framework and as user-ID authentication info.
 * getName returns the string given to the constructor, and the exclusive-access and disconnect
 * methods do nothing. getATR returns an ATR built from zero bytes, and every other Card query
 * returns null.
 */
package com.jaldetra.xcpprovider;

import jp.co.fujixerox.xcp.smartcardio.ATR;
import jp.co.fujixerox.xcp.smartcardio.Card;
import jp.co.fujixerox.xcp.smartcardio.CardChannel;
import jp.co.fujixerox.xcp.smartcardio.CardException;
import jp.co.fujixerox.xcp.smartcardservice.UserIdAuthInfo;

public class EqXCPCard extends Card implements UserIdAuthInfo {

    /**
     * This is the only state; it is supplied once at construction and returned as the card name.
     */
    private final String data;

	/**
	 * コンストラクタ.
	 */
	public EqXCPCard(final String data) {
		this.data = data;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void beginExclusive() throws CardException {
		// unknown mode
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void disconnect(final boolean reset) throws CardException {
		// ignore
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void endExclusive() throws CardException {
		// unknown mode
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see jp.co.fujixerox.xcp.smartcardio.Card#getATR()
	 */
	@Override
	public ATR getATR() {
		// Returns an ATR over an empty array rather than null.
		return new ATR(new byte[0]);
	}

	/* (非 Javadoc)
	 * @see jp.co.fujixerox.xcp.smartcardio.Card#getBasicChannel()
	 */
	@Override
	public CardChannel getBasicChannel() {
		// No channel exists, so no command exchange with this card is possible.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getName() {
		return data;
	}

	/* (非 Javadoc)
	 * @see jp.co.fujixerox.xcp.smartcardio.Card#getProtocol()
	 */
	@Override
	public String getProtocol() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getType() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CardChannel openLogicalChannel() throws CardException {
		return null;
	}

	@Override
	public byte[] transmitControlCommand(int controlCode, byte[] command) throws CardException {
		return null;
	}
}
