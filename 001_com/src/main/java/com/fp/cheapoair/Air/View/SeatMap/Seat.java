/*
 * Holds one seat's state on the seat map and a square screen rectangle, sized from the container
 * height; draw passes that rectangle to DrawManager with the graphic id and the optional source
 * rectangle.
 */
package com.fp.cheapoair.Air.View.SeatMap;

import android.graphics.Rect;

import renverix.platform.DrawManager;

public final class Seat
{
	//Type Defs
	public static enum seat_type
	{
		RS, NS, L, G, CS, BHS, PMS, PPS, PS, OWS, SS, WS, EDS, HS, NSS, BS, AS, ERS, O, VS, PWS, PVS, PPWS, ORS,
		None
	}

	//Constant seat width and height
	private final int SEAT_HEIGHT;
	private final int SEAT_WIDTH;

	public static final float SEAT_HEIGHT_MULTI = 0.055f;

	//Public members
	public int graphicID;
	public seat_type type;

	public boolean vacant;
	
	public String seatString;
	
	public String seatName;
	public String status;

    public boolean localPending;
    public boolean belowAisle;
    public boolean emergencyExitSeat;
    
	public Rect srcRect = null;
	//Render properties
	private final Rect collisionBox;
	public Rect getCollisionBox()
	{
		return collisionBox;
	}

	public Seat (int _graphicID, boolean _vacant, int _containerWidth, int _containerHeight, int _x, int _y)
	{
		//Seat string
		seatString = "None";
        localPending = false;
        emergencyExitSeat = false;
        belowAisle = false;
        
        seatName = "";
        status = "";

		//Members
		SEAT_HEIGHT = (int)(SEAT_HEIGHT_MULTI * _containerHeight);
		SEAT_WIDTH = SEAT_HEIGHT;
		graphicID = _graphicID;
		vacant = _vacant;
		collisionBox = new Rect ();
		collisionBox.set (_x, _y, SEAT_WIDTH + _x, SEAT_HEIGHT + _y);
		
	}

	//Draw the seat
	public void draw(DrawManager world)
	{
		world.draw (graphicID, srcRect, collisionBox, null);
	}
}
