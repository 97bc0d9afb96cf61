/*
 * Unchecked exception that carries, beside its message, the HTTP status to answer with and a
 * numeric internal error code, both exposed through getters.
 */
package org.example.exception;

import lombok.Getter;

import org.springframework.http.HttpStatus;

@Getter
public class DeveloperException extends RuntimeException {

    private final HttpStatus status;
    private final int internalCode;

    public DeveloperException(HttpStatus status, int internalCode, String message) {
        super(message);
        this.status = status;
        this.internalCode = internalCode;
    }
}
