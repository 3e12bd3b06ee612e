package renverix.engine;

import java.lang.reflect.Array;

//Handles a list of objects that can be scrolled through


public class ScrollList
{
	//the gravity of the list, which modifies how its items are laid out.
	private Gravity gravity = Gravity.center;
		public Gravity getGravity(){return gravity;}
		public void setGravity(Gravity _gravity){gravity = _gravity; resetLayout();}
	
	//the screen size, so orientation changes can be accounted for
	private int screenWidth;
	private int screenHeight;
	
	//the position of the tray in pixels
	private int x;
		public int getX(){return x;}
	private int y;
		public int getY(){return y;}
	
	//the half extents of the scroll list tray in pixels
	private int trayHalfWidth;
		public int getTrayHalfWidth(){return trayHalfWidth;}
	private int trayHalfHeight;
		public int getTrayHalfHeight(){return trayHalfHeight;}
	
	//the maximum number of items that can fit in the tray.
	private int numberOfItemsToDisplay;
		public int getNumberOfItemsToDisplay() {return numberOfItemsToDisplay;}
		public void setNumberOfItemsToDisplay(int _numberOfItemsToDisplay) {numberOfItemsToDisplay = _numberOfItemsToDisplay; resetLayout();}

	//the distance between the buttons within the tray
	private int paddingX;
		public int getPaddingX(){return paddingX;}
	private int paddingY;
		public int getPaddingY(){return paddingY;}
	
	//the width and height of the scroll list buttons
	private int itemHalfWidth;
		public int getItemHalfWidth(){return itemHalfWidth;}
	private int itemHalfHeight;
		public int getItemHalfHeight(){return itemHalfHeight;}
	private int itemWidth;
		public int getItemWidth(){return itemWidth;}
	private int itemHeight;
		public int getItemHeight(){return itemHeight;} 

	//the speed (in screen widths per second) that the list returns to the center if not held
	public final float DEFAULT_RETURN_SPEED = 10.F; 
	public float returnSpeed = DEFAULT_RETURN_SPEED;
	
	//how many pixels must the tray overscroll before it "tips over" to the next item
	// this is represented as a multiplier to the paddingX, for easy resizing and such
	public final float DEFAULT_TIP_POINT = 0.75F;
	private float tipPoint = DEFAULT_TIP_POINT;
		public float getTipPoint() {return tipPoint;}
		/**
		 * Converts the multiplier to pixels with the current padding. If paddingX is still 0, the
		 * result is 0.
		 */
		public void setTipPoint(float tipPointMultiple) {tipPoint = paddingX * tipPointMultiple;}
	
	//a bool to keep track of whether or not the scroll list is currently being held down by a finger
	private boolean isHeldDown = false;
		public boolean getIsHeldDown() {return isHeldDown;}
		public void setIsHeldDown(boolean heldDown) {isHeldDown = heldDown;}
	
	//a collision box is used to determine what we've touched (if we've touched anything at all)
	// if the list is set to inactive, we shouldn't check to see if it's been touched
	private CollisionBox cBox;
		public CollisionBox getCBox() {return cBox;}
		public void setCBoxActive(boolean active) {cBox.isActive = active;}
	
	//how far off of the center-item are we?
	// incremented by the move() function, which is where we check for tipping
	private int offset = 0;
		public int getOffset() {return offset;}
	
	//all of the destination rectangles for the items in the list. 
	private int[][] itemDstRects;
		public int[][] getItemDstRects() {return itemDstRects;}
	
	//the destination rectangle for the scroll list tray
	private int[] dstRect;
		public int[] getDstRect() {return dstRect;}
	
	//does the list loop? sometimes we don't want it to.
	private boolean loops = false;
		public boolean getLoops() {return loops;}
		public void setLoops(boolean _loops) {loops = _loops; resetLayout();}
	
	//can show/hide the offset for special cases, like during animations
	public boolean showOffset = true;

	//the list of items that we have
	private CircularLinkedList itemList = new CircularLinkedList();
		public CircularLinkedList getItemList() {return itemList;}
		/**
		 * The new list's first node becomes the current item.
		 */
		public void setItemList(CircularLinkedList _itemList) {itemList = _itemList; currentItem = itemList.first; resetLayout();}
		public void flushLinkedList () {itemList = new CircularLinkedList(); currentItem = null; resetLayout();}
	
	//the center item
	private LinkedNode currentItem;
		public LinkedNode getCurrentItem() {return currentItem;}
		public void setCurrentItem(LinkedNode newItem) {currentItem = newItem; resetLayout();}
		/**
		 * currentItem must not be null. Unlike move(), this leaves the list's head unchanged.
		 */
		public void gotoNextItem() {currentItem = currentItem.next; resetLayout();}
		public void gotoPreviousItem() {currentItem = currentItem.previous; resetLayout();}
	
	//our array of items
	private Object[] objectArray;
		public Object[] getObjectArray() {return objectArray;}
	
	public enum Gravity {left, center, right};
	

	//constructor
	public ScrollList(int mCanvasWidth, int mCanvasHeight, int _x, int _y, int _trayHalfWidth, int _trayHalfHeight, int _numberOfItemsToDisplay, int _itemHalfWidth, int _itemHalfHeight, boolean _loops)
	{
		screenWidth = mCanvasWidth;
		screenHeight = mCanvasHeight;
		x = _x;
		y = _y;
		trayHalfWidth = _trayHalfWidth;
		trayHalfHeight = _trayHalfHeight;
		numberOfItemsToDisplay = _numberOfItemsToDisplay;
		itemHalfWidth = _itemHalfWidth;
		itemHalfHeight = _itemHalfHeight;
		itemWidth = itemHalfWidth*2;
		itemHeight = itemHalfHeight*2;
		
		// returnSpeed becomes pixels per second. Example: 10 times 800 gives 8000, so about 128
		// pixels at a deltaTime of 0.016.
		returnSpeed *= mCanvasWidth; //make sure the speed is correct per number of screen widths
		
		//setup our items' destination rectangles
		itemDstRects = (int[][]) Array.newInstance(int.class, new int[]{0, 4});
		
		// Empty arrays make the first resetLayout rebuild them whenever the looping size or list
		// size is non-zero.
		objectArray = new Object[0];
		
		//setup our destination rectangle
		dstRect = new int[]{x-trayHalfWidth,y-trayHalfHeight,x+trayHalfWidth,y+trayHalfHeight};
		
		//setup our collision box
		cBox = new CollisionBox();
		cBox.positionX = x;
		cBox.positionY = y;
		cBox.xHalfExtent = trayHalfWidth;
		cBox.yHalfExtent = trayHalfHeight;
		cBox.isActive = true;
		
		//setup our looping ability
		loops = _loops;
		
		resetLayout();
	}
	
	//resizeScreen- rescales the list to a new screen size
	public void resizeScreen(int mCanvasWidth, int mCanvasHeight)
	{
		// With a zero stored size nothing is rescaled, and the stored screen size is not replaced.
		if (screenWidth!=0 && screenHeight!=0) { // to avoid divide by zero errors
		// Multiplies before dividing so integer division keeps precision. Example: x 400, width
		// 800 to 1600 gives 800.
		x = (x*mCanvasWidth)/screenWidth;
		y = (y*mCanvasHeight)/screenHeight;
		
		offset = x;
		
		trayHalfWidth = (trayHalfWidth*mCanvasWidth)/screenWidth;
		trayHalfHeight = (trayHalfHeight*mCanvasHeight)/screenHeight;
		itemHalfWidth = (itemHalfWidth*mCanvasWidth)/screenWidth;
		itemHalfHeight = (itemHalfHeight*mCanvasHeight)/screenHeight;
		tipPoint = (tipPoint/screenWidth)*mCanvasWidth;
		itemWidth = itemHalfWidth*2;
		itemHeight = itemHalfHeight*2;
		
		// Done before screenWidth is overwritten, since the old width is the divisor.
		returnSpeed = (returnSpeed/screenWidth)*mCanvasWidth;
		
		screenWidth = mCanvasWidth;
		screenHeight = mCanvasHeight;
		
		cBox.positionX = x;
		cBox.positionY = y;
		cBox.xHalfExtent = trayHalfWidth;
		cBox.yHalfExtent = trayHalfHeight;
		
		resetLayout();
		}
	}
	
	//setPosition- sets the x and y positions of the scrollList
	public void setPosition(int _x, int _y)
	{
		x = _x;
		y = _y;
		cBox.positionX = x;
		cBox.positionY = y;
		offset = x;
		resetLayout();
	}
	
	//resizeTray- resizes the tray
	public void resizeTray(int _trayHalfWidth, int _trayHalfHeight)
	{
		trayHalfWidth = _trayHalfWidth;
		trayHalfHeight = _trayHalfHeight;
		cBox.positionX = x;
		cBox.positionY = y;
		cBox.xHalfExtent = trayHalfWidth;
		cBox.yHalfExtent = trayHalfHeight;
		resetLayout();
	}
	
	//resizeItems- resizes the items
	public void resizeItems(int _itemHalfWidth, int _itemHalfHeight)
	{
		itemHalfWidth = _itemHalfWidth;
		itemHalfHeight = _itemHalfHeight;
		itemWidth = itemHalfWidth*2;
		itemHeight = itemHalfHeight*2;
		resetLayout();
	}
	
	//addNodeFirst- adds an object to the front of the item list
	public void addNodeFirst(LinkedNode object)
	{
		itemList.addFirst(object);
		// The first node added becomes the current item. resetLayout needs a current item whenever
		// the list is non-empty.
		if (itemList.size == 1)
			currentItem = itemList.first;
		resetLayout();
	}
	
	//addNodeLast- adds an object to the end of the item list
	public void addNodeLast(LinkedNode object)
	{
		itemList.addLast(object);
		if (itemList.size == 1)
			currentItem = itemList.first;
		resetLayout();
	}
	
	//removeNode- removes an object from the item list
	public void removeNode(LinkedNode object)
	{
		itemList.remove(object);
		// An empty list must have no current item. The looping layout skips a null current item.
		if (itemList.size == 0)
			currentItem = null;
		resetLayout();
	}
	
	//resetLayout- resets the padding and object destination rectangles
	private void resetLayout()
	{	
		dstRect[0] = x-trayHalfWidth;
		dstRect[1] = y-trayHalfHeight;
		dstRect[2] = x+trayHalfWidth;
		dstRect[3] = y+trayHalfHeight;
		{
			// tipPoint is stored in pixels as paddingX times a multiplier, so dividing by the old
			// padding recovers the multiplier. While paddingX is still 0 (the first build),
			// tipPoint still holds the raw multiplier.
			if (paddingX != 0)
				tipPoint /= paddingX;
			
			if (numberOfItemsToDisplay != 0)
				paddingX = (trayHalfWidth - itemHalfWidth*numberOfItemsToDisplay)/numberOfItemsToDisplay;
			else
				paddingX = 0;
				
			paddingY = trayHalfHeight-itemHalfHeight;
			
			// Turns tipPoint back into pixels for the new padding. Example: multiplier 0.75 and
			// paddingX 50 gives 37.5. If the new paddingX is 0, tipPoint becomes 0 and the
			// multiplier is lost.
			tipPoint *= paddingX;
		}
		//the layout arrays don't match the list yet, so rebuild them.
		if ( 
				(!loops && itemList.size != itemDstRects.length) ||
				(loops && objectArray.length != numberOfItemsToDisplay) )
		{
			if (!loops) {
				itemDstRects = (int[][]) Array.newInstance(int.class, new int[]{itemList.size, 4});
				objectArray = new Object[itemList.size];
			}
			else {
				// Looping keeps two extra slots so items on both sides can scroll into view.
				// Example: 3 to display gives 5 slots.
				itemDstRects = (int[][]) Array.newInstance(int.class, new int[]{numberOfItemsToDisplay+2, 4});
				objectArray = new Object[numberOfItemsToDisplay+2];
			}
		}
		
		if (!loops) { //linear version
			//setup our objectArray
			LinkedNode next = itemList.first;
			int i;
			for (i=0; i<itemList.size; i++) {
				objectArray[i] = next.data;
				next=next.next;
			}
			
			switch(gravity) {
			case left:
				int left = x-trayHalfWidth+paddingX;
				if (showOffset)
					left += offset;
				for (i=0; i<itemList.size; i++){
					itemDstRects[i][0] = left-itemHalfWidth - (currentItem.number-i)*((itemHalfWidth+paddingX)*2);
					itemDstRects[i][1] = y-itemHalfHeight;
					itemDstRects[i][2] = itemHalfWidth+left - (currentItem.number-i)*((itemHalfWidth+paddingX)*2);
					itemDstRects[i][3] = y+itemHalfHeight;
				}
				break;
			case center:
				int center = x;
				if (showOffset)
					center += offset;
				for (i=0; i<itemList.size; i++){
					// Items are placed by their distance from the current item, one pitch of
					// itemWidth+2*paddingX each. Example: pitch 200, current number 2, i 0 puts
					// the item 400 pixels to the left. currentItem must be set whenever the list
					// is non-empty.
					itemDstRects[i][0] = center-itemHalfWidth - (currentItem.number-i)*((itemHalfWidth+paddingX)*2); 
					itemDstRects[i][1] = y-itemHalfHeight;
					itemDstRects[i][2] = itemHalfWidth+center - (currentItem.number-i)*((itemHalfWidth+paddingX)*2);
					itemDstRects[i][3] = y+itemHalfHeight;
				}
				break;
			case right:
				int right = x+trayHalfWidth-paddingX;
				if (showOffset)
					right += offset;
				for (i=0; i<itemList.size; i++){
					itemDstRects[i][0] = right-itemHalfWidth - (currentItem.number-i)*((itemHalfWidth+paddingX)*2);
					itemDstRects[i][1] = y-itemHalfHeight;
					itemDstRects[i][2] = itemHalfWidth+right - (currentItem.number-i)*((itemHalfWidth+paddingX)*2);
					itemDstRects[i][3] = y+itemHalfHeight;
				}
				break;
			default:
				break;
			}
		}
		else { //CircularLinkedList version
			switch (gravity)
			{
			case left:{
				if (currentItem != null) {
				LinkedNode next = currentItem;
				// Slot 0 holds the item before the current one and is drawn one pitch to the left
				// of slot 1.
				if (next.previous!=itemList)
					objectArray[0] = next.previous.data;
				else
					objectArray[0] = itemList.last.data;
				
				int i;
				for (i=1; i<objectArray.length; i++) {
					objectArray[i] = next.data;
					// A null link falls back to the opposite end of the list, so the walk wraps
					// around.
					if (next.next!=null)
						next=next.next;
					else
						next=itemList.first;
				}
				
				int left = x-trayHalfWidth+paddingX;
				if (showOffset)
					left += offset;
				itemDstRects[0][0] = left - itemHalfWidth - (itemHalfWidth+paddingX)*2;
				itemDstRects[0][1] = y - itemHalfHeight;
				itemDstRects[0][2] = left + itemHalfWidth - (itemHalfWidth+paddingX)*2;
				itemDstRects[0][3] = y + itemHalfHeight;
				itemDstRects[1][0] = left - itemHalfWidth;
				itemDstRects[1][1] = y - itemHalfHeight;
				itemDstRects[1][2] = left + itemHalfWidth;
				itemDstRects[1][3] = y + itemHalfHeight;
				for (i=2; i<itemDstRects.length; i++) {
					itemDstRects[i][0] = left - itemHalfWidth + (i-1)*((itemHalfWidth+paddingX)*2);
					itemDstRects[i][1] = y - itemHalfHeight;
					itemDstRects[i][2] = left + itemHalfWidth + (i-1)*((itemHalfWidth+paddingX)*2);
					itemDstRects[i][3] = y + itemHalfHeight;
				}
				}
				break;}
			case center:{
				if (currentItem != null) {
				LinkedNode next = currentItem;
				objectArray[0] = next.data;
				
				next = currentItem.previous;
				int i;
				// Slot 0 is the current item. Slots 1 to length/2-1 walk backwards and sit to the
				// left. Slots from length/2 on walk forwards and sit to the right. Example: length
				// 5 gives 1 slot on the left and 3 on the right.
				for (i=1; i<objectArray.length/2; i++) {
					objectArray[i] = next.data;
					if (next.previous!=null)
						next=next.previous;
					else
						next=itemList.last;
				}
				
				next = currentItem.next;
				for (i=objectArray.length/2; i<objectArray.length; i++) {
					objectArray[i] = next.data;
					if (next.next!=null)
						next=next.next;
					else
						next=itemList.first;
				}
				
				int center = x;
				if (showOffset)
					center += offset;
				itemDstRects[0][0] = center - itemHalfWidth;
				itemDstRects[0][1] = y - itemHalfHeight;
				itemDstRects[0][2] = center + itemHalfWidth;
				itemDstRects[0][3] = y + itemHalfHeight;
				for (i=1; i<itemDstRects.length/2; i++){
					itemDstRects[i][0] = center - itemHalfWidth - (itemHalfWidth+paddingX)*2*i;
					itemDstRects[i][1] = y - itemHalfHeight;
					itemDstRects[i][2] = center + itemHalfWidth - (itemHalfWidth+paddingX)*2*i;
					itemDstRects[i][3] = y + itemHalfHeight;
				}
				for (i=itemDstRects.length/2; i<itemDstRects.length; i++) {
					itemDstRects[i][0] = center - itemHalfWidth + (i-itemDstRects.length/2+1)*((itemHalfWidth+paddingX)*2);
					itemDstRects[i][1] = y - itemHalfHeight;
					itemDstRects[i][2] = center + itemHalfWidth + (i-itemDstRects.length/2+1)*((itemHalfWidth+paddingX)*2);
					itemDstRects[i][3] = y + itemHalfHeight;
				}
				}
				break;}
			case right:{
				if (currentItem != null) {
				LinkedNode next = currentItem;
				if (next.next!=itemList)
					objectArray[0] = next.next.data;
				else
					objectArray[0] = itemList.first.data;
				
				int i;
				for (i=1; i<objectArray.length; i++) {
					objectArray[i] = next.data;
					if (next.previous!=null)
						next=next.previous;
					else
						next=itemList.last;
				}
				
				// The anchor sits one pitch inside the right edge, so slot 0 can be drawn one
				// pitch to its right.
				int right = x+trayHalfWidth-paddingX-(itemHalfWidth+paddingX)*2;
				if (showOffset)
					right += offset;
				itemDstRects[0][0] = right - itemHalfWidth + (itemHalfWidth+paddingX)*2;
				itemDstRects[0][1] = y - itemHalfHeight;
				itemDstRects[0][2] = right + itemHalfWidth + (itemHalfWidth+paddingX)*2;
				itemDstRects[0][3] = y + itemHalfHeight;
				itemDstRects[1][0] = right - itemHalfWidth;
				itemDstRects[1][1] = y - itemHalfHeight;
				itemDstRects[1][2] = right + itemHalfWidth;
				itemDstRects[1][3] = y + itemHalfHeight;
				for (i=2; i<itemDstRects.length; i++){
					itemDstRects[i][0] = right - itemHalfWidth - (i-1)*((itemHalfWidth+paddingX)*2);
					itemDstRects[i][1] = y - itemHalfHeight;
					itemDstRects[i][2] = right + itemHalfWidth - (i-1)*((itemHalfWidth+paddingX)*2);
					itemDstRects[i][3] = y + itemHalfHeight;
				}
				}
				break;}
			default: break;
			}
		}
	}
	
	//update- update the scroll_list positions of stuff that actually cares about a framerate
	public void update(float deltaTime)
	{
		if (!isHeldDown)
		{
			if (offset > 0)
			{
				// The offset eases back toward 0 and is clamped so it never overshoots. The move
				// is truncated, so a very small deltaTime moves nothing that frame.
				int move = (int) (returnSpeed*deltaTime);
				if (offset-move < 0)
					offset = 0;
				else
					offset -= move;
			}
			else if (offset < 0)
			{
				int move = (int) (returnSpeed*deltaTime);
				if (offset+move > 0)
					offset = 0;
				else
					offset += move;
			}
		}
		
		//reset the layout, so we can be sure our positions are correct
		resetLayout();
	}
	
	//move- moves the scroll list menu by a specified distance(pixels)
	public void move(int distance)
	{
		offset += distance;
		
		// Tips to the previous item once the drag passes itemWidth+paddingX-tipPoint. It subtracts
		// one item pitch, so the items stay where they are drawn. Without looping it stops at the first item,
		// whose previous is the last.
		while (offset >= (itemWidth+paddingX - tipPoint) && (currentItem != null) && (currentItem.previous != null) && ((loops) || (!loops && (currentItem.previous != itemList.last) ))) {
			currentItem = currentItem.previous;
			// Moves the list's head along with the current item.
			itemList.head = currentItem; //keep the list's head on the current item
			offset -= itemWidth+2*paddingX;
		}
		// The mirror of the loop above: dragging left past the threshold advances to the next
		// item. Without looping it stops at the last item.
		while (offset <= -(itemWidth+paddingX - tipPoint) && (currentItem != null) && (currentItem.next != null) && ((loops) || (!loops &&(currentItem.next != itemList.first) ))) {
			currentItem = currentItem.next;
			itemList.head = currentItem;
			offset += itemWidth+2*paddingX;
		}
	}
	
	//scroll- scrolls forward or backward by one item on the list
	public void scroll(int i)
	{
		// One full step always crosses the tip threshold, so exactly one item changes. Example:
		// itemWidth 100, paddingX 50, tipPoint 37.5 gives a step of 200 against a threshold of
		// 112.5, and the offset ends at 0. Positive i moves to the next item.
		move(-(itemWidth+2*paddingX)*i);
	}
}
