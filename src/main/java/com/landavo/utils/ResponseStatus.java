package com.landavo.utils;

/**
 * The outcome of a request, with the generic message a client is shown for it.
 */
public enum ResponseStatus {

    VALIDATION_ERROR("Please review the details submitted"),
    TECHNICAL_ERROR("A technical error occurred. Please try again later");

    private final String message;

    ResponseStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
