/*
 * A shared error counter: it starts at zero and each inc call adds one.
 */
package RENVEVAN;

public class ValidateErrors {
	int count;
	
	public void inc(){
		count++;
	}
	
	public int getCount(){
		return count;
	}
}
