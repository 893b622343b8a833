/*
 * Drives a real modal StartUp dialog and checks what it commits to MiviRio's static fields on Ok,
 * keyboard input, Cancel and window close. Each test first calls open, which seeds MiviRio with
 * old values, takes the widgets by child index and blocks a separate caller thread in setVisible.
 * assertCommitted then joins that thread and compares the fields. The keyboard test uses Robot, so
 * a display is required.
 */
package mivirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class StartUpTest {

    private final Frame frame = new Frame();
    private StartUp dialog;
    private JTextField host, port;
    private JButton ok, cancel;
    private JCheckBox https;
    private Thread caller;
    /**
     * Read on the caller thread right after setVisible returns, so it shows what the host value
     * was at the moment the modal call unblocked.
     */
    private String seenHost;

    @After
    public void tearDown() {
        frame.dispose();
    }

    @Test
    public void okClickCommitsTextAsTypedAndResumesCaller() throws Exception {
        open(false);
        SwingUtilities.invokeAndWait(() -> {
            // The spaces are kept to prove the text is committed exactly as typed, untrimmed.
            host.setText(" example.org ");
            port.setText("8443 ");
            https.setSelected(true);
            ok.doClick();
        });
        assertCommitted(" example.org ", "8443 ", true);
    }

    @Test
    public void keyboardRunsFocusOrderAndAnyKeyOnOkCommits() throws Exception {
        open(true);
        Robot robot = new Robot();
        robot.setAutoDelay(30);
        Point p = host.getLocationOnScreen();
        robot.mouseMove(p.x + 5, p.y + 5);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        waitFor(host::isFocusOwner);
        // Shift+Tab from host must wrap back to Cancel, and the following Tab must wrap forward to
        // host, closing the focus cycle.
        robot.keyPress(KeyEvent.VK_SHIFT);
        type(robot, KeyEvent.VK_TAB);
        robot.keyRelease(KeyEvent.VK_SHIFT);
        waitFor(cancel::isFocusOwner);
        type(robot, KeyEvent.VK_TAB);
        waitFor(host::isFocusOwner);
        type(robot, KeyEvent.VK_A);
        type(robot, KeyEvent.VK_TAB);
        waitFor(port::isFocusOwner);
        type(robot, KeyEvent.VK_9);
        type(robot, KeyEvent.VK_TAB);
        waitFor(https::isFocusOwner);
        type(robot, KeyEvent.VK_TAB);
        waitFor(ok::isFocusOwner);
        // Tab pressed while Ok holds focus is expected to commit, just like a click.
        type(robot, KeyEvent.VK_TAB);
        assertCommitted("a", "9", false);
    }

    @Test
    public void cancelAndWindowCloseLeaveValues() throws Exception {
        // Each pass opens a fresh dialog, once closing by Cancel and once by a WINDOW_CLOSING
        // event.
        for (boolean useCancel : new boolean[] {true, false}) {
            open(true);
            SwingUtilities.invokeAndWait(() -> {
                host.setText("new-host");
                https.setSelected(false);
                if (useCancel) {
                    cancel.doClick();
                } else {
                    dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
                }
            });
            // The host and https were changed before closing, so matching the seeded values shows
            // nothing was written.
            assertCommitted("old-host", "1", true);
        }
    }

    /** Shows a new dialog from a caller thread, as the program does, over known MiviRio values. */
    private void open(boolean oldHttps) throws Exception {
        MiviRio.ihost = "old-host";
        MiviRio.iport = "1";
        MiviRio.ihttps = oldHttps;
        dialog = new StartUp(frame, true);
        // Indices 2 to 6 rely on the order StartUp adds its children, and a different order fails
        // these casts.
        host = (JTextField) dialog.getComponent(2);
        port = (JTextField) dialog.getComponent(3);
        ok = (JButton) dialog.getComponent(4);
        cancel = (JButton) dialog.getComponent(5);
        https = (JCheckBox) dialog.getComponent(6);
        caller = new Thread(() -> {
            dialog.setVisible(true);
            seenHost = MiviRio.ihost;
        });
        caller.start();
        waitFor(dialog::isShowing);
    }

    private void assertCommitted(String expectedHost, String expectedPort, boolean expectedHttps)
            throws Exception {
        // The join is bounded at 5 s, so a dialog that never returns fails the isAlive check
        // instead of hanging.
        caller.join(5000);
        assertFalse("modal caller still blocked", caller.isAlive());
        assertFalse("dialog not disposed", dialog.isDisplayable());
        assertEquals(expectedHost, seenHost);
        assertEquals(expectedPort, MiviRio.iport);
        assertEquals(expectedHttps, MiviRio.ihttps);
    }

    private static void type(Robot robot, int key) {
        robot.keyPress(key);
        robot.keyRelease(key);
    }

    /**
     * Polls every 50 ms for at most 100 rounds, about 5 s, then checks once more so a condition
     * that never holds fails as "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
