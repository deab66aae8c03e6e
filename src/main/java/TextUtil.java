/*
 * Text, drawing and resource helpers shared by the game's screens: the font and its colour
 * styles, text layout and drawing, clipping, scroll arrows, the string table, sprite sets and the
 * key ids that isPressed reads.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextUtil
{
  public static final int keyUp = 8;
  public static final int keyDown = 16;
  public static final int keyFire = 32;
  /**
   * Where SpriteDrawer puts the icon of string 52's row: its right edge, and its offset below the
   * row's text.
   */
  public static int iconX = 40;
  public static int iconY = 1;
  /**
   * Colours of styles 0 to 5: text box text, unused, rows, selected row, disabled row and special
   * entries.
   */
  private static final int[] STYLE_COLORS = { 0xFFFFFF, 0xFFFFFF, 0xC8C8C8, 0xFFE080, 0x707070, 0x60D0FF };
  private static int[] fontStyles = new int[3];
  private static Hashtable strings = null;

  public static boolean isPressed(final int key)
  {
    return BaseCanvas.takePress(key);
  }

  public static int fontHeight(final int font)
  {
    return Font.getDefaultFont().getHeight();
  }

  public static int stringWidth(final String text, final int font)
  {
    return Font.getDefaultFont().stringWidth(text);
  }

  public static int getFontColor(final int font)
  {
    return fontStyles[font];
  }

  public static void setFontColor(final int font, final int style)
  {
    fontStyles[font] = style;
  }

  /**
   * Breaks text at spaces into at most max lines, none wider than width; a word wider than width
   * is cut wherever it has to be.
   */
  public static String[] wrapText(final String text, final int width, final int font, final int max)
  {
    Vector lines = new Vector();
    String line = "";
    int start = 0;
    while (start < text.length() && lines.size() < max)
    {
      int end = text.indexOf(' ', start);
      if (end < 0)
      {
        end = text.length();
      }
      String word = text.substring(start, end);
      start = end + 1;
      String joined = line.length() == 0 ? word : line + " " + word;
      if (stringWidth(joined, font) <= width)
      {
        line = joined;
        continue;
      }
      if (line.length() > 0)
      {
        lines.addElement(line);
      }
      line = word;
      while (stringWidth(line, font) > width && lines.size() < max)
      {
        int cut = line.length() - 1;
        while (cut > 1 && stringWidth(line.substring(0, cut), font) > width)
        {
          cut--;
        }
        lines.addElement(line.substring(0, cut));
        line = line.substring(cut);
      }
    }
    if (line.length() > 0 && lines.size() < max)
    {
      lines.addElement(line);
    }
    String[] result = new String[lines.size()];
    lines.copyInto(result);
    return result;
  }

  /**
   * Left edge of text placed in width from x: HCENTER centres it, RIGHT ends it at x + width, and
   * any other value starts it at x.
   */
  private static int alignX(final String text, final int x, final int width, final int align, final int font)
  {
    if (align == Graphics.HCENTER)
    {
      return x + (width - stringWidth(text, font)) / 2;
    }
    if (align == Graphics.RIGHT)
    {
      return x + width - stringWidth(text, font);
    }
    return x;
  }

  public static void drawTextLine(final Graphics g, final String text, final int x, final int y, final int width, final int align, final int font)
  {
    g.setColor(STYLE_COLORS[fontStyles[font]]);
    g.setFont(Font.getDefaultFont());
    g.drawString(text, alignX(text, x, width, align, font), y, Graphics.TOP | Graphics.LEFT);
  }

  /**
   * Draws text aligned across the box and centred down it.
   */
  public static void drawTextInBox(final Graphics g, final String text, final int x, final int y, final int w, final int h, final int align, final int font)
  {
    drawTextLine(g, text, x, y + (h - fontHeight(font)) / 2, w, align, font);
  }

  /**
   * Draws text clipped to a row of width from x. Text that fits is aligned as given; wider text
   * holds still until offset passes pause, then moves left by the rest of offset, with its next
   * copy following gap pixels after its end.
   */
  public static void drawScrollingText(final Graphics g, final String text, final int x, final int y, final int width, final int align, final int font, final int offset, final int gap, final int pause)
  {
    setClip(g, x, y, width, fontHeight(font), true);
    int textWidth = stringWidth(text, font);
    if (textWidth <= width)
    {
      drawTextLine(g, text, x, y, width, align, font);
      return;
    }
    int shift = offset > pause ? (offset - pause) % (textWidth + gap) : 0;
    drawTextLine(g, text, x - shift, y, width, Graphics.LEFT, font);
    drawTextLine(g, text, x - shift + textWidth + gap, y, width, Graphics.LEFT, font);
  }

  /**
   * Fills a triangle whose tip is at x, pointing up (0) with its tip at y, or down (1) with its
   * base at y.
   */
  public static void drawArrow(final Graphics g, final int x, final int y, final int dir, final int size, final int color)
  {
    g.setColor(color);
    if (dir == 0)
    {
      g.fillTriangle(x, y, x - size, y + size, x + size, y + size);
    }
    else
    {
      g.fillTriangle(x - size, y, x + size, y, x, y + size);
    }
  }

  /**
   * Sets the clip to the rectangle; every caller passes replace true.
   */
  public static void setClip(final Graphics g, final int x, final int y, final int w, final int h, final boolean replace)
  {
    g.setClip(x, y, w, h);
  }

  /**
   * Entry id of the string table /strings.txt, whose lines read "id=text"; an id it lacks gives
   * "".
   */
  public static String getString(final int id)
  {
    if (strings == null)
    {
      strings = new Hashtable();
      Vector lines = readLines("/strings.txt");
      for (int i = 0; i < lines.size(); i++)
      {
        String line = (String) lines.elementAt(i);
        int equals = line.indexOf('=');
        strings.put(Integer.valueOf(line.substring(0, equals)), line.substring(equals + 1));
      }
    }
    String text = (String) strings.get(new Integer(id));
    return text == null ? "" : text;
  }

  /**
   * Sprite set id, from the image /spritesN.png and its frame table /spritesN.txt: one line a
   * frame, "x y width height offsetX offsetY". The two flags are true in every call and change
   * nothing here.
   */
  public static SpriteSet loadSpriteSet(final int id, final boolean flag1, final boolean flag2)
  {
    Vector lines = readLines("/sprites" + id + ".txt");
    int[] frames = new int[lines.size() * 6];
    for (int i = 0; i < lines.size(); i++)
    {
      String line = (String) lines.elementAt(i);
      for (int j = 0, start = 0; j < 6; j++)
      {
        int end = line.indexOf(' ', start);
        frames[i * 6 + j] = Integer.parseInt(line.substring(start, end < 0 ? line.length() : end));
        start = end + 1;
      }
    }
    return new SpriteSet(loadImage("/sprites" + id + ".png"), frames);
  }

  static Image loadImage(final String name)
  {
    try
    {
      return Image.createImage(TextUtil.class.getResourceAsStream(name));
    }
    catch (IOException e)
    {
      throw new RuntimeException(e.toString());
    }
  }

  /**
   * The lines of a text resource, trimmed, leaving out empty lines and notes starting with #.
   */
  private static Vector readLines(final String name)
  {
    try
    {
      InputStream in = TextUtil.class.getResourceAsStream(name);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[512];
      for (int n; (n = in.read(buffer)) > 0;)
      {
        out.write(buffer, 0, n);
      }
      in.close();
      String text = new String(out.toByteArray(), "UTF-8");
      Vector lines = new Vector();
      for (int start = 0, end; start < text.length(); start = end + 1)
      {
        end = text.indexOf('\n', start);
        if (end < 0)
        {
          end = text.length();
        }
        String line = text.substring(start, end).trim();
        if (line.length() > 0 && !line.startsWith("#"))
        {
          lines.addElement(line);
        }
      }
      return lines;
    }
    catch (IOException e)
    {
      throw new RuntimeException(e.toString());
    }
  }
}
