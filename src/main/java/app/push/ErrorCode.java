/*
 * Fixed set of error codes, each with a constant message plus an optional custom message set at
 * runtime.
 */
package app.push;

/**
 * Error codes with a message and an optional custom message.
 */

public enum ErrorCode {

    ERROR_MISSING_CALLBACK("Region Callback missing"), ERROR_INVALID_DATA("Region data invalid"),

    ERROR_MANDATORY_PARAMS_MISSING("Mandatory parameters are missing"),

    ERROR_INVALID_CUSTOM_PARAM_COUNT("Custom Parameters should be less than 5"),
    ERROR_EMPTY_REGION_OBJECT("Region object should not be empty"),

    ERROR_INVALID_RESPONSE_STATUS("Invalid Server Response"),

    ERROR_INVALID_STRING_LENGTH("Maximum String length allowed is 256");


    public String message, customMessage;

    ErrorCode(String message) {
        this.message = message;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Enum constants are single shared objects, so a custom message set here stays visible to
     * every later user of that code until replaced.
     */
    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }
}
