/*
 * Lays out a horizontal, swipeable tray of items held in a circular linked list. It produces a
 * screen rectangle for each visible item, plus the tray's own rectangle and collision box. Each
 * setter that changes geometry, content or the current item calls resetLayout, which recomputes
 * padding and refills objectArray and itemDstRects so that slot i's data belongs in rect i. move
 * and scroll shift the scroll offset and step the current item once the offset passes the tip
 * point, while update eases the offset back to zero when the tray is not held and lays it out
 * again each frame. Gravity picks whether the current item sits at the left, center or right of
 * the tray.
 */
package renverix.engine;

public class ScrollList
{
	
	// variables
	private CircularLinkedList itemList;
	/**
	 * Node placed at the gravity anchor; it stays null until the first node is added and becomes
	 * null again when the list is emptied or flushed.
	 */
	private LinkedNode currentItem;
	public enum Gravity
	{
		left,
		center,
		right
	}
	private Gravity gravity = Gravity.center;
	private int screenWidth, screenHeight;
	private int x, y; // position of the center of the tray
	private int numberOfItemsToDisplay;
	private int paddingX, paddingY;
	private int trayHalfWidth, trayHalfHeight;
	private int itemHalfWidth, itemHalfHeight;
	private int itemWidth, itemHeight;
	public final float DEFAULT_RETURN_SPEED = 10.0f;
	/**
	 * The constructor multiplies this by the canvas width, so the default 10 becomes 8000 on an
	 * 800-wide canvas; update moves the offset by returnSpeed * deltaTime.
	 */
	public float returnSpeed = DEFAULT_RETURN_SPEED;
	public final float DEFAULT_TIP_POINT = 0.75f;
	/**
	 * Held in pixels as a multiple times paddingX; resetLayout divides by the old paddingX and
	 * multiplies by the new one to keep that multiple.
	 */
	private float tipPoint = DEFAULT_TIP_POINT; // when to shift... is multiplied with padding...
	private boolean isHeldDown = false;
	private CollisionBox cBox;
	private int offset = 0;
	/**
	 * One row per slot as [left, top, right, bottom], parallel to objectArray.
	 */
	private int[][] itemDstRects;
	private int[] dstRect;
	private boolean loops = false;
	private Object[] objectArray;
	public boolean showOffset = true; // adds the scroll offset to the item positions
	
	// getters and setters
	public CircularLinkedList getItemList()
	{
		return itemList;
	}
	public void setItemList(CircularLinkedList _itemList)
	{
		itemList = _itemList;
		// Assumes a non-null list; the current item restarts at its first node.
		currentItem = itemList.first;
		resetLayout();
	}
	public void flushLinkedList()
	{
		itemList = new CircularLinkedList();
		currentItem = null;
		resetLayout();
	}

	public LinkedNode getCurrentItem()
	{
		return currentItem;
	}
	public void setCurrentItem(LinkedNode newItem)
	{
		currentItem = newItem;
		resetLayout();
	}
	
	public void gotoNextItem()
	{
		// Needs a non-null current item; unlike move, this leaves offset and itemList.head
		// untouched.
		currentItem = currentItem.next;
		resetLayout();
	}
	public void gotoPreviousItem()
	{
		currentItem = currentItem.previous;
		resetLayout();
	}
	
	public Gravity getGravity()
	{
		return gravity;
	}
	public void setGravity(Gravity _gravity)
	{
		gravity = _gravity;
		resetLayout();
	}
	
	public void resizeScreen(int mCanvasWidth, int mCanvasHeight)
	{
		// Skipped while either stored dimension is 0, since every value below is scaled by new /
		// old size; e.g. width 800 to 1600 turns x 400 into 800.
		if ((screenWidth != 0) && (screenHeight != 0))
		{
			x = (x * mCanvasWidth) / screenWidth;
			y = (y * mCanvasHeight) / screenHeight;
			offset = x;
			trayHalfWidth = (trayHalfWidth * mCanvasWidth) / screenWidth;
			trayHalfHeight = (trayHalfHeight * mCanvasHeight) / screenHeight;
			itemHalfWidth = (itemHalfWidth * mCanvasWidth) / screenWidth;
			itemHalfHeight = (itemHalfHeight * mCanvasHeight) / screenHeight;
			// tipPoint and returnSpeed are floats scaled by the width ratio only; resetLayout then
			// re-derives tipPoint from the new paddingX.
			tipPoint = (tipPoint / screenWidth) * mCanvasWidth;
			itemWidth = itemHalfWidth * 2;
			itemHeight = itemHalfHeight * 2;
			returnSpeed = (returnSpeed / screenWidth) * mCanvasWidth;
			screenWidth = mCanvasWidth;
			screenHeight = mCanvasHeight;
			cBox.positionX = x;
			cBox.positionY = y;
			cBox.xHalfExtent = trayHalfWidth;
			cBox.yHalfExtent = trayHalfHeight;
			resetLayout();
		}
	}
	
	public int getX()
	{
		return x;
	}
	public int getY()
	{
		return y;
	}
	public void setPosition(int _x, int _y)
	{
		x = _x;
		y = _y;
		// Moving the tray also sets the scroll offset to the new x, which showOffset adds to item
		// positions.
		offset = x;
		cBox.positionX = x;
		cBox.positionY = y;
		resetLayout();
	}
	
	public int getNumberOfItemsToDisplay()
	{
		return numberOfItemsToDisplay;
	}
	public void setNumberOfItemsToDisplay(int _numberOfItemsToDisplay)
	{
		numberOfItemsToDisplay = _numberOfItemsToDisplay;
		resetLayout();
	}
	
	public int getPaddingX()
	{
		return paddingX;
	}
	public int getPaddingY()
	{
		return paddingY;
	}
	
	public int getTrayHalfWidth()
	{
		return trayHalfWidth;
	}
	public int getTrayHalfHeight()
	{
		return trayHalfHeight;
	}
	public void resizeTray(int _trayHalfWidth, int _trayHalfHeight)
	{
		trayHalfWidth = _trayHalfWidth;
		trayHalfHeight = _trayHalfHeight;
		// The collision box is kept equal to the tray so hit tests follow its new extents.
		cBox.positionX = x;
		cBox.positionY = y;
		cBox.xHalfExtent = trayHalfWidth;
		cBox.yHalfExtent = trayHalfHeight;
		resetLayout();
	}
	
	public int getItemHalfWidth()
	{
		return itemHalfWidth;
	}
	public int getItemHalfHeight()
	{
		return itemHalfHeight;
	}
	public int getItemWidth()
	{
		return itemWidth;
	}
	public int getItemHeight()
	{
		return itemHeight;
	}
	public void resizeItems(int _itemHalfWidth, int _itemHalfHeight)
	{
		itemHalfWidth = _itemHalfWidth;
		itemHalfHeight = _itemHalfHeight;
		itemWidth = itemHalfWidth * 2;
		itemHeight = itemHalfHeight * 2;
		resetLayout();
	}
	
	public float getTipPoint()
	{
		return tipPoint;
	}
	public void setTipPoint(float tipPointMultiple)
	{
		// Uses the current paddingX, e.g. 0.75 with paddingX 50 stores 37.5.
		tipPoint = tipPointMultiple * paddingX;
	}
	
	public boolean getIsHeldDown()
	{
		return isHeldDown;
	}
	public void setIsHeldDown(boolean heldDown)
	{
		isHeldDown = heldDown;
	}
	
	public CollisionBox getCBox()
	{
		return cBox;
	}
	public void setCBoxActive(boolean active)
	{
		cBox.isActive = active;
	}
	
	public int getOffset()
	{
		return offset;
	}
	
	/**
	 * dstRect is rewritten in place on every layout, but itemDstRects and objectArray are replaced
	 * when their length changes, so callers should fetch them again after list or count changes.
	 */
	public int[][] getItemDstRects()
	{
		return itemDstRects;
	}
	public int[] getDstRect()
	{
		return dstRect;
	}
	
	public boolean getLoops()
	{
		return loops;
	}
	public void setLoops(boolean _loops)
	{
		loops = _loops;
		resetLayout();
	}
	
	public Object[] getObjectArray()
	{
		return objectArray;
	}
	
	// constructors...
	public ScrollList(int mCanvasWidth, int mCanvasHeight, int _x, int _y, int _trayHalfWidth, int _trayHalfHeight, int _numberOfItemsToDisplay,
			int _itemHalfWidth, int _itemHalfHeight, boolean _loops)
	{
		itemList = new CircularLinkedList();
		screenWidth = mCanvasWidth;
		screenHeight = mCanvasHeight;
		x = _x;
		y = _y;
		trayHalfWidth = _trayHalfWidth;
		trayHalfHeight = _trayHalfHeight;
		numberOfItemsToDisplay = _numberOfItemsToDisplay;
		itemHalfWidth = _itemHalfWidth;
		itemHalfHeight = _itemHalfHeight;
		itemWidth = itemHalfWidth * 2;
		itemHeight = itemHalfHeight * 2;
		// At this point returnSpeed still holds DEFAULT_RETURN_SPEED, so it becomes 10 times the
		// canvas width.
		returnSpeed *= mCanvasWidth;
		itemDstRects = new int[0][4];
		objectArray = new Object[0];
		dstRect = new int[]
		{
			x - trayHalfWidth,
			y - trayHalfHeight,
			x + trayHalfWidth,
			y + trayHalfHeight
		};
		cBox = new CollisionBox();
		cBox.positionX = x;
		cBox.positionY = y;
		cBox.xHalfExtent = trayHalfWidth;
		cBox.yHalfExtent = trayHalfHeight;
		cBox.isActive = true;
		loops = _loops;
		resetLayout();
	}
	
	// add and remove
	public void addNodeFirst(LinkedNode object)
	{
		itemList.addFirst(object);
		// The first node added becomes the current item; later additions leave the current item
		// where it is.
		if (itemList.size == 1)
		{
			currentItem = itemList.first;
		}
		resetLayout();
	}
	public void addNodeLast(LinkedNode object)
	{
		itemList.addLast(object);
		if (itemList.size == 1)
		{
			currentItem = itemList.first;
		}
		resetLayout();
	}
	public void removeNode(LinkedNode object)
	{
		// The removed node loses its links, so the current item moves to its next neighbour first.
		if (object == currentItem)
		{
			currentItem = currentItem.next;
		}
		itemList.remove(object);
		if (itemList.size == 0)
		{
			currentItem = null;
		}
		resetLayout();
	}

	private void resetLayout()
	{
		// Written in place so a reference returned by getDstRect stays current.
		dstRect[0] = x - trayHalfWidth;
		dstRect[1] = y - trayHalfHeight;
		dstRect[2] = x + trayHalfWidth;
		dstRect[3] = y + trayHalfHeight;
		// Arrays are rebuilt only when their length no longer fits: the list size without looping,
		// or numberOfItemsToDisplay + 2 slots with looping. Padding and tipPoint are recomputed
		// every time.
		{
			if (paddingX != 0)
			{
				// Turns tipPoint back into a plain multiple. When the old paddingX is 0, as on the
				// first layout, the stored value is already that multiple. If the new paddingX
				// computes to 0, tipPoint becomes 0 and stays 0 afterwards.
				tipPoint /= paddingX;
			}
			if (numberOfItemsToDisplay != 0)
			{
				// Integer split of the space left beside the items; trayHalfWidth 400,
				// itemHalfWidth 50 and 4 items give (400 - 200) / 4 = 50.
				paddingX = (trayHalfWidth - itemHalfWidth * numberOfItemsToDisplay) / numberOfItemsToDisplay;
			}
			else
			{
				paddingX = 0;
			}
			paddingY = trayHalfHeight - itemHalfHeight;
			tipPoint *= paddingX;
		}
		if ((!loops && itemList.size != itemDstRects.length) || (loops && objectArray.length != numberOfItemsToDisplay))
		{
			if (!loops)
			{
				itemDstRects = new int[itemList.size][4];
				objectArray = new Object[itemList.size];
			}
			else
			{
				// Two slots beyond the displayed count; with left and right gravity, slot 0 holds
				// the neighbour one step past the anchor side.
				itemDstRects = new int[numberOfItemsToDisplay + 2][4];
				objectArray = new Object[numberOfItemsToDisplay + 2];
			}
		}

		if (!loops)
		{
			// Slots follow list order from the first node, and each is placed by its distance from
			// currentItem.number.
			LinkedNode next = itemList.first;
			for (int i = 0; i < itemList.size; i++)
			{
				objectArray[i] = next.data;
				next = next.next;
			}
			switch(gravity)
			{
				case left:
							{
								int left = x - trayHalfWidth + paddingX;
								if (showOffset)
								{
									left += offset;
								}
								for (int i = 0; i < itemList.size; i++)
								{
									// One step is itemWidth + 2 * paddingX; with step 200, anchor
									// 400, itemHalfWidth 50 and current number 2, item 0 spans -50
									// to 50.
									itemDstRects[i][0] = left - itemHalfWidth - (currentItem.number - i) * (2 * (itemHalfWidth + paddingX));
									itemDstRects[i][1] = y - itemHalfHeight;
									itemDstRects[i][2] = left + itemHalfWidth - (currentItem.number - i) * (2 * (itemHalfWidth + paddingX));
									itemDstRects[i][3] = y + itemHalfHeight;
								}
							}
							break;
				case center:
							{
								int center = x;
								if (showOffset)
								{
									center += offset;
								}
								for (int i = 0; i < itemList.size; i++)
								{
									itemDstRects[i][0] = center - itemHalfWidth - (currentItem.number - i) * (2 * (itemHalfWidth + paddingX));
									itemDstRects[i][1] = y - itemHalfHeight;
									itemDstRects[i][2] = center + itemHalfWidth - (currentItem.number - i) * (2 * (itemHalfWidth + paddingX));
									itemDstRects[i][3] = y + itemHalfHeight;
								}
							}
							break;
				case right:
							{
								int right = x + trayHalfWidth - paddingX;
								if (showOffset)
								{
									right += offset;
								}
								for (int i = 0; i < itemList.size; i++)
								{
									itemDstRects[i][0] = right - itemHalfWidth - (currentItem.number - i) * (2 * (itemHalfWidth + paddingX));
									itemDstRects[i][1] = y - itemHalfHeight;
									itemDstRects[i][2] = right + itemHalfWidth - (currentItem.number - i) * (2 * (itemHalfWidth + paddingX));
									itemDstRects[i][3] = y + itemHalfHeight;
								}
							}
							break;
				default:
							break;
			}
		}
		else
		{
			switch(gravity)
			{
				case left:
							if (currentItem != null)
							{
								// Slot 0 gets the previous node and slots 1 onward get the current
								// node and its followers; a null next link wraps to the list's
								// first node.
								LinkedNode next = currentItem;
								if (next.previous != itemList)
								{
									objectArray[0] = next.previous.data;	
								}
								else
								{
									objectArray[0] = itemList.last.data;
								}
								for (int i = 1; i < objectArray.length; i++)
								{
									objectArray[i] = next.data;
									if (next.next != null)
									{
										next = next.next;
									}
									else
									{
										next = itemList.first;
									}
								}
								int left = x - trayHalfWidth + paddingX;
								if (showOffset)
								{
									left += offset;
								}
								// Slot 1, the current item, sits at the left anchor; slot 0 is one
								// step to its left and slot i is i - 1 steps to its right.
								itemDstRects[0][0] = left - itemHalfWidth - 2 * (itemHalfWidth + paddingX);
								itemDstRects[0][1] = y - itemHalfHeight;
								itemDstRects[0][2] = left + itemHalfWidth - 2 * (itemHalfWidth + paddingX);
								itemDstRects[0][3] = y + itemHalfHeight;
								itemDstRects[1][0] = left - itemHalfWidth;
								itemDstRects[1][1] = y - itemHalfHeight;
								itemDstRects[1][2] = left + itemHalfWidth;
								itemDstRects[1][3] = y + itemHalfHeight;
								for (int i = 2; i < itemDstRects.length; i++)
								{
									itemDstRects[i][0] = left - itemHalfWidth + (i - 1) * (2 * (itemHalfWidth + paddingX));
									itemDstRects[i][1] = y - itemHalfHeight;
									itemDstRects[i][2] = left + itemHalfWidth + (i - 1) * (2 * (itemHalfWidth + paddingX));
									itemDstRects[i][3] = y + itemHalfHeight;
								}
							}
							break;
				case center:
							if (currentItem != null)
							{
								// Slot 0 is the current node, slots 1 to length / 2 - 1 walk
								// backwards, and the rest walk forwards. With 3 displayed items
								// the length is 5, so slot 1 is the previous node and slots 2 to 4
								// are the next three.
								LinkedNode next = currentItem;
								objectArray[0] = next.data;
								next = currentItem.previous;
								for (int i = 1; i < objectArray.length / 2; i++)
								{
									objectArray[i] = next.data;
									if (next.previous != null)
									{
										next = next.previous;
									}
									else
									{
										next = itemList.last;
									}
								}
								next = currentItem.next;
								for (int i = objectArray.length / 2; i < objectArray.length; i++)
								{
									objectArray[i] = next.data;
									if (next.next != null)
									{
										next = next.next;
									}
									else
									{
										next = itemList.first;
									}
								}
								int center = x;
								if (showOffset)
								{
									center += offset;
								}
								itemDstRects[0][0] = center - itemHalfWidth;
								itemDstRects[0][1] = y - itemHalfHeight;
								itemDstRects[0][2] = center + itemHalfWidth;
								itemDstRects[0][3] = y + itemHalfHeight;
								// Backward slots go i steps left of center; forward slots go (i -
								// length / 2 + 1) steps right, so slot 2 of 5 sits one step right.
								for (int i = 1; i < itemDstRects.length / 2; i++)
								{
									itemDstRects[i][0] = center - itemHalfWidth - i * (2 * (itemHalfWidth + paddingX));
									itemDstRects[i][1] = y - itemHalfHeight;
									itemDstRects[i][2] = center + itemHalfWidth - i * (2 * (itemHalfWidth + paddingX));
									itemDstRects[i][3] = y + itemHalfHeight;
								}
								for (int i = itemDstRects.length / 2; i < itemDstRects.length; i++)
								{
									itemDstRects[i][0] = center - itemHalfWidth + (i - itemDstRects.length / 2 + 1) * (2 * (itemHalfWidth + paddingX));
									itemDstRects[i][1] = y - itemHalfHeight;
									itemDstRects[i][2] = center + itemHalfWidth + (i - itemDstRects.length / 2 + 1) * (2 * (itemHalfWidth + paddingX));
									itemDstRects[i][3] = y + itemHalfHeight;
								}
							}
							break;
				case right:
							if (currentItem != null)
							{
								// Mirror of left gravity: slot 0 gets the next node and slots 1
								// onward get the current node and its predecessors, with a null
								// previous link wrapping to the list's last node.
								LinkedNode next = currentItem;
								if (next.next != itemList)
								{
									objectArray[0] = next.next.data;	
								}
								else
								{
									objectArray[0] = itemList.first.data;
								}
								for (int i = 1; i < objectArray.length; i++)
								{
									objectArray[i] = next.data;
									if (next.previous != null)
									{
										next = next.previous;
									}
									else
									{
										next = itemList.last;
									}
								}
								// The anchor is one step in from the right edge, so slot 0 centres
								// at x + trayHalfWidth - paddingX and slot i sits i - 1 steps left
								// of slot 1.
								int right = x + trayHalfWidth - paddingX - 2 * (itemHalfWidth + paddingX);
								if (showOffset)
								{
									right += offset;
								}
								itemDstRects[0][0] = right - itemHalfWidth + 2 * (itemHalfWidth + paddingX);
								itemDstRects[0][1] = y - itemHalfHeight;
								itemDstRects[0][2] = right + itemHalfWidth + 2 * (itemHalfWidth + paddingX);
								itemDstRects[0][3] = y + itemHalfHeight;
								itemDstRects[1][0] = right - itemHalfWidth;
								itemDstRects[1][1] = y - itemHalfHeight;
								itemDstRects[1][2] = right + itemHalfWidth;
								itemDstRects[1][3] = y + itemHalfHeight;
								for (int i = 2; i < itemDstRects.length; i++)
								{
									itemDstRects[i][0] = right - itemHalfWidth - (i - 1) * (2 * (itemHalfWidth + paddingX));
									itemDstRects[i][1] = y - itemHalfHeight;
									itemDstRects[i][2] = right + itemHalfWidth - (i - 1) * (2 * (itemHalfWidth + paddingX));
									itemDstRects[i][3] = y + itemHalfHeight;
								}
							}
							break;
				default:
							break;
			}
		}
	}
	
	// update and control
	public void update(float deltaTime)
	{
		// While held, the offset stays where move put it.
		if (!isHeldDown)
		{
			if (offset > 0)
			{
				// Truncated to whole pixels, e.g. returnSpeed 8000 and deltaTime 0.016 give 128,
				// taking an offset of 100 straight to 0. Clamping stops it from crossing zero.
				int move = (int) (returnSpeed * deltaTime);
				if (offset - move < 0)
				{
					offset = 0;
				}
				else
				{
					offset -= move;	
				}
			}
			else if (offset < 0)
			{
				int move = (int) (returnSpeed * deltaTime);
				if (offset + move > 0)
				{
					offset = 0;
				}
				else
				{
					offset += move;
				}
			}
		}
		// Runs even while held, so offset changes from move show on the next frame.
		resetLayout();
	}
	
	// shifts the offset and steps to the neighbouring item once it passes the tip point
	public void move(int distance)
	{
		offset += distance;
		
		// Past the threshold the list steps to the previous item and the offset is pulled back by
		// a full step. With itemWidth 100, paddingX 50 and tipPoint 37.5, the threshold is 112.5,
		// so an offset of 120 becomes 120 - 200 = -80. Without looping it stops when the previous
		// node is the list's last.
		while ((offset >= (itemWidth + paddingX - tipPoint)) && ((currentItem != null) && (currentItem.previous != null) && ((loops) || ((!loops) && (currentItem.previous != itemList.last)))))
		{
			currentItem = currentItem.previous;
			itemList.head = currentItem;
			offset = offset - (itemWidth + 2 * paddingX);
		}
		
		// Mirror case: a large negative offset steps to the next item and adds a full step back.
		// Without looping it stops when the next node is the list's first.
		while ((offset <= -(itemWidth + paddingX - tipPoint)) && ((currentItem != null) && (currentItem.next != null) && ((loops) || ((!loops) && (currentItem.next != itemList.first)))))
		{
			currentItem = currentItem.next;
			itemList.head = currentItem;
			offset = offset + (itemWidth + 2 * paddingX);
		}
		
	}
	
	public void scroll(int steps)
	{
		// One step of 200 gives -200, which passes -112.5, so scroll(1) steps once to the next item
		// and leaves an offset of 0.
		move(-(itemWidth + 2 * paddingX) * steps);
	}
}
