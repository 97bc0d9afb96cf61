package org.example.exception;

import lombok.NonNull;

import org.example.dto.ErrorResponse;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

/**
 * Applies to all controllers: a thrown DeveloperException, or any subclass, becomes an
 * ErrorResponse.
 */
@ControllerAdvice // Класс обработчика ошибок у контроллера
public class DeveloperExceptionHandler {

    // Метод-обработчик ошибок, который обрабатывает общие исключения
    @ExceptionHandler(DeveloperException.class) // Специальная аннотация, которая указывает на ту ошибку, которую будет обрабатывать этот метод
    public ResponseEntity<ErrorResponse> handleException(@NonNull DeveloperException exception) { // здесь общее исключение, класс наш
        //ResponseEntity<?> объект(ответ), и статус(статус http)
        ErrorResponse errorResponse = new ErrorResponse(
                exception.getStatus().value(), // статус-код
                exception.getInternalCode(), // внутренний код ошибки
                exception.getMessage() // можно исключению передать сообщение, которое тоже будет
        );
        // Both the response's HTTP status and the numeric code in the body come from the
        // exception's status, so they always agree.
        return new ResponseEntity<>(errorResponse, exception.getStatus()); // объект и статус нам вернется
    }
}
