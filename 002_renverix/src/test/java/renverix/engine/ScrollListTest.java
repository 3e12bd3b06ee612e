package renverix.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import renverix.platform.InputManager;

@RunWith(RobolectricTestRunner.class)
@Config(manifest = Config.NONE)
public class ScrollListTest
{
	private static ScrollList list(boolean loops)
	{
		// 800x480 canvas, tray centred at 400,240, three 100 px items shown.
		ScrollList list = new ScrollList(800, 480, 400, 240, 300, 50, 3, 50, 50, loops);
		for (String name : new String[] {"A", "B", "C", "D", "E"})
		{
			list.addNodeLast(new LinkedNode(name));
		}
		return list;
	}

	private static void drag(InputManager input, float fromX, float toX)
	{
		input.doTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 240, 0));
		input.doTouch(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, toX, 250, 0));
	}

	// One frame of a game loop: read the input, steer the list, update it.
	private static void frame(InputManager input, ScrollList list)
	{
		if (input.isActionSwipeRight())
		{
			list.scroll(1);
		}
		else if (input.isActionSwipeLeft())
		{
			list.scroll(-1);
		}
		list.update(0.016f);
	}

	@Test
	public void swipesStepThroughALoopingList()
	{
		InputManager input = new InputManager(null);
		ScrollList list = list(true);

		// Finger moves left: the next item comes to the centre.
		drag(input, 600, 300);
		frame(input, list);
		assertEquals("B", list.getCurrentItem().data);
		assertFalse("a swipe is read once", input.isActionSwipeRight());
		Object[] shown = list.getObjectArray();
		assertEquals("B", shown[0]);
		assertEquals("A", shown[1]);
		assertEquals("C", shown[2]);
		assertEquals(400 - 50, list.getItemDstRects()[0][0]);

		// Two swipes to the right go back past the first item to the last.
		drag(input, 300, 600);
		frame(input, list);
		drag(input, 300, 600);
		frame(input, list);
		assertEquals("E", list.getCurrentItem().data);
		assertEquals(0, list.getOffset());
	}

	@Test
	public void anEmptyTrayTakesASwipe()
	{
		ScrollList list = new ScrollList(800, 480, 400, 240, 300, 50, 3, 50, 50, true);
		list.scroll(1);
		list.update(0.016f);

		assertEquals(null, list.getCurrentItem());
	}

	@Test(timeout = 5000)
	public void removingItemsFromTheTrayKeepsTheRingClosed()
	{
		ScrollList list = list(true);
		CircularLinkedList items = list.getItemList();
		list.removeNode(items.getLast());
		list.removeNode(items.get(2));

		// The current item A, its left neighbour, then the items to its right round the ring.
		assertArrayEquals(new Object[] {"A", "D", "B", "D", "A"}, list.getObjectArray());
		assertEquals(3, items.getSize());
		assertEquals(2, items.getLast().number);
	}

	@Test(timeout = 10000)
	public void removingANodeTheListDoesNotHoldLeavesItAsItWas() throws InterruptedException
	{
		ScrollList list = list(true);
		CircularLinkedList items = list.getItemList();
		// On its own thread, so a walk round the ring that never ends fails the case instead of
		// holding the test thread.
		Thread removal = new Thread(() -> {
			list.removeNode(new LinkedNode("X"));
			items.removeFrom(new LinkedNode("X"));
		});
		removal.setDaemon(true);
		removal.start();
		removal.join(5000);
		assertFalse("the walk ends", removal.isAlive());
		assertEquals(5, items.getSize());

		// Removing the only item twice: the second time the list is empty.
		CircularLinkedList single = new CircularLinkedList();
		LinkedNode a = new LinkedNode("A");
		single.addLast(a);
		single.remove(a);
		single.remove(a);
		assertEquals(0, single.getSize());
	}

	@Test
	public void removingFromANodeDropsItAndTheNodesAfterIt()
	{
		CircularLinkedList items = list(true).getItemList();
		LinkedNode first = items.getFirst();
		items.removeFrom(items.get(2));

		assertEquals(2, items.getSize());
		assertEquals("B", items.getLast().data);
		assertEquals(first, items.getLast().next);
		assertEquals(items.getLast(), first.previous);
		assertEquals(items, first.parent);
	}

	@Test
	public void removingFromAnIndexDropsThatItemAndTheItemsAfterIt()
	{
		CircularLinkedList items = list(true).getItemList();
		assertEquals("C", items.removeFrom(2).data);
		assertEquals(2, items.getSize());
		assertEquals(items.getFirst(), items.getLast().next);

		items.removeFrom(1);
		assertEquals(1, items.getSize());
		assertEquals(items.getFirst(), items.getFirst().next);

		items.removeFrom(0);
		assertEquals(0, items.getSize());
		assertEquals(null, items.getFirst());
	}

	@Test
	public void aListEmptiedFromItsFirstNodeTakesNewNodes()
	{
		CircularLinkedList items = list(true).getItemList();
		items.removeFrom(items.getFirst());
		items.addLast(new LinkedNode("F"));

		assertEquals(1, items.getSize());
		assertEquals("F", items.getFirst().next.data);
	}

	@Test
	public void removingTheCurrentItemOfALoopingTrayMakesItsNeighbourCurrent()
	{
		ScrollList list = list(true);
		list.removeNode(list.getItemList().getFirst());

		assertEquals("B", list.getCurrentItem().data);
		assertArrayEquals(new Object[] {"B", "E", "C", "D", "E"}, list.getObjectArray());
	}

	@Test
	public void removingTheOnlyItemByIndexEmptiesTheList()
	{
		CircularLinkedList items = new CircularLinkedList();
		items.addLast(new LinkedNode("A"));
		items.remove(0);
		items.addLast(new LinkedNode("B"));

		assertEquals("B", items.getFirst().data);
		assertEquals("B", items.getFirst().next.data);
		assertEquals(1, items.getSize());
	}

	@Test
	public void aListThatDoesNotLoopStopsAtItsEndAndEasesBack()
	{
		ScrollList list = list(false);

		list.scroll(-1);
		assertEquals("A", list.getCurrentItem().data);
		assertTrue(list.getOffset() > 0);

		list.update(0.05f);
		assertEquals(0, list.getOffset());
	}
}
