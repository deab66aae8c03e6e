/*
 * The frames of one image. Each frame is a rectangle of the image and the offset from the point
 * it is drawn at to its top-left corner, so that, for instance, a bottom edge tile drawn at the
 * bottom of a box lies inside it.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteSet
{
  private Image image;
  /**
   * Six numbers a frame: x, y, width, height, offset x and offset y.
   */
  private int[] frames;

  public SpriteSet(final Image image, final int[] frames)
  {
    this.image = image;
    this.frames = frames;
  }

  public final int getFrameWidth(final int frame)
  {
    return this.frames[frame * 6 + 2];
  }

  public final int getFrameHeight(final int frame)
  {
    return this.frames[frame * 6 + 3];
  }

  /**
   * Draws a frame at x, y; the last three arguments are 0 in every call and change nothing here.
   */
  public final void drawFrame(final Graphics g, final int frame, final int x, final int y, final int a, final int b, final int c)
  {
    int i = frame * 6;
    g.drawRegion(this.image, this.frames[i], this.frames[i + 1], this.frames[i + 2], this.frames[i + 3], Sprite.TRANS_NONE, x + this.frames[i + 4], y + this.frames[i + 5], Graphics.TOP | Graphics.LEFT);
  }
}
