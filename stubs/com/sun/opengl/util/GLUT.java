package com.sun.opengl.util;

/**
 * Stand-in for JOGL 1.1.1's GLUT: the bitmap and stroke text calls, handed on to JOGL 2's GLUT.
 */
public class GLUT {
	public static final int BITMAP_HELVETICA_10 = com.jogamp.opengl.util.gl2.GLUT.BITMAP_HELVETICA_10;
	public static final int STROKE_MONO_ROMAN = com.jogamp.opengl.util.gl2.GLUT.STROKE_MONO_ROMAN;

	private final com.jogamp.opengl.util.gl2.GLUT glut = new com.jogamp.opengl.util.gl2.GLUT();

	public void glutBitmapString(int font, String string) {
		glut.glutBitmapString(font, string);
	}

	public void glutStrokeString(int font, String string) {
		glut.glutStrokeString(font, string);
	}

	public int glutStrokeLength(int font, String string) {
		return glut.glutStrokeLength(font, string);
	}
}
