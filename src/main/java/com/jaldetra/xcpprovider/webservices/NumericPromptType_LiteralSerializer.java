/*
 * Converts NumericPromptType objects to and from literal XML in the smart_auth namespace for the
 * JAX-RPC runtime, as a LiteralObjectSerializerBase subclass. initialize must run first: it
 * fetches the shared String and Boolean serializers from the registry, and doDeserialize and
 * doSerialize hand each child element to them. Children follow one fixed order: WindowTitle,
 * FieldName, ShortMessage, FieldID, Text, DefaultValue, MaskInput. WindowTitle, FieldName, FieldID
 * and Text are required, and the other three may be absent. doDeserialize fills a new instance
 * through its setters, while doSerialize reads it back through its getters and writes no
 * attributes.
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

public class NumericPromptType_LiteralSerializer
  extends LiteralObjectSerializerBase
  implements Initializable
{
  /**
   * Every element QName lives in the same namespace, and the deserializer compares names with
   * QName.equals, so both the namespace and the local name must match exactly.
   */
  private static final QName ns1_windowTitle_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "WindowTitle");
  private static final QName ns6_string_TYPE_QNAME = SchemaConstants.QNAME_TYPE_STRING;
  /**
   * Serializer for all six text children; it stays null until initialize runs, so a serialize or
   * deserialize call before that fails with a NullPointerException.
   */
  private CombinedSerializer ns6_string_LiteralSOAPSerializer;
  private static final QName ns1_fieldName_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "FieldName");
  private static final QName ns1_shortMessage_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "ShortMessage");
  private static final QName ns1_fieldID_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "FieldID");
  private static final QName ns1_text_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "Text");
  private static final QName ns1_defaultValue_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "DefaultValue");
  private static final QName ns1_maskInput_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "MaskInput");
  private static final QName ns6_boolean_TYPE_QNAME = SchemaConstants.QNAME_TYPE_BOOLEAN;
  /**
   * Used only for MaskInput, the one Boolean child; it is also assigned in initialize.
   */
  private CombinedSerializer ns6_boolean_LiteralSOAPSerializer;
  
  /**
   * Delegates with encodeType set to false.
   */
  public NumericPromptType_LiteralSerializer(QName type, String encodingStyle)
  {
    this(type, encodingStyle, false);
  }
  
  public NumericPromptType_LiteralSerializer(QName type, String encodingStyle, boolean encodeType)
  {
    super(type, true, encodingStyle, encodeType);
  }
  
  /**
   * Looks up the serializers for the xsd string and boolean types and casts them to
   * CombinedSerializer, so they can be called with an element name, a reader or writer, and a
   * context; a registry entry of another class makes the cast throw ClassCastException.
   */
  public void initialize(InternalTypeMappingRegistry registry)
    throws Exception
  {
    this.ns6_string_LiteralSOAPSerializer = ((CombinedSerializer)registry.getSerializer("", String.class, ns6_string_TYPE_QNAME));
    
    this.ns6_boolean_LiteralSOAPSerializer = ((CombinedSerializer)registry.getSerializer("", Boolean.class, ns6_boolean_TYPE_QNAME));
  }
  
  /**
   * Walks the children as a fixed-order chain: each required element must be in reader state 1 and
   * carry the expected name, while an optional element is consumed only if it comes next. For
   * example, input with WindowTitle, FieldName, FieldID and Text but no ShortMessage finds FieldID
   * after FieldName, so the ShortMessage branch is skipped and FieldID then matches. The result is
   * an instance whose shortMessage, defaultValue and maskInput stay null.
   */
  public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context)
    throws Exception
  {
    NumericPromptType instance = new NumericPromptType();
    
    // Moves from the wrapper element to its first child before any name test.
    reader.nextElementContent();
    QName elementName = reader.getName();
    Object objValue;
    if (reader.getState() == 1) {
      if (elementName.equals(ns1_windowTitle_QNAME))
      {
        objValue = this.ns6_string_LiteralSOAPSerializer.deserialize(ns1_windowTitle_QNAME, reader, context);
        // A child that is present but deserializes to null is rejected, for optional elements too,
        // so leaving an element out is the only way to keep its field null.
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
            // ShortMessage is optional: a name that does not match falls through without consuming
            // anything, and the same element is then tested as FieldID.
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
            // The name is read again because only the matched branch advanced the reader.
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
                if (reader.getState() == 1) {
                  // Text is required in this type and sits between FieldID and DefaultValue.
                  if (elementName.equals(ns1_text_QNAME))
                  {
                    objValue = this.ns6_string_LiteralSOAPSerializer.deserialize(ns1_text_QNAME, reader, context);
                    if (objValue == null) {
                      throw new DeserializationException("literal.unexpectedNull");
                    }
                    instance.setText((String)objValue);
                    
                    reader.nextElementContent();
                    elementName = reader.getName();
                    // Optional DefaultValue; when it is absent, the current element is tested next
                    // as MaskInput.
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
                    // Last optional child; no element name is accepted after it.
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
                    // Requires state 2 after the last known child, so an extra or misordered
                    // element, such as DefaultValue after MaskInput, fails here.
                    XMLReaderUtil.verifyReaderState(reader, 2);
                    
                    return instance;
                  }
                  // Wrong name where a required child is expected; the exception carries the
                  // expected QName and the one actually found.
                  throw new DeserializationException("literal.unexpectedElementName", new Object[] { ns1_text_QNAME, reader.getName() });
                }
                // Reached when the reader is in any state but 1 where a required child is
                // expected; only the current name is reported.
                throw new DeserializationException("literal.expectedElementName", reader.getName().toString());
              }
              throw new DeserializationException("literal.unexpectedElementName", new Object[] { ns1_fieldID_QNAME, reader.getName() });
            }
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
   * Writes no attributes; the cast only rejects an obj that is not a NumericPromptType, with
   * ClassCastException.
   */
  public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context)
    throws Exception
  {
    NumericPromptType instance = (NumericPromptType)obj;
  }
  
  /**
   * Emits children in the same order that doDeserialize checks them.
   */
  public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context)
    throws Exception
  {
    NumericPromptType instance = (NumericPromptType)obj;
    // A null required field throws SerializationException, and by then any earlier children have
    // already been written, so the writer may hold a partial element.
    if (instance.getWindowTitle() == null) {
      throw new SerializationException("literal.unexpectedNull");
    }
    this.ns6_string_LiteralSOAPSerializer.serialize(instance.getWindowTitle(), ns1_windowTitle_QNAME, null, writer, context);
    if (instance.getFieldName() == null) {
      throw new SerializationException("literal.unexpectedNull");
    }
    this.ns6_string_LiteralSOAPSerializer.serialize(instance.getFieldName(), ns1_fieldName_QNAME, null, writer, context);
    // Optional fields are simply left out when null, which doDeserialize accepts by skipping their
    // branches.
    if (instance.getShortMessage() != null) {
      this.ns6_string_LiteralSOAPSerializer.serialize(instance.getShortMessage(), ns1_shortMessage_QNAME, null, writer, context);
    }
    if (instance.getFieldID() == null) {
      throw new SerializationException("literal.unexpectedNull");
    }
    this.ns6_string_LiteralSOAPSerializer.serialize(instance.getFieldID(), ns1_fieldID_QNAME, null, writer, context);
    if (instance.getText() == null) {
      throw new SerializationException("literal.unexpectedNull");
    }
    this.ns6_string_LiteralSOAPSerializer.serialize(instance.getText(), ns1_text_QNAME, null, writer, context);
    if (instance.getDefaultValue() != null) {
      this.ns6_string_LiteralSOAPSerializer.serialize(instance.getDefaultValue(), ns1_defaultValue_QNAME, null, writer, context);
    }
    // MaskInput is written with the Boolean serializer, matching the one doDeserialize uses for
    // it.
    if (instance.getMaskInput() != null) {
      this.ns6_boolean_LiteralSOAPSerializer.serialize(instance.getMaskInput(), ns1_maskInput_QNAME, null, writer, context);
    }
  }
}
