/*
 * Holds one asset's read, write, control and execute entries as strings that start empty, not
 * null, with plain setters and getters and one method that joins them into a tagged line.
 */
package RENVEVAN;

public class AssetGoalAsset {
    private String asset = new String();
    private String read = new String();
    private String write = new String();
    private String control = new String();
    private String execute = new String();

    public void setAsset (String asset)
    {
        this.asset = asset;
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
    
    public String getAsset ()
    {
        return this.asset;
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
     * Tags and values are simply concatenated: asset a1 with read yes and the others no yields
     * "(ASSET)a1(READ)yes(WRITE)no(CONTROL)no(EXECUTE)no", and a null value prints as "null".
     */
    public String getAssetGoalAssetString ()
    {
        return "(ASSET)" + asset +
                "(READ)" + read +
                "(WRITE)" + write +
                "(CONTROL)" + control +
                "(EXECUTE)" + execute;
    }
}
