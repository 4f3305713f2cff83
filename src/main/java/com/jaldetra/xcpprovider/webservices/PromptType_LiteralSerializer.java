/*
 * Reads and writes PromptType objects as literal XML children in the smart_auth namespace,
 * extending the JAX-RPC LiteralObjectSerializerBase. Before use, initialize has to fetch the
 * String and Boolean serializers from the registry, because doDeserialize and doSerialize pass
 * every child to them. The expected order is WindowTitle, FieldName, ShortMessage, FieldID,
 * DefaultValue, MaskInput. WindowTitle, FieldName and FieldID are mandatory, and the rest may be
 * absent. Deserializing builds a new PromptType through its setters, serializing reads it through
 * its getters, and no attributes are written.
 */
package com.jaldetra.xcpprovider.webservices;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.SerializationException;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

public class PromptType_LiteralSerializer
  extends LiteralObjectSerializerBase
  implements Initializable
{
  private static final QName ns1_windowTitle_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "WindowTitle");
  private static final QName ns6_string_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
  /**
   * String serializer for the five text children, assigned in initialize; calling either
   * conversion method before that hits a null reference.
   */
  private CombinedSerializer ns6_string_LiteralSOAPSerializer;
  private static final QName ns1_fieldName_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "FieldName");
  private static final QName ns1_shortMessage_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "ShortMessage");
  private static final QName ns1_fieldID_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "FieldID");
  private static final QName ns1_defaultValue_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "DefaultValue");
  private static final QName ns1_maskInput_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "MaskInput");
  private static final QName ns6_boolean_TYPE_QNAME = SchemaConstants.QNAME_TYPE_BOOLEAN;
  /**
   * Boolean serializer used only for MaskInput, also assigned in initialize.
   */
  private CombinedSerializer ns6_boolean_LiteralSOAPSerializer;
  
  /**
   * encodeType defaults to false here.
   */
  public PromptType_LiteralSerializer(QName type, String encodingStyle)
  {
    this(type, encodingStyle, false);
  }
  
  public PromptType_LiteralSerializer(QName type, String encodingStyle, boolean encodeType)
  {
    super(type, true, encodingStyle, encodeType);
  }
  
  /**
   * Fetches the xsd string and boolean serializers and casts them to CombinedSerializer, whose
   * deserialize and serialize take the element QName, a reader or writer, and a context.
   */
  public void initialize(InternalTypeMappingRegistry registry)
    throws Exception
  {
    this.ns6_string_LiteralSOAPSerializer = ((CombinedSerializer)registry.getSerializer("", String.class, ns6_string_TYPE_QNAME));
    
    this.ns6_boolean_LiteralSOAPSerializer = ((CombinedSerializer)registry.getSerializer("", Boolean.class, ns6_boolean_TYPE_QNAME));
  }
  
  /**
   * Each mandatory child must be in reader state 1 with the exact expected QName, or a
   * DeserializationException is thrown; optional children are consumed only when they come next.
   * Worked case: WindowTitle, FieldName, FieldID, MaskInput yields a PromptType with shortMessage
   * and defaultValue null and maskInput set. This happens because the ShortMessage test fails on
   * FieldID and the DefaultValue test fails on MaskInput, and both leave the reader in place.
   */
  public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context)
    throws Exception
  {
    PromptType instance = new PromptType();
    
    // Steps into the first child.
    reader.nextElementContent();
    QName elementName = reader.getName();
    Object objValue;
    if (reader.getState() == 1) {
      if (elementName.equals(ns1_windowTitle_QNAME))
      {
        objValue = this.ns6_string_LiteralSOAPSerializer.deserialize(ns1_windowTitle_QNAME, reader, context);
        // A present element whose value comes back null is an error, even when the element is
        // optional.
        if (objValue == null) {
          throw new DeserializationException("literal.unexpectedNull");
        }
        instance.setWindowTitle((String)objValue);
        
        reader.nextElementContent();
        elementName = reader.getName();
        if (reader.getState() == 1) {
          if (elementName.equals(ns1_fieldName_QNAME))
          {
            objValue = this.ns6_string_LiteralSOAPSerializer.deserialize(ns1_fieldName_QNAME, reader, context);
            if (objValue == null) {
              throw new DeserializationException("literal.unexpectedNull");
            }
            instance.setFieldName((String)objValue);
            
            reader.nextElementContent();
            elementName = reader.getName();
            // Optional ShortMessage; when it is absent, the reader is not advanced and the same
            // element is checked as FieldID.
            if ((reader.getState() == 1) && 
              (elementName.equals(ns1_shortMessage_QNAME)))
            {
              objValue = this.ns6_string_LiteralSOAPSerializer.deserialize(ns1_shortMessage_QNAME, reader, context);
              if (objValue == null) {
                throw new DeserializationException("literal.unexpectedNull");
              }
              instance.setShortMessage((String)objValue);
              
              reader.nextElementContent();
            }
            // The name is read again because the reader moved only if ShortMessage was consumed.
            elementName = reader.getName();
            if (reader.getState() == 1) {
              if (elementName.equals(ns1_fieldID_QNAME))
              {
                objValue = this.ns6_string_LiteralSOAPSerializer.deserialize(ns1_fieldID_QNAME, reader, context);
                if (objValue == null) {
                  throw new DeserializationException("literal.unexpectedNull");
                }
                instance.setFieldID((String)objValue);
                
                reader.nextElementContent();
                elementName = reader.getName();
                // Unlike NumericPromptType_LiteralSerializer, DefaultValue follows FieldID
                // directly, with no Text in between.
                if ((reader.getState() == 1) && 
                  (elementName.equals(ns1_defaultValue_QNAME)))
                {
                  objValue = this.ns6_string_LiteralSOAPSerializer.deserialize(ns1_defaultValue_QNAME, reader, context);
                  if (objValue == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                  }
                  instance.setDefaultValue((String)objValue);
                  
                  reader.nextElementContent();
                }
                elementName = reader.getName();
                // MaskInput is the final optional child and is decoded with the Boolean
                // serializer.
                if ((reader.getState() == 1) && 
                  (elementName.equals(ns1_maskInput_QNAME)))
                {
                  objValue = this.ns6_boolean_LiteralSOAPSerializer.deserialize(ns1_maskInput_QNAME, reader, context);
                  if (objValue == null) {
                    throw new DeserializationException("literal.unexpectedNull");
                  }
                  instance.setMaskInput((Boolean)objValue);
                  
                  reader.nextElementContent();
                }
                // Any state other than 2 after the optional tail, such as a repeated or unknown
                // child, fails here.
                XMLReaderUtil.verifyReaderState(reader, 2);
                
                return instance;
              }
              // Expected FieldID but found another name; both names go into the exception.
              throw new DeserializationException("literal.unexpectedElementName", new Object[] { ns1_fieldID_QNAME, reader.getName() });
            }
            // Reached when the reader is not in state 1 at the position where the mandatory
            // FieldID belongs.
            throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
          }
          throw new DeserializationException("literal.unexpectedElementName", new Object[] { ns1_fieldName_QNAME, reader.getName() });
        }
        throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
      }
      throw new DeserializationException("literal.unexpectedElementName", new Object[] { ns1_windowTitle_QNAME, reader.getName() });
    }
    throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
  }
  
  /**
   * No attributes are emitted; the cast only rejects objects that are not a PromptType.
   */
  public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context)
    throws Exception
  {
    PromptType instance = (PromptType)obj;
  }
  
  /**
   * Writes children in the order that doDeserialize checks them.
   */
  public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context)
    throws Exception
  {
    PromptType instance = (PromptType)obj;
    // A null mandatory field throws SerializationException, after any earlier children have
    // already gone to the writer.
    if (instance.getWindowTitle() == null) {
      throw new SerializationException("literal.unexpectedNull");
    }
    this.ns6_string_LiteralSOAPSerializer.serialize(instance.getWindowTitle(), ns1_windowTitle_QNAME, null, writer, context);
    if (instance.getFieldName() == null) {
      throw new SerializationException("literal.unexpectedNull");
    }
    this.ns6_string_LiteralSOAPSerializer.serialize(instance.getFieldName(), ns1_fieldName_QNAME, null, writer, context);
    // Optional fields are skipped when null rather than written as empty elements.
    if (instance.getShortMessage() != null) {
      this.ns6_string_LiteralSOAPSerializer.serialize(instance.getShortMessage(), ns1_shortMessage_QNAME, null, writer, context);
    }
    if (instance.getFieldID() == null) {
      throw new SerializationException("literal.unexpectedNull");
    }
    this.ns6_string_LiteralSOAPSerializer.serialize(instance.getFieldID(), ns1_fieldID_QNAME, null, writer, context);
    if (instance.getDefaultValue() != null) {
      this.ns6_string_LiteralSOAPSerializer.serialize(instance.getDefaultValue(), ns1_defaultValue_QNAME, null, writer, context);
    }
    if (instance.getMaskInput() != null) {
      this.ns6_boolean_LiteralSOAPSerializer.serialize(instance.getMaskInput(), ns1_maskInput_QNAME, null, writer, context);
    }
  }
}
