/*
 * Draws the icon image /icon.png.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteDrawer
{
  private static Image icon = null;

  /**
   * Draws the icon at x and offsetY below y, placed by the MIDP anchor given (24 is TOP | RIGHT).
   */
  public static void drawSprite(final Graphics g, final int x, final int offsetY, final int y, final int anchor)
  {
    try
    {
      if (icon == null)
      {
        icon = Image.createImage(SpriteDrawer.class.getResourceAsStream("/icon.png"));
      }
    }
    catch (java.io.IOException e)
    {
      throw new RuntimeException(e.toString());
    }
    g.drawImage(icon, x, y + offsetY, anchor);
  }
}
