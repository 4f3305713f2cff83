/*
 * Closed set of four string values, each represented by a shared constant instance in the style of
 * a type-safe enumeration. Every constant registers itself on construction in a static map keyed
 * by its string. fromValue and fromString turn strings back into the constants, while equality and
 * hashing go by the string, so two distinct objects with the same value compare equal.
 */
package com.jaldetra.xcpprovider.webservices;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

public class AuthenticationType {
   private String value;
   /**
    * Must stay above the constants. Static fields are initialised in source order and each
    * constructor call adds to this map, so moving the map below the constants would leave it null
    * at that point and fail class initialisation.
    */
   private static Map valueMap = new HashMap();
   
   public static final String _xeNDSString = "xeNDS";
   public static final String _xeKERBEROSString = "xeKERBEROS";
   public static final String _xeSMBString = "xeSMB";
   public static final String _xeLDAPString = "xeLDAP";
   public static final String _xeNDS = new String(_xeNDSString);
   public static final String _xeKERBEROS = new String(_xeKERBEROSString);
   public static final String _xeSMB = new String(_xeSMBString);
   public static final String _xeLDAP = new String(_xeLDAPString);
   public static final AuthenticationType xeNDS = new AuthenticationType(_xeNDS);
   public static final AuthenticationType xeKERBEROS = new AuthenticationType(_xeKERBEROS);
   public static final AuthenticationType xeSMB = new AuthenticationType(_xeSMB);
   public static final AuthenticationType xeLDAP = new AuthenticationType(_xeLDAP);
   
   protected AuthenticationType(String value) {
      this.value = value;
      valueMap.put(this.toString(),this);
   }
   public String getValue() {
      return value;
   }
   /**
    * Compares only against the four constants, and the comparison is case-sensitive. A null
    * argument or an unknown string such as "xends" ends in IllegalArgumentException.
    */
   public static AuthenticationType fromValue(String value)
   throws IllegalStateException {
      if (xeNDS.value.equals(value)) {
         return xeNDS;
      } else if (xeKERBEROS.value.equals(value)) {
         return xeKERBEROS;
      } else if (xeSMB.value.equals(value)) {
         return xeSMB;
      } else if (xeLDAP.value.equals(value)) {
         return xeLDAP;
      } 
      throw new IllegalArgumentException();
   }
   /**
    * Checks the registration map first, which also finds instances made by subclasses through the
    * protected constructor. The comparisons that follow match the same four strings. A null
    * argument gets past the map lookup and then throws NullPointerException at value.equals.
    */
   public static AuthenticationType fromString(String value)
   throws IllegalStateException {
      AuthenticationType ret = (AuthenticationType) valueMap.get(value);
      if (ret != null) {
         return ret;
      }
      if (value.equals(_xeNDSString)) {
         return xeNDS;
      } else if (value.equals(_xeKERBEROSString)) {
         return xeKERBEROS;
      } else if (value.equals(_xeSMBString)) {
         return xeSMB;
      } else if (value.equals(_xeLDAPString)) {
         return xeLDAP;
      } 
      throw new IllegalArgumentException();
   }
   
   public String toString() {
      return value.toString();
   }
   
   /**
    * Called by Java serialization to replace a deserialized copy with the matching constant, so
    * identity comparisons against the constants keep working after a round trip.
    */
   private Object readResolve() throws ObjectStreamException {
      return fromValue(getValue());
   }
   
   /**
    * Compares the string values, which keeps equals consistent with hashCode below.
    */
   public boolean equals(Object obj) {
      if (!(obj instanceof AuthenticationType)) {
         return false;
      }
      return ((AuthenticationType)obj).value.equals(this.value);
   }
   
   public int hashCode() {
      return value.hashCode();
   }
   
   
}
