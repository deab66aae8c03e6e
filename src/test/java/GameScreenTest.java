/*
 * Drives GameScreen through step and paint as its loop would, checking that fire opens the text
 * box over the list, keys then page the box, and a second fire closes it with the list's selection
 * unchanged.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameScreenTest
{
  final Phone phone = new Phone();
  final GameScreen screen = new GameScreen();

  /**
   * A step after the press lets handleInput take it once, and the step after the release runs with
   * the key no longer held.
   */
  void press(int action)
  {
    screen.keyPressed(screen.getKeyCode(action));
    screen.step();
    screen.keyReleased(screen.getKeyCode(action));
    screen.step();
  }

  String firstLine()
  {
    phone.texts.clear();
    screen.paint(phone.g);
    // With the box open, the list's rows are recorded first and the box's lines last, so the sixth
    // string from the end is the box's first line when the box draws six lines.
    return phone.texts.get(phone.texts.size() - 6).text;
  }

  @Test
  public void fireOpensTextBoxOverListAndClosesIt()
  {
    screen.step();
    press(Canvas.DOWN);
    assertEquals(1, ListState.selected);
    screen.paint(phone.g);
    assertEquals(ItemListTest.BAND, phone.pixel(24, 160));

    press(Canvas.FIRE);
    assertSame(screen.box, screen.shown);
    String first = firstLine();
    assertEquals(TextBoxTest.BACKGROUND, phone.pixel(24, 160));
    press(Canvas.DOWN);
    assertNotEquals(first, firstLine());

    press(Canvas.FIRE);
    assertSame(screen.list, screen.shown);
    screen.paint(phone.g);
    assertEquals(ItemListTest.BAND, phone.pixel(24, 160));
    assertEquals(1, ListState.selected);
  }
}
