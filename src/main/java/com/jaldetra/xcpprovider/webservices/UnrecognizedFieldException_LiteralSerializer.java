/*
 * Reads and writes an UnrecognizedFieldException as a literal XML element with no content. The
 * exception carries no fields, so nothing is read or written between its tags.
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

public class UnrecognizedFieldException_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {

    /**
     * The two-argument form sets encodeType to false.
     */
    public UnrecognizedFieldException_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public UnrecognizedFieldException_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        // The true passed to the base marks the type as nullable.
        super(type, true, encodingStyle, encodeType);
    }

    /**
     * Does nothing, since there are no member serializers to look up.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
    }

    /**
     * Steps past the start tag and requires the very next event to be the end tag, so an element
     * with any child makes verifyReaderState throw; each call returns a new instance.
     */
    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        UnrecognizedFieldException instance = new UnrecognizedFieldException();
        Object member = null;
        reader.nextElementContent();
        XMLReaderUtil.verifyReaderState(reader, 2);
        return instance;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        UnrecognizedFieldException instance = (UnrecognizedFieldException)obj;
    }

    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        UnrecognizedFieldException instance = (UnrecognizedFieldException)obj;
    }
}
