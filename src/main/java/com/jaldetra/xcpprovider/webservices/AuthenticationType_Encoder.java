/*
 * Converts AuthenticationType to and from its XML text form for JAX-RPC by wrapping the standard
 * XSD string encoder. It is used only through the single shared instance returned by getInstance.
 */
package com.jaldetra.xcpprovider.webservices;

import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoder;
import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoderBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLWriter;

public class AuthenticationType_Encoder extends SimpleTypeEncoderBase {
   private static final SimpleTypeEncoder encoder =
   XSDStringEncoder.getInstance();
   private static final AuthenticationType_Encoder instance =
   new AuthenticationType_Encoder();
   
   private AuthenticationType_Encoder() {
   }
   
   public static SimpleTypeEncoder getInstance() {
      return instance;
   }
   
   public String objectToString(Object obj, XMLWriter writer)
   throws Exception {
      String value = ((AuthenticationType)obj).getValue();
      return encoder.objectToString(value,writer);
   }
   
   /**
    * Decodes the text as a plain string and then maps it with fromValue, so any text outside the
    * four known values raises IllegalArgumentException.
    */
   public Object stringToObject(String str, XMLReader reader)
   throws Exception {
      return AuthenticationType.fromValue((String)encoder.stringToObject(str, reader));
   }
   
}
