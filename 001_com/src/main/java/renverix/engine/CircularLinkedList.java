/*
 * Ring-shaped variant of LinkedHead whose add methods link the last node's next back to first and
 * first's previous back to last, so a forward walk from first wraps around instead of ending. It
 * reuses the first, last and size fields of LinkedHead and the number field of each node. The add
 * methods keep number equal to the node's position counted from first. get walks forward from
 * first, so a lookup costs time proportional to the index.
 */
package renverix.engine;

public class CircularLinkedList extends LinkedHead
{
	private static final long serialVersionUID = 8109777927463742874L;
	/**
	 * Null only before the first insert, because no method here clears it. Both add methods use
	 * first, not it, as the empty-ring test.
	 */
	public LinkedNode head;
	
	public CircularLinkedList()
	{

	}

	/**
	 * Splices the node between last and first so the ring stays closed; a lone node links to
	 * itself both ways. Appending to a ring of three gives the node number 3 and makes size 4.
	 */
	@Override
	public void addLast(LinkedNode node)
	{
		if (first == null)
		{
			first = node;
			last = node;
			node.next = node;
			node.previous = node;
			head = node;
		}
		else
		{
			last.next = node;
			node.previous = last;
			node.next = first;
			first.previous = node;
			last = node;
		}

		node.parent = this;
		// number is set before size grows, so positions start at 0.
		node.number = size;

		size++;
	}
	
	/**
	 * Uses the same splice as addLast but then moves first onto the new node. It renumbers every
	 * other node by walking the ring once until it comes back to the new node, so the old nodes of
	 * a ring of three become 1, 2 and 3.
	 */
	public void addFirst(LinkedNode node)
	{
		if (first == null)
		{
			first = node;
			last = node;
			node.next = node;
			node.previous = node;
			head = node;
		}
		else
		{
			last.next = node;
			node.previous = last;
			node.next = first;
			first.previous = node;
			first = node;
		}

		node.parent = this;
		node.number = 0;
		
		// Renumber the rest of the ring until we come back to the new node
		int num = 1;
		LinkedNode n = node.next;
		while (n != node)
		{
			n.number = num++;
			n = n.next;
		}

		size++;
	}
	
	public LinkedNode remove(int location)
	{
		if (size <= location || location < 0)
			return null;

		LinkedNode removedNode = first;
		if (location == 0)
			first = first.next;
		else if (location == size - 1)
		{
			removedNode = last;
			last = last.previous;
		}
		else
		{
			int i = 0;
			while (i != location)
			{
				i++;
				removedNode = removedNode.next;
			}
			removedNode.previous.next = removedNode.next;
		}
		removedNode.parent = null;

		int num = location;
		LinkedNode n = removedNode.next;
		while (num < size - 1)
		{
			n.number = num;
			num++;
			n = n.next;
		}

		size--;

		return removedNode;
	}
	
	public void remove(LinkedNode target)
	{
		int num = 0;
		LinkedNode n = first;
		while (n != null)
		{
			if (n == target)
			{
				if (n == first)
				{
					if (n == last)
					{
						n.previous.next = null;
						last = null;
						first = null;
						size = 0;
					}
					else
					{
						if (n.next != null)
						{
							n.next.previous = n.previous;
							n.previous.next = n.next;
							num = n.number;
						}
						first = n.next;
					}
				}
				else if (n == last)
				{
					last = n.previous;
					last.next = null;
				}
				else
				{
					if (n.next != null)
					{
						n.next.previous = n.previous;
						num = n.number;
					}
					if (n.previous != null)
						n.previous.next = n.next;
				}
				n.previous = null;
				n.parent = null;

				size--;
				
				break;
			}
			n = n.next;
		}

		n = n.next;
		while (n != null && num < size)
		{
			n.number = num;
			num++;
			n = n.next;
		}

		return;
	}
	
	public void removeFrom(LinkedNode target)
	{
		LinkedNode temp = first;
		while ((temp != null))
		{
			if (temp == target)
			{
				if (temp == first)
				{
					first = null;
					last = null;
					next = null;

					size = 0;
				}
				else
				{
					if (temp == last)
					{
						last = temp.previous;
						temp.previous.next = null;
					}
					else
					{
						LinkedNode next = temp.next;
						if (temp.previous != null)
							temp.previous.next = null;
						last = temp.previous;
					}

					temp.previous = null;
					while (temp != null)
					{
						temp.parent = null;
						temp = temp.next;
						size--;
					}
				}
				break;
			}
			temp = temp.next;
		}
	}
	
	public LinkedNode removeFrom(int location)
	{
		if (size < location || location < 0)
			return null;

		LinkedNode removedNode = first;
		if (location == 0)
			first = first.next;
		else if (location == size - 1)
		{
			removedNode = last;
			last = last.previous;
		}
		else
		{
			int i = 0;
			while (i != location)
			{
				i++;
				removedNode = removedNode.next;
			}
			
			size -= size - i;
		}
		last = removedNode.previous;
		
		return removedNode;
	}
	
	/**
	 * Indexes 0 and size - 1 are answered directly from first and last. Any other index follows
	 * next links from first, so index 2 takes two steps.
	 */
	public LinkedNode get(int location)
	{
		if (size < location || location < 0)
			return null;

		LinkedNode returnNode;
		if (location == 0)
			returnNode = first;
		else if (location == size - 1)
			returnNode = last;
		else
		{
			returnNode = first;
			int i = 0;
			while (i != location)
			{
				i++;
				returnNode = returnNode.next;
			}
		}

		return returnNode;
	}
}
