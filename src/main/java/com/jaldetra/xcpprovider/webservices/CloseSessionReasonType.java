/*
 * Closed set of five string values, each represented by a shared constant instance in the style of
 * a type-safe enumeration. Every constant registers itself on construction in a static map keyed
 * by its string. fromValue and fromString turn strings back into the constants, and equality and
 * hashing depend only on the string.
 */
package com.jaldetra.xcpprovider.webservices;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Map;

public class CloseSessionReasonType {
   private String value;
   /**
    * Must stay above the constants. Static fields are initialised in source order and each
    * constructor call adds to this map, so moving the map below the constants would leave it null
    * at that point and fail class initialisation.
    */
   private static Map valueMap = new HashMap();
   
   public static final String _xeFailedNetworkLoginString = "xeFailedNetworkLogin";
   public static final String _xeUnusableInformationString = "xeUnusableInformation";
   public static final String _xeUserInitiatedString = "xeUserInitiated";
   public static final String _xePowerOnString = "xePowerOn";
   public static final String _xeOtherString = "xeOther";
   public static final String _xeFailedNetworkLogin = new String(_xeFailedNetworkLoginString);
   public static final String _xeUnusableInformation = new String(_xeUnusableInformationString);
   public static final String _xeUserInitiated = new String(_xeUserInitiatedString);
   public static final String _xePowerOn = new String(_xePowerOnString);
   public static final String _xeOther = new String(_xeOtherString);
   public static final CloseSessionReasonType xeFailedNetworkLogin = new CloseSessionReasonType(_xeFailedNetworkLogin);
   public static final CloseSessionReasonType xeUnusableInformation = new CloseSessionReasonType(_xeUnusableInformation);
   public static final CloseSessionReasonType xeUserInitiated = new CloseSessionReasonType(_xeUserInitiated);
   public static final CloseSessionReasonType xePowerOn = new CloseSessionReasonType(_xePowerOn);
   public static final CloseSessionReasonType xeOther = new CloseSessionReasonType(_xeOther);
   
   protected CloseSessionReasonType(String value) {
      this.value = value;
      valueMap.put(this.toString(),this);
   }
   public String getValue() {
      return value;
   }
   /**
    * Compares only against the five constants, and the comparison is case-sensitive. Example:
    * "xeOther" returns xeOther, while "XEOTHER" or null ends in IllegalArgumentException.
    */
   public static CloseSessionReasonType fromValue(String value)
   throws IllegalStateException {
      if (xeFailedNetworkLogin.value.equals(value)) {
         return xeFailedNetworkLogin;
      } else if (xeUnusableInformation.value.equals(value)) {
         return xeUnusableInformation;
      } else if (xeUserInitiated.value.equals(value)) {
         return xeUserInitiated;
      } else if (xePowerOn.value.equals(value)) {
         return xePowerOn;
      } else if (xeOther.value.equals(value)) {
         return xeOther;
      } 
      throw new IllegalArgumentException();
   }
   /**
    * Checks the registration map first, which also finds instances made by subclasses through the
    * protected constructor. The comparisons that follow match the same five strings. A null
    * argument gets past the map lookup and then throws NullPointerException at value.equals.
    */
   public static CloseSessionReasonType fromString(String value)
   throws IllegalStateException {
      CloseSessionReasonType ret = (CloseSessionReasonType) valueMap.get(value);
      if (ret != null) {
         return ret;
      }
      if (value.equals(_xeFailedNetworkLoginString)) {
         return xeFailedNetworkLogin;
      } else if (value.equals(_xeUnusableInformationString)) {
         return xeUnusableInformation;
      } else if (value.equals(_xeUserInitiatedString)) {
         return xeUserInitiated;
      } else if (value.equals(_xePowerOnString)) {
         return xePowerOn;
      } else if (value.equals(_xeOtherString)) {
         return xeOther;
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
    * Equality rests on the string alone, so any instance whose value is "xeOther" equals xeOther
    * even if it is a different object. hashCode below uses the same string so that the two stay
    * consistent.
    */
   public boolean equals(Object obj) {
      if (!(obj instanceof CloseSessionReasonType)) {
         return false;
      }
      return ((CloseSessionReasonType)obj).value.equals(this.value);
   }
   
   public int hashCode() {
      return value.hashCode();
   }
   
   
}
