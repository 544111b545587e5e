/*
 * Turns exceptions thrown by controller methods into APIResponse failure bodies for the whole
 * application. Spring sends each exception to the handler whose declared type matches it most
 * closely. Bean validation failures go to processValidationError and get status 400.
 * IntegrationServiceException, IOException and any other Exception are logged and answered with
 * status 500 and a TECHNICAL_ERROR response with no details. For validation errors,
 * processFieldErrors and getErrorMessage flatten the errors into a map from field name to message.
 */
package com.landavo.exception;

import com.landavo.utils.APIResponse;
import com.landavo.utils.LandaVoUtils;
import com.landavo.utils.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpStatus;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * we will handle the scenarios centrally. we will use the exception handler to
 * capture the error States and report them back.
 *
 */
@ControllerAdvice
public class RequestValidationException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Maps a field name to a custom message; a field without an entry gets the generic text built
     * in getErrorMessage.
     */
    private static final Map<String, String> ERRORCODES = new HashMap<>();

    private static final String DEFAULT_ERROR_MESSAGE = "Please review the details submitted";

    private static final Logger LOGGER = LogManager.getLogger(RequestValidationException.class);

    @ExceptionHandler(MethodArgumentNotValidException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    @ResponseBody
    public APIResponse<Map<String, String>> processValidationError(MethodArgumentNotValidException ex) {

        final BindingResult result = ex.getBindingResult();
        // Only field-level errors are read, so object-level errors in the binding result do not
        // appear in the response map.
        final List<FieldError> fieldErrors = result.getFieldErrors();

        // The field-to-message map becomes the payload of the VALIDATION_ERROR response.
        return LandaVoUtils.getFailureResponse(com.landavo.utils.ResponseStatus.VALIDATION_ERROR, null, null, processFieldErrors(fieldErrors));
    }

    private Map<String, String> processFieldErrors(List<FieldError> fieldErrors) {
        Map<String, String> errors = new HashMap<>();

        for (FieldError fieldError : fieldErrors) {
            // Several errors on one field give a single entry, because put replaces the earlier
            // value under the same key.
            errors.put(fieldError.getField(), getErrorMessage(fieldError));
        }
        return errors;
    }

    private String getErrorMessage(FieldError fieldError) {
        if (ERRORCODES.containsKey(fieldError.getField())) {
            return ERRORCODES.get(fieldError.getField());
        }

        // For example, a rejected field named email yields "Invalid email. Please review the
        // details submitted".
        return "Invalid "
                + fieldError.getField()
                + ". "
                + DEFAULT_ERROR_MESSAGE;
    }

    @ExceptionHandler(IntegrationServiceException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    @ResponseBody
    public APIResponse<Map<String, String>> processIntegrationException(IntegrationServiceException ex) {
        LogUtil.log(LOGGER, " :: Integration Exception Handler ::::  " + ex.getMessage());
        LogUtil.logException(LOGGER, ex);
        ex.printStackTrace();
        // The response leaves out the exception message, so its details appear only in the log
        // output above.
        return LandaVoUtils.getFailureResponse(com.landavo.utils.ResponseStatus.TECHNICAL_ERROR, null, null, null);
    }

    /**
     * Catch-all for exceptions that no more specific handler here matches; the IOException and
     * IntegrationServiceException handlers take precedence for their own types.
     */
    @ExceptionHandler(Exception.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    @ResponseBody
    public APIResponse<Map<String, String>> handleException(HttpServletRequest req, Exception ex) {
        LogUtil.log(LOGGER, " :: Exception in Exception Handler ::::  " + ex.getMessage());
        LogUtil.logException(LOGGER, ex);
        ex.printStackTrace();
        return LandaVoUtils.getFailureResponse(com.landavo.utils.ResponseStatus.TECHNICAL_ERROR, null, null, null);
    }

    /**
     * Chosen over the Exception handler for IOException and its subclasses, because Spring prefers
     * the closest matching type.
     */
    @ExceptionHandler(IOException.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    @ResponseBody
    public APIResponse<Map<String, String>> handleIOException(HttpServletRequest req, Exception ex) {
        LogUtil.log(LOGGER, " :: IOException in Handler ::::  " + ex.getMessage());
        LogUtil.logException(LOGGER, ex);
        ex.printStackTrace();
        return LandaVoUtils.getFailureResponse(com.landavo.utils.ResponseStatus.TECHNICAL_ERROR, null, null, null);
    }

}
