/*
 * A component of the catalog, from which physical components are made.
 * Its block is kept as text (see BlockElement).
 */
package RENVEVAN;

public class CatalogComponent extends BlockElement
{
}
