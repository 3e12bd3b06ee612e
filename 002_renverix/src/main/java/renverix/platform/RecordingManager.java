package renverix.platform;

import android.content.Context;

import java.util.LinkedList;

/**
 *	This class is designed to record a series of card movements into a list.<br>
 *	<br> To use this class you will record the following values for each movement<br>
 * <br>
 * int cardValue<br>
 * int cardSuit<br>
 * int fromBoard<br>
 * int fromIndex<br>
 * int toBoard<br>
 * int toIndex<br>
 * int score<br>
 * int stockShift<br>
 *
 */
// ***********************************************************************
public class RecordingManager 
// ***********************************************************************

{
	

// **************************
//Data
//**************************
	
	/**
	* The Context provides global information to this application environment. It is also a handle to the system services.
	* Allows application to access resources and classes of the application as well as other services.
	*/
	private static Context context;	
	/**
	* The integer LinkedList that will store the movements of a card.
	*/
	private static LinkedList<Integer> recorder;
	/**
	* The integer variable that will store the total numbers of movements that have been stored into the recorder.
	*/
	private static int nbrOfMovements;
	
// **************************
//Class Interface Methods
//**************************
		
	/**
		* The constructor for the RecordingManager class.
		* Allows setting the application context from an outside class and creation of the recorder as well as initializing the number of movements.
		* <br><br>
		* RecordingManager(Context context)<br>
		*<br>
		* @param inContext the application context
		*<br>
		*/
	public RecordingManager(Context inContext) {	
		// The fields are static, so constructing any RecordingManager resets the one recording
		// shared by all instances.
		context = inContext;
		recorder = new LinkedList<Integer>();
		nbrOfMovements = 0;
	}

	/**
		* Adds the passed in parameters as individual integer objects to the recorder (LinkedList)
		*<br><br>
		* @param value the numeric int value of the card type
		* @param suit the suit value of the card type
		* @param fromLocationBoard the board that the card will be leaving
		* @param fromLocationIndex the index on the board that the card will be leaving
		* @param toLocationBoard the board that the card will be going to
		* @param toLocationIndex the index on the board that the card will be going to
		* @param score the score after the movement of the card takes place
		* @param stockShift the code number of the stock shift
		*/
	public void addMovement (int value, int suit, int fromLocationBoard, int fromLocationIndex, int toLocationBoard, int toLocationIndex, int score, int stockShift) {
		
		
		// The order of these eight adds is the record layout that getMovement, deleteListItem and
		// toStringFormated read back by offset.
		addListItem(value);
		addListItem(suit);
		addListItem(fromLocationBoard);
		addListItem(fromLocationIndex);
		addListItem(toLocationBoard);
		addListItem(toLocationIndex);
		addListItem(score);
		addListItem(stockShift);
		
		addMovement();
	}

	/**
		* addMovement()
		* Increments the nbrOfMovements variable.
		*<br><br>
	*/	
	private void addMovement() {
		nbrOfMovements += 1;
	}

	/**
		* subtractMovement()
		* Decrements the nbrOfMovements variable.
		*<br><br>
	*/	
	private void subtractMovement() {
		nbrOfMovements -= 1;
	}	
	
	/**
		* addListItem(Integer inItem)
		* Adds the following items to the recorder to track the movements of a card.
		*<br><br>
	*/
	private void addListItem(Integer inItem) {
		recorder.add(inItem);
	}

	/**
		* deleteListItem()
		* Deletes the last movement (its 8 values) from the recorder.
		*<br><br>
	*/
	private void deleteListItem() 
	{
		if(!(recorder.isEmpty()))
		{
			// Removes exactly one 8-value record, which relies on the list length being a multiple
			// of 8.
			for(int counter = 0; counter <=7; counter++)
			{
				recorder.removeLast();
			}
			subtractMovement();
		}
	}

	/**
		* int getNbrMovements()
		* Returns the number of movements from the recorder
		*<br><br>
	*/
	public int getNbrMovements(){
		return nbrOfMovements;
	}	
		
	/**
		* deleteLatestMovement()
		* Deletes the latest movement in the recorder if there are any movements.
		* Otherwise it will throw an EmptyRecorderException
		*<br><br>
	*/
	public void deleteLatestMovement() throws EmptyRecorderException {
		// Emptiness is decided by the movement count, not by the list itself.
		if(getNbrMovements() <= 0) {
			throw new EmptyRecorderException("Recording Manager Empty");
		}
		else {
			deleteListItem();
		}
	}
	
	/**
		* getMovement(int movement)
		* Returns a LinkedList snippet of the recorder for any particular movement.
		* (Where Movement 1 = first 8 values of the recorder)
		*<br><br>
		*@param movement the selected movement 
	*/
	public LinkedList<Integer> getMovement(int movement) throws EmptyRecorderException {
		
		int counter;
		int position;
		
		if(getNbrMovements() <= 0) {
			throw new EmptyRecorderException("Recording Manager Empty");
		}
		else {
			LinkedList<Integer> resultSet = new LinkedList<Integer>();
			
			// movement is 1-based. Movement 1 reads values 0..7, and movement 3 reads 16..23. A
			// value of 0 or beyond the count makes LinkedList.get throw IndexOutOfBoundsException.
			if(movement == 1) {
				
				for(counter = 0; counter <= 7; counter++) {
					resultSet.add(recorder.get(counter));
				}
				return resultSet;
				
			} else {				
				// Each get walks the linked list, so reading late movements costs more.
				position = (movement * 8) - 8;
				
				for(counter = 0; counter <= 7; counter++) {
					resultSet.add(recorder.get(position));
					position++;					
				}
				return resultSet;
			}			
		}
	}
	
	/**
		* getAllMovements()
		* Returns a LinkedList copy of the entire recorder.
		*<br><br>
	*/
	public LinkedList<Integer> getAllMovements()  throws EmptyRecorderException {

		if(getNbrMovements() <= 0) {
			throw new EmptyRecorderException("Recording Manager Empty");
		}
		else {
		
			LinkedList<Integer> resultSet = new LinkedList<Integer>();
			// The returned list is new, so changing it does not alter the recorder.
			for (Integer i : recorder) {
				resultSet.add(i);
			}
			return resultSet;
		}
	}



	/**
		* toString()
		* Returns a String of the entire recorder.
		*<br><br>
	*/	
	@Override
	public String toString() {
		return recorder.toString();
	}

	/**
		* toStringFormated()
		* Returns a String of the entire recorder.  Formatted.
		*<br><br>
	*/		
	public String toStringFormated() {
		
		StringBuffer resultSet = new StringBuffer();		
		int movements = 1;		
		
		// The body advances counter seven times and the loop once more, consuming one 8-value
		// record per pass; a partial record would throw IndexOutOfBoundsException.
		for (int counter = 0; counter < recorder.size(); counter++) {
					
			resultSet.append("MOVEMENT: "+movements);
			resultSet.append(" ["+recorder.get(counter));
			counter++;
			// The second value of each record is printed as a suit name.
			resultSet.append(", "+cardType(recorder.get(counter)));
			counter++;
			resultSet.append("] From ["+recorder.get(counter));
			counter++;
			resultSet.append(","+recorder.get(counter));
			counter++;
			resultSet.append("] To ["+recorder.get(counter));
			counter++;
			resultSet.append(","+recorder.get(counter)+"] ");
			counter++;
			resultSet.append("Score :"+recorder.get(counter));
			counter++;
			resultSet.append(" Stock Shifts"+recorder.get(counter)+" ");
			movements++;
		}		
		return resultSet.toString();
	}	

	// Maps a suit number to its name.
	public String cardType(int card) {
		String suitName = "";
		
		switch(card) {
		case 1:
			suitName = "Clubs";
			break;
		case 2:
			suitName = "Diamonds";
			break;
		case 3:
			suitName = "Hearts";
			break;
		case 4:
			suitName = "Spades";
			break;
		default:
			suitName = "Invalid";
			break;			
		}

		return suitName;
	}	

	/**
		* public void clear()
		* Clears the recorder and sets the number of movements back to zero.
		*<br><br>
	*/	
	public void clear() {
		recorder.clear();
		nbrOfMovements = 0;
	}
	
}
