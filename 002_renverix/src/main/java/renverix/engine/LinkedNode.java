/*
 * One list element holding links to its neighbours, a payload, the list that owns it and its index
 * in that list.
 */
package renverix.engine;

import java.io.Serializable;

public class LinkedNode implements Serializable {

	private static final long serialVersionUID = -1020288896590600160L;
	
	public LinkedHead parent;
	
	public LinkedNode previous;
	public LinkedNode next;
	
	public Object data;
	
	public int number; //where you are in the list.
	
	public LinkedNode() {
		//empty
	}
	
	public LinkedNode(Object data) {
		this.data = data;
	}

}
