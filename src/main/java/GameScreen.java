/*
 * The game's full-screen canvas: it shows the menu list, opens the text box over it when fire
 * chooses an entry, and closes the box again on fire. Twenty times a second it ticks the part on
 * show, lets it handle keys and repaints; key events go into the key state of BaseCanvas.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameScreen extends Canvas implements Runnable
{
  volatile boolean running = true;
  final ItemList list = new ItemList(240, 320);
  TextBox box = null;
  BaseCanvas shown = this.list;

  public GameScreen()
  {
    this.setFullScreenMode(true);
    String[] entries = { TextUtil.getString(0), TextUtil.getString(1), TextUtil.getString(52), TextUtil.getString(2), TextUtil.getString(3), TextUtil.getString(53), TextUtil.getString(4) };
    this.list.setItems(entries, 120, 160, 5, 0, 0, 0, 0, (byte) 0, true, true);
  }

  public void run()
  {
    while (this.running)
    {
      this.step();
      this.repaint();
      try
      {
        Thread.sleep(50);
      }
      catch (InterruptedException e)
      {
      }
    }
  }

  final void step()
  {
    this.shown.tick();
    if (this.shown == this.box && TextUtil.isPressed(TextUtil.keyFire))
    {
      this.shown = this.list;
      this.list.resetState();
      return;
    }
    this.shown.handleInput(0);
    if (this.list.needsRedraw)
    {
      this.list.needsRedraw = false;
      this.box = new TextBox((byte) 0);
      this.box.prepare();
      this.box.setText(TextUtil.getString(5), 120, 160, 211, 120, 2, 0, false);
      this.shown = this.box;
      this.list.resetState();
    }
  }

  protected void paint(final Graphics g)
  {
    g.setClip(0, 0, 240, 320);
    g.setColor(0);
    g.fillRect(0, 0, 240, 320);
    this.list.paint(g);
    if (this.shown == this.box)
    {
      this.box.paint(g);
    }
  }

  protected void keyPressed(final int keyCode)
  {
    int key = this.keyId(keyCode);
    if (key > 0)
    {
      BaseCanvas.pressKey(key);
    }
  }

  protected void keyReleased(final int keyCode)
  {
    int key = this.keyId(keyCode);
    if (key > 0)
    {
      BaseCanvas.releaseKey(key);
    }
  }

  /**
   * The key id of a key code: up, down and fire by their game actions, and key 18 on the 5 key.
   */
  private int keyId(final int keyCode)
  {
    if (keyCode == Canvas.KEY_NUM5)
    {
      return 18;
    }
    switch (this.getGameAction(keyCode))
    {
      case Canvas.UP:
        return TextUtil.keyUp;
      case Canvas.DOWN:
        return TextUtil.keyDown;
      case Canvas.FIRE:
        return TextUtil.keyFire;
      default:
        return 0;
    }
  }
}
