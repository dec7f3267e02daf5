package com.cisco.veop.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Joins the lines of a text.
 */
public class ListJoiner {

    /**
     * Reads a UTF-8 text to its end.
     *
     * @return its lines joined with '\n'
     */
    public static String readText(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        StringBuilder text = new StringBuilder();
        // '\n' goes only between lines, so a final line break is dropped. "\r\n" and "\r" become
        // '\n', and empty input gives "".
        String line = reader.readLine();
        while (line != null) {
            text.append(line);
            line = reader.readLine();
            if (line != null) {
                text.append('\n');
            }
        }
        return text.toString();
    }

    /**
     * @return the values joined with the separator, e.g. the values of a header
     */
    public static String join(String separator, List<String> values) {
        // An empty list gives "", and a null value is appended as "null". For example, ", " and
        // [a, b] give "a, b".
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                text.append(separator);
            }
            text.append(values.get(i));
        }
        return text.toString();
    }
}
