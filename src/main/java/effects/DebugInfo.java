/*
 * Draws a white text overlay in the lower-left part of the view showing the render timer and beat,
 * frame rate, frame time, window size, and a line naming the OS and the Java runtime. init builds
 * the two fixed strings once and calls Stats.init, so it must run before render. render reads the
 * Stats fields, then calls Stats.update as its last step.
 */
package effects;

import com.sun.opengl.util.GLUT;
import com.zendaren.utils.Stats;
import com.zendaren.utils.Timer;

import javax.media.opengl.GL;

public class DebugInfo extends Effect {

    private GLUT glut = new GLUT();
    private String java_ver;
    private String os;

    public DebugInfo(GL gl, int start, int duration) {
        super(gl, start, duration);
    }

    @Override
    public void init() {
        java_ver = "Java: " + System.getProperty("java.version") + " from " + System.getProperty("java.vendor");
        os = "OS: " + System.getProperty("os.name") + ", " + System.getProperty("os.arch");
        Stats.init();
    }

    @Override
    public void render(long timer) {
        gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
        gl.glLoadIdentity();
        gl.glTranslatef(0, 0, -5);
        gl.glColor4f(1f, 1f, 1f, 1f);
        // Each line's raster position is 0.1 lower than the previous one, so the lines stack
        // downward; the OS line leaves one empty slot (-1.9 rather than -1.8).
        gl.glRasterPos2f(-2.65f, -1.4f);
        glut.glutBitmapString(GLUT.BITMAP_HELVETICA_10, "TMR: " + timer + " / " + Timer.getBeat());
        gl.glRasterPos2f(-2.65f, -1.5f);
        glut.glutBitmapString(GLUT.BITMAP_HELVETICA_10, "FPS: " + Stats.fps);
        gl.glRasterPos2f(-2.65f, -1.6f);
        glut.glutBitmapString(GLUT.BITMAP_HELVETICA_10, "MS: " + Stats.ms);
        gl.glRasterPos2f(-2.65f, -1.7f);
        glut.glutBitmapString(GLUT.BITMAP_HELVETICA_10, "RES: " + Stats.window_width + "x" + Stats.window_height);
        gl.glRasterPos2f(-2.65f, -1.9f);
        glut.glutBitmapString(GLUT.BITMAP_HELVETICA_10, os + " :: " + java_ver);
        // The values drawn above were read before this update, so each frame shows the figures
        // from the previous update.
        Stats.update();
    }
    
}
