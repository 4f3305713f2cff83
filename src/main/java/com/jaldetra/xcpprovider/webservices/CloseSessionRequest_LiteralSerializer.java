/*
 * Converts a session-closing request between its Java object and a literal XML element with
 * exactly two children, SessionID then Reason. The JAX-RPC runtime must call initialize first,
 * which fetches the string and reason-type serializers from the registry. doDeserialize and
 * doSerialize then hand each child to those two delegates. Both directions keep the same contract:
 * both children must be present, non-null and in that order, or a DeserializationException or
 * SerializationException is raised.
 */
package com.jaldetra.xcpprovider.webservices;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.SerializationException;
import com.sun.xml.rpc.encoding.SerializerCallback;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

public class CloseSessionRequest_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
   /**
    * Element names are matched with QName equality, so both the namespace URI and the local part
    * must match exactly.
    */
   private static final QName SESSION_ID_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "SessionID");
   private static final QName STRING_TYPE_QNAME;
   /**
    * Null until initialize runs, so calling doDeserialize or doSerialize before initialize fails
    * with a NullPointerException.
    */
   private CombinedSerializer stringSerializer;
   private static final QName REASON_QNAME;
   private static final QName CLOSE_SESSION_REASON_TYPE_TYPE_QNAME;
   private CombinedSerializer closeSessionReasonTypeSerializer;

   public CloseSessionRequest_LiteralSerializer(QName type, String encodingStyle) {
      this(type, encodingStyle, false);
   }

   public CloseSessionRequest_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
      super(type, true, encodingStyle, encodeType);
   }

   public void initialize(InternalTypeMappingRegistry registry) throws Exception {
      // Looked up with the XML Schema string type, so the SessionID text is read and written as a
      // plain string.
      this.stringSerializer = (CombinedSerializer)registry.getSerializer("", String.class, STRING_TYPE_QNAME);
      this.closeSessionReasonTypeSerializer = (CombinedSerializer)registry.getSerializer("", CloseSessionReasonType.class, CLOSE_SESSION_REASON_TYPE_TYPE_QNAME);
   }

   public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
      CloseSessionRequest instance = new CloseSessionRequest();
      Object member = null;
      // Moves from the enclosing request element to its first child element.
      reader.nextElementContent();
      QName elementName = reader.getName();
      // State 1 is an element start; any other state, such as the closing tag of an empty request,
      // means SessionID is missing.
      if (reader.getState() == 1) {
         if (elementName.equals(SESSION_ID_QNAME)) {
            // The delegate consumes the whole SessionID element, which is why the reader is
            // advanced again before Reason is checked.
            member = this.stringSerializer.deserialize(SESSION_ID_QNAME, reader, context);
            // Both members are required, so a null result is rejected rather than stored.
            if (member == null) {
               throw new DeserializationException("literal.unexpectedNull");
            } else {
               instance.setSessionID((String)member);
               reader.nextElementContent();
               elementName = reader.getName();
               if (reader.getState() == 1) {
                  if (elementName.equals(REASON_QNAME)) {
                     member = this.closeSessionReasonTypeSerializer.deserialize(REASON_QNAME, reader, context);
                     if (member == null) {
                        throw new DeserializationException("literal.unexpectedNull");
                     } else {
                        instance.setReason((CloseSessionReasonType)member);
                        reader.nextElementContent();
                        // State 2 is an element end, so any extra child after Reason fails here.
                        XMLReaderUtil.verifyReaderState(reader, 2);
                        return instance;
                     }
                  } else {
                     // For example, if SessionID is followed by an element named Status, the
                     // exception carries REASON_QNAME as the expected name and Status as the name
                     // found.
                     throw new DeserializationException("literal.unexpectedElementName", new Object[]{REASON_QNAME, reader.getName()});
                  }
               } else {
                  throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
               }
            }
         } else {
            throw new DeserializationException("literal.unexpectedElementName", new Object[]{SESSION_ID_QNAME, reader.getName()});
         }
      } else {
         throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
      }
   }

   public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
      CloseSessionRequest instance = (CloseSessionRequest)obj;
   }

   public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
      CloseSessionRequest instance = (CloseSessionRequest)obj;
      if (instance.getSessionID() == null) {
         throw new SerializationException("literal.unexpectedNull");
      } else {
         this.stringSerializer.serialize(instance.getSessionID(), SESSION_ID_QNAME, (SerializerCallback)null, writer, context);
         // A null Reason is found only after SessionID has been written, so the writer may already
         // hold part of the element when this throws.
         if (instance.getReason() == null) {
            throw new SerializationException("literal.unexpectedNull");
         } else {
            this.closeSessionReasonTypeSerializer.serialize(instance.getReason(), REASON_QNAME, (SerializerCallback)null, writer, context);
         }
      }
   }

   static {
      // The static finals are assigned here; STRING_TYPE_QNAME is the XML Schema string type used
      // for the SessionID lookup.
      STRING_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
      REASON_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "Reason");
      CLOSE_SESSION_REASON_TYPE_TYPE_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "CloseSessionReasonType");
   }
}
