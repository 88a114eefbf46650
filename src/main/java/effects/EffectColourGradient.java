/*
 * Multiplies whatever is already on screen by a top-to-bottom colour gradient. init builds one
 * fixed quad with colour1 on its top corners and colour2 on its bottom corners. While the effect
 * is active, render draws that quad with the colours interpolated across it. init must run before
 * render, because render reads meshData.
 */
package effects;

import core.Colour;
import core.Vertex;

import javax.media.opengl.GL;

public class EffectColourGradient extends Effect {
	private Vertex[] meshData;
	private Colour   colour1;
	private Colour   colour2;

	public EffectColourGradient(GL gl, int start, int duration, Colour colour1, Colour colour2) {
		super(gl, start, duration);

		this.colour1 = colour1;
		this.colour2 = colour2;
	}

	public void init() {
		meshData = new Vertex[4];
        
		// top right
		Vertex v = new Vertex();
		v.position.x = 4.0f;
		v.position.y = 4.0f;
		// The Colour objects are assigned by reference, so changing colour1 or colour2 after init
		// also changes these vertices.
		v.colour     = colour1;
		meshData[0]  = v;
       
        // bottom right
        v = new Vertex();
        v.position.x = 4.0f;
        v.position.y = -4.0f;
        v.colour     = colour2;
        meshData[1]  = v;
        
        // bottom left
        v = new Vertex();
        v.position.x = -4.0f;
        v.position.y = -4.0f;
        v.colour     = colour2;
        meshData[2]  = v;
        
        // top left
        v = new Vertex();
        v.position.x = -4.0f;
        v.position.y =  4.0f;
        v.colour     = colour1;
        meshData[3]  = v;
	}

	public void render(long timer) {
		if (!active(timer)) {
			return;
		}

		gl.glLoadIdentity();
		// Places the ±4 quad 5 units along negative z from a reset modelview matrix.
		gl.glTranslatef(0.0f, 0.0f, -5.0f);
		// Source times destination plus zero gives a multiply: white corners leave pixels
		// unchanged, and darker corners darken them.
		gl.glBlendFunc(GL.GL_DST_COLOR, GL.GL_ZERO);
		
		gl.glBegin(GL.GL_QUADS);
		for(int i=0; i<meshData.length; i++) {
			
			gl.glColor4f(meshData[i].colour.r, meshData[i].colour.g, meshData[i].colour.b,meshData[i].colour.a);
			gl.glVertex3f(meshData[i].position.x, meshData[i].position.y, meshData[i].position.z);
		}
		gl.glEnd();
	}
}
