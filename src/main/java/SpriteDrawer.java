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
    if (icon == null)
    {
      icon = TextUtil.loadImage("/icon.png");
    }
    g.drawImage(icon, x, y + offsetY, anchor);
  }
}
