/*
 * Renders a timed sequence of centred white captions, choosing which text to draw from the current
 * beat, which is the elapsed time divided by Timer.beat_length. Beats below 192 step through
 * scripted caption blocks, beats 192 to 255 show one entry of greets per beat, and later beats
 * show the closing two lines. Each caption's size comes from Tween.process, given the time since
 * its block started. The code sets the static Font fields (scale, position.y, align, colour)
 * before each writeSentence call, and their values carry over between calls and frames.
 */
package effects;

import com.zendaren.anim.Tween;
import com.zendaren.utils.Timer;

import javax.media.opengl.GL;

import utils.Font;

public class EffectTexts extends Effect {

	/**
	 * Beat index recomputed every frame in render; it only selects the branch and the greeting.
	 */
	private int beat;
	                                            
	/**
	 * Shown one per beat during beats 192 to 255, indexed modulo the array length so any array
	 * size stays in bounds.
	 */
	private String[] greets = { "HOPE TO SEE...",
"ANACONDA",
"ASD",
"ASYNKRO",
"BLACK MAIDEN",
"BIXO",
"DEMOSCENE.TV",
"COCOON",
"COLLAPSE",
"CONSPIRACY",
"CUBENSIS",
"D-LIRIUM",
"DIGITAL ARTISTS",
"EB7M",
"EPHIDRENA",
"EVOFLASH",
"EXCESS",
"FAIRLIGHT",
"FARBRAUSCH",
"FUZZION",
"GENSHIKEN",
"GLENZ",
"GUIDELINE",
"HBC",
"KOSMOPLOVCI",
"LEVEL 64",
"LIMP NINJA",
"MANKIND",
"MINIMAL ANIMAL",
"MINIMAL ARTIFACT",
"MFX",
"NECROSTUDIOS",
"NEQ",
"NETWORK",
"NOCTURNS",
"NORTHERN DRAGONS",
"OZONE",
"PANTUFLAS SOFTWARE",
"PLASTIC",
"POWERPUFF GIRLS",
"PURPLE STUDIOS",
"QUITE",
"REBELS",
"RETRO EUSKAL",
"RIBBON",
"RGBA",
"ROTERFLECK",
"SCEEN",
"SECTOR OMEGA",
"SOFTWARE FAILURE",
"SPONTZ",
"SQNY",
"STILL",
"STRAVAGANZA",
"THE BLACK LOTUS",
"TBC",
"TIMESCRATCHERS",
"THREEPIXELS",
"TLOTB",
"TRACTION",
"TPOLM",
"UK SCENE ALLSTARS",
"ZONA NEUTRA",
"AND YOU..." };
	
	public EffectTexts( GL gl, int start, int duration ) {
		super( gl, start, duration );
	}

	/**
	 * Font state is global, so this sets alignment and white colour once for every later
	 * writeSentence call.
	 */
	public void init(){
		Font.align = "center";
		Font.colour.r = 1.0F;
		Font.colour.g = 1.0F;
		Font.colour.b = 1.0F;
	}
	
	/**
	 * Returns early outside the effect's active window; all timing inside uses the absolute timer,
	 * not time relative to the effect start.
	 */
	public void render( long timer ) {
		if( !active(timer) ) return;
		
		// Integer truncation makes beat constant within each beat, e.g. timer = 3.5 beat lengths
		// gives beat 3.
		beat = (int)( timer/Timer.beat_length );
		
		// The scripted blocks end at 32+32+16*4+64 = 192, matching this bound.
		if( beat < 128+32+32 ){
			// Beats 0 to 16 intentionally draw nothing.
			if(beat<(16+1)){
			}else if(beat<(32+1)){
				float d = Timer.beat_length*16;
				// The offset subtracts the block's start beat (17), so the tween begins at zero
				// elapsed time when the block opens.
				Font.scale = Tween.process( timer - Timer.beat_length*(16+1), d, 0.1F, 0.08F, 17 );
				Font.writeSentence("BARCELONA, SPAIN");
			}else if(beat<(32+16)){
				float d = Timer.beat_length*16;
				Font.scale = Tween.process( timer - Timer.beat_length*(32+1), d, 0.1F, 0.08F, 17 );
				Font.position.y = -0.2F;
				Font.writeSentence("OCTOBER 10-12, 2008");
			}else if(beat<(32+32)){
				float d = Timer.beat_length*16;
				Font.scale = Tween.process( timer - Timer.beat_length*(32+16), d, 0.0F, 0.08F, 14 );
				Font.position.y = -0.2F;
				Font.writeSentence("WITH A NEW NAME");
				// Each extra line subtracts one more beat, so lines of a block pop in one beat
				// apart; before its start a line gets negative elapsed time.
				Font.scale = Tween.process( timer - Timer.beat_length*(32+16) - Timer.beat_length, d, 0.0F, 0.08F, 14 );
				Font.position.y = 0.2F;
				Font.writeSentence("AND NEW FORMAT");
			}else if(beat<(32+32+16)){
				float d = Timer.beat_length*16;
				Font.scale = Tween.process( timer - Timer.beat_length*(32+32), d, 0.0F, 0.08F, 14 );
				Font.position.y = -0.6F;
				Font.writeSentence("COMPETITIONS");
				Font.scale = Tween.process( timer - Timer.beat_length*(32+32) - Timer.beat_length, d, 0.0F, 0.08F, 14 );
				Font.position.y = -0.2F;
				Font.writeSentence("CONFERENCES");
				Font.scale = Tween.process( timer - Timer.beat_length*(32+32) - Timer.beat_length*2, d, 0.0F, 0.08F, 14 );
				Font.position.y = 0.2F;
				Font.writeSentence("WORKSHOPS");
				Font.scale = Tween.process( timer - Timer.beat_length*(32+32) - Timer.beat_length*3, d, 0.0F, 0.08F, 14 );
				Font.position.y = 0.6F;
				Font.writeSentence("LIVES");
			}else if(beat<(32+32+16+16)){
				float d = Timer.beat_length*16;
				Font.scale = Tween.process( timer - Timer.beat_length*(32+32+16), d, 0.0F, 0.08F, 14 );
				Font.position.y = -0.4F;
				Font.writeSentence("ANY COMPUTER");
				Font.scale = Tween.process( timer - Timer.beat_length*(32+32+16) - Timer.beat_length, d, 0.0F, 0.08F, 14 );
				Font.position.y = 0.0F;
				Font.writeSentence("ANY PLATFORM");
				Font.scale = Tween.process( timer - Timer.beat_length*(32+32+16) - Timer.beat_length*2, d, 0.0F, 0.08F, 14 );
				Font.position.y = 0.4F;
				Font.writeSentence("ANY LANGUAGE");
			}else if(beat<(32+32+16+16+16)){
				float d = Timer.beat_length*16;
				Font.scale = Tween.process( timer - Timer.beat_length*(32+32+16+16), d, 0.0F, 0.08F, 14 );
				Font.position.y = -0.8F;
				Font.writeSentence("2D ILLUSTRATIONS");
				Font.scale = Tween.process( timer - Timer.beat_length*(32+32+16+16) - Timer.beat_length, d, 0.0F, 0.08F, 14 );
				Font.position.y = -0.4F;
				Font.writeSentence("3D RENDERS");
				Font.scale = Tween.process( timer - Timer.beat_length*(32+32+16+16) - Timer.beat_length*2, d, 0.0F, 0.08F, 14 );
				Font.position.y = 0.0F;
				Font.writeSentence("MOTIONGRAPHICS");
				Font.scale = Tween.process( timer - Timer.beat_length*(32+32+16+16) - Timer.beat_length*3, d, 0.0F, 0.08F, 14 );
				Font.position.y = 0.4F;
				Font.writeSentence("TRACKED MUSIC");
				Font.scale = Tween.process( timer - Timer.beat_length*(32+32+16+16) - Timer.beat_length*4, d, 0.0F, 0.08F, 14 );
				Font.position.y = 0.8F;
				Font.writeSentence("HQ MUSIC");
			}else if(beat<(32+32+16+16+16+16)){
				float d = Timer.beat_length*16;
				Font.scale = Tween.process( timer - Timer.beat_length*(32+32+16+16+16), d, 0.0F, 0.08F, 14 );
				Font.position.y = -0.8F;
				Font.writeSentence("EXECUTABLE GFX/MUSIC");
				Font.scale = Tween.process( timer - Timer.beat_length*(32+32+16+16+16) - Timer.beat_length, d, 0.0F, 0.08F, 14 );
				Font.position.y = -0.4F;
				Font.writeSentence("INTRO 4K");
				Font.scale = Tween.process( timer - Timer.beat_length*(32+32+16+16+16) - Timer.beat_length*2, d, 0.0F, 0.08F, 14 );
				Font.position.y = 0.0F;
				Font.writeSentence("INTRO 64K");
				Font.scale = Tween.process( timer - Timer.beat_length*(32+32+16+16+16) - Timer.beat_length*3, d, 0.0F, 0.08F, 14 );
				Font.position.y = 0.4F;
				Font.writeSentence("DEMOS");
				Font.scale = Tween.process( timer - Timer.beat_length*(32+32+16+16+16) - Timer.beat_length*4, d, 0.0F, 0.08F, 14 );
				Font.position.y = 0.8F;
				Font.writeSentence("WILDS");

			}else if(beat<(32+32+16+16+16+16+64)){
				float d = Timer.beat_length*64;
				// Last scripted block lasts 64 beats, so its tween runs over the whole span up to
				// beat 192.
				Font.scale = Tween.process( timer - Timer.beat_length*(32+32+16+16+16+16), d, 0.1F, 0.3F, 16 );
				Font.position.y = 0.0F;
				Font.writeSentence("D///FEST 2008");
			}
		}else if( beat < (128+64+64) ){
			// greetings, one name per beat
			float d = Timer.beat_length;
			// Subtracting beat*beat_length leaves only the time inside the current beat, so the
			// tween restarts for every name with a one-beat duration.
			Font.scale = Tween.process( timer - Timer.beat_length*(beat), d, 0.0F, 0.1F, 14 );
			// At beat 200 this shows greets[(200-192)%65] = greets[8].
			Font.writeSentence(greets[ (beat-(128+64))%greets.length ]);
		}else{
			float d = Timer.beat_length*16;
			// Both closing lines share the start at beat 256 and one 16-beat duration, differing
			// only in their Tween value arguments.
			Font.scale = Tween.process( timer - Timer.beat_length*(128+64+64), d, 2.0F, 0.1F, 17 );
			Font.position.y = -0.2F;
			Font.writeSentence("ZENDAREN 2008");
			Font.scale = Tween.process( timer - Timer.beat_length*(128+64+64), d, 1.0F, 0.03F, 17 );
			Font.position.y = 0.2F;
			Font.writeSentence("CODE: NOVAK, DESIGN: PIXELO, MUSIC: TUNEX");
		}
		
	}
}
