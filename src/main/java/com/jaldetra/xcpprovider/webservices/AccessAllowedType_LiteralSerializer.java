/*
 * Converts AccessAllowedType to and from literal XML as a fixed-order sequence of up to seven
 * child elements, with NetworkUserName first and AcctAcctID last. NetworkUserName is required in
 * both directions: reading rejects input that does not begin with it, and writing rejects an
 * instance whose user name is null. The other six elements are optional and are omitted when null.
 * initialize must run before any reading or writing, because it fetches the string serializer and
 * the AuthenticationType serializer from the type mapping registry, and doDeserialize and
 * doSerialize rely on both.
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

public class AccessAllowedType_LiteralSerializer 
    extends LiteralObjectSerializerBase
    implements Initializable
{
    /**
     * Element names are matched with QName.equals, which compares both the namespace URI and the
     * local part, so the namespace must match exactly.
     */
    private static final QName
    networkUserNameQName
    = new QName("http://www.xerox.com/webservices/office/smart_auth/1",
                "NetworkUserName");
    private static final QName
    stringTypeQName
    = SchemaConstants.QNAME_TYPE_STRING;
    
    private CombinedSerializer stringSerializer;
    
    private static final QName
    networkPasswordQName
    = new QName("http://www.xerox.com/webservices/office/smart_auth/1",
                "NetworkPassword");
    /**
     * authenticationTypeQName names the child element, while authenticationTypeTypeQName names its
     * schema type. The two QNames are equal, but the second is used only for the registry lookup
     * in initialize.
     */
    private static final QName
    authenticationTypeQName
    = new QName("http://www.xerox.com/webservices/office/smart_auth/1",
                "AuthenticationType");
    private static final QName
    authenticationTypeTypeQName
    = new QName("http://www.xerox.com/webservices/office/smart_auth/1",
                "AuthenticationType");
    
    /**
     * Set by initialize and null until then, like stringSerializer.
     */
    private CombinedSerializer authenticationTypeSerializer;
    
    private static final QName
    authenticationServerQName
    = new QName("http://www.xerox.com/webservices/office/smart_auth/1",
                "AuthenticationServer");
    private static final QName
    emailAddressQName
    = new QName("http://www.xerox.com/webservices/office/smart_auth/1",
                "EmailAddress");
    private static final QName
    acctUserIDQName
    = new QName("http://www.xerox.com/webservices/office/smart_auth/1",
                "AcctUserID");
    private static final QName
    acctAcctIDQName
    = new QName("http://www.xerox.com/webservices/office/smart_auth/1",
                "AcctAcctID");
    
    public AccessAllowedType_LiteralSerializer(QName type, String encodingStyle)
    {
        this(type, encodingStyle, false);
    }
    
    public AccessAllowedType_LiteralSerializer(QName type,
                                               String encodingStyle,
                                               boolean encodeType)
    {
        super(type, true, encodingStyle, encodeType);
    }
    
    /**
     * The registry is asked for each serializer by Java class and schema type under an empty
     * encoding style. Each result is cast to CombinedSerializer, so the registry must return that
     * kind of serializer or this method throws ClassCastException.
     */
    public void initialize(
        InternalTypeMappingRegistry registry) throws Exception
    {
        stringSerializer =
        (CombinedSerializer)registry.getSerializer("",
                                                   java.lang.String.class,
                                                   stringTypeQName);
        authenticationTypeSerializer =
        (CombinedSerializer)registry.getSerializer("",
                                                   com.jaldetra.xcpprovider.webservices.AuthenticationType.class,
                                                   authenticationTypeTypeQName);
    }
    
    /**
     * Reads the children in a single forward pass. Each element after the first is taken only if
     * the reader is on its start tag, and after each element nextElementContent moves to the next
     * sibling's start tag or to the wrapper's end tag.
     */
    public Object doDeserialize(XMLReader reader,
                                SOAPDeserializationContext context)
    throws Exception
    {
        // Starts empty so that absent optional elements leave their fields null.
        AccessAllowedType instance = new AccessAllowedType();
        Object member = null;
        reader.nextElementContent();
        QName elementName = reader.getName();
        
        // A wrapper with no children leaves the reader on an end tag rather than START, which
        // raises expectedElementName with the name the reader is on.
        if (reader.getState() == XMLReader.START)
        {
            // The first child must be NetworkUserName. Any other first child raises
            // unexpectedElementName, reporting both the expected name and the actual one, and the
            // remaining elements are read only inside this branch.
            if (elementName.equals(networkUserNameQName))
            {
                member = stringSerializer.deserialize(
                    networkUserNameQName, reader, context);
                // An element that the string serializer turns into null is treated as an error,
                // not as a missing value. The same check guards every element below.
                if (member == null)
                    throw new DeserializationException(
                        "literal.unexpectedNull");
                instance.setNetworkUserName((String)member);
                reader.nextElementContent();
                
                // Each later test reads the current name again, because the step before it may or
                // may not have advanced the reader. Example: with NetworkUserName followed by
                // EmailAddress, the password, authentication type and server tests all fail on the
                // EmailAddress start tag, and the email test then reads it.
                elementName = reader.getName();
                if (reader.getState() == XMLReader.START
                    && elementName.equals(networkPasswordQName))
                {
                    member =
                    stringSerializer.deserialize(networkPasswordQName,
                                                 reader,
                                                 context);
                    if (member == null)
                        throw new DeserializationException(
                            "literal.unexpectedNull");
                    instance.setNetworkPassword((String)member);
                    reader.nextElementContent();
                }
                
                elementName = reader.getName();
                if (reader.getState() == XMLReader.START
                    && elementName.equals(authenticationTypeQName))
                {
                    // The result is cast to AuthenticationType, so the serializer supplied by the
                    // registry must produce AuthenticationType instances.
                    member =
                    authenticationTypeSerializer.deserialize(authenticationTypeQName,
                                                             reader,
                                                             context);
                    if (member == null)
                        throw new DeserializationException(
                            "literal.unexpectedNull");
                    instance.setAuthenticationType((AuthenticationType)member);
                    reader.nextElementContent();
                }
                
                elementName = reader.getName();
                if (reader.getState() == XMLReader.START
                    && elementName.equals(authenticationServerQName))
                {
                    member =
                    stringSerializer.deserialize(authenticationServerQName,
                                                 reader,
                                                 context);
                    if (member == null)
                        throw new DeserializationException(
                            "literal.unexpectedNull");
                    instance.setAuthenticationServer((String)member);
                    reader.nextElementContent();
                }
                
                elementName = reader.getName();
                if (reader.getState() == XMLReader.START
                    && elementName.equals(emailAddressQName))
                {
                    member =
                    stringSerializer.deserialize(emailAddressQName,
                                                 reader,
                                                 context);
                    if (member == null)
                        throw new DeserializationException(
                            "literal.unexpectedNull");
                    instance.setEmailAddress((String)member);
                    reader.nextElementContent();
                }
                
                elementName = reader.getName();
                if (reader.getState() == XMLReader.START
                    && elementName.equals(acctUserIDQName))
                {
                    member =
                    stringSerializer.deserialize(acctUserIDQName,
                                                 reader,
                                                 context);
                    if (member == null)
                        throw new DeserializationException(
                            "literal.unexpectedNull");
                    instance.setAcctUserID((String)member);
                    reader.nextElementContent();
                }
                
                elementName = reader.getName();
                if (reader.getState() == XMLReader.START
                    && elementName.equals(acctAcctIDQName))
                {
                    member =
                    stringSerializer.deserialize(acctAcctIDQName,
                                                 reader,
                                                 context);
                    if (member == null)
                        throw new DeserializationException(
                            "literal.unexpectedNull");
                    instance.setAcctAcctID((String)member);
                    reader.nextElementContent();
                }
                
            } else
                throw new DeserializationException(
                    "literal.unexpectedElementName", new Object[]
            { networkUserNameQName, reader.getName() });
            
        } else
            throw new DeserializationException(
                "literal.expectedElementName", reader.getName().toString());
        // Requires the reader to be on the wrapper's end tag. An unknown or out-of-order child is
        // never consumed by the tests above and causes a failure here. Example: with AcctAcctID
        // before AcctUserID, the AcctUserID test sees AcctAcctID and fails, AcctAcctID is then
        // read, and the reader is left on the AcctUserID start tag.
        XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
        return instance;
    }
    
    /**
     * Writes no attributes, since all data is carried in child elements.
     */
    public void doSerializeAttributes(Object obj,
                                      XMLWriter writer,
                                      SOAPSerializationContext context)
    throws Exception
    {
        AccessAllowedType instance = (AccessAllowedType)obj;
    }
    
    /**
     * Writes the children in exactly the order doDeserialize expects, so reordering these blocks
     * would produce XML that this class cannot read back.
     */
    public void doSerialize(Object obj,
                            XMLWriter writer,
                            SOAPSerializationContext context)
    throws Exception
    {
        AccessAllowedType instance = (AccessAllowedType)obj;
        // Unlike the other fields, a null user name is an error, which matches the reader's
        // requirement that NetworkUserName comes first.
        if (instance.getNetworkUserName() == null)
            throw new SerializationException("literal.unexpectedNull");
        stringSerializer.serialize(instance.getNetworkUserName(),
                                   networkUserNameQName,
                                   null,
                                   writer,
                                   context);
        
        // Null optional fields are left out rather than written as empty elements, so they read
        // back as null.
        if (instance.getNetworkPassword() != null)
        {
            stringSerializer.serialize(instance.getNetworkPassword(),
                                       networkPasswordQName,
                                       null,
                                       writer,
                                       context);
        }
        if (instance.getAuthenticationType() != null)
        {
            authenticationTypeSerializer.serialize(instance.getAuthenticationType(),
                                                   authenticationTypeQName,
                                                   null,
                                                   writer,
                                                   context);
        }
        if (instance.getAuthenticationServer() != null)
        {
            stringSerializer.serialize(instance.getAuthenticationServer(),
                                       authenticationServerQName,
                                       null,
                                       writer,
                                       context);
        }
        if (instance.getEmailAddress() != null)
        {
            stringSerializer.serialize(instance.getEmailAddress(),
                                       emailAddressQName,
                                       null,
                                       writer,
                                       context);
        }
        if (instance.getAcctUserID() != null)
        {
            stringSerializer.serialize(instance.getAcctUserID(),
                                       acctUserIDQName,
                                       null,
                                       writer,
                                       context);
        }
        if (instance.getAcctAcctID() != null)
        {
            stringSerializer.serialize(instance.getAcctAcctID(),
                                       acctAcctIDQName,
                                       null,
                                       writer,
                                       context);
        }
    }
}
