/*
 * Draws a row of five white squares near the top of the view and sets each one's transparency from
 * the timer against a different period: 8, 4, 2, 1 and half a beat, left to right. init fills
 * meshData with twenty vertices, four per box, through the shared cursor i. Each frame, render
 * resets the cursor, writes the alphas box by box through the same cursor, and draws the vertices
 * as quads. The Colour passed in only holds each computed alpha in turn; the boxes are drawn from
 * the vertex colours.
 */
package effects;

import com.zendaren.utils.Timer;

import core.Colour;
import core.Vertex;

import javax.media.opengl.GL;

public class EffectBeatDisplay extends Effect {

    /**
     * Shared write cursor into meshData: each drawBox or setBoxLevel call advances it by four, so
     * it has to start at 0 before each sequence of five calls.
     */
    private int i;
    private Vertex meshData[];
    private Colour colour;
    
    /**
     * Copied once in the constructor, so a later change to Timer.beat_length does not reach this
     * effect.
     */
    private float beat_length = 0;

    public EffectBeatDisplay(GL gl, int start, int duration, Colour colour) {
        super(gl, start, duration);
        this.colour = colour;
        
        beat_length = Timer.beat_length; 
    }

    @Override
    public void init() {
        meshData = new Vertex[20];
        // Box centres run from x -0.4 to 0.4 in steps of 0.2 at y 1.5, and each box is 0.2 wide,
        // so neighbouring boxes touch.
        drawBox(-0.4f, 1.5f, colour);
        drawBox(-0.2f, 1.5f, colour);
        drawBox(0.0f,  1.5f, colour);
        drawBox(0.2f,  1.5f, colour);
        drawBox(0.4f,  1.5f, colour);
    }

    /**
     * Appends the four corners of a 0.2 by 0.2 square around the offset, going clockwise from the
     * top-right, each with opaque white vertex colour.
     */
    private void drawBox(float offset_x, float offset_y, Colour colour) {
        Vertex v;

        v = new Vertex();
        v.position.x = 0.1f + offset_x;
        v.position.y = 0.1f + offset_y;
        v.colour = new Colour(1.0f, 1.0f, 1.0f, 1.0f);
        meshData[this.i++] = v;

        v = new Vertex();
        v.position.x = 0.1f + offset_x;
        v.position.y = -0.1f + offset_y;
        v.colour = new Colour(1.0f, 1.0f, 1.0f, 1.0f);
        meshData[this.i++] = v;

        v = new Vertex();
        v.position.x = -0.1f + offset_x;
        v.position.y = -0.1f + offset_y;
        v.colour = new Colour(1.0f, 1.0f, 1.0f, 1.0f);
        meshData[this.i++] = v;

        v = new Vertex();
        v.position.x = -0.1f + offset_x;
        v.position.y = 0.1f + offset_y;
        v.colour = new Colour(1.0f, 1.0f, 1.0f, 1.0f);
        meshData[this.i++] = v;
    }

    /**
     * Sets the alpha of the next four vertices, so the order of calls has to match the drawBox
     * order: the first call sets the leftmost box.
     */
    private void setBoxLevel(float level) {
        meshData[this.i++].colour.a = level;
        meshData[this.i++].colour.a = level;
        meshData[this.i++].colour.a = level;
        meshData[this.i++].colour.a = level;
    }

    @Override
    public void render(long timer) {
        if (!active(timer))
            return;

        // The cursor is left at 20 by init and by the previous frame; without this reset,
        // setBoxLevel would index past the 20-element array.
        this.i = 0; // reset iterator

        // animation: fading effect when each box arrive
        colour.a = 1 - (timer - Timer.getBeat(8.0f) * beat_length*8) / (beat_length*8);
        // Alpha is 1 minus the time past getBeat(8.0f) periods of eight beats, as a fraction of
        // that period. If getBeat(8.0f) returned 3 with beat_length 500 at timer 13000, this gives
        // 1 - 1000/4000 = 0.75.
        setBoxLevel(colour.a);

        colour.a = 1 - (timer - Timer.getBeat(4.0f) * beat_length*4) / (beat_length*4);
        setBoxLevel(colour.a);

        colour.a = 1 - (timer - Timer.getBeat(2.0f) * beat_length*2) / (beat_length*2);
        setBoxLevel(colour.a);

        colour.a = 1 - (timer - Timer.getBeat() * beat_length) / beat_length;
        setBoxLevel(colour.a);

        colour.a = 1 - (timer - Timer.getBeat(0.5f) * beat_length*0.5f) / (beat_length*0.5f);
        setBoxLevel(colour.a);

        // render
        gl.glLoadIdentity();
        gl.glTranslatef(0, 0, -5);
        gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
        gl.glBegin(GL.GL_QUADS);
            // This loop's local i shadows the cursor field, so drawing leaves the cursor
            // untouched.
            for (int i = 0; i < meshData.length; i++) {
                gl.glColor4f(meshData[i].colour.r,
                             meshData[i].colour.g,
                             meshData[i].colour.b,
                             meshData[i].colour.a);
                gl.glVertex3f(meshData[i].position.x, 
                              meshData[i].position.y,
                              meshData[i].position.z);
            }
        gl.glEnd();
    }
    
}
