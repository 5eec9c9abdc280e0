package ixroza;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A bitmap font of a uniform height.
 */

public final class BitmapFont {

  // VARS.

  private Hashtable imageCache; // glyph images by color key
  /**
   * glyphOffsets[i] is the sum of the widths before glyph i. The glyphs sit side by side in one
   * strip image, in charset order.
   */
  private int[] glyphWidths, glyphOffsets; // glyph widths and their x offsets in the image
  private String charset; // supported characters
  private int glyphHeight; // height of glyphs
  private int baselineGap = 2; // extra spacing used for bottom alignment
  private int charSpacing;  // character spacing



  // STATICS.

  static {
    Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL); // init
  }



  /**
   * Construct a bitmap font.
   * Need to supply an image store containing glyphs
   * and a String or array of chars listing supported characters.
   */

  public BitmapFont(Image image, String charset,
      int [] glyphWidths, int maxGlyphWidth) {
    setGlyphWidths(glyphWidths);
    // All glyphs share the height of the strip image.
    this.glyphHeight = image.getHeight();

    // cache default glyph
    cacheImage(image, 0);

    // set charset
    this.charset = charset;
    charSpacing = 0;

  }



  private void cacheImage(Image image, int color) {
    // The table is created on first use. Keys are colors boxed as Integer.
    if (imageCache == null) imageCache = new Hashtable();
    imageCache.put(new Integer(color), image);
  }



  /**
   * Returns the cached image for a color key.
   * An uncached non-zero key yields null.
   */

  private Image getImage(int colorKey) {
    Image image;

    // test cache
    image = (Image) imageCache.get(new Integer(colorKey));

    if (image == null &&
        colorKey != 0x000000) {
      // get default image
      image = getImage(0);

      // convert pixels
      int pixels[] = new int[image.getWidth() *
          image.getHeight()];
      for (int i=0; i < pixels.length; i++)
        if (pixels[i] == 0xFF000000)
          pixels[i] = 0xFF000000 | colorKey;

      image = null;
      cacheImage(null,
          colorKey);
    }

    return image;
  }



  /**
   * Configure glyph widths.
   */

  private void setGlyphWidths(int [] glyphWidths) {
    // set local vars
    this.glyphWidths = glyphWidths;
    this.glyphOffsets = new int[this.glyphWidths.length];
    // calculate local vars
    for (int i=0; i < this.glyphOffsets.length; i++) {
      // Example: widths {3, 5, 4} give offsets {0, 3, 8}, and the last glyph ends at x 12.
      if (i == 0) this.glyphOffsets[i] = 0;
      else this.glyphOffsets[i] = this.glyphOffsets[i-1] +
          this.glyphWidths[i-1];
    }
  }



  /**
   * Draw text on a graphics at a point.
   * @param g graphics
   * @param text text to write (unsupported characters are drawn as spaces)
   * @param x anchor X
   * @param y anchor Y
   * @param anchor not applied; the text is placed from its top-left corner
   */

  public final void drawText(Graphics g, String text, int x, int y, int anchor) {

    // get cached default glyph image
    Image image = getImage(0x000000);

    // alignment flags (none set)
    int alignment = 0;

    // calculate text width for alignment adjustments
    char []chars = text.toCharArray();
    int xOffset = x, yOffset = y;
    // The width includes one charSpacing per character, the last one too: five characters with
    // spacing 2 add 10.
    int textWidth = 0;

    for(int i = 0; i < chars.length; i++)
    {
      int index = this.charset.indexOf(chars[i]);
      // Unsupported characters are measured as a space. If the charset has no space, they add no
      // width.
      if(index == -1)
      {
        index = charset.indexOf(' ');
      }
      if(index >= 0 && index < this.glyphWidths.length)
      {
        textWidth+=glyphWidths[index];
      }
    }

    // add character spacing
    textWidth += (chars.length * this.charSpacing);


    // apply alignment
    if ( (alignment & Graphics.LEFT) != Graphics.LEFT) {
      if ((alignment & Graphics.RIGHT) == Graphics.RIGHT)
        xOffset = x - textWidth;
      else if ((alignment & Graphics.HCENTER) == Graphics.HCENTER)
        xOffset = x - textWidth / 2; 
    }

    if ( (alignment & Graphics.TOP) != Graphics.TOP) {
      if ((alignment & Graphics.BOTTOM) == Graphics.BOTTOM)
        yOffset = y - (glyphHeight + baselineGap);
    }

    // First, we need to make sure we don't draw outside the clip
    int clipX = g.getClipX();
    int clipY = g.getClipY();
    int clipWidth = g.getClipWidth();
    int clipHeight = g.getClipHeight();

    // xOffset is where we're drawing character art
    int offset = 0;
    // clipRect only intersects the current clip, so each glyph narrows it to its own cell and
    // setClip restores the saved clip afterwards. Without that reset, every later glyph would fall
    // outside the clip. The image is shifted left by the glyph's offset so that only that glyph's
    // slice shows through the cell.
    for(int i = 0; i < chars.length; i++) {
      int index = this.charset.indexOf(chars[i]);

      // if the character does not exist in the list
      //  substitute spaces instead

      if(index == -1)
      {
        index = this.charset.indexOf(' ');
        if(index == -1) continue; // no space glyph either: nothing to draw
      }

      // now clip the graphics object to the font width
      g.clipRect(offset + xOffset, yOffset, this.glyphWidths[index], glyphHeight);

      // and draw the image over it
      g.drawImage(image, offset + xOffset - this.glyphOffsets[index], yOffset, Graphics.TOP | Graphics.LEFT);

      // and adjust our x offset
      offset += (this.glyphWidths[index] + this.charSpacing);

      // and reset our clip
      g.setClip(clipX, clipY, clipWidth, clipHeight);
    }


  }


}
