/*
 * A network of the scenario; components connect to networks by name.
 * Its block is kept as text (see BlockElement).
 */
package RENVEVAN;

public class Network extends BlockElement
{
}
