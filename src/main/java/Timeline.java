/*
 * Schedules and draws the demo's effects against the music: the constructor builds an ordered list
 * of effects with times given in multiples of the beat length, init initialises each effect and
 * creates the audio player, and start plays it. Main polls ready until the player reports a
 * position, then calls render every frame, which passes the shared Timer time to each effect in
 * list order, so later effects draw over earlier ones. jump moves the player and the Timer
 * together.
 */
import com.zendaren.sound.AudioPlayer;
import com.zendaren.utils.Timer;

import core.Colour;

import effects.DebugInfo;
import effects.DebugLogger;
import effects.Effect;
import effects.EffectBall;
import effects.EffectBeatDisplay;
import effects.EffectColour;
import effects.EffectColourFade;
import effects.EffectColourGradient;
import effects.EffectFlash;
import effects.EffectTexts;

import java.util.ArrayList;

import javax.media.opengl.GL;

import utils.Font;

public class Timeline {
	public static AudioPlayer player;
	
	private boolean debug_mode = true;
	
	/**
	 * Equals 128 beats of 856 (128 × 856 = 109568), the same time at which the flash effect
	 * starts; jump overwrites it.
	 */
	private static long start_time      = 109568;
	private String mp3                  = "data/r08028_D3FEST.mp3";
	
	private ArrayList<Effect> effects;
	
	public Timeline(GL gl) {
		// Set before any effect is built, since their times are computed from it, e.g. four beats
		// = 4 × 856 = 3424.
		Timer.beat_length = 856;
		
		Font.gl = gl;
		effects = new ArrayList<Effect>();
		
		effects.add(new EffectColour           (gl,                         0, 250000, new Colour(  0  , 0 , 0.05f, 1 ) ));
		effects.add(new EffectBall             (gl,                         0, Timer.beat_length*256 ));
		effects.add(new EffectColourGradient   (gl,                         0,  Timer.beat_length*272, new Colour(  0,  1, 0 ), new Colour(  0,  1, 1 )  ));
		effects.add(new EffectColourFade       (gl,  Timer.beat_length*4,  Timer.beat_length*4, 0,  1 , new Colour(  0  , 0 , 0 ) ));
		effects.add(new EffectColourFade       (gl,  Timer.beat_length*12,  Timer.beat_length*4, 0,  1 , new Colour(  0  , 0 , 0 ) ));
		effects.add(new EffectColourFade       (gl,  Timer.beat_length*20,  Timer.beat_length*4, 0,  1 , new Colour(  0  , 0 , 0 ) ));
		effects.add(new EffectTexts            (gl,                         0, Timer.beat_length*278 ));
		effects.add(new EffectFlash            (gl,  Timer.beat_length*128+0,  2500, 0.5f, 0 , new Colour(  1  , 1 , 1 ) ));
				
		if (debug_mode) {
			effects.add(new EffectBeatDisplay    (gl,                     0,  Timer.beat_length*272, new Colour(  1, 1, 1 ) ));
			effects.add(new DebugInfo            (gl,                     0,                                              0 ));
			effects.add(new DebugLogger          (gl,                     0,                                              0 ));
		}
	}
	
	public void init() {
		for (int i=0; i<effects.size(); i++) {
			effects.get(i).init();
		}
		player = new AudioPlayer(mp3, start_time);
	}

	public void start() {
		player.play();
	}
	
	public boolean ready() {
		boolean ready = player.getPosition() != 0;
		// Re-anchors the Timer on every poll to the start offset plus the player's position, so
		// rendering begins from where the audio actually is.
		Timer.init(start_time+player.getPosition());
		return ready;
	}

	public static void jump(int offset) {
		// Static so MainWindow's key handler can call it without an instance; it needs init to
		// have created player first.
		start_time = Timer.getTime()+offset;
		player.seek(start_time);
		Timer.init(start_time);
	}
	
	public void render() {
		long timer = Timer.getTime();
		for (int i=0; i<effects.size(); i++) {
			effects.get(i).render(timer);
		}
	}
}
