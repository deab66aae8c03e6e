/*
 * Checks ItemList through pixels and strings recorded by Phone: which rows are drawn and in which
 * style colour, the band and arrows, how up, down, fire and key 18 move the shared
 * ListState.selected or set needsRedraw, and how long rows are cut or scrolled. Every test starts
 * from setItems with centre 120, 160; lists of three items fit whole, while seven or eight items
 * scroll.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ItemListTest
{
  /**
   * ROW, SELECTED and SPECIAL equal the TextUtil colours of styles 2, 3 and 5.
   */
  static final int BAND = 0x712100, ROW = 0xC8C8C8, SELECTED = 0xFFE080, SPECIAL = 0x60D0FF;
  static final int ARROW = 16704410, ARROW_HELD = 5261889, ICON = 0x40C040;
  static final String LONG = "A menu entry with a name far too long for one row of the screen";
  final Phone phone = new Phone();
  final ItemList list = new ItemList(240, 320);

  static String[] items(int count)
  {
    String[] items = new String[count];
    for (int i = 0; i < count; i++)
    {
      items[i] = "I" + i;
    }
    return items;
  }

  /**
   * Only the press is handled; the release comes after, so no tick sees the key held.
   */
  void press(int key)
  {
    BaseCanvas.pressKey(key);
    list.handleInput(0);
    BaseCanvas.releaseKey(key);
  }

  /**
   * Finds a string drawn as a cut copy of LONG: a start of it followed by three dots.
   */
  Phone.Text endingInDots()
  {
    for (Phone.Text t : phone.texts)
    {
      if (t.text.endsWith("...") && LONG.startsWith(t.text.substring(0, t.text.length() - 3)))
      {
        return t;
      }
    }
    return null;
  }

  @Test
  public void shortListDrawsEveryItemWithBandAndBlink()
  {
    list.setItems(items(3), 120, 160, 5, 0, 0, 0, 0, (byte) 0, true, false);
    list.tick();
    phone.paint(list);
    Phone.Text a = phone.text("I0"), b = phone.text("I1"), c = phone.text("I2");
    assertEquals(SELECTED, a.color);
    assertEquals(ROW, b.color);
    assertEquals(ROW, c.color);
    assertTrue(a.y < b.y && b.y < c.y);
    // Column 2 is black just above I0, band colour inside its row, and black again below it and in
    // I1's row, so the band covers the selected row only.
    assertEquals(0, phone.pixel(2, a.y - 2));
    assertEquals(BAND, phone.pixel(2, a.y + 5));
    assertEquals(0, phone.pixel(2, a.y + 15));
    assertEquals(0, phone.pixel(2, b.y + 5));
    // Ten ticks in all leave the selected I0 undrawn while I1 still shows.
    for (int i = 1; i < 10; i++)
    {
      list.tick();
    }
    phone.paint(list);
    assertNull(phone.text("I0"));
    assertNotNull(phone.text("I1"));
  }

  @Test
  public void shortListMovesOncePerPressAndFires()
  {
    list.setItems(items(3), 120, 160, 5, 0, 0, 0, 0, (byte) 0, true, false);
    BaseCanvas.pressKey(TextUtil.keyUp);
    list.handleInput(0);
    // Up from 0 wraps to the last of three items, and eight more ticks with up held do not move it
    // again.
    assertEquals(2, ListState.selected);
    for (int i = 0; i < 8; i++)
    {
      list.tick();
      list.handleInput(0);
    }
    assertEquals(2, ListState.selected);
    BaseCanvas.releaseKey(TextUtil.keyUp);
    press(TextUtil.keyDown);
    assertEquals(0, ListState.selected);
    assertFalse(list.needsRedraw);
    press(TextUtil.keyFire);
    assertTrue(list.needsRedraw);
    list.needsRedraw = false;
    // Key 18 sets needsRedraw when the tenth argument of setItems is true; once it is false, only
    // fire does.
    press(18);
    assertTrue(list.needsRedraw);
    list.setItems(items(3), 120, 160, 5, 0, 0, 0, 0, (byte) 0, false, false);
    press(18);
    assertFalse(list.needsRedraw);
    press(TextUtil.keyFire);
    assertTrue(list.needsRedraw);
  }

  @Test
  public void scrollingListKeepsSelectionCentredAndRepeatsHeldKey()
  {
    list.setItems(items(8), 120, 160, 5, 0, 0, 0, 0, (byte) 0, true, false);
    list.tick();
    phone.paint(list);
    Phone.Text selected = phone.text("I0");
    assertEquals(SELECTED, selected.color);
    // The selected row is centred on y 160, with I7 wrapped in above it, and I4 not drawn at all.
    assertEquals(160, selected.y + TextUtil.fontHeight(1) / 2);
    assertTrue(phone.text("I7").y < selected.y && selected.y < phone.text("I1").y);
    assertNull(phone.text("I4"));
    assertEquals(ARROW, phone.pixel(116, 108));
    assertEquals(ARROW, phone.pixel(116, 212));

    BaseCanvas.pressKey(TextUtil.keyUp);
    list.handleInput(0);
    assertEquals(7, ListState.selected);
    phone.paint(list);
    assertEquals(160, phone.text("I7").y + TextUtil.fontHeight(1) / 2);
    // While up is held the pixel of the upper arrow takes ARROW_HELD, and the lower keeps ARROW.
    assertEquals(ARROW_HELD, phone.pixel(116, 108));
    assertEquals(ARROW, phone.pixel(116, 212));
    for (int i = 0; i < 3; i++)
    {
      list.tick();
      list.handleInput(0);
    }
    // In this eight-item list the held key acts again on the fourth tick, from 7 to 6; two downs
    // then pass 7 and wrap to 0.
    assertEquals(7, ListState.selected);
    list.tick();
    list.handleInput(0);
    assertEquals(6, ListState.selected);
    BaseCanvas.releaseKey(TextUtil.keyUp);
    press(TextUtil.keyDown);
    press(TextUtil.keyDown);
    assertEquals(0, ListState.selected);
  }

  @Test
  public void longItemsAreCutButScrollWhileSelected()
  {
    String[] items = items(7);
    items[1] = LONG;
    list.setItems(items, 120, 160, 5, 0, 0, 0, 0, (byte) 0, true, true);
    list.tick();
    phone.paint(list);
    Phone.Text cut = endingInDots();
    // Unselected, LONG is drawn cut with dots and fits in 240 pixels.
    assertTrue(TextUtil.stringWidth(cut.text, 1) < 240);

    press(TextUtil.keyDown);
    for (int i = 0; i < 10; i++)
    {
      list.tick();
    }
    phone.paint(list);
    assertNull(endingInDots());
    // Selected for ten ticks, LONG is drawn whole from x -10; leaving and reselecting it draws it
    // from 0 again.
    assertEquals(-10, phone.text(LONG).x);
    press(TextUtil.keyUp);
    press(TextUtil.keyDown);
    list.tick();
    phone.paint(list);
    assertEquals(0, phone.text(LONG).x);
  }

  @Test
  public void setItemShowsNewTextAndIgnoresIndexesOutside()
  {
    list.setItems(items(7), 120, 160, 5, 0, 0, 0, 0, (byte) 0, true, true);
    list.setItem("Changed", 1);
    list.setItem(LONG, 2);
    list.tick();
    phone.paint(list);
    assertNotNull(phone.text("Changed"));
    assertNotNull(endingInDots());
    int drawn = phone.texts.size();
    // With seven items, indexes 7 and -1 lie outside, and painting records the same number of
    // strings as before.
    list.setItem("Outside", 7);
    list.setItem("Outside", -1);
    phone.paint(list);
    assertNull(phone.text("Outside"));
    assertEquals(drawn, phone.texts.size());
  }

  @Test
  public void setCenterYMovesListBandAndArrows()
  {
    list.setItems(items(8), 120, 160, 5, 0, 0, 0, 0, (byte) 0, true, false);
    list.setCenterY(100);
    list.tick();
    phone.paint(list);
    int height = list.getVisibleHeight();
    // The first clip is the full-width band of getVisibleHeight centred on y 100, and the arrows
    // sit 4 pixels beyond its top and bottom.
    assertArrayEquals(new int[] { 0, 100 - height / 2, 240, height }, phone.clips.get(0));
    assertEquals(100, phone.text("I0").y + TextUtil.fontHeight(1) / 2);
    assertEquals(BAND, phone.pixel(2, 95));
    assertEquals(ARROW, phone.pixel(116, 100 - height / 2 - 4));
    assertEquals(ARROW, phone.pixel(116, 100 + height / 2 + 4));
  }

  @Test
  public void selectorStyleAlignsRightAndHighlightHides()
  {
    list.setItems(items(8), 120, 160, 5, 0, 0, 0, 0, (byte) 0, true, false);
    // Style 8 is the MIDP RIGHT anchor, so each row ends at x 120; after hideHighlight(false) no
    // column-2 pixel has the band colour, and the upper arrow moves from x 116 to 100.
    list.setSelectorStyle(8);
    list.hideHighlight(false);
    list.tick();
    phone.paint(list);
    Phone.Text row = phone.text("I1");
    assertEquals(120, row.x + TextUtil.stringWidth("I1", 1));
    for (int y = 0; y < 320; y++)
    {
      assertNotEquals(BAND, phone.pixel(2, y));
    }
    assertEquals(ARROW, phone.pixel(100, 108));
    assertEquals(0, phone.pixel(116, 108));
  }

  @Test
  public void specialEntriesTakeStyleFiveAndIcon()
  {
    String[] items = items(7);
    items[1] = TextUtil.getString(52);
    items[2] = TextUtil.getString(53);
    list.setItems(items, 120, 160, 5, 0, 0, 0, 0, (byte) 0, true, false);
    list.tick();
    phone.paint(list);
    Phone.Text first = phone.text(items[1]), second = phone.text(items[2]);
    // Strings 52 and 53 both take style 5 and are centred on 120, but only string 52's row gets
    // the icon, whose right edge is TextUtil.iconX.
    assertEquals(SPECIAL, first.color);
    assertEquals(SPECIAL, second.color);
    assertEquals(120, first.x + TextUtil.stringWidth(items[1], 1) / 2);
    assertEquals(ICON, phone.pixel(TextUtil.iconX - 6, first.y + 3));
    assertEquals(0, phone.pixel(TextUtil.iconX - 6, second.y + 3));
  }
}
