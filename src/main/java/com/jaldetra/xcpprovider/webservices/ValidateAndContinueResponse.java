/*
 * Holds the result of a ValidateAndContinue call as four optional parts: a prompt, a confirmation,
 * an access-allowed answer and a numeric prompt. The literal serializer fills it through the
 * setters when reading, and when writing it emits only the parts that are not null, always in this
 * order.
 */
package com.jaldetra.xcpprovider.webservices;

public class ValidateAndContinueResponse {

    protected PromptType prompt;
    protected ConfirmType confirm;
    protected AccessAllowedType accessAllowed;
    protected NumericPromptType numericPrompt;

    public ValidateAndContinueResponse() {
    }

    /**
     * Stores the four parts as given; any of them may be null.
     */
    public ValidateAndContinueResponse(PromptType prompt, ConfirmType confirm, AccessAllowedType accessAllowed, NumericPromptType numericPrompt) {
        this.prompt = prompt;
        this.confirm = confirm;
        this.accessAllowed = accessAllowed;
        this.numericPrompt = numericPrompt;
    }

    public PromptType getPrompt() {
        return this.prompt;
    }

    public void setPrompt(PromptType prompt) {
        this.prompt = prompt;
    }

    public ConfirmType getConfirm() {
        return this.confirm;
    }

    public void setConfirm(ConfirmType confirm) {
        this.confirm = confirm;
    }

    public AccessAllowedType getAccessAllowed() {
        return this.accessAllowed;
    }

    public void setAccessAllowed(AccessAllowedType accessAllowed) {
        this.accessAllowed = accessAllowed;
    }

    public NumericPromptType getNumericPrompt() {
        return this.numericPrompt;
    }

    public void setNumericPrompt(NumericPromptType numericPrompt) {
        this.numericPrompt = numericPrompt;
    }
}
