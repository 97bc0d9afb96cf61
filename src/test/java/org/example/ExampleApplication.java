/*
 * Runs a Spring Boot app whose endpoint reads an uploaded CSV part into Person beans and writes
 * them back out as CSV text.
 */
package org.example;

import com.opencsv.bean.CsvBindByName;
import com.opencsv.bean.HeaderColumnNameMappingStrategy;

import java.io.StringWriter;

import lombok.Data;

import org.example.util.CsvParser;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/** Example: POST /people with a CSV part "file" answers with the people read, written back as CSV. */
@SpringBootApplication
@RestController
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @PostMapping(value = "/people", produces = "text/csv;charset=UTF-8")
    public String people(@RequestParam("file") MultipartFile file) {
        // One header-name strategy drives both the read and the write, so input columns are
        // matched by header name and the same names head the output.
        HeaderColumnNameMappingStrategy<Person> strategy = new HeaderColumnNameMappingStrategy<>();
        // The type must be set before the parser uses the strategy.
        strategy.setType(Person.class);
        CsvParser<Person> parser = new CsvParser<>();
        StringWriter writer = new StringWriter();
        // read runs before write because its list is write's argument, so a read failure ends the
        // request before anything is written.
        parser.write(parser.read(file, strategy), writer, strategy);
        return writer.toString();
    }

    @Data
    public static class Person {

        @CsvBindByName
        private String name;

        /**
         * A value that is not a whole number fails conversion while reading; the tests expect that
         * to answer 400 with code 1.
         */
        @CsvBindByName
        private int age;
    }
}
