/*
 * Holds four text values of one user asset goal (goal, usage, happiness and productivity), set
 * through a constructor or setters and read back one by one, as a four-element array or as one
 * tab-separated line.
 */
package RENVEVAN;

public class UserAssetGoal {

    private String assetgoal;
    private String usage;
    private String happiness;
    private String productivity;

    /**
     * All four fields start as empty strings, so the getters return non-null values until a setter
     * or the other constructor passes null.
     */
    public UserAssetGoal() {
        // initiallizing 
        assetgoal=new String();
        usage=new String();
        happiness=new String();
        productivity=new String();
    }

    public UserAssetGoal(String inassetgoal,
                         String inusage,
                         String inhappiness,
                         String inproductivity) {
        assetgoal=inassetgoal;
        usage=inusage;
        happiness=inhappiness;
        productivity=inproductivity;
    }

    public void setAssetGoal(String inassetgoal) {
        assetgoal=inassetgoal;
    }

    public void setUsage(String inusage) {
        usage=inusage;
    }

    public void setHappiness(String inhappiness) {
        happiness=inhappiness;
    }

    public void setProductivity(String inproductivity) {
        productivity=inproductivity;
    }

    public String getAssetGoal() {
        return assetgoal;
    }

    public String getUsage() {
        return usage;
    }

    public String getHappiness() {
        return happiness;
    }

    public String getProductivity() {
        return productivity;
    }

    /**
     * The array order is fixed: index 0 goal, 1 usage, 2 happiness, 3 productivity. A new array is
     * built on each call.
     */
    public String[] getArray() {
        String[] mylist=new String[4];

        mylist[0]=assetgoal;
        mylist[1]=usage;
        mylist[2]=happiness;
        mylist[3]=productivity;
        return mylist;
    }

    /**
     * Each value gets a leading tab, so the line itself starts with a tab; for example, A, B, C, D
     * gives "\tA\tB\tC\tD".
     */
    public String getUserAssetGoalString() {
        return "\t"+assetgoal+"\t"+usage+"\t"+happiness+"\t"+productivity;
    }

}
