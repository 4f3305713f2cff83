/*
 * Builds the JAX-RPC type mapping registry for the smart authentication service. It starts from
 * the standard registry, takes the mapping for the empty encoding-style URI, and registers one
 * serializer per smart_auth/1 schema type against its Java class. Each serializer instance is
 * wrapped in singleton factories, so the same object both writes and reads its type. Structure,
 * request, response and exception types use their own literal serializers, the two simple types
 * use encoder-backed serializers, and ValidateAndContinueRequest is carried as a SOAPElement
 * fragment.
 */
package com.jaldetra.xcpprovider.webservices;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.encoding.SerializerConstants;
import com.sun.xml.rpc.encoding.SingletonDeserializerFactory;
import com.sun.xml.rpc.encoding.SingletonSerializerFactory;
import com.sun.xml.rpc.encoding.literal.LiteralFragmentSerializer;
import com.sun.xml.rpc.encoding.literal.LiteralSimpleTypeSerializer;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;
import javax.xml.rpc.encoding.Serializer;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;
import javax.xml.soap.SOAPElement;

public class SmartAuthServerService_SerializerRegistry implements SerializerConstants {
   public TypeMappingRegistry getRegistry() {
      TypeMappingRegistry registry = BasicService.createStandardTypeMappingRegistry();

      registry.getTypeMapping("http://www.w3.org/2002/06/soap-encoding");
      registry.getTypeMapping("http://schemas.xmlsoap.org/soap/encoding/");
      // Every type below is registered only in this mapping for the empty encoding-style URI, so
      // these serializers apply to literal messages and not to the SOAP encoding mappings.
      TypeMapping xsdTM = registry.getTypeMapping("");

      // xmlType is reused for each registration; all QNames share the smart_auth/1 namespace, and
      // only the local part changes, which must equal the schema type name the serializer reads
      // and writes.
      QName xmlType = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "AccessAllowedType");
      AccessAllowedType_LiteralSerializer accessAllowedType_LiteralSerializer = new AccessAllowedType_LiteralSerializer(xmlType, "", false);
      registerSerializer(xsdTM, AccessAllowedType.class, xmlType, accessAllowedType_LiteralSerializer);

      xmlType = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "CloseSessionReasonType");
      // CloseSessionReasonType is a simple type, so it uses the library's simple-type serializer
      // with a singleton encoder that converts between the Java value and its text form.
      LiteralSimpleTypeSerializer closeSessionReasonType_LiteralSerializer = new LiteralSimpleTypeSerializer(
         xmlType, "", CloseSessionReasonType_Encoder.getInstance());
      registerSerializer(xsdTM, CloseSessionReasonType.class, xmlType, closeSessionReasonType_LiteralSerializer);

      // Same simple-type pattern as CloseSessionReasonType, with its own encoder.
      xmlType = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "AuthenticationType");
      LiteralSimpleTypeSerializer authenticationType_LiteralSerializer = new LiteralSimpleTypeSerializer(
         xmlType, "", AuthenticationType_Encoder.getInstance());
      registerSerializer(xsdTM, AuthenticationType.class, xmlType, authenticationType_LiteralSerializer);

      xmlType = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "ConfirmType");
      ConfirmType_LiteralSerializer confirmType_LiteralSerializer = new ConfirmType_LiteralSerializer(xmlType, "", false);
      registerSerializer(xsdTM, ConfirmType.class, xmlType, confirmType_LiteralSerializer);

      // Exception types are registered like ordinary structures so they can be read from and
      // written into fault detail entries; the closeSession fault serializer looks this one up by
      // the same class and QName.
      xmlType = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "NoSuchSessionException");
      NoSuchSessionException_LiteralSerializer noSuchSessionException_LiteralSerializer = new NoSuchSessionException_LiteralSerializer(xmlType, "", false);
      registerSerializer(xsdTM, NoSuchSessionException.class, xmlType, noSuchSessionException_LiteralSerializer);

      xmlType = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "UnrecognizedFieldException");
      UnrecognizedFieldException_LiteralSerializer unrecognizedFieldException_LiteralSerializer = new UnrecognizedFieldException_LiteralSerializer(xmlType, "", false);
      registerSerializer(xsdTM, UnrecognizedFieldException.class, xmlType, unrecognizedFieldException_LiteralSerializer);

      xmlType = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "NumericPromptType");
      NumericPromptType_LiteralSerializer numericPromptType_LiteralSerializer = new NumericPromptType_LiteralSerializer(xmlType, "", false);
      registerSerializer(xsdTM, NumericPromptType.class, xmlType, numericPromptType_LiteralSerializer);

      xmlType = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "ValidateAndContinueResponse");
      ValidateAndContinueResponse_LiteralSerializer validateAndContinueResponse_LiteralSerializer = new ValidateAndContinueResponse_LiteralSerializer(
         xmlType, "", false);
      registerSerializer(xsdTM, ValidateAndContinueResponse.class, xmlType, validateAndContinueResponse_LiteralSerializer);

      xmlType = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "VoidResponse");
      VoidResponse_LiteralSerializer voidResponse_LiteralSerializer = new VoidResponse_LiteralSerializer(xmlType, "", false);
      registerSerializer(xsdTM, VoidResponse.class, xmlType, voidResponse_LiteralSerializer);

      xmlType = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "CloseSessionRequest");
      CloseSessionRequest_LiteralSerializer closeSessionRequest_LiteralSerializer = new CloseSessionRequest_LiteralSerializer(xmlType, "", false);
      registerSerializer(xsdTM, CloseSessionRequest.class, xmlType, closeSessionRequest_LiteralSerializer);

      xmlType = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "ValidateAndContinueRequest");
      // This request has no bean class: it is mapped to SOAPElement, so the fragment serializer
      // carries the request body as an element tree, matching the SOAPElement parameter of
      // validateAndContinue.
      LiteralFragmentSerializer literalFragmentSerializer = new LiteralFragmentSerializer(xmlType, false, "");
      registerSerializer(xsdTM, SOAPElement.class, xmlType, literalFragmentSerializer);

      xmlType = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "AbortException");
      AbortException_LiteralSerializer abortException_LiteralSerializer = new AbortException_LiteralSerializer(xmlType, "", false);
      registerSerializer(xsdTM, AbortException.class, xmlType, abortException_LiteralSerializer);

      xmlType = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "InitAuthenticationSessionRequest");
      InitAuthenticationSessionRequest_LiteralSerializer initAuthenticationSessionRequest_LiteralSerializer = new InitAuthenticationSessionRequest_LiteralSerializer(
         xmlType, "", false);
      registerSerializer(xsdTM, InitAuthenticationSessionRequest.class, xmlType, initAuthenticationSessionRequest_LiteralSerializer);

      xmlType = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "PromptType");
      PromptType_LiteralSerializer promptType_LiteralSerializer = new PromptType_LiteralSerializer(xmlType, "", false);
      registerSerializer(xsdTM, PromptType.class, xmlType, promptType_LiteralSerializer);
      return registry;
   }

   /**
    * Both factories hand out this single ser instance rather than creating new ones, so ser must
    * also implement Deserializer, or the cast throws ClassCastException during registration.
    */
   private static void registerSerializer(TypeMapping tm, Class javaType, QName xmlType, Serializer ser) {
      tm.register(javaType, xmlType, new SingletonSerializerFactory(ser),
                  new SingletonDeserializerFactory((Deserializer) ser));
   }
}
