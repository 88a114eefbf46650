/*
 * Draws a large flat quad in one colour, including that colour's alpha, while the effect is
 * active. init builds the four corners of an 8 by 8 square once. render draws the square at depth
 * -5 with alpha blending, so it covers or tints whatever was drawn before it, depending on the
 * alpha.
 */
package effects;

import core.Colour;
import core.Vertex;

import javax.media.opengl.GL;

public class EffectColour extends Effect {

    private Vertex[] meshData;
    private Colour colour;

    public EffectColour(GL gl, int start, int duration, Colour colour) {
        super(gl, start, duration);
        this.colour = colour;
    }

    @Override
    public void init() {
        meshData = new Vertex[4];
        Vertex v;

        // Corners run clockwise from the top-right; z is not set here and keeps the Vertex
        // default.
        v = new Vertex();
        v.position.x = 4.0f;
        v.position.y = 4.0f;
        meshData[0] = v;

        v = new Vertex();
        v.position.x = 4.0f;
        v.position.y = -4.0f;
        meshData[1] = v;

        v = new Vertex();
        v.position.x = -4.0f;
        v.position.y = -4.0f;
        meshData[2] = v;

        v = new Vertex();
        v.position.x = -4.0f;
        v.position.y = 4.0f;
        meshData[3] = v;
    }

    @Override
    public void render(long timer) {
        // Outside the exclusive start/end window, nothing is drawn.
        if (!active(timer))
            return;

        gl.glLoadIdentity();
        gl.glTranslatef(0, 0, -5);

        gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
        gl.glBegin(GL.GL_QUADS);
            // All four vertices share this colour; the Colour fields are read on every frame, so
            // changes the owner makes to that object show up on the next frame.
            gl.glColor4f(colour.r, colour.g, colour.b, colour.a);
            for (int i = 0; i < meshData.length; i++) {
               gl.glVertex3f(meshData[i].position.x, meshData[i].position.y, meshData[i].position.z);
            }
        gl.glEnd();
    }
    
}
