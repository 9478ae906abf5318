/*
 * Starts a BassApplet in a frame through Shown, then checks from the test thread the fields of its
 * animator that the applet's own threads move forward. It checks the intro, the running loop, the
 * arrow keys and the jump. Each check polls with Shown.waitFor, because those fields change off
 * this thread.
 */
import static java.awt.event.KeyEvent.KEY_PRESSED;
import static java.awt.event.KeyEvent.KEY_RELEASED;
import static java.awt.event.KeyEvent.VK_LEFT;
import static java.awt.event.KeyEvent.VK_RIGHT;
import static java.awt.event.KeyEvent.VK_SPACE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class BassAppletTest {

	BassApplet applet = new BassApplet();
	/**
	 * Read at construction, before init runs, so every check reads the animator object that the
	 * constructor stored.
	 */
	bassAnamator ba = applet.ba;

	@Test
	public void startPlaysTheIntroOnceThenRunsLoopingFromFrameTwo() throws Exception{
		// Before start no frame is current, so getCurrentImage gives null.
		assertNull(ba.getCurrentImage());
		Shown.start(applet, "bass");
		Shown.waitFor("the intro to end", () -> ba.done);
		assertEquals(1, ba.state);
		// Six running frames: after the last one running goes on from frame 2.
		Shown.waitFor("the last running frame", () -> ba.imgnumb == 5);
		// A one-element array lets the lambda store the index it saw.
		int[] next = {5};
		// Polls from index 5 until the index drops, for example 5 then 2. The first value below 5
		// is the frame that running wraps to.
		Shown.waitFor("running to loop", () -> (next[0] = ba.imgnumb) < 5);
		assertEquals(2, next[0]);
		BufferedImage frame = ba.getCurrentImage();
		assertNotNull(frame);
		// Only the top-left pixel is compared, as a sign that the applet's displayed image caught
		// up with that frame.
		Shown.waitFor("that frame to be shown", () -> applet.currentimg.getRGB(0, 0) == frame.getRGB(0, 0));
		// Read as render reads it, over some twenty loops: the index never stands past the last frame.
		long end = System.currentTimeMillis() + 3000;
		// Any exception from getCurrentImage during these three seconds fails the test.
		while(System.currentTimeMillis() < end){
			ba.getCurrentImage();
		}
	}

	@Test
	public void arrowsOnlyTurnTheSprite() throws Exception{
		Shown.start(applet, "bass");
		Shown.waitFor("the intro to end", () -> ba.done);
		Shown.key(applet, KEY_PRESSED, VK_LEFT);
		assertTrue(ba.left);
		assertEquals(1, ba.state);
		Shown.key(applet, KEY_RELEASED, VK_LEFT);
		// Releasing the key keeps the facing; only pressing right clears left.
		assertTrue(ba.left);
		Shown.key(applet, KEY_PRESSED, VK_RIGHT);
		assertFalse(ba.left);
		assertEquals(1, ba.state);
	}

	@Test
	public void spaceJumpsOnlyWhileRunning() throws Exception{
		Shown.start(applet, "bass");
		Shown.key(applet, KEY_PRESSED, VK_SPACE);
		// The state stays 1 during the intro, so space is ignored there.
		assertEquals("no jump during the intro", 1, ba.state);
		Shown.waitFor("the intro to end", () -> ba.done);
		// Two jumps one after the other, each from bassy 0 and back to it.
		for(int jump = 0; jump < 2; jump++){
			assertEquals(0, ba.bassy);
			Shown.key(applet, KEY_PRESSED, VK_SPACE);
			assertEquals(2, ba.state);
			Shown.waitFor("the middle of the jump", () -> ba.imgnumb >= 3);
			int at = ba.imgnumb;
			Shown.key(applet, KEY_PRESSED, VK_SPACE);
			// A second space mid-jump must not move imgnumb back, unless the jump already ended
			// and state is 1 again.
			assertTrue("a jump does not restart", ba.imgnumb >= at || ba.state == 1);
			Shown.waitFor("running again at bassy 0", () -> ba.state == 1 && ba.bassy == 0);
		}
	}
}
