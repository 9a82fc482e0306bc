/*
 * Holds one access-control entry as six strings (user, group, and the read, write, control and
 * execute values) and flattens them into a single tagged line. Each field starts as an empty
 * string rather than null. The setters store whatever is passed, so a null set here appears as
 * "null" in the flattened text.
 */
package RENVEVAN;

public class AccessControlList 
{
    private String user = new String();
    private String group = new String();
    private String read = new String();
    private String write = new String();
    private String control = new String();
    private String execute = new String();

    public void setUser (String user)
    {
        this.user = user;
    }
    
    public void setGroup (String group)
    {
        this.group = group;
    }
    
    public void setRead (String read)
    {
        this.read = read;
    }
    
    public void setWrite (String write)
    {
        this.write = write;
    }
    
    public void setControl (String control)
    {
        this.control = control;
    }
    
    public void setExecute (String execute)
    {
        this.execute = execute;
    }
    
    public String getUser ()
    {
        return this.user;
    }
    
    public String getGroup ()
    {
        return this.group;
    }
    
    public String getRead ()
    {
        return this.read;
    }
    
    public String getWrite ()
    {
        return this.write;
    }
    
    public String getControl ()
    {
        return this.control;
    }
    
    public String getExecute ()
    {
        return this.execute;
    }
    
    /**
     * Each value follows its tag with no separator. For example, user u1, group g1, read yes and
     * the rest no give "(USER.GROUP)u1.g1(READ)yes(WRITE)no(CONTROL)no(EXECUTE)no".
     */
    public String getACL ()
    {
        return "(USER.GROUP)" + user + "." + group +
                "(READ)" + read +
                "(WRITE)" + write +
                "(CONTROL)" + control +
                "(EXECUTE)" + execute;
    }
}
