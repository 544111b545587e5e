package com.landavo.utils;

public final class LandaVoUtils {

    private LandaVoUtils() {
    }

    /**
     * An error code or message left null is taken from the status: its name and its generic
     * message.
     */
    public static <T> APIResponse<T> getFailureResponse(ResponseStatus status, String errorCode, String errorMessage, T data) {
        return new APIResponse<>(errorCode != null ? errorCode : status.name(),
                errorMessage != null ? errorMessage : status.getMessage(), data);
    }
}
