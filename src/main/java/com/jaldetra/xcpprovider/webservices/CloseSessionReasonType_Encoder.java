/*
 * Converts CloseSessionReasonType to and from its XML text form for JAX-RPC by wrapping the
 * standard XSD string encoder. It is used only through the single shared instance returned by
 * getInstance.
 */
package com.jaldetra.xcpprovider.webservices;

import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoder;
import com.sun.xml.rpc.encoding.simpletype.SimpleTypeEncoderBase;
import com.sun.xml.rpc.encoding.simpletype.XSDStringEncoder;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLWriter;

public class CloseSessionReasonType_Encoder extends SimpleTypeEncoderBase {
   private static final SimpleTypeEncoder encoder =
   XSDStringEncoder.getInstance();
   private static final CloseSessionReasonType_Encoder instance =
   new CloseSessionReasonType_Encoder();
   
   private CloseSessionReasonType_Encoder() {
   }
   
   public static SimpleTypeEncoder getInstance() {
      return instance;
   }
   
   /**
    * Throws ClassCastException if passed anything other than a CloseSessionReasonType.
    */
   public String objectToString(Object obj, XMLWriter writer)
   throws Exception {
      String value = ((CloseSessionReasonType)obj).getValue();
      return encoder.objectToString(value,writer);
   }
   
   /**
    * Decodes the text as a plain string and then maps it with fromValue, so any text outside the
    * five known values raises IllegalArgumentException.
    */
   public Object stringToObject(String str, XMLReader reader)
   throws Exception {
      return CloseSessionReasonType.fromValue((String)encoder.stringToObject(str, reader));
   }
   
}
