/*
 * Drives the 2D viewer of a small world from start to end. show2DScene runs on its own thread
 * because it does not return until the second File menu item is chosen. The test waits for the
 * viewer's JFrame, then uses the first File item and the chooser it opens to save the view as PNG
 * and as PostScript. Finally it clicks the second item and checks that the viewer thread ends.
 */
package alice.kareltherobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import alice.kareluser.TestWorld;

/**
 * Needs a display (DISPLAY, e.g. Xvfb :99 as .ci/run starts).
 */
public class Show2DSceneTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Polls up to 200 times, 50 ms apart, so a window has about ten seconds to appear before the
	 * test fails.
	 */
	private static <T> T waitFor(java.util.function.Supplier<T> find) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			T found = find.get();
			if (found != null) return found;
			Thread.sleep(50);
		}
		throw new AssertionError("window did not show");
	}

	/**
	 * Returns the JFileChooser shown as the first component of any visible dialog, or null while
	 * none is up.
	 */
	private static JFileChooser visibleChooser() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				Container pane = ((JDialog) w).getContentPane();
				if (pane.getComponentCount() > 0 && pane.getComponent(0) instanceof JFileChooser) {
					return (JFileChooser) pane.getComponent(0);
				}
			}
		}
		return null;
	}

	/**
	 * doClick is posted to the event thread, not run with invokeAndWait, since it may not return
	 * until the chooser is answered; the latch marks its return. Meanwhile this thread finds the
	 * chooser and answers it on the event thread.
	 */
	private static void save(JMenuItem item, File target) throws Exception {
		CountDownLatch saved = new CountDownLatch(1);
		SwingUtilities.invokeLater(() -> {
			item.doClick();
			saved.countDown();
		});
		JFileChooser chooser = waitFor(Show2DSceneTest::visibleChooser);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(target);
			chooser.approveSelection();
		});
		assertTrue(saved.await(10, TimeUnit.SECONDS));
	}

	@Test(timeout = 30000)
	public void fileMenuSavesTheViewAndExitReleasesTheCaller() throws Exception {
		KarelWorld world = new TestWorld();
		world.placeBeepers(2, 2, 1);
		world.placeWallEastOf(3, 3);
		world.addRobot(new UrRobot(1, 1, Direction.NORTH, 0));
		Thread viewer = new Thread(() -> world.show2DScene(1, 1, 5, 5));
		viewer.start();
		JFrame frame = waitFor(() -> {
			for (java.awt.Frame f : java.awt.Frame.getFrames()) {
				// A window is listed, and counts as showing, before its constructor gives it a root pane
				if (f instanceof JFrame && ((JFrame) f).getRootPane() != null && f.isShowing()
						&& ((JFrame) f).getJMenuBar() != null) return (JFrame) f;
			}
			return null;
		});
		JMenuItem saveItem = frame.getJMenuBar().getMenu(0).getItem(0);

		File png = new File(tmp.getRoot(), "world.png");
		save(saveItem, png);
		BufferedImage image = ImageIO.read(png);
		// A 5 by 5 view is expected to save as a 250 by 250 pixel image.
		assertEquals(250, image.getWidth());
		assertEquals(250, image.getHeight());

		File ps = new File(tmp.getRoot(), "world.ps");
		save(saveItem, ps);
		// The same menu item is expected to write PostScript, which begins with %!PS, when the
		// file name ends in .ps.
		assertTrue(Files.readString(ps.toPath()).startsWith("%!PS"));

		assertTrue(viewer.isAlive());
		// Clicking item 1 should let show2DScene return, so the viewer thread is expected to
		// finish within the join.
		SwingUtilities.invokeAndWait(() -> frame.getJMenuBar().getMenu(0).getItem(1).doClick());
		viewer.join(10000);
		assertFalse(viewer.isAlive());
		frame.dispose();
	}
}
