/*
 * Checks that LogService writes info and error lines, in order, into a file named after today's
 * date plus a number under trtc_log. It also checks that the next number is saved in shared
 * preferences. Because the file is written off the test thread and flushed only after a quiet
 * spell, the test polls the directory for up to 10 s. Between polls it advances the main looper's
 * clock and sleeps a little to let the writer run.
 */
package app.filelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LogServiceTest {

    @Test
    public void linesGoToTodaysNumberedFileInOrderAndTheNumberIsKept() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The instance comes from the Kotlin companion, so it is the same object in every test.
        // That is why the static writer is cleared below.
        LogService log = LogService.Companion.getInstance();
        // As in a new process: no log file is open yet (an earlier test may have left one open).
        LogService.writer = null;
        log.logInfo("call started");
        log.logError("call failed");

        File dir = new File(app.getExternalFilesDir(null), "trtc_log");
        // Files are named like today's date, then an underscore and a number, then ".log". The
        // filter below matches that date prefix and suffix.
        String today = new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(new Date());
        File file = null;
        List<String> lines = null;
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            File[] files = dir.listFiles((d, name) -> name.startsWith(today + "_") && name.endsWith(".log"));
            // Waits until exactly one file for today exists and holds at least five lines: the two
            // logged lines, the new-file separator at index 3, and the lines around it.
            if (files != null && files.length == 1) {
                file = files[0];
                lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
                if (lines.size() >= 5) {
                    break;
                }
            }
            // The file is flushed once no line came for 5 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            // The short real sleep lets the background writer thread make progress, which
            // advancing the looper clock alone does not do.
            Thread.sleep(20);
        }
        assertNotNull("log file", file);
        assertTrue(lines.toString(), lines.get(0).startsWith("[I][") && lines.get(0).endsWith("] call started"));
        assertTrue(lines.toString(), lines.get(1).startsWith("[E][") && lines.get(1).endsWith("] call failed"));
        // A new file starts with a separator after its first line.
        assertTrue(lines.toString(), lines.get(3).startsWith("[W][") && lines.get(3).contains("] ~~~~~~~~~~"));
        // Takes the number between the date prefix and ".log". For a file named with today's date
        // and "_3.log" it reads 3, and the stored index must then be 4.
        int number = Integer.parseInt(file.getName().substring(today.length() + 1, file.getName().length() - 4));
        assertEquals("the next file gets the next number", number + 1,
                app.getSharedPreferences("file_settings", 0).getInt("key_log_service_index", -1));
    }
}
