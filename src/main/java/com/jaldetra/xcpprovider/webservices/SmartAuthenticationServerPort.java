/*
 * Declares the remote operations of the smart authentication port: initAuthenticationSession takes
 * field names, validateAndContinue takes a raw SOAPElement, and closeSession takes a session key
 * and reason; only the last two declare service faults.
 */
package com.jaldetra.xcpprovider.webservices;

import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.xml.soap.SOAPElement;

public interface SmartAuthenticationServerPort extends Remote {
    ValidateAndContinueResponse validateAndContinue(SOAPElement authenticationSelection)
            throws NoSuchSessionException, UnrecognizedFieldException, AbortException, RemoteException;

    VoidResponse closeSession(String sessionKey, CloseSessionReasonType reason)
            throws NoSuchSessionException, RemoteException;

    VoidResponse initAuthenticationSession(String[] authenticationFieldNames)
            throws RemoteException;
}
