/*
 * Unit tests of CsvParser against Person, sharing one parser and strategy per test instance. They
 * check that a missing file and a closed writer surface as ParserException with status 400 and
 * 500, and that reading a file leaves no file descriptor open.
 */
package org.example.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.opencsv.bean.HeaderColumnNameMappingStrategy;
import com.sun.management.UnixOperatingSystemMXBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.example.ExampleApplication.Person;
import org.example.exception.ParserException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CsvParserTest {

    private final CsvParser<Person> parser = new CsvParser<>();
    private final HeaderColumnNameMappingStrategy<Person> strategy = new HeaderColumnNameMappingStrategy<>();

    /**
     * Typing the strategy here means every test gets it ready before use.
     */
    CsvParserTest() {
        strategy.setType(Person.class);
    }

    @Test
    void missingFileIsReaderException() {
        // The relative path resolves against the working directory, where no such file is
        // expected.
        ParserException e = assertThrows(ParserException.class,
                () -> parser.read(new File("missing.csv"), strategy));
        assertEquals(400, e.getStatus().value());
    }

    @Test
    void readFileClosesIt(@TempDir Path dir) throws Exception {
        File file = Files.writeString(dir.resolve("people.csv"), "name,age\nAnn,3\n").toFile();
        // The cast works only where the JVM's OS bean implements the com.sun Unix interface, so
        // this test depends on a Unix-like platform.
        UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        long open = os.getOpenFileDescriptorCount();
        assertEquals(1, parser.read(file, strategy).size());
        // Equal counts before and after show read closed what it opened; the single row confirms
        // the file was actually parsed.
        assertEquals(open, os.getOpenFileDescriptorCount());
    }

    @Test
    void failingWriterIsWriterException() throws Exception {
        Writer writer = new OutputStreamWriter(new ByteArrayOutputStream());
        // Closing the writer first makes any later write throw an IOException, which write is
        // expected to turn into a 500.
        writer.close();
        ParserException e = assertThrows(ParserException.class,
                () -> parser.write(List.of(new Person()), writer, strategy));
        assertEquals(500, e.getStatus().value());
    }
}
