/*
 * Client-side JAX-RPC stub that turns three service calls into SOAP requests and turns the replies
 * back into typed results. Each public call starts a StreamingSenderState through the handler
 * chain and stamps an operation code on the request. It then wraps its argument in a body block
 * bound to a serializer and sends it to the address held in the endpoint property. While the reply
 * is read, the base class calls back into _readFirstBodyElement or _readBodyFaultElement, which
 * use that same operation code to pick the serializer for the body or the fault. The request and
 * response serializers are only looked up in _initialize, so it must run against a type mapping
 * registry before any call is sent.
 */
package com.jaldetra.xcpprovider.webservices;

import com.sun.xml.rpc.client.SenderException;
import com.sun.xml.rpc.client.StreamingSenderState;
import com.sun.xml.rpc.client.StubBase;
import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.ReferenceableSerializerImpl;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.soap.message.InternalSOAPMessage;
import com.sun.xml.rpc.soap.message.SOAPBlockInfo;
import com.sun.xml.rpc.soap.message.SOAPHeaderBlockInfo;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.util.HeaderFaultException;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.HandlerChain;
import javax.xml.soap.SOAPElement;

public class SmartAuthenticationServerPort_Stub extends StubBase implements SmartAuthenticationServerPort {
   /**
    * Qualified in the same namespace as every body element QName and the ns0 prefix declared in
    * the static block.
    */
   private static final QName portName = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "SmartAuthServer");
   private static final int ValidateAndContinue_OPCODE = 0;
   private static final int CloseSession_OPCODE = 1;
   private static final int InitAuthenticationSession_OPCODE = 2;
   /**
    * Built eagerly for each stub instance, but each must still be initialized with the registry in
    * _initialize before it can read a fault. Only ValidateAndContinue and CloseSession have a
    * fault serializer; faults for InitAuthenticationSession go to the base class.
    */
   private final CombinedSerializer validateAndContinueFaultSerializer = new ReferenceableSerializerImpl(false, new SmartAuthenticationServerPort_ValidateAndContinue_Fault_SOAPSerializer(true, false));
   private final CombinedSerializer closeSessionFaultSerializer = new ReferenceableSerializerImpl(false, new SmartAuthenticationServerPort_CloseSession_Fault_SOAPSerializer(true, false));
   private static final QName validateAndContinueRequestQName;
   private static final QName validateAndContinueRequestTypeQName;
   /**
    * Non-final because it is assigned in _initialize; until then it is null and a call would
    * attach a null serializer to its body block.
    */
   private CombinedSerializer validateAndContinueRequestSerializer;
   private static final QName validateAndContinueResponseQName;
   private static final QName validateAndContinueResponseTypeQName;
   private CombinedSerializer validateAndContinueResponseSerializer;
   private static final QName closeSessionRequestQName;
   private static final QName closeSessionRequestTypeQName;
   private CombinedSerializer closeSessionRequestSerializer;
   private static final QName closeSessionResponseQName;
   /**
    * Shared by CloseSession and InitAuthenticationSession, whose replies both use the VoidResponse
    * element and type.
    */
   private static final QName voidResponseTypeQName;
   private CombinedSerializer voidResponseSerializer;
   private static final QName initAuthenticationSessionRequestQName;
   private static final QName initAuthenticationSessionRequestTypeQName;
   private CombinedSerializer initAuthenticationSessionRequestSerializer;
   private static final QName initAuthenticationSessionResponseQName;
   private static final String[] namespaceDeclarations;
   private static final QName[] understoodHeaderNames;

   /**
    * Every call reads the endpoint property again at send time, so overwriting it after
    * construction redirects later calls away from this local default.
    */
   public SmartAuthenticationServerPort_Stub(HandlerChain handlerChain) {
      super(handlerChain);
      this._setProperty("javax.xml.rpc.service.endpoint.address", "http://localhost/");
   }

   /**
    * Sends the caller's SOAPElement as the body with no wrapper bean, unlike the other two calls,
    * which build a request bean first.
    */
   public ValidateAndContinueResponse validateAndContinue(SOAPElement request) throws NoSuchSessionException, UnrecognizedFieldException, AbortException, RemoteException {
      try {
         StreamingSenderState _state = this._start(this._handlerChain);
         InternalSOAPMessage _request = _state.getRequest();
         // Code 0 is what _readFirstBodyElement and _readBodyFaultElement later switch on to pick
         // the ValidateAndContinue response and fault serializers.
         _request.setOperationCode(ValidateAndContinue_OPCODE);
         SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(validateAndContinueRequestQName);
         _bodyBlock.setValue(request);
         _bodyBlock.setSerializer(this.validateAndContinueRequestSerializer);
         _request.setBody(_bodyBlock);
         // All three operations send an empty SOAPAction value.
         _state.getMessageContext().setProperty("http.soap.action", "");
         // By the time this returns, the base class has called _readFirstBodyElement, which stored
         // the deserialized reply as the response body block read just below.
         this._send((String)this._getProperty("javax.xml.rpc.service.endpoint.address"), _state);
         ValidateAndContinueResponse _result = null;
         Object _responseObj = _state.getResponse().getBody().getValue();
         // Deserialization may leave a pending SOAPDeserializationState instead of a finished
         // object; the built instance is then taken from it, otherwise the value is already the
         // response.
         if (_responseObj instanceof SOAPDeserializationState) {
            _result = (ValidateAndContinueResponse)((SOAPDeserializationState)_responseObj).getInstance();
         } else {
            _result = (ValidateAndContinueResponse)_responseObj;
         }

         return _result;
      } catch (AbortException e) {
         throw e;
      } catch (NoSuchSessionException e) {
         throw e;
      } catch (UnrecognizedFieldException e) {
         throw e;
      } catch (RemoteException e) {
         if ((Object)e.detail instanceof HeaderFaultException) {
            HeaderFaultException hfe = (HeaderFaultException)(Object)e.detail;
            SOAPHeaderBlockInfo headerBlock = (SOAPHeaderBlockInfo)hfe.getObject();
            Object value = headerBlock.getValue();
         }

         throw e;
      } catch (JAXRPCException e) {
         throw new RemoteException(e.getMessage(), e);
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new RemoteException(e.getMessage(), e);
         }
      }
   }

   /**
    * Packs both arguments into a CloseSessionRequest bean; the reply is read as a VoidResponse
    * through the serializer shared with initAuthenticationSession.
    */
   public VoidResponse closeSession(String sessionID, CloseSessionReasonType reason) throws NoSuchSessionException, RemoteException {
      try {
         StreamingSenderState _state = this._start(this._handlerChain);
         InternalSOAPMessage _request = _state.getRequest();
         // Code 1 selects _deserialize_CloseSession for the reply and closeSessionFaultSerializer
         // for a fault.
         _request.setOperationCode(CloseSession_OPCODE);
         CloseSessionRequest closeSessionRequest = new CloseSessionRequest();
         closeSessionRequest.setSessionID(sessionID);
         closeSessionRequest.setReason(reason);
         SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(closeSessionRequestQName);
         _bodyBlock.setValue(closeSessionRequest);
         _bodyBlock.setSerializer(this.closeSessionRequestSerializer);
         _request.setBody(_bodyBlock);
         _state.getMessageContext().setProperty("http.soap.action", "");
         this._send((String)this._getProperty("javax.xml.rpc.service.endpoint.address"), _state);
         VoidResponse _result = null;
         Object _responseObj = _state.getResponse().getBody().getValue();
         if (_responseObj instanceof SOAPDeserializationState) {
            _result = (VoidResponse)((SOAPDeserializationState)_responseObj).getInstance();
         } else {
            _result = (VoidResponse)_responseObj;
         }

         return _result;
      } catch (NoSuchSessionException e) {
         throw e;
      } catch (RemoteException e) {
         if ((Object)e.detail instanceof HeaderFaultException) {
            HeaderFaultException hfe = (HeaderFaultException)(Object)e.detail;
            SOAPHeaderBlockInfo headerBlock = (SOAPHeaderBlockInfo)hfe.getObject();
            Object value = headerBlock.getValue();
         }

         throw e;
      } catch (JAXRPCException e) {
         throw new RemoteException(e.getMessage(), e);
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new RemoteException(e.getMessage(), e);
         }
      }
   }

   /**
    * The array is stored on the request bean as given. Only RemoteException is declared, and no
    * fault serializer exists for code 2, so any fault reply goes through the base class's generic
    * fault handling.
    */
   public VoidResponse initAuthenticationSession(String[] authDetailXml) throws RemoteException {
      try {
         StreamingSenderState _state = this._start(this._handlerChain);
         InternalSOAPMessage _request = _state.getRequest();
         _request.setOperationCode(InitAuthenticationSession_OPCODE);
         InitAuthenticationSessionRequest initAuthenticationSessionRequest = new InitAuthenticationSessionRequest();
         initAuthenticationSessionRequest.setAuthDetailXml(authDetailXml);
         SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(initAuthenticationSessionRequestQName);
         _bodyBlock.setValue(initAuthenticationSessionRequest);
         _bodyBlock.setSerializer(this.initAuthenticationSessionRequestSerializer);
         _request.setBody(_bodyBlock);
         _state.getMessageContext().setProperty("http.soap.action", "");
         this._send((String)this._getProperty("javax.xml.rpc.service.endpoint.address"), _state);
         VoidResponse _result = null;
         Object _responseObj = _state.getResponse().getBody().getValue();
         if (_responseObj instanceof SOAPDeserializationState) {
            _result = (VoidResponse)((SOAPDeserializationState)_responseObj).getInstance();
         } else {
            _result = (VoidResponse)_responseObj;
         }

         return _result;
      } catch (RemoteException e) {
         throw e;
      } catch (JAXRPCException e) {
         throw new RemoteException(e.getMessage(), e);
      } catch (Exception e) {
         if (e instanceof RuntimeException) {
            throw (RuntimeException)e;
         } else {
            throw new RemoteException(e.getMessage(), e);
         }
      }
   }

   /**
    * Called by the base class while it reads the reply body. The chosen helper must store a body
    * block on the response, because each call method reads its result from
    * getResponse().getBody().
    */
   protected void _readFirstBodyElement(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState state) throws Exception {
      // dispatch on the operation code set when the request was built
      int opcode = state.getRequest().getOperationCode();
      switch(opcode) {
      case ValidateAndContinue_OPCODE:
         this._deserialize_ValidateAndContinue(bodyReader, deserializationContext, state);
         return;
      case CloseSession_OPCODE:
         this._deserialize_CloseSession(bodyReader, deserializationContext, state);
         return;
      case InitAuthenticationSession_OPCODE:
         this._deserialize_InitAuthenticationSession(bodyReader, deserializationContext, state);
         return;
      default:
         // An opcode outside 0 to 2 means the request was not built by one of the three call
         // methods, so the reply is rejected instead of being read with a guessed serializer.
         throw new SenderException("sender.response.unrecognizedOperation", Integer.toString(opcode));
      }
   }

   private void _deserialize_ValidateAndContinue(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState state) throws Exception {
      // The expected element name goes to the serializer. The result is wrapped in a fresh body
      // block so that validateAndContinue finds it, either finished or as a pending
      // deserialization state.
      Object validateAndContinueResponseObj = this.validateAndContinueResponseSerializer.deserialize(validateAndContinueResponseQName, bodyReader, deserializationContext);
      SOAPBlockInfo bodyBlock = new SOAPBlockInfo(validateAndContinueResponseQName);
      bodyBlock.setValue(validateAndContinueResponseObj);
      state.getResponse().setBody(bodyBlock);
   }

   private void _deserialize_CloseSession(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState state) throws Exception {
      // The same VoidResponse serializer and element name serve InitAuthenticationSession below.
      // Only the request's opcode tells the two replies apart.
      Object voidResponseObj = this.voidResponseSerializer.deserialize(closeSessionResponseQName, bodyReader, deserializationContext);
      SOAPBlockInfo bodyBlock = new SOAPBlockInfo(closeSessionResponseQName);
      bodyBlock.setValue(voidResponseObj);
      state.getResponse().setBody(bodyBlock);
   }

   private void _deserialize_InitAuthenticationSession(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState state) throws Exception {
      Object voidResponseObj = this.voidResponseSerializer.deserialize(initAuthenticationSessionResponseQName, bodyReader, deserializationContext);
      SOAPBlockInfo bodyBlock = new SOAPBlockInfo(initAuthenticationSessionResponseQName);
      bodyBlock.setValue(voidResponseObj);
      state.getResponse().setBody(bodyBlock);
   }

   /**
    * Picks a fault deserializer by the request's opcode and returns the deserialized fault to the
    * base class. For example, a fault during closeSession (opcode 1) is read by
    * closeSessionFaultSerializer. A fault during initAuthenticationSession (opcode 2) falls to the
    * default branch and the base class.
    */
   protected Object _readBodyFaultElement(XMLReader bodyReader, SOAPDeserializationContext deserializationContext, StreamingSenderState state) throws Exception {
      Object faultInfo = null;
      int opcode = state.getRequest().getOperationCode();
      switch(opcode) {
      case ValidateAndContinue_OPCODE:
         // A null element name is passed, so this serializer is not handed a fixed fault element
         // name.
         faultInfo = this.validateAndContinueFaultSerializer.deserialize((QName)null, bodyReader, deserializationContext);
         break;
      case CloseSession_OPCODE:
         faultInfo = this.closeSessionFaultSerializer.deserialize((QName)null, bodyReader, deserializationContext);
         break;
      default:
         faultInfo = super._readBodyFaultElement(bodyReader, deserializationContext, state);
      }

      return faultInfo;
   }

   /**
    * No default envelope encoding style is given, while _getEncodingStyle reports SOAP encoding.
    * The style is fixed, because _setEncodingStyle always throws.
    */
   protected String _getDefaultEnvelopeEncodingStyle() {
      return null;
   }

   public String _getImplicitEnvelopeEncodingStyle() {
      return "";
   }

   public String _getEncodingStyle() {
      return "http://schemas.xmlsoap.org/soap/encoding/";
   }

   public void _setEncodingStyle(String encodingStyle) {
      throw new UnsupportedOperationException("cannot set encoding style");
   }

   /**
    * Alternating prefix and URI entries, here one pair binding ns0 to the service namespace.
    */
   protected String[] _getNamespaceDeclarations() {
      return namespaceDeclarations;
   }

   /**
    * An empty array, so no SOAP header is declared as understood by this stub.
    */
   public QName[] _getUnderstoodHeaders() {
      return understoodHeaderNames;
   }

   /**
    * Both hooks only delegate; the streaming flag from the base class is returned unchanged.
    */
   protected void _preHandlingHook(StreamingSenderState state) throws Exception {
      super._preHandlingHook(state);
   }

   protected boolean _preRequestSendingHook(StreamingSenderState state) throws Exception {
      return super._preRequestSendingHook(state);
   }

   /**
    * Must complete before any call. Each body serializer is looked up by its Java class and its
    * XML type QName, and the two fault serializers are then initialized against the same registry.
    */
   public void _initialize(InternalTypeMappingRegistry registry) throws Exception {
      super._initialize(registry);
      this.validateAndContinueResponseSerializer = (CombinedSerializer)registry.getSerializer("", ValidateAndContinueResponse.class, validateAndContinueResponseTypeQName);
      // The ValidateAndContinue request is registered for the raw SOAPElement class under the
      // ValidateAndContinueRequest type, matching the unwrapped argument the call sends.
      this.validateAndContinueRequestSerializer = (CombinedSerializer)registry.getSerializer("", SOAPElement.class, validateAndContinueRequestTypeQName);
      this.initAuthenticationSessionRequestSerializer = (CombinedSerializer)registry.getSerializer("", InitAuthenticationSessionRequest.class, initAuthenticationSessionRequestTypeQName);
      this.closeSessionRequestSerializer = (CombinedSerializer)registry.getSerializer("", CloseSessionRequest.class, closeSessionRequestTypeQName);
      this.voidResponseSerializer = (CombinedSerializer)registry.getSerializer("", VoidResponse.class, voidResponseTypeQName);
      ((Initializable)this.validateAndContinueFaultSerializer).initialize(registry);
      ((Initializable)this.closeSessionFaultSerializer).initialize(registry);
   }

   static {
      // Element and type names share the same local name in each pair. Both response element names
      // for CloseSession and InitAuthenticationSession are VoidResponse, which is why reply
      // dispatch relies on the opcode rather than the element name.
      validateAndContinueRequestQName = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "ValidateAndContinueRequest");
      validateAndContinueRequestTypeQName = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "ValidateAndContinueRequest");
      validateAndContinueResponseQName = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "ValidateAndContinueResponse");
      validateAndContinueResponseTypeQName = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "ValidateAndContinueResponse");
      closeSessionRequestQName = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "CloseSessionRequest");
      closeSessionRequestTypeQName = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "CloseSessionRequest");
      closeSessionResponseQName = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "VoidResponse");
      voidResponseTypeQName = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "VoidResponse");
      initAuthenticationSessionRequestQName = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "InitAuthenticationSessionRequest");
      initAuthenticationSessionRequestTypeQName = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "InitAuthenticationSessionRequest");
      initAuthenticationSessionResponseQName = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "VoidResponse");
      // Read by _getNamespaceDeclarations as a prefix followed by its namespace URI.
      namespaceDeclarations = new String[]{"ns0", "http://www.xerox.com/webservices/office/smart_auth/1"};
      // Zero-length rather than null, so callers of _getUnderstoodHeaders always get an array.
      understoodHeaderNames = new QName[0];
   }
}
