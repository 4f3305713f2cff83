/*
 * Holds the object the factory was created with and passes it to a new EqXCPCardService on each
 * request. That service keeps it only if it is an EqXCPCard.
 */
package com.jaldetra.xcpprovider;

import jp.co.fujixerox.xcp.smartcardservice.SmartCardException;
import jp.co.fujixerox.xcp.smartcardservice.SmartCardService;
import jp.co.fujixerox.xcp.smartcardservice.SmartCardServiceFactorySpi;

public class EqXCPCardServiceFactorySpi extends SmartCardServiceFactorySpi {

    /** カード情報 */
    private Object obj;

    /**
     * コンストラクタ.
     */
    public EqXCPCardServiceFactorySpi(final Object obj) {
        this.obj = obj;
    }

    @Override
    public void disconnect(final boolean reset) throws SmartCardException {
        // ignore
    }

    @Override
    public SmartCardService[] getSmartCardServices() throws SmartCardException {
        // Returns a fresh service on each call, always exactly one.
        return new SmartCardService[]{
                new EqXCPCardService(obj)
        };
    }
}
