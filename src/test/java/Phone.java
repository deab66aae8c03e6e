/*
 * Test helper: sets up MicroEmulator's device inside the test JVM once, and gives a 240x320 screen
 * whose Graphics records each string drawn, its place and colour, and each clip set.
 */
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Graphics;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

public class Phone
{
  /**
   * One recorded drawString: its string, anchor point and the colour set when it was drawn.
   */
  static class Text
  {
    String text;
    int x, y, color;
  }

  /**
   * The 240x320 image that every drawing lands in; pixel reads it back.
   */
  final J2SEMutableImage image = new J2SEMutableImage(240, 320);
  final List<Text> texts = new ArrayList<Text>();
  final List<int[]> clips = new ArrayList<int[]>();
  final Graphics g;

  Phone()
  {
    start();
    Graphics2D awt = (Graphics2D) image.getImage().getGraphics();
    awt.setClip(0, 0, 240, 320);
    // A J2SEDisplayGraphics over the image that records each string and clip before drawing as
    // usual.
    g = new J2SEDisplayGraphics(awt, image)
    {
      public void drawString(String s, int x, int y, int anchor)
      {
        Text t = new Text();
        t.text = s;
        t.x = x;
        t.y = y;
        t.color = getColor();
        texts.add(t);
        super.drawString(s, x, y, anchor);
      }

      public void setClip(int x, int y, int w, int h)
      {
        clips.add(new int[] { x, y, w, h });
        super.setClip(x, y, w, h);
      }
    };
  }

  /**
   * Synchronized and returning early once a device is set, so every Phone made in the same JVM
   * shares the one emulated device.
   */
  static synchronized void start()
  {
    if (DeviceFactory.getDevice() != null)
    {
      return;
    }
    try
    {
      // The context needs no window: a display component without UI, J2SE display, input and
      // fonts, and resources from the test classpath.
      EmulatorContext context = new EmulatorContext()
      {
        DisplayComponent component = new NoUiDisplayComponent();
        InputMethod input = new J2SEInputMethod();
        DeviceDisplay display = new J2SEDeviceDisplay(this);
        FontManager fonts = new J2SEFontManager();

        public DisplayComponent getDisplayComponent() { return component; }
        public InputMethod getDeviceInputMethod() { return input; }
        public DeviceDisplay getDeviceDisplay() { return display; }
        public FontManager getDeviceFontManager() { return fonts; }
        public InputStream getResourceAsStream(String name) { return Phone.class.getResourceAsStream(name); }
        public boolean platformRequest(String url) { return false; }
      };
      DeviceFactory.setDevice(DeviceImpl.create(context, Phone.class.getClassLoader(), DeviceImpl.DEFAULT_LOCATION, J2SEDevice.class));
    }
    catch (Exception e)
    {
      // Wrapped unchecked so a failed setup stops the test that made the Phone.
      throw new RuntimeException(e);
    }
  }

  /** Paints a screen part on a black screen, forgetting what was drawn before. */
  Phone paint(BaseCanvas part)
  {
    texts.clear();
    g.setClip(0, 0, 240, 320);
    g.setColor(0);
    g.fillRect(0, 0, 240, 320);
    // Clips are cleared after the fill's own setClip, so the list holds only the clips the part
    // sets; setCenterYMovesListBandAndArrows reads the first of them.
    clips.clear();
    part.paint(g);
    return this;
  }

  int pixel(int x, int y)
  {
    // The mask drops the alpha byte so pixels compare with the tests' 24-bit colour constants.
    return ((BufferedImage) image.getImage()).getRGB(x, y) & 0xFFFFFF;
  }

  /**
   * The first recorded string equal to s, or null if none was drawn.
   */
  Text text(String s)
  {
    for (Text t : texts)
    {
      if (t.text.equals(s))
      {
        return t;
      }
    }
    return null;
  }
}
