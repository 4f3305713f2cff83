/*
 * Converts the request to and from a literal element that holds zero or more repeated
 * AuthDetailXml children. Each child is an xsd:string handled by the serializer that initialize
 * looks up. Reading gathers consecutive AuthDetailXml elements into a String array in document
 * order. Writing emits one element for each array entry.
 */
package com.jaldetra.xcpprovider.webservices;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.SerializerCallback;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import java.util.ArrayList;

import javax.xml.namespace.QName;

public class InitAuthenticationSessionRequest_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
   private static final QName AUTH_DETAIL_XML_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "AuthDetailXml");
   private static final QName STRING_TYPE_QNAME;
   private CombinedSerializer stringSerializer;

   public InitAuthenticationSessionRequest_LiteralSerializer(QName type, String encodingStyle) {
      this(type, encodingStyle, false);
   }

   public InitAuthenticationSessionRequest_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
      super(type, true, encodingStyle, encodeType);
   }

   public void initialize(InternalTypeMappingRegistry registry) throws Exception {
      this.stringSerializer = (CombinedSerializer)registry.getSerializer("", String.class, STRING_TYPE_QNAME);
   }

   public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
      InitAuthenticationSessionRequest instance = new InitAuthenticationSessionRequest();
      Object member = null;
      reader.nextElementContent();
      QName elementName = reader.getName();
      // If the first child has another name, or the request is empty, the array is set to length
      // zero rather than left null; the end-of-element check below then rejects any other child.
      if (reader.getState() == 1 && elementName.equals(AUTH_DETAIL_XML_QNAME)) {
         ArrayList values = new ArrayList();

         // Stops at the first position that is not an AuthDetailXml start; for example, three
         // items followed by the closing tag give a three-element array.
         while(true) {
            elementName = reader.getName();
            if (reader.getState() != 1 || !elementName.equals(AUTH_DETAIL_XML_QNAME)) {
               // Passing a String array sized to the list makes toArray return a typed String[],
               // so the cast below holds.
               member = new String[values.size()];
               member = values.toArray((Object[])member);
               instance.setAuthDetailXml((String[])member);
               break;
            }

            member = this.stringSerializer.deserialize(AUTH_DETAIL_XML_QNAME, reader, context);
            // A null item is rejected, so the array never holds null entries after reading.
            if (member == null) {
               throw new DeserializationException("literal.unexpectedNull");
            }

            values.add(member);
            reader.nextElementContent();
         }
      } else {
         instance.setAuthDetailXml(new String[0]);
      }

      XMLReaderUtil.verifyReaderState(reader, 2);
      return instance;
   }

   public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
      InitAuthenticationSessionRequest instance = (InitAuthenticationSessionRequest)obj;
   }

   public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
      InitAuthenticationSessionRequest instance = (InitAuthenticationSessionRequest)obj;
      // A null array writes no children and reads back as an empty array, not null; an empty array
      // produces the same XML.
      if (instance.getAuthDetailXml() != null) {
         for(int i = 0; i < instance.getAuthDetailXml().length; ++i) {
            this.stringSerializer.serialize(instance.getAuthDetailXml()[i], AUTH_DETAIL_XML_QNAME, (SerializerCallback)null, writer, context);
         }

      }
   }

   static {
      STRING_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
   }
}
