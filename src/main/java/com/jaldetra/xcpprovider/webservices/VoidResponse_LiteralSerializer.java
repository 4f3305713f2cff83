/*
 * Reads and writes a VoidResponse as a literal XML element that must be empty. Because the
 * response holds no data, writing puts nothing inside the element, and reading only checks that
 * the element closes at once.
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

public class VoidResponse_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    public VoidResponse_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public VoidResponse_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    /**
     * Does nothing, since there are no member serializers to fetch.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
    }

    /**
     * After stepping past the start tag the reader has to be on the end tag, so any child content
     * makes verifyReaderState throw; each call returns a new instance.
     */
    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        VoidResponse instance = new VoidResponse();
        Object member = null;
        reader.nextElementContent();
        XMLReaderUtil.verifyReaderState(reader, 2);
        return instance;
    }

    public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        VoidResponse instance = (VoidResponse)obj;
    }

    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        VoidResponse instance = (VoidResponse)obj;
    }
}
