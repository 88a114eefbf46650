/*
 * Lays out an 80 by 60 staggered grid of blue Circle cells with only one visible, draws the grid
 * each active frame, and from time 27900 onwards extends a random walk across the cells. Each
 * frame after that point joins the last chosen cell to a new random one with a white line and
 * makes the new cell visible, so the revealed path grows frame by frame. randItem1 holds the
 * walk's current end between frames.
 */
package effects;

import com.zendaren.utils.Timer;

import core.Colour;
import core.objects.Circle;

import java.util.ArrayList;
import java.util.Random;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

public class _EffectHexagonsGrid extends Effect {
	
	private ArrayList<Circle> circles;
	private GLU glu;
	private Random rand;
	private Circle randItem1;
	
	public _EffectHexagonsGrid( GL gl, int start, int duration ) {
		super( gl, start, duration );
	}

	public void init(){
		// Fixed seed 2 makes the sequence of picked cells the same on every run.
		rand = new Random(2);
		glu = new GLU();
		
		circles = new ArrayList<Circle>();
		int i ,j, k;
		
		k=0;
		for( j=0; j<60; j++ ) {
			for( i=0; i<80; i++ ){
				circles.add( new Circle( 6, 1.0F, new Colour( 0.1F, 0.1F, 1.0F ) ) );
				circles.get( k ).position.x = i * 2.0F - 80.0F;
				// Rows are 1.7 apart starting at -59.51, columns 2.0 apart starting at -80.0, with
				// even rows shifted by 1.0.
				circles.get( k ).position.y = j * 1.7F - 59.51F;
				if( j % 2 == 0 ) circles.get( k ).position.x += 1.0F;
				circles.get( k ).visible = false;
				// Index 2840 is row 35, column 40, which lands at x=0, y=-0.01, near the origin
				// where the walk starts.
				if( k == 2840 ) circles.get( k ).visible = true;
				k++;
			}
		}
		
		randItem1 = circles.get( 2840 );
	}
	
	public void render( long t ) {
		if( !active(t) ) return;
		gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA); 
		int i;
		
		for( i=0; i<circles.size(); i++ ) {
			gl.glLoadIdentity();
			glu.gluLookAt( 0.0, 0.0, Timer.getTime() * 0.0005 , 0.0, 0.0, 0.0, 0.0, 1.0, 0.0 );
			gl.glTranslatef( circles.get(i).position.x, circles.get(i).position.y, circles.get(i).position.z );
			gl.glBegin( GL.GL_LINE_STRIP );
			circles.get(i).render( gl );
			gl.glEnd();
		}
		
		// Timer.getTime() is compared, not t, so the walk begins at the absolute time 27900.
		if( Timer.getTime() < 27900L ) return;
		// connect the previous cell to a new random one and reveal it
		gl.glLoadIdentity();
		glu.gluLookAt( 0.0, 0.0, Timer.getTime() * 0.0005 , 0.0, 0.0, 0.0, 0.0, 1.0, 0.0 );
		gl.glBegin( GL.GL_LINE_STRIP );
		gl.glColor4f( 1.0F, 1.0F, 1.0F, 1.0F );
		// A random index can repeat the current cell, giving a zero-length segment for that frame.
		Circle randItem2 = circles.get( rand.nextInt( circles.size() ) );
		randItem2.visible = true;
		gl.glVertex3f( randItem1.position.x, randItem1.position.y, randItem1.position.z );
		gl.glVertex3f( randItem2.position.x, randItem2.position.y, randItem2.position.z );
		// Carried into the next frame as the start of the following segment.
		randItem1 = randItem2; 
		gl.glEnd();
	}
}
