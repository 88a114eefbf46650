/*
 * Checks timing, frame statistics, icosahedron meshes and tween curves directly, without opening
 * GL. Timer and Stats are static, so each test sets the Timer up before it relies on it.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.zendaren.anim.Tween;
import com.zendaren.utils.Stats;
import com.zendaren.utils.Timer;

import core.Triangle;
import core.Vertex;
import core.objects.Icosa;
import core.objects.IcosaBroken;
import core.objects.Mesh;

import org.junit.jupiter.api.Test;

class RulesTest {

	@Test
	void timelineWaitsForThePlayerAndFollowsItsPosition() {
		// The timer stays at 109568 ms while the player reports nothing played. elapsedTime is in
		// microseconds, so 2000000 makes the timeline ready and moves the timer to 111568.
		Timeline timeline = new Timeline(null);
		timeline.init();
		assertFalse(timeline.ready());
		assertEquals(109568, Timer.getTime(), 20);
		Timeline.player.elapsedTime = 2000000; // the player reports 2 s played
		assertTrue(timeline.ready());
		assertEquals(109568 + 2000, Timer.getTime(), 20);
	}

	@Test
	void timerCountsBeatsFromItsOffset() {
		Timer.beat_length = 250;
		// With 250 ms beats, 2000 ms is beat 8. A factor of 0.5 counts half beats (16), and 8.0
		// counts eight-beat bars (1).
		Timer.init(2000);
		assertEquals(2000, Timer.getTime(), 20);
		assertEquals(8, Timer.getBeat());
		assertEquals(16, Timer.getBeat(0.5f));
		assertEquals(1, Timer.getBeat(8.0f));
	}

	@Test
	void statsCountFramesOfTheLastSecond() {
		Timer.init(0);
		// Nine updates inside the first second leave fps at 0. The tenth update, at 1500 ms,
		// reports 10 frames and ms 1500.
		for (int i = 0; i < 9; i++) Stats.update();
		assertEquals(0, Stats.fps, "no second has passed");
		Timer.init(1500);
		Stats.update();
		assertEquals(10, Stats.fps);
		assertEquals(1500, Stats.ms, 20);
	}

	/**
	 * Each triangle owns three vertices of its own, and all of them must lie at the given radius
	 * from the origin.
	 */
	static void assertOnSphere(Mesh mesh, int triangles, float radius) {
		assertEquals(triangles, mesh.triangles.size());
		assertEquals(triangles * 3, mesh.vertices.size());
		for (Triangle t : mesh.triangles)
			for (Vertex v : new Vertex[] {t.v1, t.v2, t.v3})
				assertEquals(radius, Math.sqrt(v.position.x * v.position.x + v.position.y * v.position.y + v.position.z * v.position.z), 1e-4);
	}

	@Test
	void icosahedraSubdivideOntoTheirSphere() {
		// Icosa's count grows fourfold per level (20, 80, 320), while IcosaBroken's grows
		// threefold (60, 180).
		assertOnSphere(new Icosa(0, 2), 20, 2);
		assertOnSphere(new Icosa(1, 2), 80, 2);
		assertOnSphere(new Icosa(2, 3), 320, 3);
		assertOnSphere(new IcosaBroken(1, 2), 60, 2);
		assertOnSphere(new IcosaBroken(2, 3), 180, 3);
	}

	@Test
	void tweensHoldTheirEndsAndFollowTheirCurves() {
		for (int type : new int[] {0, 14, 16, 17, 29}) {
			assertEquals(1, Tween.process(-5, 100, 1, 3, type), "before the start, type " + type);
			assertEquals(1, Tween.process(0, 100, 1, 3, type));
			assertEquals(3, Tween.process(100, 100, 1, 3, type));
			assertEquals(3, Tween.process(150, 100, 1, 3, type), "after the end, type " + type);
		}
		assertEquals(1.5f, Tween.process(25, 100, 1, 3, 0), 1e-5);
		assertEquals(1 + 2 * Math.sin(Math.PI / 8), Tween.process(25, 100, 1, 3, 14), 1e-5);
		assertEquals(1 + 2 * Math.pow(2, -5), Tween.process(50, 100, 1, 3, 16), 1e-5);
		assertEquals(1 + 2 * (1 - Math.pow(2, -5)), Tween.process(50, 100, 1, 3, 17), 1e-5);
		// Bounce out touches the end at 1/2.75, then dips and comes back.
		assertEquals(3, Tween.process(100 / 2.75f, 100, 1, 3, 29), 1e-4);
		// At p = 1.5/2.75 the shift gives 0, leaving 0.75, so the value is 1 + 2 * 0.75 = 2.5.
		assertEquals(1 + 2 * 0.75, Tween.process(150 / 2.75f, 100, 1, 3, 29), 1e-4);
		assertEquals(3, Tween.process(200 / 2.75f, 100, 1, 3, 29), 1e-4);
		assertEquals(1.5f, Tween.process(25, 100, 1, 3, 5), 1e-5, "other types move linearly");
		assertEquals(0, Tween.process(-856, 856 * 16, 0, 0.08f, 14), "a later line stays at 0");
	}
}
