/*
 * Read-only holder of an HTTP status number, an internal error code and a message.
 */
package org.example.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class ErrorResponse {

    private final int status;
    private final int internalCode;
    private final String message;
}
