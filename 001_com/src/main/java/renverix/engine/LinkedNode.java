/*
 * Element of the lists here: number is its index as kept by the owning list, data is its payload
 * and parent is the list holding it.
 */
package renverix.engine;

import java.io.Serializable;

public class LinkedNode implements Serializable
{
	private static final long serialVersionUID = -1020288896590600160L;
	public int number;
	public Object data;
	public LinkedNode next, previous;
	public LinkedHead parent;

	public LinkedNode()
	{
		
	}

	public LinkedNode(Object data)
	{
		this.data = data;
	}
}
