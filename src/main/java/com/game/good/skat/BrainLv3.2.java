package com.game.good.skat;

public class BrainLv3 implements Brain {
	int bidContract2;
	int trumpSuit;
	int direction;
	Main main;
	int bidTypeCheck;
	
	//Contrat
	int contract1, contract2;
	
	boolean isSoloist;
	int bidType = -1;
	int bidTypeSkat = -1;
	
	/**
	 * Vérifie si un Grand reste jouable avec le talon
	 * @param cards main avec le talon
	 * @return <code>true</code> si le Grand est jouable
	 */
    boolean checkBidGrandValidateSkat(Card[] cards) {
    	// The local copy is written back to the field only on the false path; every early true
    	// return leaves the field as the checks below set it.
    	int bidTypeCheck = this.bidTypeCheck;
    	
		//Vérification combinaison
    	if (!checkBidGrandValidateHand(cards)) return false;
    	
    	// Only a suit contract (contract1 == 1) goes on to the skat checks; any other contract
    	// type is accepted once the hand check passes.
    	if (contract1 != 1) return true;
    	
    	// If the hand fails the schneider check for the trump suit, the skat is not weighed and
    	// the Grand is accepted.
    	if (!checkBidSuitSchneider(cards, trumpSuit)) return true;
    	
    	int suitCount = getTrumpJackCount(cards);
    	int suitWin = getWinSequenceTotal(cards, 0);
    	int aceCount = getRankCount(cards, 1);

    	//Si la main est déjà solide, ne pas se soucier du talon
    	if (checkBidGrandContract2LostPoint(cards, true) <= 3) return true;
    	
    	// With fewer jacks the required side strength rises: four jacks need a 3-card winning run,
    	// three jacks need 4, two jacks need 5 plus aces.
    	if (suitCount == 4) {
        	if (suitWin >= 3) return true;
        	if (suitWin >= 2 && checkBidGrandSideStrong(cards, 2) >= 1) return true;
        	if (checkBidGrandSideStrong(cards, 3) >= 1) return true;
    	}
    	else {
        	if (suitCount == 3) {
        		if (suitWin >= 4) return true;
        		if (suitWin >= 3 && checkBidGrandSideStrong(cards, 3) >= 1) return true;
        		if (suitWin >= 2 && checkBidGrandSideStrong(cards, 4) >= 1) return true;
        	}
        	else {
        		if (suitCount == 2) {
        			// The forehand exception needs the jack of suit 4 together with at least two
        			// aces; any hand with four aces needs no such jack.
        			if (direction == main.engine.getForehand()  && existCard(cards, 4, 11) &&
        				aceCount >= 2 && suitWin >= 5) return true;
        			if (aceCount >= 4 && suitWin >= 5) return true;
        		}
        	}
    	}
    	
    	this.bidTypeCheck = bidTypeCheck;
    	return false;
    }
    
    /**
     * Vérifie combien de bonnes couleurs il y a
     */
    int checkBidGrandSideStrong(Card[] cards, int minCount) {
    	int strong = 0;
    	
    	for (int suit = 1; suit <=4; suit++) {
    		int suitCount = getSuitCount(cards, suit, true);
    		
    		if (suitCount >= minCount) {
    			// By Java precedence the "&& suitCount >= 4" binds only to the 10-K-Q test, so
    			// ace+10 or ace+K+Q qualify at minCount, while 10-K-Q needs four cards and any
    			// five cards always qualify.
    			if ((existCard(cards, suit, 1) && existCard(cards, suit, 10)) ||
	        			(existCard(cards, suit, 1) && existCard(cards, suit, 13) &&
	        					existCard(cards, suit, 12)) ||
    	        		(existCard(cards, suit, 10) && existCard(cards, suit, 13) &&
    	        				existCard(cards, suit, 12)) && suitCount >= 4 ||
    		    		suitCount >= 5) strong++;
    		}
    	}
    	
    	return strong;
    }
    
    /**
     * Vérifie combien de mauvaises cartes (7, 8, 9 non maîtres) il y a dans une main
     */
	int checkBidGrandSideWeak(Card[] cards) {
		int badCards = 0;
		for (int i=0; i<cards.length; i++) {
    		// Cards inside the winning run of their suit are not weak even when they are a 7, 8 or
    		// 9.
    		if (!checkWinCard(cards, cards[i])) {
    			int rank = cards[i].getRank();
    			if (rank == 7 || rank == 8 || rank == 9) badCards++;
    		}
    	}
		return badCards;
	}
	
	/**
	 * Somme de la valeur des cartes atout, hors valets
	 * @param deck
	 * @param suit
	 * @return
	 */
	int getTrumpPointTotal(Card[] deck, int suit) {
		int temp = 0;
		for (int i=0; i<deck.length; i++) {
			//Les valets ne sont pas comptés
			if (deck[i].getSuit() == suit && deck[i].getRank() != 11)
				temp += getCardValue(deck[i], suit);
		}
		return temp;
	}
	
	/**
	 * Valeur de la carte, selon la couleur d'atout
	 * @param card
	 * @param suit
	 * @return
	 */
	int getCardValue(Card card, int suit) {
		//Valets
		if (card.getRank() == 11) {
			// Jacks get fixed values whatever the trump suit, with suit 4 highest at 30, then 1 at
			// 27, 2 at 24 and 3 at 21.
			if (card.getSuit() == 1) return 27;
			if (card.getSuit() == 2) return 24;
			if (card.getSuit() == 3) return 21;
			if (card.getSuit() == 4) return 30;
		}
		else {
			//Atout
			if (card.getSuit() == suit) {
				// Trump cards are weighted above plain cards: an ace is 20 as trump but 11 in a
				// plain suit.
				if (card.getRank() == 1) return 20;
				if (card.getRank() == 12 || card.getRank() == 13) return 10;
				if (card.getRank() == 10) return 15;
				if (card.getRank() == 7 || card.getRank() == 8 ||
								card.getRank() == 9) return 5;
				
			}
			//Couleur normale
			else {
				if (card.getRank() == 1) return 11;
				if (card.getRank() == 10) return 10;
				if (card.getRank() == 12) return 3;
				if (card.getRank() == 13) return 4;
			}
		}
		// Jacks of a suit outside 1..4 and plain 7, 8 and 9 fall through to 0.
		return 0;
	}

	int getBidNull(Card[] deck, boolean hand) {
		boolean isRisky = true;
		
		if (hand) {
			// With a hand Null, any nonzero result from the skat-change minimum makes this return
			// 0, so no Null bid is offered.
			if (getCardSkatChangeNullMinValue(deck) != 0) return 0;			
			if (checkBidNullOuvert(deck)) bidContract2 = 3;			
		}
		
		if (!hand) {
			boolean ifHand = checkBidNullHand(deck);
			
			if (!ifHand){
				int singleLeast = checkBidNullSingleTotal(deck, null, false);
				int doubleLeast = checkBidNullDoubleTotal(deck, null);
				// Without a skat pickup, the Null is refused only when both the single and the
				// double counts exceed 1.
				if (singleLeast > 1 && doubleLeast > 1) return 0;
			}
			else if (checkBidNullOuvert(deck)) bidContract2 = 3;
			// A Null that is also playable as hand counts as not risky for the base value.
			isRisky = !ifHand;
		}
		
		// bidContract2 keeps any earlier value when neither ouvert check sets it to 3.
		return main.engine.getBaseValueNull(isRisky, bidContract2);	
	}
	
	/**
	 * Vérifie si le Null peut se jouer sans talon
	 */
	boolean checkBidNullHand(Card[] deck) {
		int suit1 = checkBidNullSingleTotal(deck, null, false);
		int suit2 = checkBidNullDoubleTotal(deck, null);
		return (suit1 == 0 && suit2 == 0);
	}
	
	/**
	 * Vérifie si le Null peut se jouer ouvert
	 * @param cards
	 * @return
	 */
	boolean checkBidNullOuvert(Card[] cards) {
		// Any player other than forehand is taken to be able to play ouvert; forehand must have no
		// losing single in any suit.
		if (direction != main.engine.getForehand()) return true;
		if (checkBidNullSingleTotal(cards, null, true) == 0) return true;
		return false;
	}
	
	int checkBidNullSingleTotal(Card[] leastCards, Card[] otherCards, boolean isForehand) {
		int SuitNull = 0;
		for (int suit = 1; suit <= 4; suit++)
			SuitNull += checkBidNullSingle(leastCards, otherCards, suit, isForehand);
		return SuitNull;
	}
	
	int checkBidNullSingle(Card[] leastCards, Card[] otherCards, int suit, boolean isForehand) {
		boolean[] handRank = new boolean[8];
		boolean[] deckRank = new boolean[8];
		
		int ListedCard = setBidNullCheck(handRank, deckRank, leastCards, otherCards, suit);
		
		if (ListedCard == 0) return 0;

		// Leading first, forehand must play its lowest card against the opponents' highest one; if
		// the lowest card is above every opponent card, all listed cards count as losers.
		if (isForehand) {
			int hand = getBidNullIndexMin(handRank);
			if (hand == -1) return 0; 
			int dealer = getBidNullIndexMax(deckRank);
			if (dealer == -1) return ListedCard;
			if (hand > dealer) return ListedCard;
			handRank[hand] = false;
			deckRank[dealer] = false;
			ListedCard--;
		}	

		//Plus petite carte en main contre plus petite carte adverse
		for (int x = ListedCard; x > 0; x--) {
			int hand = getBidNullIndexMin(handRank);
			if (hand == -1) return 0;
			int dealer = getBidNullIndexMin(deckRank);
			if (dealer == -1) return 0;
			// The returned value is the number of hand cards still unmatched when a hand card
			// first ranks above the lowest opponent card.
			if (hand > dealer) return x;
			handRank[hand] = false;
			deckRank[dealer] = false;
		}	
		return 0;
	}
	
	int checkBidNullDoubleTotal(Card[] leastCards, Card[] otherCards) {
		int SuitNull = 0;
		for (int suit = 1; suit <= 4; suit++)
			SuitNull += checkBidNullDouble(leastCards, otherCards, suit);
		return SuitNull;
	}
	
	int checkBidNullDouble(Card[] leastCards, Card[] otherCards, int suit) {
		
		boolean[] handRank = new boolean[8];
		boolean[] deckRank = new boolean[8];
		
		int ListedCard = setBidNullCheck(handRank, deckRank, leastCards, otherCards, suit);
		
		if (ListedCard == 0) return 0;

		for (int x = ListedCard; x > 0; x--) {
			int hand = getBidNullIndexMin(handRank);
			if (hand == -1) return 0;
			handRank[hand] = false;
			
			int dealer = getBidNullIndexMin(deckRank);
			if (dealer == -1) return 0;
			deckRank[dealer] = false;
			
			// When the opponents hold at most one more card in the suit, a single lower card is
			// enough to duck.
			if (getBidNullCheckCount(deckRank) <= 1) {
				if (hand <= dealer) continue;
			}
			else {
				//Deux cartes adverses plus petites, la plus haute est retirée
				int dealer2 = getBidNullIndexMin(deckRank);
				int dealerMax = getBidNullIndexMax(deckRank);
				// Removing the highest opponent card models the third player discarding it, so two
				// opponent cards leave the suit per round.
				if (dealerMax != -1) deckRank[dealerMax] = false;
				if (hand <= dealer || hand <= dealer2) continue;
			}
			return x;
		}	
		return 0;
	}

	/**
	 * Remplit les tableaux de rangs de la couleur et retourne le nombre de cartes en main
	 */
	int setBidNullCheck(boolean[] leastRank, boolean[] otherRank, Card[] leastCards, Card[] otherCards, int suit) {
		for (int i = 0; i < leastRank.length; i++) {
			leastRank[i] = false;
			// Every rank starts as possibly held by the opponents and is cleared when found in the
			// hand or among the other known cards.
			otherRank[i] = true;
		}
		
		int ListedCard = 0;
		for (int i = 0; i < leastCards.length; i++) {
			if (leastCards[i] != null) {
				if (leastCards[i].getSuit() == suit) {
					int rank = getBidNullRankIndex(leastCards[i].getRank());
					leastRank[rank] = true;
					otherRank[rank] = false;
					ListedCard++;
				}
			}
		}
		
		//Cartes connues qui ne sont pas chez l'adversaire
		if (otherCards != null) {
			for (int i = 0; i < otherCards.length; i++) {
				// Unlike the hand array, otherCards must not contain null entries.
				if (otherCards[i].getSuit() == suit) {
					int rank = getBidNullRankIndex(otherCards[i].getRank());
					otherRank[rank] = false;
				}
			}
		}
		return ListedCard;
	}
	
	/**
	 * Premier index vrai du tableau, -1 sinon
	 */
	int getBidNullIndexMin(boolean[] deckRank) {
		for (int i = 0; i < deckRank.length; i++)
			if (deckRank[i]) return i;
		return -1;
	}
	
	/**
	 * Dernier index vrai du tableau, -1 sinon
	 */
	int getBidNullIndexMax(boolean[] deckRank) {
		for (int i = deckRank.length-1; i >= 0; i--)
			if (deckRank[i]) return i;
		return -1;
	}
	
	/**
	 * Nombre de valeurs vraies du tableau
	 */
	int getBidNullCheckCount(boolean[] Rank) {
		int count = 0;
		for (int i = 0; i < Rank.length; i++)
			if (Rank[i]) count++;
		return count;
	}
	
	/**
	 * Somme des séquences maîtresses des couleurs autres que celle donnée
	 */
	int getWinSequenceTotal(Card[] deck, int suit) {
		int seq = 0;
		for (int i = 1; i <= 4; i++) {
			if (suit != i) {
				int x = getWinSequence(deck, i);
				// A run of three or more counts the whole suit length, since the rest of the suit
				// is taken to fall after the top cards.
				if (x >= 3) x = getSuitCount(deck, i, true);
				seq += x;
			}
		}
		return seq;
	}
	
	/**
	 * Longueur de la séquence maîtresse dans une couleur
	 */
	int getWinSequence(Card[] deck,int suit) {
		int seq = 0;
		// Rank order for winning runs is ace, 10, king, queen, 9, 8, 7; for a hand with A, 10, Q
		// only two cards count because the king breaks the run.
		int[] rank = new int[]{1, 10, 13, 12, 9, 8, 7};
		for (int i = 0; i < 7; i++) {
			if (existCard(deck, suit, rank[i])) seq++;
			else break;
		}
		return seq;
	}
	
	/**
	 * Longueur de la séquence maîtresse à l'atout, valets compris
	 */
	int getWinSequenceTrump(Card[] deck,int suit) {
		int seq = 0;
		// Jacks are tested from suit 4 down to 3; the plain suit run is added only when all four
		// jacks are held.
		int[] trumpSuit = new int[]{4, 1, 2, 3};
		
		for (int i = 0; i < 4; i++) {
			if (existCard(deck, trumpSuit[i], 11)) seq++;
			else break;
		}
		if (seq != trumpSuit.length) return seq;
		return seq+getWinSequence(deck, suit);
	}
	
	/**
	 * Vérifie si la carte fait partie de la séquence maîtresse de sa couleur
	 */
	boolean checkWinCard(Card[] deck, Card card) {
		int[] rank = new int[]{1, 10, 13, 12, 9, 8, 7};
		for (int i = 0; i < 7; i++) {
			if (existCard(deck, card.getSuit(), rank[i])) {
				if (card.getRank() == rank[i]) return true;
			}
			else break;
		}
		return false;
	}
	
	/**
	 * Nombre de cartes d'un rang donné
	 */
	int getRankCount(Card[] cards, int rank) {
		int count = 0;
		for (int i=0; i<cards.length; i++) {
			if (cards[i] != null) {
				if (cards[i].getRank() == rank) count++;
		    }
        }	
    	return count;
	}
	
	int getMinTop(Card[] cards, int contractType, int contractSuit, boolean valetGood) {
		int minTop = getTop(cards, 1, contractSuit, false);
		// A negative result means the jack of suit 4 is missing, so the count is of missing tops;
		// with valetGood false the lower of "with" and "without" is kept.
		if (minTop < 0) {
			minTop = -minTop;
			if (!valetGood) {
				int autreTop = getTop(cards, 1, contractSuit, true);
				if (autreTop < minTop) minTop = autreTop;
			}	
		}
		return minTop;
	}
	
	/**
	 * Négatif si le valet de trèfle manque
	 */
	int getTop(Card[] cards, int contractType, int contractSuit, boolean valetGood) {
		if (valetGood) valetGood = true;
		else valetGood = existCard(cards, 4, 11);
		
		int top = getTopValue(cards, contractType, contractSuit, valetGood);
		if (!valetGood) return -top;
		return top;
	}
	
	int getTopValue(Card[] cards, int contractType, int contractSuit, boolean valetGood) {
		int top = 1;
		int[] lowSuits = new int[]{1, 2, 3};
		for (int i = 0; i < 3; i++) {
			// With valetGood false, matching on absence counts consecutive missing jacks instead
			// of held ones.
			if (existCard(cards, lowSuits[i], 11) == valetGood) {
				top++;
			}
			else return top;
		}
		
		//Grand : seuls les valets comptent
		if (contractType == 2) return top;
		
		int[] rank = new int[]{1, 10, 13, 12, 9, 8, 7};
		for (int i = 0; i < 7; i++) {
			if (existCard(cards, contractSuit, rank[i]) == valetGood) {
				top++;
			}
			else break;
		}	
		return top;
	}
	
	@Override
	public int getBid() {
		int bidValue = main.engine.getBid();
		return main.engine.getNextBid(bidValue);
	}

	@Override
	public int getBidType() {
		return bidType;
	}

	@Override
	public int getBidTypeSkat() {
		return bidTypeSkat;
	}

	@Override
	public boolean checkSkat() {
		Card[] cards = main.engine.getHand(direction);
		isSoloist = true;

		// Returning false means the hand is played without picking up the skat; a preset contract2
		// also blocks the pickup.
		if (contract1 == 1) {
			if (contract2 != 0) return false;
			if (checkBidSuitHand(cards, trumpSuit)) return false;
		}
		else if (contract1 == 2) {
			if (contract2 != 0) return false;
			if (checkBidGrandHand(cards)) return false;
		}
		else if (contract1 == 3) {
			// Null is played from hand only while the bid does not exceed the risky base Null
			// value with no extra contract.
			if (main.engine.getBid() > main.engine.getBaseValueNull(true, 0)) return false;
			if (checkBidNullHand(cards)) return false;
		}
		return true;
	}

	@Override
	public int[] getSkat() {
		Card[] cards = main.engine.getHand(direction);
		Card[] skatCards = main.engine.getSkatCard();
		Card[] deck = appendSkatToHand(cards, skatCards);
		
		discardList(skatCards);
		
		if ((contract1 == 1 || contract1 == 2) ||
				(contract1 == 3 && getCardSkatChangeNullMinValue(cards) >= 2)) {
			int handBid = contract1;
			int spaceBid = contract2;
			int trump = trumpSuit;
			
			// A result of 0 means no contract met the bid, so the contract fields are restored to
			// their values before the search.
			int newBidMin = setBidValueSkat(deck, main.engine.getBid());
			if (newBidMin == 0) {
				//Restaure le contrat précédent
				contract1 = handBid;
				contract2 = spaceBid;
				trumpSuit = trump;
			}
		}
		
		if (contract1 == 1 || contract1 == 2) 
			return getCardSkatChangeKey(deck, contract1, trumpSuit);
		
		if (contract1 == 3) {
			// A non-forehand Null becomes ouvert when the skat change leaves no losing minimum.
			if (main.engine.getForehand() != direction && getCardSkatChangeNullMinValue(deck) == 0)
				contract2 = 3;
			return getCardSkatChangeNullKey(deck);
		}
		return null;
	}
	
	Card[] appendSkatToHand(Card[] c1, Card[] c2) {
		Card[] c = new Card[c1.length + c2.length];
		int x = 0;
		
		for (int i = 0; i < c1.length; i++) {
			c[x] = c1[i];
			x++;
		}
		for (int i = 0; i < c2.length; i++) {
			c[x] = c2[i];
			x++;
		}
		return c;
	}
	
	Card[] getChangeHandWithSkat(Card[] deck, int contractType, int contractSuit) {
		int[] key = null;
		
		if (contractType == 1 || contractType == 2)
			 key = getCardSkatChangeKey(deck, contractType, contractSuit);
		
		if (contractType == 3)
			key = getCardSkatChangeNullKey(deck);
		
		// The result always has 10 slots; exactly two deck keys must match the key array, or the
		// array overflows or keeps null entries.
		Card[] temp = new Card[10];
		int x = 0;
		
		for (int i = 0; i < deck.length; i++) {
			boolean check = true;
			for (int k = 0; k < key.length; k++)
				if (deck[i].getKey() == key[k]) check = false;
			if (check) {
				temp[x] = deck[i];
				x++;
			}
		}
		
		return temp;
	}
	
	int[] getCardSkatChangeKey(Card[] deck, int contractType, int contractSuit) {
		int[] key = null;
		
		//Contrat Couleur
		if (contractType == 1) key = getCardSkatChangeKeySuit(deck, contractSuit);
		
		//Contrat Grand
		else if (contractType == 2) key = getCardSkatChangeKeyGrand(deck);
		
		if (key != null) return key;
		
		
		// The copy lets each chosen card be set to null so the second pick cannot select it again.
		Card[] dFake = new Card[deck.length];
		for (int i = 0; i < deck.length; i++)
			dFake[i] = deck[i];
		
		//Choix des deux cartes une à une
		key = new int[2];
		for (int i = 0; i < 2; i++) {
			int j = getCardSkatChange(dFake, contractType, contractSuit, i);
			key[i] = dFake[j].getKey();
			dFake[j] = null;
		}
		
		return key;
	}
	
	int[] getCardSkatChangeKeySuit(Card[] cards, int contractSuit) {
		Card initC1 = null;
		Card initC2 = null;
		int initLosePoint = 0;
		int initTotalPoint = 0;

		for (int i = 0; i < cards.length; i++) {
			// Jacks and trump cards are never tried as discards; every ordered pair is tried, so
			// each pair is tested twice.
			if (cards[i].getRank() != 11) {
				if (cards[i].getSuit() != contractSuit) {
					
					for (int j = 0; j < cards.length; j++) {
						if (i != j && cards[j].getRank() != 11) {
							if (cards[j].getSuit() != contractSuit) {
								Card[] newHand = getCardSkatChangeHand(cards, i, j);
								
								int losePoint = checkBidSuitContract2LostPoint(newHand, contractSuit, true);
								
								// Only pairs leaving fewer than 3 expected lost points are kept,
								// ranked by losses and card points.
								if (losePoint < 3) {
									int totalPoint = (main.engine.getCardPoint(cards[i]) +
											main.engine.getCardPoint(cards[j]));
									
									if (initC1 == null || compareCardSkatChangeKeySuit(
											losePoint, totalPoint, initLosePoint, initTotalPoint) > 0) {
										initC1 = cards[i];
										initC2 = cards[j];
										initLosePoint = losePoint;
										initTotalPoint = totalPoint;
									}
								}
							}
						}
					}
				}
			}
		}
		
		if (initC1 == null) return null;
		
		int[] temp = new int[]{initC1.getKey(), initC2.getKey()};
		return temp;
	}
	
	int[] getCardSkatChangeKeyGrand(Card[] cards) {
		Card initC1 = null;
		Card initC2 = null;
		int initLosePoint = 0;
		int initTotalPoint = 0;

		for (int i = 0; i < cards.length; i++) {
			if (cards[i].getRank() != 11) {
				
					for (int j = 0; j < cards.length; j++) {
						if (i != j && cards[j].getRank() != 11) {
								Card[] newHand = getCardSkatChangeHand(cards, i, j);
								int losePoint = checkBidGrandContract2LostPoint(newHand, true);
								
								if (losePoint < 3) {
									int totalPoint = (main.engine.getCardPoint(cards[i]) +
											main.engine.getCardPoint(cards[j]));
									
									// The Grand search reuses the suit comparison for the same
									// ranking.
									if (initC1 == null || compareCardSkatChangeKeySuit(
											losePoint, totalPoint, initLosePoint, initTotalPoint) > 0) {
										initC1 = cards[i];
										initC2 = cards[j];
										initLosePoint = losePoint;
										initTotalPoint = totalPoint;
									}
								}
							
						}
					}
			}
		}
		
		if (initC1 == null) return null;
		
		int[] temp = new int[]{initC1.getKey(), initC2.getKey()};
		return temp;
	}
	
	/**
	 * Index de la carte à écarter, par ordre de priorité des règles
	 */
	int getCardSkatChange(Card[] cards, int contractType, int contractSuit, int i) {
		if (contractType != 1 && contractType != 2) return -1;
		
		int singlePoint = getSkatChangeSingleSuitCount(cards, contractType, contractSuit);
		// Discarding a pair from one suit is tried only when no single-card suit exists, or one
		// exists and this is the first pick.
		if (singlePoint == 0 ||
			singlePoint == 1 && i == 0) {
			
			int index = getSkatChangeTwoTen(cards, contractType, contractSuit);
			if (index != -1) return index;
			
			int index2 = getSkatChangeTwoPointCard(cards, contractType, contractSuit);
			if (index2 != -1) return index2;
		}
		
		int index = getSkatChangeSingleTen(cards, contractType, contractSuit);
		if (index != -1) return index;
		
		index = getSkatChangeSinglePointCard(cards, contractType, contractSuit);
		if (index != -1) return index;

		index = getSkatChangeSingleCard(cards, contractType, contractSuit);
		if (index != -1) return index;
		
		index = getSkatChangeTwoCard(cards, contractType, contractSuit);
		if (index != -1) return index;
		
		int index2 = getSkatChangeTenKingQueenCard(cards, contractType, contractSuit);
		if (index2 != -1) return index2;

		index2 = getSkatChangeLoseCard(cards, contractType, contractSuit);
		if (index2 != -1) return index2;
		
		index2 = getSkatChangeNonTrumpMin(cards, contractType, contractSuit);
		if (index2 != -1) return index2;
		
		//Par défaut
		return getSkatChangeMinCard(cards);
	}
}
