/*
 * Base class for timed effects: it holds the GL context and a start-to-end time window, and
 * subclasses override init and render.
 */
package effects;

import com.zendaren.utils.NumberUtils;

import javax.media.opengl.GL;

public class Effect {

    public GL gl;
    public int start;
    public int end;
    public float position = 0;

    public Effect(GL gl, int start, int duration) {
        this.gl = gl;
        this.start = start;
        this.end = start + duration;
    }

    public void init() {
    }

    public void render(long t) {
        // Sets position to t normalised against start and end; subclasses call this through
        // super.render before they read position.
        position = NumberUtils.normalize(t, start, end);
    }

    public boolean active(long t) {
        // Both bounds are exclusive, so the effect is inactive at exactly t == start and at t ==
        // end.
        if (t > start && t < end)
            return true;
        return false;
    }
    
}
