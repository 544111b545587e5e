/*
 * Endpoints that each start one failure path: a validated payment body, an
 * IntegrationServiceException, a checked IOException and an unchecked IllegalStateException.
 */
package com.landavo.example;

import com.landavo.exception.IntegrationServiceException;

import java.io.IOException;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Positive;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * An example caller of the exception advice, in the test sources only.
 */
@RestController
@RequestMapping("/example")
public class ExampleController {

    public static class Payment {

        /**
         * Public fields let the JSON body bind without setters.
         */
        @NotBlank
        public String payee;

        /**
         * Rejects zero as well as negatives, so -5 fails.
         */
        @Positive
        public long amount;
    }

    @PostMapping("/payments")
    public Payment pay(@Valid @RequestBody Payment payment) {
        return payment;
    }

    @GetMapping("/integration-error")
    public void integrationError() {
        throw new IntegrationServiceException();
    }

    @GetMapping("/io-error")
    public void ioError() throws IOException {
        throw new IOException("disk gone");
    }

    @GetMapping("/other-error")
    public void otherError() {
        // The test checks that this message never appears in the response body.
        throw new IllegalStateException("secret detail");
    }
}
