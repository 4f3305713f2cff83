/*
 * Wraps an EqXCPCard as an authentication card service, with the card as its only authentication
 * info. The name comes from the provider constant, and the unique ID is fixed.
 */
package com.jaldetra.xcpprovider;

import jp.co.fujixerox.xcp.smartcardservice.AuthCardService;
import jp.co.fujixerox.xcp.smartcardservice.AuthInfo;
import jp.co.fujixerox.xcp.smartcardservice.CardServiceAttributes;
import jp.co.fujixerox.xcp.smartcardservice.SmartCardException;

public class EqXCPCardService implements AuthCardService {

    private EqXCPCard card;

    public EqXCPCardService(final Object obj) {
        // Any other object leaves card null, which getAuthInfos then reports as null rather than
        // as an empty array.
        if (obj instanceof EqXCPCard) {
            card = (EqXCPCard) obj;
        }
    }

    @Override
    public AuthInfo[] getAuthInfos() throws SmartCardException {
        if (card == null) {
            return null;
        }
        // A one-element array holding the card itself, which serves as the user-ID info.
        return new AuthInfo[]{this.card};
    }  
    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public CardServiceAttributes getAttributes() throws SmartCardException {
        return null;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public String getName() throws SmartCardException {
        return EqXCPCardServiceProvider.NAME;
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public String getUniqueId() throws SmartCardException {
        // The same constant for every instance.
        return "99999999";
    }
}
