/*
 * Base of the game's screens: the screen size, the font, the frame counter and the item fields
 * that the screens fill, and the key state that every screen reads. The start's canvas feeds the
 * key state from its key events and drives the screen on show through tick, handleInput and
 * paint. Keys are numbered by id: 8, 16 and 32 are up, down and fire, and 18 is one more key. A
 * press stays pending until it has acted once; a key that has acted and started repeating acts
 * again, while it is still held, each time setFlag raises it.
 */
import javax.microedition.lcdui.Graphics;

public abstract class BaseCanvas
{
  private static boolean[] held = new boolean[64];
  private static boolean[] pending = new boolean[64];
  private static boolean[] repeating = new boolean[64];
  protected int canvasWidth = 0;
  protected int canvasHeight = 0;
  protected int font = 0;
  protected int frameCount = 0;
  protected String[] items = null;
  protected byte itemCount = 0;
  protected byte pageSize = 0;
  protected boolean needsRedraw = false;
  protected int mode = 0;

  public BaseCanvas()
  {
  }

  public BaseCanvas(final int width, final int height)
  {
    this.canvasWidth = width;
    this.canvasHeight = height;
  }

  public abstract void tick();

  public abstract void prepare();

  public abstract void paint(Graphics g);

  public abstract void handleInput(int keyCode);

  public static void pressKey(final int key)
  {
    held[key] = true;
    pending[key] = true;
    repeating[key] = false;
  }

  public static void releaseKey(final int key)
  {
    held[key] = false;
    repeating[key] = false;
  }

  /**
   * True once for a press that has not acted yet.
   */
  public static boolean takePress(final int key)
  {
    boolean pressed = pending[key];
    pending[key] = false;
    return pressed;
  }

  public final boolean keyHeld(final int key)
  {
    return held[key];
  }

  public final void setFlag(final int key)
  {
    if (held[key] && repeating[key])
    {
      pending[key] = true;
    }
  }

  public final void setRepeat(final int key)
  {
    pending[key] = false;
    repeating[key] = true;
  }

  public final void resetState()
  {
    for (int i = 0; i < held.length; i++)
    {
      held[i] = false;
      pending[i] = false;
      repeating[i] = false;
    }
  }

  public final void setMode(final int mode)
  {
    this.mode = mode;
  }
}
