import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.function.BooleanSupplier;

import javax.swing.JApplet;
import javax.swing.JFrame;

/**
 * Test helper: starts an applet in a JFrame the way the programs' main does, hands it key events,
 * and waits for a state that the loop threads reach.
 */
class Shown {

	static void start(JApplet applet, String title){
		JFrame f = new JFrame(title);
		f.getContentPane().add("Center", applet);
		f.setResizable(false);
		f.pack();
		f.setSize(new Dimension(130, 130));
		f.setVisible(true);
		applet.init();
	}

	static void key(JApplet applet, int id, int code){
		KeyEvent e = new KeyEvent(applet, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED);
		if(id == KeyEvent.KEY_PRESSED){
			((KeyListener)applet).keyPressed(e);
		}
		else{
			((KeyListener)applet).keyReleased(e);
		}
	}

	/**
	 * The loops run on their own threads, so a state is waited for, with a generous timeout.
	 */
	static void waitFor(String what, BooleanSupplier state) throws InterruptedException{
		long end = System.currentTimeMillis() + 10000;
		while(!state.getAsBoolean()){
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(1);
		}
	}
}
