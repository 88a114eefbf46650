/*
 * Exposes a fixed subset of GL constants and calls, each passed on to a JOGL 2 GL2.
 */
package javax.media.opengl;

import com.jogamp.opengl.GL2;

/**
 * Stand-in for JOGL 1.1.1's GL: the constants and calls this demo uses, handed on to JOGL 2's GL2.
 */
public class GL {
	public static final int GL_BLEND = GL2.GL_BLEND;
	public static final int GL_COLOR_BUFFER_BIT = GL2.GL_COLOR_BUFFER_BIT;
	public static final int GL_DEPTH_BUFFER_BIT = GL2.GL_DEPTH_BUFFER_BIT;
	public static final int GL_DST_COLOR = GL2.GL_DST_COLOR;
	public static final int GL_LINE_LOOP = GL2.GL_LINE_LOOP;
	public static final int GL_LINE_SMOOTH = GL2.GL_LINE_SMOOTH;
	public static final int GL_LINE_SMOOTH_HINT = GL2.GL_LINE_SMOOTH_HINT;
	public static final int GL_LINE_STRIP = GL2.GL_LINE_STRIP;
	public static final int GL_MODELVIEW = GL2.GL_MODELVIEW;
	public static final int GL_NICEST = GL2.GL_NICEST;
	public static final int GL_ONE = GL2.GL_ONE;
	public static final int GL_ONE_MINUS_SRC_ALPHA = GL2.GL_ONE_MINUS_SRC_ALPHA;
	public static final int GL_PROJECTION = GL2.GL_PROJECTION;
	public static final int GL_QUADS = GL2.GL_QUADS;
	public static final int GL_SRC_ALPHA = GL2.GL_SRC_ALPHA;
	public static final int GL_TRIANGLES = GL2.GL_TRIANGLES;
	public static final int GL_TRIANGLE_FAN = GL2.GL_TRIANGLE_FAN;
	public static final int GL_ZERO = GL2.GL_ZERO;

	private final GL2 gl;

	/**
	 * JOGL 1.1.1's GL is an interface that the drawable implements. Here it is a class built
	 * around a GL2, and only the methods listed exist.
	 */
	public GL(GL2 gl) {
		this.gl = gl;
	}

	public void glEnable(int cap) { gl.glEnable(cap); }
	public void glHint(int target, int mode) { gl.glHint(target, mode); }
	public void glClear(int mask) { gl.glClear(mask); }
	public void glBlendFunc(int sfactor, int dfactor) { gl.glBlendFunc(sfactor, dfactor); }
	public void glViewport(int x, int y, int width, int height) { gl.glViewport(x, y, width, height); }
	public void glMatrixMode(int mode) { gl.glMatrixMode(mode); }
	public void glLoadIdentity() { gl.glLoadIdentity(); }
	public void glTranslatef(float x, float y, float z) { gl.glTranslatef(x, y, z); }
	public void glScalef(float x, float y, float z) { gl.glScalef(x, y, z); }
	public void glRotatef(float angle, float x, float y, float z) { gl.glRotatef(angle, x, y, z); }
	public void glRotated(double angle, double x, double y, double z) { gl.glRotated(angle, x, y, z); }
	public void glColor4f(float r, float g, float b, float a) { gl.glColor4f(r, g, b, a); }
	public void glBegin(int mode) { gl.glBegin(mode); }
	public void glEnd() { gl.glEnd(); }
	public void glVertex3f(float x, float y, float z) { gl.glVertex3f(x, y, z); }
	public void glRasterPos2f(float x, float y) { gl.glRasterPos2f(x, y); }
	public void setSwapInterval(int interval) { gl.setSwapInterval(interval); }
}
