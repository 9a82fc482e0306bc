package RENVEVAN;

public class RStringBuffer{
    private StringBuffer sb;
    public RStringBuffer(String s){
        sb = new  StringBuffer(s);
    }
    public RStringBuffer(){
        sb = new  StringBuffer();
    }
    public void replace(String s1, String s2){
        //removes indexes of s1 until there are no more.
        //puts s2 in place.  this makes all nested parameter subs work.  
        boolean repDone = false;
        int testIndex=0;
        while(!repDone){
            testIndex = sb.indexOf(s1);
            if(testIndex <0)
                repDone=true;
            else
                sb = sb.replace(testIndex, testIndex+s1.length(), s2);
        }
    }
    
    public String toString(){
        return sb.toString();
    }
    
    public void append(char [] x){
        sb.append(x);
    }
    public String substring(int x, int y){
        return sb.substring(x,y);
    }
}
