/*
 * An integrity label, for the procedural settings' integrity levels.
 * Its block is kept as text (see BlockElement).
 */
package RENVEVAN;

public class Integrity extends BlockElement
{
}
