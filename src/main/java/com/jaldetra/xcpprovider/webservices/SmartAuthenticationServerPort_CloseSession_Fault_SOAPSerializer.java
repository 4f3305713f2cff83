/*
 * Converts the closeSession NoSuchSessionException fault to and from the SOAP fault detail
 * element. initialize must run first: it fetches the NoSuchSessionException serializer for the
 * empty encoding style and caches it and its innermost serializer, and both fields stay null until
 * then. Reading accepts only a first detail entry named NoSuchSessionException with a compatible
 * type and passes anything else to the two-argument deserializeDetail.
 */
package com.jaldetra.xcpprovider.webservices;

import com.sun.xml.rpc.encoding.ArraySerializerBase;
import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.encoding.SOAPFaultInfoSerializer;
import com.sun.xml.rpc.encoding.SOAPInstanceBuilder;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.SerializationException;
import com.sun.xml.rpc.encoding.SerializerCallback;
import com.sun.xml.rpc.encoding.soap.SOAPConstants;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class SmartAuthenticationServerPort_CloseSession_Fault_SOAPSerializer extends SOAPFaultInfoSerializer {
   private static final QName noSuchSessionExceptionQName = 
      new QName("http://www.xerox.com/webservices/office/smart_auth/1", "NoSuchSessionException");
   private static final QName noSuchSessionExceptionTypeQName = 
      new QName("http://www.xerox.com/webservices/office/smart_auth/1", "NoSuchSessionException");
   private static final int NO_SUCH_SESSION_EXCEPTION_INDEX = 0;
   private CombinedSerializer noSuchSessionExceptionSerializer;
   private CombinedSerializer noSuchSessionExceptionInnermostSerializer;

   public SmartAuthenticationServerPort_CloseSession_Fault_SOAPSerializer(boolean encodeType, boolean isNullable) {
      super(encodeType, isNullable);
   }

   @Override
   public void initialize(InternalTypeMappingRegistry registry) throws Exception {
      super.initialize(registry);
      noSuchSessionExceptionSerializer = (CombinedSerializer) registry.getSerializer(
         "", NoSuchSessionException.class, noSuchSessionExceptionTypeQName);
      // serializeDetail writes through this innermost serializer, while deserializeDetail reads
      // through the outer combined one.
      noSuchSessionExceptionInnermostSerializer = noSuchSessionExceptionSerializer.getInnermostSerializer();
   }

   protected Object deserializeDetail(SOAPDeserializationState composite, XMLReader reader,
                                      SOAPDeserializationContext context, SOAPFaultInfo soapFaultInfo) throws Exception{
      boolean skipped = true;
      QName qname = null;
      SOAPInstanceBuilder builder = null;

      Object tmp;
      Object obj = null;
      // Moves to the first child of the detail; if the reader is then in state 2, the two-argument
      // overload handles the detail instead.
      reader.nextElementContent();
      if (reader.getState() == 2) {
         tmp = deserializeDetail(reader, context);
         return tmp;
      } else {
         XMLReaderUtil.verifyReaderState(reader, 1);
         qname = reader.getName();
         QName actualType = getType(reader);
         if (qname.equals(noSuchSessionExceptionQName)) {
            // Accepted when the entry has no explicit type, when its type equals the serializer's
            // XML type, or when that serializer handles arrays and the type is the SOAP-encoding
            // array QName; any other type falls through to the generic overload.
            if (actualType == null || actualType.equals(noSuchSessionExceptionSerializer.getXmlType()) || noSuchSessionExceptionSerializer instanceof ArraySerializerBase && actualType.equals(SOAPConstants.QNAME_ENCODING_ARRAY)) {
               obj = noSuchSessionExceptionSerializer.deserialize(noSuchSessionExceptionQName, reader, context);
               tmp = obj;
               reader.nextElementContent();
               // Only the first entry is deserialized; later detail entries are skipped, and the
               // reader must then be in state 2 or verifyReaderState throws.
               skipRemainingDetailEntries(reader);
               XMLReaderUtil.verifyReaderState(reader, 2);
               if (!skipped) {
                  tmp = composite;
               }
               return tmp;
            }
         }

         tmp = deserializeDetail(reader, context);
         return tmp;
      }
   }

   protected void serializeDetail(Object mem, XMLWriter writer, SOAPSerializationContext context) throws Exception{
      // A null detail object raises the soap.unexpectedNull error instead of producing an empty
      // detail element.
      if (mem == null) {
         throw new SerializationException("soap.unexpectedNull");
      } else {
         writer.startElement(DETAIL_QNAME);
         boolean pushed = false;
         if (encodingStyle != null) {
            pushed = context.pushEncodingStyle(encodingStyle, writer);
         }

         // Any other object yields a detail element with no children, since this fault has only
         // the one type to write.
         if (mem instanceof NoSuchSessionException) {
            this.noSuchSessionExceptionInnermostSerializer.serialize(mem, noSuchSessionExceptionQName, 
               (SerializerCallback)null, writer, context);
         }

         writer.endElement();
         if (pushed) {
            context.popEncodingStyle();
         }

      }
   }
}
