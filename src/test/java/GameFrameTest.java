/*
 * Starts a GameFrame through Shown and checks its bass from the test thread. It checks the sizes
 * of the four frame lists, a lower bound on the intro's length, the blink frame's placement, the
 * running state while an arrow is held, and a jump that plays to its end. Every wait polls,
 * because the game loop moves these fields on its own thread.
 */
import static java.awt.event.KeyEvent.KEY_PRESSED;
import static java.awt.event.KeyEvent.KEY_RELEASED;
import static java.awt.event.KeyEvent.VK_LEFT;
import static java.awt.event.KeyEvent.VK_RIGHT;
import static java.awt.event.KeyEvent.VK_SPACE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class GameFrameTest {

	GameFrame game = new GameFrame();
	bass b = game.playersBass;

	/**
	 * True when the pixel shown at (x,y) matches the frame's top-left pixel. A null currentimg,
	 * before anything is drawn, gives false.
	 */
	boolean shows(int x, int y, BufferedImage frame){
		BufferedImage shown = game.currentimg;
		return shown != null && shown.getRGB(x, y) == frame.getRGB(0, 0);
	}

	@Test
	public void startPlaysTheIntroOnceThenStandsBlinking() throws Exception{
		Shown.start(game, "GameFrame");
		assertEquals(4, b.beemin.size());
		assertEquals(6, b.running.size());
		assertEquals(8, b.jumping.size());
		assertEquals(4, b.blink.size());
		// Taken after start returns, so the bound below leaves out loading time.
		long start = System.nanoTime();
		Shown.waitFor("the intro to end", () -> b.done);
		// Four intro frames of 1.5 ticks each; a tick the loop may take before loading ends.
		assertTrue("the intro was cut short", System.nanoTime() - start >= 4 * b.period);
		assertEquals(1, b.state);
		// The match at (14,29), together with no match one pixel left or up, pins the frame's
		// corner at exactly that point.
		Shown.waitFor("the blink frame from (14,29)",
				() -> shows(14, 29, b.blink.get(0)) && !shows(13, 29, b.blink.get(0)) && !shows(14, 28, b.blink.get(0)));
	}

	@Test
	public void arrowsRunThatWayUntilReleased() throws Exception{
		Shown.start(game, "GameFrame");
		Shown.waitFor("the intro to end", () -> b.done);
		Shown.key(game, KEY_PRESSED, VK_LEFT);
		assertEquals(2, b.state);
		assertTrue(b.left);
		Shown.waitFor("the running frame facing left", () -> shows(0, 0, b.running.get(0)));
		Shown.key(game, KEY_RELEASED, VK_LEFT);
		assertEquals(1, b.state);
		Shown.key(game, KEY_PRESSED, VK_RIGHT);
		assertEquals(2, b.state);
		assertFalse(b.left);
		Shown.key(game, KEY_RELEASED, VK_RIGHT);
		assertEquals(1, b.state);
	}

	@Test
	public void spaceJumpsAfterTheIntroAndPlaysToItsEnd() throws Exception{
		Shown.start(game, "GameFrame");
		Shown.key(game, KEY_PRESSED, VK_SPACE);
		assertEquals("no jump during the intro", 1, b.state);
		Shown.waitFor("the intro to end", () -> b.done);
		Shown.key(game, KEY_PRESSED, VK_SPACE);
		assertEquals(3, b.state);
		// Releases an arrow that was never pressed, to show that a release during a jump keeps
		// state 3.
		Shown.key(game, KEY_RELEASED, VK_RIGHT);
		assertEquals("a release does not cut the jump short", 3, b.state);
		int[] top = {0};
		// top keeps the highest bassy seen. The wait ends once bassy has fallen below that peak
		// while still jumping, for example 0, 4, 8, 6 gives 8 > 6.
		Shown.waitFor("the jump to rise and fall", () -> (top[0] = Math.max(top[0], b.bassy)) > b.bassy && b.state == 3);
		Shown.waitFor("standing again at 0", () -> b.state == 1 && b.bassy == 0);
	}
}
