/*
 * Draws a vertically scrolling, wrap-around selection list on a canvas and moves its selection
 * with the up and down keys. setItems must be called first, because it stores the items, computes
 * the page layout and allocates the flag arrays that paint, refreshRows and handleInput index. The
 * selected item index lives in the shared ListState.selected. handleInput moves it and calls
 * refreshRows, which rebuilds the window of visible strings around it, and paint draws that
 * window. When all items fit on one page, paint draws the items directly; otherwise it draws the
 * window with the selection fixed at its centre and scroll arrows above and below, while tick
 * turns held keys into repeated steps.
 */
import javax.microedition.lcdui.Graphics;

public final class ItemList extends BaseCanvas implements ListCallback
{
  private int centerX  = 0;
  private int centerY  = 0;
  private int itemWidth  = 0;
  private int lineHeight     = 0;
  /**
   * Height of the highlighted row; in layout mode 2 it is taller than lineHeight, and the rows
   * below it are shifted down by the difference.
   */
  private int selectionHeight = ItemList.SELECTION_HEIGHT;
  private int rowGap = 0;
  /**
   * Index in the rows window that holds the selected item; it is static, so every ItemList
   * instance shares the value last set by setItems.
   */
  private static byte centerIndex = 0;
  private int listY = 0;
  private int listHeight = 0;
  /**
   * Window of pageSize + 2 strings: the visible rows plus one hidden row beyond each edge of the
   * list clip.
   */
  private String[] rows = null;
  /**
   * Per-item copies cut to fit the width with a trailing "...", used for every row except the
   * selected one when truncation is on.
   */
  private String[] truncatedItems = null;
  private byte layoutMode = 0;
  /**
   * One byte per item, where 1 marks an item that cannot be selected; setItems allocates it
   * zeroed, so every item starts enabled.
   */
  private byte[] disabledFlags = null;
  /**
   * Disabled marks copied from disabledFlags for each entry of rows, kept in step by refreshRows.
   */
  private byte[] rowFlags = null;
  private boolean fireEnabled = false;
  private boolean truncate = false;
  private int animTick = 0;
  private byte arrowSize = 6;
  /**
   * Ticks left before a held up or down key raises its flag again; see tick.
   */
  private byte repeatCount = 0;
  private int firstRowY = 0;
  private int windowTopY = 0;
  private int arrowTopY = 0;
  private int arrowBottomY = 0;
  private int bandTopY = 0;
  private boolean needsRebuild = true;
  private boolean showUpArrow = true;
  private boolean showDownArrow = true;
  private static final int SELECTION_HEIGHT = 22;
  private int textAlign;
  private boolean highlightVisible = true;
  
  public ItemList()
  {
  }

  public ItemList(final int n, final int n2)
  {
	super(240, 320);
    this.resetState();
    this.setMode(0);
  }
  
  /**
   * Resets the selection to the first item and rebuilds all layout from the item array, the page
   * size and the centre; paint and handleInput rely on the arrays allocated here.
   */
  public final void setItems(final String[] items, final int centerX, final int centerY, final int pageSize, final int n5, final int n6, final int n7, final int n8, final byte b, final boolean fireEnabled, final boolean truncate)
  {
    ListState.selected = 0;
    this.textAlign = Graphics.HCENTER;
    this.highlightVisible = true;
	itemCount     = 0;
	this.frameCount = 0;
	
    this.animTick = 0;
    this.items = null;
    this.needsRedraw = false;
    
    this.setFlag(TextUtil.keyFire);
    this.setFlag(TextUtil.keyUp);
    this.setFlag(TextUtil.keyDown);
    this.resetState();
    
    this.truncate = false;
    this.needsRebuild = true;
    System.gc();
    // Rows shown per page are the item count if it fits, otherwise pageSize; for example, 7 items
    // with pageSize 5 gives 5.
    int rowsShown;
    if (items.length <= pageSize)
    {
      rowsShown = items.length;
    }
    else
    {
      rowsShown = pageSize;
    }
    itemCount = (byte) items.length;
    this.items = items;
    // Each prefix grows one character at a time while it measures under 240 pixels; at the first
    // prefix that does not fit, the last four characters of that prefix are dropped and "..." is
    // appended, and an item that always fits keeps its full text.
    if (truncate)
    {
      this.truncatedItems = new String[this.items.length];
      for (int i = 0; i < this.truncatedItems.length; i++)
      {
        this.truncatedItems[i] = this.items[i];
        for (int j = 0; j < this.items[i].length(); j++)
        {
          if (TextUtil.stringWidth(this.items[i].substring(0, j + 1), 1) < 240)
          {
            this.truncatedItems[i] = this.items[i].substring(0, j + 1);
          }
          else
          {
            this.truncatedItems[i] = new StringBuffer().append(this.items[i].substring(0, j - 3)).append("...").toString();
            break;
          }
        }
      }
    }
    this.centerX = centerX;
    this.centerY = centerY;
    this.pageSize = (byte)rowsShown;
    this.itemWidth = 0;
    this.lineHeight = TextUtil.fontHeight(1) + 2;
	this.rowGap = 2;
    // With pageSize 5 the window has 7 rows and (5 + 2) / 2 = 3, leaving rows 0-2 above the
    // selection and rows 4-6 below it.
    centerIndex = (byte)((this.pageSize + 2) / 2);
    this.listY = this.centerY - this.pageSize * (this.lineHeight + this.rowGap) / 2;
    this.listHeight = this.pageSize * (this.lineHeight + this.rowGap);
    // Two extra rows, so that one hidden row exists past each visible edge.
    this.rows = new String[this.pageSize + 2];
    for (int i = 0; i < this.rows.length; i++)
    {
      this.rows[i] = "";
    }
    this.setMode(1);
    font = 1;
    layoutMode = 2;
    this.fireEnabled = fireEnabled;
    this.truncate    = truncate;
    this.disabledFlags = new byte[this.items.length];
    this.rowFlags = new byte[this.items.length + 2];
    
    // Must follow the layoutMode assignment: in mode 2 it replaces listY and listHeight with an
    // area that fits one selectionHeight row and pageSize - 1 normal rows.
    this.prepare();
    
    // Worked example for mode 2 with pageSize 5, lineHeight 16 and rowGap 2 (step 18): firstRowY =
    // centerY - (72 + 24) / 2 = centerY - 48, the top of the list clip, and windowTopY = centerY -
    // (108 + 24) / 2 = centerY - 66, one step higher, so window row 0 stays above the clip and row
    // 1 lands at the top.
    switch (this.layoutMode)
    {
      case 2:
        this.firstRowY = this.centerY - ((this.pageSize - 1) * (this.lineHeight + this.rowGap) + (this.selectionHeight + this.rowGap)) / 2;
        this.windowTopY = this.centerY - ((this.pageSize + 1) * (this.lineHeight + this.rowGap) + (this.selectionHeight + this.rowGap)) / 2;
        this.arrowTopY = this.centerY - ((this.pageSize - 1) * (this.lineHeight + this.rowGap) + (this.selectionHeight + this.rowGap)) / 2;
        // arrowTopY and arrowBottomY are the edges of the list; paint draws the scroll arrows just
        // outside them.
        this.arrowBottomY = this.centerY + ((this.pageSize - 1) * (this.lineHeight + this.rowGap) + (this.selectionHeight + this.rowGap)) / 2;
        // Top of window row 0 for the highlight band; it differs from windowTopY only by the gap
        // term, giving centerY - 65 against centerY - 66 in the example above.
        this.bandTopY = this.centerY - ((this.pageSize + 1) * (this.lineHeight + this.rowGap) + this.selectionHeight) / 2;
        break;
      default:
        this.firstRowY = this.centerY - this.pageSize * (this.lineHeight + this.rowGap) / 2;
        this.windowTopY = this.centerY - (this.pageSize + 2) * (this.lineHeight + this.rowGap) / 2;
        this.arrowTopY = this.centerY - this.pageSize * (this.lineHeight + this.rowGap) / 2;
        this.arrowBottomY = this.centerY + this.pageSize * (this.lineHeight + this.rowGap) / 2;
        this.bandTopY = this.centerY - (this.pageSize + 2) * (this.lineHeight + this.rowGap) / 2;
        break;
    }
    // Fills the window now, so it matches the reset selection before the first paint.
    this.refreshRows();
    this.showUpArrow = true;
    this.showDownArrow = true; 
  }
 
  /**
   * A held up or down key first arms a countdown of 3, and each later tick decrements it; when it
   * reaches zero the key's flag is set again and the next tick rearms it, so a held key raises its
   * flag every fourth tick.
   */
  public final void tick()
  {
    this.frameCount++;
    this.animTick++;
    if (this.keyHeld(TextUtil.keyUp))
    {
      if (this.repeatCount == 0)
      {
        this.repeatCount = 3;
        return;
      }
      this.repeatCount = (byte) (this.repeatCount - 1);
      if (this.repeatCount == 0)
      {
        this.setFlag(TextUtil.keyUp);
      }
    }
    else if (this.keyHeld(TextUtil.keyDown))
    {
      if (this.repeatCount == 0)
      {
        this.repeatCount = 3;
        return;
      }
      this.repeatCount = (byte) (this.repeatCount - 1);
      if (this.repeatCount == 0)
      {
        this.setFlag(TextUtil.keyDown);
      }
    }
  }

  /**
   * Fills rows outward from centerIndex: lower rows take items selected, selected + 1, and so on,
   * modulo the item count, and upper rows take selected - 1, selected - 2, and so on, with one
   * wrap to the end. For example, 7 items with selected 0 and centerIndex 3 gives rows 3-6 = items
   * 0-3 and rows 2-0 = items 6, 5, 4. Each row's rowFlags entry copies the item's disabled mark.
   */
  private synchronized void refreshRows()
  {
    try
    {
      int i = 0;
      for (int j = centerIndex; j < this.rows.length; j++)
      {
        // With truncation on, the centre row keeps the full text so paint can scroll it, and every
        // other row uses the cut copy.
        String[] source = this.truncate && centerIndex == j ? this.items : this.truncate ? this.truncatedItems : this.items;
        this.rows[j] = source[(ListState.selected + i) % source.length];
        if (this.disabledFlags[((ListState.selected + i) % source.length)] == 1)
        {
          this.rowFlags[j] = 1;
        }
        else
        {
          this.rowFlags[j] = 0;
        }
        i++;
      }
      i = 0;
      for (int j = centerIndex - 1; j >= 0; j--)
      {
        String[] source = this.truncate ? this.truncatedItems : this.items;
        int k;
        if ((k = ListState.selected - 1 - i) < 0)
        {
          k += source.length;
        }
        this.rows[j] = source[k];
        if (this.disabledFlags[k] == 1)
        {
          this.rowFlags[j] = 1;
        }
        else
        {
          this.rowFlags[j] = 0;
        }
        i++;
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Draws the highlight band, then the item text, then the scroll arrows; everything except the
   * arrows is clipped to the list area.
   */
  public final void paint(final Graphics g)
  {
    try
    {
      // needsRebuild is set by setItems and cleared only here, so the window is refilled once, at
      // the first paint after new items.
      if (this.needsRebuild)
      {
        this.refreshRows();
        this.needsRebuild = false;
      }
      g.setColor(16777215);
      TextUtil.setClip(g, 0, this.listY, 
        this.canvasWidth, this.listHeight, true);
      for (int i = 0; i < this.pageSize + 2; i++)
      {
    	  if(layoutMode == 1){            
    		  g.fillRect(this.centerX - this.itemWidth / 2, bandTopY + i 
                      * (lineHeight + rowGap), 
                      itemWidth, lineHeight);
          }else if(layoutMode == 2){   
			  // When every item fits there is no window; the band uses index selected + 1 because
			  // bandTopY lies one step above the first visible row.
			  if (itemCount <= pageSize)
	          {
				  if ((i == (ListState.selected + 1)))
				  {
					drawHighlight(g, this.centerX, bandTopY + i * (lineHeight + rowGap), this.canvasWidth);
				  }
			  }
			  else
			  {
				  // When the list scrolls, the band stays on the centre row and is hidden while
				  // fire is held.
				  if ((i == centerIndex) && !(this.keyHeld(TextUtil.keyFire)))
				  {
					  drawHighlight(g, this.centerX, bandTopY + i * (lineHeight + rowGap), this.canvasWidth);
				  }
			  }
    	  }else
    	  {
    		  // Only modes 1 and 2 draw a background; any other mode stops the loop at once.
    		  break;
    	  }
        
      }
      int fontSaved = TextUtil.getFontColor(font);
      TextUtil.setFontColor(font, 2);
      // Items fit on one page, so they are drawn directly, with the selection at its own index
      // rather than at the window centre.
      if (itemCount <= pageSize)
      {
    	try
    	{
	      int extraY = 0;
	      int oldFont = TextUtil.getFontColor(font);
	      for (int j = 0; j < pageSize; j++)
	      {
	        String str = items[j];
	        int isSelected = 0;
	        int visible = 1;
	        int colorStyle = 2;
	        int rowHeight = lineHeight;
	        // The selected row blinks off every tenth frame, gets colour style 3 and, in mode 2,
	        // the taller selectionHeight; rows after it start extraY lower so they clear the
	        // taller row.
	        if (j == ListState.selected)
	        {
	          if (frameCount % 10 == 0)
	          {
	            visible = 0;
	          }
	          colorStyle = 3;
	          extraY = 0;
	          if (layoutMode == 2)
	          {
	            rowHeight = selectionHeight;
	          }
	          isSelected = 1;
	        }
	        else if (j > ListState.selected)
	        {
	          if (layoutMode == 2)
	          {
	            extraY = selectionHeight - lineHeight;
	          }
	        }
	        // Disabled items use style 4, which overrides the selected style.
	        if (disabledFlags[j] == 1)
	        {
	          colorStyle = 4;
	        }
	        if (visible != 0)
	        {
	          // When truncation is on, the selected item scrolls its full text across the row
	          // instead of showing the cut copy; animTick, reset on every selection move, restarts
	          // the scroll from its beginning.
	          if (truncate && isSelected != 0)
	          {
	            // Centres the font vertically within the row; for example, 22 / 2 - 14 / 2 = 4 for
	            // a 22-pixel row and a 14-pixel font.
	            int textOffset = rowHeight / 2 - TextUtil.fontHeight(font) / 2;
	            
	            TextUtil.setFontColor(font, colorStyle);
	            TextUtil.drawScrollingText(g, str, centerX 
	              - (layoutMode == 2 ? canvasWidth / 2 : itemWidth / 2), 
	              firstRowY + j * (lineHeight + rowGap) + extraY + textOffset + 1, 
	              layoutMode == 2 ? canvasWidth : itemWidth, Graphics.HCENTER, 
	              font, 
	              animTick << 1, 
	              layoutMode == 2 ? canvasWidth / 4 : itemWidth / 4, 10);
	            // Re-applies the list clip before the next row is drawn.
	            TextUtil.setClip(g, 0, 
	              listY, 
	              canvasWidth, 
	              listHeight, true);
	          }
	          else
	          {
	            if (truncate)
	            {
	              str = truncatedItems[j];
	            }
	            TextUtil.setFontColor(font, colorStyle);
	            TextUtil.drawTextInBox(g, str, centerX - itemWidth / 2, 
	              firstRowY + j * (lineHeight + rowGap) + extraY + 1, itemWidth, 
	              rowHeight, 
	              Graphics.HCENTER, 
	              font);
	          }
	        }
	      }
	      
	      TextUtil.setFontColor(font, oldFont);
    	}
    	catch(Exception e)
    	{}
      }
      else
      {
    	// The list scrolls, so every window row is drawn, including the hidden ones outside the
    	// clip, with the selection fixed at centerIndex.
    	try
    	{
	      int extraY = 0;
	      int oldFont = TextUtil.getFontColor(font);
	      for (int j = 0; j < rows.length; j++)
	      {
	        int isSelected = 0;
	        int visible = 1;
	        int colorStyle = 2;
	        int rowHeight = lineHeight;
	        if (j == centerIndex)
	        {
	          // While fire is held, the centre row neither blinks nor uses the selected style.
	          if (frameCount % 10 == 0 
	            && !keyHeld(TextUtil.keyFire))
	          {
	            visible = 0;
	          }
	          if(!keyHeld(TextUtil.keyFire)){
	        	  colorStyle = 3;
	          }else{
	        	  colorStyle = 2;
	          } 
	          if (layoutMode == 2)
	          {
	            rowHeight = selectionHeight;
	          }
	          isSelected = 1;
	        }
	        else if (j > centerIndex)
	        {
	          if (layoutMode == 2)
	          {
	            extraY = selectionHeight - lineHeight;
	          }
	        }
	        if (rowFlags[j] == 1)
	        {
	          colorStyle = 4;
	        }
	        if (visible == 1)
	        {
	          
	          if (truncate && isSelected != 0)
	          {
	            int textOffset = rowHeight / 2 - TextUtil.fontHeight(font) / 2;
	            
	            TextUtil.setFontColor(font, colorStyle);
	            
	           
	            TextUtil.drawScrollingText(g, rows[j], 
	              centerX - (layoutMode == 2 ? canvasWidth / 2 
	              : itemWidth / 2), 
	              windowTopY + j * (lineHeight + rowGap) + extraY + textOffset + 1, 
	              layoutMode == 2 ? canvasWidth : itemWidth, 
	              textAlign, 
	              font, 
	              animTick << 1, 
	              layoutMode == 2 ? canvasWidth / 4 : itemWidth / 4, 10);
	           
	            TextUtil.setClip(g, 0, 
	              listY, 
	              canvasWidth, 
	              listHeight, true);
	           
	          }
	          else 
	          {
	        	  int iconTextY = windowTopY + j * (lineHeight + rowGap) + extraY + 1;
	        	  // Rows equal to text entries 52 or 53 use colour style 5 and a y centred in the
	        	  // row, with one extra pixel for an odd font height; entry 52 also has a sprite
	        	  // drawn by SpriteDrawer at that y.
	        	  if(rows[j].equals(TextUtil.getString(52)) || rows[j].equals(TextUtil.getString(53)) ){
	            	  
	            	  TextUtil.setFontColor(font, 5);
	            	  
	            	  int textHeight = TextUtil.fontHeight(font);
	            	  iconTextY = iconTextY+(rowHeight-textHeight)/2;
	            	
					  if(textHeight % 2 > 0)
						  iconTextY++;
					  if(rows[j].equals(TextUtil.getString(52))){
						  SpriteDrawer.drawSprite(g, TextUtil.iconX,
								TextUtil.iconY, iconTextY, 24);	 
					  }
				  }else{
					  TextUtil.setFontColor(font, colorStyle);
				  }
	             
	            TextUtil.drawTextInBox(g, rows[j], centerX - itemWidth / 2, 
	              windowTopY + j * (lineHeight + rowGap) + extraY + 1, itemWidth, 
	              rowHeight, 
	              textAlign, 
	              font);
	          }
	        }
	      }
	      
	      
	      TextUtil.setFontColor(font, oldFont);
    	}
    	catch(Exception e)
    	{}
      }
      
      // Clips back to the whole canvas, so the arrows, which lie outside the list area, are not
      // cut off.
      TextUtil.setClip(g, 0, 
        0, 
        this.canvasWidth, this.canvasHeight, true);
      // Arrows appear only when the items exceed a page, each in a darker colour while its key is
      // held; right-aligned text shifts them 20 pixels left of centre instead of 4.
      if (itemCount > pageSize)
      {
    	int arrowOffset = this.textAlign == Graphics.RIGHT ? 20 : 4;
    	int keyColor = 16704410;
        if(!this.keyHeld(TextUtil.keyUp)){
        	keyColor=16704410;
        }else{
        	keyColor=5261889;
        }
        if (showUpArrow) {           
        	TextUtil.drawArrow(g, this.centerX - arrowOffset, this.arrowTopY 
                    - this.arrowSize - 2, 0, this.arrowSize, keyColor);
        }
        if(!this.keyHeld(TextUtil.keyDown)){
        	keyColor=16704410;
        }else{
        	keyColor=5261889;
        }
        if (showDownArrow) {            
        	TextUtil.drawArrow(g, this.centerX - arrowOffset, this.arrowBottomY 
                    + 2, 1, this.arrowSize, keyColor);
        }
      }
      // Restores the font colour saved before drawing.
      TextUtil.setFontColor(font, fontSaved);
    }
    catch (Exception e)
    {
    }
  }

  /**
   * In mode 2 the list area holds pageSize - 1 rows of lineHeight plus one selectionHeight row,
   * each followed by rowGap; with pageSize 5, a step of 18 and selectionHeight 22 that is 72 + 24
   * = 96 pixels centred on centerY.
   */
  public final void prepare()
  {
    if (this.layoutMode == 2)
    {
      this.listY = this.centerY - ((this.pageSize - 1) * (this.lineHeight + this.rowGap) + (this.selectionHeight + this.rowGap)) / 2;
      this.listHeight = (this.pageSize - 1) * (this.lineHeight + this.rowGap) + (this.selectionHeight + this.rowGap);
    }
  }

  /**
   * Moves ListState.selected one step with wrap-around and skips disabled items; the skip loop
   * stops when it returns to the starting index, so if every other item is disabled the selection
   * stays put. Fire, or key 18 when fireEnabled, sets needsRedraw and refreshes the window.
   */
  public final void handleInput(final int keyCode)
  {
    if (this.itemCount <= this.pageSize)
    {
      if (TextUtil.isPressed(TextUtil.keyUp))
      {
        this.animTick = 0;
        // Starting index, kept so the skip loop stops once the search has wrapped all the way
        // round.
        byte selected = ListState.selected;
        if (--ListState.selected < 0)
        {
          // Stepping above the first item wraps to the last; for example, selected 0 with 7 items
          // becomes 6.
          ListState.selected = (byte) (this.itemCount - 1);
        }
        while (this.disabledFlags[ListState.selected] == 1)
        {
          if (--ListState.selected < 0)
          {
            ListState.selected = (byte) (this.itemCount - 1);
          }
          if (ListState.selected == selected)
          {
            break;
          }
        }
        this.refreshRows();
      }
      else if (TextUtil.isPressed(TextUtil.keyDown))
      {
        this.animTick = 0;
        byte selected = ListState.selected;
        if (++ListState.selected >= this.itemCount)
        {
          ListState.selected = 0;
        }
        while (this.disabledFlags[ListState.selected] == 1)
        {
          if (++ListState.selected >= this.itemCount)
          {
            ListState.selected = 0;
          }
          if (ListState.selected == selected)
          {
            break;
          }
        }
        this.refreshRows();
      }
      else if ((TextUtil.isPressed(TextUtil.keyFire)) || (TextUtil.isPressed(18) && this.fireEnabled))
      {
        this.needsRedraw = true;
        this.refreshRows();
      }
      return;
    }else{
    	// Scrolling lists also start key repeat for the pressed direction: setRepeat and a zero
    	// repeatCount let tick rearm, and the opposite direction's flag is set.
        if (TextUtil.isPressed(TextUtil.keyUp))
        {
          this.animTick = 0;
          this.setRepeat(TextUtil.keyUp);
          this.repeatCount = 0;
          this.setFlag(TextUtil.keyDown);
          byte selected = ListState.selected;
          if (--ListState.selected < 0)
          {
            ListState.selected = (byte) (this.itemCount - 1);
          }
          while (this.disabledFlags[ListState.selected] == 1)
          {
            if (--ListState.selected < 0)
            {
              ListState.selected = (byte) (this.itemCount - 1);
            }
            if (ListState.selected == selected)
            {
              break;
            }
          }
          this.refreshRows();
        }
        else if (TextUtil.isPressed(TextUtil.keyDown))
        {
          this.animTick = 0;
          this.setRepeat(TextUtil.keyDown);
          this.repeatCount = 0;
          this.setFlag(TextUtil.keyUp);
          byte selected = ListState.selected;
          if (++ListState.selected >= this.itemCount)
          {
            ListState.selected = 0;
          }
          while (this.disabledFlags[ListState.selected] == 1)
          {
            if (++ListState.selected >= this.itemCount)
            {
              ListState.selected = 0;
            }
            if (ListState.selected == selected)
            {
              break;
            }
          }
          this.refreshRows();
        }
        else if ((TextUtil.isPressed(TextUtil.keyFire)) || (TextUtil.isPressed(18) && this.fireEnabled))
        {
          this.needsRedraw = true;
          this.refreshRows();
        }
    }
    
  }

  /**
   * Draws a selectionHeight band centred on x, with 4-pixel black strips along its top and bottom
   * edges; it draws nothing once highlightVisible is false.
   */
  private void drawHighlight(Graphics g,int x,int y,int width){
	
	if(!this.highlightVisible)
	{
	  return;
	}
	  
	g.setColor(0x712100);
    g.fillRect(x-width/2,y,width,selectionHeight);
    g.setColor(0);
    g.fillRect(x-width/2,y,width,4);
    g.fillRect(x-width/2,y+selectionHeight-4,width,4);
  }
  
  /**
   * Replaces one item, recomputes its cut copy with the same rule as setItems but measured in the
   * current font, then refreshes the window; indexes outside the item range are ignored.
   */
  public final void setItem(final String item, final int index)
  {
    if ((index < 0) || (index >= this.disabledFlags.length))
    {
      return;
    }
    this.items[index] = item;
    int maxWidth = 240;
    if (this.truncate)
    {
      
      if (layoutMode == 1)
      {
        maxWidth = this.itemWidth;
      }
      
      this.truncatedItems[index] = this.items[index];
      for (int i = 0; i < this.items[index].length(); i++)
      {
        if (TextUtil.stringWidth(this.items[index].substring(0, i + 1), font) < maxWidth)
        {
          this.truncatedItems[index] = this.items[index].substring(0, i + 1);
        }
        else
        {
          this.truncatedItems[index] = new StringBuffer().append(this.items[index].substring(0, i - 3)).append("...").toString();
          break;
        }
      }
    }
    this.refreshRows();
  }
  
  /**
   * Moves the list vertically: recomputes listY with the mode 2 formula, and the label, row and
   * arrow positions for the current mode with the same formulas as setItems; listHeight is not
   * changed.
   */
  public final void setCenterY(final int centerY)
  {
    this.centerY = centerY;
    this.listY = this.centerY - ((this.pageSize - 1) * (this.lineHeight + this.rowGap) + (this.selectionHeight + this.rowGap)) / 2;
    
    switch (this.layoutMode)
    {
      case 2:
        this.firstRowY = this.centerY - ((this.pageSize - 1) * (this.lineHeight + this.rowGap) + (this.selectionHeight + this.rowGap)) / 2;
        this.windowTopY = this.centerY - ((this.pageSize + 1) * (this.lineHeight + this.rowGap) + (this.selectionHeight + this.rowGap)) / 2;
        this.arrowTopY = this.centerY - ((this.pageSize - 1) * (this.lineHeight + this.rowGap) + (this.selectionHeight + this.rowGap)) / 2;
        this.arrowBottomY = this.centerY + ((this.pageSize - 1) * (this.lineHeight + this.rowGap) + (this.selectionHeight + this.rowGap)) / 2;
        this.bandTopY = this.centerY - ((this.pageSize + 1) * (this.lineHeight + this.rowGap) + this.selectionHeight) / 2;
        break;
      default:
        this.firstRowY = this.centerY - this.pageSize * (this.lineHeight + this.rowGap) / 2;
        this.windowTopY = this.centerY - (this.pageSize + 2) * (this.lineHeight + this.rowGap) / 2;
        this.arrowTopY = this.centerY - this.pageSize * (this.lineHeight + this.rowGap) / 2;
        this.arrowBottomY = this.centerY + this.pageSize * (this.lineHeight + this.rowGap) / 2;
        this.bandTopY = this.centerY - (this.pageSize + 2) * (this.lineHeight + this.rowGap) / 2;
        break;
    }
  }

  /**
   * Height of the list area; in mode 2 it equals the listHeight set by prepare, for example 96
   * pixels for pageSize 5.
   */
  public final int getVisibleHeight()
  {
    if (this.layoutMode == 2)
    {
      return (this.pageSize - 1) * (this.lineHeight + this.rowGap) + (this.selectionHeight + this.rowGap);
    }
    return this.pageSize * (this.lineHeight + this.rowGap);
  }
  
  public final void setSelectorStyle(final int textAlign)
  {
    this.textAlign = textAlign;
  }
  
  public final void hideHighlight(final boolean visible)
  {
	this.highlightVisible = false;
  }

}
