/*
 * Runs a limited-overs cricket match on a full-screen MIDP canvas, with the game logic advanced
 * inside paint rather than in a separate update step. showNotify loads the sprites and starts
 * gameThread. Its run loop calls repaint about every 80 ms until the game is paused or hideNotify
 * clears gameThread, so each paint is one tick that moves the bowler, ball, batsman, keeper,
 * fielders and scrolling ground through boolean phase flags and tick counters. keyPressed and
 * pointerPressed only set the aim pointer and flags such as aimLocked and shotSwung. paint then
 * passes the ball through selectShot, moveBallOffBat, updateShot, drawFielder and drawCatch until
 * an umpire signal, pending runs or a keeper take ends the delivery and updates runs, ballsInOver,
 * overs and wicketsLeft. battingMode decides whether the keys bowl (1) or bat (0); advanceInnings
 * flips it after the first innings, sets targetScore and later settles won, lost or tied, which
 * switches paint to the result screen.
 */
package ixroza;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements Runnable so the canvas itself is the body of gameThread; run() and the platform's
 * input and paint callbacks share all the fields below with no locking, and only gameThread is
 * volatile.
 */
public final class CricketCanvas extends Canvas implements Runnable {
    private volatile Thread gameThread; // read by the loop in run() while other threads clear it
    /**
     * Owner of the shared screens and state; this canvas reads its key codes (softKeyLeft,
     * softKeyRight, fireKey, leftKey, rightKey), gameState.paused, bitmapFont, display and the
     * other screens through it.
     */
    private Skelton midlet;
    /**
     * Source of every random choice here: the computer's aim spot, the bowled box for each
     * delivery and the shot roll, each requested through nextInRange with explicit bounds.
     */
    private RangeRandom random;

    /**
     * Own instance, used here only for drawMessage on the target screen; the paused and inMatch
     * flags are read and written on midlet.gameState instead.
     */
    private GameState gameState;

    // Glyph widths of the bitmap font, in the order of charset
    private int[] charWidths = {3, 5, 7, 6, 9, 7, 2, 3, 3, 4, 6, 3, 3, 2, 4, 6, 4, 6, 6, 6, 6, 6, 6, 6, 6, 2, 2, 6, 6, 6, 6,
            11, 8, 6, 6, 6, 6, 5, 7, 6, 2, 5, 6, 5, 8, 6, 7, 6, 7, 6, 6, 6, 6, 8, 9, 7, 6, 5, 3, 4, 3, 5, 7, 3, 6, 6, 6,
            6, 6, 4, 6, 6, 2, 4, 5, 2, 8, 6, 6, 6, 6, 4, 6, 4, 6, 7, 10, 6, 6, 5, 4, 3, 5, 8, 5};

    /**
     * Each character's position in this string selects its width in charWidths at the same index;
     * both are handed with fontImage to BitmapFont in showNotify, so the two must stay in step
     * when either is edited.
     */
    private String charset = "!\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~ ";

    /**
     * Eight sprite strips: index 0 is the idle stance and indexes 1 to 7 are the strips for
     * shotKind 1 to 7.
     */
    private Image[] batsmanFrames;
    /**
     * Bowler run-up frames, indexed by bowlerFrame 0 to 10 as the run-up tick advances.
     */
    private Image[] ballerFrames;
    /**
     * Keeper frames: 0 standing, 1 the first step of any dive, 2 and 3 a dive to the right, 4 and
     * 5 a dive to the left.
     */
    private Image[] keeperFrames;

    /**
     * Player drawn beside the stumps at origin offset (25, 50); its head is drawn separately so it
     * can change.
     */
    private Image secondPlayer;
    /**
     * Two head images; altHeadShown picks the second from ball release until the delivery ends.
     */
    private Image secondPlayerHead1;
    private Image secondPlayerHead2;
    private Image sidePlayer;

    /**
     * Ground image drawn at (groundX, groundY); updateShot pans it by moving those two values.
     */
    private Image background;
    /**
     * Aim marker drawn with its top-left corner at (pointerX, pointerY) while the next ball is
     * being aimed.
     */
    private Image pointer;
    /**
     * Four-frame umpire strip: frame 0 is the standing umpire between signals, the full strip
     * plays for a wicket.
     */
    private Image outImage;
    /**
     * Four-frame umpire strip for a four.
     */
    private Image fourImage;
    /**
     * Two-frame umpire strip for a six.
     */
    private Image sixImage;
    /**
     * Two-frame umpire strip for a no-ball.
     */
    private Image notOutImage;
    private Image ball;
    private Image scoreLine;
    private Image stumpTop;
    private Image stumpBottom;
    /**
     * Boundary lines drawn when a four or six reaches the edge of the view: leftLine near x 15,
     * rightLine at the bottom-right.
     */
    private Image leftLine;
    private Image rightLine;
    private Image pauseImage;
    /**
     * Glyph sheet for the score bar font, loaded in showNotify before the font object is built.
     */
    private Image fontImage;
    private Image gameOverImage;
    private Image congratsImage;
    private Image playAgainImage;
    /**
     * End-screen backdrop; like the other result images it is loaded by loadResultImages and
     * dropped by unloadResultImages.
     */
    private Image bgImage;
    /**
     * Button backdrop used both for drawing and for sizing the touch zones in pointerPressed.
     */
    private Image buttonBack;
    private Image yesImage;
    private Image noImage;
    private Image playImage;
    /**
     * Six-frame strips of a fielder running toward the ball, one per side of the ground.
     */
    private Image fielderRunLeft;
    private Image fielderRunRight;
    /**
     * Eleven-frame strips of a fielder picking the ball up and throwing it, one per side.
     */
    private Image fielderDownLeft;
    private Image fielderDownRight;
    /**
     * Four-frame strip of the stumps being hit, drawn in place of stumpTop once bowledOut is set.
     */
    private Image stumpAnim;
    /**
     * Ten-frame strip of digits; shotRuns is used directly as the frame index when pending runs
     * are shown.
     */
    private Image runNumbers;
    private Image runImage;
    /**
     * Five-frame strips of a fielder taking a catch, played by drawCatch on the side the ball
     * went.
     */
    private Image catchLeft;
    private Image catchRight;

    /**
     * paint draws nothing until this is true; showNotify clears it while loading and sets it
     * afterwards.
     */
    private boolean ready;
    /**
     * Set once the bowled box for the current delivery has been drawn, so the box stays the same
     * over the frames the pitch test repeats.
     */
    private boolean bowledAreaSet;
    /**
     * Result flags set only by advanceInnings in the second innings; any of them switches paint
     * and the input handlers to the result screen.
     */
    private boolean won;
    private boolean lost;
    /**
     * Set after the first innings; paint then draws the "Target N" screen until the left soft key
     * starts the second innings.
     */
    private boolean targetScreen;
    /**
     * Set by showNotify and cleared by hideNotify; run() repaints only while it is set.
     */
    private boolean running = false;
    /**
     * Set by pauseGame so that run(), after leaving its repaint loop, calls onPause and
     * resumeMidlet once.
     */
    private boolean pendingResume;
    /**
     * True from ball release at bowler frame 7 until the delivery ends; it gates the whole ball
     * section of paint.
     */
    private boolean ballInFlight;
    private boolean bowlerRunning;
    /**
     * Selects secondPlayerHead2 over secondPlayerHead1; set at ball release and cleared when the
     * ball ends.
     */
    private boolean altHeadShown;
    /**
     * Keeper dive flags set by selectShot when no shot is played; they steer both the keeper
     * animation and the ball's path to the keeper.
     */
    private boolean keeperMovingLeft;
    private boolean keeperMovingRight;
    /**
     * Set by selectShot once a shot kind is chosen; switches the batsman to his shot strip and the
     * ball to its off-the-bat path.
     */
    private boolean shotPlayed;
    /**
     * False while the ball leaves the bat; moveBallOffBat sets it on reaching the shot target,
     * which hands the ball to updateShot.
     */
    private boolean ballDone;
    /**
     * Set when a four or six reaches the boundary path in updateShot; paint then draws a boundary
     * line, and resetBallPosition clears it.
     */
    private boolean boundaryHit;
    /**
     * Starts the umpire's out signal; set after a bowled stump animation or a finished catch, and
     * cleared when the wicket is counted.
     */
    private boolean batsmanOut;
    /**
     * Starts the umpire's four or six signal; the runs are added only when that signal finishes.
     */
    private boolean runAnimating;
    /**
     * No-ball signal flag set by checkWideBall; its signal adds one run without counting a ball.
     */
    private boolean noBall;
    /**
     * Marks the second half of a shot in updateShot: the boundary path, a fielder's return throw
     * or the last stretch of a kind 3 shot.
     */
    private boolean throwActive;
    /**
     * Locks the aim for the current delivery; set by fire (mode 1) or the computer's aim timer
     * (mode 0) and cleared when the ball ends, which re-enables the between-ball block of paint.
     */
    private boolean aimLocked;
    /**
     * Set by updateShot when the pan for a 0, 1 or 2 run shot is complete; paint then calls
     * drawFielder until the throw starts.
     */
    private boolean fieldingPhase;
    /**
     * Set on every frame of an umpire signal and cleared when the signal ends; aiming and bowling
     * input are ignored while it is set.
     */
    private boolean runInProgress;
    /**
     * Mode 0 only: set by fire, left, right or a touch when the aim lies in a hitting zone;
     * selectShot plays a shot only if it is set, and it is cleared when the ball ends.
     */
    private boolean shotSwung;
    /**
     * Set when a ground shot or return throw ends; paint then shows shotRuns for a few frames and
     * adds it to runs with one ball.
     */
    private boolean runsPending;
    private boolean keeperReturning;
    private boolean keeperSettling;
    /**
     * Set by drawFielder when the fielder throws; updateShot then flies the ball back and pans the
     * view home, and the normal delivery path is suspended.
     */
    private boolean throwReversing;
    /**
     * Set by updateShot for a caught six; paint then calls drawCatch, which ends in batsmanOut.
     */
    private boolean catchAnimating;
    private boolean tied;

    private Image tieImage;
    int titleY = 5;

    /**
     * Fielder animation steps: fielderStep counts the run to the ball (0 to 6), fielderCatchStep
     * the pick-up and throw (up to 10).
     */
    private int fielderStep;
    private int fielderCatchStep;
    private int fielderX;
    /**
     * Point the fielder throws from; the return throw's fixed steps in updateShot are measured
     * from it rather than from the moving ball.
     */
    private int throwX;
    private int throwY;
    /**
     * Frame of the current umpire signal, recomputed from animTick each tick.
     */
    private int umpireFrame;
    /**
     * Tick counter shared by all umpire signals; each signal resets it to 0 when it finishes.
     */
    private int animTick;
    private int stumpFrame;
    private int screenWidth;
    private int screenHeight;
    /**
     * Batsman position: batsmanX is the sprite's left edge and batsmanY its foot line, since the
     * drawing subtracts the strip height from it.
     */
    int batsmanX;
    int batsmanY;
    private int batsmanFrame;
    private int bowlerFrame;
    /**
     * Layout shift added to the hard-coded coordinates; with -64 and 90, pointerX = 125 + offsetX
     * starts at 61 and pointerY = 153 - offsetY at 63.
     */
    private int offsetX = -64;
    private int offsetY = 90;
    /**
     * Bottom-right corner of the bowler sprite; the drawing subtracts each frame's width and
     * height so frames of any size share this anchor.
     */
    int bowlerAnchorX;
    int bowlerAnchorY;
    /**
     * Shared destination used in turn by the off-the-bat flight, the bowled ball, the keeper take
     * and the return throw; each path sets it before use.
     */
    int targetX;
    int targetY;
    /**
     * Field point a shot is sent to after leaving the bat, set per shot kind and runs in
     * updateShot; shotX above or below 128 also picks the side for the fielder and the catch.
     */
    int shotX;
    int shotY;
    /**
     * Top-left corner of the ball image in screen pixels; its start (48, 72) is restored between
     * deliveries.
     */
    int ballX;
    int ballY;
    /**
     * Frames counted while the computer's aim is shown in mode 0; at 0 a new spot is drawn.
     */
    private int aimStep;
    /**
     * Tick counters for the batsman's idle loop and shot strip, read by updateBatsmanFrame.
     */
    private int batsmanIdleTick;
    private int batsmanShotTick;
    int runs;
    /**
     * Completed overs of the current innings, compared with maxOvers to end it.
     */
    int overs;
    /**
     * Balls counted in the current over; six of them roll over into overs.
     */
    int ballsInOver;
    int maxOvers;
    /**
     * Starts at 11; the wickets fallen shown in the score bar are 11 - wicketsLeft.
     */
    int wicketsLeft;
    /**
     * 0 while no shot is played, otherwise 1 to 7; it indexes batsmanFrames and chooses the
     * target, steps and field point of the shot.
     */
    int shotKind;
    int extraRuns;
    /**
     * 1 when the keys aim and release the bowler, 0 when the keys swing the bat and the computer
     * aims.
     */
    int battingMode;
    /**
     * Paired with battingMode to choose which prefixed sprite set the batsman and the fielding
     * side use.
     */
    int teamChoice;
    /**
     * 1 or 2; advanceInnings turns 1 into 2 and settles the result in 2.
     */
    int inningsNumber;
    /**
     * First-innings score plus one, set by advanceInnings; 0 during the first innings.
     */
    int targetScore;
    /**
     * Draw position of the background; (-128, 0) is the home view and the only one in which the
     * score bar is drawn.
     */
    private int groundX;
    private int groundY;
    /**
     * Aim point of the delivery and the top-left corner of the pointer image; set by keys or touch
     * in mode 1 and by the computer in mode 0.
     */
    private int pointerX;
    private int pointerY;
    /**
     * Which of three bowled boxes was drawn for this delivery.
     */
    private int bowledArea;
    /**
     * Random roll chosen with the shot; selectShot maps 0, 1, 2, 3, 4 to 0, 1, 2, 4, 6 runs.
     */
    private int shotRoll;
    /**
     * Bounds of the current bowled box, inclusive on both ends.
     */
    private int bowledMinX;
    private int bowledMaxX;
    private int bowledMinY;
    private int bowledMaxY;
    /**
     * Runs the current shot is worth: 0, 1, 2, 4 or 6; it also picks which animation ends the
     * ball.
     */
    private int shotRuns;
    /**
     * Reference point for the stumps, umpire and side players; it pans together with the ground.
     */
    private int originX;
    private int originY;
    /**
     * Frames the pending runs have been shown; the runs are added on the fifth.
     */
    private int runsShownTick = 0;
    private int cheerFrame = 0;
    /**
     * Set once loadResultImages has finished; paint draws the result or target screen only after
     * that.
     */
    private boolean resultLoaded;
    private int catchFrame = 0;
    private int catchTick = 0;
    /**
     * Ticks per batsman frame for the current shot, recomputed on each call of updateBatsmanFrame.
     */
    private int frameSpeed;
    private int batsmanDrawY;
    /**
     * Frames into the keeper's dive; selectShot resets it to 0 when a dive starts.
     */
    private int keeperTick = 0;
    private int bowlerDrawX;
    private int bowlerDrawY;
    private int bowlerTick = 0;
    /**
     * Sixes rolled since the last catch; a six with this above 3 is caught instead of scored.
     */
    private int sixAttempts = 0;
    /**
     * Set when the aim falls in the bowled box; the ball then heads for the stumps instead of the
     * bat.
     */
    private boolean bowledOut;

    /**
     * Puts the canvas in full-screen mode and zeroes the match score; images are not loaded here
     * but in showNotify, so nothing is drawn until the canvas is first shown.
     */
    public CricketCanvas(Skelton midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        random = new RangeRandom();
        gameState = new GameState(midlet);
        resetMatch();
    }

    /**
     * Clears the score counters and result flags for a fresh innings; positions and per-ball flags
     * are left to resetPlayState. The 128x160 screen size is set here as fixed numbers, and the
     * touch zones and score bar columns are built on them.
     */
    private void resetMatch() {
        screenWidth = 128;
        screenHeight = 160;
        won = false;
        lost = false;
        tied = false;
        runs = 0;
        overs = 0;
        ballsInOver = 0;
        // Eleven wickets in hand; paint ends the innings once wicketsLeft is no longer above 1.
        wicketsLeft = 11;
    }

    /**
     * Called by the platform each time the canvas becomes visible: it drops every image reference,
     * calls the other screens' release methods, reloads the game images and starts a game thread
     * if none is recorded.
     */
    protected final void showNotify() {
        background = null;
        pointer = null;
        outImage = null;
        fourImage = null;
        sixImage = null;
        notOutImage = null;
        scoreLine = null;
        secondPlayer = null;
        secondPlayerHead1 = null;
        secondPlayerHead2 = null;
        sidePlayer = null;
        runNumbers = null;
        runImage = null;
        pauseImage = null;
        fontImage = null;
        ball = null;
        stumpTop = null;
        stumpAnim = null;
        stumpBottom = null;
        buttonBack = null;
        playImage = null;
        yesImage = null;
        noImage = null;
        bgImage = null;
        gameOverImage = null;
        tieImage = null;
        leftLine = null;
        rightLine = null;
        fielderRunLeft = null;
        fielderRunRight = null;
        fielderDownLeft = null;
        fielderDownRight = null;
        catchLeft = null;
        catchRight = null;
        congratsImage = null;
        playAgainImage = null;
        // The menu, welcome and instruction screens held by midlet get their releaseImages or
        // clearImages call before this canvas loads its own images.
        midlet.menuScreen.releaseImages();
        midlet.welcomeScreen.clearImages();
        midlet.instructionCanvas.releaseImages();
        // ready stays false during loading, so a paint that arrives meanwhile draws nothing.
        ready = false;
        try {
            // Every field tested below was set to null just above, so each of these images is
            // reloaded on every showing; the player arrays are rebuilt without a test.
            if (background == null) {
                background = Image.createImage("/backgroundChange.jpg");
            }
            if (pointer == null) {
                pointer = Image.createImage("/pointer.png");
            }
            if (leftLine == null) {
                leftLine = Image.createImage("/left-line.png");
            }
            if (rightLine == null) {
                rightLine = Image.createImage("/right-line.png");
            }
            if (outImage == null) {
                outImage = Image.createImage("/empireout.png");
            }
            if (fourImage == null) {
                fourImage = Image.createImage("/empire4run.png");
            }
            if (sixImage == null) {
                sixImage = Image.createImage("/empire6run.png");
            }
            if (notOutImage == null) {
                notOutImage = Image.createImage("/empireno-white.png");
            }
            if (runImage == null) {
                runImage = Image.createImage("/runImage.png");
            }
            if (runNumbers == null) {
                runNumbers = Image.createImage("/runNumbers.png");
            }
            // When teamChoice equals battingMode (0 and 0, or 1 and 1) the batsman uses the
            // I-prefixed images and the bowler, keeper and fielders the p-prefixed ones; otherwise
            // the prefixes swap. advanceInnings flips battingMode, so keyPressed repeats this test
            // to reload for the second innings.
            if ((teamChoice == 0 && battingMode == 0) || (teamChoice == 1 && battingMode == 1)) {
                // Index 0 is the idle strip and 1 to 7 the shot strips; the loop index forms the
                // resource name.
                batsmanFrames = new Image[8];
                for (int i = 0; i < 8; i++) {
                    batsmanFrames[i] = Image.createImage("/Ibatsman" + i + ".png");
                }
                if (secondPlayer == null) {
                    secondPlayer = Image.createImage("/I2ndplayer.png");
                }
                if (secondPlayerHead1 == null) {
                    secondPlayerHead1 = Image.createImage("/I2ndplayerhead1.png");
                }
                if (secondPlayerHead2 == null) {
                    secondPlayerHead2 = Image.createImage("/I2ndplayerhead2.png");
                }
                // Eleven run-up frames, one per bowlerFrame value.
                ballerFrames = new Image[11];
                for (int i = 0; i < 11; i++) {
                    ballerFrames[i] = Image.createImage("/pballer" + i + ".png");
                }
                keeperFrames = new Image[6];
                for (int i = 0; i < 6; i++) {
                    keeperFrames[i] = Image.createImage("/pkeeper" + i + ".png");
                }
                if (sidePlayer == null) {
                    sidePlayer = Image.createImage("/pside-player.png");
                }
                if (fielderRunLeft == null) {
                    fielderRunLeft = Image.createImage("/pfielderRunL.png");
                }
                if (fielderRunRight == null) {
                    fielderRunRight = Image.createImage("/pfielderRunR.png");
                }
                if (fielderDownLeft == null) {
                    fielderDownLeft = Image.createImage("/pfielderDownL.png");
                }
                if (fielderDownRight == null) {
                    fielderDownRight = Image.createImage("/pfielderDownR.png");
                }
                if (catchLeft == null) {
                    catchLeft = Image.createImage("/pcatchLeft.png");
                }
                if (catchRight == null) {
                    catchRight = Image.createImage("/pcatchRight.png");
                }
            } else {
                batsmanFrames = new Image[8];
                for (int i = 0; i < 8; i++) {
                    batsmanFrames[i] = Image.createImage("/pbatsman" + i + ".png");
                }
                if (secondPlayer == null) {
                    secondPlayer = Image.createImage("/p2ndplayer.png");
                }
                if (secondPlayerHead1 == null) {
                    secondPlayerHead1 = Image.createImage("/p2ndplayerhead1.png");
                }
                if (secondPlayerHead2 == null) {
                    secondPlayerHead2 = Image.createImage("/p2ndplayerhead2.png");
                }
                ballerFrames = new Image[11];
                for (int i = 0; i < 11; i++) {
                    ballerFrames[i] = Image.createImage("/Iballer" + i + ".png");
                }
                keeperFrames = new Image[6];
                for (int i = 0; i < 6; i++) {
                    keeperFrames[i] = Image.createImage("/Ikeeper" + i + ".png");
                }
                if (sidePlayer == null) {
                    sidePlayer = Image.createImage("/Iside-player.png");
                }
                if (fielderRunLeft == null) {
                    fielderRunLeft = Image.createImage("/IfielderRunL.png");
                }
                if (fielderRunRight == null) {
                    fielderRunRight = Image.createImage("/IfielderRunR.png");
                }
                if (fielderDownLeft == null) {
                    fielderDownLeft = Image.createImage("/IfielderDownL.png");
                }
                if (fielderDownRight == null) {
                    fielderDownRight = Image.createImage("/IfielderDownR.png");
                }
                if (catchLeft == null) {
                    catchLeft = Image.createImage("/IcatchLeft.png");
                }
                if (catchRight == null) {
                    catchRight = Image.createImage("/IcatchRight.png");
                }
            }
            if (ball == null) {
                ball = Image.createImage("/ball.png");
            }
            if (stumpTop == null) {
                stumpTop = Image.createImage("/stump-top.png");
            }
            if (stumpBottom == null) {
                stumpBottom = Image.createImage("/stump-botom.png");
            }
            if (stumpAnim == null) {
                stumpAnim = Image.createImage("/stump-ani.png");
            }
            if (scoreLine == null) {
                scoreLine = Image.createImage("/score-line.png");
            }
            if (fontImage == null) {
                fontImage = Image.createImage("/whitefont.png");
            }
            // The font object is built only while midlet.bitmapFont is null, so later showings
            // keep the first one even though fontImage is loaded again.
            if (midlet.bitmapFont == null) {
                midlet.bitmapFont = new BitmapFont(fontImage, charset, charWidths, 0);
            }
            if (pauseImage == null) {
                pauseImage = Image.createImage("/pause.png");
            }
            if (buttonBack == null) {
                buttonBack = Image.createImage("/buttonBack.png");
            }
        } catch (Exception ex) {
            // On any exception the remaining images stay null and only a message is printed; the
            // steps below still run.
            System.out.println("ex in createimage");
        }
        // Both flags are set after loading so run() starts repainting only once the images are in
        // place.
        ready = true;
        running = true;
        // A thread is started only when none is recorded; hideNotify clears the field, so a later
        // showing starts a new thread, while an older one sees it is no longer gameThread and
        // leaves its loop.
        if (gameThread == null) {
            System.out.println("thread created in ShowNotify of gc");
            gameThread = new Thread(this);
            gameThread.start();
        }
    }

    /**
     * Called by the platform when the canvas is hidden. Clearing gameThread makes run() leave both
     * its loops at the next check; the images stay referenced until the next showNotify replaces
     * them.
     */
    protected final void hideNotify() {
        gameThread = null;
        running = false;
    }

    // Decides the match result after the second innings, or switches sides after the first
    private void advanceInnings() {
        System.out.println("Check level turn " + inningsNumber);
        // The result is settled only in the second innings; the first-innings branch below runs
        // instead when inningsNumber is 1.
        if (inningsNumber == 2) {
            if (battingMode == 1) {
                // In mode 1 the batting total is compared with targetScore - 1, the first-innings
                // score: with 50 set first, 51 or more sets won, 49 or less sets lost and exactly
                // 50 sets tied.
                if (targetScore - 1 < runs) {
                    if (!won) {
                        won = true;
                    }
                } else if (targetScore - 1 > runs && !lost) {
                    lost = true;
                } else if (targetScore - 1 == runs && !tied) {
                    tied = true;
                }
            } else if (battingMode == 0) {
                // Mode 0 reverses the tests: with a first-innings 50, a chase ending at 49 or less
                // sets won, 51 or more sets lost and 50 sets tied; drawResult shows gameOverImage
                // for won and congratsImage for lost in both modes.
                if (targetScore - 1 > runs) {
                    if (!won) {
                        won = true;
                    }
                } else if (targetScore - 1 < runs && !lost) {
                    lost = true;
                } else if (targetScore - 1 == runs && !tied) {
                    tied = true;
                }
            }
        }
        // After the first innings the target screen is raised, the chase target is fixed, the
        // score is cleared and battingMode flips so the other side bats.
        if (inningsNumber == 1) {
            System.out.println("Middle stage is " + targetScreen);
            if (!targetScreen) {
                targetScreen = true;
            }
            System.out.println("Middle stage is " + targetScreen);
            inningsNumber = 2;
            // targetScore must be taken before resetMatch zeroes runs; a first innings of 50 gives
            // a target of 51.
            targetScore = runs + 1;
            resetMatch();
            if (battingMode == 0) {
                battingMode = 1;
                // The return keeps the next test from seeing the new value 1 and flipping
                // battingMode straight back to 0.
                return;
            }
            if (battingMode == 1) {
                battingMode = 0;
            }
        }
    }

    /**
     * Prepares a match from its first innings: marks midlet.gameState as in a match and unpaused,
     * clears result and target state, then resets score and per-ball positions. Images are loaded
     * separately by showNotify when the canvas is shown.
     */
    public final void startNewMatch() {
        midlet.gameState.inMatch = true;
        midlet.gameState.paused = false;
        inningsNumber = 1;
        targetScore = 0;
        targetScreen = false;
        lost = false;
        won = false;
        tied = false;
        resetMatch();
        resetPlayState();
    }

    /**
     * Clears only the paused flag; if this canvas's thread is still gameThread, run() then
     * re-enters its repaint loop, otherwise nothing repaints until showNotify starts a thread.
     */
    public final void resumeGame() {
        System.out.println("Game Resume called");
        midlet.gameState.paused = false;
    }

    /**
     * Puts every per-ball flag, counter and position back to its starting value, for a new match,
     * after a result or at the start of the second innings. With the offsets the positions resolve
     * to pointer (61, 63), stumps origin (64, 30), batsman (56, 42), bowler anchor (50, 160) and
     * ball (48, 72); groundX -128 is the home scroll position the score bar requires.
     */
    private void resetPlayState() {
        groundX = -128;
        groundY = 0;
        pointerX = 125 + offsetX;
        pointerY = 153 - offsetY;
        umpireFrame = 0;
        animTick = 0;
        stumpFrame = 0;
        originX = 128 + offsetX;
        originY = 120 - offsetY;
        aimLocked = false;
        runInProgress = false;
        fielderStep = 0;
        fielderCatchStep = 0;
        fielderX = 100 + offsetX;
        throwReversing = false;
        catchAnimating = false;
        batsmanX = 120 + offsetX;
        batsmanY = 132 - offsetY;
        batsmanFrame = 0;
        bowlerFrame = 0;
        bowlerAnchorY = 250 - offsetY;
        bowlerAnchorX = 50;
        aimStep = 0;
        ballInFlight = false;
        bowlerRunning = false;
        bowlerTick = 0;
        bowledAreaSet = false;
        runsPending = false;
        altHeadShown = false;
        shotPlayed = false;
        ballDone = false;
        runAnimating = false;
        noBall = false;
        batsmanOut = false;
        keeperReturning = false;
        keeperSettling = false;
        ballX = 48;
        ballY = 72;
        batsmanIdleTick = 0;
        batsmanShotTick = 0;
        keeperMovingLeft = false;
        keeperMovingRight = false;
        shotKind = 0;
        bowledAreaSet = false;
        bowledOut = false;
        throwActive = false;
    }

    /**
     * Takes effect only while unpaused: paused ends run()'s inner repaint loop, and pendingResume
     * makes run() call gameState.onPause and midlet.resumeMidlet once and then clear it.
     */
    public final void pauseGame() {
        if (!midlet.gameState.paused) {
            pendingResume = true;
            midlet.gameState.paused = true;
        }
    }

    /**
     * Returns the bowler, batsman, ball, stumps origin and ground scroll to the home layout
     * without touching flags or score. paint calls it on every frame between deliveries, which
     * undoes any pan left by the last shot; clearing boundaryHit keeps the boundary line off the
     * next ball.
     */
    private void resetBallPosition() {
        bowlerFrame = 0;
        bowlerAnchorY = 250 - offsetY;
        bowlerAnchorX = 50;
        batsmanX = 120 + offsetX;
        batsmanY = 132 - offsetY;
        ballX = 48;
        ballY = 72;
        groundX = -128;
        groundY = 0;
        originX = 128 + offsetX;
        originY = 120 - offsetY;
        boundaryHit = false;
    }

    /**
     * Turns touches into the key codes keyPressed handles, so touch and keys share one path. The
     * zones are built from the fixed 128x160 screen and the size of buttonBack, which showNotify
     * loads.
     */
    protected final void pointerPressed(int x, int y) {
        if (!won && !lost && !tied) {
            if (targetScreen) {
                // On the target screen only the bottom-left button counts; it acts as the left
                // soft key, which reloads the sprites and starts the second innings.
                if (x > 0 && x < buttonBack.getWidth() && y < screenHeight && y > screenHeight - buttonBack.getHeight()) {
                    keyPressed(midlet.softKeyLeft);
                    return;
                }
            } else {
                // The bottom-right button pauses; the tests below still run for the same touch.
                if (x > screenWidth - buttonBack.getWidth() && x < screenWidth && y < screenHeight
                        && y > screenHeight - buttonBack.getHeight()) {
                    pauseGame();
                }
                // Touch on the bowling area places the pointer and bowls
                if (battingMode == 1 && !aimLocked && !runInProgress && x <= 90 && x >= 40 && y <= 60 && y >= 35) {
                    // The touch point becomes the aim directly, then fireKey locks it and starts
                    // the run-up, the same as pressing fire after aiming with the keys.
                    pointerX = x;
                    pointerY = y;
                    keyPressed(midlet.fireKey);
                }
                if (battingMode == 0) {
                    System.out.println("-------------------------------------- batting 1");
                    // In mode 0 this bottom box (x 38 to 73, y 128 to 159) acts as fire, which
                    // swings only if the aim lies in keyPressed's fire zone.
                    if (x < screenWidth - 54 && x > screenWidth - 91 && y > screenHeight - 33 && y < screenHeight) {
                        keyPressed(midlet.fireKey);
                    }
                    // A touch in the top 128 rows is read as a left or right swing by which half
                    // of the screen it hits; x exactly 64 matches neither half.
                    if (x < screenWidth / 2 && y < screenWidth) {
                        keyPressed(midlet.leftKey);
                        return;
                    }
                    if (x > screenWidth / 2 && y < screenWidth) {
                        keyPressed(midlet.rightKey);
                        return;
                    }
                    if (x < screenWidth - 101 + offsetX && x > screenWidth - 145 + offsetX && y > screenHeight - 44 - offsetY
                            && y < screenHeight) {
                        if (pointerX >= 138 + offsetX && pointerX <= 173 + offsetX && pointerY >= 220 - offsetY
                                && pointerY <= 260 - offsetY) {
                            shotSwung = true;
                        }
                        if (pointerX > 138 + offsetX && pointerX < 190 + offsetX && pointerY > 260 - offsetY
                                && pointerY <= 340 - offsetY) {
                            shotSwung = true;
                            return;
                        }
                    } else if (x < screenWidth && x > screenWidth - 44 + offsetX && y > screenHeight - 44 - offsetY
                            && y < screenHeight) {
                        if (pointerX > 208 + offsetX && pointerX <= 243 + offsetX && pointerY >= 220 - offsetY
                                && pointerY <= 260 - offsetY) {
                            shotSwung = true;
                        }
                        if (pointerX < 243 + offsetX && pointerX >= 190 + offsetX && pointerY > 260 - offsetY
                                && pointerY <= 340 - offsetY) {
                            shotSwung = true;
                        }
                    }
                }
            }
        } else {
            // On the result screen the bottom-left button acts as the left soft key (back to team
            // selection) and the bottom-right one as the right soft key (leave the match).
            if (x > 0 && x < buttonBack.getWidth() && y < screenHeight && y > screenHeight - buttonBack.getHeight()) {
                keyPressed(midlet.softKeyLeft);
            }
            if (x > screenWidth - buttonBack.getWidth() && x < screenWidth && y < screenHeight
                    && y > screenHeight - buttonBack.getHeight()) {
                keyPressed(midlet.softKeyRight);
                return;
            }
        }
    }

    /**
     * Handles soft keys, fire and direction keys; touches arrive here too through pointerPressed.
     * Input only sets flags and the aim pointer, and the effects appear over the next paint ticks.
     */
    protected final void keyPressed(int keyCode) {
        if (keyCode == midlet.softKeyLeft) {
            System.out.println("GameCanva Left Key Press By tester");
            // With a result shown, the left soft key clears the match and result images and hands
            // the display to midlet.menuScreen with its selectingTeam and gameStarted flags set.
            if (lost || won || tied) {
                resetPlayState();
                lost = false;
                won = false;
                tied = false;
                resultLoaded = false;
                unloadResultImages();
                resetMatch();
                midlet.menuScreen.reset();
                midlet.menuScreen.selectingTeam = true;
                midlet.menuScreen.gameStarted = true;
                midlet.display.setCurrent(midlet.menuScreen);
            }
            // On the target screen the left soft key starts the second innings. advanceInnings has
            // already flipped battingMode, so the same team test as showNotify now picks the other
            // sprite sets; the fields are nulled first so each null test reloads.
            if (targetScreen) {
                secondPlayer = null;
                secondPlayerHead1 = null;
                secondPlayerHead2 = null;
                sidePlayer = null;
                fielderRunLeft = null;
                fielderRunRight = null;
                fielderDownLeft = null;
                fielderDownRight = null;
                catchLeft = null;
                catchRight = null;
                try {
                    if ((teamChoice == 0 && battingMode == 0) || (teamChoice == 1 && battingMode == 1)) {
                        batsmanFrames = new Image[8];
                        for (int i = 0; i < 8; i++) {
                            batsmanFrames[i] = Image.createImage("/Ibatsman" + i + ".png");
                        }
                        if (secondPlayer == null) {
                            secondPlayer = Image.createImage("/I2ndplayer.png");
                        }
                        if (secondPlayerHead1 == null) {
                            secondPlayerHead1 = Image.createImage("/I2ndplayerhead1.png");
                        }
                        if (secondPlayerHead2 == null) {
                            secondPlayerHead2 = Image.createImage("/I2ndplayerhead2.png");
                        }
                        ballerFrames = new Image[11];
                        for (int i = 0; i < 11; i++) {
                            ballerFrames[i] = Image.createImage("/pballer" + i + ".png");
                        }
                        keeperFrames = new Image[6];
                        for (int i = 0; i < 6; i++) {
                            keeperFrames[i] = Image.createImage("/pkeeper" + i + ".png");
                        }
                        if (sidePlayer == null) {
                            sidePlayer = Image.createImage("/pside-player.png");
                        }
                        if (fielderRunLeft == null) {
                            fielderRunLeft = Image.createImage("/pfielderRunL.png");
                        }
                        if (fielderRunRight == null) {
                            fielderRunRight = Image.createImage("/pfielderRunR.png");
                        }
                        if (fielderDownLeft == null) {
                            fielderDownLeft = Image.createImage("/pfielderDownL.png");
                        }
                        if (fielderDownRight == null) {
                            fielderDownRight = Image.createImage("/pfielderDownR.png");
                        }
                        if (catchLeft == null) {
                            catchLeft = Image.createImage("/pcatchLeft.png");
                        }
                        if (catchRight == null) {
                            catchRight = Image.createImage("/pcatchRight.png");
                        }
                    } else {
                        batsmanFrames = new Image[8];
                        for (int i = 0; i < 8; i++) {
                            batsmanFrames[i] = Image.createImage("/pbatsman" + i + ".png");
                        }
                        if (secondPlayer == null) {
                            secondPlayer = Image.createImage("/p2ndplayer.png");
                        }
                        if (secondPlayerHead1 == null) {
                            secondPlayerHead1 = Image.createImage("/p2ndplayerhead1.png");
                        }
                        if (secondPlayerHead2 == null) {
                            secondPlayerHead2 = Image.createImage("/p2ndplayerhead2.png");
                        }
                        ballerFrames = new Image[11];
                        for (int i = 0; i < 11; i++) {
                            ballerFrames[i] = Image.createImage("/Iballer" + i + ".png");
                        }
                        keeperFrames = new Image[6];
                        for (int i = 0; i < 6; i++) {
                            keeperFrames[i] = Image.createImage("/Ikeeper" + i + ".png");
                        }
                        if (sidePlayer == null) {
                            sidePlayer = Image.createImage("/Iside-player.png");
                        }
                        if (fielderRunLeft == null) {
                            fielderRunLeft = Image.createImage("/IfielderRunL.png");
                        }
                        if (fielderRunRight == null) {
                            fielderRunRight = Image.createImage("/IfielderRunR.png");
                        }
                        if (fielderDownLeft == null) {
                            fielderDownLeft = Image.createImage("/IfielderDownL.png");
                        }
                        if (fielderDownRight == null) {
                            fielderDownRight = Image.createImage("/IfielderDownR.png");
                        }
                        if (catchLeft == null) {
                            catchLeft = Image.createImage("/IcatchLeft.png");
                        }
                        if (catchRight == null) {
                            catchRight = Image.createImage("/IcatchRight.png");
                        }
                    }
                } catch (Exception ex) {
                    // As in showNotify, a failed load leaves the later images null and only prints
                    // a message; the innings still starts.
                    System.out.println("Ex in create image next");
                }
                // Only positions and counters are reset here; inningsNumber, targetScore and
                // battingMode from advanceInnings are kept, and clearing targetScreen lets paint
                // draw the ground again.
                resetPlayState();
                resetMatch();
                targetScreen = false;
                resultLoaded = false;
                unloadResultImages();
            }
        }

        if (keyCode == midlet.softKeyRight) {
            // During play the right soft key pauses, except on the target screen.
            if (!won && !lost && !tied) {
                System.out.println("Right key pressss");
                if (!lost && !won && !tied && !targetScreen) {
                    pauseGame();
                }
            } else {
                // After a result the right soft key leaves the match: the in-match and
                // saveManager.paused flags and the menu flags are cleared and control goes to
                // midlet.resumeMidlet.
                midlet.gameState.inMatch = false;
                midlet.saveManager.paused = false;
                resetMatch();
                midlet.menuScreen.selectingTeam = false;
                midlet.menuScreen.gameStarted = false;
                midlet.resumeMidlet();
            }
        }

        if (keyCode == midlet.fireKey) {
            // In mode 1 fire locks the aim and restarts the bowler run-up from tick 0; it is
            // ignored while runInProgress is set by an umpire signal.
            if (!runInProgress && battingMode == 1) {
                System.out.println("---------------------------------------------------------HEllo");
                aimLocked = true;
                bowlerRunning = true;
                bowlerTick = 0;
            }
            // In mode 0 fire swings only when the computer's aim lies in x 57 to 71, y 37 to 54
            // after the offsets; otherwise it does nothing here.
            if (battingMode == 0 && pointerX > 120 + offsetX && pointerX <= 135 + offsetX && pointerY >= 127 - offsetY
                    && pointerY <= 144 - offsetY) {
                shotSwung = true;
            }
            System.out.println("is poit is " + aimLocked);
            System.out.println("pointer is set at " + pointerX + " " + pointerY);
        }

        if (!aimLocked && !runInProgress && battingMode == 1) {
            // Moves the bowling pointer
            switch (getGameAction(keyCode)) {
                case Canvas.UP:
                    // Each move happens only while the pointer is inside its bound, so one step
                    // can pass it slightly: pointerY 38 goes to 36 on UP, 59 to 62 on DOWN,
                    // pointerX 38 to 35 on LEFT and 95 to 99 on RIGHT.
                    if (pointerY > 37) {
                        pointerY -= 2;
                    }
                    break;
                case Canvas.LEFT:
                    if (pointerX > 37) {
                        pointerX -= 3;
                    }
                    break;
                case Canvas.RIGHT:
                    if (pointerX < 96) {
                        pointerX += 4;
                    }
                    break;
                case Canvas.DOWN:
                    if (pointerY < 60) {
                        pointerY += 3;
                    }
                    break;
                default:
                    break;
            }
        } else if (battingMode == 0) {
            // In mode 0, LEFT swings when the computer's aim lies in x 20 to 61, y 23 to 80, and
            // RIGHT when it lies in x 72 to 116, y 27 to 80; UP and DOWN do nothing. selectShot
            // reads shotSwung when the ball pitches.
            System.out.println("-------------------------------------- batting 2");
            switch (getGameAction(keyCode)) {
                case Canvas.LEFT:
                    if (pointerX >= 84 + offsetX && pointerX <= 125 + offsetX && pointerY >= 113 - offsetY
                            && pointerY <= 170 - offsetY) {
                        shotSwung = true;
                    }
                    break;
                case Canvas.RIGHT:
                    if (pointerX > 135 + offsetX && pointerX <= 180 + offsetX && pointerY >= 117 - offsetY
                            && pointerY <= 170 - offsetY) {
                        shotSwung = true;
                    }
                    break;
                default:
                    break;
            }
        }
        System.out.println("Playshot is " + shotSwung);
    }

    /**
     * Draws the end screen or the target screen over a filled backdrop. The result images come
     * from loadResultImages, which paint calls before the first call here; buttonBack comes from
     * showNotify.
     */
    private void drawResult(Graphics g) {
        g.fillRect(0, 0, screenWidth, screenHeight);
        if (bgImage != null) {
            g.drawImage(bgImage, 0, 0, 0);
        }
        if (lost) {
            // cheerFrame counts 0 to 11 and wraps while lost is shown.
            cheerFrame++;
            if (cheerFrame >= 12) {
                cheerFrame = 0;
            }
            // lost shows congratsImage and won shows gameOverImage; each result adds
            // playAgainImage and yes/no buttons placed where pointerPressed maps touches to the
            // left and right soft keys.
            g.drawImage(congratsImage, screenWidth / 2 - congratsImage.getWidth() / 2, 25, 0);
            g.drawImage(playAgainImage, screenWidth / 2 - playAgainImage.getWidth() / 2, screenHeight / 2, 0);
            g.drawImage(buttonBack, 0, screenHeight - buttonBack.getHeight(), 0);
            g.drawImage(yesImage, buttonBack.getWidth() / 2, screenHeight - buttonBack.getHeight() / 2,
                    Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(buttonBack, screenWidth - buttonBack.getWidth(), screenHeight - buttonBack.getHeight(), 0);
            g.drawImage(noImage, screenWidth - buttonBack.getWidth() / 2, screenHeight - buttonBack.getHeight() / 2,
                    Graphics.VCENTER | Graphics.HCENTER);
        }
        if (won) {
            g.drawImage(gameOverImage, screenWidth / 2 - gameOverImage.getWidth() / 2, 25, 0);
            g.drawImage(playAgainImage, screenWidth / 2 - playAgainImage.getWidth() / 2, screenHeight / 2, 0);
            g.drawImage(buttonBack, 0, screenHeight - buttonBack.getHeight(), 0);
            g.drawImage(yesImage, buttonBack.getWidth() / 2, screenHeight - buttonBack.getHeight() / 2,
                    Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(buttonBack, screenWidth - buttonBack.getWidth(), screenHeight - buttonBack.getHeight(), 0);
            g.drawImage(noImage, screenWidth - buttonBack.getWidth() / 2, screenHeight - buttonBack.getHeight() / 2,
                    Graphics.VCENTER | Graphics.HCENTER);
        }
        if (tied) {
            g.drawImage(tieImage, screenWidth / 2 - tieImage.getWidth() / 2, 25, 0);
            g.drawImage(playAgainImage, screenWidth / 2 - playAgainImage.getWidth() / 2, screenHeight / 2, 0);
            g.drawImage(buttonBack, 0, screenHeight - buttonBack.getHeight(), 0);
            g.drawImage(yesImage, buttonBack.getWidth() / 2, screenHeight - buttonBack.getHeight() / 2,
                    Graphics.VCENTER | Graphics.HCENTER);
            g.drawImage(buttonBack, screenWidth - buttonBack.getWidth(), screenHeight - buttonBack.getHeight(), 0);
            g.drawImage(noImage, screenWidth - buttonBack.getWidth() / 2, screenHeight - buttonBack.getHeight() / 2,
                    Graphics.VCENTER | Graphics.HCENTER);
        }
        // The target screen shows "Target N" through gameState.drawMessage and one play button at
        // the bottom-left, the spot pointerPressed maps to the left soft key.
        if (targetScreen) {
            gameState.drawMessage("Target " + targetScore, g);
            g.drawImage(buttonBack, 0, screenHeight - buttonBack.getHeight(), 0);
            g.drawImage(playImage, buttonBack.getWidth() / 2, screenHeight - buttonBack.getHeight() / 2,
                    Graphics.VCENTER | Graphics.HCENTER);
        }
    }

    /**
     * Loads the end-screen images once per result, guarded by resultLoaded. If any load throws,
     * the exception is swallowed before resultLoaded is set, so paint retries on the next frame,
     * skipping the images already loaded.
     */
    private void loadResultImages() {
        try {
            if (!resultLoaded) {
                if (gameOverImage == null) {
                    gameOverImage = Image.createImage("/gameover.png");
                }
                if (tieImage == null) {
                    tieImage = Image.createImage("/tie.png");
                }
                if (congratsImage == null) {
                    congratsImage = Image.createImage("/cong.png");
                }
                if (playAgainImage == null) {
                    playAgainImage = Image.createImage("/playagain.png");
                }
                if (bgImage == null) {
                    bgImage = Image.createImage("/bg.jpg");
                }
                if (playImage == null) {
                    playImage = Image.createImage("/play.png");
                }
                if (yesImage == null) {
                    yesImage = Image.createImage("/yes.png");
                }
                if (noImage == null) {
                    noImage = Image.createImage("/no.png");
                }
                resultLoaded = true;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Drops the end-screen images while play runs; callers also clear resultLoaded so the next
     * result loads them again.
     */
    private void unloadResultImages() {
        gameOverImage = null;
        tieImage = null;
        congratsImage = null;
        playAgainImage = null;
        playImage = null;
        yesImage = null;
        noImage = null;
        bgImage = null;
    }

    /**
     * One game tick: besides drawing, paint advances every animation counter, moves the ball,
     * scores runs and ends deliveries and innings, so the order of the sections below is the order
     * of the game logic within a tick. run() calls repaint about every 80 ms; while ready is false
     * nothing is drawn.
     */
    public final void paint(Graphics g) {
        if (ready) {
            try {
                // With a result set, the first frame only loads the end-screen images and returns;
                // drawing starts on the frame after.
                if (won || lost || tied) {
                    if (resultLoaded) {
                        drawResult(g);
                        return;
                    }
                    loadResultImages();
                    return;
                }
                if (!targetScreen) {
                    // The background is drawn at the pan offset; updateShot moves groundX and
                    // groundY together with originX, batsmanX and bowlerAnchorX so the players
                    // keep their place on the ground while the view pans.
                    g.drawImage(background, groundX, groundY, 0);
                    if (sidePlayer != null) {
                        g.drawImage(sidePlayer, originX - 50, originY - 15, 0);
                        g.drawImage(sidePlayer, originX + 50, originY - 15, 0);
                    }
                    if (secondPlayer != null) {
                        g.drawImage(secondPlayer, originX + 25, originY + 50, 0);
                    }
                    // altHeadShown, set at ball release and cleared when each ball ends, picks
                    // which head image is drawn.
                    if (!altHeadShown) {
                        if (secondPlayerHead1 != null) {
                            g.drawImage(secondPlayerHead1, originX + 30, originY + 42, 0);
                        }
                    } else if (secondPlayerHead2 != null) {
                        g.drawImage(secondPlayerHead2, originX + 30, originY + 42, 0);
                    }
                    if (buttonBack != null) {
                        g.drawImage(buttonBack, screenWidth - buttonBack.getWidth(), screenHeight - buttonBack.getHeight(), 0);
                    }
                    if (pauseImage != null) {
                        g.drawImage(pauseImage, screenWidth - buttonBack.getWidth() / 2,
                                screenHeight - buttonBack.getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
                    }

                    // Keeper
                    if (!keeperMovingLeft && !keeperReturning) {
                        // A right dive runs for nine ticks, since keeperTick is raised before the
                        // tests: ticks 1-2 show frame 1, 3-5 frame 2, 6-8 frame 3 moved 15 px
                        // right, and on tick 9 nothing is drawn while both right flags clear.
                        if (keeperMovingRight) {
                            System.out.println("Keepr move right thr " + keeperMovingRight + " false");
                            System.out.println("Kcount " + keeperTick);
                            keeperTick++;
                            if (keeperTick < 3) {
                                g.drawImage(keeperFrames[1], originX - 10, 0, 0);
                            }
                            if (keeperTick >= 3 && keeperTick < 6) {
                                g.drawImage(keeperFrames[2], originX - 10, 0, 0);
                            }
                            if (keeperTick >= 6 && keeperTick < 9) {
                                g.drawImage(keeperFrames[3], originX + 15 - 10, 0, 0);
                            }
                            if (keeperTick >= 9) {
                                keeperMovingRight = false;
                                keeperSettling = false;
                            }
                        } else {
                            // With no dive under way the keeper stands on frame 0.
                            g.drawImage(keeperFrames[0], originX - 10, 0, 0);
                        }
                    } else {
                        // The left branch also plays while keeperReturning is set by a return
                        // throw; it uses frames 1, 4 and 5, the last shifted 15 px left, with the
                        // same nine-tick timing.
                        System.out.println("Keepr move left thr " + keeperMovingLeft + " " + keeperReturning);
                        System.out.println("Kcount " + keeperTick);
                        keeperTick++;
                        if (keeperTick < 3) {
                            g.drawImage(keeperFrames[1], originX - 10, 0, 0);
                        }
                        if (keeperTick >= 3 && keeperTick < 6) {
                            g.drawImage(keeperFrames[4], originX - 10, 0, 0);
                        }
                        if (keeperTick >= 6 && keeperTick < 9) {
                            g.drawImage(keeperFrames[5], originX - 15 - 10, 0, 0);
                        }
                        if (keeperTick >= 9) {
                            keeperMovingLeft = false;
                            keeperReturning = false;
                        }
                    }

                    // Stumps
                    if (!bowledOut && stumpTop != null) {
                        g.drawImage(stumpTop, originX - 4, originY - 15, 0);
                    }
                    if (stumpBottom != null) {
                        g.drawImage(stumpBottom, originX - 4, originY + 78, 0);
                    }

                    // Umpire signals
                    if (!runAnimating && !noBall && !batsmanOut) {
                        if (outImage != null) {
                            drawFrame(g, outImage, outImage.getWidth() / 4, outImage.getHeight(), originX + 3, originY + 45, 0);
                        }
                    } else {
                        // runInProgress is set on every frame of a signal and cleared when it
                        // ends; aiming, firing and the computer's aim in mode 0 all wait on it.
                        runInProgress = true;
                        if (runAnimating) {
                            // A four shows frames 0, 1, 2, 3, 2, 1 at five ticks each; at tick 30
                            // the four runs and the ball are counted, so a boundary scores only
                            // after its signal finishes.
                            if (shotRuns == 4) {
                                drawFrame(g, fourImage, fourImage.getWidth() / 4, fourImage.getHeight(), originX + 3,
                                        originY + 45, umpireFrame);
                                animTick++;
                                if (animTick < 5) {
                                    umpireFrame = 0;
                                }
                                if (animTick >= 5 && animTick < 10) {
                                    umpireFrame = 1;
                                }
                                if (animTick >= 10 && animTick < 15) {
                                    umpireFrame = 2;
                                }
                                if (animTick >= 15 && animTick < 20) {
                                    umpireFrame = 3;
                                }
                                if (animTick >= 20 && animTick < 25) {
                                    umpireFrame = 2;
                                }
                                if (animTick >= 25 && animTick < 30) {
                                    umpireFrame = 1;
                                }
                                if (animTick >= 30) {
                                    umpireFrame = 0;
                                    animTick = 0;
                                    runAnimating = false;
                                    runInProgress = false;
                                    runs += 4;
                                    ballsInOver++;
                                }
                            } else if (shotRuns == 6) {
                                // A six alternates the two frames of sixImage every four ticks and
                                // adds six runs and the ball at tick 16.
                                drawFrame(g, sixImage, sixImage.getWidth() / 2, sixImage.getHeight(), originX + 3,
                                        originY + 60, umpireFrame);
                                animTick++;
                                if (animTick < 4) {
                                    umpireFrame = 0;
                                }
                                if (animTick >= 4 && animTick < 8) {
                                    umpireFrame = 1;
                                }
                                if (animTick >= 8 && animTick < 12) {
                                    umpireFrame = 0;
                                }
                                if (animTick >= 12 && animTick < 16) {
                                    umpireFrame = 1;
                                }
                                if (animTick >= 16) {
                                    umpireFrame = 0;
                                    animTick = 0;
                                    runAnimating = false;
                                    runInProgress = false;
                                    runs += 6;
                                    ballsInOver++;
                                }
                            }
                        } else if (batsmanOut) {
                            // An out shows frames 0, 1, 2, 3, 3, 2, 1 at three ticks each, and a
                            // bowled dismissal also shows the last stumpAnim frame.
                            drawFrame(g, outImage, outImage.getWidth() / 4, outImage.getHeight(), originX + 3, originY + 45,
                                    umpireFrame);
                            if (bowledOut) {
                                drawFrame(g, stumpAnim, stumpAnim.getWidth() / 4, stumpAnim.getHeight(), originX - 4,
                                        originY - 14, 3);
                            }
                            animTick++;
                            if (animTick < 3) {
                                umpireFrame = 0;
                            }
                            if (animTick >= 3 && animTick < 6) {
                                umpireFrame = 1;
                            }
                            if (animTick >= 6 && animTick < 9) {
                                umpireFrame = 2;
                            }
                            if (animTick >= 9 && animTick < 12) {
                                umpireFrame = 3;
                            }
                            if (animTick >= 12 && animTick < 15) {
                                umpireFrame = 3;
                            }
                            if (animTick >= 15 && animTick < 18) {
                                umpireFrame = 2;
                            }
                            if (animTick >= 18 && animTick < 21) {
                                umpireFrame = 1;
                            }
                            // At tick 21 every per-ball flag is cleared, one wicket and one ball
                            // are counted and the layout returns home, ready for the next
                            // delivery.
                            if (animTick >= 21) {
                                umpireFrame = 0;
                                animTick = 0;
                                batsmanOut = false;
                                runInProgress = false;
                                ballDone = false;
                                ballInFlight = false;
                                altHeadShown = false;
                                batsmanShotTick = 0;
                                shotPlayed = false;
                                keeperMovingLeft = false;
                                keeperReturning = false;
                                keeperMovingRight = false;
                                keeperSettling = false;
                                shotKind = 0;
                                stumpFrame = 0;
                                aimLocked = false;
                                bowledAreaSet = false;
                                bowledOut = false;
                                wicketsLeft--;
                                ballsInOver++;
                                resetBallPosition();
                            }
                        } else if (noBall) {
                            // A no-ball shows frames 0, 1, 0 for five ticks each; at tick 15 it
                            // adds one run but, unlike the other signals, does not count a ball.
                            drawFrame(g, notOutImage, notOutImage.getWidth() / 2, notOutImage.getHeight(), originX - 22,
                                    originY + 48, umpireFrame);
                            animTick++;
                            if (animTick < 5) {
                                umpireFrame = 0;
                            }
                            if (animTick >= 5 && animTick < 10) {
                                umpireFrame = 1;
                            }
                            if (animTick >= 10 && animTick < 15) {
                                umpireFrame = 0;
                            }
                            if (animTick >= 15 && animTick < 20) {
                                umpireFrame = 1;
                            }
                            if (animTick >= 15) {
                                umpireFrame = 0;
                                animTick = 0;
                                noBall = false;
                                runInProgress = false;
                                runs++;
                            }
                        }
                    }

                    // Batsman
                    if (shotPlayed) {
                        // Each shot kind draws its own strip from batsmanFrames[shotKind], cut
                        // into 7, 7, 7, 6, 6, 8 and 6 frames for kinds 1 to 7, the frame ranges
                        // updateBatsmanFrame produces, with per-kind x and y shifts.
                        if (shotKind == 1) {
                            // Subtracting the strip height puts the image's bottom edge on
                            // batsmanY whatever the strip's height.
                            batsmanDrawY = batsmanY - batsmanFrames[1].getHeight();
                            drawFrame(g, batsmanFrames[1], batsmanFrames[1].getWidth() / 7, batsmanFrames[1].getHeight(),
                                    batsmanX - 10, batsmanDrawY + 10, batsmanFrame);
                        }
                        if (shotKind == 2) {
                            batsmanDrawY = batsmanY - batsmanFrames[2].getHeight();
                            drawFrame(g, batsmanFrames[2], batsmanFrames[2].getWidth() / 7, batsmanFrames[2].getHeight(),
                                    batsmanX, batsmanDrawY, batsmanFrame);
                        }
                        if (shotKind == 3) {
                            batsmanDrawY = batsmanY - batsmanFrames[3].getHeight();
                            drawFrame(g, batsmanFrames[3], batsmanFrames[3].getWidth() / 7, batsmanFrames[3].getHeight(),
                                    batsmanX, batsmanDrawY + 8, batsmanFrame);
                        }
                        if (shotKind == 4) {
                            batsmanDrawY = batsmanY - batsmanFrames[4].getHeight();
                            drawFrame(g, batsmanFrames[4], batsmanFrames[4].getWidth() / 6, batsmanFrames[4].getHeight(),
                                    batsmanX - 10, batsmanDrawY + 10, batsmanFrame);
                        }
                        if (shotKind == 5) {
                            batsmanDrawY = batsmanY - batsmanFrames[5].getHeight();
                            drawFrame(g, batsmanFrames[5], batsmanFrames[5].getWidth() / 6, batsmanFrames[5].getHeight(),
                                    batsmanX - 20, batsmanDrawY + 5, batsmanFrame);
                            System.out.println("Shot 5 img size " + batsmanFrame);
                        }
                        if (shotKind == 6) {
                            batsmanDrawY = batsmanY - batsmanFrames[6].getHeight();
                            drawFrame(g, batsmanFrames[6], batsmanFrames[6].getWidth() / 8, batsmanFrames[6].getHeight(),
                                    batsmanX - 15, batsmanDrawY + 10, batsmanFrame);
                        }
                        if (shotKind == 7) {
                            batsmanDrawY = batsmanY - batsmanFrames[7].getHeight();
                            drawFrame(g, batsmanFrames[7], batsmanFrames[7].getWidth() / 6, batsmanFrames[7].getHeight(),
                                    batsmanX, batsmanDrawY, batsmanFrame);
                            System.out.println("7 size " + batsmanFrame);
                        }
                        System.out.println("run for Shot " + shotRuns);
                    } else {
                        // Without a shot the five-frame idle strip is drawn.
                        batsmanDrawY = batsmanY - batsmanFrames[0].getHeight();
                        drawFrame(g, batsmanFrames[0], batsmanFrames[0].getWidth() / 5, batsmanFrames[0].getHeight(),
                                batsmanX, batsmanDrawY, batsmanFrame);
                    }

                    // Innings progress, run display and aiming pointer
                    if (!aimLocked) {
                        // The innings goes on while more than one of the 11 wickets remains; when
                        // wicketsLeft falls to 1 the else branch calls advanceInnings.
                        if ((overs >= maxOvers && ballsInOver < 0) || wicketsLeft > 1) {
                            // An innings also ends once overs reaches maxOvers, or in the second
                            // innings once runs reach targetScore; advanceInnings then settles the
                            // result or switches sides.
                            if (overs >= maxOvers && wicketsLeft > 1) {
                                advanceInnings();
                            } else if (runs >= targetScore && inningsNumber == 2) {
                                advanceInnings();
                            } else {
                                // Holding the layout at home on every frame between deliveries
                                // also undoes the pan left by the last shot.
                                resetBallPosition();
                                // Runs from a ground shot or throw are shown as digit frame
                                // shotRuns plus runImage on ticks 1 to 4 and added with one ball
                                // on tick 5; the x position centres one tenth-wide digit frame.
                                if (runsPending) {
                                    runsShownTick++;
                                    if (runsShownTick < 5) {
                                        drawFrame(g, runNumbers, runNumbers.getWidth() / 10, runNumbers.getHeight(),
                                                screenWidth / 2 - runNumbers.getWidth() / 20, screenHeight / 2 - 45,
                                                shotRuns);
                                        g.drawImage(runImage, screenWidth / 2 - runImage.getWidth() / 2, screenHeight / 2 - 5, 0);
                                    } else {
                                        runs += shotRuns;
                                        ballsInOver++;
                                        runsShownTick = 0;
                                        runsPending = false;
                                    }
                                } else if (battingMode == 0 && !runInProgress) {
                                    // Computer bowler picks a random aim point
                                    if (aimStep == 0) {
                                        // Each of the fifteen cases 0 to 14 puts the aim at a
                                        // fixed spot on the pitch, with x 40 to 76 and y 37 to 49;
                                        // any other value keeps the previous spot.
                                        switch (random.nextInRange(0, 14)) {
                                            case 0:
                                                pointerX = 40;
                                                pointerY = 37;
                                                break;
                                            case 1:
                                                pointerX = 60;
                                                pointerY = 48;
                                                break;
                                            case 2:
                                                pointerX = 50;
                                                pointerY = 39;
                                                break;
                                            case 3:
                                                pointerX = 70;
                                                pointerY = 41;
                                                break;
                                            case 4:
                                                pointerX = 60;
                                                pointerY = 47;
                                                break;
                                            case 5:
                                                pointerX = 76;
                                                pointerY = 45;
                                                break;
                                            case 6:
                                                pointerX = 74;
                                                pointerY = 42;
                                                break;
                                            case 7:
                                                pointerX = 63;
                                                pointerY = 48;
                                                break;
                                            case 8:
                                                pointerX = 67;
                                                pointerY = 46;
                                                break;
                                            case 9:
                                                pointerX = 75;
                                                pointerY = 43;
                                                break;
                                            case 10:
                                                pointerX = 65;
                                                pointerY = 49;
                                                break;
                                            case 11:
                                                pointerX = 55;
                                                pointerY = 47;
                                                break;
                                            case 12:
                                                pointerX = 45;
                                                pointerY = 43;
                                                break;
                                            case 13:
                                                pointerX = 60;
                                                pointerY = 40;
                                                break;
                                            case 14:
                                                pointerX = 70;
                                                pointerY = 37;
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    // aimStep counts frames with the pointer on screen; on the
                                    // 16th (about 1.3 s at 80 ms a frame) the aim locks and the
                                    // bowler starts, as fire does in mode 1.
                                    aimStep++;
                                    if (aimStep > 15) {
                                        aimLocked = true;
                                        bowlerRunning = true;
                                        bowlerTick = 0;
                                        aimStep = 0;
                                    }
                                    g.drawImage(pointer, pointerX, pointerY, 0);
                                } else if (battingMode == 1) {
                                    // In mode 1 the pointer is drawn where the keys or a touch
                                    // left it, and the next ball waits for fire.
                                    g.drawImage(pointer, pointerX, pointerY, 0);
                                }
                            }
                        } else {
                            advanceInnings();
                        }
                    }

                    // Ball
                    if (ballInFlight) {
                        // The boundary line is drawn only while the ball is past the edge of the
                        // view and no catch is playing.
                        if (boundaryHit && !catchAnimating) {
                            if (ballX < 10) {
                                if (shotRuns == 4) {
                                    g.drawImage(leftLine, 15, 0, 0);
                                } else if (shotRuns == 6) {
                                    g.drawImage(leftLine, 15, 0, 0);
                                }
                            }
                            if (ballX > 212) {
                                g.drawImage(rightLine, screenWidth - 25, screenHeight - rightLine.getHeight(), 0);
                            }
                        }
                        // The ball travels from the bowler to the aim only while no shot, keeper
                        // dive, bowled dismissal or return throw has taken it over.
                        if (!shotPlayed && !keeperMovingLeft && !keeperMovingRight && !bowledOut && !throwReversing) {
                            System.out.println("1 ball xy in !!!" + ballX + " " + ballY);
                            g.drawImage(ball, ballX, ballY, 0);
                            // Either way ballX moves by (pointerX - 48) / 6 per frame, truncated
                            // toward zero; with pointerX 61 the ball drifts 2 px right each frame.
                            if (pointerY <= ballX) {
                                ballX -= (48 - pointerX) / 6;
                            } else {
                                ballX += (pointerX - 48) / 6;
                            }
                            // ballY falls by (70 - pointerY) / 6 per frame from 72; with pointerY
                            // 48 that is 3 px, so the ball reaches the aim after 8 frames. Past y
                            // -5 selectShot is called instead.
                            if (ballY > -5) {
                                ballY -= (70 - pointerY) / 6;
                            } else {
                                selectShot();
                            }
                            // Once the ball has reached the aim height, an aim inside the
                            // delivery's bowled box bowls the batsman and any other aim goes to
                            // selectShot; the test repeats each frame until a shot or dive flag
                            // moves the ball out of this branch.
                            if (ballY <= pointerY) {
                                if (!bowledAreaSet) {
                                    bowledArea = random.nextInRange(0, 2);
                                    // The three boxes are 6 px square at x 50, 75 or 60, all with
                                    // y 40 to 45; an aim of (62, 43) is bowled only when box 2 is
                                    // drawn.
                                    switch (bowledArea) {
                                        case 0:
                                            bowledMinX = 50;
                                            bowledMaxX = 55;
                                            bowledMinY = 40;
                                            bowledMaxY = 45;
                                            break;
                                        case 1:
                                            bowledMinX = 75;
                                            bowledMaxX = 80;
                                            bowledMinY = 40;
                                            bowledMaxY = 45;
                                            break;
                                        case 2:
                                            bowledMinX = 60;
                                            bowledMaxX = 65;
                                            bowledMinY = 40;
                                            bowledMaxY = 45;
                                            break;
                                        default:
                                            break;
                                    }
                                    bowledAreaSet = true;
                                    System.out.println("bowled area " + bowledMinX + " " + bowledMinY);
                                    System.out.println("bowled area " + bowledMaxX + " " + bowledMaxY);
                                }
                                boolean isBowled = pointerX >= bowledMinX && pointerX <= bowledMaxX
                                        && pointerY >= bowledMinY && pointerY <= bowledMaxY;
                                if (isBowled) {
                                    bowledOut = true;
                                    System.out.println("Batsman is out by bowled");
                                } else {
                                    selectShot();
                                }
                            }
                        } else {
                            // A bowled ball is steered to the stumps at (64, 20) in fixed steps
                            // taken from the aim: aim (52, 42) gives 2 px right and 4 px up a
                            // frame. On arrival stumpAnim advances one frame a tick, and after
                            // five ticks batsmanOut hands over to the umpire.
                            if (bowledOut) {
                                targetX = 64;
                                targetY = 20;
                                if (ballY > targetY) {
                                    System.out.println("2 ball xy in drawBowledStump" + ballX + " " + ballY);
                                    g.drawImage(ball, ballX, ballY, 0);
                                    drawFrame(g, stumpAnim, stumpAnim.getWidth() / 4, stumpAnim.getHeight(), 50, 16, 0);
                                    if (pointerX < targetX) {
                                        ballX += (targetX - pointerX) / 5;
                                    } else if (pointerX >= targetX) {
                                        ballX -= (pointerX - targetX) / 5;
                                    }
                                    ballY -= (pointerY - targetY) / 5;
                                } else if (ballY <= targetY) {
                                    drawFrame(g, stumpAnim, stumpAnim.getWidth() / 4, stumpAnim.getHeight(), 50, 16,
                                            stumpFrame);
                                    stumpFrame++;
                                    if (stumpFrame > 4) {
                                        batsmanOut = true;
                                    }
                                }
                            }
                            // After a shot the ball first flies off the bat through setShotTarget
                            // and moveBallOffBat until ballDone is set, then updateShot carries it
                            // into the field; in mode 0 the flight also needs shotSwung.
                            if (shotPlayed) {
                                System.out.println("3 ball xy in batsmanMove" + ballX + " " + ballY);
                                g.drawImage(ball, ballX, ballY, 0);
                                if (!ballDone) {
                                    if (battingMode == 1) {
                                        setShotTarget();
                                        moveBallOffBat();
                                        System.out.println("ballx and bally " + ballX + " " + ballY);
                                    } else if (battingMode == 0 && shotSwung) {
                                        System.out.println("-------------------------------------- batting 5");
                                        setShotTarget();
                                        moveBallOffBat();
                                    } else {
                                        ballDone = false;
                                    }
                                } else if (ballDone) {
                                    updateShot();
                                }
                            }
                            // A ball left alone is carried to the keeper at (64, 0) in fixed
                            // steps: aim (45, 43) gives 3 px right and 8 px up a frame. When ballY
                            // falls below 0 the delivery ends and checkWideBall may call a
                            // no-ball.
                            if (keeperMovingLeft) {
                                System.out.println("Keeper move " + keeperMovingLeft);
                                System.out.println(" 4 ball xy in kep L" + ballX + " " + ballY);
                                g.drawImage(ball, ballX, ballY, 0);
                                targetX = 64;
                                targetY = 0;
                                ballX += (targetX - pointerX) / 5;
                                ballY -= (pointerY - targetY) / 5;
                                if (ballY < targetY) {
                                    ballDone = false;
                                    ballInFlight = false;
                                    altHeadShown = false;
                                    batsmanShotTick = 0;
                                    shotPlayed = false;
                                    shotKind = 0;
                                    aimLocked = false;
                                    bowledAreaSet = false;
                                    checkWideBall();
                                    // Only in mode 0 is the ball counted here, and not when it was
                                    // a no-ball, whose own signal handles it.
                                    if (battingMode == 0) {
                                        shotSwung = false;
                                        if (!noBall) {
                                            ballsInOver++;
                                        }
                                    }
                                }
                            } else if (keeperMovingRight) {
                                System.out.println("Keeper move R " + keeperMovingRight);
                                System.out.println("5 ball xy in kep R" + ballX + " " + ballY);
                                g.drawImage(ball, ballX, ballY, 0);
                                targetX = 64;
                                targetY = 0;
                                ballY -= (pointerY - targetY) / 5;
                                if (ballY < targetY) {
                                    ballDone = false;
                                    ballInFlight = false;
                                    altHeadShown = false;
                                    batsmanShotTick = 0;
                                    shotPlayed = false;
                                    shotKind = 0;
                                    aimLocked = false;
                                    bowledAreaSet = false;
                                    checkWideBall();
                                    if (battingMode == 0) {
                                        shotSwung = false;
                                        if (!noBall) {
                                            ballsInOver++;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Bowler run-up
                    if (bowlerRunning) {
                        // bowlerTick is 1 on the first frame: frame 0 shows on ticks 1-2, frames 1
                        // to 9 for two ticks each over ticks 3 to 20, and frame 10 from tick 21
                        // on.
                        bowlerTick++;
                        if (bowlerTick < 3) {
                            bowlerFrame = 0;
                        }
                        if (bowlerTick >= 3 && bowlerTick < 5) {
                            bowlerFrame = 1;
                        }
                        if (bowlerTick >= 5 && bowlerTick < 7) {
                            bowlerFrame = 2;
                        }
                        if (bowlerTick >= 7 && bowlerTick < 9) {
                            bowlerFrame = 3;
                        }
                        if (bowlerTick >= 9 && bowlerTick < 11) {
                            bowlerFrame = 4;
                        }
                        if (bowlerTick >= 11 && bowlerTick < 13) {
                            bowlerFrame = 5;
                        }
                        if (bowlerTick >= 13 && bowlerTick < 15) {
                            bowlerFrame = 6;
                        }
                        if (bowlerTick >= 15 && bowlerTick < 17) {
                            bowlerFrame = 7;
                        }
                        if (bowlerTick >= 17 && bowlerTick < 19) {
                            bowlerFrame = 8;
                        }
                        if (bowlerTick >= 19 && bowlerTick < 21) {
                            bowlerFrame = 9;
                        }
                        if (bowlerTick >= 21) {
                            bowlerFrame = 10;
                        }
                        // Subtracting each frame's size keeps the bottom-right corner on the
                        // anchor, so frames of different sizes stay planted.
                        bowlerDrawX = bowlerAnchorX - ballerFrames[bowlerFrame].getWidth();
                        bowlerDrawY = bowlerAnchorY - ballerFrames[bowlerFrame].getHeight();
                        g.drawImage(ballerFrames[bowlerFrame], bowlerDrawX, bowlerDrawY, 0);
                        // On even ticks up to 22 the anchor rises 6 px, eleven steps in all, from
                        // 160 to 94 during the run-up.
                        if (bowlerTick % 2 == 0 && bowlerTick < 24) {
                            bowlerAnchorY -= 6;
                        }
                        // Ball is released at this frame
                        if (bowlerFrame == 7) {
                            // Frame 7 lasts ticks 15-16, so the release is set twice; it also
                            // switches the second player's head.
                            ballInFlight = true;
                            altHeadShown = true;
                            System.out.println("over ball " + ballsInOver);
                        }
                    }
                    // The frame chosen here is drawn on the next tick, since the batsman was
                    // already drawn in this one.
                    updateBatsmanFrame();

                    // Six counted balls complete an over while overs is below maxOvers, so the
                    // display reads 2.5 and then 3.0.
                    if (ballsInOver > 5 && overs < maxOvers) {
                        overs++;
                        ballsInOver = 0;
                    }
                    // Score bar, only while the ground is not scrolled
                    if (groundX == -128 && groundY == 0) {
                        // Text sits at fixed columns of the 128-wide screen: runs at 32, wickets
                        // fallen at 44, overs at 97 and the limit in brackets at 115. Wickets
                        // fallen are 11 - wicketsLeft and are left out while zero, so wicketsLeft
                        // 9 and 37 runs read "Score 37/2".
                        midlet.bitmapFont.drawText(g, "Score ", 1, 1, 0);
                        midlet.bitmapFont.drawText(g, "" + runs, 32, 1, 0);
                        if (11 - wicketsLeft != 0) {
                            midlet.bitmapFont.drawText(g, "/" + (11 - wicketsLeft), 44, 1, 0);
                        }
                        midlet.bitmapFont.drawText(g, "Over ", 70, 1, 0);
                        midlet.bitmapFont.drawText(g, overs + "." + ballsInOver, 97, 1, 0);
                        midlet.bitmapFont.drawText(g, "[" + maxOvers + "]", 115, 1, 0);
                        if (inningsNumber == 2) {
                            midlet.bitmapFont.drawText(g, "Target ", 1, screenHeight - 11, 0);
                            midlet.bitmapFont.drawText(g, "" + targetScore, 45, screenHeight - 11, 0);
                        }
                    }
                    if (fieldingPhase) {
                        // drawFielder runs each frame while updateShot's fielding phase is on; it
                        // clears the flag itself when the throw is done.
                        drawFielder(g);
                    }
                    if (catchAnimating) {
                        // drawCatch is drawn last, over the ground and players, until it ends with
                        // batsmanOut.
                        drawCatch(g);
                        return;
                    }
                } else {
                    // On the target screen the images are loaded on the first frame and drawn from
                    // the next, as for the result screen.
                    if (resultLoaded) {
                        drawResult(g);
                        return;
                    }
                    loadResultImages();
                }
                return;
            } catch (Exception ex) {
                // Any exception ends the rest of this frame; the next repaint starts the tick
                // again from the top.
                System.out.println("ex in game paint " + ex);
                return;
            }
        }
    }

    // Sets the point the ball travels to off the bat for the current shot
    private void setShotTarget() {
        // Targets after the offsets: kind 1 (55, 3), 2 (79, 30), 3 (56, 29), 4 (56, -12), 5 (57,
        // 6), 6 (81, -2), 7 (136, 30); shotKind 0 keeps the previous target.
        if (shotKind == 1) {
            targetX = 119 + offsetX;
            targetY = 93 - offsetY;
        }
        if (shotKind == 2) {
            targetX = 143 + offsetX;
            targetY = 120 - offsetY;
        }
        if (shotKind == 3) {
            targetX = 120 + offsetX;
            targetY = 119 - offsetY;
        }
        if (shotKind == 4) {
            targetX = 120 + offsetX;
            targetY = 78 - offsetY;
        }
        if (shotKind == 5) {
            targetX = 121 + offsetX;
            targetY = 96 - offsetY;
        }
        if (shotKind == 6) {
            targetX = 145 + offsetX;
            targetY = 88 - offsetY;
        }
        if (shotKind == 7) {
            targetX = 200 + offsetX;
            targetY = 120 - offsetY;
        }
    }

    /**
     * Moves the ball one step off the bat per frame and sets ballDone when it nears its target;
     * the steps are fixed for the delivery because they come from the aim and the target, not from
     * the ball's current position.
     */
    private void moveBallOffBat() {
        // Vertical step by kind: 6 a fifth of the aim-to-target gap, 1 a sixth, 4 and 5 a seventh,
        // 2 and 7 one pixel, 3 a third; kind 3 with pointerY 48 and targetY 29 climbs 6 px a
        // frame.
        if (shotKind == 6) {
            ballY -= (pointerY - targetY) / 5;
        } else if (shotKind == 1) {
            ballY -= (pointerY - targetY) / 6;
        } else if (shotKind != 4 && shotKind != 5) {
            if (shotKind != 2 && shotKind != 7) {
                ballY -= (pointerY - targetY) / 3;
            } else {
                ballY--;
            }
        } else {
            ballY -= (pointerY - targetY) / 7;
        }
        // Kind 2 also creeps 1 px right and is done once it is more than 15 px past targetX.
        if (shotKind == 2) {
            ballX++;
            if (ballX - 15 > targetX) {
                ballDone = true;
            }
        }
        // Kind 7 moves 2 px left a frame and is done once it is within 4 px of targetX.
        if (shotKind == 7) {
            ballX -= 2;
            if (ballX - 4 < targetX) {
                ballDone = true;
            }
        } else {
            if (targetX <= pointerX) {
                ballX -= (pointerX - targetX) / 3;
            }
            if (targetX > pointerX) {
                ballX += (targetX - pointerX) / 3;
            }
            // Done once the ball is within 10 px of the target height; kind 3 with target 29
            // finishes when ballY drops below 39.
            if (ballY - 10 < targetY) {
                ballDone = true;
            }
        }
    }

    /**
     * Plays the five-frame catch strip on the side the ball went, left when shotX is below 128 and
     * right when above. catchTick is raised first, so ticks 1 to 3 show frames 1 to 3, ticks 4 to
     * 9 hold frame 4, and tick 10 clears catchAnimating and sets batsmanOut for the umpire.
     */
    private void drawCatch(Graphics g) {
        System.out.println("CatchPlayer size " + catchFrame);
        System.out.println("Catch count " + catchTick);
        catchTick++;
        if (catchTick <= 0) {
            catchFrame = 0;
        }
        if (catchTick > 0 && catchTick < 2) {
            catchFrame = 1;
        }
        if (catchTick >= 2 && catchTick < 3) {
            catchFrame = 2;
        }
        if (catchTick >= 3 && catchTick < 4) {
            catchFrame = 3;
        }
        if (catchTick >= 4 && catchTick < 10) {
            catchFrame = 4;
        }
        if (catchTick >= 10) {
            catchAnimating = false;
            batsmanOut = true;
            catchFrame = 0;
            catchTick = 0;
        }
        // After the draw catchFrame is raised, and from the frame-2 tick on the ball is parked at
        // y -100, off screen; the next call recomputes catchFrame from catchTick.
        if (shotX < 128) {
            drawFrame(g, catchLeft, catchLeft.getWidth() / 5, catchLeft.getHeight(), -3, 50, catchFrame);
            catchFrame++;
            if (catchFrame > 2) {
                ballY = -100;
            }
        }
        if (shotX > 128) {
            drawFrame(g, catchRight, catchRight.getWidth() / 5, catchRight.getHeight(), 200, 103, catchFrame);
            catchFrame++;
            if (catchFrame > 2) {
                ballY = -100;
            }
        }
    }

    /**
     * For shots worth 0, 1 or 2 runs, shows a fielder running to the ball and throwing it back on
     * the side the shot went; shotX exactly 128 matches neither side.
     */
    private void drawFielder(Graphics g) {
        System.out.println("FielderImg size " + fielderStep + " " + fielderCatchStep);
        if ((shotRuns == 0 || shotRuns == 1 || shotRuns == 2) && shotX < 128) {
            // Run phase, steps 0 to 6: the ball rolls 2 px left a frame while the fielder, drawn
            // at the ball's height, closes 5 px a frame; at step 6 the ball is hidden at x -100 as
            // the fielder reaches it.
            if (fielderStep <= 6) {
                ballX -= 2;
                drawFrame(g, fielderRunLeft, fielderRunLeft.getWidth() / 6, fielderRunLeft.getHeight(), fielderX,
                        ballY - fielderRunLeft.getHeight() / 2, fielderStep);
                fielderStep++;
                fielderX += 5;
                if (fielderStep == 6) {
                    ballX = -100;
                }
            }
            // Pick-up phase on the 11-frame strip: at step 7 the ball reappears at the fielder's
            // hand as throwX/throwY, the start point for updateShot's return throw, and the
            // fielder backs away 10 px a frame; after step 10 the phase ends and the counters
            // reset.
            if (fielderStep > 6) {
                drawFrame(g, fielderDownLeft, fielderDownLeft.getWidth() / 11, fielderDownLeft.getHeight(), fielderX,
                        ballY - fielderRunLeft.getHeight() / 2, fielderCatchStep);
                fielderCatchStep++;
                if (fielderCatchStep == 7) {
                    throwReversing = true;
                    throwActive = true;
                    ballX = throwX = fielderX + fielderDownLeft.getWidth() / 11 - 20;
                    ballY = throwY = ballY - fielderRunLeft.getHeight() / 2 + fielderDownLeft.getHeight() - 44;
                }
                if (fielderCatchStep >= 7) {
                    fielderX -= 10;
                }
                if (fielderCatchStep > 10) {
                    fieldingPhase = false;
                    fielderStep = 0;
                    fielderCatchStep = 0;
                    fielderX = -21;
                }
            }
        }
        // The right-hand fielder mirrors this, drawn 225 px further right with fielderX falling as
        // he runs in.
        if ((shotRuns == 0 || shotRuns == 1 || shotRuns == 2) && shotX > 128) {
            System.out.println("Fielder X " + fielderX);
            if (fielderStep <= 6) {
                ballX += 2;
                drawFrame(g, fielderRunRight, fielderRunRight.getWidth() / 6, fielderRunRight.getHeight(), fielderX + 225,
                        ballY - fielderRunLeft.getHeight() / 2, fielderStep);
                fielderStep++;
                fielderX -= 5;
                if (fielderStep == 6) {
                    ballX = -100;
                }
            }
            if (fielderStep > 6) {
                drawFrame(g, fielderDownRight, fielderDownRight.getWidth() / 11, fielderDownRight.getHeight(),
                        fielderX + 225, ballY - fielderRunLeft.getHeight() / 2, fielderCatchStep);
                fielderCatchStep++;
                if (fielderCatchStep == 7) {
                    throwReversing = true;
                    throwActive = true;
                    ballX = throwX = fielderX + 210 + fielderDownRight.getWidth() / 11 - 26;
                    ballY = throwY = ballY - fielderRunLeft.getHeight() / 2 + fielderDownRight.getHeight() - 84;
                }
                if (fielderCatchStep >= 7) {
                    fielderX += 10;
                }
                if (fielderCatchStep > 10) {
                    fieldingPhase = false;
                    fielderStep = 0;
                    fielderCatchStep = 0;
                    fielderX = -21;
                }
            }
        }
    }

    /**
     * Chooses the batsman strip frame for the next draw: batsmanIdleTick loops the idle stance,
     * batsmanShotTick steps through a shot and holds its last frame. frameSpeed is ticks per
     * frame, 1 for kinds 1 to 3 and 2 otherwise, idle included; nothing changes once overs reaches
     * maxOvers.
     */
    private void updateBatsmanFrame() {
        frameSpeed = 2;
        if (shotKind == 1 || shotKind == 2 || shotKind == 3) {
            frameSpeed = 1;
        }
        if (overs < maxOvers) {
            if (!shotPlayed) {
                if (wicketsLeft > 0 && overs < maxOvers) {
                    // Idle cycle with frameSpeed 2: tick 1 shows frame 0, ticks 2-3 frame 1, and
                    // so on up to ticks 8-9 frame 4; tick 10 wraps the counter to 0 and keeps
                    // frame 4 for that tick.
                    batsmanIdleTick++;
                    if (batsmanIdleTick >= 0 * frameSpeed && batsmanIdleTick < 1 * frameSpeed) {
                        batsmanFrame = 0;
                        return;
                    }
                    if (batsmanIdleTick >= 1 * frameSpeed && batsmanIdleTick < 2 * frameSpeed) {
                        batsmanFrame = 1;
                        return;
                    }
                    if (batsmanIdleTick >= 2 * frameSpeed && batsmanIdleTick < 3 * frameSpeed) {
                        batsmanFrame = 2;
                        return;
                    }
                    if (batsmanIdleTick >= 3 * frameSpeed && batsmanIdleTick < 4 * frameSpeed) {
                        batsmanFrame = 3;
                        return;
                    }
                    if (batsmanIdleTick >= 4 * frameSpeed && batsmanIdleTick < 5 * frameSpeed) {
                        batsmanFrame = 4;
                        return;
                    }
                    if (batsmanIdleTick >= 5 * frameSpeed) {
                        batsmanIdleTick = 0;
                    }
                }
            } else if (shotPlayed) {
                // With frameSpeed 1, kind 1 shows frame n on tick n up to frame 6 and then holds
                // frame 6 until the ball ends and batsmanShotTick is cleared.
                if (shotKind == 1) {
                    batsmanShotTick++;
                    if (batsmanShotTick >= 0 * frameSpeed && batsmanShotTick < 1 * frameSpeed) {
                        batsmanFrame = 0;
                    } else if (batsmanShotTick >= 1 * frameSpeed && batsmanShotTick < 2 * frameSpeed) {
                        batsmanFrame = 1;
                    } else if (batsmanShotTick >= 2 * frameSpeed && batsmanShotTick < 3 * frameSpeed) {
                        batsmanFrame = 2;
                    } else if (batsmanShotTick >= 3 * frameSpeed && batsmanShotTick < 4 * frameSpeed) {
                        batsmanFrame = 3;
                    } else if (batsmanShotTick >= 4 * frameSpeed && batsmanShotTick < 5 * frameSpeed) {
                        batsmanFrame = 4;
                    } else if (batsmanShotTick >= 5 * frameSpeed && batsmanShotTick < 6 * frameSpeed) {
                        batsmanFrame = 5;
                    } else if (batsmanShotTick >= 6 * frameSpeed && batsmanShotTick < 7 * frameSpeed) {
                        batsmanFrame = 6;
                    }
                }
                // Kinds 2 and 3 step the same way, one frame per tick up to frame 6.
                if (shotKind == 2 || shotKind == 3) {
                    batsmanShotTick++;
                    if (batsmanShotTick >= 0 * frameSpeed && batsmanShotTick < 1 * frameSpeed) {
                        batsmanFrame = 0;
                        return;
                    }
                    if (batsmanShotTick >= 1 * frameSpeed && batsmanShotTick < 2 * frameSpeed) {
                        batsmanFrame = 1;
                        return;
                    }
                    if (batsmanShotTick >= 2 * frameSpeed && batsmanShotTick < 3 * frameSpeed) {
                        batsmanFrame = 2;
                        return;
                    }
                    if (batsmanShotTick >= 3 * frameSpeed && batsmanShotTick < 4 * frameSpeed) {
                        batsmanFrame = 3;
                        return;
                    }
                    if (batsmanShotTick >= 4 * frameSpeed && batsmanShotTick < 5 * frameSpeed) {
                        batsmanFrame = 4;
                        return;
                    }
                    if (batsmanShotTick >= 5 * frameSpeed && batsmanShotTick < 6 * frameSpeed) {
                        batsmanFrame = 5;
                        return;
                    }
                    if (batsmanShotTick >= 6 * frameSpeed && batsmanShotTick < 7 * frameSpeed) {
                        batsmanFrame = 6;
                        return;
                    }
                } else if (shotKind == 5) {
                    // Kind 5 steps two ticks per frame up to frame 5, its strip's last.
                    batsmanShotTick++;
                    if (batsmanShotTick >= 0 * frameSpeed && batsmanShotTick < 1 * frameSpeed) {
                        batsmanFrame = 0;
                    } else if (batsmanShotTick >= 1 * frameSpeed && batsmanShotTick < 2 * frameSpeed) {
                        batsmanFrame = 1;
                    } else if (batsmanShotTick >= 2 * frameSpeed && batsmanShotTick < 3 * frameSpeed) {
                        batsmanFrame = 2;
                    } else if (batsmanShotTick >= 3 * frameSpeed && batsmanShotTick < 4 * frameSpeed) {
                        batsmanFrame = 3;
                    } else if (batsmanShotTick >= 4 * frameSpeed && batsmanShotTick < 5 * frameSpeed) {
                        batsmanFrame = 4;
                    } else if (batsmanShotTick >= 5 * frameSpeed && batsmanShotTick < 6 * frameSpeed) {
                        batsmanFrame = 5;
                    }
                    frameSpeed = 2;
                    return;
                } else if (shotKind == 6) {
                    // Kind 6 uses its own fixed thresholds, frame n on tick n for all eight
                    // frames, whatever frameSpeed is.
                    batsmanShotTick++;
                    if (batsmanShotTick >= 0 && batsmanShotTick <= 0) {
                        batsmanFrame = 0;
                        return;
                    }
                    if (batsmanShotTick > 0 && batsmanShotTick < 2) {
                        batsmanFrame = 1;
                        return;
                    }
                    if (batsmanShotTick >= 2 && batsmanShotTick < 3) {
                        batsmanFrame = 2;
                        return;
                    }
                    if (batsmanShotTick >= 3 && batsmanShotTick < 4) {
                        batsmanFrame = 3;
                        return;
                    }
                    if (batsmanShotTick >= 4 && batsmanShotTick < 5) {
                        batsmanFrame = 4;
                        return;
                    }
                    if (batsmanShotTick >= 5 && batsmanShotTick < 6) {
                        batsmanFrame = 5;
                        return;
                    }
                    if (batsmanShotTick >= 6 && batsmanShotTick < 7) {
                        batsmanFrame = 6;
                        return;
                    }
                    if (batsmanShotTick >= 7 && batsmanShotTick < 8) {
                        batsmanFrame = 7;
                    }
                } else if (shotKind == 4 || shotKind == 7) {
                    // Kinds 4 and 7 show frame tick / 2, two ticks each, up to frame 5 and then
                    // hold it.
                    batsmanShotTick++;
                    if (batsmanShotTick >= 0 * frameSpeed && batsmanShotTick < 1 * frameSpeed) {
                        batsmanFrame = 0;
                        return;
                    }
                    if (batsmanShotTick >= 1 * frameSpeed && batsmanShotTick < 2 * frameSpeed) {
                        batsmanFrame = 1;
                        return;
                    }
                    if (batsmanShotTick >= 2 * frameSpeed && batsmanShotTick < 3 * frameSpeed) {
                        batsmanFrame = 2;
                        return;
                    }
                    if (batsmanShotTick >= 3 * frameSpeed && batsmanShotTick < 4 * frameSpeed) {
                        batsmanFrame = 3;
                        return;
                    }
                    if (batsmanShotTick >= 4 * frameSpeed && batsmanShotTick < 5 * frameSpeed) {
                        batsmanFrame = 4;
                        return;
                    }
                    if (batsmanShotTick >= 5 * frameSpeed && batsmanShotTick < 6 * frameSpeed) {
                        batsmanFrame = 5;
                        return;
                    }
                }
            }
        }
    }

    // Moves the ball and scrolls the ground after a shot, until runs, boundary or throw-back end it
    private void updateShot() {
        System.out.println("ShotNo " + shotKind);
        System.out.println("ball shot points " + ballX + " " + ballY);
        // Each kind first sets where the ball is sent, shotX and shotY, from its runs; runs with
        // no case keep the values of an earlier shot. shotX of 128 or less takes the left-field
        // path below, more than 128 a right-field path.
        if (shotKind == 4) {
            switch (shotRuns) {
                case 0:
                    shotX = 25;
                    shotY = 150;
                    break;
                case 1:
                    shotX = 35;
                    shotY = 125;
                    break;
                case 2:
                    shotX = 20;
                    shotY = 160;
                    break;
                case 4:
                    shotX = 0;
                    shotY = 150;
                    break;
                case 6:
                    shotX = 0;
                    shotY = 170;
                    break;
                default:
                    break;
            }
        }
        if (shotKind == 1) {
            switch (shotRuns) {
                case 0:
                    shotX = 25;
                    shotY = 125;
                    break;
                case 1:
                    shotX = 35;
                    shotY = 147;
                    break;
                case 2:
                    shotX = 20;
                    shotY = 160;
                    break;
                case 4:
                    shotX = 0;
                    shotY = 170;
                    break;
                default:
                    break;
            }
        }
        if (shotKind == 2) {
            switch (shotRuns) {
                case 0:
                    shotX = 25;
                    shotY = 100;
                    break;
                case 1:
                    shotX = 35;
                    shotY = 125;
                    break;
                case 2:
                    shotX = 20;
                    shotY = 160;
                    break;
                case 4:
                    shotX = 0;
                    shotY = 160;
                    break;
                default:
                    break;
            }
        }
        if (shotKind == 5) {
            switch (shotRuns) {
                case 0:
                    shotX = 100;
                    shotY = 125;
                    break;
                case 1:
                    shotX = 100;
                    shotY = 125;
                    break;
                case 2:
                    shotX = 110;
                    shotY = 160;
                    break;
                case 4:
                    shotX = 120;
                    shotY = 160;
                    break;
                case 6:
                    shotX = 120;
                    shotY = 160;
                    break;
                default:
                    break;
            }
        }
        if (shotKind == 7) {
            switch (shotRuns) {
                case 0:
                    shotX = 100;
                    shotY = 125;
                    break;
                case 1:
                    shotX = 100;
                    shotY = 125;
                    break;
                case 2:
                    shotX = 110;
                    shotY = 160;
                    break;
                case 4:
                    shotX = 120;
                    shotY = 160;
                    break;
                default:
                    break;
            }
        }
        if (shotKind == 6) {
            switch (shotRuns) {
                case 0:
                    shotX = 100;
                    shotY = 125;
                    break;
                case 1:
                    shotX = 100;
                    shotY = 125;
                    break;
                case 2:
                    shotX = 110;
                    shotY = 160;
                    break;
                case 4:
                    shotX = 120;
                    shotY = 160;
                    break;
                case 6:
                    shotX = 120;
                    shotY = 160;
                    break;
                default:
                    break;
            }
        }
        if (shotKind == 3) {
            switch (shotRuns) {
                case 0:
                    shotX = 150;
                    shotY = 190;
                    break;
                case 1:
                    shotX = 300;
                    shotY = 160;
                    break;
                default:
                    break;
            }
        }
        if (shotX <= 128) {
            System.out.println("ball x n y" + ballX + "  " + ballY);
            System.out.println("Ground x n y" + groundX + "  " + groundY);
            System.out.println("shot X " + shotX);
            // Before the field is reached the ball moves in fixed steps toward shotX: kind 4 for 1
            // run, with target (56, -12) and field point (35, 125), moves 2 px left and 13 px down
            // a frame until within 30 px of shotX (50 for two runs). A six rises 5 px a frame
            // instead.
            if (!throwActive) {
                if (ballX > shotX + 30 && shotRuns != 2 || ballX > shotX + 50 && shotRuns == 2) {
                    ballX -= (targetX - shotX) / 10;
                    if (shotRuns != 6) {
                        ballY += (shotY - targetY) / 10;
                    } else {
                        ballY -= 5;
                    }
                }
                // For two runs the view pans once the ball is within 50 px: ground, stumps,
                // batsman and bowler shift 15 px right a frame, and up by 5, 7 or 10 for kinds 4,
                // 1 or 2, until groundX reaches 0, nine steps from -128; then the fielder takes
                // over.
                if (shotRuns != 0 && shotRuns != 1) {
                    if (shotRuns == 2) {
                        if (ballX <= shotX + 50) {
                            if (groundX >= 0) {
                                fieldingPhase = true;
                                return;
                            }
                            originX += 15;
                            batsmanX += 15;
                            bowlerAnchorX += 15;
                            groundX += 15;
                            if (shotKind == 4) {
                                originY -= 5;
                                batsmanY -= 5;
                                bowlerAnchorY -= 5;
                                groundY -= 5;
                            }
                            if (shotKind == 1) {
                                originY -= 7;
                                batsmanY -= 7;
                                bowlerAnchorY -= 7;
                                groundY -= 7;
                            }
                            if (shotKind == 2) {
                                originY -= 10;
                                batsmanY -= 10;
                                bowlerAnchorY -= 10;
                                groundY -= 10;
                                return;
                            }
                        }
                    } else if ((shotRuns == 4 || shotRuns == 6) && ballX <= shotX + 50) {
                        throwActive = true;
                        boundaryHit = true;
                        return;
                    }
                } else if (ballX <= shotX + 30) {
                    if (groundX >= 0) {
                        fieldingPhase = true;
                        return;
                    }
                    originX += 15;
                    batsmanX += 15;
                    bowlerAnchorX += 15;
                    groundX += 15;
                    if (shotKind == 4) {
                        originY -= 5;
                        batsmanY -= 5;
                        bowlerAnchorY -= 5;
                        groundY -= 5;
                    }
                    if (shotKind == 1) {
                        originY -= 7;
                        batsmanY -= 7;
                        bowlerAnchorY -= 7;
                        groundY -= 7;
                    }
                    if (shotKind == 2) {
                        originY -= 10;
                        batsmanY -= 10;
                        bowlerAnchorY -= 10;
                        groundY -= 10;
                        return;
                    }
                }
            } else if (shotRuns != 0 && shotRuns != 1 && shotRuns != 2) {
                // From the fourth six counted since the last catch (sixAttempts above 3), a six
                // near the rope is caught: catchAnimating stops the pan, and drawCatch later turns
                // it into a wicket with no runs.
                if (shotRuns == 6 && ballX <= shotX + 30 && sixAttempts > 3) {
                    catchAnimating = true;
                    sixAttempts = 0;
                }
                if (shotKind == 4) {
                    ballY++;
                    ballX -= 3;
                }
                if (shotKind == 1) {
                    ballY += 2;
                    ballX -= 3;
                }
                if (shotKind == 2) {
                    ballY += 3;
                    ballX -= 3;
                }
                if (!catchAnimating) {
                    if (groundX < 0) {
                        originX += 15;
                        batsmanX += 15;
                        bowlerAnchorX += 15;
                        groundX += 15;
                    }
                    if (shotKind == 4) {
                        originY -= 2;
                        batsmanY -= 2;
                        bowlerAnchorY -= 2;
                        groundY -= 5;
                    }
                    if (shotKind == 1) {
                        originY -= 5;
                        batsmanY -= 5;
                        bowlerAnchorY -= 5;
                        groundY -= 7;
                    }
                    if (shotKind == 2) {
                        originY -= 5;
                        batsmanY -= 5;
                        bowlerAnchorY -= 5;
                        groundY -= 10;
                    }
                }
                if (ballX <= shotX && shotRuns != 0) {
                    ballDone = false;
                    ballInFlight = false;
                    altHeadShown = false;
                    batsmanShotTick = 0;
                    shotPlayed = false;
                    shotKind = 0;
                    aimLocked = false;
                    throwActive = false;
                    bowledAreaSet = false;
                    if (battingMode == 0) {
                        shotSwung = false;
                    }
                    // A four always goes to the umpire signal; a six does only when it was not
                    // caught.
                    if (shotRuns == 4) {
                        runAnimating = true;
                    }
                    if (shotRuns == 6 && !catchAnimating) {
                        runAnimating = true;
                        return;
                    }
                }
            } else if (throwReversing) {
                System.out.println("Reverse Anim");
                System.out.println("Ball in reverse ---------" + ballX + " " + ballY);
                System.out.println("Throw XY " + throwX + " " + throwY);
                groundX -= 7;
                originX -= 7;
                batsmanX -= 7;
                bowlerAnchorX -= 7;
                if (shotKind == 4) {
                    originY += 3;
                    batsmanY += 3;
                    bowlerAnchorY += 3;
                    groundY += 3;
                }
                if (shotKind == 1) {
                    originY += 4;
                    batsmanY += 4;
                    bowlerAnchorY += 4;
                    groundY += 4;
                }
                if (shotKind == 2) {
                    originY += 5;
                    batsmanY += 5;
                    bowlerAnchorY += 5;
                    groundY += 5;
                }
                if (ballX >= 10) {
                    keeperReturning = true;
                    keeperTick = 0;
                }
                targetX = 106;
                targetY = 30;
                // The ball flies toward (106, 30) in steps of a fifth and a seventh of the throw's
                // distance, from throwX 16 that is 18 px right a frame; once it is 10 px past that
                // x the ball ends with runsPending, so paint shows and adds the runs.
                ballX += (targetX - throwX) / 5;
                ballY += (targetY - throwY) / 7;
                if (ballX - 10 > targetX) {
                    keeperReturning = false;
                    ballDone = false;
                    ballInFlight = false;
                    altHeadShown = false;
                    batsmanShotTick = 0;
                    shotPlayed = false;
                    shotKind = 0;
                    aimLocked = false;
                    throwActive = false;
                    bowledAreaSet = false;
                    runsPending = true;
                    throwReversing = false;
                    if (battingMode == 0) {
                        shotSwung = false;
                        return;
                    }
                }
            }
        } else if (shotX > 128 && shotKind != 3) {
            System.out.println("ball x n y" + ballX + "  " + ballY);
            System.out.println("Ground x n y" + groundX + "  " + groundY);
            System.out.println("shot X " + shotX);
            // The right-field path mirrors the left one: fixed steps toward shotX, then a pan 15
            // px left a frame, stopping at groundX -240 for fielded shots (eight steps from -128)
            // and above -256 for boundaries, with groundY kept above -160.
            if (!throwActive) {
                if (ballX < shotX - 30 && shotRuns != 2 || ballX < shotX - 50 && shotRuns == 2) {
                    ballX += (shotX - targetX) / 10;
                    if (shotRuns != 6) {
                        if (shotKind == 7) {
                            ballY += (shotY - targetY) / 8;
                        }
                        if (shotKind == 5 || shotKind == 6) {
                            ballY -= (targetY - shotY) / 8;
                        }
                    } else {
                        ballY -= 5;
                    }
                }
                if (shotRuns != 0 && shotRuns != 1) {
                    if (shotRuns == 2) {
                        if (ballX >= shotX - 50) {
                            if (groundX <= -240) {
                                fieldingPhase = true;
                                return;
                            }
                            originX -= 15;
                            batsmanX -= 15;
                            bowlerAnchorX -= 15;
                            groundX -= 15;
                            if (shotKind == 6) {
                                originY -= 5;
                                batsmanY -= 5;
                                bowlerAnchorY -= 5;
                                if (groundY > -160) {
                                    groundY -= 5;
                                }
                            }
                            if (shotKind == 5) {
                                originY -= 8;
                                batsmanY -= 15;
                                bowlerAnchorY -= 8;
                                if (groundY > -160) {
                                    groundY -= 8;
                                }
                            }
                            if (shotKind == 7) {
                                originY -= 9;
                                batsmanY -= 9;
                                bowlerAnchorY -= 9;
                                if (groundY > -160) {
                                    groundY -= 9;
                                    return;
                                }
                            }
                        }
                    } else if ((shotRuns == 4 || shotRuns == 6) && ballX <= shotX - 50) {
                        throwActive = true;
                        boundaryHit = true;
                        return;
                    }
                } else if (ballX >= shotX - 30) {
                    if (groundX > -240) {
                        originX -= 15;
                        batsmanX -= 15;
                        bowlerAnchorX -= 15;
                        groundX -= 15;
                        if (shotKind == 6) {
                            originY -= 5;
                            batsmanY -= 5;
                            bowlerAnchorY -= 5;
                            if (groundY > -160) {
                                groundY -= 5;
                            }
                        }
                        if (shotKind == 5) {
                            originY -= 8;
                            batsmanY -= 8;
                            bowlerAnchorY -= 8;
                            if (groundY > -160) {
                                groundY -= 8;
                            }
                        }
                        if (shotKind == 7) {
                            originY -= 9;
                            batsmanY -= 9;
                            bowlerAnchorY -= 9;
                            if (groundY > -160) {
                                groundY -= 9;
                            }
                        }
                    } else {
                        fieldingPhase = true;
                    }
                    System.out.println("DrawFielder  is  " + fieldingPhase);
                    return;
                }
            } else if (shotRuns != 0 && shotRuns != 1 && shotRuns != 2) {
                // The same catch rule as on the left: from the fourth six counted since the last
                // catch, a six near shotX is caught instead of scored.
                if (shotRuns == 6 && ballX >= shotX - 30 && sixAttempts > 3) {
                    catchAnimating = true;
                    sixAttempts = 0;
                }
                if (shotKind == 6 || shotKind == 5) {
                    ballY++;
                    ballX += 3;
                }
                if (shotKind == 7) {
                    ballY += 3;
                    ballX += 3;
                }
                if (!catchAnimating) {
                    if (groundX > -256) {
                        originX -= 15;
                        batsmanX -= 15;
                        bowlerAnchorX -= 15;
                        groundX -= 15;
                    }
                    if (shotKind == 6) {
                        originY -= 5;
                        batsmanY -= 5;
                        bowlerAnchorY -= 5;
                        if (groundY > -160) {
                            groundY -= 10;
                        }
                    }
                    if (shotKind == 5) {
                        originY -= 10;
                        batsmanY -= 10;
                        bowlerAnchorY -= 10;
                        if (groundY > -160) {
                            groundY -= 15;
                        }
                    }
                    if (shotKind == 7) {
                        originY -= 10;
                        batsmanY -= 10;
                        bowlerAnchorY -= 10;
                        if (groundY > -160) {
                            groundY -= 20;
                        }
                    }
                }
                // Reaching shotX ends the ball: 1 or 2 runs go to runsPending, a four or an
                // uncaught six to the umpire signal, a caught six to drawCatch.
                if (ballX >= shotX) {
                    ballDone = false;
                    ballInFlight = false;
                    altHeadShown = false;
                    batsmanShotTick = 0;
                    shotPlayed = false;
                    shotKind = 0;
                    aimLocked = false;
                    throwActive = false;
                    bowledAreaSet = false;
                    if (battingMode == 0) {
                        shotSwung = false;
                    }
                    if (shotRuns == 2 || shotRuns == 1) {
                        runsPending = true;
                    }
                    if (shotRuns == 4) {
                        runAnimating = true;
                    }
                    if (shotRuns == 6 && !catchAnimating) {
                        runAnimating = true;
                        return;
                    }
                }
            } else if (throwReversing) {
                // Right-hand return throw toward (148, 30), a quarter and a sixth of the throw
                // distance per frame; it ends once ballX passes below targetX, leaving the runs
                // pending.
                System.out.println("Reverse Anim");
                System.out.println("Ball in reverse ---------" + ballX + " " + ballY);
                System.out.println("Throw XY " + throwX + " " + throwY);
                if (ballX < targetX) {
                    keeperSettling = false;
                    ballDone = false;
                    ballInFlight = false;
                    altHeadShown = false;
                    batsmanShotTick = 0;
                    shotPlayed = false;
                    shotKind = 0;
                    aimLocked = false;
                    throwActive = false;
                    bowledAreaSet = false;
                    runsPending = true;
                    throwReversing = false;
                    if (battingMode == 0) {
                        shotSwung = false;
                    }
                }
                targetX = 148;
                targetY = 30;
                ballX -= (throwX - targetX) / 4;
                ballY += (targetY - throwY) / 6;
                return;
            }
        } else if (shotX > 128 && shotKind == 3) {
            // Shot beyond x 128 with kind 3: for 1 run to (300, 160) from target (56, 29) the ball
            // moves 24 px right and 13 px down a frame; 0 or 1 run ends when ballY reaches shotY
            // with runsPending, 2 runs switch to the throw phase 20 px earlier.
            if (!throwActive) {
                ballX += (shotX - targetX) / 10;
                ballY += (shotY - targetY) / 10;
                if (shotRuns != 0 && shotRuns != 1) {
                    if (shotRuns == 2 && ballY >= shotY - 20) {
                        throwActive = true;
                        return;
                    }
                } else if (ballY >= shotY) {
                    ballDone = false;
                    ballInFlight = false;
                    altHeadShown = false;
                    batsmanShotTick = 0;
                    shotPlayed = false;
                    shotKind = 0;
                    aimLocked = false;
                    bowledAreaSet = false;
                    if (battingMode == 0) {
                        shotSwung = false;
                    }
                    runsPending = true;
                    return;
                }
            } else {
                // In the throw phase the ball drops 3 px a frame and the view pans 5 px left a
                // frame until ballY reaches shotY, then runsPending scores the runs.
                ballY += 3;
                ballX += (shotX - targetX) / 5;
                if (groundY < -160) {
                    originY -= 12;
                    batsmanY -= 12;
                    bowlerAnchorY -= 12;
                    groundY -= 12;
                }
                if (shotKind == 3) {
                    originX -= 5;
                    batsmanX -= 5;
                    bowlerAnchorX -= 5;
                    groundX -= 5;
                }
                if (ballY >= shotY) {
                    ballDone = false;
                    ballInFlight = false;
                    altHeadShown = false;
                    batsmanShotTick = 0;
                    shotPlayed = false;
                    shotKind = 0;
                    aimLocked = false;
                    throwActive = false;
                    bowledAreaSet = false;
                    runsPending = true;
                    if (battingMode == 0) {
                        shotSwung = false;
                    }
                }
            }
        }
    }

    // Picks the shot from where the ball pitched, or sends the keeper when no shot is played
    private void selectShot() {
        // Mode 1, with the computer batting: the aim decides the shot. Aims with y 35 to 55 give
        // kind 2, 3 or 7 for x 41-56, 57-71, 72-86; y 56 to 65 give kind 1 for x 42-64 and kind 5
        // for 65-85; y 66 to 80 give kind 4 or 6 on that same split.
        if (battingMode == 1) {
            if (pointerY >= 35 && pointerY <= 55) {
                if (pointerX >= 105 + offsetX && pointerX <= 120 + offsetX) {
                    shotKind = 2;
                    shotPlayed = true;
                    batsmanFrame = 0;
                    shotRoll = random.nextInRange(1, 3);
                } else if (pointerX > 120 + offsetX && pointerX <= 135 + offsetX) {
                    shotKind = 3;
                    shotPlayed = true;
                    batsmanFrame = 0;
                    shotRoll = random.nextInRange(1, 2);
                } else if (pointerX > 135 + offsetX && pointerX <= 150 + offsetX) {
                    shotKind = 7;
                    shotPlayed = true;
                    batsmanFrame = 0;
                    shotRoll = random.nextInRange(0, 3);
                }
            } else if (pointerY > 55 && pointerY <= 65) {
                if (pointerX <= 128 + offsetX && pointerX > 105 + offsetX) {
                    shotKind = 1;
                    shotPlayed = true;
                    batsmanFrame = 0;
                    shotRoll = random.nextInRange(2, 3);
                } else if (pointerX > 128 + offsetX && pointerX < 150 + offsetX) {
                    shotKind = 5;
                    shotPlayed = true;
                    batsmanFrame = 0;
                    shotRoll = random.nextInRange(1, 4);
                }
            } else if (pointerY > 65 && pointerY <= 80) {
                if (pointerX <= 128 + offsetX && pointerX > 105 + offsetX) {
                    shotKind = 4;
                    shotPlayed = true;
                    batsmanFrame = 0;
                    shotRoll = random.nextInRange(2, 4);
                } else if (pointerX > 128 + offsetX && pointerX < 150 + offsetX) {
                    shotKind = 6;
                    shotPlayed = true;
                    batsmanFrame = 0;
                    shotRoll = random.nextInRange(3, 4);
                }
            }
            // With no shot the keeper takes the ball on the side of the aim: left for x up to 64,
            // right for 65 to 127.
            if (!shotPlayed) {
                if (pointerX > 0 && pointerX <= screenWidth / 2) {
                    keeperMovingLeft = true;
                    keeperTick = 0;
                } else if (pointerX > screenWidth / 2 && pointerX < screenWidth) {
                    keeperMovingRight = true;
                    keeperTick = 0;
                }
                System.out.println("checking keeper " + keeperMovingLeft + " R " + keeperMovingRight);
            }
            // Rolls 0 to 4 map to 0, 1, 2, 4 and 6 runs, so each zone's nextInRange bounds decide
            // which outcomes it can give; a six also counts toward sixAttempts for the catch in
            // updateShot.
            switch (shotRoll) {
                case 0:
                    shotRuns = 0;
                    return;
                case 1:
                    shotRuns = 1;
                    return;
                case 2:
                    shotRuns = 2;
                    return;
                case 3:
                    shotRuns = 4;
                    return;
                case 4:
                    shotRuns = 6;
                    sixAttempts++;
                    break;
                default:
                    break;
            }
            return;
        }
        // Mode 0, with the keys batting: a swing picks the shot from the same height bands with
        // the zones shifted left: y 35 to 55 gives kind 2 for x 21-46, 3 for 47-71, 7 for 72-86;
        // the lower bands give kind 1 or 4 for x 22-50 and 5 or 6 for 51-85.
        if (battingMode == 0) {
            System.out.println("-------------------------------------- batting 4");
            System.out.println("Playshot " + shotSwung);
            if (shotSwung) {
                if (pointerY >= 35 && pointerY <= 55) {
                    if (pointerX >= 85 + offsetX && pointerX <= 110 + offsetX) {
                        shotKind = 2;
                        shotPlayed = true;
                        batsmanFrame = 0;
                        shotRoll = random.nextInRange(1, 3);
                    } else if (pointerX > 110 + offsetX && pointerX <= 135 + offsetX) {
                        shotKind = 3;
                        shotPlayed = true;
                        batsmanFrame = 0;
                        shotRoll = random.nextInRange(1, 2);
                    } else if (pointerX > 135 + offsetX && pointerX <= 150 + offsetX) {
                        shotKind = 7;
                        shotPlayed = true;
                        batsmanFrame = 0;
                        shotRoll = random.nextInRange(1, 2);
                    }
                } else if (pointerY > 55 && pointerY <= 65) {
                    if (pointerX < 115 + offsetX && pointerX > 85 + offsetX) {
                        shotKind = 1;
                        shotPlayed = true;
                        batsmanFrame = 0;
                        shotRoll = random.nextInRange(3, 4);
                    } else if (pointerX >= 115 + offsetX && pointerX < 150 + offsetX) {
                        shotKind = 5;
                        shotPlayed = true;
                        batsmanFrame = 0;
                        shotRoll = random.nextInRange(1, 2);
                    }
                } else if (pointerY > 65 && pointerY <= 80) {
                    if (pointerX < 115 + offsetX && pointerX > 85 + offsetX) {
                        shotKind = 4;
                        shotPlayed = true;
                        batsmanFrame = 0;
                        shotRoll = random.nextInRange(1, 4);
                    } else if (pointerX >= 115 + offsetX && pointerX < 150 + offsetX) {
                        shotKind = 6;
                        shotPlayed = true;
                        batsmanFrame = 0;
                        shotRoll = random.nextInRange(0, 4);
                    }
                }
                // A swing with the aim outside every zone plays no shot, and the keeper takes the
                // ball by the same half-screen rule as in mode 1.
                if (!shotPlayed) {
                    if (pointerX > 0 && pointerX <= screenWidth / 2) {
                        keeperMovingLeft = true;
                        keeperTick = 0;
                    } else if (pointerX > screenWidth / 2 && pointerX < screenWidth) {
                        keeperMovingRight = true;
                        keeperTick = 0;
                    }
                    System.out.println("checking keeper for batting " + keeperMovingLeft + " R " + keeperMovingRight);
                }
                // The roll is mapped to runs exactly as in mode 1, with the mode 0 zones' own
                // bounds.
                switch (shotRoll) {
                    case 0:
                        shotRuns = 0;
                        return;
                    case 1:
                        shotRuns = 1;
                        return;
                    case 2:
                        shotRuns = 2;
                        return;
                    case 3:
                        shotRuns = 4;
                        return;
                    case 4:
                        shotRuns = 6;
                        sixAttempts++;
                        break;
                    default:
                        break;
                }
                return;
            }
            // Without a swing the keeper takes the ball: aims in bands y 27-44, 45-61 and 62-80 go
            // left or right by x, with the middle column x 57 to 71 of the top band split at 63;
            // the fringes x 33 to 41 and 86 to 96 also send the keeper.
            if (!shotSwung) {
                System.out.println("Cheking for not play shot x " + pointerX + " y " + pointerY);
                if (pointerY >= 117 - offsetY && pointerY <= 134 - offsetY) {
                    if (pointerX >= 105 + offsetX && pointerX <= 120 + offsetX) {
                        keeperMovingLeft = true;
                        keeperTick = 0;
                    } else if (pointerX > 120 + offsetX && pointerX <= 135 + offsetX) {
                        keeperTick = 0;
                        if (pointerX < 127 + offsetX) {
                            keeperMovingLeft = true;
                        } else {
                            keeperMovingRight = true;
                        }
                    } else if (pointerX > 135 + offsetX && pointerX <= 150 + offsetX) {
                        keeperTick = 0;
                        keeperMovingRight = true;
                    }
                } else if (pointerY > 134 - offsetY && pointerY <= 151 - offsetY) {
                    if (pointerX < 128 + offsetX && pointerX > 105 + offsetX) {
                        keeperMovingLeft = true;
                        keeperTick = 0;
                    } else if (pointerX >= 128 + offsetX && pointerX < 150 + offsetX) {
                        keeperMovingRight = true;
                        keeperTick = 0;
                    }
                } else if (pointerY > 151 - offsetY && pointerY <= 170 - offsetY) {
                    if (pointerX < 128 + offsetX && pointerX > 105 + offsetX) {
                        keeperMovingLeft = true;
                        keeperTick = 0;
                    } else if (pointerX >= 128 + offsetX && pointerX < 150 + offsetX) {
                        keeperMovingRight = true;
                        keeperTick = 0;
                    }
                }
                if (pointerY >= 117 - offsetY && pointerY <= 170 - offsetY) {
                    if (pointerX >= 97 + offsetX && pointerX <= 105 + offsetX) {
                        keeperMovingLeft = true;
                        keeperTick = 0;
                        return;
                    }
                    if (pointerX >= 150 + offsetX && pointerX <= 160 + offsetX) {
                        keeperMovingRight = true;
                        keeperTick = 0;
                    }
                }
            }
        }
    }

    /**
     * Called when the keeper takes a ball: an aim with y 35 to 60 and x 5 to 44 or 80 to 120 flags
     * noBall, which paint signals and scores as one run without counting the ball. An aim outside
     * y 35 to 60 clears the flag; an aim in that band with x 45 to 79 leaves it as it was.
     */
    private void checkWideBall() {
        System.out.println("checking is ball wide for not playshot");
        if (pointerY >= 35 && pointerY <= 60) {
            if (pointerX >= 5 && pointerX <= 44) {
                noBall = true;
                return;
            }
            if (pointerX >= 80 && pointerX <= 120) {
                noBall = true;
                return;
            }
        } else {
            noBall = false;
        }
    }

    // Draws one frame of a horizontal sprite strip
    private void drawFrame(Graphics g, Image source, int frameWidth, int frameHeight, int x, int y, int frame) {
        // Clips to one frame-sized window at (x, y) and draws the whole strip shifted left by
        // frame * frameWidth: frame 2 of 20 px frames puts the strip at x - 40 so its pixels 40 to
        // 59 show. The clip is then reset to the full 128x160 screen for later drawing.
        g.setClip(x, y, frameWidth, frameHeight);
        g.drawImage(source, x - frame * frameWidth, y, 0);
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    /**
     * Body of gameThread. The outer loop lasts while this thread is the one recorded in
     * gameThread; the inner loop sleeps 80 ms and calls repaint while unpaused, which drives paint
     * as the game tick.
     */
    public final void run() {
        while (Thread.currentThread() == gameThread) {
            if (running) {
                while (!midlet.gameState.paused && Thread.currentThread() == gameThread) {
                    try {
                        if (ready) {
                            Thread.sleep(80L);
                            repaint();
                        }
                    } catch (Exception ex) {
                    }
                }
                // After a pause from pauseGame, onPause and resumeMidlet run once and
                // pendingResume is cleared, so this hand-off happens once per pause.
                if (pendingResume) {
                    midlet.gameState.onPause();
                    midlet.resumeMidlet();
                    pendingResume = false;
                }
            }
        }
    }
}
