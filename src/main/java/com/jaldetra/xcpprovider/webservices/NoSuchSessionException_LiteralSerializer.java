/*
 * Maps NoSuchSessionException to and from an XML element with no children. Reading moves past the
 * start tag, requires the element to close at once and returns a new exception. Writing emits no
 * content, and initialize fetches nothing because there are no members.
 */
package com.jaldetra.xcpprovider.webservices;

import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class NoSuchSessionException_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
   public NoSuchSessionException_LiteralSerializer(QName type, String encodingStyle) {
      this(type, encodingStyle, false);
   }

   public NoSuchSessionException_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
      super(type, true, encodingStyle, encodeType);
   }

   public void initialize(InternalTypeMappingRegistry registry) throws Exception {
   }

   public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
      NoSuchSessionException instance = new NoSuchSessionException();
      Object member = null;
      // Any child element makes the check fail, since state 2, an element end, must follow the
      // start tag directly.
      reader.nextElementContent();
      XMLReaderUtil.verifyReaderState(reader, 2);
      return instance;
   }

   public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
      NoSuchSessionException instance = (NoSuchSessionException)obj;
   }

   public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
      NoSuchSessionException instance = (NoSuchSessionException)obj;
   }
}
