package com.sun.opengl.util;

import javax.media.opengl.GLCanvas;

/**
 * Stand-in for JOGL 1.1.1's Animator: JOGL 2's, driving the canvas's display loop.
 */
public class Animator extends com.jogamp.opengl.util.Animator {
	public Animator(GLCanvas canvas) {
		super(canvas);
	}
}
