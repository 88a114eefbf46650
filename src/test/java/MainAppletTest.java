import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.io.File;
import java.net.URL;

import javazoom.jlgui.basicplayer.BasicPlayer;

import org.junit.jupiter.api.Test;

class MainAppletTest {

	@Test
	void appletPlaysTheDemoWithMusicFromItsCodeBase() throws Exception {
		URL codeBase = new File("").toURI().toURL();
		MainApplet applet = new MainApplet();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return codeBase; }
			public URL getCodeBase() { return codeBase; }
			public String getParameter(String name) { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int width, int height) {}
		});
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
