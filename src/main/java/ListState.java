/*
 * State shared by the game's lists: the index of the selected item, which ItemList moves and the
 * start reads to know what fire chose.
 */
public final class ListState
{
  public static int selected = 0;
}
