/*
 * Base of the screens that open over the menu list, such as the text box.
 */
public abstract class MenuBase extends BaseCanvas
{
  public MenuBase()
  {
  }

  public MenuBase(final int mode)
  {
    super(240, 320);
    this.setMode(mode);
  }
}
