/*
 * Plain mutable bean holding a confirmation's window title, optional short message, field ID and
 * text, filled and read by ConfirmType_LiteralSerializer.
 */
package com.jaldetra.xcpprovider.webservices;

public class ConfirmType {
   protected String windowTitle;
   protected String shortMessage;
   protected String fieldID;
   protected String text;

   /**
    * Leaves every field null; the serializer builds the object this way and then calls the
    * setters.
    */
   public ConfirmType() {
   }

   /**
    * Stores the values as given with no null checks; the serializer later rejects a null window
    * title, field ID or text.
    */
   public ConfirmType(String windowTitle, String shortMessage, String fieldID, String text) {
      this.windowTitle = windowTitle;
      this.shortMessage = shortMessage;
      this.fieldID = fieldID;
      this.text = text;
   }

   public String getWindowTitle() {
      return this.windowTitle;
   }

   public void setWindowTitle(String windowTitle) {
      this.windowTitle = windowTitle;
   }

   public String getShortMessage() {
      return this.shortMessage;
   }

   public void setShortMessage(String shortMessage) {
      this.shortMessage = shortMessage;
   }

   public String getFieldID() {
      return this.fieldID;
   }

   public void setFieldID(String fieldID) {
      this.fieldID = fieldID;
   }

   public String getText() {
      return this.text;
   }

   public void setText(String text) {
      this.text = text;
   }
}
