/*
 * Fades a flat-coloured quad in additively, with its alpha running from start_value to end_value
 * over the effect's lifetime. init builds four uncoloured corners. render lets super.render update
 * position, maps it to an alpha level, and draws the quad with colour set once for all corners.
 */
package effects;

import com.zendaren.utils.NumberUtils;

import core.Colour;
import core.Vertex;

import javax.media.opengl.GL;

public class EffectFlash extends Effect {
	private Vertex[] meshData;
	private float    start_value;
	private float    end_value;
	private Colour   colour;
	
	public EffectFlash(GL gl, int start, int duration,float start_value, float end_value,Colour colour) {
		super(gl, start, duration);

		this.start_value = start_value;
		this.end_value   = end_value;
		this.colour      = colour;
	}
	
	public void init() {
		this.meshData = new Vertex[4];
        
		// top right
		Vertex v = new Vertex();
		v.position.x = 4.0f;
		v.position.y = 4.0f;
		// No vertex colour is stored; render supplies one shared colour instead.
		meshData[0]      = v;
       
        // bottom right
        v = new Vertex();
        v.position.x = 4.0f;
        v.position.y = -4.0f;
        meshData[1]      = v;
        
        // bottom left
        v = new Vertex();
        v.position.x = -4.0f;
        v.position.y = -4.0f;
        meshData[2]      = v;
        
        // top left
        v = new Vertex();
        v.position.x = -4.0f;
        v.position.y =  4.0f;
        meshData[3]      = v;
	}

	public void render(long timer) {
		if (!active(timer)) {
			return;
		}

		// Runs before the map so that position reflects the current timer.
		super.render(timer);
		
		// Maps position from the 0..1 range onto start_value..end_value; the result is used only
		// as the quad's alpha.
		float level = NumberUtils.map(position, 0.0f, 1.0f, this.start_value, this.end_value);
		
		gl.glLoadIdentity();
		gl.glTranslatef(0.0f, 0.0f, -5.0f);
		// Additive blend adds colour times level to the frame, so a level of 0 leaves the frame
		// unchanged.
		gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE);
		
		gl.glBegin(GL.GL_QUADS);
		// OpenGL keeps the current colour, so this one call colours all four vertices drawn in the
		// loop.
		gl.glColor4f(colour.r, colour.g, colour.b, level);
		for(int i=0; i<meshData.length; i++) {
			gl.glVertex3f(meshData[i].position.x, meshData[i].position.y, meshData[i].position.z);
		}
		gl.glEnd();
	}
}
