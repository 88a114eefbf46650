package javax.media.opengl;

/**
 * Stand-in for JOGL 1.1.1's GLAutoDrawable: what a GLEventListener is handed; see GLCanvas.
 */
public interface GLAutoDrawable {
	/**
	 * Only getGL, unlike JOGL 1.1.1's fuller interface.
	 */
	GL getGL();
}
