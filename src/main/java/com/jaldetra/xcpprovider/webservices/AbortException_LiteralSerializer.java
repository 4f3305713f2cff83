/*
 * Converts AbortException to and from literal XML as a sequence of optional ResidualText and
 * LoggedReason child elements, in that order, using the JAX-RPC literal serializer framework. The
 * framework must call initialize with the type mapping registry before anything else, because that
 * call fetches the string serializer that both doSerialize and doDeserialize depend on. Writing
 * skips null fields and reading leaves absent elements null, so a null field survives a round
 * trip.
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
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

public class AbortException_LiteralSerializer extends LiteralObjectSerializerBase
   implements Initializable {
   /**
    * Element names are compared with QName.equals, which checks both the namespace URI and the
    * local part, so an element with the same local name in another namespace is not recognised.
    */
   private static final javax.xml.namespace.QName residualTextQName = new QName("http://www.xerox.com/webservices/office/smart_auth/1",
                                                  "ResidualText");
   private static final javax.xml.namespace.QName stringTypeQName = SchemaConstants.QNAME_TYPE_STRING;
   /**
    * Set by initialize and null until then.
    */
   private CombinedSerializer stringSerializer;
   private static final javax.xml.namespace.QName loggedReasonQName = new QName("http://www.xerox.com/webservices/office/smart_auth/1",
                                                  "LoggedReason");
   public AbortException_LiteralSerializer(
      QName type, 
      String encodingStyle) {
      this(type, encodingStyle, 
           false);
   }
   public AbortException_LiteralSerializer(
      QName type, 
      String encodingStyle, 
      boolean encodeType) {
      super(type, 
            true, encodingStyle, encodeType);
   }
   public void initialize(InternalTypeMappingRegistry registry) throws Exception {
      stringSerializer = 
         (CombinedSerializer)registry.getSerializer(
            "", String.class, stringTypeQName);
   }
   public Object doDeserialize(
      XMLReader reader,
      SOAPDeserializationContext context) throws Exception {
      AbortException instance = null;
      Object residualTextTemp_Ref = null;
      Object loggedReasonTemp_Ref = null;
      Object member=null;
      // Moves from the AbortException wrapper element onto its first child, or onto the wrapper's
      // end tag if it has no children.
      reader.nextElementContent();
      QName elementName = reader.getName();
      // Each element is optional but must appear in this fixed order. If the first child is
      // LoggedReason, this test fails and residualText stays null. An element that is present but
      // that the string serializer turns into null is rejected rather than stored.
      if(reader.getState() == XMLReader.START &&
         elementName.equals(residualTextQName)){
         residualTextTemp_Ref =  stringSerializer.deserialize(residualTextQName, reader, context);
         if(residualTextTemp_Ref == null )   throw new DeserializationException("literal.unexpectedNull");
         reader.nextElementContent();
      }
      elementName = reader.getName();
      if(reader.getState() == XMLReader.START &&
         elementName.equals(loggedReasonQName)){
         loggedReasonTemp_Ref =  stringSerializer.deserialize(loggedReasonQName, reader, context);
         if(loggedReasonTemp_Ref == null )   throw new DeserializationException("literal.unexpectedNull");
         reader.nextElementContent();
      }
      // Example: a wrapper holding only <ResidualText>abc</ResidualText> gives an exception with
      // residual text "abc" and a null logged reason.
      instance  = new AbortException(
         (String)residualTextTemp_Ref, 
         (String)loggedReasonTemp_Ref);
      // Requires the reader to be on the wrapper's end tag. For LoggedReason followed by
      // ResidualText, the LoggedReason element is consumed, but the reader then sits on the
      // ResidualText start tag rather than END, so this check fails.
      XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
      return instance;
   }
   
   /**
    * Writes no attributes, since all data is carried in child elements.
    */
   public void doSerializeAttributes(Object obj,
                                     XMLWriter writer,
                                     SOAPSerializationContext context) throws Exception {
      AbortException instance = (AbortException)obj;
   }
   
   /**
    * Emits the children in the same order that doDeserialize reads them, so reordering these
    * blocks would produce XML that cannot be read back. Null fields are left out rather than
    * written.
    */
   public void doSerialize(Object obj,
                           XMLWriter writer,
                           SOAPSerializationContext context) throws Exception {
      AbortException instance = (AbortException)obj;
      
      if( instance.getResidualText() != null) {
      stringSerializer.serialize(instance.getResidualText(),
                                 residualTextQName, 
                                 null, 
                                 writer, 
                                 context);
      }
      if( instance.getLoggedReason() != null) {
      stringSerializer.serialize(instance.getLoggedReason(),
                                 loggedReasonQName, 
                                 null, 
                                 writer, 
                                 context);
      }
   }
}
