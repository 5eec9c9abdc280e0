/*
 * Shows a full-screen help page and hands control back to the Skelton midlet when it is dismissed.
 * showNotify loads the three images and starts a repaint thread, hideNotify drops the thread and
 * the images, and paint draws only while imagesLoaded is set. The run loop repaints every 200 ms
 * for as long as it is the thread stored in animationThread. A tap on the bottom-left button, or
 * the left soft key, becomes instructionOkCommand, which makes the midlet start a new match.
 */
package ixroza;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InstructionCanvas extends Canvas implements Runnable {

  private Thread animationThread;								// thread object
  private boolean imagesLoaded;									// image loaded status
  private int canvasWidth, canvasHeight;							// canvas  w x h
  private Image backgroundImage, backButtonImage, okButtonImage;	// images 
  private int textY,textOffset;
  private Skelton midlet;




  public InstructionCanvas(Skelton skelton) {
    setFullScreenMode(true);
	  midlet = skelton;
  }



  protected final void showNotify() {

    // clear previously loaded images
    releaseImages();

    // Cleared first so a paint that arrives during reloading draws nothing; it is set again after
    // the try even when a load fails, which leaves that image null.
    imagesLoaded = false;

    try {
    	//load images on the screen 	
      if (backgroundImage == null  ) backgroundImage = Image.createImage("/bg.jpg");
      if (backButtonImage == null   ) backButtonImage = Image.createImage("/buttonBack.png");
      if (okButtonImage == null   ) okButtonImage = Image.createImage("/ok.png");
    }
    catch (Exception e) {
      System.out.println("ex in create img of screen canvas");
    }

    imagesLoaded = true;

    // force for vertical
    canvasWidth = 128;
    // Every position in paint is worked out from these fixed 128 by 160 values, not from getWidth
    // and getHeight.
    canvasHeight = 160;

    // thread
    if (animationThread == null) {
      // A thread is started only when none is stored; hideNotify clears the field, so the next
      // showNotify starts a fresh loop.
      animationThread = new Thread(this);
      animationThread.start();
    }

    System.out.println("show notify of screencanvas");
  }



  protected final void hideNotify() {
    // Once this is cleared, run's loop ends after its current sleep, because the running thread no
    // longer matches the field.
    animationThread = null;
    releaseImages();
  }


  final void releaseImages() {



    backgroundImage = null;
    backButtonImage = okButtonImage = null;


  }



  public final void paint(Graphics g) {

    if (imagesLoaded) {

    	g.fillRect(0, 0, canvasWidth, canvasHeight);
      g.drawImage(backgroundImage, 0, 0, 0);

      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
      g.setColor(255,255,255);
      
      // heading
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
      g.drawString("INSTRUCTION", canvasWidth/2, 5, Graphics.TOP | Graphics.HCENTER);

      // back button
      g.drawImage(backButtonImage, 0, canvasHeight - backButtonImage.getHeight(), 0);
      g.drawImage(okButtonImage, backButtonImage.getWidth()/2, canvasHeight - backButtonImage.getHeight()/2, Graphics.VCENTER | Graphics.HCENTER );

      // With the fixed height of 160, these six lines sit at y 35, 50, 65, 80, 95 and 110, 15
      // pixels apart.
      g.drawString("While balling", canvasWidth/2, (canvasHeight/2 -45), Graphics.TOP | Graphics.HCENTER);
      g.drawString("set pointer", canvasWidth/2, (canvasHeight/2 -30), Graphics.TOP | Graphics.HCENTER);
      g.drawString("and press ok.", canvasWidth/2, (canvasHeight/2 -15), Graphics.TOP | Graphics.HCENTER);
      
      g.drawString("While batting", canvasWidth/2, canvasHeight/2, Graphics.TOP | Graphics.HCENTER);
      g.drawString("press LEFT/RIGHT", canvasWidth/2, (canvasHeight/2+15), Graphics.TOP | Graphics.HCENTER);
      g.drawString("key to play shot.", canvasWidth/2, (canvasHeight/2+30), Graphics.TOP | Graphics.HCENTER);
              
      
      
    }
  }
  
        final void drawWrappedText(String str, Graphics g){
          textY = 70;
          textOffset = 0;
          str = str + " "; // This allows the loop to draw the last lot of chars..
          char []array = str.toCharArray();
          int charsInLine = 0;
          String word = "";
          String line = "";
          for(int i = 0; i < array.length; i++)
          {
            // A space closes the current word. For example, with "play the ball now please" the
            // count reaches 5, 9 and 14, then 18 on "now", so "play the ball " is drawn at y 70,
            // the count restarts at 4, and "now please " is left for the final draw at y 90.
            if(array[i] == ' ')
            {
              // count the word; start a new line once 15 chars are exceeded
              if((charsInLine += word.length() + 1) > 15)
              {
                // The bold medium font is set only when a line breaks, so text that fits on one
                // line is drawn in whatever font g already has.
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                g.drawString(line, 60, textY+textOffset,
                    Graphics.TOP | Graphics.HCENTER);
                charsInLine = word.length() + 1;
                line = "";
                textOffset+=20;
              }
              line = line + word + " ";
              word = "";
            }
            else
            {
              word = word + array[i];
            }
          }
          g.drawString(line,60, textY+textOffset,
              Graphics.TOP | Graphics.HCENTER);

        } 


  // input events

  protected final void pointerPressed(int px, int py) {
    if (px > 0 && px < backButtonImage.getWidth() && py < canvasHeight && py > canvasHeight - backButtonImage.getHeight()) keyPressed(midlet.softKeyLeft);
  }



  protected final void keyPressed(int command) {

    // The left soft key sends instructionOkCommand, which the midlet answers by starting a new
    // match and showing the game screen; other keys are ignored.
    if ( command == midlet.softKeyLeft) midlet.commandAction(midlet.instructionOkCommand, this);
  }



  // repaint loop

  public final void run() {

    while (Thread.currentThread() == animationThread) {

      try {
        
        Thread.sleep(200);
        repaint();
      }
      catch (InterruptedException ex) {
        ex.printStackTrace();
      }
    }
  }
}
