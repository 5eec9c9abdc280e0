/*
 * Runs the setup screens of a bat-and-ball match on a fixed 128x160 canvas. It shows a main menu
 * with help, about and a sound toggle, then a chain of two-option screens for team, overs, coin
 * toss and bat-or-bowl, and finally hands control to the midlet's select command. A thread started
 * in showNotify repaints every 50 ms, and paint both draws the active screen and advances the
 * coin-toss animation, so toss timing is counted in paints. Key and pointer handlers only change
 * boolean screen flags, optionSelected and midlet.gameScreen settings, and paint tests those flags
 * in a fixed order. Images are reloaded on every showNotify and dropped on every hideNotify.
 */
package ixroza;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuCanvas extends Canvas implements Runnable{
 
	/**
	 * Top y of the first menu button; row i sits at menuY + i * (menuGap + button height).
	 */
	private int menuY;
	private int menuGap;

	/**
	 * Set to 160 by reset rather than read from the canvas, so all layout and hit tests assume a
	 * 128x160 screen.
	 */
	private int screenHeight;
	private int screenWidth;
	
	/**
	 * True only when every createImage call in showNotify finished without an exception; paint
	 * skips the menu item list while it is false.
	 */
	private boolean imagesLoaded;
	
	/**
	 * Toggled by the Sound menu item; reset turns it back on.
	 */
	boolean soundOn;

	/**
	 * Source of the coin-toss result.
	 */
	private RangeRandom random;
	/**
	 * The repaint thread; run keeps looping only while this field still refers to the running
	 * thread, so nulling or replacing it ends the old loop.
	 */
	private Thread thread;
	private Skelton midlet;

	private Image overTwoImage;
	private Image overFourImage;
	private Image backgroundImage;
	private Image buttonBackImage;
	private Image buttonSelectedImage;
	private Image buttonNormalImage;
	private Image selectImage;
	private Image exitImage;
	private Image yesImage;
	private Image noImage;
	private Image okImage;
	private Image resumeImage;
	private Image newGameImage;
	private Image aboutUsImage;
	private Image helpImage;
	private Image soundOnImage;
	private Image soundOffImage;
	private Image logoImage;
	private Image teamImage;
	private Image selectionImage;
	private Image indiaFlagImage;
	private Image pakFlagImage;
	private Image tossImage;
	private Image headOrTailsImage;
	private Image headTailsAnimationImage;
	private Image batBallImage;

	/**
	 * Capacity is fixed at 10. Entries are compared with == against string literals throughout
	 * this class, so items only match when they are passed in as those same interned literals.
	 */
	private String[] menuItems = new String[10];

	private int menuCount;
	
	/**
	 * x centre of the left option in pointer hit tests; the right option is mirrored at
	 * screenWidth - optionX.
	 */
	private int optionX;
	/**
	 * 0 for the left option and 1 for the right, on whichever two-option screen is active.
	 */
	private int optionSelected;
	/**
	 * Index into menuItems of the highlighted row; it also picks which text the Help or About
	 * subscreen shows.
	 */
	private int currentSelect;
	
	/**
	 * Added to a row's top y to get the y centre used by the pointer hit tests.
	 */
	private int menuOffsetY;

	/**
	 * The toss call, 0 or 1; it is compared with tossResult and matches frame 0 or 1 of the
	 * head-or-tails strip.
	 */
	private int userChoice;
	/**
	 * Top y of the coin; 200 starts it below the 160-pixel screen so it rises into view.
	 */
	private int coinY;
	/**
	 * Current frame of the 7-frame coin strip; it counts up while the coin rises and down while it
	 * falls.
	 */
	private int coinFrame ;
	private int tossResult;
	/**
	 * Paints since the coin landed; the result face stays on screen until this reaches 20.
	 */
	private int resultFrames;
	
	/**
	 * True while the Help or About text replaces the menu list.
	 */
	private boolean subScreenOpen; 
	
	/**
	 * When true, the next left soft key or fire press resets the menu and sends okCommand instead
	 * of acting on the selected item.
	 */
	private boolean backToMenu;
		
	/**
	 * Tells run whether to keep repainting or to wait on this object's monitor.
	 */
	private boolean repaintLoop ;
	
	private boolean coinLanded;
	
	/**
	 * Setup screen flags; paint tests them one after another, so a switch made inside paint (toss
	 * to bat/bowl) is drawn in that same paint.
	 */
	boolean selectingTeam;
	
	private boolean tossing;
	private boolean coinFlipping;
	private boolean choosingBatBall;
	private boolean coinLaunched ;
	
	/**
	 * Switches paint and key handling from the menu to the setup screens; it is set when a new
	 * game is chosen.
	 */
	boolean gameStarted;
	
	private Image selectOverImage;

	/**
	 * Set by pointerPressed and read by pointerReleased: 10 to 13 mean menu rows, 1 to 8 mean
	 * left/right taps on the team, overs, toss and bat/bowl screens.
	 */
	private int pointerAction ;
	private boolean selectingOvers;	
	  
	    		
    public MenuCanvas(Skelton midlet) {    	
     	this.midlet = midlet;
     	// reset runs resetGameState, which reads midlet.hasSavedGame and midlet.gameScreen, so the
     	// midlet must already hold its gameScreen when this canvas is built.
     	reset();
     	
     	// The new GameState instance is not stored by this class.
     	new GameState(midlet);
     	random  = new RangeRandom();
    }
 
     protected final void showNotify() {
    	 // Clears the overs, toss and bat/bowl flags on each show, but leaves gameStarted and
    	 // selectingTeam as they were.
    	 resetGameState();
    	 System.out.println(" sh nt of menu called");
		 setFullScreenMode(true);
		 // The images are dropped first, so every null check below passes and each image is
		 // reloaded on every show.
		 releaseImages();
		 
		 try {
			 // Cleared before loading so paint takes its logo branch if any createImage call
			 // throws; the catch leaves it false.
			 imagesLoaded = false;
			 if (backgroundImage == null) {       
		    	 backgroundImage = Image.createImage("/bg.jpg");
		     }
			 if (buttonBackImage == null) {       
		    	 buttonBackImage = Image.createImage("/buttonBack.png");
		     }
			if (selectImage == null) {
		 		selectImage = Image.createImage("/select.png");	
		 	}
			if (exitImage == null) {
				exitImage = Image.createImage("/exit.png");	
			}	
			
		 	if (yesImage == null) {
		 		yesImage = Image.createImage("/yes.png");	
		 	}
		 	if (noImage == null) {
		 		noImage = Image.createImage("/no.png");	
		 	}
		 	if (okImage == null) {
		 		okImage = Image.createImage("/ok.png");	
		 	}
		 	if (buttonNormalImage == null) { 
		 		buttonNormalImage = Image.createImage("/b-2.png");
		 	}	
		 	if (buttonSelectedImage == null) {
		 		buttonSelectedImage = Image.createImage("/b-1.png");
			}
		 	if (resumeImage == null) {
		 		resumeImage = Image.createImage("/resume.png");
			}
		 	if (newGameImage == null) {
		 		newGameImage = Image.createImage("/newgame.png");
			}
		 	if (aboutUsImage == null) {
		 		aboutUsImage = Image.createImage("/aboutus.png");
			}
		 	if (helpImage == null) {
		 		helpImage = Image.createImage("/help.png");
			}
		 	if (soundOnImage == null) {
		 		soundOnImage = Image.createImage("/soundon.png");
			}	
		 	if (soundOffImage == null) {
		 		soundOffImage = Image.createImage("/soundoff.png");
			}	
			if (logoImage == null) {
				logoImage = Image.createImage("/logo.png");
			}	
			
			if (teamImage == null) {
				teamImage = Image.createImage("/team.png");
			}	
			
			if (selectOverImage == null) {
				selectOverImage = Image.createImage("/selectover.png");
			}	
			
			if (selectionImage == null) {
				selectionImage = Image.createImage("/selection.png");
			}	
			
			if (overFourImage == null) {
				overFourImage = Image.createImage("/overfour.png");
			}	
			
			if (overTwoImage== null) {
				overTwoImage= Image.createImage("/overtwo.png");
			}
			
			if (indiaFlagImage == null) {
				indiaFlagImage = Image.createImage("/india-flag.png");
			}	
			
			if (pakFlagImage == null) {
				pakFlagImage = Image.createImage("/pak-flag.png");
			}	
			
			if (tossImage == null) {
				tossImage = Image.createImage("/toss.png");
			}
			
			if (headOrTailsImage == null) {
				headOrTailsImage = Image.createImage("/head-or-tails.png");
			}
			
			if (headTailsAnimationImage == null) {
				headTailsAnimationImage = Image.createImage("/headtailsAnimation.png");
			}
			
			if (batBallImage == null) {
				batBallImage = Image.createImage("/bat-ball.png");
			}
			imagesLoaded = true;
			
		  } catch (Exception e) {
			  System.out.println("ex in create image of Menu");
		  		}
	      
		  // run rechecks this flag under the same monitor before waiting, so setting it before
		  // notifyAll means a thread about to wait sees true and a thread already waiting is
		  // woken.
		  repaintLoop = true;		  
		  synchronized(this){
			  this.notifyAll(); // the thread parked at the last hide wakes and ends
		  }
		  // hideNotify nulls thread, so each show after a hide starts a fresh thread.
		  if (thread == null) {
			  thread = new Thread(this);              
			  thread.start();
        }    
     }
    
    protected final void hideNotify() {
   	 	// This makes run's loop condition fail for the old thread; the cleared flags mean no
   	 	// subscreen is still open when the canvas returns.
   	 	thread = null;
   	 	subScreenOpen = false;
   	 	backToMenu = false;
   	 	repaintLoop = false;
        releaseImages();
    }
    
    public final void reset() {
    	 screenHeight = 160;
		 screenWidth = 128;
		 
		 // Only the count is cleared, not the array; later addMenuItem calls overwrite the old
		 // entries.
		 menuCount = 0;
		 menuY = 25;
		 menuGap = 5;
		 
		 currentSelect = 0;
		 
		 menuOffsetY = 18;
		 
		 subScreenOpen = false;
		 soundOn = true;
		 selectingTeam = false;
		 selectingOvers = false;
		 // Returns paint and key handling to the menu screens.
		 gameStarted = false;
		 
		 resetGameState();
    }

	private void resetGameState() {
		 
		 userChoice = 0;
		 
		 // With a saved game, the batting mode and team choice in gameScreen are left untouched.
		 if(!midlet.hasSavedGame){
			 midlet.gameScreen.battingMode = 0;
			 midlet.gameScreen.teamChoice = 0;
		 }
	     
		 coinY = 200;
	     coinFrame  = 0;
		 resultFrames = 0;
		 
		 coinLaunched = false;
		 coinLanded = false;
		 backToMenu = false;
		 selectingOvers = false;
		 
		 tossing = false;
		 coinFlipping = false;
		 choosingBatBall = false;
		 subScreenOpen = false;
		 
		 optionX = 37; // centre of the left option, drawn at 128/2 - 7 - its width of 40
     	 optionSelected = 0;
		
	}
    
    /**
     * Drops this canvas's reference to every image, logoImage included, so they can be collected
     * if nothing else holds them; showNotify reloads all of them.
     */
    final void  releaseImages() {
    	backgroundImage = null;
    	buttonBackImage = null;
    	selectImage = null;
    	exitImage = null;
    	yesImage = null;
    	noImage = null;
    	okImage = null;
    	buttonSelectedImage = null;
    	buttonNormalImage = null;
    	soundOnImage = null;
    	soundOffImage = null;
    	resumeImage = null;
    	newGameImage = null;
    	aboutUsImage = null;
    	helpImage = null;
    	logoImage = null;
    	teamImage = null;
    	selectOverImage = null;
    	selectionImage = null;
    	indiaFlagImage = null;
    	overFourImage = null;
    	overTwoImage = null;
    	pakFlagImage = null;
    	
    	tossImage = null;
    	headOrTailsImage = null;
    	headTailsAnimationImage = null;
    	batBallImage = null;
    }
    
    public final  void paint(Graphics g) {
    	System.out.println("Menu paint ");
    	 /*show the logo until the images are loaded*/
    	 if (!imagesLoaded) {    		
 			g.drawImage(logoImage, 0, 0, 0);
    	 }
    	 // On the menu side the exit prompt takes priority over a subscreen, which takes priority
    	 // over the item list.
    	 if (!gameStarted) {
    		 
    		 // Yes sits over the left soft-key pad and No over the right, matching keyPressed: the
    		 // left soft key destroys the app and the right one toggles exitRequested off.
    		 if(midlet.exitRequested){
    			 if (backgroundImage != null) {
    				 g.drawImage(backgroundImage, 0, 0, 0);
    			 }
    	     			 
    			 g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
    			 g.drawString("Do you want", screenWidth / 2, screenHeight/2 - 10, Graphics.HCENTER | Graphics.TOP);				
    			 g.drawString("to Exit?", screenWidth / 2, screenHeight/2 + 10, Graphics.HCENTER | Graphics.TOP);
    		
    			 g.drawImage(buttonBackImage, 0, screenHeight - buttonBackImage.getHeight(), 0);
    			 g.drawImage(buttonBackImage, screenWidth - buttonBackImage.getWidth(), screenHeight - buttonBackImage.getHeight(), 0);
    			 g.drawImage(yesImage, buttonBackImage.getWidth() / 2 , (screenHeight - buttonBackImage.getHeight()/2), Graphics.HCENTER|Graphics.VCENTER);
    			 g.drawImage(noImage, screenWidth - buttonBackImage.getWidth()/2 , (screenHeight - buttonBackImage.getHeight()/2), Graphics.HCENTER|Graphics.VCENTER);
    				 
    			 // Returning here keeps the menu from being drawn over the prompt.
    			 return;
    		 } else
    			 if(subScreenOpen ) {
    				 g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_SMALL));
    	    		 g.setColor(255, 255, 255);
    	    		 
    	    		 // This is a reference comparison, so the subscreen shown follows the literal
    	    		 // stored at currentSelect.
    	    		 if (menuItems[currentSelect] == "Help") {
    	    			 
    	    			 if (backgroundImage != null) {
    	    				 g.drawImage(backgroundImage, 0, 0, 0);
    	    			 }
    	    			 
    	    			 // The title sits at gameScreen.titleY, the same y the setup screens use
    	    			 // for their titles.
    	    			 g.drawImage(helpImage,screenWidth/ 2 - helpImage.getWidth()/2, midlet.gameScreen.titleY, 0);
    					
    					 g.drawString("While balling", screenWidth / 2, screenHeight/2 - 45, Graphics.HCENTER | Graphics.TOP);
    					 g.drawString("set pointer", screenWidth / 2, screenHeight/2 - 30, Graphics.HCENTER | Graphics.TOP);
    					 g.drawString("and press ok.", screenWidth / 2, screenHeight/2 - 15, Graphics.HCENTER | Graphics.TOP);
    					 
    					 g.drawString("While batting press", screenWidth / 2, screenHeight/2   , Graphics.HCENTER | Graphics.TOP);
    					 g.drawString("LEFT/RIGHT key", screenWidth / 2, screenHeight/2 + 15, Graphics.HCENTER | Graphics.TOP);
    					 g.drawString("to play shot.", screenWidth / 2, screenHeight/2 + 30, Graphics.HCENTER | Graphics.TOP);
    					 												
    					 // Only the left pad is drawn, labelled OK; keyPressed's backToMenu path
    					 // handles that key.
    					 g.drawImage(buttonBackImage, 0, screenHeight - buttonBackImage.getHeight(), 0);
    					 g.drawImage(okImage, buttonBackImage.getWidth() / 2 , (screenHeight - buttonBackImage.getHeight()/2), Graphics.HCENTER|Graphics.VCENTER);
    					 
    					 
    				 } else if (menuItems[currentSelect] == "About Us") {
    					 
    					 if (backgroundImage != null) {
    						 g.drawImage(backgroundImage, 0, 0, 0);
    					 }
    					 g.fillRect(screenWidth, screenHeight, 0, 0);
    					 
    					 g.drawImage(aboutUsImage, screenWidth/2 - aboutUsImage.getWidth()/2, midlet.gameScreen.titleY, 0);
    				 	
    				 	 g.drawString("Developed &", screenWidth / 2, screenHeight/2 - 40, Graphics.HCENTER | Graphics.TOP);
    				 	 g.drawString("Published by", screenWidth / 2, screenHeight/2 - 25, Graphics.HCENTER | Graphics.TOP);
    				 	 g.drawString("Maplecrest Games", screenWidth / 2, screenHeight/2 - 10, Graphics.HCENTER | Graphics.TOP);
    				 	 g.drawString("www.maplecrestgames.example", screenWidth / 2, screenHeight/2 + 5, Graphics.HCENTER | Graphics.TOP);
    				 	 g.drawString("All Rights Reserved", screenWidth / 2, screenHeight/2 + 20, Graphics.HCENTER | Graphics.TOP);
    				 	 g.drawString("Copyright 2018-19", screenWidth / 2, screenHeight/2 + 35, Graphics.HCENTER | Graphics.TOP);
    				 	 				 	 	
    				 	g.drawImage(buttonBackImage, 0, screenHeight - buttonBackImage.getHeight(), 0);
    				 	g.drawImage(okImage, buttonBackImage.getWidth() / 2 , (screenHeight - buttonBackImage.getHeight()/2), Graphics.HCENTER|Graphics.VCENTER);
    				 	
    				 } 
    			 } else
    			 	if (imagesLoaded) {
    				/* draws the loaded background image at the origin. */
	    	    	if (backgroundImage != null) {       
	    	    		g.drawImage(backgroundImage, 0, 0, 0);
	    	    	}
	    	    	
	    	    	System.out.println("what is count " + menuCount);
	    	    	//draw menu items present in menuItems array one by one
		        	System.out.println("Drawing Menu");
	    	    	// Example: with 20 px buttons, row 2's top is 25 + 2 * (5 + 20) = 75. The
	    	    	// selected row uses buttonSelectedImage at the same spot, and both button
	    	    	// images are centred using the selected image's width.
	    	    	for(int i = 0; i < menuCount ; i++) {
	    	    		System.out.println("Paint of menu called current select=" + currentSelect);
	    	    		if (currentSelect == i) {           	
	    		    		g.drawImage(buttonSelectedImage, screenWidth / 2 - buttonSelectedImage.getWidth() / 2, menuY + i * (menuGap + buttonNormalImage.getHeight()), 0);
	    	    		} else {
	    		    		g.drawImage(buttonNormalImage, screenWidth / 2 - buttonSelectedImage.getWidth() / 2, menuY + i * (menuGap + buttonNormalImage.getHeight()), 0);

	    	    		}
	    	    		// The Resume label is drawn only when hasSavedGame is set.
	    	    		if(midlet.hasSavedGame){
	    	    			menuY = 25;
	    	    			if (menuItems[i] == "Resume") {
		    	    			g.drawImage(resumeImage,screenWidth/ 2, menuY + i * (menuGap + buttonNormalImage.getHeight()),Graphics.HCENTER|Graphics.TOP);
		    				 }		    		         
		    	    	}
	    	    		
	    	    		if (menuItems[i] == "New Game") {
	    	    			g.drawImage(newGameImage,screenWidth/ 2, menuY + i * (menuGap + buttonNormalImage.getHeight()),Graphics.HCENTER|Graphics.TOP);
	    				 }	    	    		
	    	    		if (menuItems[i] == "Help") {
	    		    		g.drawImage(helpImage,screenWidth/ 2, menuY + i * (menuGap + buttonNormalImage.getHeight()),Graphics.HCENTER|Graphics.TOP);
	    			 	}	    	    		
	    	    		if (menuItems[i] == "About Us") {
	    		    		g.drawImage(aboutUsImage,screenWidth/ 2, menuY + i * (menuGap + buttonNormalImage.getHeight()),Graphics.HCENTER|Graphics.TOP);
	    			 	}
	    	    		// The label follows soundOn, so a toggle shows on the next repaint.
	    	    		if (menuItems[i] == "Sound") {
	    	    			if(soundOn)
		    	    			g.drawImage(soundOnImage, screenWidth / 2, menuY + i * (menuGap + buttonNormalImage.getHeight()),Graphics.HCENTER|Graphics.TOP);
	    	    			else
	    	    				g.drawImage(soundOffImage, screenWidth / 2, menuY + i * (menuGap + buttonNormalImage.getHeight()),Graphics.HCENTER|Graphics.TOP);
	    			 	}
	    	    	}
	    	    	
	    	    	// Soft-key pads: Select on the left and Exit on the right, matching
	    	    	// keyPressed's left and right soft-key handling.
	    	    	g.drawImage(buttonBackImage, 0, screenHeight - buttonBackImage.getHeight(), 0);
	    			g.drawImage(buttonBackImage, screenWidth - buttonBackImage.getWidth(), screenHeight - buttonBackImage.getHeight(), 0);

	    			g.drawImage(selectImage, buttonBackImage.getWidth() / 2 , (screenHeight - buttonBackImage.getHeight()/2), Graphics.HCENTER|Graphics.VCENTER);
	    			g.drawImage(exitImage, screenWidth - buttonBackImage.getWidth()/2 , (screenHeight - buttonBackImage.getHeight()/2), Graphics.HCENTER|Graphics.VCENTER);
    			
    			}    	     
        }  else {
        	
        	
        	// In a game the exit prompt is drawn the same way and returns before any setup screen
        	// is drawn.
        	if(midlet.exitRequested){
       		 if (backgroundImage != null) {
       			 g.drawImage(backgroundImage, 0, 0, 0);
       		 }
       		 
       		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
			 g.drawString("Do you want", screenWidth / 2, screenHeight/2 - 10, Graphics.HCENTER | Graphics.TOP);				
			 g.drawString("to Exit?", screenWidth / 2, screenHeight/2 + 10, Graphics.HCENTER | Graphics.TOP);
			
			 g.drawImage(buttonBackImage, 0, screenHeight - buttonBackImage.getHeight(), 0);
			 g.drawImage(buttonBackImage, screenWidth - buttonBackImage.getWidth(), screenHeight - buttonBackImage.getHeight(), 0);
			 g.drawImage(yesImage, buttonBackImage.getWidth() / 2 , (screenHeight - buttonBackImage.getHeight()/2), Graphics.HCENTER|Graphics.VCENTER);
			 g.drawImage(noImage, screenWidth - buttonBackImage.getWidth()/2 , (screenHeight - buttonBackImage.getHeight()/2), Graphics.HCENTER|Graphics.VCENTER);
				 
       		 return;
	       } 	

        	
        	


			// The setup screens are separate if blocks, not else-ifs, tested in the order team,
			// overs, toss, bat/bowl, so a flag changed by an earlier block lets a later block draw
			// in the same call.
			if (selectingTeam) {
				
				 if (backgroundImage != null) {
					 g.drawImage(backgroundImage, 0, 0, 0);
				 }
				
				 if(teamImage != null)
    			 	g.drawImage(teamImage, screenWidth / 2 - teamImage.getWidth()/2, midlet.gameScreen.titleY, 0 );
			
				 if(indiaFlagImage != null)
    			 	g.drawImage(indiaFlagImage, screenWidth / 2 - 7 - indiaFlagImage.getWidth(), screenHeight/2  - indiaFlagImage.getHeight()/2 , 0 );
				 
				 if(pakFlagImage != null)
    			 	g.drawImage(pakFlagImage, screenWidth / 2 + 7 , screenHeight/2  - indiaFlagImage.getHeight()/2 , 0 );			
				
				// The selection frame is drawn 2 px from centre on the chosen side, after the
				// options, so it lies over them.
				if(optionSelected == 0)
					 	g.drawImage(selectionImage, screenWidth / 2 - 2 - selectionImage.getWidth() , screenHeight/2  - selectionImage.getHeight()/2 , 0 );
				
				if(optionSelected == 1)
					 	g.drawImage(selectionImage, screenWidth / 2 + 2 , screenHeight/2  - selectionImage.getHeight()/2 , 0 );
				
				 g.drawImage(buttonBackImage, 0, screenHeight - buttonBackImage.getHeight(), 0);
				 g.drawImage(selectImage, buttonBackImage.getWidth() / 2 , (screenHeight - buttonBackImage.getHeight()/2), Graphics.HCENTER|Graphics.VCENTER);
				
			} // end select Team screen 
			
			if(selectingOvers) {
				 if (backgroundImage != null) {
					 g.drawImage(backgroundImage, 0, 0, 0);
				 }
				
				 if(selectOverImage != null)
    			 	g.drawImage(selectOverImage, screenWidth / 2 - selectOverImage.getWidth()/2, midlet.gameScreen.titleY, 0 );
			
				 // Both over images are placed using indiaFlagImage's size, so they fill the same
				 // two slots as the flags.
				 if(overTwoImage != null)
    			 	g.drawImage(overTwoImage, screenWidth / 2 - 7 - indiaFlagImage.getWidth(), screenHeight/2  - indiaFlagImage.getHeight()/2 , 0 );
				 
				 if(overFourImage != null)
    			 	g.drawImage(overFourImage, screenWidth / 2 + 7 , screenHeight/2  - indiaFlagImage.getHeight()/2 , 0 );		
			
				 if(optionSelected == 0)
				 		g.drawImage(selectionImage, screenWidth / 2 - 2 - selectionImage.getWidth() , screenHeight/2  - selectionImage.getHeight()/2 , 0 );
				 if(optionSelected == 1)
						g.drawImage(selectionImage, screenWidth / 2 + 2 , screenHeight/2  - selectionImage.getHeight()/2 , 0 );
				 
				 g.drawImage(buttonBackImage, 0, screenHeight - buttonBackImage.getHeight(), 0);
				 g.drawImage(selectImage, buttonBackImage.getWidth() / 2 , (screenHeight - buttonBackImage.getHeight()/2), Graphics.HCENTER|Graphics.VCENTER);
				
			} // end select Overs screen

			if(tossing) {
				System.out.println("Toss Coin--------------------------" + " "+ coinFlipping);
				
				
				// Before the flip, the two faces of the head-or-tails strip are the choices: frame
				// 0 on the left and frame 1 on the right, each half the strip's width.
				if (!coinFlipping) {
					
					 if (backgroundImage != null) {
						 g.drawImage(backgroundImage, 0, 0, 0);
					 }
					
					 if(tossImage != null)
	    			 	g.drawImage(tossImage, screenWidth / 2 - tossImage.getWidth()/2, midlet.gameScreen.titleY, 0 );
					 
					 if(headOrTailsImage != null) {
						 drawFrame(g, headOrTailsImage,headOrTailsImage.getWidth()/2, headOrTailsImage.getHeight(),screenWidth / 2 - 7 - indiaFlagImage.getWidth(),
							screenHeight/2  - indiaFlagImage.getHeight()/2 , 0);
						 drawFrame(g, headOrTailsImage,headOrTailsImage.getWidth()/2, headOrTailsImage.getHeight(),screenWidth / 2 + 7 ,
									screenHeight/2  - indiaFlagImage.getHeight()/2 , 1);
					 }
					
					 if(optionSelected == 0)
					 		g.drawImage(selectionImage, screenWidth / 2 - 2 - selectionImage.getWidth() , screenHeight/2  - selectionImage.getHeight()/2 , 0 );
					 if(optionSelected == 1)
							g.drawImage(selectionImage, screenWidth / 2 + 2 , screenHeight/2  - selectionImage.getHeight()/2 , 0 );					 
				}else {
					g.fillRect(0, 0, screenWidth, screenHeight);
					 if (backgroundImage != null) {
						 g.drawImage(backgroundImage, 0, 0, 0);
					 } 
					 // Rising phase, one frame per paint with coinY dropping 20 each time. From
					 // 200 the coin is drawn at 200, 180, ..., 80 for frames 0 to 6; after the
					 // seventh paint coinFrame is 7, coinY is 60 and coinLaunched ends this
					 // branch.
					 if(coinFrame < 7 && !coinLaunched) {
						 // The strip holds 7 frames, so one frame is width/7 wide and width/14 is
						 // half a frame, which centres the coin on screen.
						 drawFrame(g, headTailsAnimationImage, headTailsAnimationImage.getWidth() / 7,headTailsAnimationImage.getHeight(), 
									screenWidth / 2 - headTailsAnimationImage.getWidth()/14, coinY, coinFrame);
						 coinFrame++;
						 coinY += -20;
						 if(coinFrame == 7) {
							 coinLaunched = true;
						 }
					 }
					 else {
						 // The fall mirrors the rise: frames 7 down to 1 are drawn at y 60, 80,
						 // ..., 180. Then coinFrame reaches 0, coinY is back at 200 and the result
						 // is drawn.
						 if(!coinLanded) {
							if(coinFrame > 0) {
								drawFrame(g, headTailsAnimationImage, headTailsAnimationImage.getWidth() / 7,headTailsAnimationImage.getHeight(), 
										screenWidth / 2 - headTailsAnimationImage.getWidth()/14, coinY, coinFrame);
								coinFrame--;
								coinY +=  20;
								if(coinFrame == 0) {
									// The result is drawn from RangeRandom with bounds 0 and 1,
									// and only once, at landing, so later paints keep the same
									// face.
									tossResult = random.nextInRange(0, 1);
									coinLanded = true;
								}
								
							}
						 } else
							if(coinLanded) {
								// The face for tossResult is shown centred while resultFrames runs
								// from 1 to 19, and the screen moves on at 20. That is about a
								// second at run's 50 ms pace if every repaint produces a paint.
								resultFrames++;
								System.out.println("Your choice is " + userChoice + "Result " +tossResult   );
								if(tossResult == userChoice) {
									if(resultFrames < 20)
										drawFrame(g, headOrTailsImage,headOrTailsImage.getWidth()/2, headOrTailsImage.getHeight(),
									screenWidth / 2 - headOrTailsImage.getWidth()/4, screenHeight/2  - headOrTailsImage.getHeight()/2 , tossResult);
									else {
										// A matching call moves to the bat/bowl choice with the
										// left option highlighted, and the choosingBatBall block
										// below draws it in this same paint.
										choosingBatBall = true;
										tossing = false;
										optionSelected = 0;
										coinFlipping = false;
									} 
								} else
									if(tossResult != userChoice) {
										if(resultFrames < 20)
											drawFrame(g, headOrTailsImage,headOrTailsImage.getWidth()/2, headOrTailsImage.getHeight(),
										screenWidth / 2 - headOrTailsImage.getWidth()/4, screenHeight/2  - headOrTailsImage.getHeight()/2 , tossResult);
										else {
											// On a lost call, batting mode 1 is set before the
											// select command is sent, so the command sees it.
											midlet.gameScreen.battingMode = 1;
											midlet.commandAction(midlet.selectCommand, this);
											tossing = false;
											coinFlipping = false;
										}	
									}									
							}										
						} //else end						
					 System.out.println("Coin Img Size " + coinFrame );
				 } // if coin flip "Else"
				 g.drawImage(buttonBackImage, 0, screenHeight - buttonBackImage.getHeight(), 0);
				 g.drawImage(selectImage, buttonBackImage.getWidth() / 2 , (screenHeight - buttonBackImage.getHeight()/2), Graphics.HCENTER|Graphics.VCENTER);
				
			}//end toss Screen
			
			if(choosingBatBall) {
				System.out.println("Drawing Option to bat or ball ");
				 if (backgroundImage != null) {
					 g.drawImage(backgroundImage, 0, 0, 0);
				 }
					
				
				// The bat/bowl options are frames 0 and 1 of batBallImage, placed in the same two
				// slots.
				if(batBallImage != null) {
					 drawFrame(g, batBallImage, batBallImage.getWidth()/2,batBallImage.getHeight(),screenWidth / 2 - 7 - indiaFlagImage.getWidth(),
						screenHeight/2  - indiaFlagImage.getHeight()/2 , 0);
					 drawFrame(g, batBallImage, batBallImage.getWidth()/2,batBallImage.getHeight(),screenWidth / 2 + 7 ,
								screenHeight/2  - indiaFlagImage.getHeight()/2 , 1);
				 }
				
				 if(optionSelected == 0)
				 		g.drawImage(selectionImage, screenWidth / 2 - 2 - selectionImage.getWidth() , screenHeight/2  - selectionImage.getHeight()/2 , 0 );
				 if(optionSelected == 1)
						g.drawImage(selectionImage, screenWidth / 2 + 2 , screenHeight/2  - selectionImage.getHeight()/2 , 0 );					 
							
				 g.drawImage(buttonBackImage, 0, screenHeight - buttonBackImage.getHeight(), 0);
				 g.drawImage(selectImage, buttonBackImage.getWidth() / 2 , (screenHeight - buttonBackImage.getHeight()/2), Graphics.HCENTER|Graphics.VCENTER);
				
			}	
        }
    }
    
    final  void addMenuItem(String item) {
        System.out.println("Count is " + menuCount);
    	
    	// Appends at menuCount; the array holds 10, so an eleventh call with no removal throws
    	// ArrayIndexOutOfBoundsException.
    	menuItems[menuCount] = item;
    	menuCount++;
    }
    private void drawFrame(Graphics g, Image gameImage, int frameWidth, int frameHeight, int X, int Y, int frameNo) {
		// Draws one frame of a horizontal strip by clipping to the frame box at (X, Y) and
		// shifting the whole strip left by frameNo frame widths. Example: with frameWidth 30 and
		// frameNo 1 the strip is drawn at X - 30, so strip pixels 30 to 59 fill the box.
		g.setClip(X, Y, frameWidth, frameHeight);
		g.drawImage(gameImage, X - frameNo * frameWidth, Y, 0);
    	// Restores the clip to the full 128x160 screen so later draws are not cut off.
    	g.setClip(0, 0, screenWidth, screenHeight);  
	}
    
    public final int getMenuCount() {
    	
    	return menuCount;
    }
    
    public final  void removeMenuItem(int index) {
    	int i;
    	// The index argument is not read: every entry moves down one place, so the first item is
    	// always the one removed. Nothing happens when the list is empty.
    	if (menuCount > 0) {
    		for (i=0;i<menuCount;i++) {
    			menuItems[i] = menuItems[i+1];
    		}
        	menuItems[menuCount] = null;
        	menuCount--;
        	repaint();
        } 
    }    
     
    protected final void pointerPressed(int x, int y) {
    	    	
    	// Row hit tests run on every screen. Each row's box is centred at x 64 and y = row top +
    	// menuOffsetY, extending half the button size each way plus 2 px. Example: with 20 px
    	// buttons, row 1 is centred at 25 + 25 + 18 = 68.
    	if (isInside( screenWidth / 2, menuY + 0 * (menuGap + buttonNormalImage.getHeight()) + menuOffsetY,
		buttonNormalImage.getWidth()/2, buttonNormalImage.getHeight()/2, x, y, 2)) {
			pointerAction = 10;
		}
    	
    	if (isInside( screenWidth / 2, menuY + 1 * (menuGap + buttonNormalImage.getHeight()) + menuOffsetY,
		buttonNormalImage.getWidth()/2, buttonNormalImage.getHeight()/2, x, y, 2)) {
			pointerAction = 11;
		}
    	
    	if (isInside( screenWidth / 2, menuY + 2 * (menuGap + buttonNormalImage.getHeight()) + menuOffsetY,
        		buttonNormalImage.getWidth()/2, buttonNormalImage.getHeight()/2, x, y, 2)) {
    			pointerAction = 12;
    	}
    	
    	if (isInside( screenWidth / 2, menuY + 3 * (menuGap + buttonNormalImage.getHeight()) + menuOffsetY,
        		buttonNormalImage.getWidth()/2, buttonNormalImage.getHeight()/2, x, y, 2)) {
    			pointerAction = 13;
    	}
    	
    	// Later tests overwrite pointerAction, so an option tap wins over an overlapping menu row.
    	// The highlight moves at once, but the screen change waits for pointerReleased. The left
    	// box is centred at optionX 37 and the right at 128 - 37 = 91.
    	if(selectingTeam) {
    		
    		if (isInside( optionX, screenHeight / 2,
    				indiaFlagImage.getWidth()/2, indiaFlagImage.getHeight()/2, x, y, 2)) {
    			pointerAction = 1;
    			if(optionSelected == 1)
    				optionSelected = 0;
	    	}
	    	if (isInside( screenWidth - optionX, screenHeight / 2,
				pakFlagImage.getWidth()/2, pakFlagImage.getHeight()/2, x, y, 2)) {
	    		pointerAction = 2;
	    		if(optionSelected == 0)
    				optionSelected = 1;
	    	}
    	}    	
    	if(selectingOvers) {
    		
    		if (isInside( optionX, screenHeight / 2,
    				indiaFlagImage.getWidth()/2, indiaFlagImage.getHeight()/2, x, y, 2)) {
    			pointerAction = 3;
    			if(optionSelected == 1)
    				optionSelected = 0;
    		}
    		if (isInside( screenWidth - optionX, screenHeight / 2,
    				indiaFlagImage.getWidth()/2, indiaFlagImage.getHeight()/2, x, y, 2)) {
    			pointerAction = 4;
    			if(optionSelected == 0)
    				optionSelected = 1;
    		}
    	}
    	
    	if(tossing) {
    		System.out.println("-----------------------------------Toss selection = " + optionSelected);
    		if (isInside( optionX, screenHeight / 2,
        				indiaFlagImage.getWidth()/2, indiaFlagImage.getHeight()/2, x, y, 2)) {
        			pointerAction = 5;
        			if(optionSelected == 1)
        				optionSelected = 0;
        		}
        		if (isInside( screenWidth - optionX, screenHeight / 2,
        				indiaFlagImage.getWidth()/2, indiaFlagImage.getHeight()/2, x, y, 2)) {
        			pointerAction = 6;
        			if(optionSelected == 0)
        				optionSelected = 1;
        		}    		
    	}
    	
    	if(choosingBatBall) {
    		System.out.println("------------------------------------------- this.chooseOption " + choosingBatBall);
    		if (isInside( optionX, screenHeight / 2,
    				indiaFlagImage.getWidth()/2, indiaFlagImage.getHeight()/2, x, y, 2)) {
    			System.out.println("--------------------- 0000000 ");
    			pointerAction = 7;
    			if(optionSelected == 1)
    				optionSelected = 0;
    		}
    		if (isInside( screenWidth - optionX, screenHeight / 2,
    				indiaFlagImage.getWidth()/2, indiaFlagImage.getHeight()/2, x, y, 2)) {
    			System.out.println("--------------------- 1111111 ");
    			pointerAction = 8;
    			if(optionSelected == 0)
    				optionSelected = 1;
    		}   		    		
    		
    	}    	
		
		// Taps on the bottom soft-key pads become soft-key presses and run the full keyPressed
		// logic; the pad edges themselves do not count.
		if ((x > 0 && x < buttonBackImage.getWidth()) && (y < screenHeight && y > screenHeight - buttonBackImage.getHeight())) {
			keyPressed(midlet.softKeyLeft);
		}
		if ((x > screenWidth - buttonBackImage.getWidth() && x < screenWidth) && (y < screenHeight && y > screenHeight - buttonBackImage.getHeight())) {
			keyPressed(midlet.softKeyRight);
		}
    }
    
    protected final void pointerReleased(int x, int y) {
    	System.out.println("--------------------------------- paused 1");
    	// Menu rows are handled only before a game starts. With a saved game, row 0 resumes
    	// through showWindow(2), row 1 starts a new game, row 2 opens a subscreen and row 3
    	// toggles sound. Without one, row 0 starts a new game, rows 1 and 3 open a subscreen and
    	// row 2 toggles sound.
    	if (!gameStarted) {
    		System.out.println("--------------------------------- this.currentSelect " + this.currentSelect);
			switch (pointerAction) {
    			case 10:
    				currentSelect = 0;
    				if(midlet.hasSavedGame)
    					midlet.showWindow(2);
    				else{
	    				// Starting a new game opens the team screen with the left option
	    				// highlighted and sets defaults: team 0, 2 overs, toss call 0, batting
	    				// mode 0.
	    				selectingTeam = true;	
	    				gameStarted = true;
	    				optionSelected = 0;
	    				midlet.gameScreen.teamChoice = 0;
	    				midlet.gameScreen.maxOvers =  2;
	    				userChoice = 0;
	    				midlet.gameScreen.battingMode = 0;
    				}    				
        			break;
        			
    			case 11:
    				currentSelect = 1;
    				if(midlet.hasSavedGame){
    					selectingTeam = true;	
        				gameStarted = true;
        				optionSelected = 0;
        				midlet.gameScreen.teamChoice = 0;
    					midlet.gameScreen.maxOvers =  2;
    					userChoice = 0;
    					midlet.gameScreen.battingMode = 0;
    				}
    				else{
	    				// Which text appears depends on menuItems[currentSelect], which was set
	    				// just above.
	    				subScreenOpen = true;
	    				backToMenu = true;	    				
    				}
        			break;
        			
    			case 12:
    				currentSelect = 2;
    				if(!midlet.hasSavedGame){
			    		if(!soundOn)
			    			soundOn = true;
			    		else
			    			if(soundOn)
			    				soundOn = false;
    				}
    				else{
	    				subScreenOpen = true;
	    				backToMenu = true;
    				}
        			break;
        			
    			case 13:
    				currentSelect = 3;
    				if(midlet.hasSavedGame){
			    		if(!soundOn)
			    			soundOn = true;
			    		else
			    			if(soundOn)
			    				soundOn = false;
    				}
    				else{
	    				subScreenOpen = true;
	    				backToMenu = true;
    				}
        			break;		
        	
    		}
    		
    	}
    	
    	// Setup taps are handled whether or not gameStarted is set; each one commits the tapped
    	// option and moves on one screen.
    	switch (pointerAction) {
    	case 1:
    		selectingTeam = false;
    		selectingOvers = true;
    		if (optionSelected == 1)
    			optionSelected = 0;
    		midlet.gameScreen.teamChoice = 0;
    		break;
    	case 2:
    		selectingTeam = false;
    		selectingOvers = true;
    		if (optionSelected == 0)
    			optionSelected = 1;
    		midlet.gameScreen.teamChoice = 1;
    		break;
    	case 3:
    		// Both overs taps go to the toss screen with coinFlipping false, so the two faces show
    		// first, and maxOvers takes the tapped value.
    		tossing = true;
    		coinFlipping = false;
    		selectingOvers = false;
    		midlet.gameScreen.maxOvers =  2;
    		break;
    	case 4:
    		tossing = true;
    		coinFlipping = false;
    		selectingOvers = false;
    		midlet.gameScreen.maxOvers = 4;
    		break;
    	case 5:
    		// Tapping a face starts the flip with that call, and paint runs the animation from
    		// there.
    		coinFlipping = true;
    		userChoice = 0;
    		break;
    	case 6:
    		coinFlipping = true;
    		userChoice = 1;
    		break;
    	case 7:
    		// The left option sends the select command before setting batting mode 0, while the
    		// right option sets mode 1 first.
    		midlet.commandAction(midlet.selectCommand, this);
    		midlet.gameScreen.battingMode = 0;
    		break;	
    	case 8:
    		midlet.gameScreen.battingMode = 1;
    		midlet.commandAction(midlet.selectCommand, this);
    		break;		
    	}
    	// 100 matches no case in either switch, so a release without a fresh hit does nothing.
    	pointerAction = 100;
    }
    
    private static boolean isInside(int objX, int objY, int objW, int objH,int mouseX, int mouseY, int roundOff) {
		// Tests a box around a centre using half-extents widened by roundOff, and the border
		// counts as inside. Example: centre (64, 68), half size (30, 10), roundOff 2: a tap at
		// (90, 75) gives dx 26 <= 32 and dy 7 <= 12, so it is inside.
		int i = Math.abs((mouseX - objX));
		int j = Math.abs((mouseY - objY));
		if (i <= objW + roundOff && j <= objH + roundOff) {
			return true;
		} else {
			return false;
		}
	}
    
    protected final void keyPressed(int keyCode) {
    	// Fire acts the same as the left soft key.
    	if (keyCode == midlet.softKeyLeft || keyCode == midlet.fireKey) {
    		System.out.println("Left key pressed");
    		System.out.println("back 2 menu " + backToMenu);
    		// While the exit prompt is up this destroys the app; the rest of the method still runs
    		// afterward.
    		if (midlet.exitRequested)
				midlet.destroyApp(true);
    		
    		if (!gameStarted) {    			
    			// backToMenu is set whenever a subscreen opens, so this closes it: reset clears
    			// the item count and flags, and then okCommand goes to the midlet.
    			if(backToMenu) {    
    				reset();
    				midlet.commandAction(midlet.okCommand, this);
    			} else {
			   		if (menuItems[currentSelect] == "New Game") {
			    		selectingTeam = true;	
			    		gameStarted = true;
			    		optionSelected = 0;
			    		midlet.gameScreen.teamChoice = 0;
			    		midlet.gameScreen.maxOvers =  2;
			    		userChoice = 0;
			    		midlet.gameScreen.battingMode = 0;
			    		
			    	 }
			    	 if (menuItems[currentSelect] == "Resume") {
			    		 midlet.showWindow(2);
			    	 }
			    	 // The else belongs only to the Sound test, so every other item, New Game and
			    	 // Resume included, also sets subScreenOpen and backToMenu.
			    	 if (menuItems[currentSelect] == "Sound") {
			    		if(!soundOn)
			    			soundOn = true;
			    		else
			    			if(soundOn)
			    				soundOn = false;	    		
			    	 } else {
			    		subScreenOpen = true;
			    		backToMenu = true;
			    	 }    			
    			}
    		} else {
    			
    			// Each press moves one step: overs goes to toss, and toss toggles coinFlipping.
    			// The team check comes after the overs check, so a press on the team screen lands
    			// on overs and stops there instead of running on to the toss.
    			if(selectingOvers) {
    				selectingOvers = false;
    				tossing = true;
    				optionSelected = 0;
    			} else
    			if(tossing) {
    				if(coinFlipping)
    					coinFlipping = false;
    				else
    					coinFlipping = true;
    			}
    			
    			if(selectingTeam) {
    				selectingTeam = false;
    				selectingOvers = true;
    				tossing = false;
    				optionSelected = 0;
    				
    			}
    				
    			// On the bat/bowl screen, the batting mode already written by LEFT/RIGHT goes to
    			// the select command.
    			if(choosingBatBall)
    				midlet.commandAction(midlet.selectCommand, this);
    		}
    		System.out.println("Select " + selectingTeam + "" + "toss "+ tossing);
    	}
    	
    	// The right soft key toggles the exit prompt, except on a menu subscreen, where it is
    	// ignored; in a game it toggles even if subScreenOpen is set.
    	if (keyCode == midlet.softKeyRight) {
    		System.out.println("Right key pressed");
    		if(!subScreenOpen){
	    		if (midlet.exitRequested)
					midlet.exitRequested = false;
				else
					midlet.exitRequested = true;
			}
	    	else if (gameStarted) {
	    		if (midlet.exitRequested)
					midlet.exitRequested = false;
				else
					midlet.exitRequested = true;
	    	}
		}
    	
		       // Game actions are checked for every key after the soft-key handling, so one key
		       // can do both.
		       switch(getGameAction(keyCode)) {              
	                // UP and DOWN move the menu row with wrap-around: with 4 items, UP from row 0
	                // goes to 3 and DOWN from row 3 goes to 0.
	                case Canvas.UP:
			                if (currentSelect > 0) {
			                	currentSelect--;
			                } else {
			                	currentSelect = menuCount - 1;
			                }
			                break;
			                
	                // LEFT and RIGHT pick option 0 or 1 on the active setup screen and write it
	                // into the game settings at once (team, 2 or 4 overs, toss call, batting
	                // mode), so a later select only confirms it.
	                case Canvas.LEFT:		        	
	                	if (selectingTeam)
	    				{
	    					if (optionSelected == 1) {
	    						optionSelected = 0;
	    						midlet.gameScreen.teamChoice = 0;
	    					}
	    				}
	    				if (selectingOvers) 
	    				{
	    					if (optionSelected == 1) {
	    						optionSelected = 0;
	    						midlet.gameScreen.maxOvers = 2;
	    						System.out.println("--------------------------------- in case 2 ------ totalOver = " + midlet.gameScreen.maxOvers);
	    					}
	    				}
	    				
	    				if(tossing) {
	    					if (optionSelected == 1) {
	    						optionSelected = 0;
	    						userChoice = 0;
	    					}
	    				}
	    				
	    				if (choosingBatBall) 
	    				{
	    					if (optionSelected == 1) {
	    						optionSelected = 0;
	    						midlet.gameScreen.battingMode = 0;
	    					}
	    				}
			                break;
			                
	                case Canvas.RIGHT:        	                
	                if (selectingTeam)
    				{
    					if (optionSelected == 0) {
    						optionSelected = 1;
    						midlet.gameScreen.teamChoice = 1;
    					}	    						
    				}	
    				if (selectingOvers) {
    					if (optionSelected == 0) {
    						optionSelected = 1;
    						midlet.gameScreen.maxOvers = 4;
    						System.out.println("--------------------------------- in case 5 ------ totalOver = " + midlet.gameScreen.maxOvers);
    					}	    						
    				}
    				if(tossing) {
    					if (optionSelected == 0) {
    						optionSelected = 1;
    						userChoice = 1;
    					}
    				}
    				if (choosingBatBall) 
    				{
    					if (optionSelected == 0) {
    						optionSelected = 1;
    						midlet.gameScreen.battingMode = 1;
    					}
    				}
			                break;
			                
	                case Canvas.DOWN:
			                if (currentSelect < (menuCount - 1)) {
			                	currentSelect++;
			                } else {
			                	currentSelect = 0;
			                }
			                break;
            }
		    System.out.println("Opselect is " + optionSelected);
			System.out.println("User choice in keypress " + userChoice);
			System.out.println("getGameAction(keyCode) " + getGameAction(keyCode));

    }
    
    public final void run() {
        System.out.println("Thread Menu");
	    // Loops until thread is nulled or replaced. While repaintLoop is true it asks for a
	    // repaint every 50 ms; otherwise it waits on this object's monitor until showNotify calls
	    // notifyAll.
	    while(Thread.currentThread() == thread) {
	    	
	    		if(repaintLoop) {
	    		try {
	    		   Thread.sleep(50); //sleep for 50 milli seconds
	    		   this.repaint();
	    		  } catch(Exception e) {
	    		   e.printStackTrace();
	    		  }
	    		} else
	    		try {
					synchronized(this){
						// Rechecked under the lock: showNotify sets repaintLoop before taking the
						// lock to notify, so a thread not yet waiting sees true here and a waiting
						// one is woken, and no wakeup is lost.
						if(!repaintLoop)
							this.wait();
					}
				} catch (Exception e) {

				}
	    }
    }    
}
