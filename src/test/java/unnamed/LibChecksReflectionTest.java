/*
 * Robolectric tests for ReflectiveInstantiator, CheckUtils, SystemPropertyAction, AppLog and the
 * null-view path of ImageViewLoader, with logs read back through ShadowLog. Log assertions take
 * entry 0 of a tag, relying on Robolectric clearing ShadowLog between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LibChecksReflectionTest {

    /**
     * Its only constructor is private, yet createByName must still instantiate it.
     */
    static class HiddenTask extends Task {
        private HiddenTask() {
        }
    }

    @Test
    public void createByNameGivesDefaultOrNamedTask() throws Exception {
        // A null name yields DefaultTask; a class that is not a Task fails with
        // ClassCastException.
        assertSame(DefaultTask.class, ReflectiveInstantiator.createByName(null).getClass());
        assertSame(HiddenTask.class, ReflectiveInstantiator.createByName(HiddenTask.class.getName()).getClass());
        try {
            ReflectiveInstantiator.createByName(String.class.getName());
            fail();
        } catch (ClassCastException expected) {
        }
    }

    @Test
    public void formatFallsBackToTemplateAndLogs() {
        assertEquals("n=3", CheckUtils.format("n=%d", 3));
        // A %d given a string makes formatting fail, so the template comes back unformatted and an
        // error is logged under Ucx.
        assertEquals("n=%d", CheckUtils.format("n=%d", "x"));
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Ucx").get(0);
        assertEquals(Log.ERROR, item.type);
        assertTrue(item.msg.startsWith("preconditions had a format exception"));
    }

    @Test
    public void nullAndMainThreadChecksThrowOrLogByFlag() throws Exception {
        assertTrue(CheckUtils.checkNotNullOrLog("v", true, "k"));
        // With the flag false a null value is logged with the formatted message and reported as
        // false.
        assertFalse(CheckUtils.checkNotNullOrLog(null, false, "missing %s", "id"));
        assertEquals("missing id", ShadowLog.getLogsForTag("Ucx").get(0).msg);
        try {
            CheckUtils.checkNotNull(null, "value");
            fail();
        } catch (NullPointerException e) {
            assertEquals("value", e.getMessage());
        }

        // Robolectric runs the test on its main looper thread, so this passes; the thread below
        // gets the off-main answers.
        CheckUtils.checkMainThread("main");
        // The array carries results out of the lambda, and join makes the writes visible before
        // the asserts.
        boolean[] offMain = new boolean[2];
        Thread t = new Thread(() -> {
            offMain[0] = CheckUtils.checkMainThreadOrLog(false, "off main");
            try {
                CheckUtils.checkMainThread("off main");
            } catch (IllegalStateException e) {
                offMain[1] = true;
            }
        });
        t.start();
        t.join();
        assertFalse(offMain[0]);
        assertTrue(offMain[1]);
    }

    @Test
    public void systemPropertyActionReadsThePropertyOrTheDefault() {
        System.setProperty("libnet.test.key", "set");
        assertEquals("set", new SystemPropertyAction("libnet.test.key", "dflt").run());
        assertEquals("dflt", new SystemPropertyAction("libnet.test.absent", "dflt").run());
    }

    @Test
    public void appLogAndUcxLoggerLogUnderTheirTags() {
        AppLog.info("Tag", "text");
        ShadowLog.LogItem app = ShadowLog.getLogsForTag("Tag").get(0);
        assertEquals(Log.INFO, app.type);
        // The expected message is CLOG, then brackets holding two non-space tokens joined by ' >
        // ', then '# ' and a possibly negative integer, then the text.
        assertTrue(app.msg, app.msg.matches("CLOG \\[\\S+ > \\S+ > # -?\\d+\\] text"));

        ImageViewLoader.loadImage("http://localhost/none.png", null);
        ShadowLog.LogItem ucx = ShadowLog.getLogsForTag("Ucx").get(0);
        assertEquals(Log.DEBUG, ucx.type);
        assertEquals("Attempted to load an image into a null ImageView", ucx.msg);
    }
}
