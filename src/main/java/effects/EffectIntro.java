/*
 * Plays a timed intro driven by the absolute timer, which its comments read as milliseconds. A
 * large background ball spins throughout. The main ball's triangles are revealed one per frame
 * from 27.9s, scattered outward from 110s, tweened back from 120s, and pulsed after 165s.
 * ballBoomOrig holds the rest shape and ballBoomDest the scattered one, and render moves
 * ballMain's vertices between them by index. count and speedSpin change on every frame, so the
 * reveal and spin-up depend on frame rate.
 */
package effects;

import com.zendaren.anim.Tween;

import core.Colour;
import core.Triangle;
import core.objects.IcosaBroken;

import java.util.Random;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

public class EffectIntro extends Effect {
	private GLU                      glu;
	private Random                   rand;
	private IcosaBroken              ballBg;
	private IcosaBroken              ballMain;
	private IcosaBroken              ballBoomOrig;
	private IcosaBroken              ballBoomDest;
	/**
	 * Index of the next triangle to reveal; it advances by one per rendered frame during the
	 * reveal window.
	 */
	private int                      count      = 0;
	/**
	 * Multiplies timer to give the rotation angle in degrees; it grows every frame after 110000.
	 */
	private float                    speedSpin  = 0.003f;
	
	public EffectIntro(GL gl, int start, int duration) {
		super(gl, start, duration);
	}
	
	public void init() {
		// A fixed seed makes the scattered layout identical on every run.
		this.rand = new Random(2);
		this.glu  = new GLU();
		
		//background ball
		ballBg = new IcosaBroken(4, 50.0f);
	
		//ball 3d intro logic
		ballMain     = new IcosaBroken(5, 15.0f);
		// Built with the same arguments as ballMain, because render looks up triangle i in all
		// three lists with one index.
		ballBoomOrig = new IcosaBroken(5, 15.0f);
		ballBoomDest = new IcosaBroken(5, 15.0f);
		
		//hide all triangles
		for(int i=0; i<ballMain.triangles.size();i++ ) {
			// Starting hidden lets the reveal phase show the triangles one at a time.
			ballMain.triangles.get(i).visible = false;
		}
		
		//boom randomization!
		for(int i=0; i<ballBoomDest.triangles.size();i++ ) {
			Triangle triangle = ballBoomDest.triangles.get(i);
			// tScale lies in [2, 7). For example, a coordinate of 10 with tScale 3 becomes 30 plus
			// a random offset in [0, 1).
			float    tScale   = this.rand.nextFloat() *5.0f + 2.0f;
			
			triangle.v1.position.x = (triangle.v1.position.x * tScale) + rand.nextFloat();
			triangle.v1.position.y = (triangle.v1.position.y * tScale) + rand.nextFloat();
			triangle.v1.position.z = (triangle.v1.position.z * tScale) + rand.nextFloat();
			
			triangle.v2.position.x = (triangle.v2.position.x * tScale) + rand.nextFloat();
			triangle.v2.position.y = (triangle.v2.position.y * tScale) + rand.nextFloat();
			triangle.v2.position.z = (triangle.v2.position.z * tScale) + rand.nextFloat();
			
			triangle.v3.position.x = (triangle.v3.position.x * tScale) + rand.nextFloat();
			triangle.v3.position.y = (triangle.v3.position.y * tScale) + rand.nextFloat();
			triangle.v3.position.z = (triangle.v3.position.z * tScale) + rand.nextFloat();
		}
	}
	
	public void render(long timer) {
		if (!active(timer)) {
			return;
		}
	
		gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);		
		gl.glLoadIdentity();
		// The eye sits on the z axis at timer·0.0005, pulling back from 13.95 at 27900 to 50 at
		// 100000. At exactly 165000 neither branch runs.
		if(timer > 27900 && timer < 165000) {
			glu.gluLookAt(0.0, 0.0, (timer*0.0005)     ,0.0, 0.0, 0.0, 0.0, 1.0, 0.0);
		} else if(timer > 165000) {
			// The eye and target slide along x together; at 200000 the eye is at (20, 0, 20)
			// looking at (20, 0, 0).
			glu.gluLookAt(timer*0.0001, 0 , timer*0.0001 ,timer*0.0001, 0.0, 0.0, 0.0, 1.0, 0.0);
		}
		// Both the angle and the axis scale with timer·speedSpin, so the spin axis drifts as well.
		gl.glRotated(timer*speedSpin, timer*speedSpin, timer*speedSpin, 1);	
		
		//RENDER BACKGROUND BALL (FROM 0 TO ...)
		gl.glColor4f(0.0f, 0.1f, 0.5f, 1.0f);
		ballBg.render(gl);
		
		//appearing triangles one by one (from 27.9 to 110 seg)
		if(timer > 27900 && timer < 110000) {		
			// Stops two short of the list size; the last two triangles stay hidden until the
			// scatter phase makes them visible.
			if(count < (ballMain.triangles.size() -2 )) {
				gl.glBegin(GL.GL_LINE_STRIP);
				gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);	
				Triangle triangle = ballMain.triangles.get(count);
				triangle.colour = new Colour(1.0f, 1.0f, 1.0f);
				triangle.visible = true;
				gl.glVertex3f(0.0f, 0.0f, 0.0f);
				// Draws a white line from the origin to the newly revealed triangle.
				gl.glVertex3f(triangle.position.x, triangle.position.y, triangle.position.z);
				gl.glEnd();
				count++;
			}
		}
		//final ball... render that bitch!
		ballMain.render(gl);
		//ACCELERATING BALL SPIN!
		if(timer > 110000) speedSpin += 0.000004;
			
		//starting ball boom! 110 - 118 seg
		if(timer > 110000 && timer < 118000) {
			// t counts milliseconds since 110000. Different components get durations of 8000, 7000
			// or 6000, so they arrive at different times. From 118000 to 120000 no tween runs, and
			// the ball holds its scattered shape.
			float t = (timer - 110000); 
			float d = 8000;
			for(int i=0; i<ballMain.triangles.size(); i++) {
				Triangle triangle     = ballMain.triangles.get(i);
				Triangle triangleOrig = ballBoomOrig.triangles.get(i);
				Triangle triangleDest = ballBoomDest.triangles.get(i);
						
				// Makes any triangles still hidden after the reveal phase visible.
				if(! triangle.visible ) {
					triangle.visible = true;
					triangle.colour = new Colour(1.0f, 1.0f, 1.0f);
				}
				triangle.v1.position.x = Tween.process( t, d -1000, triangleOrig.v1.position.x, triangleDest.v1.position.x, 17);
				triangle.v1.position.y = Tween.process( t, d , triangleOrig.v1.position.y, triangleDest.v1.position.y, 17);
				triangle.v1.position.z = Tween.process( t, d          , triangleOrig.v1.position.z, triangleDest.v1.position.z, 17);
				triangle.v2.position.x = Tween.process( t, d -2000, triangleOrig.v2.position.x, triangleDest.v2.position.x, 17);
				triangle.v2.position.y = Tween.process( t, d -2000, triangleOrig.v2.position.y, triangleDest.v2.position.y, 17);
				triangle.v2.position.z = Tween.process( t, d -2000, triangleOrig.v2.position.z, triangleDest.v2.position.z, 17);
				triangle.v3.position.x = Tween.process( t, d          , triangleOrig.v3.position.x, triangleDest.v3.position.x, 17);
				triangle.v3.position.y = Tween.process( t, d -2000, triangleOrig.v3.position.y, triangleDest.v3.position.y, 17);
				triangle.v3.position.z = Tween.process( t, d -1000, triangleOrig.v3.position.z, triangleDest.v3.position.z, 17);
			}
		}
		
		//starting ball recompose! 120 - 165 seg
		if(timer > 120000 &&  timer < 165000) {
			// Tweens from the scattered shape back to the rest shape over roughly 24000 to 26000
			// ms, depending on the component.
			float t = (timer - 120000); 
			float d = 25000;
			for(int i=0; i<ballMain.triangles.size(); i++) {
				Triangle triangle     = ballMain.triangles.get(i);
				Triangle triangleOrig = ballBoomOrig.triangles.get(i);
				Triangle triangleDest = ballBoomDest.triangles.get(i);
						
				if(! triangle.visible ) {
					triangle.visible = true;
					triangle.colour = new Colour(1.0f, 1.0f, 1.0f);
				}
				// The delay accumulates: triangle i has t reduced by 0.001·i(i+1)/2, about 5 ms at
				// i = 100. Once t goes negative, every later triangle is skipped for that frame.
				t -= i*0.001f;
				if(t < 0) continue;
				triangle.v1.position.x = Tween.process( t, d + 1000, triangleDest.v1.position.x, triangleOrig.v1.position.x, 16);
				triangle.v1.position.y = Tween.process( t, d + 1000, triangleDest.v1.position.y, triangleOrig.v1.position.y, 16);
				triangle.v1.position.z = Tween.process( t, d + 1000, triangleDest.v1.position.z, triangleOrig.v1.position.z, 16);
				triangle.v2.position.x = Tween.process( t, d       , triangleDest.v2.position.x, triangleOrig.v2.position.x, 16);
				triangle.v2.position.y = Tween.process( t, d       , triangleDest.v2.position.y, triangleOrig.v2.position.y, 16);
				triangle.v2.position.z = Tween.process( t, d       , triangleDest.v2.position.z, triangleOrig.v2.position.z, 16);
				triangle.v3.position.x = Tween.process( t, d -1000, triangleDest.v3.position.x, triangleOrig.v3.position.x, 16);
				triangle.v3.position.y = Tween.process( t, d -1000, triangleDest.v3.position.y, triangleOrig.v3.position.y, 16);
				triangle.v3.position.z = Tween.process( t, d -1000, triangleDest.v3.position.z, triangleOrig.v3.position.z, 16);		
			}
		}
			
		if(timer > 165000) {
			// Still measured from 120000. sin(...)+2 stays within [1, 3], so each triangle swings
			// between one and three times its rest size, with a phase offset of i·0.005.
			float t = (timer - 120000); 
			
			for(int i=0; i<ballMain.triangles.size(); i++) {
				Triangle triangle     = ballMain.triangles.get(i);
				Triangle triangleOrig = ballBoomOrig.triangles.get(i);
					
				if(! triangle.visible ) {
					triangle.visible = true;
					triangle.colour = new Colour(1.0f, 1.0f, 1.0f);
				}
				
				triangle.v1.position.x = (triangleOrig.v1.position.x ) * (float)(Math.sin(t*0.001 + i*0.005) + 2.0f);
				triangle.v1.position.y = (triangleOrig.v1.position.y ) * (float)(Math.sin(t*0.001 + i*0.005) + 2.0f);
				triangle.v1.position.z = (triangleOrig.v1.position.z ) * (float)(Math.sin(t*0.001 + i*0.005) + 2.0f);
				triangle.v2.position.x = (triangleOrig.v2.position.x ) * (float)(Math.sin(t*0.001 + i*0.005) + 2.0f);
				triangle.v2.position.y = (triangleOrig.v2.position.y ) * (float)(Math.sin(t*0.001 + i*0.005) + 2.0f);
				triangle.v2.position.z = (triangleOrig.v2.position.z ) * (float)(Math.sin(t*0.001 + i*0.005) + 2.0f);
				triangle.v3.position.x = (triangleOrig.v3.position.x ) * (float)(Math.sin(t*0.001 + i*0.005) + 2.0f);
				triangle.v3.position.y = (triangleOrig.v3.position.y ) * (float)(Math.sin(t*0.001 + i*0.005) + 2.0f);
				triangle.v3.position.z = (triangleOrig.v3.position.z ) * (float)(Math.sin(t*0.001 + i*0.005) + 2.0f);		
			}
				
		}
	}
}
