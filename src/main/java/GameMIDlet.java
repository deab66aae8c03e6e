/*
 * The MIDlet that the phone starts: it shows the game screen and runs its loop.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class GameMIDlet extends MIDlet
{
  private GameScreen screen = null;

  protected void startApp()
  {
    if (this.screen == null)
    {
      this.screen = new GameScreen();
      Display.getDisplay(this).setCurrent(this.screen);
      new Thread(this.screen).start();
    }
  }

  protected void pauseApp()
  {
  }

  protected void destroyApp(final boolean unconditional)
  {
    this.screen.running = false;
  }
}
