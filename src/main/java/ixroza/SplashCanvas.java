/*
 * Shows a full-screen splash screen. A background thread advances a tick counter every 200 ms and
 * repaints, so the centred logo is drawn for the first 25 ticks (five seconds) and the front image
 * after that. Images are loaded when the canvas is shown, and the thread stops when it is hidden.
 * A key or touch returns control to the midlet.
 */
package ixroza;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas implements Runnable{	
	private Thread thread;
	private Skelton midlet;
	private int height = 160;
	private int width = 128;
	private int ticks = 0;
	
	
	private Image frontImage;
	private Image logoImage;
	
	public SplashCanvas(Skelton midlet) {
		setFullScreenMode(true);
		this.midlet = midlet;
	}

	protected final void showNotify() {
		setFullScreenMode(true);
		// Clearing first makes both null checks pass, so the images are reloaded on every show.
		clearImages();
		try {
			if(this.frontImage == null)
				this.frontImage = Image.createImage("/front.jpg");
			if(this.logoImage == null)
				this.logoImage = Image.createImage("/logo.png");
		} catch (Exception e) {
			System.out.println("Ex in create image of welcum");
		}
		System.out.println("Show notify method called welcum");
		if(this.thread == null) {
			this.thread = new Thread(this);
			this.thread.start();
		}
	}
	
	final void clearImages() {
		this.frontImage = null;
		this.logoImage = null;
	}

	protected final void hideNotify() {
		System.out.println("Hide notify method called welcum");
		// The run loop ends at its next check because the current thread no longer matches this
		// field.
		this.thread = null;
		clearImages();
	}
	
	public final void paint(Graphics graphics) {
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, width, height);
		// the logo is shown for the first 25 ticks, then the front image
		if(ticks < 25) {
			graphics.drawImage(this.logoImage, width/2 - this.logoImage.getWidth()/2, height/2 - this.logoImage.getHeight()/2, Graphics.TOP | Graphics.LEFT);
		} else {
			graphics.drawImage(this.frontImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	}

	public final void run() {
		while(Thread.currentThread() == this.thread){
			try {
				Thread.sleep(200);
				this.ticks++;
				repaint();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	protected final void pointerPressed(int x, int y) {
		System.out.println("pointer pressed ");
		// Touch goes through keyPressed, so it passes the same tick check and its key code is
		// ignored.
		keyPressed(-1);
	}
	
	protected final void keyPressed(int keyCode) {
		// The check is strictly greater than 25, so input is accepted only from tick 26, one tick
		// after the front image first appears.
		if(this.ticks > 25){
			this.midlet.resumeMidlet();
		}
	}
}
