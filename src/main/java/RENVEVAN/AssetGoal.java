/*
 * An asset goal: what users want of the assets.
 * Its block is kept as text (see BlockElement).
 */
package RENVEVAN;

public class AssetGoal extends BlockElement
{
}
