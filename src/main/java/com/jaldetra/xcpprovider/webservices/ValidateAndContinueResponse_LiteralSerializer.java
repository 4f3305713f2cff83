/*
 * Maps a ValidateAndContinueResponse to and from a literal XML element whose optional children are
 * Prompt, Confirm, AccessAllowed and NumericPrompt, in that order. initialize has to run before
 * either direction, because it caches one serializer per child type from the type mapping
 * registry. doDeserialize and doSerialize both hand each child to its cached serializer. Reading
 * tests the children in sequence and writing emits non-null fields in the same sequence, so the
 * order of the four blocks must stay aligned in both methods.
 */
package com.jaldetra.xcpprovider.webservices;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.encoding.literal.LiteralObjectSerializerBase;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;

import javax.xml.namespace.QName;

public class ValidateAndContinueResponse_LiteralSerializer extends LiteralObjectSerializerBase implements Initializable {
    /**
     * Each child has an element name and a schema type name; the type name is the registry key
     * used in initialize.
     */
    private static final QName ns1_Prompt_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "Prompt");
    private static final QName ns1_PromptType_TYPE_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "PromptType");
    /**
     * This and the other three serializer fields stay null until initialize sets them.
     */
    private CombinedSerializer ns1_myPromptType_LiteralSerializer;
    private static final QName ns1_Confirm_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "Confirm");
    private static final QName ns1_ConfirmType_TYPE_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "ConfirmType");
    private CombinedSerializer ns1_myConfirmType_LiteralSerializer;
    private static final QName ns1_AccessAllowed_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "AccessAllowed");
    private static final QName ns1_AccessAllowedType_TYPE_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "AccessAllowedType");
    private CombinedSerializer ns1_myAccessAllowedType_LiteralSerializer;
    private static final QName ns1_NumericPrompt_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "NumericPrompt");
    private static final QName ns1_NumericPromptType_TYPE_QNAME = new QName("http://www.xerox.com/webservices/office/smart_auth/1", "NumericPromptType");
    private CombinedSerializer ns1_myNumericPromptType_LiteralSerializer;

    public ValidateAndContinueResponse_LiteralSerializer(QName type, String encodingStyle) {
        this(type, encodingStyle, false);
    }

    public ValidateAndContinueResponse_LiteralSerializer(QName type, String encodingStyle, boolean encodeType) {
        super(type, true, encodingStyle, encodeType);
    }

    /**
     * Looks up each child serializer by Java class and type name with an empty encoding style; the
     * cast throws if the registry returns something that is not a CombinedSerializer.
     */
    public void initialize(InternalTypeMappingRegistry registry) throws Exception {
        this.ns1_myPromptType_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", PromptType.class, ns1_PromptType_TYPE_QNAME);
        this.ns1_myConfirmType_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", ConfirmType.class, ns1_ConfirmType_TYPE_QNAME);
        this.ns1_myAccessAllowedType_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", AccessAllowedType.class, ns1_AccessAllowedType_TYPE_QNAME);
        this.ns1_myNumericPromptType_LiteralSerializer = (CombinedSerializer)registry.getSerializer("", NumericPromptType.class, ns1_NumericPromptType_TYPE_QNAME);
    }

    /**
     * Reads the children in a fixed sequence, each at most once. Each block tests whether the
     * reader sits on a start tag with the expected name; if not, that field stays null and the
     * same position is tested against the next name. For example, a response holding only
     * AccessAllowed skips the Prompt and Confirm blocks, fills accessAllowed, fails the
     * NumericPrompt test and reaches the end check.
     */
    public Object doDeserialize(XMLReader reader, SOAPDeserializationContext context) throws Exception {
        ValidateAndContinueResponse instance = new ValidateAndContinueResponse();
        Object member = null;
        // Moves from the response start tag to its first child or, for an empty response, to its
        // end tag.
        reader.nextElementContent();
        QName elementName = reader.getName();
        if (reader.getState() == 1 && elementName.equals(ns1_Prompt_QNAME)) {
            member = this.ns1_myPromptType_LiteralSerializer.deserialize(ns1_Prompt_QNAME, reader, context);
            // A child that is present but deserializes to null is an error, unlike a child that is
            // absent.
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }

            instance.setPrompt((PromptType)member);
            // Advances past the child so the next block sees the following sibling.
            reader.nextElementContent();
        }

        elementName = reader.getName();
        if (reader.getState() == 1 && elementName.equals(ns1_Confirm_QNAME)) {
            member = this.ns1_myConfirmType_LiteralSerializer.deserialize(ns1_Confirm_QNAME, reader, context);
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }

            instance.setConfirm((ConfirmType)member);
            reader.nextElementContent();
        }

        elementName = reader.getName();
        if (reader.getState() == 1 && elementName.equals(ns1_AccessAllowed_QNAME)) {
            member = this.ns1_myAccessAllowedType_LiteralSerializer.deserialize(ns1_AccessAllowed_QNAME, reader, context);
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }

            instance.setAccessAllowed((AccessAllowedType)member);
            reader.nextElementContent();
        }

        elementName = reader.getName();
        if (reader.getState() == 1 && elementName.equals(ns1_NumericPrompt_QNAME)) {
            member = this.ns1_myNumericPromptType_LiteralSerializer.deserialize(ns1_NumericPrompt_QNAME, reader, context);
            if (member == null) {
                throw new DeserializationException("literal.unexpectedNull");
            }

            instance.setNumericPrompt((NumericPromptType)member);
            reader.nextElementContent();
        }

        // The reader must now be on the response end tag. An unknown child, a repeated child or
        // children out of order leave it on a start tag and fail here; for example, Confirm before
        // Prompt leaves the reader on Prompt.
        XMLReaderUtil.verifyReaderState(reader, 2);
        return instance;
    }

    /**
     * No attributes are written for this type.
     */
    public void doSerializeAttributes(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        ValidateAndContinueResponse instance = (ValidateAndContinueResponse)obj;
    }

    /**
     * Writes each non-null field as a child element with no explicit type, in the order
     * doDeserialize expects; null fields are left out rather than written as nil.
     */
    public void doSerialize(Object obj, XMLWriter writer, SOAPSerializationContext context) throws Exception {
        ValidateAndContinueResponse instance = (ValidateAndContinueResponse)obj;
        if (instance.getPrompt() != null) {
            this.ns1_myPromptType_LiteralSerializer.serialize(instance.getPrompt(), ns1_Prompt_QNAME, null, writer, context);
        }

        if (instance.getConfirm() != null) {
            this.ns1_myConfirmType_LiteralSerializer.serialize(instance.getConfirm(), ns1_Confirm_QNAME, null, writer, context);
        }

        if (instance.getAccessAllowed() != null) {
            this.ns1_myAccessAllowedType_LiteralSerializer.serialize(instance.getAccessAllowed(), ns1_AccessAllowed_QNAME, null, writer, context);
        }

        if (instance.getNumericPrompt() != null) {
            this.ns1_myNumericPromptType_LiteralSerializer.serialize(instance.getNumericPrompt(), ns1_NumericPrompt_QNAME, null, writer, context);
        }

    }
}
