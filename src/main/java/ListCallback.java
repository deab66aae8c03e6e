/*
 * Marks a screen as a selection list; nothing calls through it.
 */
public interface ListCallback
{
}
