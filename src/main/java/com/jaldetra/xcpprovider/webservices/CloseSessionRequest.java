/*
 * Bean holding the session to close and the reason, which CloseSessionRequest_LiteralSerializer
 * reads and writes as the SessionID and Reason elements.
 */
package com.jaldetra.xcpprovider.webservices;

public class CloseSessionRequest {
   protected String sessionID;
   protected CloseSessionReasonType reason;

   public CloseSessionRequest() {
   }

   public CloseSessionRequest(String sessionID, CloseSessionReasonType reason) {
      this.sessionID = sessionID;
      this.reason = reason;
   }

   public String getSessionID() {
      return this.sessionID;
   }

   public void setSessionID(String sessionID) {
      this.sessionID = sessionID;
   }

   public CloseSessionReasonType getReason() {
      return this.reason;
   }

   public void setReason(CloseSessionReasonType reason) {
      this.reason = reason;
   }
}
