/*
 * Unchecked exception that the RequestValidationException advice answers with a 500
 * TECHNICAL_ERROR response.
 */
package com.landavo.exception;

public class IntegrationServiceException extends RuntimeException {

    private static final long serialVersionUID = -2171272011475853092L;

    public IntegrationServiceException() {
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
