/*
 * Animates one sprite from numbered images in four folders: an intro sequence played once, then
 * standing, running and jumping states. Key handlers call jump, runLeft, runRight and standStill
 * to change state. A game loop calls update often, and update advances imgnumb at most once per
 * period. render draws the image that state and imgnumb select, mirrored when left is true. init
 * must finish first, since render draws nothing until loaded is set.
 */
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class bass {
	
	ArrayList<BufferedImage> beemin = new ArrayList<BufferedImage>();
	ArrayList<BufferedImage> running = new ArrayList<BufferedImage>();
	ArrayList<BufferedImage> jumping = new ArrayList<BufferedImage>();
	ArrayList<BufferedImage> blink = new ArrayList<BufferedImage>();
	/**
	 * bassy is the jump height, raised by 3 per frame in the first half of a jump and lowered in
	 * the second.
	 */
	int bassx = 0, bassy =0, test = 0;
	/**
	 * period is 25,000,000 ns, so update moves at most one frame every 25 ms.
	 */
	long startTime = 0, lastTick = 0, period = 25000000L;
	volatile int imgnumb = 0;
	//State, 1 = Standing, 2 = Running, 3 = Jumping
	volatile int state = 1;
	Thread active;
	//True == left False == right
	boolean left = false;
	
	public bass(){
	}
	
	volatile boolean done = false;
	volatile boolean loaded = false;
	
	/**
	 * Probes bass0.png, bass1.png and so on in each folder until a name is missing, so a gap in
	 * numbering ends that folder; an exception stops all loading, yet loaded is still set.
	 */
	public void init(){
		int counter =0;
		try{
			while(bass.class.getResource("images/Beemin/bass" + counter + ".png") != null){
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
		startTime = lastTick = System.nanoTime();
		loaded = true;
	}
	
	/**
	 * Ignored during the intro and while already jumping; imgnumb goes to 0 so the jump starts
	 * from its first image.
	 */
	public void jump(){
		if(state == 1 || state == 2){
			if(done){
				imgnumb = 0;
				state = 3;
			}
		}
	}
	/**
	 * Facing changes even mid-jump, but state and imgnumb reset only when coming from standing.
	 */
	public void runLeft(){   
		left = true;
		if(state != 2 && state != 3){
			state = 2;
			imgnumb = 0;
		}
	}
	public void runRight(){
		left = false;
       if(state != 2 && state != 3){
			state = 2;
			imgnumb = 0;
		}
    }

	public void standStill(){
		
		if(state != 3){
			imgnumb = 0;	
			state = 1;
		}
	}

    //Update state only if really needed (slow down the rate or callings)
    public void update(){
        if(System.nanoTime() - lastTick > period){
            imgnumb++;
			lastTick = System.nanoTime();
			if(!done && loaded){
				// Each intro image lasts 1.5 ticks: with 4 images the intro ends when imgnumb
				// reaches 6, and render shows images 0, 0, 1, 2, 2, 3 for imgnumb 0 to 5.
				if(imgnumb >= beemin.size() * 1.5){
					done = true;
					imgnumb = 0;
				}
			}
			else{
				if(state == 1){
					if(imgnumb >= blink.size()){
						imgnumb = 0;	
					}
				}
				if(state == 2){
					if(imgnumb >= running.size()){
						// Running loops back to image 2, so images 0 and 1 play only when a run
						// starts: with 6 images the order is 0 1 2 3 4 5 2 3 4 5.
						imgnumb = 2;	
					}
				}
				if(state == 3){
					// With 8 jumping images, imgnumb 1 to 4 add 3 each (bassy 12), 5 to 7 take 3
					// each (bassy 3), and 8 ends the jump and resets bassy to 0.
					if(imgnumb >= jumping.size()){
						state = 1;
						imgnumb = 0;
						bassy = 0;
					}
					else if(imgnumb <= jumping.size() / 2){
						bassy = bassy + 3;
					}
					if(imgnumb > jumping.size() / 2){
						bassy = bassy - 3;
					}
				}
			}
        }
    }
	
	/**
	 * Left-facing images are mirrored by passing the source or destination x corners in reverse
	 * order; y is drawn minus bassy, so a positive bassy draws the sprite higher.
	 */
	public void render(Graphics g){
		if(loaded){
			if(!done){
				g.drawImage(beemin.get((int)(imgnumb / 1.5)), bassx, bassy, null);
			}
			else{
				if(state == 1){
					if(left){
						int w = blink.get(imgnumb).getWidth();
						int h = blink.get(imgnumb).getHeight();
						g.drawImage(blink.get(imgnumb), 0 + 14 - bassx, 0 + 29 - bassy, w + 14 - bassx, h + 29 - bassy, 
								w , 0, 0, h, null);
					}
					else{
						g.drawImage(blink.get(imgnumb), 0 + 14 - bassx, 0 + 29 - bassy, null);
					}
				}
				if(state == 2){
					if(left){
						int w = running.get(imgnumb).getWidth();
						int h = running.get(imgnumb).getHeight();
						g.drawImage(running.get(imgnumb), w, 0, 0, h, 
								0, 0, w, h, null);
					}
					else{
						g.drawImage(running.get(imgnumb), 0, 0, null);
					}
				}
				if(state == 3){
					if(imgnumb <= jumping.size() / 2){
						if(left){
							int w = jumping.get(imgnumb).getWidth();
							int h = jumping.get(imgnumb).getHeight();
							g.drawImage(jumping.get(imgnumb), 0 + w, 0 - bassy, 0 + bassx, h - bassy, 
									0 , 0, w, h, null);
						}
						else{
							g.drawImage(jumping.get(imgnumb), 0 + bassx, 0 - bassy, null);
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
							g.drawImage(jumping.get(imgnumb), 0 + bassx, 0 - bassy, null);
						}
					}
				}
			}
		}
	}
}
