/*
 * Plays the Skelton MIDlet end to end in a headless MicroEmulator: the splash and menu, a new game
 * through team, overs, toss and bat/bowl choice, bowling and batting, both innings and their
 * results, pause and resume, saving and loading, and exit. All tests share one emulator and the
 * static references captured at startup, and most of them begin where the previous one left the
 * game, so running one alone or out of name order breaks them. Private fields and one private
 * method are reached through the reflection helpers. Waits poll the live game with timeouts, and
 * some tests write scores straight into the canvas between balls to force an innings or a match to
 * end.
 */
package ixroza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Plays the MIDlet in MicroEmulator without a window, as the phone does: one emulator for the run,
 * so the tests follow one another through the game in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CricketTest {
    /**
     * Raw key codes sent for up and down; every other key comes from the MIDlet's own fields, such
     * as fireKey and leftKey.
     */
    static final int UP = -1, DOWN = -2;
    static Skelton midlet;
    static CricketCanvas game;
    static MenuCanvas menu;

    @BeforeClass
    public static void startMidlet() {
        // The RMS is kept in memory, so record stores do not outlive the run. The system class
        // loader makes the MIDlet's classes the same ones the test is compiled against, which lets
        // the cast to Skelton below succeed.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "ixroza.Skelton"});
        midlet = (Skelton) MIDletBridge.getCurrentMIDlet();
        game = midlet.gameScreen;
        menu = midlet.menuScreen;
    }

    /**
     * Uses getDeclaredField on the object's runtime class, so a field declared only in a
     * superclass is not found. Every reflection failure is rethrown unchecked and fails the
     * calling test.
     */
    static Object get(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void set(Object o, String name, Object value) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            // For a primitive field, reflection unwraps the boxed value, for example Boolean.FALSE
            // into a boolean.
            f.set(o, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Throws ClassCastException if the field does not hold a boolean.
     */
    static boolean flag(Object o, String name) {
        return ((Boolean) get(o, name)).booleanValue();
    }

    static int number(Object o, String name) {
        return ((Integer) get(o, name)).intValue();
    }

    /**
     * The condition is checked before the clock, so a condition that is already true returns at
     * once, even with a zero timeout. Otherwise it is polled every 10 ms until the deadline fails
     * the assertion.
     */
    static void waitFor(String what, long millis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    static void waitForScreen(Displayable screen) throws InterruptedException {
        // Compares by identity, so only that exact instance on the display counts.
        waitFor(screen.getClass().getSimpleName(), 5000, () -> midlet.display.getCurrent() == screen);
    }

    static String currentItem() {
        return ((String[]) get(menu, "menuItems"))[number(menu, "currentSelect")];
    }

    static void select(String item) {
        // Ten presses at most, so a missing item ends in the assertion below naming it instead of
        // an endless loop.
        for (int i = 0; i < 10 && !item.equals(currentItem()); i++) {
            menu.keyPressed(DOWN);
        }
        assertEquals(item, currentItem());
        menu.keyPressed(midlet.fireKey);
    }

    static int ballsBowled() {
        // Folds overs and balls into one counter, for example 1 over and 3 balls gives 9. It
        // changes whenever a ball is counted.
        return game.overs * 6 + game.ballsInOver;
    }

    // Waits until the ball in play is over: balls, runs or wickets move on
    static void waitForBallToEnd(int balls, int runs, int wickets) throws InterruptedException {
        // Whichever of the three moves first ends the wait. A dot ball is seen through the ball
        // count, a run through the runs, and a wicket through the wickets.
        waitFor("the ball to end", 30000,
                () -> ballsBowled() != balls || game.runs != runs || game.wicketsLeft != wickets);
    }

    // Calls heads (LEFT) or tails (RIGHT) and flips: the coin is the menu's own random source,
    // and a twin with the same seed tells which side it will land on
    static void callToss(boolean win) {
        RangeRandom coin = (RangeRandom) get(menu, "random");
        RangeRandom twin = new RangeRandom();
        // Both generators are reseeded just before the keys, so the menu's next draw in 0..1
        // matches the twin's. No other draw may come between the reseed and the flip.
        coin.setSeed(2);
        twin.setSeed(2);
        boolean tails = twin.nextInRange(0, 1) == 1;
        // Calls the side the coin lands on to win and the other side to lose. For example, tails
        // with win false presses left, which calls heads.
        menu.keyPressed(tails == win ? midlet.rightKey : midlet.leftKey);
        menu.keyPressed(midlet.fireKey);
    }

    // Ends the innings between two balls: the game's own paint goes on from the last over
    static void endInnings(int runs) {
        game.runs = runs;
        // With overs equal to maxOvers the innings looks complete. With runs at 7, the first
        // innings sets a target of 8.
        game.overs = game.maxOvers;
    }

    // Whether any thread is in the match's repaint loop
    static boolean gameLoopRunning() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                // Matches only CricketCanvas.run itself, not a run method in a subclass or inner
                // class.
                if (frame.getClassName().equals(CricketCanvas.class.getName()) && frame.getMethodName().equals("run")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void t01_startShowsSplashThenMenu() throws Exception {
        waitForScreen(midlet.welcomeScreen);
        // Fire is pressed only after the splash counter passes 25.
        waitFor("the splash's 25 ticks", 15000, () -> number(midlet.welcomeScreen, "ticks") > 25);
        midlet.welcomeScreen.keyPressed(midlet.fireKey);
        waitForScreen(menu);
        String[] items = (String[]) get(menu, "menuItems");
        assertEquals(4, menu.getMenuCount());
        assertEquals("New Game", items[0]);
        assertEquals("Help", items[1]);
        assertEquals("Sound", items[2]);
        assertEquals("About Us", items[3]);
    }

    @Test
    public void t02_helpAndAboutUsOpenAndOkReturns() throws Exception {
        for (String item : new String[] {"Help", "About Us"}) {
            select(item);
            assertTrue(flag(menu, "subScreenOpen"));
            assertEquals(item, currentItem());
            // The left soft key is the OK that closes a help or about screen.
            menu.keyPressed(midlet.softKeyLeft);
            waitFor("the menu back", 5000, () -> !flag(menu, "subScreenOpen"));
            // The short pause lets the menu repaint at least once before the check that its loop
            // is still running.
            Thread.sleep(300);
            assertTrue("the menu is still painted", flag(menu, "repaintLoop"));
            assertEquals(4, menu.getMenuCount());
        }
    }

    @Test
    public void t03_soundTurnsOffAndOn() {
        // Sound starts on, and each selection of the item toggles it.
        assertTrue(menu.soundOn);
        select("Sound");
        assertFalse(menu.soundOn);
        select("Sound");
        assertTrue(menu.soundOn);
    }

    @Test
    public void t04_newGameGoesThroughTeamOversTossAndChoiceIntoTheMatch() throws Exception {
        select("New Game");
        assertTrue(menu.gameStarted && menu.selectingTeam);
        menu.keyPressed(midlet.rightKey);
        assertEquals(1, game.teamChoice);
        menu.keyPressed(midlet.fireKey);
        assertTrue(flag(menu, "selectingOvers"));
        // A right press gives 4 and a left press then gives 2, so the choices are two overs apart.
        menu.keyPressed(midlet.rightKey);
        assertEquals(4, game.maxOvers);
        menu.keyPressed(midlet.leftKey);
        assertEquals(2, game.maxOvers);
        menu.keyPressed(midlet.fireKey);
        assertTrue(flag(menu, "tossing"));
        assertFalse(flag(menu, "selectingOvers"));

        // A won toss leads to the bat/bowl choice, where a right press sets battingMode to 1.
        callToss(true);
        waitFor("the bat/bowl choice", 10000, () -> flag(menu, "choosingBatBall"));
        menu.keyPressed(midlet.rightKey);
        assertEquals(1, game.battingMode);
        menu.keyPressed(midlet.fireKey);
        waitForScreen(midlet.instructionCanvas);
        assertEquals(2, game.maxOvers);

        // The left soft key on the instructions screen starts the match.
        midlet.instructionCanvas.keyPressed(midlet.softKeyLeft);
        waitForScreen(game);
        assertTrue(midlet.gameState.inMatch);
        assertEquals(0, game.runs);
        assertEquals(11, game.wicketsLeft);
        assertEquals(1, game.inningsNumber);
    }

    @Test
    public void t05_bowlingMovesTheAimWithinItsBoxAndFireBowls() throws Exception {
        // Thirty presses in each direction push the aim against its limits. The box checks show it
        // is clamped to x 37..97 and y 37..61.
        for (int move : new int[] {UP, midlet.leftKey, midlet.rightKey, DOWN}) {
            int x = number(game, "pointerX"), y = number(game, "pointerY");
            for (int i = 0; i < 30; i++) {
                game.keyPressed(move);
            }
            int nx = number(game, "pointerX"), ny = number(game, "pointerY");
            assertTrue("the aim moved", nx != x || ny != y);
            assertTrue("x " + nx + " in its box", nx >= 37 && nx <= 97);
            assertTrue("y " + ny + " in its box", ny >= 37 && ny <= 61);
        }
        // aims where the batsman reaches the ball
        for (int i = 0; i < 5; i++) {
            game.keyPressed(UP);
            game.keyPressed(midlet.leftKey);
            game.keyPressed(midlet.leftKey);
        }
        int balls = ballsBowled(), runs = game.runs, wickets = game.wicketsLeft;
        game.keyPressed(midlet.fireKey);
        // aimLocked is set during the key press itself, before the ball leaves the hand.
        assertTrue(flag(game, "aimLocked"));
        waitFor("the ball to be bowled", 5000, () -> flag(game, "ballInFlight"));
        waitForBallToEnd(balls, runs, wickets);
    }

    @Test
    public void t06_firstInningsEndsOnTheTargetScreen() throws Exception {
        // Writing the score only between balls keeps a ball in play from overwriting it.
        waitFor("the next ball to be ready", 10000, () -> !flag(game, "aimLocked") && !flag(game, "runInProgress"));
        endInnings(7);
        waitFor("the target screen", 5000, () -> flag(game, "targetScreen") && flag(game, "resultLoaded"));
        // Target is first-innings runs plus one: 7 + 1 = 8. The batting mode flips from 1 to 0 for
        // the second innings.
        assertEquals(8, game.targetScore);
        assertEquals(2, game.inningsNumber);
        assertEquals(0, game.battingMode);

        // "Target 8" is written in white in the middle of the plain background
        Image screen = Image.createImage(128, 160);
        game.paint(screen.getGraphics());
        int[] row = new int[128 * 20];
        // Reads 20 rows from y = 70, across the middle of the 160-pixel-high screen. Any pixel
        // that is pure white once the alpha byte is masked off counts.
        screen.getRGB(row, 0, 128, 0, 70, 128, 20);
        boolean white = false;
        for (int pixel : row) {
            white |= (pixel & 0xFFFFFF) == 0xFFFFFF;
        }
        assertTrue("the target message is drawn", white);

        // the bitmap font skips a character it lacks where it has no space to draw instead
        BitmapFont digits = new BitmapFont(Image.createImage(20, 8), "0123456789", new int[] {2, 2, 2, 2, 2, 2, 2, 2, 2, 2}, 0);
        digits.drawText(screen.getGraphics(), "4/1", 0, 0, 0);

        // Leaving the target screen starts the chase from 0 runs with 11 wickets.
        game.keyPressed(midlet.softKeyLeft);
        assertFalse(flag(game, "targetScreen"));
        assertEquals(0, game.runs);
        assertEquals(11, game.wicketsLeft);
    }

    @Test
    public void t07_battingLeftOrRightPlaysAShot() throws Exception {
        boolean played = false;
        for (int ball = 0; ball < 8 && !played; ball++) {
            waitFor("the bowler's aim", 15000, () -> flag(game, "aimLocked"));
            int balls = ballsBowled(), runs = game.runs, wickets = game.wicketsLeft;
            int aim = number(game, "pointerX");
            // The shot follows the bowler's aim: x up to 61 plays left, x of 72 or more plays
            // right, and from 62 to 71 no key is pressed.
            if (aim <= 61) {
                game.keyPressed(midlet.leftKey);
            } else if (aim >= 72) {
                game.keyPressed(midlet.rightKey);
            }
            long end = System.currentTimeMillis() + 30000;
            while (ballsBowled() == balls && game.runs == runs && game.wicketsLeft == wickets) {
                // shotPlayed is polled every 5 ms, and one sighting is kept with |=. This catches
                // the flag even if it is cleared once the ball ends.
                played |= flag(game, "shotPlayed");
                assertTrue("timed out waiting for the ball to end", System.currentTimeMillis() < end);
                Thread.sleep(5);
            }
            // The next ball is bowled only after the aim is released, so each loop waits for a
            // fresh aim.
            waitFor("the aim to be released", 10000, () -> !flag(game, "aimLocked"));
        }
        assertTrue("a shot was played", played);
    }

    @Test
    public void t08_pauseShowsResumeFirstAndResumeReturnsToTheMatch() throws Exception {
        int wickets = game.wicketsLeft;
        // The right soft key pauses the match and opens the menu with Resume as its first item.
        game.keyPressed(midlet.softKeyRight);
        waitForScreen(menu);
        assertEquals("Resume", ((String[]) get(menu, "menuItems"))[0]);
        select("Resume");
        waitForScreen(game);
        // Resuming clears paused and keeps the innings, target and wickets as they were.
        assertFalse(midlet.gameState.paused);
        assertEquals(2, game.inningsNumber);
        assertEquals(8, game.targetScore);
        assertEquals(wickets, game.wicketsLeft);
    }

    @Test
    public void t09_secondInningsEndsInAResultAndYesGoesToTeamSelection() throws Exception {
        // An aim step between 1 and 7 with the aim unlocked means the bowler is still aiming, so
        // no ball is in play when the score is forced.
        waitFor("the bowler to aim", 15000, () -> !flag(game, "aimLocked") && number(game, "aimStep") > 0
                && number(game, "aimStep") < 8);
        // 7 runs against a target of 8 ties the match.
        endInnings(7);
        waitFor("the result", 5000, () -> flag(game, "tied"));
        // The left soft key answers yes and goes back to team selection.
        game.keyPressed(midlet.softKeyLeft);
        waitForScreen(menu);
        assertTrue(menu.gameStarted && menu.selectingTeam);
        // The old match's loop must stop within two seconds once its screen is hidden.
        waitFor("the hidden match's loop to end", 2000, () -> !gameLoopRunning());
    }

    @Test
    public void t10_aLostTossSetsTheBattingModeAndGoesOn() throws Exception {
        // The right soft key opens the exit prompt, and pressing it again closes the prompt
        // without exiting.
        menu.keyPressed(midlet.softKeyRight);
        assertTrue("the exit prompt is shown", midlet.exitRequested);
        menu.keyPressed(midlet.softKeyRight);
        assertFalse(midlet.exitRequested);
        // a tap on the right-hand flag, where it is drawn, picks it
        menu.pointerPressed(91, 80);
        menu.pointerReleased(91, 80);
        assertEquals(1, game.teamChoice);
        assertTrue(flag(menu, "selectingOvers"));
        menu.keyPressed(midlet.fireKey);
        assertTrue(flag(menu, "tossing"));
        // After a lost toss the computer chooses, so play goes straight to the instructions with
        // battingMode 1.
        callToss(false);
        waitForScreen(midlet.instructionCanvas);
        assertEquals(1, game.battingMode);
    }

    static void playTo(int battingMode, int runs, String result) throws Exception {
        // All three result flags are cleared so that each call sees only its own outcome.
        for (String name : new String[] {"won", "lost", "tied"}) {
            set(game, name, Boolean.FALSE);
        }
        game.inningsNumber = 2;
        game.targetScore = 8;
        game.battingMode = battingMode;
        game.runs = runs;
        // advanceInnings is private, so it is called through reflection. Each result flag is then
        // checked, so exactly the expected one is set.
        Method advance = CricketCanvas.class.getDeclaredMethod("advanceInnings");
        advance.setAccessible(true);
        advance.invoke(game);
        for (String name : new String[] {"won", "lost", "tied"}) {
            assertEquals(battingMode + " with " + runs + " runs: " + name, name.equals(result), flag(game, name));
        }
    }

    @Test
    public void t11_resultRulesForBothSidesAndNoGoesToMenu() throws Exception {
        // "won" and "lost" are the computer's side: the user bowls in mode 1 and bats in mode 0
        playTo(1, 8, "won");
        playTo(1, 6, "lost");
        playTo(1, 7, "tied");
        playTo(0, 6, "won");
        playTo(0, 8, "lost");
        playTo(0, 7, "tied");
        // between two balls the chase ends as soon as its runs reach the target
        set(game, "tied", Boolean.FALSE);
        game.runs = 8;
        // Painting alone runs the check that ends a chase. After the last playTo the mode is 0, so
        // 8 runs gives lost.
        game.paint(Image.createImage(128, 160).getGraphics());
        assertTrue("the target reached ends the match", flag(game, "lost"));
        // The right soft key answers no and returns to the menu, which is no longer in a match.
        game.keyPressed(midlet.softKeyRight);
        waitForScreen(menu);
        assertFalse(menu.gameStarted);
        assertFalse(midlet.gameState.inMatch);
        String[] items = (String[]) get(menu, "menuItems");
        assertEquals("New Game", items[0]);
        assertEquals("About Us", items[menu.getMenuCount() - 1]);
    }

    @Test
    public void t12_saveAllThenLoadAllGivesTheMatchBack() throws Exception {
        // Deleting the store makes loadAll meet a new one. paused is set true first to show that
        // loading writes it back to false.
        RecordStore.deleteRecordStore("LAK");
        midlet.saveManager.paused = true;
        midlet.saveManager.loadAll();
        assertFalse("a new store starts unpaused", midlet.saveManager.paused);

        game.runs = 42;
        game.wicketsLeft = 7;
        game.overs = 1;
        game.ballsInOver = 3;
        game.targetScore = 50;
        game.inningsNumber = 2;
        game.battingMode = 1;
        game.teamChoice = 1;
        midlet.saveManager.paused = true;
        midlet.saveManager.saveAll();

        // Every field is reset to a value different from the saved one, so each assertion below
        // proves a real restore.
        game.runs = 0;
        game.wicketsLeft = 11;
        game.overs = 0;
        game.ballsInOver = 0;
        game.targetScore = 0;
        game.inningsNumber = 1;
        game.battingMode = 0;
        game.teamChoice = 0;
        midlet.saveManager.paused = false;
        midlet.saveManager.loadAll();

        assertEquals(42, game.runs);
        assertEquals(7, game.wicketsLeft);
        assertEquals(1, game.overs);
        assertEquals(3, game.ballsInOver);
        assertEquals(50, game.targetScore);
        assertEquals(2, game.inningsNumber);
        assertEquals(1, game.battingMode);
        assertEquals(1, game.teamChoice);
        assertTrue(midlet.saveManager.paused);
    }

    @Test
    public void t13_nextInRangeStaysWithinMinAndMaxInclusive() {
        RangeRandom random = new RangeRandom();
        boolean[] seen = new boolean[15];
        // 3000 draws over 15 values should reach both ends, which shows max is inclusive. The 3..4
        // loop checks a two-value range.
        for (int i = 0; i < 3000; i++) {
            int next = random.nextInRange(0, 14);
            assertTrue(next + " within 0..14", next >= 0 && next <= 14);
            seen[next] = true;
        }
        assertTrue(seen[0] && seen[14]);
        for (int i = 0; i < 500; i++) {
            int next = random.nextInRange(3, 4);
            assertTrue(next + " within 3..4", next == 3 || next == 4);
        }
    }

    @Test
    public void t14_exitAsksThenYesEndsTheMidletAndSaves() throws Exception {
        waitForScreen(menu);
        // The exit prompt is opened, cancelled and opened again before confirming.
        menu.keyPressed(midlet.softKeyRight);
        assertTrue(midlet.exitRequested);
        menu.keyPressed(midlet.softKeyRight);
        assertFalse(midlet.exitRequested);
        menu.keyPressed(midlet.softKeyRight);
        assertTrue(midlet.exitRequested);
        // The store is deleted before the left soft key confirms, so the three records found
        // afterwards come from the save on exit.
        RecordStore.deleteRecordStore("LAK");
        menu.keyPressed(midlet.softKeyLeft);
        waitFor("the MIDlet to end", 5000, () -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
        // With false, openRecordStore throws instead of creating the store, so a store not written
        // on exit fails here.
        RecordStore store = RecordStore.openRecordStore("LAK", false);
        assertEquals(3, store.getNumRecords());
        store.closeRecordStore();
    }
}
