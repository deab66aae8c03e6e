/*
 * Shows a block of wrapped text inside a tiled sprite frame and pages through it with the up and
 * down keys. prepare loads the frame sprites and measures their pieces; setText then wraps the
 * text and derives the box, the text area and the lines per page from those sizes, so prepare must
 * run first. paint draws the background, the frame edges and corners, the current page of lines,
 * and blinking arrows that show whether more text lies above or below. handleInput moves
 * scrollOffset a page at a time.
 */
import javax.microedition.lcdui.Graphics;

public final class TextBox extends MenuBase
{
  private boolean centered = true;
  private static int backgroundColor = 1186594;
  private int arrowColor = 16704410;
  private int originX = 0;
  private int originY = 0;
  private int width = 0;
  private int height = 0;
  private boolean loaded = false;
  private int textX = 0;
  private int textY = 0;
  private int textWidth = 0;
  private int textAreaHeight = 0;
  private int pageLines = 0;
  private int arrowMargin = 0;
  private int arrowHeight = 0;
  private int lineHeight = 0;
  private int lineGap = 2;
  private int tilesAcross = 0;
  private int tilesDown = 0;
  private int lineCount = 0;
  private byte scrollOffset = 0;
  private String[] lines = null;
  private int topTileWidth = 0;
  private SpriteSet sprites;
  public int topInset;
  private int bottomTileWidth;
  public int bottomInset;
  private int leftEdge;
  private int leftTileHeight;
  private int rightEdge;
  private int rightTileHeight;
  private int cornerWidth;
  private int cornerHeight;

  public TextBox()
  {
  }

  public TextBox(byte roundCorner)
  {
	super(1);
    font = 1;
    lineHeight = TextUtil.fontHeight(font);
    arrowMargin = 7;
    arrowHeight = 4;
  }

  public final void setText(final String text, final int centerX, final int centerY, final int boxWidth, final int boxHeight, final int lineGap, final int extra1, final boolean roundCorner)
  {
    this.loaded = false;
    font = 1;
    this.lineHeight = TextUtil.fontHeight(font);
    this.lineGap = 2;
    // Wrap width is the fixed 211-pixel box width minus the side frame pieces, the arrow margin
    // and 6 more pixels.
    this.textWidth = 211 - (this.leftEdge + this.rightEdge) - this.arrowMargin - 6;
    this.textAreaHeight = boxHeight - (this.topInset + this.bottomInset);
    this.lines = TextUtil.wrapText(text, this.textWidth, font, 200);
    this.lineCount = this.lines.length;
    // The box is always 211 wide and centred at x 120; only centerY and boxHeight come from the
    // arguments.
    this.originX = 120;
    this.originY = centerY;
    this.width = 211;
    this.height = boxHeight;
    this.textX = this.originX - 105 + (this.leftEdge + 6);
    // topTileWidth and leftEdge are divisors here and stay 0 until prepare has run; each count adds
    // one so a final partial tile still covers the edge.
    this.tilesAcross = this.width / this.topTileWidth + 1;
    this.tilesDown = this.height / this.leftEdge + 1;
    this.scrollOffset = 0;
    // Counts the whole lines that fit, and textY centres that block; for example, textAreaHeight
    // 84 with a 14-pixel font and gap 2 gives 84 / 16 = 5 lines and textY = originY - 42 + (84 -
    // 80) / 2 = originY - 40.
    this.pageLines = this.textAreaHeight / (TextUtil.fontHeight(font) + this.lineGap);
    this.textY = this.originY - this.textAreaHeight / 2 + (this.textAreaHeight - this.pageLines * (TextUtil.fontHeight(font) + this.lineGap)) / 2;
    this.centered = true;
  }

  public final void tick()
  {
    this.frameCount++;
  }

  /**
   * Going by where paint draws them, frames 4-7 are the top, bottom, left and right edge tiles and
   * frames 0-3 are the corners; their sizes feed the layout in setText.
   */
  public final void prepare()
  {
    this.sprites = TextUtil.loadSpriteSet(1, true, true);
    this.topTileWidth = this.sprites.getFrameWidth(4);
    this.topInset = this.sprites.getFrameHeight(4);
    this.bottomTileWidth = this.sprites.getFrameWidth(5);
    this.bottomInset = this.sprites.getFrameHeight(5);
    this.leftEdge = this.sprites.getFrameWidth(6);
    this.leftTileHeight = this.sprites.getFrameHeight(6);
    this.rightEdge = this.sprites.getFrameWidth(7);
    this.rightTileHeight = this.sprites.getFrameHeight(7);
    this.cornerWidth = this.sprites.getFrameWidth(0);
    this.cornerHeight = this.sprites.getFrameHeight(0);
  }

  public final void paint(final Graphics g)
  {
    g.setColor(backgroundColor);
    // Fills the inside of the frame 2 pixels wider on each side, so the edge sprites overlap its
    // border.
    g.fillRect(this.originX - this.width / 2 + this.leftEdge - 2, this.originY - this.height / 2 + this.topInset - 2, this.width - this.leftEdge - this.rightEdge + 4, this.height - this.topInset - this.bottomInset + 4);
    // Clips off half a corner width at each side, so the top and bottom tiles stop short of the
    // corners; the next clip does the same vertically for the side tiles.
    TextUtil.setClip(g, this.originX - this.width / 2 + this.cornerWidth / 2, this.originY - this.height / 2, this.width - this.cornerWidth, this.height, true);
    for (int i = 0; i < this.tilesAcross; i++)
    {
      this.sprites.drawFrame(g, 4, this.originX - this.width / 2 + i * this.topTileWidth, this.originY - this.height / 2, 0, 0, 0);
      this.sprites.drawFrame(g, 5, this.originX - this.width / 2 + i * this.bottomTileWidth, this.originY + this.height / 2, 0, 0, 0);
    }
    TextUtil.setClip(g, this.originX - this.width / 2, this.originY - this.height / 2 + this.cornerHeight / 2, this.width, this.height - this.cornerHeight, true);
    for (int i = 0; i < this.tilesDown; i++)
    {
      this.sprites.drawFrame(g, 6, this.originX - this.width / 2, this.originY - this.height / 2 + i * this.leftTileHeight, 0, 0, 0);
      this.sprites.drawFrame(g, 7, this.originX + this.width / 2, this.originY - this.height / 2 + i * this.rightTileHeight, 0, 0, 0);
    }
    TextUtil.setClip(g, 0, 0, 240, 320, true);
    this.sprites.drawFrame(g, 0, this.originX - this.width / 2 + this.leftEdge, this.originY - this.height / 2 + this.topInset, 0, 0, 0);
    this.sprites.drawFrame(g, 1, this.originX + this.width / 2 - this.rightEdge, this.originY - this.height / 2 + this.topInset, 0, 0, 0);
    this.sprites.drawFrame(g, 2, this.originX + this.width / 2 - this.rightEdge, this.originY + this.height / 2 - this.bottomInset, 0, 0, 0);
    this.sprites.drawFrame(g, 3, this.originX - this.width / 2 + this.leftEdge, this.originY + this.height / 2 - this.bottomInset, 0, 0, 0);
    int fontSaved = TextUtil.getFontColor(font);
    TextUtil.setFontColor(font, 0);
    int i = 0;
    int count = 0;
    int startY = 0;
    // When centred, the page is placed by counting the lines actually shown, so a short last page
    // is centred too; for example, 2 lines of 16 pixels start 16 pixels above originY.
    if (this.centered)
    {
      for (int j = this.scrollOffset; j < this.lineCount && count < this.pageLines; j++)
      {
        count++;
      }
      startY = this.originY - count * (this.lineHeight + this.lineGap) / 2;
    }
    try
    {
      for (int j = this.scrollOffset; j < this.lineCount && i < this.pageLines; j++)
      {
        if (this.centered)
        {
          TextUtil.drawTextLine(g, this.lines[j], this.textX, startY + (this.lineHeight + this.lineGap) * i, this.textWidth, Graphics.HCENTER, font);
        }
        else
        {
          TextUtil.drawTextLine(g, this.lines[j], this.textX, this.textY + (this.lineHeight + this.lineGap) * i, this.textWidth, Graphics.LEFT, font);
        }
        i++;
      }
    }
    catch (Exception e)
    {
    }
    // Arrows blink off every tenth frame; the up arrow shows when earlier lines exist, and the
    // down arrow shows when lines remain past the current page.
    if (this.frameCount % 10 != 0)
    {
      if (this.scrollOffset > 0)
      {
        TextUtil.drawArrow(g, this.textX + this.textWidth - 4, this.textY + 1, 0, this.arrowHeight, this.arrowColor);
      }
      if (this.lineCount > this.pageLines && this.scrollOffset < this.lineCount - this.pageLines)
      {
        TextUtil.drawArrow(g, this.textX + this.textWidth - 4, this.textY + (this.pageLines * (TextUtil.fontHeight(font) + this.lineGap) - this.lineGap) - this.arrowHeight - 1, 1, this.arrowHeight, this.arrowColor);
      }
    }
    TextUtil.setFontColor(font, fontSaved);
    TextUtil.setClip(g, 0, 0, 240, 320, true);
  }

  /**
   * Scrolls by whole pages: up clamps at 0, and down moves only while scrollOffset < lineCount -
   * pageLines, so 12 lines at 5 per page give offsets 0, 5 and 10, with two lines on the last
   * page.
   */
  public final void handleInput(final int keyCode)
  {
    if (TextUtil.isPressed(TextUtil.keyUp))
    {
      this.scrollOffset -= this.pageLines;
      if (this.scrollOffset < 0)
      {
        this.scrollOffset = 0;
      }
    }
    if ((TextUtil.isPressed(TextUtil.keyDown)) && this.scrollOffset < this.lineCount - this.pageLines)
    {
      this.scrollOffset += this.pageLines;
    }
  }

  public final int getPageSize()
  {
    return this.pageLines;
  }
}
