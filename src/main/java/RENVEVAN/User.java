/*
 * A user of the scenario. Its block is kept as text (see BlockElement); its line
 * "PosIndex: <row> :end" places it in a row of the workspace.
 */
package RENVEVAN;

public class User extends BlockElement
{
    /** The workspace row the user sits at, or null. */
    public String getPosIndex()
    {
        return lineValue("PosIndex:");
    }
}
