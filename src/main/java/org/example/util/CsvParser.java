/*
 * Converts CSV text to and from beans of type T with OpenCSV, using comma separators and
 * double-quote quoting, while the caller's MappingStrategy decides how columns map to fields. The
 * File and upload overloads open a reader, pass it to the Reader overload and close it through
 * try-with-resources. Writing serialises the whole list into the caller's writer and then closes
 * it.
 */
package org.example.util;

import com.opencsv.CSVWriter;
import com.opencsv.bean.CsvToBean;
import com.opencsv.bean.CsvToBeanBuilder;
import com.opencsv.bean.MappingStrategy;
import com.opencsv.bean.StatefulBeanToCsv;
import com.opencsv.bean.StatefulBeanToCsvBuilder;
import com.opencsv.exceptions.CsvDataTypeMismatchException;
import com.opencsv.exceptions.CsvRequiredFieldEmptyException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.util.List;

import org.example.exception.ParserException;
import org.springframework.web.multipart.MultipartFile;

public class CsvParser<T> {

    public List<T> read(File file, MappingStrategy<T> mappingStrategy) throws ParserException {
        try (Reader reader = new FileReader(file)) {
            return read(reader, mappingStrategy);
        } catch (IOException e) {
            // A file that cannot be opened or closed raises the same reader exception as a parse
            // error.
            throw ParserException.readerException();
        }
    }

    public List<T> read(MultipartFile file, MappingStrategy<T> mappingStrategy) throws ParserException {
        // InputStreamReader without a charset argument decodes with the platform default charset.
        try (Reader reader = new InputStreamReader(file.getInputStream())) {
            return read(reader, mappingStrategy);
        } catch (IOException e) {
            throw ParserException.readerException();
        }
    }

    /**
     * The reader is not closed here, so the caller keeps ownership of it. Catching
     * RuntimeException turns any failure that parse() throws at runtime into a ParserException.
     */
    public List<T> read(Reader reader, MappingStrategy<T> mappingStrategy) {
        try {
            CsvToBean<T> csvToBean = new CsvToBeanBuilder<T>(reader)
                    .withSeparator(',')
                    .withQuoteChar('"')
                    .withMappingStrategy(mappingStrategy)
                    .build();
            return csvToBean.parse();
        } catch (RuntimeException e) {
            throw ParserException.readerException();
        }
    }

    public void write(List<T> records, Writer writer, MappingStrategy<T> mappingStrategy) {
        try {
            StatefulBeanToCsv<T> beanToCSV = new StatefulBeanToCsvBuilder<T>(new CSVWriter(writer))
                    .withQuotechar('"')
                    .withSeparator(',')
                    .withMappingStrategy(mappingStrategy)
                    .build();
            beanToCSV.write(records);
            writer.flush();
            // The writer is flushed and then closed, so the caller cannot write to it afterwards.
            writer.close();
        } catch (IOException | CsvDataTypeMismatchException | CsvRequiredFieldEmptyException e) {
            throw ParserException.writerException();
        }
    }
}
