package org.example.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.opencsv.bean.HeaderColumnNameMappingStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import org.example.ExampleApplication.Person;
import org.example.exception.ParserException;
import org.junit.jupiter.api.Test;

class CsvParserTest {

    private final CsvParser<Person> parser = new CsvParser<>();
    private final HeaderColumnNameMappingStrategy<Person> strategy = new HeaderColumnNameMappingStrategy<>();

    CsvParserTest() {
        strategy.setType(Person.class);
    }

    @Test
    void missingFileIsReaderException() {
        ParserException e = assertThrows(ParserException.class,
                () -> parser.read(new File("missing.csv"), strategy));
        assertEquals(400, e.getStatus().value());
    }

    @Test
    void failingWriterIsWriterException() throws Exception {
        Writer writer = new OutputStreamWriter(new ByteArrayOutputStream());
        writer.close();
        ParserException e = assertThrows(ParserException.class,
                () -> parser.write(List.of(new Person()), writer, strategy));
        assertEquals(500, e.getStatus().value());
    }
}
