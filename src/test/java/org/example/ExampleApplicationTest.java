/*
 * Drives the /people endpoint through MockMvc with multipart uploads, checking a full round trip
 * and an error reply.
 */
package org.example;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class ExampleApplicationTest {

    @Autowired
    private MockMvc mockMvc;

    /**
     * Encodes the text as UTF-8 under the part name "file", which is the name the endpoint binds.
     */
    private MockMultipartFile csv(String text) {
        return new MockMultipartFile("file", "people.csv", "text/csv", text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void uploadedPeopleComeBackAsCsv() throws Exception {
        // The Cyrillic name checks that non-ASCII text survives UTF-8 on the way in and out, and
        // the quoted comma keeps "Doe, John" one field; the expected output quotes every field,
        // headers included.
        mockMvc.perform(multipart("/people").file(csv("name,age\nЁжик,7\n\"Doe, John\",42\n")))
                .andExpect(status().isOk())
                .andExpect(content().string("\"name\",\"age\"\n\"Ёжик\",\"7\"\n\"Doe, John\",\"42\"\n"));
    }

    @Test
    void badValueAnswersErrorResponse() throws Exception {
        // "xx" cannot become the int age, so reading fails; the reply is expected as JSON with the
        // same three fields as ErrorResponse, holding 400, code 1 and the reader message.
        mockMvc.perform(multipart("/people").file(csv("name,age\nAnn,xx\n")))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.internalCode").value(1))
                .andExpect(jsonPath("$.message").value("CSV could not be read"));
    }
}
