package utils;

import com.sun.opengl.util.GLUT;

import core.Colour;
import core.Vect3D;

import javax.media.opengl.GL;

/**
 * Writes sentences with GLUT's stroke font in the effects' view, 5 units into the screen.
 */
public class Font {

	public static GL gl;
	public static String align = "";
	public static Colour colour = new Colour(1.0F, 1.0F, 1.0F);
	public static float scale = 1.0F;
	/**
	 * Centre of the line; y grows downward, so the line "above" has the lower y.
	 */
	public static Vect3D position = new Vect3D();

	private static GLUT glut = new GLUT();
	/** Height of a capital in the stroke font's units. */
	private static final float CHAR_HEIGHT = 119.05F;

	/**
	 * At scale 1 a capital is 3 units high, so lines 0.4 apart at scale 0.08 keep clear of each
	 * other. With align "center" the sentence is centred on position.x, otherwise it starts there.
	 */
	public static void writeSentence(String sentence) {
		gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
		// Resets the matrix, so each sentence is placed from scratch, not from where the last one
		// ended.
		gl.glLoadIdentity();
		// y is negated because position.y grows downward while GL's y grows upward.
		gl.glTranslatef(position.x, -position.y, -5.0F);
		// E.g. scale 0.08 gives 0.08 * 3 / 119.05, about 0.002 per font unit, so a capital is 0.24
		// units high.
		float size = scale * 3 / CHAR_HEIGHT;
		gl.glScalef(size, size, 1.0F);
		float x = align.equals("center") ? -glut.glutStrokeLength(GLUT.STROKE_MONO_ROMAN, sentence) / 2.0F : 0;
		// Stroke text starts at its baseline; half a capital down puts the line's middle on
		// position.y.
		gl.glTranslatef(x, -CHAR_HEIGHT / 2, 0);
		gl.glColor4f(colour.r, colour.g, colour.b, colour.a);
		glut.glutStrokeString(GLUT.STROKE_MONO_ROMAN, sentence);
	}
}
