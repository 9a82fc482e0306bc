/*
 * A secrecy label, for the procedural settings' secrecy levels.
 * Its block is kept as text (see BlockElement).
 */
package RENVEVAN;

public class Secrecy extends BlockElement
{
}
