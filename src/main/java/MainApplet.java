/*
 * Hosts the demo in an applet: init places a double-buffered GL canvas driven by Main and passes
 * the applet's code base URL to AudioPlayer.remote_url, while the applet's start and stop calls
 * start and stop the animator that repaints the canvas.
 */
import com.sun.opengl.util.Animator;
import com.zendaren.sound.AudioPlayer;

import java.applet.Applet;
import java.awt.BorderLayout;

import javax.media.opengl.GLCanvas;
import javax.media.opengl.GLCapabilities;

public class MainApplet extends Applet {
	private static final long serialVersionUID = 7403003329697278728L;
	protected GLCanvas canvas;
	protected Animator animator;
	
	@Override
	public void init() {
		setLayout(new BorderLayout());
		GLCapabilities glcaps = new GLCapabilities();
		glcaps.setHardwareAccelerated(true);
    	glcaps.setDoubleBuffered(true);
		GLCanvas canvas = new GLCanvas(glcaps);
		animator = new Animator(canvas);
		AudioPlayer.remote_url = this.getCodeBase();
		canvas.addGLEventListener(new Main());
		add(canvas, BorderLayout.CENTER);
	}
	
	@Override
	public void start() {
		animator.setRunAsFastAsPossible(false);
		animator.start();
	}
	
	@Override
	public void stop() {
		animator.stop();
	}
}
