/*
 * Client-side JAX-RPC service that exposes one port, SmartAuthServer, and hands out
 * SmartAuthenticationServerPort stubs. The constructor gives BasicService the service QName, that
 * single port QName, and the type registry built by SmartAuthServerService_SerializerRegistry.
 * Both getPort overloads route to getSmartAuthServer when the interface matches, and the port name
 * too where one is given; otherwise they defer to BasicService.
 */
package com.jaldetra.xcpprovider.webservices;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.client.HandlerChainImpl;
import com.sun.xml.rpc.client.ServiceExceptionImpl;
import com.sun.xml.rpc.util.exception.LocalizableExceptionAdapter;

import java.rmi.Remote;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;

public class SmartAuthServerService_Impl
  extends BasicService
  implements SmartAuthServerService
{
  private static final QName serviceName = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "SmartAuthServerService");
  private static final QName SmartAuthServer_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "SmartAuthServer");
  private static final Class smartAuthenticationServerPort_PortClass = SmartAuthenticationServerPort.class;
  
  public SmartAuthServerService_Impl()
  {
    super(serviceName, new QName[] { SmartAuthServer_QNAME }, new SmartAuthServerService_SerializerRegistry().getRegistry());
  }
  
  public Remote getPort(QName portName, Class serviceDefInterface)
    throws ServiceException
  {
    try
    {
      // Both the port name and the interface must match; any exception here, including a
      // JAXRPCException from stub setup, is wrapped in a ServiceExceptionImpl.
      if ((portName.equals(SmartAuthServer_QNAME)) && (serviceDefInterface.equals(smartAuthenticationServerPort_PortClass))) {
        return getSmartAuthServer();
      }
    }
    catch (Exception e)
    {
      throw new ServiceExceptionImpl(new LocalizableExceptionAdapter(e));
    }
    return super.getPort(portName, serviceDefInterface);
  }
  
  public Remote getPort(Class serviceDefInterface)
    throws ServiceException
  {
    try
    {
      if (serviceDefInterface.equals(smartAuthenticationServerPort_PortClass)) {
        return getSmartAuthServer();
      }
    }
    catch (Exception e)
    {
      throw new ServiceExceptionImpl(new LocalizableExceptionAdapter(e));
    }
    return super.getPort(serviceDefInterface);
  }
  
  /**
   * Builds a fresh stub on every call, using the handler chain registered for this port, an empty
   * role list, and the service's internal type registry.
   */
  public SmartAuthenticationServerPort getSmartAuthServer()
  {
    String[] roles = new String[0];
    HandlerChainImpl handlerChain = new HandlerChainImpl(getHandlerRegistry().getHandlerChain(SmartAuthServer_QNAME));
    
    handlerChain.setRoles(roles);
    SmartAuthenticationServerPort_Stub stub = new SmartAuthenticationServerPort_Stub(handlerChain);
    try
    {
      stub._initialize(this.internalTypeRegistry);
      return stub;
    }
    catch (JAXRPCException e)
    {
      // A JAXRPCException passes through unchanged; any other failure is wrapped with its message
      // and cause.
      throw e;
    }
    catch (Exception e)
    {
      throw new JAXRPCException(e.getMessage(), e);
    }
  }
}
