/*
 * Marks a screen as a selection list; no caller calls anything through it yet.
 */
public interface ListCallback
{
}
