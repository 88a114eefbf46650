/*
 * Draws a drifting cloud of faint, additively blended triangles. init scatters 1000 coloured
 * points near the origin. Each active render turns the whole cloud by position, nudges every
 * vertex in place, and submits the vertices as triangles at alpha 0.2. Because the nudges
 * accumulate, the cloud's shape depends on how many frames have been rendered.
 */
package effects;

import core.Vertex;

import javax.media.opengl.GL;

public class EffectRandomPolys extends Effect {
	private Vertex[] meshData;
	
	public EffectRandomPolys(GL gl, int start, int duration) {
		super(gl, start, duration);
	}
	
	public void init() {
		// GL_TRIANGLES uses vertices in threes, giving 333 triangles; OpenGL ignores the leftover
		// 1000th vertex.
		meshData = new Vertex[1000];
        for(int i=0; i<meshData.length; i++) {
        	Vertex v = new Vertex();
        	// A random value in [-0.5, 0.5) times sin(i·0.01)+0.5, a factor that ranges from -0.5
        	// to 1.5. At i = 0 the factor is 0.5, so coordinates stay within ±0.25.
        	v.position.x = (float)(Math.random() - 0.5f) * (float)(Math.sin(i*0.01) + 0.5f);
        	v.position.y = (float)(Math.random() - 0.5f) * (float)(Math.sin(i*0.01) + 0.5f);
        	v.position.z = (float)(Math.random() - 0.5f) * (float)(Math.sin(i*0.01) + 0.5f);
        	// Red lies in [0.5, 1.5) and green in [-1, 0).
        	v.colour.r   = (float)(Math.random()) + 0.5f;
        	v.colour.g   = (float)(Math.random()) - 1.0f;
        	v.colour.b   = (float)(Math.random());
        	meshData[i]  = v;
        }
	}

	public void render(long timer) {
		if (!active(timer)) {
			return;
		}
		
		gl.glLoadIdentity();
		gl.glTranslatef(0.0f, 0.0f, -5.0f);
		// Rotates by position degrees about the (1, 1, 1) diagonal.
		gl.glRotatef(this.position, 1.0f, 1.0f, 1.0f);
		gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE);
		gl.glBegin(GL.GL_TRIANGLES);
        for(int i=0; i<meshData.length; i++) {
        	// Writes into meshData, so these offsets add up frame after frame instead of being
        	// recomputed from the initial layout.
        	meshData[i].position.x += Math.sin((double)(this.position + i)*0.1f)*0.01f;
        	meshData[i].position.x += Math.cos((double)(this.position + i)*0.007f)*0.005f;
        	meshData[i].position.y += Math.sin((double)(this.position + i)*0.01f)*0.01f;
        	meshData[i].position.y += Math.sin((double)(this.position + i)*0.001f)*0.005f;
        	meshData[i].position.z += Math.cos((double)(this.position + i)*0.01f)*0.01f;
        	meshData[i].position.z += Math.sin((double)(this.position + i)*0.002f)*0.005f;
        	
        	gl.glColor4f(meshData[i].colour.r, meshData[i].colour.g, meshData[i].colour.b, 0.2f);
        	gl.glVertex3f(meshData[i].position.x, meshData[i].position.y, meshData[i].position.z);
        }
        gl.glEnd();
	}
}
