/*
 * Plain data holder for a prompt's window title, field name, short message, field ID, default
 * value and mask flag, filled by its setters or the all-fields constructor and read through its
 * getters by PromptType_LiteralSerializer.
 */
package com.jaldetra.xcpprovider.webservices;

public class PromptType
{
	protected String windowTitle;
	
	protected String fieldName;

	protected String shortMessage;

	protected String fieldID;

	protected String defaultValue;

	/**
	 * A Boolean object rather than a primitive, so it can be null; the serializer then leaves
	 * MaskInput out.
	 */
	protected Boolean maskInput;

	public PromptType()
	{
	}

	/**
	 * Stores each argument as given, with no checks; a null in a required field is caught only
	 * when the object is serialized.
	 */
	public PromptType(String windowTitle, String fieldName, String shortMessage, String fieldID, String defaultValue, Boolean maskInput)
	{
		this.windowTitle = windowTitle;
		this.fieldName = fieldName;
		this.shortMessage = shortMessage;
		this.fieldID = fieldID;
		this.defaultValue = defaultValue;
		this.maskInput = maskInput;
	}

	public String getWindowTitle()
	{
		return windowTitle;
	}
	
	public void setWindowTitle(String windowTitle)
	{
		this.windowTitle = windowTitle;
	}

	public String getFieldName()
	{
		return fieldName;
	}

	public void setFieldName(String fieldName)
	{
		this.fieldName = fieldName;
	}

	public String getShortMessage()
	{
		return shortMessage;
	}

	public void setShortMessage(String shortMessage)
	{
		this.shortMessage = shortMessage;
	}

	public String getFieldID()
	{
		return fieldID;
	}

	public void setFieldID(String fieldID)
	{
		this.fieldID = fieldID;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	public Boolean getMaskInput()
	{
		return maskInput;
	}

	public void setMaskInput(Boolean maskInput)
	{
		this.maskInput = maskInput;
	}

}
