/*
 * Checks TextBox with a sixty-word text opened as GameScreen opens it: six centred lines a page
 * inside the frame, the arrows telling whether more text lies below or above, and down and up
 * paging between the first and last pages without passing either.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class TextBoxTest
{
  static final int BACKGROUND = 0x121B22, FRAME = 0xB08040, ARROW = 16704410;
  final Phone phone = new Phone();
  final TextBox box = new TextBox((byte) 0);

  static String text(int words)
  {
    StringBuffer text = new StringBuffer("start");
    for (int i = 1; i < words; i++)
    {
      text.append(" word").append(i);
    }
    return text.toString();
  }

  /**
   * The first string recorded when the box is painted alone is its top line.
   */
  String firstLine()
  {
    phone.paint(box);
    return phone.texts.get(0).text;
  }

  void press(int key)
  {
    BaseCanvas.pressKey(key);
    box.handleInput(0);
    BaseCanvas.releaseKey(key);
  }

  @Test
  public void boxWrapsTextInsideFrameAndPagesToEitherEnd()
  {
    box.prepare();
    box.setText(text(60), 120, 160, 211, 120, 2, 0, false);
    box.tick();
    phone.paint(box);
    assertEquals(6, box.getPageSize());
    assertEquals(6, phone.texts.size());
    StringBuffer shown = new StringBuffer();
    for (Phone.Text line : phone.texts)
    {
      int width = TextUtil.stringWidth(line.text, 1);
      // Each line fits in 182 pixels and is centred on x 120 within one pixel, and the shown lines
      // join into the start of the text.
      assertTrue(width <= 182);
      assertEquals(120, line.x + width / 2, 1);
      shown.append(line.text).append(' ');
    }
    assertTrue(text(60).startsWith(shown.toString().trim()));
    assertEquals(BACKGROUND, phone.pixel(24, 160));
    assertEquals(FRAME, phone.pixel(15, 100));
    assertEquals(FRAME, phone.pixel(120, 103));
    assertEquals(FRAME, phone.pixel(120, 216));
    assertEquals(FRAME, phone.pixel(17, 160));
    assertEquals(FRAME, phone.pixel(222, 160));
    assertEquals(FRAME, phone.pixel(224, 219));
    assertEquals(0, phone.pixel(13, 160));
    // On the first page only the lower arrow is drawn.
    assertEquals(ARROW, phone.pixel(207, 203));
    assertNotEquals(ARROW, phone.pixel(207, 115));

    String[] pages = new String[4];
    for (int i = 0; i < 4; i++)
    {
      pages[i] = firstLine();
      press(TextUtil.keyDown);
    }
    assertNotEquals(pages[0], pages[1]);
    assertNotEquals(pages[1], pages[2]);
    // The third and fourth pages match, so a down on the last page stays there; there only the
    // upper arrow is drawn.
    assertEquals(pages[2], pages[3]);
    assertEquals(pages[2], firstLine());
    assertEquals(ARROW, phone.pixel(207, 115));
    assertNotEquals(ARROW, phone.pixel(207, 203));
    press(TextUtil.keyUp);
    assertEquals(pages[1], firstLine());
    press(TextUtil.keyUp);
    press(TextUtil.keyUp);
    // Two ups from the second page stop at the first.
    assertEquals(pages[0], firstLine());

    for (int i = 1; i < 10; i++)
    {
      box.tick();
    }
    phone.paint(box);
    // Nine more ticks leave the lower arrow undrawn on this frame even though more text follows.
    assertNotEquals(ARROW, phone.pixel(207, 203));
  }
}
