/*
 * Keeps LinkedNode objects in a doubly linked ring that reuses LinkedHead's first, last and size
 * fields, with last.next pointing at first and first.previous pointing at last. Each add or remove
 * relinks the neighbours and sets or clears the node's parent. It then rewrites number on the
 * nodes after the change, so number stays the node's index from first. Index lookups walk next
 * from first.
 */
package renverix.engine;

public class CircularLinkedList extends LinkedHead{

	private static final long serialVersionUID = 8109777927463742874L;
	
	/**
	 * The add methods test this field, not first, to tell whether the ring is empty, and every
	 * path that empties the ring sets it back to null.
	 */
	public LinkedNode head;
	
	public void addLast(LinkedNode n)
	{
		if (head == null)
		{
			first = n;
			last = n;
			// A lone node is its own next and previous, which keeps the ring closed.
			n.next = n;
			n.previous = n;
			head = n;
		}
		else
		{
			// The new node goes between last and first, so both ring links are set before last
			// moves.
			last.next = n;
			n.previous = last;
			n.next = first;
			first.previous = n;
			last = n;
		}
		n.parent = this;
		// Appending at the end keeps every earlier index, so only the new node needs a number.
		n.number = size;
		
		size++;
	}
	
	public void addFirst(LinkedNode n)
	{
		if (head == null)
		{
			first = n;
			last = n;
			n.next = n;
			n.previous = n;
			head = n;
		}
		else
		{
			// Same splice as addLast, except first moves instead of last, so every other node's
			// index shifts up by one.
			last.next = n;
			n.previous = last;
			n.next = first;
			first.previous = n;
			first = n;
		}
		n.parent = this;
		n.number = 0; //WE'RE first!
		LinkedNode next = n.next;
		int i = 1;
		// renumber the rest of the ring until we get back around to n
		while(next != n)
		{
			next.number = i++;
			next = next.next;
		}
		
		size++;
	}
	
	/**
	 * Indexes below zero or at or above size return null.
	 */
	public LinkedNode remove(int itemNumber)
	{
		if (size <= itemNumber || itemNumber < 0)
		{
			return null;
		}
		
		LinkedNode temp = first;
		
		if (size == 1)
		{
			// The only node's next is itself, so the list is emptied instead.
			first = null;
			last = null;
			head = null;
		}
		else if (itemNumber == 0)
		{
			// Only the end pointer moves here; the unlinking below is shared by all branches.
			first = first.next;
		}
		else if (itemNumber == (size - 1))
		{
			temp = last;
			last = last.previous;
		}
		else
		{
			int count;
			for (count = 0; count != itemNumber; count++)
			{
				temp = temp.next;
			}
		}
		// In a ring temp always has both neighbours, so this unlink needs no null checks; with a
		// single node it links that node to itself.
		temp.previous.next = temp.next;
		temp.next.previous = temp.previous;
		temp.parent = null;
		// Renumbers the nodes that followed temp. Example: ring A0 B1 C2 D3, remove(1) unlinks B,
		// then C becomes 1 and D becomes 2.
		int i = itemNumber;
		LinkedNode n = temp.next;
		while(i < size - 1)
		{
			n.number = i;
			i++;
			n = n.next;
		}
		
		size--;
		
		return temp;
	}

	public void remove(LinkedNode target)
	{
		// i is the index numbering restarts from; it stays 0 when the removed node was last, so
		// the loop below then renumbers the whole ring from first.
		LinkedNode temp;
		int i = 0;
		temp = first;
		while(temp != null)
		{
			if(temp != target)
			{
				temp = temp.next;
				if(temp == first)
				{
					// Back at first without meeting target: it is not in this ring.
					return;
				}
			}
			else
			{
			    if(temp == first)
			    {
			    	if(temp == last)
			    	{
			    		temp.previous.next = null;
			    		last = null;
				        first = null;
				        head = null;
			    	}
			    	else 
			    	{
			    		if(temp.next != null)
			    		{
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
				    // Removing last must reclose the ring between the new last and first.
				    last.next = first;
				    first.previous = last;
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
		// temp.next still points into the ring, so numbering restarts at the removed node's
		// successor and runs until i reaches the new size; for A0 B1 C2 D3 minus B, i starts at 1,
		// C becomes 1 and D becomes 2.
		LinkedNode n = (temp == null) ? null : temp.next;
		while(i < size)
		{
			n.number = i;
			i++;
			n = n.next;
		}
	}
	
	/**
	 * Drops target and every node after it up to last; a target not in the ring changes nothing.
	 */
	public void removeFrom(LinkedNode target)
	{
		LinkedNode temp = first;
		while(temp != null)
		{
		
			if(temp != target)
			{
				temp = temp.next;
				if(temp == first)
				{
					// Back at first without meeting target: it is not in this ring.
					return;
				}
			}
			else
			{
			    if(temp != first)
			    {
				    // The dropped run ends at the old last, whose next is first in a ring.
				    last.next = null;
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
				    // Walks the dropped run from target to the null set above, clearing each
				    // parent and counting size down once per node.
				    while(temp != null)
				    {
					    temp.parent = null;
					    temp = temp.next;
					    size--;
				    }
				    // Reclose the ring over the kept run, which now ends at target's old
				    // predecessor.
				    last.next = first;
				    first.previous = last;
					
				    break;	
			    }
			    else
			    {
			    	first = null;
			    	last = null;
			    	head = null;
			    	// Also clears the next link inherited from LinkedNode.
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
		if (size < droppingFrom || droppingFrom < 0)
		{
			return null;
		}
		
		LinkedNode temp = first;
		if (droppingFrom == 0)
		{
			first = null;
			last = null;
			head = null;
			size = 0;
			return temp;
		}
		else if (droppingFrom == (size - 1))
		{
			temp = last;
			last = last.previous;
			size--;
		}
		else
		{
			int count;
			for (count = 0; count != droppingFrom; count++)
			{
				temp = temp.next;
			}
			
			// This sets size to count, the number of nodes before temp. Example: size 5 and
			// droppingFrom 2 leave size 2, with temp at index 2.
			size -= size - count;
		}
		
		last = temp.previous;
		// Close the ring over the nodes kept.
		last.next = first;
		first.previous = last;
		
		// Returns the first dropped node; with droppingFrom 0 that is the old first.
		return temp;
	}
	
	public LinkedNode get(int target)
	{
		if ((size < target) || (target< 0))
		{
			return null;
		}
		
		// Index 0 and index size-1 are answered from the end pointers without walking.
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
