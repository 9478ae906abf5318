/*
 * Runs a sprite animation in a 130 by 130 window, either as an applet or through main inside a
 * JFrame. init shows a loading picture and starts a loop thread. Each pass of that loop builds a
 * new off-screen image in Render, where ba draws itself, and copies it to the screen in
 * PaintState. ba advances its frames on its own thread, so this class only draws it and passes the
 * space, left and right keys to it.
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

public class BassApplet extends JApplet 
    implements Runnable , WindowListener, KeyListener{
    
    /**
     * Sizes both the frame in main and each off-screen image; everything is drawn at the origin,
     * so anything beyond this square is cut off.
     */
    static int PWIDTH = 130;
    static int PHEIGHT = 130;
    volatile BufferedImage currentimg;
	bassAnamator ba = new bassAnamator();
	BufferedImage loadPic;
    //Then countor of the animation
    int imgnumb = 0;
    Thread active;
	Thread baActive;
	boolean done = false;
    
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
    
    public void keyReleased(KeyEvent e){}
    
    /**
     * Registered on the frame in main and on the applet in init, so keys reach ba whichever of the
     * two has focus.
     */
    public void keyPressed(KeyEvent e){
        if(e.getKeyCode() == KeyEvent.VK_SPACE){
            // ba.jump has no effect until ba's intro sequence is done and it is in state 1.
            ba.jump();
        }
		if(e.getKeyCode() == KeyEvent.VK_LEFT){
            ba.turnLeft();
            }
		
		if(e.getKeyCode() == KeyEvent.VK_RIGHT){
            ba.turnRight();
            }
    }
    public void keyTyped(KeyEvent e){};
    
    public static void main(String[] args){
        JFrame f = new JFrame("bass");
        //JApplet
        BassApplet lbass = new BassApplet();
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
        
        // init is called by hand here, after the frame is shown, because it draws straight through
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
            loadPic = ImageIO.read(BassApplet.class.getResource("images/bassHelmet.png"));
            g.fillRect(0, 0, PWIDTH, PHEIGHT);            
            g.drawImage(loadPic, 0,0, this);            
        }catch (Exception e) {}
    
        //Dont waste time repainting background
        setIgnoreRepaint(true);
        //Start the main game loop
        active = new Thread(this);
        active.start();
        ba.init();
        g.dispose();
    }
       
    public void run(){
        while(true){
            UpdateState();
            Render();
            PaintState();
            try {
                    // sleep is static and pauses the calling thread, here active; the 10 ms is
                    // added to each pass, so the frame rate falls as drawing slows.
                    active.sleep(10);
                } catch (InterruptedException e) {}
        }
    }
    
    /**
     * Left empty because frame changes happen in ba's own thread.
     */
    public void UpdateState(){
    }

    public void Render(){
        currentimg = (BufferedImage)createImage(PWIDTH,PHEIGHT);
        Graphics g2 = currentimg.getGraphics();
        
		ba.render(g2);
		
		if(!ba.loaded){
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
