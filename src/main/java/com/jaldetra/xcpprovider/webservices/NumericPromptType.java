/*
 * Plain mutable bean holding a numeric prompt's window title, field name, short message, field ID,
 * text, default value and an input-masking flag. Each of the seven fields has a getter and setter
 * pair, and none of them is validated.
 */
package com.jaldetra.xcpprovider.webservices;

public class NumericPromptType {
   protected String windowTitle;
   protected String fieldName;
   protected String shortMessage;
   protected String fieldID;
   protected String text;
   protected String defaultValue;
   /**
    * A Boolean object rather than a boolean, so it can be null as a third state distinct from
    * false; callers that unbox it must handle null.
    */
   protected Boolean maskInput;

   public NumericPromptType() {
   }

   /**
    * Assigns all seven fields as given, in parameter order; the no-argument constructor instead
    * leaves every field null.
    */
   public NumericPromptType(String windowTitle, String fieldName, String shortMessage, String fieldID, String text, String defaultValue, Boolean maskInput) {
      this.windowTitle = windowTitle;
      this.fieldName = fieldName;
      this.shortMessage = shortMessage;
      this.fieldID = fieldID;
      this.text = text;
      this.defaultValue = defaultValue;
      this.maskInput = maskInput;
   }

   public String getWindowTitle() {
      return this.windowTitle;
   }

   public void setWindowTitle(String windowTitle) {
      this.windowTitle = windowTitle;
   }

   public String getFieldName() {
      return this.fieldName;
   }

   public void setFieldName(String fieldName) {
      this.fieldName = fieldName;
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

   public String getDefaultValue() {
      return this.defaultValue;
   }

   public void setDefaultValue(String defaultValue) {
      this.defaultValue = defaultValue;
   }

   public Boolean getMaskInput() {
      return this.maskInput;
   }

   public void setMaskInput(Boolean maskInput) {
      this.maskInput = maskInput;
   }
}
