package javax.media.opengl;

/**
 * Stand-in for JOGL 1.1.1's GLCanvas: JOGL 2's AWT canvas, taking JOGL 1.1.1 style listeners.
 */
public class GLCanvas extends com.jogamp.opengl.awt.GLCanvas {
	private static final long serialVersionUID = 1L;

	public GLCanvas(GLCapabilities capabilities) {
		super(capabilities);
	}

	/** Hands each JOGL 2 event on to the listener, with the drawable's GL2 wrapped as a GL. */
	public void addGLEventListener(final GLEventListener listener) {
		addGLEventListener(new com.jogamp.opengl.GLEventListener() {
			public void init(com.jogamp.opengl.GLAutoDrawable drawable) { listener.init(wrap(drawable)); }
			public void display(com.jogamp.opengl.GLAutoDrawable drawable) { listener.display(wrap(drawable)); }
			public void reshape(com.jogamp.opengl.GLAutoDrawable drawable, int x, int y, int width, int height) {
				listener.reshape(wrap(drawable), x, y, width, height);
			}
			public void dispose(com.jogamp.opengl.GLAutoDrawable drawable) {}
		});
	}

	private static GLAutoDrawable wrap(com.jogamp.opengl.GLAutoDrawable drawable) {
		// A new GL per event; JOGL 1.1.1 keeps one.
		final GL gl = new GL(drawable.getGL().getGL2());
		return () -> gl;
	}
}
