/*
 * Builds an 80 by 60 grid of white Circle objects on init and, on each active frame, draws each
 * one as a line strip whose scale pulses with time and grid position while the camera pulls back
 * along z. init must run before render, since render reads the circles list and glu created there.
 */
package effects;

import com.zendaren.utils.Timer;

import core.Colour;
import core.objects.Circle;

import java.util.ArrayList;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

public class _EffectCircles extends Effect {
	
	private ArrayList<Circle> circles;
	private GLU glu;
	
	public _EffectCircles( GL gl, int start, int duration ) {
		super( gl, start, duration );
	}

	public void init(){
		glu = new GLU();
		
		int i, j, k;
		
		k=0;
		circles = new ArrayList<Circle>();
		for( j=0; j<60; j++ ) {
			for( i=0; i<80; i++ ){
				
				circles.add( new Circle( 6, 1.0F, new Colour( 1.0F, 1.0F, 1.0F, 1.0F ) ) );
				// Columns are 2.21 apart starting at -80.55; even rows shift right by 1.0 to
				// stagger the grid.
				circles.get( k ).position.x = i * 2.21F - 80.55F;
				circles.get( k ).position.y = j * 2.0F - 60.0F;
				if( j % 2 == 0 ) circles.get( k ).position.x += 1.0F;
				k++;
			}
		}
	}
	
	public void render( long t ) {
		if( !active(t) ) return;
		gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA); 
		int i;
		
		for( i=0; i<circles.size(); i++ ) {
			gl.glLoadIdentity();
			// Camera z grows with Timer.getTime(), not the t argument, so the view recedes
			// steadily from the grid plane.
			glu.gluLookAt( 0.0, 0.0, Timer.getTime() * 0.002 , 0.0, 0.0, 0.0, 0.0, 1.0, 0.0 );
			// Scale ranges from -1.5 to 2.5; e.g. a circle at x=0, y=0 at time 0 gets 0.5+1+0 =
			// 1.5.
			circles.get(i).scale = 0.5F + (float)( Math.cos( Timer.getTime() * 0.0005 + circles.get(i).position.x * 0.1 ) ) +  (float)( Math.sin( Timer.getTime() * 0.0005 + circles.get(i).position.y * 0.1 ) ); 
			gl.glTranslatef( circles.get(i).position.x, circles.get(i).position.y, 0.0F );
			gl.glBegin( GL.GL_LINE_STRIP );
			circles.get(i).render( gl );
			gl.glEnd();
		}
	}
}
