package com.evdenor.manager.messagecenter;

/**
 * Errors related to message centre receiving messages from the server.
 */
public enum PIOMCMessageError {

    ERROR_EMPTY_RESPONSE("Empty Response Payload"),
    ERROR_INVALID_PAYLOAD("Invalid Response Payload"),
    ERROR_INVALID_URL("Invalid Url"),
    ERROR_INVALID_RESPONSE_STATUS("Invalid Server Response Status"),
    ERROR_MAX_RETRY_COUNT_REACHED("Request timeout due to max no. of retries reached.");

    /**
     * Each constant keeps one description shared by every user of that constant. The last value
     * set wins, and it is null until first set.
     */
    private String errorDescription;
    private String errorMessage;

    /**
     * Only the message is fixed per constant; the description changes at runtime.
     */
    PIOMCMessageError(String message) {
        this.errorMessage = message;
    }

    /**
     * Get error code
     *
     * @return Friendly error message
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Get error description
     *
     * @return Friendly error description
     */
    public String getErrorDescription() {
        return errorDescription;
    }

    /*
     * Set error description
     *
     * @param Error Description
     */
    protected void setErrorDescription(String description) {
        this.errorDescription = description;
    }
}
