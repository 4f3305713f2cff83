/*
 * Registers EqXCPCardServiceFactorySpi as the service factory for the magnetic-stripe card type,
 * and accepts only EqXCPCard instances.
 */
package com.jaldetra.xcpprovider;

import jp.co.fujixerox.xcp.smartcardio.Card;
import jp.co.fujixerox.xcp.smartcardservice.SmartCardServiceProvider;

public class EqXCPCardServiceProvider extends SmartCardServiceProvider {

    /** カードのタイプ */
	public final static String TYPE = "MagneticStripe";

    /** カード情報のキー */
	public final static String KEY = "SmartCardServiceFactory." + TYPE;

    /** カード情報の名前 */
	public final static String NAME = "EqXCPCardService";

    /** カード情報のバージョン */
	public static final double VERSION = 1.0;

    /** カード情報 */
	public final static String INFO = "provider for smartcardservice";

	/**
	 * デフォルトコンストラクタ.
	 */
	public EqXCPCardServiceProvider() {
		super(NAME, VERSION, INFO);
		// KEY is "SmartCardServiceFactory.MagneticStripe", the same type and name that getService
		// passes below.
		put(KEY, EqXCPCardServiceFactorySpi.class.getName());
                Logger.info("Initializing EqXCPCardServiceProvider");
	}

   @Override
	public boolean isAccept(final Card card) {
		// Any other card, including null, is rejected.
		return card instanceof EqXCPCard;
	}

	@Override
	public Service getService(final Card card) {
		if (isAccept(card)) {
			return Service.newInstance(this, "SmartCardServiceFactory", TYPE);
		}
		// Cards that isAccept rejects get null instead of a service.
		return null;
	}

}
