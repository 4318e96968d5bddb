/*
 * Sends each of five record kinds through an add, an update and three as-of reads, all from
 * request files, and checks the value that one tag holds each time. The add's response gives the
 * last update date that separates the add's image from the update's image. A copy of the 2099
 * request with that date put in its place asks for the record as it stood between the two. File
 * numbers step by four per record, so all five records share one numbered sequence in the examples
 * directory.
 */
package com.dalmeto.base.db;

import static org.junit.Assert.assertEquals;

import com.dalmeto.base.webservices.Main;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The as-of inquiries through the start (examples/asof): each record as of a time before its add,
 * between its add and its update (the add's last update date), and after its update, read from
 * the images the history trigger keeps.
 */
public class AsOfInquiryTest {

    @Test
    public void asOfInquiriesReadTheImageOfTheirTime() throws Exception {
        // Each row holds the base file number, the request name suffix, the tag to read, the value
        // after the add and the value after the update.
        String[][] records = { { "01", "error-reason", "HelpId", "ASOF-1", "ASOF-2" },
                { "05", "user-profile", "UserProfileDescription", "Day shift", "Night shift" },
                { "09", "function", "JavaClass", "com.example.validation.AsOfCheck", "com.example.validation.AsOfCheckV2" },
                { "13", "hierarchy", "Name", "Sales regions", "Sales and service regions" },
                { "17", "grouping", "Description", "Parties living at 3 Oak Lane", "Parties living at 5 Oak Lane" } };
        for (int i = 0; i < records.length; i++) {
            String[] r = records[i];
            int n = Integer.parseInt(r[0]);
            String added = Main.handle(file(n, "add-" + r[1]));
            // Matches the first tag whose name ends in LastUpdateDate; group 1 is its text up to
            // the next '<'.
            Matcher at = Pattern.compile("<\\w*LastUpdateDate>([^<]+)<").matcher(added);
            assertEquals(added, true, at.find());
            // a later millisecond for the update's last update date
            Thread.sleep(5);
            assertEquals(r[2], r[4], value(Main.handle(file(n + 1, "update-" + r[1])), r[2]));
            // As of 2000 the record had not been added, so no image exists, the tag is missing and
            // value returns null.
            assertEquals(r[2], null, value(Main.handle(file(n + 2, "get-" + r[1] + "-as-of-2000")), r[2]));
            String now = file(n + 3, "get-" + r[1] + "-as-of-2099");
            assertEquals(r[2], r[4], value(Main.handle(now), r[2]));
            // Only the date literal changes, so the request asks for the same record as of the
            // add's own last update date, when the add image was in force.
            String between = new String(Files.readAllBytes(Paths.get(now)), StandardCharsets.UTF_8)
                    .replace("2099-01-01 00:00:00.0", at.group(1));
            // Main.handle takes a path, so the edited request goes into a temporary file that is
            // deleted when the JVM exits.
            File request = File.createTempFile("asof", ".xml");
            request.deleteOnExit();
            Files.write(request.toPath(), between.getBytes(StandardCharsets.UTF_8));
            assertEquals(r[2], r[3], value(Main.handle(request.getPath()), r[2]));
        }
    }

    private static String file(int n, String name) {
        // Pads n to two digits: n=5 gives "examples/asof/05-name.xml", n=13 gives
        // "examples/asof/13-name.xml".
        return "examples/asof/" + (n < 10 ? "0" : "") + n + "-" + name + ".xml";
    }

    private static String value(String response, String tag) {
        // Returns the text of the first element with this tag, or null when there is none; the tag
        // goes into the pattern unquoted.
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(response);
        return m.find() ? m.group(1) : null;
    }
}
