/*
 * State shared by the game's lists: the index of the selected item, which ItemList moves.
 */
public final class ListState
{
  public static byte selected = 0;
}
