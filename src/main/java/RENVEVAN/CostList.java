/*
 * Holds one cost entry: a user and group, their read, write, control and execute values, a cost, a
 * cost change, and two further motive and value-change fields. Values are stored exactly as
 * passed; nothing here parses or checks them as numbers, and one method joins them all into a
 * tagged line.
 */
package RENVEVAN;

public class CostList {
    /**
     * Each field starts as its own empty string, so the getters return "" rather than null until a
     * setter is called.
     */
    private String user = new String();
    private String group = new String();
    private String read = new String();
    private String write = new String();
    private String control = new String();
    private String execute = new String();
    private String cost = new String();
    private String costChange = new String();
    private String attackerMotive = new String();
    private String attackerValueChange = new String();
    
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
    
    public void setCost (String cost)
    {
        this.cost = cost;
    }
    
    public void setCostChange (String costChange)
    {
        this.costChange = costChange;
    }
    
    public void setAttackerMotive (String attackerMotive)
    {
        this.attackerMotive = attackerMotive;
    }
    
    public void setAttackerValueChange (String attackerValueChange)
    {
        this.attackerValueChange = attackerValueChange;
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
    
    public String getCost ()
    {
        return this.cost;
    }
    
    public String getCostChange ()
    {
        return this.costChange;
    }
    
    public String getAttackerMotive ()
    {
        return this.attackerMotive;
    }
    
    public String getAttackerValueChange ()
    {
        return this.attackerValueChange;
    }
    
    /**
     * Each tag is followed directly by its value, in a fixed order. For example, user u1, group
     * g1, read yes, the other rights no, cost 10 and cost change 2 give
     * "(USER.GROUP)u1.g1(READ)yes(WRITE)no(CONTROL)no(EXECUTE)no(COST)10(COST CHANGE)2", followed
     * by the two remaining tagged fields.
     */
    public String getCostList ()
    {
        return "(USER.GROUP)" + this.user + "." + this.group +
               "(READ)" + this.read +
               "(WRITE)" + this.write +
               "(CONTROL)" + this.control +
               "(EXECUTE)" + this.execute +
               "(COST)" + this.cost +
               "(COST CHANGE)" + this.costChange +
               "(ATTACKER MOTIVE)" + this.attackerMotive +
               "(ATTACKER VALUE CHANGE)" + this.attackerValueChange;
    }
}
