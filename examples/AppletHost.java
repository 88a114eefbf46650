import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Does an applet host's part for MainApplet: the code base is the working folder, so the music in
 * data/ resolves against it. Run from the repository root (see README).
 */
public class AppletHost implements AppletStub {
	public static void main(String[] args) throws MalformedURLException {
		final MainApplet applet = new MainApplet();
		// File.toURI gives a directory URL with a trailing slash, so relative paths such as data/
		// resolve inside the working folder, not beside it.
		applet.setStub(new AppletHost(new File("").toURI().toURL()));
		Frame frame = new Frame("MainApplet");
		frame.add(applet);
		frame.setSize(800, 600);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Stopping before exit lets the applet end its own work first.
				applet.stop();
				System.exit(0);
			}
		});
		// As a browser does, init runs before the applet shows and start after.
		applet.init();
		frame.setVisible(true);
		applet.start();
	}

	private URL codeBase;

	public AppletHost(URL codeBase) { this.codeBase = codeBase; }
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return codeBase; }
	public URL getCodeBase() { return codeBase; }
	public String getParameter(String name) { return null; }
	public AppletContext getAppletContext() { return null; }
	public void appletResize(int width, int height) {}
}
