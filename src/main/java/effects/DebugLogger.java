/*
 * Draws the newest Logger history entries as white text, running downward from near the top-left
 * of the view; init must call Logger.init before render reads the history.
 */
package effects;

import com.sun.opengl.util.GLUT;
import com.zendaren.utils.Logger;

import javax.media.opengl.GL;

public class DebugLogger extends Effect {

    private GLUT glut = new GLUT();

    public DebugLogger(GL gl, int start, int duration) {
        super(gl, start, duration);
    }

    @Override
    public void init() {
        Logger.init();
    }

    @Override
    public void render(long timer) {
        gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
        gl.glLoadIdentity();
        gl.glTranslatef(0, 0, -5);
        gl.glColor4f(1f, 1f, 1f, 1f);
        // Walks backward from the newest entry over at most 30 entries; with 5 entries, i runs
        // from 4 down to 0, and an empty history draws nothing.
        for (int i = Logger.history.size() - 1; i >= Math.max(Logger.history.size() - 30, 0); i--) {
            // The newest entry (i = size-1) lands at y 1.9 and each older one is 0.1 lower, so the
            // 30th sits at y -1.0.
            gl.glRasterPos2f(-2.65f, 2.0f - (Logger.history.size() - i) * 0.1f);
            glut.glutBitmapString(GLUT.BITMAP_HELVETICA_10, Logger.history.get(i));
        }
    }
    
}
