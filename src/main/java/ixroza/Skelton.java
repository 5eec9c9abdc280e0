/*
 * Acts as the midlet that owns every screen, the save manager and the music players, and it
 * switches screens by index or by command. The constructor builds the game, splash and menu
 * screens before the save manager, so loadAll can write saved match fields straight into the game
 * screen, and then it shows the splash. commandAction matches each Command object by identity and
 * turns it into a screen change or an exit. playSound and stopSound manage three players that are
 * created on demand. startApp, destroyApp and pauseApp read or set the save manager's paused and
 * destroyed flags.
 */
package ixroza;

import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class Skelton extends MIDlet implements CommandListener {

	Display							display;
	SplashCanvas				welcomeScreen;
	CricketCanvas						gameScreen;
	SaveManager					saveManager;
	MenuCanvas							menuScreen;
	BitmapFont bitmapFont;
	private Player				backMusic;
	private Player				welcomeMusic;
	private Player				spotSound;
	InstructionCanvas instructionCanvas;
	GameState gameState;

	Command						okCommand	= new Command("Ok",Command.OK,2);
	/**
	 * This is a separate object with the same label as okCommand, so commandAction can tell the
	 * two apart by identity and start a match instead of returning to the menu.
	 */
	Command						instructionOkCommand	= new Command("Ok",Command.OK,2);
	private Command				backCommand	= new Command("Back",	Command.CANCEL,1);

	private Command				exitCommand	= new Command("Exit",Command.CANCEL,2);

	Command						selectCommand	= new Command("Select",Command.OK,1);
	private Command				endCommand	= new Command("End",Command.EXIT,0);

	/**
	 * Canvases compare incoming key codes against these fields; InstructionCanvas, for example,
	 * treats softKeyLeft as its ok key.
	 */
	int							leftKey			= -3;
	int							rightKey		= -4;

	int							softKeyLeft		= -6;
	int							softKeyRight	= -7;
	int							fireKey			= -5;

	boolean						exitRequested	= false;
	
	boolean hasSavedGame = false;


	public Skelton() {
		display = Display.getDisplay(this);	// Initialize

		// This must come before the SaveManager, whose constructor reads gameScreen and whose
		// loadAll assigns its match fields.
		gameScreen = new CricketCanvas(this);	// Build 
		welcomeScreen = new SplashCanvas(this);	// screens and 
		menuScreen = new MenuCanvas(this);		// init data
		saveManager = new SaveManager(this);
		saveManager.loadAll();
		instructionCanvas   = new InstructionCanvas(this);

		showWindow(0);
	}

	
	public void resumeMidlet()
	{
		if(saveManager.paused)
			hasSavedGame = true;
		else if(saveManager.paused==false)
			hasSavedGame = false;
		System.out.println(" This is Resume midlet ");
		showWindow(1);
	}
	protected void destroyApp(boolean unconditional) {

		saveManager.destroyed = true;

		try
		{
			Thread.sleep(50);
		}
		catch (Exception e) {}

		// The save runs after destroyed is set, so the stored record carries that flag.
		saveManager.saveAll();

		notifyDestroyed();
	}

	/**
	 * Index 0 shows the splash, 1 rebuilds and shows the menu, and 2 resumes the match and shows
	 * it; any other index does nothing.
	 */
	public void showWindow(int i) {

		switch (i) {

			case 0 :
				display.setCurrent(welcomeScreen);
				break;

			case 1 :
				makeMenu();

				if (display.getCurrent() != menuScreen)	// MicroEmulator hides a screen set current again
					display.setCurrent(menuScreen);
				break;

			case 2 :
				gameScreen.resumeGame();

				display.setCurrent(gameScreen);
				break;

		}
	}

	private void makeMenu()
	{
		System.out.println("this is make menu method");
		// Removing index 0 once for each existing item empties the menu before it is refilled. The
		// menu then has four items either way: Resume, New Game, Help and Sound when there is a
		// saved game, or New Game, Help, Sound and About Us when there is none.
		int menuItemCount = menuScreen.getMenuCount();

		for (int i = 0; i < menuItemCount; i++) {
			menuScreen.removeMenuItem(0);
		}
		if(hasSavedGame)
		{
			menuScreen.gameStarted = false;
			menuScreen.addMenuItem("Resume");
		}
		menuScreen.addMenuItem("New Game");
		menuScreen.addMenuItem("Help");
		menuScreen.addMenuItem("Sound");
		if(hasSavedGame==false)
		{
		menuScreen.addMenuItem("About Us");
		}
	}

	public void commandAction(Command c, Displayable d) {
		if (c == endCommand) {
			destroyApp(true);
			return;
		}

		if (c == selectCommand) {
			System.out.println("select of cmd action of skelton called");
			display.setCurrent(instructionCanvas);
			return;
		}

			if(c == backCommand || c == okCommand)
		{
			System.out.println("I m In Skelton button ok");
			showWindow(1);
			return;
		}
		
		if(c==instructionOkCommand)
		{
			gameScreen.startNewMatch();
			display.setCurrent(gameScreen);
			return;
		}
		// Exit only raises the flag; nothing here closes the application.
		if (c == exitCommand) {
			exitRequested = true;
			
			return;
		}

	}

	public void playSound(int soundName) {
		try {
			if (!menuScreen.soundOn)
				return;

			// Each case that plays music first stops the others. Codes 3 to 5 do nothing, and 6
			// and 7 only stop everything else.
			switch (soundName) {

				case 1 :
					stopSound(2);
					stopSound(3);
					stopSound(4);
					stopSound(5);
					stopSound(6);
					stopSound(7);
					stopSound(8);
					if (backMusic == null) {
						backMusic = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/sound/back.mid")),"audio/midi");
						backMusic.setLoopCount(-1);
						backMusic.start();
					}
					else return;
					break;


				case 2 :
					stopSound(1);
					stopSound(3);
					stopSound(4);
					stopSound(5);
					stopSound(6);
					stopSound(7);
					stopSound(8);
					if (welcomeMusic == null)
					{
						welcomeMusic = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/sound/welcome12.mid")),"audio/midi");
					}
				  // The welcome player is kept between calls and restarted only when it is not
				  // already playing.
				  if(welcomeMusic.getState()==Player.STARTED)	
				  return;				
					
					welcomeMusic.setLoopCount(-1);
					welcomeMusic.start();
					
					break;

				case 3 :
					break;

				case 4 :
					break;

				case 5 :
					break;

				case 6 :
					stopSound(2);
					stopSound(3);
					stopSound(4);
					stopSound(5);
					stopSound(1);
					stopSound(7);
					stopSound(8);
					break;

				case 7 :
					stopSound(2);
					stopSound(3);
					stopSound(4);
					stopSound(5);
					stopSound(6);
					stopSound(1);
					stopSound(8);
					break;
				case 8 :
					stopSound(2);
					stopSound(3);
					stopSound(4);
					stopSound(5);
					stopSound(6);
					stopSound(7);
					stopSound(1);
					if (spotSound == null) {
						spotSound = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/sound/spot.mp3")),"audio/mpeg");
						spotSound.start();
					}
					else
						return;
					break;

			}
		}
		catch (Exception ex) {
			System.out.println("eeeeee-----" + ex);
		}
	}

	public void stopSound(int soundName) {
		try {
			switch (soundName) {
				
				// After releasing the player, this case has no break and continues into case 2,
				// which finds backMusic null and returns. Codes 1, 2 and 3 all release the same
				// background player.
				case 1:

					if (backMusic != null) {
						System.out.println("come in well to stop sound");
						backMusic.stop();
						backMusic.close();
						backMusic = null;
						System.gc();
					}
					else
						return;

				case 2 :
					if (backMusic != null) {
						System.out.println("come in well to stop sound");
						backMusic.stop();
						backMusic.close();
						backMusic = null;
						System.gc();
					}
					else
						return;
					break;

				case 3 :
					if (backMusic != null) {
						System.out.println("come in well to stop sound");
						backMusic.stop();
						backMusic.close();
						backMusic = null;
						System.gc();
					}
					else
						return;
					break;
					
				case 4 :

					break;

				case 5 :
					if (welcomeMusic != null) {
						welcomeMusic.stop();
						welcomeMusic.close();
						welcomeMusic = null;
						System.gc();
					}
					else
						return;
					break;



				case 8 :
					if (spotSound != null) {
						spotSound.stop();
						spotSound.close();
						spotSound = null;
						System.gc();
					}
					break;


			}
		}
		catch (Exception e) {
			return;
		}
	}


	protected void pauseApp() {

		// This is skipped once destroyApp has marked the save manager, so shutting down does not
		// pause the match.
		if (!saveManager.destroyed)
			gameScreen.pauseGame();
	}

	
	
	protected void startApp() {

		// Clears the paused flag on every start; the first screen was already set by the
		// constructor.
		saveManager.paused = false;
	}
	
	/**
	 * Repeats the field initialisers and the constructor, replacing every command and screen with
	 * new objects, reloading saved data and showing the splash again.
	 */
	public void constructorMainApp()
	{
		okCommand = new Command("Ok", Command.OK, 2);
		instructionOkCommand = new Command("Ok", Command.OK, 2);
		backCommand = new Command("Back", Command.CANCEL, 1);

		exitCommand = new Command("Exit", Command.CANCEL, 2);

		selectCommand = new Command("Select", Command.OK, 1);
		endCommand = new Command("End", Command.EXIT, 0);

		leftKey = -3;
		rightKey = -4;

		softKeyLeft = -6;
		softKeyRight = -7;
		fireKey = -5;

		exitRequested = false;

		hasSavedGame = false;
		
		display = Display.getDisplay(this); // Initialize

		gameScreen = new CricketCanvas(this); // Build
		welcomeScreen = new SplashCanvas(this); // screens and
		menuScreen = new MenuCanvas(this); // init data
		saveManager = new SaveManager(this);
		saveManager.loadAll();
		instructionCanvas = new InstructionCanvas(this);

		showWindow(0);
	}

}
