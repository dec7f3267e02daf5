/*
 * Checks the file a FileLogListener writes once it is added to Log2. The file starts with a header
 * line holding the OS, device category and server URL. Each record at or above the set level then
 * takes one line, and an exception takes a header line followed by its stack trace. The file is
 * read back only after closeListeners.
 */
package com.cisco.veop.core.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.veop.util.Log2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.cisco.veop.core.VeopApplication.class)
public class FileLogListenerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesTheLoggedRecordsToItsFileAndFlushesOnClose() throws Exception {
        // The directory does not exist yet; the log appears in it as the listener name plus .log.
        File dir = new File(folder.getRoot(), "ve_logs");
        FileLogListener listener = new FileLogListener("FileLogger", dir.getPath());
        listener.setAppServerUrl("http://127.0.0.1:8080/");
        listener.setOsName("ANDROID");
        listener.setDeviceCategory("STB");
        Log2.addListener(listener);
        // At INFO the debug record below is filtered out, so the first record in the file is the
        // info one.
        Log2.setLevel(Log2.LogLevel.INFO);
        Log2.debug("quiet", "not logged");
        Log2.info("boot", "started");
        Log2.error("fail", "", "src", "File.java", "12", "broken");
        Log2.logException(new IllegalStateException("bad state"));
        Log2.closeListeners();
        // The level is shared Log2 state, so it is set to VERBOSE afterwards and later tests do
        // not inherit INFO.
        Log2.setLevel(Log2.LogLevel.VERBOSE);

        List<String> lines = Files.readAllLines(new File(dir, "FileLogger.log").toPath(), StandardCharsets.UTF_8);
        assertEquals("# os=ANDROID category=STB server=http://127.0.0.1:8080/", lines.get(0));
        assertTrue(lines.get(1), lines.get(1).endsWith(" INFO boot: started"));
        // The error call's arguments appear as the tag, the source in brackets, the message, and
        // then file:line in parentheses.
        assertTrue(lines.get(2), lines.get(2).endsWith(" ERROR fail [src]: broken (File.java:12)"));
        assertTrue(lines.get(3), lines.get(3).endsWith(" ERROR ExceptionStackTrace: "));
        assertEquals("java.lang.IllegalStateException: bad state", lines.get(4));
        assertTrue(lines.get(5), lines.get(5).trim().startsWith("at "));
    }
}
