/*
 * Fixed kinds of CSV failure: the private constructor leaves the two static factories as the only
 * way to build one, pairing status 400 with code 1 for reading and 500 with code 2 for writing.
 */
package org.example.exception;

import org.springframework.http.HttpStatus;

public class ParserException extends DeveloperException {

    private ParserException(HttpStatus status, int internalCode, String message) {
        super(status, internalCode, message);
    }

    public static ParserException readerException() {
        return new ParserException(HttpStatus.BAD_REQUEST, 1, "CSV could not be read");
    }

    public static ParserException writerException() {
        return new ParserException(HttpStatus.INTERNAL_SERVER_ERROR, 2, "CSV could not be written");
    }
}
