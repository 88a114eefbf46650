/*
 * Sets up MainApplet in an 800 x 600 frame as AppletHost.main does, with the working folder as
 * code base, waits for Main.ready, then checks that the music plays, that the frame lights up and
 * that stop halts the animator.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.io.File;

import javazoom.jlgui.basicplayer.BasicPlayer;

import org.junit.jupiter.api.Test;

class MainAppletTest {

	@Test
	void appletPlaysTheDemoWithMusicFromItsCodeBase() throws Exception {
		MainApplet applet = new MainApplet();
		applet.setStub(new AppletHost(new File("").toURI().toURL()));
		Frame frame = new Frame();
		frame.add(applet);
		frame.setSize(800, 600);
		applet.init();
		frame.setVisible(true);
		applet.start();
		MainWindowTest.waitFor(() -> Main.ready);
		assertEquals(BasicPlayer.PLAYING, Timeline.player.getStatus());
		Thread.sleep(1000);
		assertTrue(MainWindowTest.litPixels(frame) > 10000, "the effects draw");
		applet.stop();
		assertFalse(applet.animator.isAnimating());
		frame.dispose();
	}
}
