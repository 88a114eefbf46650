import static org.junit.jupiter.api.Assertions.*;

import com.zendaren.utils.Logger;
import com.zendaren.utils.Timer;

import core.Colour;

import effects.DebugInfo;
import effects.DebugLogger;
import effects.Effect;
import effects.EffectColour;
import effects.EffectColourFade;
import effects.EffectFlash;
import effects.EffectHypnoRays;
import effects.EffectIntro;
import effects.EffectRandomPolys;
import effects.EffectTexts;
import effects._EffectCircles;
import effects._EffectHexagonsGrid;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import utils.Font;

class EffectsTest {
	static GLHarness harness;

	@BeforeAll
	static void open() {
		harness = new GLHarness();
		// The text test's times are counted as 856 ms beats.
		Timer.beat_length = 856;
	}

	@AfterAll
	static void close() {
		harness.close();
	}

	/** Initialises the effect on the GL thread and draws it at time t. */
	static GLHarness draw(Effect effect, long t) {
		return harness.draw(gl -> {
			// The effects are built with a null GL and handed the real one here, on the GL thread;
			// Font needs it for effects that write text.
			effect.gl = gl;
			Font.gl = gl;
			effect.init();
			effect.render(t);
		});
	}

	@Test
	void spareEffectsDrawAcrossTheirSpan() {
		Timer.init(10000); // before the hexagon path starts, only its first cell shows
		assertNotNull(draw(new _EffectHexagonsGrid(null, 0, 1000), 500).lit(), "hexagon cell");
		// Timer.init sets the clock these effects read: the same effect at t 500 shows one cell at
		// 10 s and the path at 30 s.
		Timer.init(20000);
		assertNotNull(draw(new _EffectCircles(null, 0, 1000), 500).lit(), "circles");
		Timer.init(30000);
		assertNotNull(draw(new _EffectHexagonsGrid(null, 0, 1000), 500).lit(), "hexagon path");
		// 1 and 999 are just inside the span: at 0 and at 1000 nothing would draw, as the next
		// test shows.
		for (long t : new long[] {1, 500, 999}) {
			assertNotNull(draw(new EffectHypnoRays(null, 0, 1000), t).lit(), "rays at " + t);
			assertNotNull(draw(new EffectRandomPolys(null, 0, 1000), t).lit(), "polygons at " + t);
		}
		for (long t : new long[] {30000, 115000, 170000}) {
			assertNotNull(draw(new EffectIntro(null, 0, 200000), t).lit(), "intro at " + t);
		}
	}

	@Test
	void effectsDrawOnlyInsideTheirSpan() {
		// Start 1000, length 1000: nothing at either end, full white 255 just inside at 1001.
		assertNull(draw(new EffectColour(null, 1000, 1000, new Colour(1, 1, 1)), 1000).lit());
		assertNull(draw(new EffectColour(null, 1000, 1000, new Colour(1, 1, 1)), 2000).lit());
		assertEquals(255, draw(new EffectColour(null, 1000, 1000, new Colour(1, 1, 1)), 1001).at(200, 150));
	}

	@Test
	void fadeAndFlashLevelsFollowTheirProgress() {
		// Black fading in from 0 to 1 over white: a quarter in, a quarter of the white is covered.
		int covered = harness.draw(gl -> {
			// These are built with the GL directly, since they are created inside the drawing.
			EffectColour white = new EffectColour(gl, 0, 4000, new Colour(1, 1, 1));
			EffectColourFade fade = new EffectColourFade(gl, 0, 4000, 0, 1, new Colour(0, 0, 0));
			white.init();
			fade.init();
			white.render(1000);
			fade.render(1000);
		}).at(200, 150);
		// Black at alpha 0.25 over white: 255 * 0.75 is about 191, within 2 for rounding.
		assertEquals(191, covered, 2);
		// White flash from 0.5 to 0 added over black: halfway, a quarter of white.
		assertEquals(64, draw(new EffectFlash(null, 0, 2500, 0.5f, 0, new Colour(1, 1, 1)), 1250).at(200, 150), 2);
	}

	@Test
	void textsAreCentredAndLinesKeepTheirOrder() {
		// Beat 20: "BARCELONA, SPAIN" alone, centred on the screen.
		int[] b = draw(new EffectTexts(null, 0, 856 * 278), 856 * 20).lit();
		// The middle of the lit bounds lies within 3 pixels of the window's centre.
		assertEquals(GLHarness.W / 2, (b[0] + b[2]) / 2, 3);
		assertEquals(GLHarness.H / 2, (b[1] + b[3]) / 2, 3);
		// Beat 60: "WITH A NEW NAME" (y -0.2) above the shorter "AND NEW FORMAT" (y 0.2), with a gap.
		draw(new EffectTexts(null, 0, 856 * 278), 856 * 60);
		// Per line {minX, maxX}; W and -1 start them so the first lit pixel sets both.
		int[] upper = {GLHarness.W, -1}, lower = {GLHarness.W, -1};
		boolean gap = false;
		for (int y = 0; y < GLHarness.H; y++)
			for (int x = 0; x < GLHarness.W; x++)
				if (harness.at(x, y) > 40) {
					int[] line = y < GLHarness.H / 2 ? upper : lower;
					line[0] = Math.min(line[0], x);
					line[1] = Math.max(line[1], x);
					// Any lit pixel on the middle row means the two lines touch.
					gap |= y == GLHarness.H / 2;
				}
		assertFalse(gap, "the middle row between the lines stays dark");
		assertTrue(upper[1] - upper[0] > lower[1] - lower[0] + 10, "the longer line is above");
		// Credits at their final scales fit the 4:3 window.
		b = draw(new EffectTexts(null, 0, 856 * 278), 856 * 276).lit();
		// Lit bounds strictly inside columns 0 and W - 1, so no letter is cut at either edge.
		assertTrue(b[0] > 0 && b[2] < GLHarness.W - 1, "credits fit");
	}

	@Test
	void debugOverlaysShowStatsAndTheNewestThirtyLogLines() {
		// Forty lines, so the overlay has more than its thirty to leave out.
		for (int i = 0; i < 40; i++) Logger.log("line " + i);
		assertTrue(Logger.history.get(39).endsWith(": line 39"));
		int[] b = draw(new DebugLogger(null, 0, 0), 0).lit();
		// 30 lines from y 1.9 down to y -1.0 of the +-2.07 high view.
		assertTrue(b[0] < 20 && b[1] < 20, "starts top left");
		// y -1.0 lies 2.07 + 1.0 = 3.07 of the view's 4.14 units below the top: 300 * 3.07 / 4.14,
		// about 222 pixels.
		assertEquals(GLHarness.H * (2.07 + 1.0) / 4.14, b[3], 4);
		b = draw(new DebugInfo(null, 0, 0), 0).lit();
		assertTrue(b[0] < 20 && b[1] > GLHarness.H / 2, "lower left");
	}
}
