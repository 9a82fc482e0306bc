/*
 * A component's connection to a network: its name is the network's, and its other lines (an
 * address, ...) are kept as text (see BlockElement). In a set file of type "Component Network
 * Connection" its block word is "NetworkConnection:"; in the SDF it is embedded in its component as
 *     	Network: 
 *     		Name: LAN1 :end
 *     		<other lines>
 *     	:end
 * which is what PhysicalComponent loads it from.
 */
package RENVEVAN;

public class NetworkConnection extends BlockElement
{
    /** True when the connection holds nothing but the network's name. */
    public boolean degenerate()
    {
        return getLines().trim().length() == 0;
    }

    /** The connection as its component embeds it in the SDF. */
    public String toString()
    {
        return "\tNetwork: \n\t\tName: " + getNameTextField() + " :end\n"
            + getLines().replaceAll("(?m)^(?=.)", "\t") + "\t:end\n";
    }
}
