/*
 * Draws a slowly turning disc of grey-blue rays as a triangle fan. init places a dim blue centre
 * and 200 rim vertices with randomly varied brightness. render rotates the disc by the timer and
 * adds it to the frame.
 */
package effects;

import core.Vertex;

import javax.media.opengl.GL;

public class EffectHypnoRays extends Effect {
	private Vertex[] meshData;

	public EffectHypnoRays(GL gl, int start, int duration) {
		super(gl, start, duration);
	}
	
	public void init() {
		int sides    = 200;
		int radious  = 4;
		// The step is 360/(sides-1) degrees in radians. With i running 1..200, the last vertex
		// lands at 200·360/199 ≈ 361.8°, slightly past the first, so the fan closes.
		float angle  = (360.0f / (sides-1)) * (float)(Math.PI / 180.0f);  
		
		// One centre vertex plus one vertex per rim point.
		meshData = new Vertex[sides + 1];
		Vertex v = new Vertex();
		v.position.x = 0;
		v.position.y = 0;
		v.position.z = 0.0f;
		v.colour.r   = 0.0f;
		v.colour.g   = 0.0f;
		v.colour.b   = 0.2f;
		meshData[0]  = v;
		
		for(int i=1; i<=sides; i++) {
			v = new Vertex();
			v.position.x = (float)(radious * Math.cos(i * angle));
			v.position.y = (float)(radious * Math.sin(i * angle));
			v.position.z = 0.0f;
			// The shade ranges from -2 up to just under 1; green matches red, and blue sits 0.2
			// above both.
			v.colour.r   = (float)(Math.random()) + (float)(Math.sin(i*0.5)) - 1;
			v.colour.g   = v.colour.r;
			v.colour.b   = v.colour.r + 0.2f;
			meshData[i]  = v;
		}
	}

	public void render(long timer) {
		if (!active(timer)) {
			return;
		}

		gl.glLoadIdentity();
		gl.glTranslatef(0.0f, 0.0f, -5.0f);
		// Angle is timer·0.01 degrees about the axis (0.1, 0, 1); at timer 10000 that is 100°.
		gl.glRotatef(timer*0.01f, 0.1f, 0, 1);
		gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE);

		gl.glBegin(GL.GL_TRIANGLE_FAN);
		
		for(int i=0; i<meshData.length; i++) {
			gl.glColor4f(meshData[i].colour.r, meshData[i].colour.g, meshData[i].colour.b,1.0f);			
			gl.glVertex3f(meshData[i].position.x, meshData[i].position.y, meshData[i].position.z);
		}
		
		gl.glEnd();
	}
}
