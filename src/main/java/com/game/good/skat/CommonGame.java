/*
 * Static helpers that map a direction between a player's own view and the table, and turn suits,
 * cards, hands and directions into short letter strings. Directions and suits are small integers:
 * 1 to 4 mean S, W, N, E for directions and S, H, D, C for suits.
 */
package com.game.good.skat;

// Directions: 1 = S, 2 = W, 3 = N, 4 = E
public class CommonGame {
	
	public static int getActualDirection(int gameMode, int direction, int seat)
	{
		return convertDirection(gameMode, direction, seat, true);
	}

	public static int convertDirection(int gameMode, int direction, int seat)
	{
		return convertDirection(gameMode, direction, seat, false);
	}
	
	/**
	 * The table lists the directions in use for the given number of players, and gameMode must be
	 * 2, 3 or 4 for it to be set; dirPos is where direction sits in that table. The seat's index
	 * is shifted forward by dirPos for the actual direction, or back by it otherwise, wrapping
	 * around. Example with 3 players, direction 4 (dirPos 2) and seat 2 (index 1): forward gives
	 * index 0, so 1; backward gives index 2, so 4. A seat not in the table returns 0.
	 */
	public static int convertDirection(int gameMode, int direction, int seat, boolean actualDirection)
	{
		int []	dirTab;
		int 	dirNbr;
		int 	dirPos;
		int		i;
	
		// Direction 1 is the reference view, so the seat needs no shift.
		if (direction == 1)
			return seat;
		
		dirPos = 0;
		dirTab = null;
		
		// gameMode is the number of players
		switch (gameMode) {
		case 2:
			dirTab = new int [] {1, 3};
			switch (direction) {
			case 3:
				dirPos = 1;
				break;
			}
			break;
		case 3:
			dirTab = new int [] {1, 2, 4};
			switch (direction) {
			case 2:
				dirPos = 1;
				break;
			case 4:
				dirPos = 2;
				break;
			}
			break;
		case 4:
			dirTab = new int [] {1, 2, 3, 4};
			switch (direction) {
			case 2:
				dirPos = 1;
				break;
			case 3:
				dirPos = 2;
				break;
			case 4:
				dirPos = 3;
				break;
			}
			break;
		}
		
		dirNbr = -1;
		for (i = 0; i < dirTab.length; i++)
			if (dirTab[i] == seat)
				dirNbr = i;
		if (dirNbr == -1)
			return 0;
	
		if (actualDirection) {
			dirNbr += dirPos;
			if (dirNbr >= dirTab.length)
				dirNbr -= dirTab.length;
			
			return dirTab[dirNbr];
		}
			
		dirNbr -= dirPos;
		if (dirNbr < 0)
			dirNbr += dirTab.length;
		
		return dirTab[dirNbr];
		
	}
	
	public static String getHandString(Card [] h)
	{
		StringBuffer	handString;
		int				i;

		handString = new StringBuffer();
		for (i = 0; i < h.length; i++) {
			// Null entries are skipped and add no text.
			if (h[i] == null)
				continue;
			
			handString.append(getCardString(h[i]));
			if (i != h.length - 1)
				handString.append(",");
		}
		return handString.toString();
	}
	
	public static String getCardString(Card c)
	{
		// The suit letter is followed by the rank; a suit outside 1 to 4 gives no letter.
		return (getSuitString(c.getSuit()) + c.getRank());
	}
	
	public static String getSuitString(int suit)
	{
		String	s = "";
		
		switch (suit) {
		case 1:
			s = "S";
			break;
		case 2:
			s = "H";
			break;
		case 3:
			s = "D";
			break;
		case 4:
			s = "C";
			break;
		}
		
		return s;
	}
	
	public static String getDirectionString(int direction)
	{
		String	s = "";
		
		switch (direction) {
		case 1:
			s = "S";
			break;
		case 3:
			s = "N";
			break;
		case 2:
			s = "W";
			break;
		case 4:
			s = "E";
			break;
		}
		
		return s;
	}
	
	public static boolean checkValidPlayer(int myDir, int plDir)
	{
		// Player 1 always passes; player 3 passes for viewers 2 or 4, and players 2 and 4 pass for
		// viewers 3 or 4.
		switch (plDir) {
		case 1:
			return true;
		case 3:
			if (myDir == 2 || myDir == 4)
				return true;
			break;
		case 2:
			if (myDir == 3 || myDir == 4)
				return true;
			break;
		case 4:
			if (myDir == 3 || myDir == 4)
				return true;
			break;
		}
		
		return false;
	}
}
