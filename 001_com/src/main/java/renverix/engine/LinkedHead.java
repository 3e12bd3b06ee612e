/*
 * Doubly linked list whose head object is itself a node: its inherited next points at first, and
 * the first node's previous points back at the head. Each member node records its owning list in
 * parent and its zero-based position in number. addFirst and both remove methods renumber the
 * nodes that follow a change so those positions stay in order. size counts the nodes, and
 * removeFrom truncates the list at a node or index instead of dropping a single node.
 */
package renverix.engine;

import java.io.Serializable;

public class LinkedHead extends LinkedNode implements Serializable
{
	private static final long serialVersionUID = 8109777927463742873L;
	public LinkedNode first, last;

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
	 * If the added node already has nodes chained after it, the loop adopts the whole chain,
	 * giving each one the next number and counting it. Adding a node with two followers to a list
	 * of three numbers them 3, 4 and 5 and leaves size at 6.
	 */
	public void addLast(LinkedNode node)
	{
		if (last != null)
		{
			node.previous = last;
			last.next = node;
			last = node;
			last.number = size;
		}
		else
		{
			node.previous = this;
			last = node;
			first = node;
			next = node;
			last.number = size;
		}

		node.parent = this;
		size++;
		while (last.next != null)
		{
			last.next.parent = this;
			last.next.number = size;
			size++;
			last = last.next;
		}
	}
	
	public void addFirst(LinkedNode node)
	{
		node.previous = this;
		node.next = first;
		node.number = 0;
		if (first == null)
		{
			first = node;
			last = node;
		}
		else
		{
			first.previous = node;
			first = node;
		}
		node.parent = this;

		int num = 1;
		LinkedNode n = node.next;
		while (n != null)
		{
			n.number = num++;
			n = n.next;
		}

		size++;
	}
	
	/**
	 * Unlinks the node at location and keeps the head's next and the new first's back link in step
	 * when the first node goes. It then renumbers the followers from location upward, so removing
	 * index 1 of four turns the old indexes 2 and 3 into 1 and 2.
	 */
	public LinkedNode remove(int location)
	{
		if (size <= location || location < 0)
			return null;

		LinkedNode removedNode = first;
		if (location == 0)
		{
			first = first.next;
			next = first;
			if (first != null)
				first.previous = this;
			else
				last = null;
		}
		else if (location == size - 1)
		{
			removedNode = last;
			last = last.previous;
			last.next = null;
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
			removedNode.next.previous = removedNode.previous;
		}
		removedNode.parent = null;

		int num = location;
		LinkedNode n = removedNode.next;
		while (n != null)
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

		// n is null when the target was not found, so nothing is renumbered.
		n = (n == null) ? null : n.next;
		while (n != null)
		{
			n.number = num;
			num++;
			n = n.next;
		}

		return;
	}
	
	/**
	 * Cuts the list at target: target and every node after it lose their parent and are subtracted
	 * from size, and the node before target becomes last.
	 */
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
		{
			first = null;
			next = null;
			size = 0;
		}
		else if (location == size - 1)
		{
			removedNode = last;
			last = last.previous;
			last.next = null;
			size--;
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
			removedNode.previous.next = null;
		}
		last = (location == 0) ? null : removedNode.previous;
		
		return removedNode;
	}
	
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
