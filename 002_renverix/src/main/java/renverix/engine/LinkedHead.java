/*
 * Owns a null-terminated doubly linked list and also serves as its sentinel: the head is itself a
 * LinkedNode, first.previous points back at the head, and the head's own next points at first.
 * Adds and removes relink neighbours, set or clear each node's parent, keep size as the node count
 * and rewrite number after the change so it equals the index from first. Index lookups walk next
 * from first.
 */
package renverix.engine;

import java.io.Serializable;

public class LinkedHead extends LinkedNode implements Serializable{

	private static final long serialVersionUID = 8109777927463742873L;
	
	public LinkedNode first;
	public LinkedNode last;
	
	public int size = 0;
	
	public int getSize()
	{
		return size;
	}
	
	public LinkedNode getFirst()
	{
		return first;
	}
	
	public LinkedNode getLast()
	{
		return last;
	}
	
	/**
	 * Appends n and then any nodes already chained after it through next, adopting, numbering and
	 * counting each one. Example: size 2 plus n with one successor leaves n at 2, the successor at
	 * 3 and size 4.
	 */
	public void addLast(LinkedNode n)
	{
		if (last != null)
		{
			n.previous = last;
			last.next = n;
			last = n;
			last.number = this.size;
		}
		else
		{
			// With an empty list the head is the first node's predecessor, and the head's own next
			// points at it.
			n.previous = this;
			last = n;
			first = n;
			this.next = n;
			last.number = this.size;
		}
		n.parent = this;
		size++;
		while(last.next != null)
		{
			last.next.parent = this;
			last.next.number = this.size;
			size++;
			last = last.next;
		}
	}
	
	public void addFirst(LinkedNode n)
	{
		// The new node points back at the head as its sentinel; the loop below then raises each
		// later node's number by one.
		n.previous = this;
		n.next = first;
		n.number = 0; //WE'RE first!
		if(first == null)
		{
			first = n;
		    last = n;
		}
		else
		{
		    first.previous = n;
		    first = n;
		}
		n.parent = this;
		n = n.next;
		int i = 1;
		while(n != null)
		{
			n.number = i;
			i++;
		    n = n.next;
		}
		
		size++;
	
		
	}
	
	public LinkedNode remove(int itemNumber)
	{
		// Indexes below zero or at or above size return null.
		if (size <= itemNumber || itemNumber < 0) 
		{
			return null;
		}
		
		LinkedNode temp = first;
		
		if (itemNumber == 0)
		{
			// Removing the first node rewires the head's next and the new first's previous back to
			// the head; when it was the only node, last is cleared too.
			first = first.next;
			this.next = first;
			if (first != null)
			{
				first.previous = this;
			}
			else
			{
				last = null;
			}
		}
		else if (itemNumber == (size - 1))
		{
			temp = last;
			last = last.previous;
			// Cutting last.next ends the list at the new last.
			last.next = null;
		}
		else
		{
			int count;
			for (count = 0; count != itemNumber; count++)
			{
				temp = temp.next;
			}
			temp.previous.next = temp.next;
			temp.next.previous = temp.previous;
		}
		temp.parent = null;
		// Nodes after temp are renumbered from the removed index. Example: A0 B1 C2, remove(1)
		// makes C 1.
		int i = itemNumber;
		LinkedNode n = temp.next;
		while(n != null)
		{
			n.number = i;
			i++;
			n = n.next;
		}
		
		size--;
		
		return temp;
	}
	
	/**
	 * Scans from first for this exact node; if it is absent the loop ends with temp null and
	 * nothing changes.
	 */
	public void remove(LinkedNode target)
	{
		LinkedNode temp;
		int i = 0;
		temp = first;
		while(temp != null)
		{
			if(temp != target)
			{
				temp = temp.next;
			}
			else
			{
			    if(temp == first)
			    {
			    	if(temp == last)
			    	{
			    		// temp.previous is the head here, so this clears the head's link to the
			    		// lone node.
			    		temp.previous.next = null;
			    		last = null;
				        first = null;
				        size = 0;
			    	}
			    	else 
			    	{
			    		if(temp.next != null)
			    		{
			    			// temp.previous is the head here, so the new first links back to it.
			    			temp.next.previous = temp.previous;
							temp.previous.next = temp.next;
							i = temp.number;
			    		}
				        first = temp.next;
			    	}
			    }
				else if(temp == last)
				{
					last = temp.previous;
				    last.next = null;
				}
				else
				{
					if(temp.next != null)
					{
						temp.next.previous = temp.previous;
						i = temp.number;
					}
					
					if(temp.previous != null)
					{
					    temp.previous.next = temp.next;
					}
				}
				temp.previous = null;
				temp.parent = null;
				size--;
				break;
			}
		}
		// Renumbering starts at the removed node's old index and runs to the end; when the removed
		// node was last, temp.next is null and nothing is visited.
		LinkedNode n = (temp == null) ? null : temp.next;
		while(n != null)
		{
			n.number = i;
			i++;
			n = n.next;
		}
	}
	
	/**
	 * Cuts the list just before target and detaches target and everything after it; when target is
	 * first the list becomes empty.
	 */
	public void removeFrom(LinkedNode target)
	{
		LinkedNode temp = first;
		while(temp != null)
		{
		
			if(temp != target)
			{
				temp = temp.next;
			}
			else
			{
			    if(temp != first)
			    {
				    if(temp == last)
				    {
					    last = temp.previous;
					    temp.previous.next = null;
				    }
				    else
				    {
					    LinkedNode next = temp.next;
					    if(temp.previous != null)
					    {
						    temp.previous.next = null;
					    }
					    last = temp.previous;
				    }
				    temp.previous = null;
				    // Walks the detached run to its null end, clearing each parent and counting
				    // size down once per node.
				    while(temp != null)
				    {
					    temp.parent = null;
					    temp = temp.next;
					    size--;
				    }
					
				    break;	
			    }
			    else
			    {
			    	first = null;
			    	last = null;
			    	this.next = null;
			    	
			    	size = 0;
			    	break;
			    }
			}
		}
		
	}
	
	/**
	 * Destroys EVERYTHING BEYOND THIS POINT
	 * @param droppingFrom
	 * @return
	 */
	public LinkedNode removeFrom(int droppingFrom)
	{
		// Keeps the first droppingFrom nodes and returns the first dropped one; for an index below
		// size, size ends equal to droppingFrom.
		if (size < droppingFrom || droppingFrom < 0)
		{
			return null;
		}
		
		LinkedNode temp = first;
		if (droppingFrom == 0)
		{
			first = null;
			last = null;
			this.next = null;
			size = 0;
			return temp;
		}
		else if (droppingFrom == (size - 1))
		{
			temp = last;
			last = last.previous;
			last.next = null;
			size--;
		}
		else
		{
			int count;
			for (count = 0; count != droppingFrom; count++)
			{
				temp = temp.next;
			}
			
			size -= size - count;
			// Cutting previous.next ends the kept list at temp's predecessor, which becomes last
			// below.
			temp.previous.next = null;
		}
		
		last = temp.previous;
		
		return temp;
	}
	
	public LinkedNode get(int target)
	{
		if ((size < target) || (target< 0))
		{
			return null;
		}
		
		// Index 0 and index size-1 come from the end pointers without walking.
		if (target == 0)
		{
			return first;
		}
		else if (target == (size- 1))
		{
			return last;
		}
		else
		{
			LinkedNode temp = first;
			int count;
			for (count = 0; count != target; count++)
			{
				temp = temp.next;
			}

			return temp;
		}
	}
}
