/*
 * Client service interface whose single method returns a typed port for the smart authentication
 * server.
 */
package com.jaldetra.xcpprovider.webservices;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public abstract interface SmartAuthServerService
  extends Service
{
  public abstract SmartAuthenticationServerPort getSmartAuthServer()
    throws ServiceException;
}
