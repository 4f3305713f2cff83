/*
 * Maps ConfirmType to and from a literal XML element whose children must appear as WindowTitle,
 * ShortMessage, FieldID, Text. ShortMessage is the only optional child. initialize must run first
 * to obtain the one xsd:string serializer that handles all four children. doDeserialize walks the
 * children in order, advancing the reader after each one, and throws on a missing, misnamed or
 * null required child. doSerialize writes the children in the same order and skips ShortMessage
 * when it is null.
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

public class ConfirmType_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
   private static final QName WINDOW_TITLE_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "WindowTitle");
   private static final QName STRING_TYPE_QNAME;
   /**
    * One serializer is reused for all four members because each is an xsd:string; it is null until
    * initialize runs.
    */
   private CombinedSerializer stringSerializer;
   private static final QName SHORT_MESSAGE_QNAME;
   private static final QName FIELD_ID_QNAME;
   private static final QName TEXT_QNAME;

   public ConfirmType_LiteralSerializer(QName type, String encodingStyle) {
      this(type, encodingStyle, false);
   }

   public ConfirmType_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
      super(type, true, encodingStyle, encodeType);
   }

   public void initialize(InternalTypeMappingRegistry registry) throws Exception {
      this.stringSerializer = (CombinedSerializer)registry.getSerializer("", String.class, STRING_TYPE_QNAME);
   }

   public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
      ConfirmType instance = new ConfirmType();
      Object member = null;
      reader.nextElementContent();
      QName elementName = reader.getName();
      if (reader.getState() == 1) {
         if (elementName.equals(WINDOW_TITLE_QNAME)) {
            member = this.stringSerializer.deserialize(WINDOW_TITLE_QNAME, reader, context);
            if (member == null) {
               throw new DeserializationException("literal.unexpectedNull");
            } else {
               instance.setWindowTitle((String)member);
               reader.nextElementContent();
               elementName = reader.getName();
               // ShortMessage is read only when the next child start has its name; otherwise the
               // reader stays put and the same position is tested as FieldID. For example,
               // WindowTitle, FieldID, Text parses with shortMessage left null, while WindowTitle,
               // Text fails the FieldID check with FIELD_ID_QNAME expected and Text found.
               if (reader.getState() == 1 && elementName.equals(SHORT_MESSAGE_QNAME)) {
                  member = this.stringSerializer.deserialize(SHORT_MESSAGE_QNAME, reader, context);
                  // The element may be absent, but if it is present a null value is still an
                  // error.
                  if (member == null) {
                     throw new DeserializationException("literal.unexpectedNull");
                  }

                  instance.setShortMessage((String)member);
                  reader.nextElementContent();
               }

               // The name is read again because the reader may have moved past ShortMessage.
               elementName = reader.getName();
               if (reader.getState() == 1) {
                  if (elementName.equals(FIELD_ID_QNAME)) {
                     member = this.stringSerializer.deserialize(FIELD_ID_QNAME, reader, context);
                     if (member == null) {
                        throw new DeserializationException("literal.unexpectedNull");
                     } else {
                        instance.setFieldID((String)member);
                        reader.nextElementContent();
                        elementName = reader.getName();
                        if (reader.getState() == 1) {
                           if (elementName.equals(TEXT_QNAME)) {
                              member = this.stringSerializer.deserialize(TEXT_QNAME, reader, context);
                              if (member == null) {
                                 throw new DeserializationException("literal.unexpectedNull");
                              } else {
                                 instance.setText((String)member);
                                 reader.nextElementContent();
                                 // Requires the element to close right after Text, so trailing
                                 // children fail here.
                                 XMLReaderUtil.verifyReaderState(reader, 2);
                                 return instance;
                              }
                           } else {
                              throw new DeserializationException("literal.unexpectedElementName", new Object[]{TEXT_QNAME, reader.getName()});
                           }
                        } else {
                           throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
                        }
                     }
                  } else {
                     throw new DeserializationException("literal.unexpectedElementName", new Object[]{FIELD_ID_QNAME, reader.getName()});
                  }
               } else {
                  // Reached when the reader is not on an element start where FieldID is required,
                  // such as the closing tag after WindowTitle alone.
                  throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
               }
            }
         } else {
            throw new DeserializationException("literal.unexpectedElementName", new Object[]{WINDOW_TITLE_QNAME, reader.getName()});
         }
      } else {
         throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
      }
   }

   public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
      ConfirmType instance = (ConfirmType)obj;
   }

   public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
      ConfirmType instance = (ConfirmType)obj;
      // Checks are interleaved with writing: a null windowTitle throws before any output, but a
      // null fieldID or text throws after earlier children are written.
      if (instance.getWindowTitle() == null) {
         throw new SerializationException("literal.unexpectedNull");
      } else {
         this.stringSerializer.serialize(instance.getWindowTitle(), WINDOW_TITLE_QNAME, (SerializerCallback)null, writer, context);
         // A null shortMessage just omits the element, which matches the optional read, so the
         // object reads back with shortMessage still null.
         if (instance.getShortMessage() != null) {
            this.stringSerializer.serialize(instance.getShortMessage(), SHORT_MESSAGE_QNAME, (SerializerCallback)null, writer, context);
         }

         if (instance.getFieldID() == null) {
            throw new SerializationException("literal.unexpectedNull");
         } else {
            this.stringSerializer.serialize(instance.getFieldID(), FIELD_ID_QNAME, (SerializerCallback)null, writer, context);
            if (instance.getText() == null) {
               throw new SerializationException("literal.unexpectedNull");
            } else {
               this.stringSerializer.serialize(instance.getText(), TEXT_QNAME, (SerializerCallback)null, writer, context);
            }
         }
      }
   }

   static {
      // STRING_TYPE_QNAME is the XML Schema string type; the other names share the namespace of
      // WINDOW_TITLE_QNAME.
      STRING_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
      SHORT_MESSAGE_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "ShortMessage");
      FIELD_ID_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "FieldID");
      TEXT_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "Text");
   }
}
