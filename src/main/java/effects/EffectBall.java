/*
 * Animates a broken icosahedron ball inside a larger dark blue background ball, choosing the
 * camera, spin and triangle positions from a beat number derived from the timer. init builds five
 * meshes: the background, the drawn main ball, a rest-pose copy that is never changed afterward,
 * and two randomly displaced copies that serve as tween targets. Each frame, render overwrites
 * ballMain's vertex positions in place, reading them from the other copies by the same triangle
 * index. The phases run in order: reveal triangles, pulse on each beat, fly out, return, then
 * swell with a sine wave.
 */
package effects;

import com.zendaren.anim.Tween;
import com.zendaren.utils.Timer;

import core.Colour;
import core.Triangle;
import core.objects.IcosaBroken;

import java.util.Random;

import javax.media.opengl.GL;
import javax.media.opengl.glu.GLU;

public class EffectBall extends Effect {

    private GLU glu;
    /**
     * Seeded with a constant in init, so the explosion targets come out the same on every run.
     */
    private Random rand;

    private IcosaBroken ballBg;
    /**
     * ballMain and the three Boom copies are built with the same arguments, and render indexes all
     * four with one loop variable, which relies on their triangle lists having equal length.
     */
    private IcosaBroken ballMain;
    private IcosaBroken ballBoomOrig;
    private IcosaBroken ballBoomDest;
    private IcosaBroken ballTinyBoomDest;

    /**
     * Recomputed at each render as timer divided by Timer.beat_length; every phase below is
     * selected from it.
     */
    private int beat = 0;
    /**
     * Number of main-ball triangles revealed so far; it only increases, by one per frame, during
     * beats 32 to 127.
     */
    private int count = 0;

    /**
     * Multiplies timer to give the rotation angle and axis; from beat 128 it grows a little on
     * every frame, so the spin keeps accelerating.
     */
    private float speedSpin = 0.003f;

    public EffectBall(GL gl, int start, int duration) {
        super(gl, start, duration);
    }

    public void init() {
        rand = new Random(2L);
        glu = new GLU();
        ballBg = new IcosaBroken(4, 50.0f);
        ballMain = new IcosaBroken(5, 15.0f);
        ballBoomOrig = new IcosaBroken(5, 15.0f);
        ballBoomDest = new IcosaBroken(5, 15.0f);
        ballTinyBoomDest = new IcosaBroken(5, 15.0f);

        // The main ball starts fully hidden, and render reveals its triangles later.
        for (int i = 0; i < ballMain.triangles.size(); i++) {
            ballMain.triangles.get(i).visible = false;
        }

        // set triangles to boom explosion dest
        for (int i = 0; i < ballBoomDest.triangles.size(); i++) {
            Triangle ta;

            ta = ballBoomDest.triangles.get(i);
            // Each triangle gets one scale factor in [2, 7) shared by all three vertices, plus a
            // separate jitter in [0, 1) for each coordinate; with offset 3, x = 10 becomes a value
            // between 30 and 31.
            float offset = rand.nextFloat() * 5.0f + 2.0f;
            ta.v1.position.x = ta.v1.position.x * offset + rand.nextFloat();
            ta.v1.position.y = ta.v1.position.y * offset + rand.nextFloat();
            ta.v1.position.z = ta.v1.position.z * offset + rand.nextFloat();
            ta.v2.position.x = ta.v2.position.x * offset + rand.nextFloat();
            ta.v2.position.y = ta.v2.position.y * offset + rand.nextFloat();
            ta.v2.position.z = ta.v2.position.z * offset + rand.nextFloat();
            ta.v3.position.x = ta.v3.position.x * offset + rand.nextFloat();
            ta.v3.position.y = ta.v3.position.y * offset + rand.nextFloat();
            ta.v3.position.z = ta.v3.position.z * offset + rand.nextFloat();

            // The tiny target scales every coordinate independently by a factor in [0.95, 1.15),
            // which only roughens the rest shape. Both meshes draw from one generator in a fixed
            // order, so reordering these statements changes every target.
            ta = ballTinyBoomDest.triangles.get(i);
            ta.v1.position.x = ta.v1.position.x * (rand.nextFloat() * 0.2f + 0.95f);
            ta.v1.position.y = ta.v1.position.y * (rand.nextFloat() * 0.2f + 0.95f);
            ta.v1.position.z = ta.v1.position.z * (rand.nextFloat() * 0.2f + 0.95f);
            ta.v2.position.x = ta.v2.position.x * (rand.nextFloat() * 0.2f + 0.95f);
            ta.v2.position.y = ta.v2.position.y * (rand.nextFloat() * 0.2f + 0.95f);
            ta.v2.position.z = ta.v2.position.z * (rand.nextFloat() * 0.2f + 0.95f);
            ta.v3.position.x = ta.v3.position.x * (rand.nextFloat() * 0.2f + 0.95f);
            ta.v3.position.y = ta.v3.position.y * (rand.nextFloat() * 0.2f + 0.95f);
            ta.v3.position.z = ta.v3.position.z * (rand.nextFloat() * 0.2f + 0.95f);
        }
    }

    @Override
    public void render(long timer) {
        // Outside the window, nothing runs, including the updates to count and speedSpin.
        if (!active(timer))
            return;

        gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE_MINUS_SRC_ALPHA);
        gl.glLoadIdentity();
        // The cast truncates toward zero; with beat_length 500, timer 16200 gives 32.4, so beat is
        // 32.
        beat = (int)(timer / Timer.beat_length);
        // The camera starts high above the ball (y 300) and drops to 150, 50 and then 0 over the
        // first 24 beats while creeping along z. Later ranges slide the eye and the target along
        // x, take two fixed views, and return near the centre. From beat 256 on, no lookAt is
        // applied, and the view stays at identity.
        if (beat < 8) {
            glu.gluLookAt(0, 300, timer * 0.0005, 0, 0, 0, 0, 1, 0);
        } else if (beat < 16) {
            glu.gluLookAt(0, 150, timer * 0.0005, 0, 0, 0, 0, 1, 0);
        } else if (beat < 24) {
            glu.gluLookAt(0, 50, timer * 0.0005, 0, 0, 0, 0, 1, 0);
        } else if (beat < 192) {
            glu.gluLookAt(0, 0, timer * 0.0005, 0, 0, 0, 0, 1, 0);
        } else if (beat < 208) {
            glu.gluLookAt(timer * 0.0001, 0, timer * 0.0001, timer * 0.0001, 0, 0, 0, 1, 0);
        } else if (beat < 224) {
            glu.gluLookAt(50, 0, 2, 0, 0, 0, 0, 1, 0);
        } else if (beat < 240) {
            glu.gluLookAt(50, 50, 2, 0, 0, 0, 0, 1, 0);
        } else if (beat < 256) {
            glu.gluLookAt(0, 10, timer * 0.0005, 0, 0, 0, 0, 1, 0);
        }
        // The angle and the axis both scale with timer, so the axis (a, a, 1) tilts toward the x=y
        // direction as time goes on, as well as the ball turning.
        gl.glRotated(timer * speedSpin,
                     timer * speedSpin,
                     timer * speedSpin, 1.0);

        // The background ball is drawn in dark blue before the main ball on every active frame.
        gl.glColor4f(0.0f, 0.1f, 0.5f, 1.0f);
        ballBg.render(gl);

        // generate the ball from small point explosion to growth state
        if (beat >= 32 && beat < 128 && count < ballMain.triangles.size()-2) {
            // reveal one triangle per frame, drawing a line to it from the centre
            gl.glBegin(GL.GL_LINE_STRIP);
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                // The bound size()-2 leaves the last two triangles hidden here; they become
                // visible once the phases from beat 128 force every triangle visible. The reveal
                // rate is one triangle per frame, so it depends on the frame rate.
                Triangle ta = ballMain.triangles.get(count);
                ta.colour = new Colour(1.0f, 1.0f, 1.0f);
                ta.visible = true;
                // Draws a white line from the centre to the newly revealed triangle's position.
                gl.glVertex3f(0.0f, 0.0f, 0.0f);
                gl.glVertex3f(ta.position.x, ta.position.y, ta.position.z);
            gl.glEnd();

            count++;
        }
        ballMain.render(gl);

        // boom explosion :)
        if (beat >= 64 && beat < 128) {
           // Time since the last point half a beat before a beat boundary. With beat_length 500
           // and timer 32100: (32100+250) / 500 truncates to 64, and 32350 - 32000 = 350. The
           // value therefore climbs from 0 to beat_length and restarts every beat.
           float timer_sync = timer + Timer.beat_length/2 -
                              (Timer.beat_length) *
                              (int)((timer + Timer.beat_length/2) /
                              (Timer.beat_length));
           // Each pulse lasts exactly one beat, the same as the period of timer_sync, so every
           // pulse restarts on schedule.
           float duration = Timer.beat_length*1;
           int transition = 29;
           
           for (int i = 0; i < ballMain.triangles.size(); i++) {
           // beat is at least 64 here, so the modulo never divides by zero. At beat 64, indices
           // whose remainder is 0 to 10 move: 11 in every 64. As beat rises, the selected pattern
           // shifts; unselected triangles keep their last positions.
           if (i % beat <= 10) {
                Triangle ta = ballMain.triangles.get(i);

                Triangle taBoom = ballTinyBoomDest.triangles.get(i);
                Triangle tb = ballBoomOrig.triangles.get(i);

                // Each coordinate of a selected vertex is tweened between the jitter pose (taBoom)
                // and the rest pose (tb) at the current point in the beat, using the same easing
                // id for all nine coordinates.
                ta.v1.position.x = Tween.process(timer_sync,
                                                 duration,
                                                 taBoom.v1.position.x,
                                                 tb.v1.position.x,
                                                 transition);
                ta.v1.position.y = Tween.process(timer_sync, 
                                                 duration,
                                                 taBoom.v1.position.y,
                                                 tb.v1.position.y,
                                                 transition);
                ta.v1.position.z = Tween.process(timer_sync, 
                                                 duration,
                                                 taBoom.v1.position.z,
                                                 tb.v1.position.z,
                                                 transition); 
                
                ta.v2.position.x = Tween.process(timer_sync,
                                                 duration,
                                                 taBoom.v2.position.x,
                                                 tb.v2.position.x,
                                                 transition);
                ta.v2.position.y = Tween.process(timer_sync, 
                                                 duration,
                                                 taBoom.v2.position.y,
                                                 tb.v2.position.y,
                                                 transition);
                ta.v2.position.z = Tween.process(timer_sync, 
                                                 duration,
                                                 taBoom.v2.position.z,
                                                 tb.v2.position.z,
                                                 transition);  

                ta.v3.position.x = Tween.process(timer_sync,
                                                 duration,
                                                 taBoom.v3.position.x,
                                                 tb.v3.position.x,
                                                 transition);
                ta.v3.position.y = Tween.process(timer_sync, 
                                                 duration,
                                                 taBoom.v3.position.y,
                                                 tb.v3.position.y,
                                                 transition);
                ta.v3.position.z = Tween.process(timer_sync, 
                                                 duration,
                                                 taBoom.v3.position.z,
                                                 tb.v3.position.z,
                                                 transition);       
                }
            } // end loop
        } // end if

        // speed up spin
        if (beat >= 128) {
            // The step is added once per frame: at 60 frames per second that adds 0.00024 per
            // second, enough to double the initial 0.003 in about 12.5 seconds.
            speedSpin += 0.000004;
        }

        // whole ball fall to direction ( half side )
        if (beat >= 128 && beat < 138) {
            // Counts from the start of beat 128; with beat_length 500, this is timer - 64000.
            float timer_sync = timer - Timer.beat_length * 128;
            // The per-coordinate durations of 6000, 7000 and 8000 differ, so the three vertices of
            // a triangle reach the exploded pose at different times.
            float duration = 8000.0f;

            for (int i = 0; i < ballMain.triangles.size(); i++) {
                Triangle taRender = ballMain.triangles.get(i);
                Triangle taOrig = ballBoomOrig.triangles.get(i);
                Triangle taDest = ballBoomDest.triangles.get(i);

                // permanently show up this triangle
                if (!taRender.visible) {
                    // Any triangle still hidden, including the two the reveal step skipped, is
                    // made visible in white and stays that way.
                    taRender.visible = true;
                    taRender.colour = new Colour(1, 1, 1);
                }

                // tween each coordinate with its own duration
                taRender.v1.position.x = Tween.process(timer_sync,
                                                 duration-1000,
                                                 taOrig.v1.position.x,
                                                 taDest.v1.position.x,
                                                 17);
                taRender.v1.position.y = Tween.process(timer_sync, 
                                                 duration,
                                                 taOrig.v1.position.y,
                                                 taDest.v1.position.y,
                                                 17);
                taRender.v1.position.z = Tween.process(timer_sync, 
                                                 duration,
                                                 taOrig.v1.position.z,
                                                 taDest.v1.position.z,
                                                 17);

                taRender.v2.position.x = Tween.process(timer_sync,
                                                 duration-2000,
                                                 taOrig.v2.position.x,
                                                 taDest.v2.position.x,
                                                 17);
                taRender.v2.position.y = Tween.process(timer_sync, 
                                                 duration-2000,
                                                 taOrig.v2.position.y,
                                                 taDest.v2.position.y,
                                                 17);
                taRender.v2.position.z = Tween.process(timer_sync, 
                                                 duration-2000,
                                                 taOrig.v2.position.z,
                                                 taDest.v2.position.z,
                                                 17);

                taRender.v3.position.x = Tween.process(timer_sync,
                                                 duration,
                                                 taOrig.v3.position.x,
                                                 taDest.v3.position.x,
                                                 17);
                taRender.v3.position.y = Tween.process(timer_sync, 
                                                 duration-2000,
                                                 taOrig.v3.position.y,
                                                 taDest.v3.position.y,
                                                 17);
                taRender.v3.position.z = Tween.process(timer_sync, 
                                                 duration-1000,
                                                 taOrig.v3.position.z,
                                                 taDest.v3.position.z,
                                                 17);
            }
        }  // end if

        // inhale spring explosion
        if (beat >= 140 && beat < 192) {
            // Beats 138 and 139 fall between phases, so the ball holds its last flown-out
            // positions then. The offset is a fixed 120000 rather than a multiple of beat_length,
            // so this tween's timing does not follow the beat length.
            float timer_sync = timer - 120000;
            float duration = 25000.0f;

            for (int i = 0; i < ballMain.triangles.size(); i++) {
                Triangle taRender = ballMain.triangles.get(i);
                Triangle taOrig = ballBoomOrig.triangles.get(i);
                Triangle taDest = ballBoomDest.triangles.get(i);

                if (!taRender.visible) {
                    taRender.visible = true;
                    taRender.colour = new Colour(1, 1, 1);
                }


                // The subtraction accumulates across the loop: after triangle i the total removed
                // is 0.0005*i*(i+1), about 500 at i = 1000. Later triangles therefore start their
                // return later, and any triangle whose delayed time is still negative keeps its
                // flown-out pose this frame.
                timer_sync -= i*0.001f; 
                if (timer_sync < 0.0f) {
                    continue;
                }
                
                // tween each coordinate back with its own duration
                taRender.v1.position.x = Tween.process(timer_sync,
                                                 duration+1000,
                                                 taDest.v1.position.x,
                                                 taOrig.v1.position.x,
                                                 16);
                taRender.v1.position.y = Tween.process(timer_sync, 
                                                 duration+1000,
                                                 taDest.v1.position.y,
                                                 taOrig.v1.position.y,
                                                 16);
                taRender.v1.position.z = Tween.process(timer_sync, 
                                                 duration+1000,
                                                 taDest.v1.position.z,
                                                 taOrig.v1.position.z,
                                                 16);

                taRender.v2.position.x = Tween.process(timer_sync,
                                                 duration,
                                                 taDest.v2.position.x,
                                                 taOrig.v2.position.x,
                                                 16);
                taRender.v2.position.y = Tween.process(timer_sync, 
                                                 duration,
                                                 taDest.v2.position.y,
                                                 taOrig.v2.position.y,
                                                 16);
                taRender.v2.position.z = Tween.process(timer_sync, 
                                                 duration,
                                                 taDest.v2.position.z,
                                                 taOrig.v2.position.z,
                                                 16);

                taRender.v3.position.x = Tween.process(timer_sync,
                                                 duration-1000,
                                                 taDest.v3.position.x,
                                                 taOrig.v3.position.x,
                                                 16);
                taRender.v3.position.y = Tween.process(timer_sync, 
                                                 duration-1000,
                                                 taDest.v3.position.y,
                                                 taOrig.v3.position.y,
                                                 16);
                taRender.v3.position.z = Tween.process(timer_sync, 
                                                 duration-1000,
                                                 taDest.v3.position.z,
                                                 taOrig.v3.position.z,
                                                 16);
            }
        }  // end if  

        // disturb sphere
        if (beat >= 192) {
            float timer_sync = timer - 120000;

            for (int i = 0; i < ballMain.triangles.size(); i++) {
                Triangle taRender = ballMain.triangles.get(i);
                Triangle taOrig = ballBoomOrig.triangles.get(i);

                if (!taRender.visible) {
                    taRender.visible = true;
                    taRender.colour = new Colour(1, 1, 1);
                }

                // Each vertex is its rest position times sin(...)+2, a factor between 1 and 3; at
                // i = 0 and timer_sync 1571 the sine is about 1, so the factor is about 3. The
                // phase shifts by 0.005 per triangle index, so the swell travels across the mesh,
                // while all nine coordinates of one triangle share one factor.
                taRender.v1.position.x = taOrig.v1.position.x * (float)(Math.sin(timer_sync*0.001 + i*0.005)+2);
                taRender.v1.position.y = taOrig.v1.position.y * (float)(Math.sin(timer_sync*0.001 + i*0.005)+2);
                taRender.v1.position.z = taOrig.v1.position.z * (float)(Math.sin(timer_sync*0.001 + i*0.005)+2);
                taRender.v2.position.x = taOrig.v2.position.x * (float)(Math.sin(timer_sync*0.001 + i*0.005)+2);
                taRender.v2.position.y = taOrig.v2.position.y * (float)(Math.sin(timer_sync*0.001 + i*0.005)+2);
                taRender.v2.position.z = taOrig.v2.position.z * (float)(Math.sin(timer_sync*0.001 + i*0.005)+2);
                taRender.v3.position.x = taOrig.v3.position.x * (float)(Math.sin(timer_sync*0.001 + i*0.005)+2);
                taRender.v3.position.y = taOrig.v3.position.y * (float)(Math.sin(timer_sync*0.001 + i*0.005)+2);
                taRender.v3.position.z = taOrig.v3.position.z * (float)(Math.sin(timer_sync*0.001 + i*0.005)+2);
            }
            return;
        }  // end if
    }
    
}
