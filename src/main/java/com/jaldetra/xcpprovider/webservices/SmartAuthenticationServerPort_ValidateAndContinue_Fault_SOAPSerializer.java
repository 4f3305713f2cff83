/*
 * Turns the fault detail of the ValidateAndContinue operation into one of three exception objects
 * and back, building on the JAX-RPC SOAPFaultInfoSerializer. initialize must run first: it fetches
 * a literal serializer for each exception type from the registry and also caches that serializer's
 * innermost serializer. deserializeDetail picks a serializer by the name of the first child of the
 * detail element. Anything it cannot match goes to the base class's generic detail handling.
 * serializeDetail picks a serializer by the runtime class of the detail object and writes the
 * result inside a detail element.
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
import com.sun.xml.rpc.encoding.soap.SOAPConstants;
import com.sun.xml.rpc.soap.message.SOAPFaultInfo;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class SmartAuthenticationServerPort_ValidateAndContinue_Fault_SOAPSerializer extends SOAPFaultInfoSerializer {
    /**
     * Each fault has an element name and a schema type name, built as equal QName pairs in the
     * static block; the type name is the key passed to the registry.
     */
    private static final QName ns1_NoSuchSessionException_QNAME;
    private static final QName ns1_NoSuchSessionException_TYPE_QNAME;
    /**
     * The outer serializer is used for reading and for the xsi:type check, while the matching
     * _Serializer field holds its innermost serializer, which serializeDetail writes with; the
     * same pattern holds for all three faults, and every one of these fields is null until
     * initialize runs.
     */
    private CombinedSerializer ns1_myNoSuchSessionException_LiteralSerializer;
    private CombinedSerializer ns1_myNoSuchSessionException_LiteralSerializer_Serializer;
    private static final QName ns1_UnrecognizedFieldException_QNAME;
    private static final QName ns1_UnrecognizedFieldException_TYPE_QNAME;
    private CombinedSerializer ns1_myUnrecognizedFieldException_LiteralSerializer;
    private CombinedSerializer ns1_myUnrecognizedFieldException_LiteralSerializer_Serializer;
    private static final QName ns1_AbortException_QNAME;
    private static final QName ns1_AbortException_TYPE_QNAME;
    private CombinedSerializer ns1_myAbortException_LiteralSerializer;
    private CombinedSerializer ns1_myAbortException_LiteralSerializer_Serializer;
    private static final int COM_JALDETRA_XCPPROVIDER_WEBSERVICES_NOSUCHSESSIONEXCEPTION_INDEX = 0;
    private static final int COM_JALDETRA_XCPPROVIDER_WEBSERVICES_UNRECOGNIZEDFIELDEXCEPTION_INDEX = 1;
    private static final int COM_JALDETRA_XCPPROVIDER_WEBSERVICES_ABORTEXCEPTION_INDEX = 2;

    public SmartAuthenticationServerPort_ValidateAndContinue_Fault_SOAPSerializer(boolean encodeType, boolean isNullable) {
        super(encodeType, isNullable);
    }

    /**
     * Runs the base initialization first, then asks the registry, with an empty encoding style,
     * for the serializer bound to each exception class and type name; a result that is not a
     * CombinedSerializer makes the cast throw.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        super.initialize(registry);
        this.ns1_myNoSuchSessionException_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", NoSuchSessionException.class, ns1_NoSuchSessionException_TYPE_QNAME);
        this.ns1_myNoSuchSessionException_LiteralSerializer_Serializer = this.ns1_myNoSuchSessionException_LiteralSerializer.getInnermostSerializer();
        this.ns1_myUnrecognizedFieldException_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", UnrecognizedFieldException.class, ns1_UnrecognizedFieldException_TYPE_QNAME);
        this.ns1_myUnrecognizedFieldException_LiteralSerializer_Serializer = this.ns1_myUnrecognizedFieldException_LiteralSerializer.getInnermostSerializer();
        this.ns1_myAbortException_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", AbortException.class, ns1_AbortException_TYPE_QNAME);
        this.ns1_myAbortException_LiteralSerializer_Serializer = this.ns1_myAbortException_LiteralSerializer.getInnermostSerializer();
    }

    /**
     * Called with the reader on the detail start tag. Returns the deserialized exception, or
     * whatever the base two-argument deserializeDetail yields when the detail is empty or its
     * first entry is not a recognised fault.
     */
    protected Object deserializeDetail(SOAPDeserializationState state, XMLReader reader, SOAPDeserializationContext context, SOAPFaultInfo instance) throws Exception {
        boolean isComplete = true;
        QName elementType = null;
        SOAPInstanceBuilder builder = null;
        Object detail = null;
        Object obj = null;
        reader.nextElementContent();
        // State 2 is an end tag, which means the detail element has no child, so the generic
        // handler deals with it.
        if (reader.getState() == 2) {
            return this.deserializeDetail(reader, context);
        } else {
            XMLReaderUtil.verifyReaderState(reader, 1);
            QName elementName = reader.getName();
            // Holds the entry's declared xsi:type, or null when none is given; a null type passes
            // every check below.
            elementType = this.getType(reader);
            if (elementName.equals(ns1_AbortException_QNAME)) {
                // The entry is rejected only when a type is declared, differs from the
                // serializer's XML type, and is not the case of an array serializer meeting a
                // SOAP-encoded array type. For example, an AbortException element typed as
                // NoSuchSessionException goes to the generic handler.
                if (elementType != null && !elementType.equals(this.ns1_myAbortException_LiteralSerializer.getXmlType()) && (!(this.ns1_myAbortException_LiteralSerializer instanceof ArraySerializerBase) || !elementType.equals(SOAPConstants.QNAME_ENCODING_ARRAY))) {
                    return this.deserializeDetail(reader, context);
                }

                obj = this.ns1_myAbortException_LiteralSerializer.deserialize(ns1_AbortException_QNAME, reader, context);
                detail = obj;
            } else if (elementName.equals(ns1_NoSuchSessionException_QNAME)) {
                if (elementType != null && !elementType.equals(this.ns1_myNoSuchSessionException_LiteralSerializer.getXmlType()) && (!(this.ns1_myNoSuchSessionException_LiteralSerializer instanceof ArraySerializerBase) || !elementType.equals(SOAPConstants.QNAME_ENCODING_ARRAY))) {
                    return this.deserializeDetail(reader, context);
                }

                obj = this.ns1_myNoSuchSessionException_LiteralSerializer.deserialize(ns1_NoSuchSessionException_QNAME, reader, context);
                detail = obj;
            } else {
                // Any name other than the three fault names lands here and goes to the generic
                // handler, as does an UnrecognizedFieldException entry that fails the same type
                // check.
                if (!elementName.equals(ns1_UnrecognizedFieldException_QNAME) || elementType != null && !elementType.equals(this.ns1_myUnrecognizedFieldException_LiteralSerializer.getXmlType()) && (!(this.ns1_myUnrecognizedFieldException_LiteralSerializer instanceof ArraySerializerBase) || !elementType.equals(SOAPConstants.QNAME_ENCODING_ARRAY))) {
                    return this.deserializeDetail(reader, context);
                }

                obj = this.ns1_myUnrecognizedFieldException_LiteralSerializer.deserialize(ns1_UnrecognizedFieldException_QNAME, reader, context);
                detail = obj;
            }

            // Moves past the fault entry and skips further detail entries so only the first one is
            // kept, then requires the reader to be on the detail end tag.
            reader.nextElementContent();
            this.skipRemainingDetailEntries(reader);
            XMLReaderUtil.verifyReaderState(reader, 2);
            // isComplete is never set to false, so the built detail object is what gets returned.
            return isComplete ? detail : state;
        }
    }

    /**
     * Writes a detail element holding the exception, serialized under its own fault element name
     * with no explicit type. The instanceof tests check AbortException first, and an object
     * matching none of the three types leaves the detail element empty.
     */
    protected void serializeDetail(Object detail, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        if (detail == null) {
            // A null detail is refused before any output is written.
            throw new SerializationException("soap.unexpectedNull");
        } else {
            writer.startElement(DETAIL_QNAME);
            boolean pushedEncodingStyle = false;
            // An encoding style is pushed only when the base class has one set.
            if (this.encodingStyle != null) {
                pushedEncodingStyle = context.pushEncodingStyle(this.encodingStyle, writer);
            }

            if (detail instanceof AbortException) {
                this.ns1_myAbortException_LiteralSerializer_Serializer.serialize(detail, ns1_AbortException_QNAME, null, writer, context);
            } else if (detail instanceof NoSuchSessionException) {
                this.ns1_myNoSuchSessionException_LiteralSerializer_Serializer.serialize(detail, ns1_NoSuchSessionException_QNAME, null, writer, context);
            } else if (detail instanceof UnrecognizedFieldException) {
                this.ns1_myUnrecognizedFieldException_LiteralSerializer_Serializer.serialize(detail, ns1_UnrecognizedFieldException_QNAME, null, writer, context);
            }

            writer.endElement();
            if (pushedEncodingStyle) {
                context.popEncodingStyle();
            }

        }
    }

    static {
        ns1_NoSuchSessionException_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "NoSuchSessionException");
        ns1_NoSuchSessionException_TYPE_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "NoSuchSessionException");
        ns1_UnrecognizedFieldException_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "UnrecognizedFieldException");
        ns1_UnrecognizedFieldException_TYPE_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "UnrecognizedFieldException");
        ns1_AbortException_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "AbortException");
        ns1_AbortException_TYPE_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "AbortException");
    }
}
