/*
 * Boots the whole application with MockMvc and captures console output to check how each example
 * endpoint's failure becomes an APIResponse body and which log line it writes. A validation
 * failure must answer 400 with a map from field to message. Each thrown exception must answer 500
 * with the generic TECHNICAL_ERROR message and be logged under its own marker.
 */
package com.landavo.exception;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.aMapWithSize;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class RequestValidationExceptionTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void invalidBodyAnswers400WithOneMessageAField() throws Exception {
        // A blank payee and a negative amount each break a constraint, so data must hold exactly
        // two entries, one per field.
        mockMvc.perform(post("/example/payments").contentType(MediaType.APPLICATION_JSON)
                        .content("{\"payee\":\"\",\"amount\":-5}"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.status").value("VALIDATION_ERROR"))
                .andExpect(jsonPath("$.data", aMapWithSize(2)))
                .andExpect(jsonPath("$.data.amount").value("Invalid amount. Please review the details submitted"));
    }

    @Test
    void integrationExceptionAnswers500ThroughItsOwnHandler(CapturedOutput output) throws Exception {
        expectTechnicalError("/example/integration-error");
        assertThat(output).contains(":: Integration Exception Handler ::");
    }

    @Test
    void ioExceptionAnswers500ThroughItsOwnHandler(CapturedOutput output) throws Exception {
        expectTechnicalError("/example/io-error");
        // IOException must go to its own handler rather than the generic Exception one, so only
        // the IOException marker may appear.
        assertThat(output).contains(":: IOException in Handler ::").doesNotContain(":: Exception in Exception Handler ::");
    }

    @Test
    void otherExceptionAnswers500WithoutItsMessage(CapturedOutput output) throws Exception {
        // The exception's message must stay out of the body, which carries only the generic text.
        expectTechnicalError("/example/other-error")
                .andExpect(content().string(not(containsString("secret detail"))));
        assertThat(output).contains(":: Exception in Exception Handler ::");
    }

    /**
     * Shared checks for every 500 answer; it returns the ResultActions so that callers can add
     * their own body checks.
     */
    private ResultActions expectTechnicalError(String path) throws Exception {
        return mockMvc.perform(get(path))
                .andExpect(status().isInternalServerError())
                .andExpect(jsonPath("$.status").value("TECHNICAL_ERROR"))
                .andExpect(jsonPath("$.message").value("A technical error occurred. Please try again later"));
    }
}
