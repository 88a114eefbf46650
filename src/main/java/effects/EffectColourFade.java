/*
 * Draws the same large quad as a flat colour, but its alpha moves from start_value to end_value
 * across the effect's window. render first calls Effect.render to update position, then maps
 * position to an alpha with NumberUtils.map, and draws the quad with that alpha in place of the
 * colour's own alpha. init must have built the corners before the first active render.
 */
package effects;

import com.zendaren.utils.NumberUtils;

import core.Colour;
import core.Vertex;

import javax.media.opengl.GL;

public class EffectColourFade extends Effect {

    private Vertex[] meshData;
    /**
     * Alpha at the start of the window, with end_value the alpha at its end; either one may be the
     * larger, so the same class fades in or out.
     */
    private float start_value;
    private float end_value;
    private Colour colour;

    public EffectColourFade(GL gl, int start, int duration, float start_value, float end_value, Colour colour) {
        super(gl, start, duration);
        this.start_value = start_value;
        this.end_value = end_value;
        this.colour = colour;
    }

    @Override
    public void init() {
        meshData = new Vertex[4];
        Vertex v;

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
        if (!active(timer))
            return;

        // This call must come before the map below, because position is only refreshed inside
        // Effect.render.
        super.render(timer);

        // Maps position from the 0 to 1 range onto start_value to end_value; with a linear map,
        // position 0.25 going from 1 to 0 gives an alpha of 0.75.
        float level = NumberUtils.map(position, 0, 1, start_value, end_value);

        gl.glLoadIdentity();
        gl.glTranslatef(0, 0, -5);

        gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
        gl.glBegin(GL.GL_QUADS);
            // The colour's own alpha is not used here; the computed level replaces it.
            gl.glColor4f(colour.r, colour.g, colour.b, level);
            for (int i = 0; i < meshData.length; i++) {
               gl.glVertex3f(meshData[i].position.x, meshData[i].position.y, meshData[i].position.z);
            }
        gl.glEnd();
    }
    
}
