/*
 * An asset of the scenario, such as payroll data, that its components hold.
 * Its block is kept as text (see BlockElement).
 */
package RENVEVAN;

public class Asset extends BlockElement
{
}
