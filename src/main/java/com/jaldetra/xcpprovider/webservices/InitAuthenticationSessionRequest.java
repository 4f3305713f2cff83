/*
 * Bean holding a single array of AuthDetailXml strings, which
 * InitAuthenticationSessionRequest_LiteralSerializer reads and writes as repeated elements.
 */
package com.jaldetra.xcpprovider.webservices;

public class InitAuthenticationSessionRequest {
   protected String[] authDetailXml;

   public InitAuthenticationSessionRequest() {
   }

   public InitAuthenticationSessionRequest(String[] authDetailXml) {
      this.authDetailXml = authDetailXml;
   }

   public String[] getAuthDetailXml() {
      return this.authDetailXml;
   }

   public void setAuthDetailXml(String[] authDetailXml) {
      this.authDetailXml = authDetailXml;
   }
}
