/*
 * Drives MainWindow from its setup panel to the demo, as a user would. Windows are found through
 * Frame.getFrames(), input is sent as synthetic AWT events on the event thread, and drawing is
 * checked by counting bright pixels in a screen capture. Cases that end the program run in a child
 * JVM that starts at this class's main. Private members of MainWindow (usedDevice, fullscrenModes,
 * findDisplayMode, getFullscreenModes) are reached by reflection, and replacing usedDevice changes
 * the device MainWindow uses from then on.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.zendaren.utils.Timer;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.DisplayMode;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.media.opengl.GLCanvas;

import org.junit.jupiter.api.Test;

import utils.ImageCanvas;

class MainWindowTest {

	/**
	 * Polls up to 300 times, 50 ms apart (about 15 s). The same helper serves boolean conditions
	 * and lookups that return an object.
	 */
	static <T> T waitFor(Supplier<T> found) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			T t = found.get();
			// A Supplier<Boolean> such as () -> Main.ready counts as found only once it gives
			// true, while any other type counts as found once it is non-null.
			if (t != null && !Boolean.FALSE.equals(t)) return t;
			Thread.sleep(50);
		}
		// fail always throws, so its generic return type only lets it stand as the result.
		return fail("timed out");
	}

	/** The showing frame, the GL one once the demo has started. */
	static Frame shown() {
		// Takes the first showing frame, but any showing frame whose first component is a GLCanvas
		// replaces it, so once the demo opens, the demo frame wins over the panel.
		Frame found = null;
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && (found == null || f.getComponent(0) instanceof GLCanvas)) found = f;
		return found;
	}

	static void press(Button button) throws Exception {
		// invokeAndWait returns only after the listeners have run on the event thread, so callers
		// can assert straight away. The action command is the button's label.
		EventQueue.invokeAndWait(() -> button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel())));
	}

	static void key(Component component, int code) throws Exception {
		// KEY_PRESSED with no modifiers and no character, so only listeners that read the key code
		// react.
		EventQueue.invokeAndWait(() -> component.dispatchEvent(
			new KeyEvent(component, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED)));
	}

	static void selectMode(Choice mode, int index) throws Exception {
		EventQueue.invokeAndWait(() -> {
			// Choice.select fires no ItemEvent by itself, so the event that listeners wait for is
			// dispatched below by hand.
			mode.select(index);
			mode.dispatchEvent(new ItemEvent(mode, ItemEvent.ITEM_STATE_CHANGED, mode.getSelectedItem(), ItemEvent.SELECTED));
		});
	}

	static String[] items(Choice choice) {
		String[] items = new String[choice.getItemCount()];
		for (int i = 0; i < items.length; i++) items[i] = choice.getItem(i);
		return items;
	}

	/** Pixels of the frame on screen brighter than 40. */
	static int litPixels(Frame frame) throws Exception {
		// Captures the screen area under the frame's bounds, so anything drawn over the frame
		// there is counted too.
		BufferedImage shot = new Robot().createScreenCapture(frame.getBounds());
		int lit = 0;
		for (int y = 0; y < shot.getHeight(); y++)
			for (int x = 0; x < shot.getWidth(); x++) {
				int rgb = shot.getRGB(x, y);
				// >> binds tighter than &, so these are the red, green and blue bytes. The
				// threshold of 40 on the brightest channel is the one GLHarness.lit uses.
				if (Math.max(rgb >> 16 & 255, Math.max(rgb >> 8 & 255, rgb & 255)) > 40) lit++;
			}
		return lit;
	}

	@Test
	void setupPanelThenWindowedDemoWithSeeking() throws Exception {
		MainWindow.main(new String[0]);
		Frame panel = waitFor(MainWindowTest::shown);
		// The panel's first component is an image shown at its own size, here 410 x 170.
		assertEquals(410, ((ImageCanvas) panel.getComponent(0)).getWidth());
		assertEquals(170, ((ImageCanvas) panel.getComponent(0)).getHeight());
		Choice resolution = (Choice) panel.getComponent(1), mode = (Choice) panel.getComponent(2);
		assertArrayEquals(new String[] {"1024 x 768"}, items(resolution));
		assertArrayEquals(new String[] {"fullscreen", "window"}, items(mode));
		assertEquals("demo", ((Button) panel.getComponent(3)).getLabel());
		assertEquals("exit", ((Button) panel.getComponent(4)).getLabel());
		selectMode(mode, 1);
		// Switching to window mode fills the resolution list with six sizes, and switching back
		// leaves the single full-screen size.
		assertArrayEquals(new String[] {"1600 x 1200", "1280 x 1024", "1024 x 768", "800 x 600", "640 x 480", "320 x 240"}, items(resolution));
		selectMode(mode, 0);
		assertArrayEquals(new String[] {"1024 x 768"}, items(resolution));

		// The demo in an 800 x 600 window: frames only clear until the music, one second in, plays.
		selectMode(mode, 1);
		// Index 3 is "800 x 600" in the window list asserted above.
		resolution.select(3);
		press((Button) panel.getComponent(3));
		assertFalse(panel.isDisplayable(), "the panel closes");
		// Waits until the showing frame is a different one from the panel.
		Frame demo = waitFor(() -> shown() != panel ? shown() : null);
		// Taken as soon as the demo frame shows, for the one-second check on the music below.
		long opened = System.currentTimeMillis();
		assertEquals(800, demo.getWidth());
		assertEquals(600, demo.getHeight());
		assertEquals("invisibleCursor", demo.getCursor().getName());
		// Half a second in, the music has not started, so nothing on the frame may be brighter
		// than 40.
		Thread.sleep(500);
		assertFalse(Main.ready);
		assertEquals(0, litPixels(demo));
		waitFor(() -> Main.ready);
		assertTrue(System.currentTimeMillis() - opened >= 1000, "music starts one second in");
		// 10000 lit pixels is about 2% of the 480000 in the frame.
		Thread.sleep(1500);
		assertTrue(litPixels(demo) > 10000, "the effects draw");

		// Right and Left move music and timer by five seconds.
		GLCanvas canvas = (GLCanvas) demo.getComponent(0);
		// Both values are read before the key press, so the moves below are measured from this
		// moment.
		long before = Timer.getTime(), played = Timeline.player.getPosition();
		key(canvas, KeyEvent.VK_RIGHT);
		// The 50 ms tolerance allows for time that passes while the event is handled.
		assertEquals(before + 5000, Timer.getTime(), 50);
		waitFor(() -> Timeline.player.getPosition() < played); // the music was seeked: its progress counts again
		before = Timer.getTime();
		// Sent to the frame rather than the canvas, so the test also shows the frame reacts to the
		// keys.
		key(demo, KeyEvent.VK_LEFT);
		assertEquals(before - 5000, Timer.getTime(), 50);
	}

	/** Runs this class's main in a new JVM with the argument; the program must end by itself. */
	static String endsByItself(String argument) throws Exception {
		// Runs the same Java with the same class path, so the child sees the same classes. Stderr
		// is merged into the output that is returned.
		Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
			System.getProperty("java.class.path"), "MainWindowTest", argument).redirectErrorStream(true).start();
		// The child has 30 s to end on its own, and its exit code must be 0. On failure the
		// child's output becomes the message.
		assertTrue(child.waitFor(30, TimeUnit.SECONDS), argument + " ends the program");
		String output = new String(child.getInputStream().readAllBytes());
		assertEquals(0, child.exitValue(), output);
		return output;
	}

	/** Child JVM: opens the setup panel, then closes it, presses "exit", or starts the demo (on a device that
	 * can't change display modes with "fixed-mode") and presses Esc. */
	public static void main(String[] args) throws Exception {
		// args[0] picks the case. Any value other than "close" or "exit" (here "escape" and
		// "fixed-mode") starts the demo.
		MainWindow.main(args);
		Frame panel = waitFor(MainWindowTest::shown);
		if (args[0].equals("close")) {
			EventQueue.invokeAndWait(() -> panel.dispatchEvent(new WindowEvent(panel, WindowEvent.WINDOW_CLOSING)));
		} else if (args[0].equals("exit")) {
			press((Button) panel.getComponent(4));
		} else {
			Field used = MainWindow.class.getDeclaredField("usedDevice");
			used.setAccessible(true);
			// Kept so that the replacement device below can lend the real screen's configurations.
			GraphicsDevice screen = (GraphicsDevice) used.get(null);
			if (args[0].equals("fixed-mode")) // full-screen windows, but no display mode changes
				used.set(null, new GraphicsDevice() {
					public boolean isFullScreenSupported() { return true; }
					public int getType() { return TYPE_RASTER_SCREEN; }
					public String getIDstring() { return "fixed-mode"; }
					public GraphicsConfiguration[] getConfigurations() { return screen.getConfigurations(); }
					public GraphicsConfiguration getDefaultConfiguration() { return screen.getDefaultConfiguration(); }
				});
			// Read after any replacement, so the printed check is made against the device
			// MainWindow actually uses.
			GraphicsDevice device = (GraphicsDevice) used.get(null);
			press((Button) panel.getComponent(3));
			Frame demo = waitFor(() -> shown() != panel ? shown() : null);
			// Prints "full screen: <is the device's full-screen window> <undecorated>
			// <width>x<height>", which the parent test looks for in the output.
			System.out.println("full screen: " + (device.getFullScreenWindow() == demo) + " " + demo.isUndecorated() + " "
				+ demo.getWidth() + "x" + demo.getHeight());
			waitFor(() -> Main.ready);
			// Esc is pressed only once the music plays. The parent then expects the child to exit
			// by itself with code 0.
			key(demo.getComponent(0), KeyEvent.VK_ESCAPE);
		}
	}

	@Test
	void exitAndClosingThePanelEndTheProgram() throws Exception {
		endsByItself("exit");
		endsByItself("close");
	}

	@Test
	void fullScreenDemoEndsWithEscape() throws Exception {
		// Both devices must give an undecorated 1024 x 768 full-screen frame. With "fixed-mode" no
		// display mode change is made.
		assertTrue(endsByItself("escape").contains("full screen: true true 1024x768"));
		assertTrue(endsByItself("fixed-mode").contains("full screen: true true 1024x768"));
	}

	static DisplayMode mode(int width, int height, int depth, int refresh) {
		return new DisplayMode(width, height, depth, refresh);
	}

	@Test
	void findDisplayModeRelaxesStepByStep() throws Exception {
		// findDisplayMode(modes, width, height, depth, refresh) is private and static, so it is
		// invoked with a null target.
		Method find = MainWindow.class.getDeclaredMethod("findDisplayMode", DisplayMode[].class, int.class, int.class, int.class, int.class);
		find.setAccessible(true);
		DisplayMode exact = mode(800, 600, 32, 60), size = mode(800, 600, 16, 75), width = mode(800, 480, 32, 60), other = mode(640, 480, 32, 60);
		// An exact match wins over an earlier one that has only the same size. Without an exact
		// match, the same size wins over the same width, and the same width wins over any other
		// mode.
		assertSame(exact, find.invoke(null, new DisplayMode[] {size, exact, width, other}, 800, 600, 32, 60));
		assertSame(size, find.invoke(null, new DisplayMode[] {width, size, other}, 800, 600, 32, 60));
		assertSame(width, find.invoke(null, new DisplayMode[] {width, other}, 800, 600, 32, 60));
		assertSame(other, find.invoke(null, new DisplayMode[] {other}, 800, 600, 32, 60));
		// With depth and refresh at -1, both modes match by size, and the later one is returned.
		assertSame(size, find.invoke(null, new DisplayMode[] {exact, size}, 800, 600, -1, -1), "the last match wins");
		assertNull(find.invoke(null, new DisplayMode[0], 800, 600, 32, 60));
	}

	@Test
	void fullScreenSizesAreTheDevicesDistinctSizesInOrder() throws Exception {
		// Five modes with only three distinct sizes, given in the order 1024 x 768, 800 x 600, 640
		// x 480 by first appearance.
		DisplayMode[] modes = {mode(1024, 768, 32, 60), mode(800, 600, 32, 60), mode(1024, 768, 16, 75), mode(640, 480, 32, 60), mode(800, 600, 16, 60)};
		Field device = MainWindow.class.getDeclaredField("usedDevice");
		device.setAccessible(true);
		device.set(null, new GraphicsDevice() {
			public DisplayMode[] getDisplayModes() { return modes; }
			public int getType() { return TYPE_RASTER_SCREEN; }
			public String getIDstring() { return "test"; }
			public GraphicsConfiguration[] getConfigurations() { return null; }
			public GraphicsConfiguration getDefaultConfiguration() { return null; }
		});
		Method collect = MainWindow.class.getDeclaredMethod("getFullscreenModes");
		collect.setAccessible(true);
		collect.invoke(null);
		// getFullscreenModes returns nothing useful, so its result is read from this private
		// static field.
		Field sizes = MainWindow.class.getDeclaredField("fullscrenModes");
		sizes.setAccessible(true);
		// Duplicates are dropped and first-seen order is kept, whatever their depth or refresh.
		assertArrayEquals(new int[][] {{1024, 768}, {800, 600}, {640, 480}}, (int[][]) sizes.get(null));
	}
}
