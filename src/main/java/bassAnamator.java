/*
 * Animates the same image folders as bass, but on its own thread. init loads the frames and starts
 * a thread that runs run, which advances imgnumb every 40 ms. render and getCurrentImage read
 * imgnumb, state and bassy from the drawing thread. The intro sequence plays once, then the sprite
 * runs until jump plays the jump sequence and returns it to running. turnLeft and turnRight only
 * flip the facing that render uses.
 */
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class bassAnamator extends Thread{

	public ArrayList<BufferedImage> beemin = new ArrayList<BufferedImage>();
	private ArrayList<BufferedImage> running = new ArrayList<BufferedImage>();
	ArrayList<BufferedImage> jumping = new ArrayList<BufferedImage>();
	ArrayList<BufferedImage> blink = new ArrayList<BufferedImage>();
	double period = 50.0, start;
	int bassx = 0, bassy =0;
	/**
	 * volatile because the animation thread writes it and the drawing thread reads it.
	 */
	volatile int imgnumb = 0;
	//State, 1 = Running, 2 = Jumping
	volatile int state = 1;
	Thread active;
	//True == left False == right
	boolean left = false;
	
	public bassAnamator(){
	}
	
	volatile boolean done = false;
	volatile boolean loaded = false;
	
	public void init(){
		int counter =0;
		try{
			while(bassAnamator.class.getResource("images/Beemin/bass" + counter + ".png") != null){
				beemin.add(ImageIO.read(bass.class.getResource("images/Beemin/bass" + counter + ".png")));
				counter++;
			}
            counter = 0;
			while(bass.class.getResource("images/running/bass" + counter + ".png") != null){
				running.add(ImageIO.read(bass.class.getResource("images/running/bass" + counter + ".png")));
				counter++;
			}
            counter = 0;
			while(bass.class.getResource("images/jumping/bass" + counter + ".png") != null){
				jumping.add(ImageIO.read(bass.class.getResource("images/jumping/bass" + counter + ".png")));
				counter++;
			}
			counter = 0;
			while(bass.class.getResource("images/blink/bass" + counter + ".png") != null){
				blink.add(ImageIO.read(bass.class.getResource("images/blink/bass" + counter + ".png")));
				counter++;
			}
		}catch (Exception e) {}
		
		// The thread starts after the loading loops end, and loaded is set after it, so render
		// draws nothing until then.
		active = new Thread(this);
		active.start();
		start = System.nanoTime();
		loaded = true;
	}
	
	/**
	 * Works only after the intro and from running, state 1; a jump already in progress ignores it.
	 */
	public void jump(){
		if(state == 1){
			if(done){
				imgnumb = 0;
				state = 2;
			}
		}
	}
	public void turnLeft(){
		left = true;
	}
	public void turnRight(){
        left = false;
    }

	@Override
	public void run(){
		while(true){
			// The next frame is worked out here and stored once in range, and a list is switched
			// only after the index fits it, as render reads both from the drawing thread.
			int next = imgnumb + 1;
			if(!done){
				if(next >= beemin.size()){
					next = imgnumb = 0;
					done = true;
				}
			}
			else{
				// Running wraps to image 2, so images 0 and 1 show only at the start of a run,
				// after the intro or after a jump.
				if(state == 1){
					if(next >= running.size()){
						next = 2;	
					}
				}
				// With 8 jumping images, next 1 to 4 add 4 each (bassy 16), 5 to 7 take 4 each
				// (bassy 4), and 8 returns to running with bassy 0.
				if(state == 2){
					if(next >= jumping.size()){
						next = imgnumb = 0;
						state = 1;
						bassy = 0;
					}
					else if(next <= jumping.size() / 2){
						bassy = bassy + 4;
					}
					if(next > jumping.size() / 2){
						bassy = bassy - 4;
					}
				}
			}
			imgnumb = next;
			try{
				// sleep is static and pauses this animation thread; 40 ms gives about 25 frames a
				// second, apart from the drawing loop's own rate.
				Thread.currentThread().sleep(40);
			}catch (InterruptedException e) {}
		}
	}
	
	/**
	 * Returns null before loading ends or for a state other than 1 or 2; the image returned is
	 * never mirrored.
	 */
	public BufferedImage getCurrentImage(){
		if(loaded){
			if(!done){
				return beemin.get(imgnumb);
			}
			else{
				if(state == 1){
					return running.get(imgnumb);
				}
				if(state == 2){
					return jumping.get(imgnumb);
				}
			}
		}
		return null;
	}
	
	public void render(Graphics g){
		if(loaded){
			if(!done){
				g.drawImage(beemin.get(imgnumb), bassx, bassy, null);
			}
			else{
				if(state == 1){
					if(left){	
						int w = running.get(imgnumb).getWidth();
						int h = running.get(imgnumb).getHeight();
						g.drawImage(running.get(imgnumb), 0 + w, 0, 0, h, 
								0, 0, w, h, null);
					}
					else{
						g.drawImage(running.get(imgnumb), 0, 0, null);
					}
				}
				if(state == 2){
					if(imgnumb <= jumping.size() / 2){
						if(left){
							int w = jumping.get(imgnumb).getWidth();
							int h = jumping.get(imgnumb).getHeight();
							// Destination x runs from w back to bassx, which mirrors the image;
							// subtracting bassy lifts it as the jump rises.
							g.drawImage(jumping.get(imgnumb), 0 + w, 0 - bassy, 0 + bassx, h - bassy, 
									0 , 0, w, h, null);
						}
						else{
							g.drawImage(jumping.get(imgnumb), bassx, 0 - bassy, null);
						}
					}
					else{
						if(left){
							int w = jumping.get(imgnumb).getWidth();
							int h = jumping.get(imgnumb).getHeight();
							g.drawImage(jumping.get(imgnumb), 0 + w, 0 - bassy, 0 + bassx, h - bassy, 
									0 , 0, w, h, null);
						}
						else{
							g.drawImage(jumping.get(imgnumb), bassx, 0 - bassy, null);
						}
					}
				}
			}
		}
	}
}
