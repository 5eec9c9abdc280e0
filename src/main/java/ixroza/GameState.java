package ixroza;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// State of the match in play, shared by the menu and the game screen
public final class GameState {
    private Skelton midlet;

    boolean inMatch;
    boolean paused;

    public GameState(Skelton midlet) {
        this.midlet = midlet;
        midlet.gameState = this;
    }

    // Called once the game is paused, before the menu is shown: a match in play can be resumed
    final void onPause() {
        midlet.saveManager.paused = inMatch;
    }

    // Draws a one-line message in the middle of the screen
    final void drawMessage(String message, Graphics g) {
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        g.setFont(font);
        g.setColor(255, 255, 255);
        g.drawString(message, 128 / 2, 160 / 2 - font.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
    }
}
