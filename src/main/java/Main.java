/*
 * Renders the demo through a GL event listener: init sets line smoothing and blending, builds the
 * Timeline and starts its audio one second later on a timer thread. reshape rebuilds a 45-degree
 * perspective projection, and display clears the frame on every call. Until the audio reports a
 * position, display only polls the timeline and draws nothing; after that it renders the effects.
 */
import com.zendaren.utils.Stats;

import java.util.Timer;
import java.util.TimerTask;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.glu.GLU;

public class Main implements GLEventListener {
	
	public GL gl;
	/**
	 * Static, so once it turns true display stops polling and renders from then on.
	 */
	public static boolean ready = false;
	private Timeline timeline;
	
	@Override
	public void init(GLAutoDrawable drawable) {
		gl = drawable.getGL();
		gl.glEnable(GL.GL_LINE_SMOOTH);
		gl.glHint(GL.GL_LINE_SMOOTH_HINT, GL.GL_NICEST);
		gl.glEnable(GL.GL_BLEND);
        
		timeline = new Timeline(gl);
		timeline.init();
		
		// Start the music one second after initialisation, then end the timer's thread
		Timer tmr = new Timer();
		tmr.schedule(
			new TimerTask() {
				public void run() {
					timeline.start();
					tmr.cancel();
				}
			}
			,1000
		);
	}
	
	@Override
	public void display(GLAutoDrawable drawable) {
		drawable.getGL().glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
		if (!ready) {
			ready = timeline.ready();
		} else {
			timeline.render();
		}
	}

	public void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged) {}

	@Override
	public void reshape(GLAutoDrawable drawable,int x, int y, int width, int height) {
		gl = drawable.getGL();
		GLU glu = new GLU();
		// A swap interval of 1 ties buffer swaps to the display refresh.
		gl.setSwapInterval (1);
		gl.glViewport(0,0,width,height);
		gl.glMatrixMode(GL.GL_PROJECTION);
		gl.glLoadIdentity();
		Stats.setSize(width, height);
		glu.gluPerspective(45.0,(double)width/height,0.1f,1000.0);
		gl.glMatrixMode (GL.GL_MODELVIEW);
		gl.glLoadIdentity();
	}
}
