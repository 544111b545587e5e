/*
 * Immutable carrier of a status code, a message and a typed payload, read only through getters.
 */
package com.landavo.utils;

/**
 * The JSON body of every answer.
 */
public class APIResponse<T> {

    /**
     * Holds either a ResponseStatus name, such as VALIDATION_ERROR, or a custom error code.
     */
    private final String status;

    private final String message;

    private final T data;

    public APIResponse(String status, String message, T data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
