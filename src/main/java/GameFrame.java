/*
 * Runs the bass sprite in a 130 by 130 window, as an applet or through main inside a JFrame, with
 * the same loading picture and off-screen drawing as BassApplet. Here the sprite has no thread of
 * its own. Each pass of the loop calls playersBass.update, then Render and PaintState, then sleeps
 * so that a pass aims at 10 ms. Key presses and releases change playersBass from the event thread
 * while the loop thread reads the same fields.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.JApplet;
import javax.swing.JFrame;

public class GameFrame extends JApplet 
    implements Runnable, WindowListener, KeyListener{
    
    static int PWIDTH = 130;
    static int PHEIGHT = 130;
    volatile BufferedImage currentimg;
	bass playersBass = new bass();
	BufferedImage loadPic;
    //Then countor of the animation
    int imgnumb = 0;
    Thread active;
	boolean done = false;
    //time of last frame start
    long lastUpdate = 0;
    long currentUpdate = 0;
    long sleepTime = 0;
    
    public void addNotify(){ super.addNotify();}

    public void windowClosing(WindowEvent e){ 
        System.exit(0);
    }
    public void windowClosed(WindowEvent e){};
    public void windowOpened(WindowEvent e){};
    public void windowDeactivated(WindowEvent e){};
    public void windowActivated(WindowEvent e){};
    public void windowDeiconified(WindowEvent e){};
    public void windowIconified(WindowEvent e){};
    
    /**
     * Releasing either arrow stops the run even if the other arrow is still held; standStill
     * leaves a jump running to its end.
     */
    public void keyReleased(KeyEvent e){
        if(e.getKeyCode() == KeyEvent.VK_LEFT){
            playersBass.standStill();}
			
		if(e.getKeyCode() == KeyEvent.VK_RIGHT){
           playersBass.standStill();
		}
    }
    
    /**
     * Left and right switch to running only from standing; while running or jumping they just
     * change facing.
     */
    public void keyPressed(KeyEvent e){
        if(e.getKeyCode() == KeyEvent.VK_SPACE){
            playersBass.jump();
        }
		if(e.getKeyCode() == KeyEvent.VK_LEFT){
            playersBass.runLeft();
            }
		
		if(e.getKeyCode() == KeyEvent.VK_RIGHT){
            playersBass.runRight();
            }
    }
    public void keyTyped(KeyEvent e){};
    
    public static void main(String[] args){
        JFrame f = new JFrame("GameFrame");
        //JApplet
        GameFrame lbass = new GameFrame();
        f.getContentPane().add("Center", lbass);
        
        //register interests
        f.addWindowListener(lbass);
        f.addKeyListener(lbass);
        f.setResizable(false);
        f.pack();
        f.setSize(new Dimension(PWIDTH, PHEIGHT));
        f.setVisible(true);
        f.setFocusable(true);
        f.requestFocus();
        
        // init is called by hand after the frame is shown, since it draws straight through
        // getGraphics.
        lbass.init();
    }

    
    //Initilize everything
    public void init(){
        setVisible(true);
        requestFocus();
        addKeyListener(this);
        //This will keep the background looking continues
        setBackground(Color.black);
            
        Graphics g = getGraphics();
        g.setColor(Color.black);
                
        try{
            loadPic = ImageIO.read(GameFrame.class.getResource("images/bassHelmet.png"));
            g.fillRect(0, 0, PWIDTH, PHEIGHT);            
            g.drawImage(loadPic, 0,0, this);            
        }catch (Exception e) {}
    
        //Dont waste time repainting background
        setIgnoreRepaint(true);
        //Start the main game loop
        active = new Thread(this);
        // The loop starts before playersBass.init loads images, so early frames see loaded false
        // and show loadPic.
        active.start();
        playersBass.init();
        g.dispose();
    }
       
    public void run(){
        while(true){
            UpdateState();
            Render();
            PaintState();
            currentUpdate = System.nanoTime();
            // Subtracts the work time of this pass from 10,000,000 ns: a pass of 3 ms leaves
            // 7,000,000 ns, so the thread sleeps 7 ms.
            sleepTime = 10000000 - (currentUpdate - lastUpdate);
            if(sleepTime > 0){
                try {
                    // Integer division drops the remainder, so anything under 1,000,000 ns becomes
                    // sleep(0).
                    active.sleep(sleepTime / 1000000);
                }catch (InterruptedException e) {}
            }
            else{
                try {
                    active.sleep(10);
                }catch (InterruptedException e) {}
            }
            lastUpdate = System.nanoTime();
        }
    }
    
    public void UpdateState(){
        // update only moves a frame once its period has passed, so calling it on every pass does
        // not speed the animation up.
        playersBass.update();
    }

    public void Render(){
        currentimg = (BufferedImage)createImage(PWIDTH,PHEIGHT);
        Graphics g2 = currentimg.getGraphics();
        
		playersBass.render(g2);
		
		if(!playersBass.loaded){
			g2.drawImage(loadPic, 0,0, this);
		}
		g2.dispose();
    }
    
    public void PaintState(){
        Graphics g2 = getGraphics();
        g2.drawImage(currentimg, 0,0, this);
        g2.dispose();
    }

}
