package com.game.good.skat;

import java.util.ArrayList;
import java.util.Random;

public class BrainLv1D implements Brain {
	
	Main main;

	Card[] remainingCardList = new Card[32];
	Card[] opponentCardList = new Card[32];
	int direction;
	boolean isSoloist;
	int opponentPlayer1;
	int opponentPlayer2;
	// index 0 is the trump slot, 1..4 are the plain suits
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];
	
	int setEnableTrickCard(Card[] c, boolean[] enableCard) {
		int enableCount = 0;
		int enable;
		
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null) {
				continue;
			}
			enable = main.engine.enableCardTrick(i);
			if (enable == 1) {
				enableCard[i] = true;
				enableCount++;
			} else {
				enableCard[i] = false;
			}
		}
		return enableCount;
	}
	
	Card getMaxCard(Card[] c) {
		return getMaxCard(c, null);
	}
	
	Card getMaxCard(Card[] c, boolean[] e) {
		return getMaxCard(c, e, 0);
	}
	
	Card getMaxCard(Card[] c, boolean[] e, int filterSuit) {
		Card maxCard = null;
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null
					|| (filterSuit != 0 && c[i].getSuit() != filterSuit)
					|| (e != null && !e[i])) {
				continue;
			}

			if (maxCard == null) {
				maxCard = c[i];
			} else if (main.engine.compareGameRank(maxCard, c[i]) < 0) {
				maxCard = c[i];
			}
		}
		return maxCard;
	}
	
	Card getMinCard(Card[] c) {
		return getMinCard(c, null);
	}
	
	Card getMinCard(Card[] c, boolean[] e) {
		return getMinCard(c, e, 0);
	}
	
	Card getMinCard(Card[] c, boolean[] e, int filterSuit) {
		Card minCard = null;
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null
					|| (filterSuit != 0 && c[i].getSuit() != filterSuit)
					|| (e != null && !e[i])) {
				continue;
			}
			if (minCard == null) {
				minCard = c[i];
			} else if (main.engine.compareGameRank(minCard, c[i]) > 0) {
				minCard = c[i];
			}
		}
		return minCard;
	}
	
	Card getRandomCard(Card[] c) {
		return getRandomCard(c, null);
	}
	
	Card getRandomCard(Card[] c, boolean[] e) {
		ArrayList<Card> aaa = new ArrayList<Card>();

		for (int i = 0; i < c.length; i++) {
			if (c[i] == null || (e != null && !e[i])) {
				continue;
			}
			aaa.add(c[i]);
		}
		if (aaa.size() == 0) {
			return null;
		}
		// Returns a uniformly chosen allowed card, or null when none is allowed.
		return aaa.get(new Random().nextInt(aaa.size()));
	}
	
	int getSuitCount(Card[] c, int suit) {
		// jacks count as a suit only in a null game (contract 3)
		if (main.engine.getContract1() == 3) {
			return getSuitCount(c, suit, false);
		} else {
			return getSuitCount(c, suit, true);
		}
	}
	
	int getSuitCount(Card[] c, int suit, boolean trump) {
		int count = 0;
		
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null
					|| (trump && c[i].getRank() == 11)
					|| c[i].getSuit() != suit) {
				continue;
			}
			count++;
		}
		return count;
	}
	
	int getTrumpJackCount(Card[] c) {
		int count = 0; 
		
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null
					|| c[i].getRank() != 11) {
				continue;
			}
			count++;
		}
		return count;
	}
	
	boolean existCard(Card[] c, int suit, int rank) {
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null
					|| c[i].getSuit() != suit
					|| c[i].getRank() != rank) {
				continue;
			}
			return true;
		}
		return false;
	}
	
	int getTrumpCountBySuit(Card[] c, int suit) {
		// All jacks are added to the suit count regardless of suit, giving the trump total for a
		// suit game in that suit.
		return getSuitCount(c, suit, true) + getTrumpJackCount(c);
	}
	
	int getTrumpCount(Card[] c) {
		int count = 0;
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null || !main.engine.checkTrumpCard(c[i])) {
				continue;
			}
			count++;
		}
		return count;
	}
	
	Card getCard(Card[] c, int suit, int rank) {
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null
					|| c[i].getSuit() != suit
					|| c[i].getRank() != rank) {
				continue;
			}
			return c[i];
		}
		return null;
	}
	
	int getCardIndex(Card[] c, Card card) {
		return getCardIndex(c, card.getSuit(), card.getRank());
	}
	
	int getCardIndex(Card[] c, int suit, int rank) {
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null
					|| c[i].getSuit() != suit
					|| c[i].getRank() != rank) {
				continue;
			}
			return i;
		}
		return -1;
	}
	
	Card[] getCardListBySuit(Card[] c, int suit, boolean trump) {
		ArrayList<Card> aaa = new ArrayList<Card>();
		
		for (int i = 0; i < c.length; i++) {
			if (c[i] == null) {
				continue;
			}
			// Jacks are either all kept or all skipped, whatever their suit; the trump flag
			// decides which.
			if (c[i].getRank() == 11) {
				if (!trump) {
					continue;
				}
			} else if (c[i].getSuit() != suit) {
				continue;
			}
			aaa.add(c[i]);
		}
		return aaa.toArray(new Card[0]);
	}
	
	void initCardList() {
		// Both lists start from the full deck; remainingCardList loses every played card, while
		// opponentCardList also loses cards known not to be held by the opponents.
		main.engine.initCardList(remainingCardList);
		main.engine.initCardList(opponentCardList);
		// All suits start as possible for both opponents; slots are only ever cleared during play.
		for (int i = 0; i < opponentSuit1.length; i++) {
			opponentSuit1[i] = true;
			opponentSuit2[i] = true;
		}
		
		int[] opponent = getOpponentDirection();
		opponentPlayer1 = opponent[0];
		opponentPlayer2 = opponent[1];
	}
	
	int[] getOpponentDirection() {
		int[] opponent = new int[2];
		int i = 0;
		int[] activePlayer = main.engine.getActivePlayerList();
		
		for (int p : activePlayer) {
			if (p == direction) {
				continue;
			}
			opponent[i] = p;
			i++;
		}
		return opponent;
	}
	
	void setCardList(Card[] c) {
		Card card;
		
		// Every card the opponents could hold that is also in c is kept; the rest are struck, so c
		// should hold every card still unaccounted for.
		for (int i = 0; i < opponentCardList.length; i++) {
			card = opponentCardList[i];
			if (card == null
					|| existCard(c, card.getSuit(), card.getRank())) {
				continue;
			}
			discardOpponentCard(opponentCardList[i]);
		}
	}

	@Override
	public void memoryTrick() {
		Card trickCard;
		int[] activePlayer = main.engine.getActivePlayerList();
		
		for (int i = 0; i < activePlayer.length; i++) {
			trickCard = main.engine.getTrickCard(activePlayer[i]);
			discard(trickCard);
			discardSuitForPlayer(activePlayer[i], trickCard);
		}
		
		Card leadCard = main.engine.getLeadCard();
		// Only when a player on this brain's side led and every card to be tracked failed to
		// follow suit can the whole suit, or all trumps, be struck from the unseen cards.
		if (checkTrickLead() && checkTrickSuitNothing(getTrickOpponentFollow())) {
			if (main.engine.checkTrumpCard(leadCard)) {
				discardTrump();
			} else {
				discardSuit(leadCard.getSuit());
			}
		}
		
		setOpponentSuit();
	}
	
	void discardList(Card[] c) {
		int aaa = c.length;
		for (int i = 0; i < aaa; i++) {
			discard(c[i]);
		}
	}
	
	void discard(Card card) {
		discardRemainingCard(card);
		discardOpponentCard(card);
	}
	
	void discardRemainingCard(Card card) {
		if (card == null) {
			return;
		}
		int aaa = remainingCardList.length;
		int i = 0;
		for (; i < aaa; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			// A card matches only if key, suit and rank all agree; only the first match is
			// removed.
			if (card.getKey() == remainingCardList[i].getKey()
					&& card.getSuit() == remainingCardList[i].getSuit()
					&& card.getRank() == remainingCardList[i].getRank()) {
				break;
			}
		}
		if (i >= aaa) {
			return;
		}
		remainingCardList[i] = null;
	}
	
	void discardOpponentCard(Card card) {
		if (card == null) {
			return;
		}
		int aaa = opponentCardList.length;
		int i = 0;
		for (; i < aaa; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (card.getKey() == opponentCardList[i].getKey()
					&& card.getSuit() == opponentCardList[i].getSuit()
					&& card.getRank() == opponentCardList[i].getRank()) {
				break;
			}
		}
		if (i >= aaa) {
			return;
		}
		opponentCardList[i] = null;
	}
	
	void discardSuit(int suit) {
		int aaa = opponentCardList.length;
		for (int i = 0; i < aaa; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				continue;
			}
			if (suit == opponentCardList[i].getSuit()) {
				opponentCardList[i] = null;
			}
		}
	}
	
	void discardTrump() {
		int aaa = opponentCardList.length;
		for (int i = 0; i < aaa; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				opponentCardList[i] = null;
			}
		}
	}
	
	void discardSuitForPlayer(int player, Card trickCard) {
		// The lead player chose the suit and so cannot have revoked; only followers reveal a void.
		if (player == main.engine.getLeadPlayer()) {
			return;
		}
		
		boolean[] suit = getOpponentSuit(player);
		if (suit == null) {
			return;
		}
		
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {
			if (!main.engine.checkTrumpCard(trickCard)) {
				suit[0] = false;
			}
		} else {
			if (leadCard.getSuit() != trickCard.getSuit()) {
				// The suit value is used directly as an index, so plain suits must stay within
				// 1..4; slot 0 is kept for trump.
				suit[leadCard.getSuit()] = false;
			}
		}
	}
	
	boolean checkTrickLead() {
		int lead = main.engine.getLeadPlayer();
		int soloist = main.engine.getBidWinner();
		
		if (isSoloist) {
			return (lead == soloist);
		} else {
			return (lead != soloist);
		}
	}
	
	Card[] getTrickOpponentFollow() {
		Card[] trickCard = main.engine.getAllTrickCard();
		// As soloist, or in Ramsch, both other cards of the trick count as following cards; this
		// assumes getAllTrickCard holds exactly three non-null cards, one of them the lead.
		if (isSoloist || main.engine.getRamsch()) {
			Card leadCard = main.engine.getLeadCard(); 
			int j = 0;
			Card[] followCard = new Card[2];
			for (int i = 0; i < trickCard.length; i++) {
				if (leadCard.getKey() != trickCard[i].getKey()) {
					followCard[j] = trickCard[i];
					j++;
				}
			}
			return followCard;
		} else {
			int soloist = main.engine.getBidWinner();
			// For a defender, only the soloist's card tells whether the soloist is out of the led
			// suit.
			return new Card[] { main.engine.getTrickCard(soloist) };
		}
	}
	
	boolean checkTrickSuitNothing(Card[] cardList) {
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {
			for (int i = 0; i < cardList.length; i++) {
				if (main.engine.checkTrumpCard(cardList[i])) {
					return false;
				}
			}
		} else {
			for (int i = 0; i < cardList.length; i++) {
				if (leadCard.getSuit() == cardList[i].getSuit()) {
					return false;
				}
			}
		}
		return true;
	}
	
	void setOpponentSuit() {
		// Contract 0 returns before any trump slot is changed, so trump voids are never inferred
		// for it.
		if (main.engine.getContract1() == 0) {
			return;
		}
		
		// When no trumps remain unseen, nobody can hold one, so both trump slots are cleared.
		if (getRemainingTrumpCount() == 0) {
			opponentSuit1[0] = false;
			opponentSuit2[0] = false;
		}
		
		if (isSoloist) {
			if (getOpponentTrumpCount() == 0) {
				opponentSuit1[0] = false;
				opponentSuit2[0] = false;
			} else if (!opponentSuit1[0]
					&& !opponentSuit2[0]) {
				discardTrump();
			}
		} else {
			boolean[] suit = getSoloistSuit();
			// As a defender, only the soloist's trump slot is updated; suit is null if the soloist
			// is this player.
			if (getOpponentTrumpCount() == 0) {
				suit[0] = false;
			} else if (!suit[0]) {
				discardTrump();
			}
		}
	}
	
	boolean[] getOpponentSuit(int player) {
		if (player == opponentPlayer1) {
			return opponentSuit1;
		} else if (player == opponentPlayer2) {
			return opponentSuit2;
		} else {
			return null;
		}
	}
	
	boolean[] getOpponentSuitNext() {
		int nextPlayer = main.engine.getNextPlayer(direction);
		if (nextPlayer == opponentPlayer1) {
			return opponentSuit1;
		} else if (nextPlayer == opponentPlayer2) {
			return opponentSuit2;
		} else {
			return null;
		}
	}
	
	boolean[] getSoloistSuit() {
		int soloist = main.engine.getBidWinner();
		return getOpponentSuit(soloist);
	}
	
	boolean[] getPartnerSuit() {
		int partner = getPartnerDirection();
		return getOpponentSuit(partner);
	}
	
	int getPartnerDirection() {
		int[] activePlayer = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayer.length; i++) {
			if (isPartner(activePlayer[i])) {
				return activePlayer[i];
			}
		}
		// 0 means no partner was found, for instance when this player is the bid winner.
		return 0;
	}
	
	boolean isPartner(int player) {
		if (player == direction) {
			return false;
		}
		return (player != main.engine.getBidWinner());
	}
	
	boolean isNextPlayerSoloist() {
		return main.engine.getNextPlayer(direction) == main.engine.getBidWinner();
	}
	
	int getRemainingSuitCount(int suit) {
		int count = 0;
		int aaa = remainingCardList.length;
		for (int i = 0; i < aaa; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i])) {
				continue;
			}
			if (suit == remainingCardList[i].getSuit()) {
				count++;
			}
		}
		return count;
	}
	
	int getRemainingTrumpCount() {
		int count = 0;
		int aaa = remainingCardList.length;
		for (int i = 0; i < aaa; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i])) {
				count++;
			}
		}
		return count;
	}
	
	int getOpponentSuitCount(int suit) {
		int count = 0;
		int aaa = opponentCardList.length;
		for (int i = 0; i < aaa; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				continue;
			}
			if (suit == opponentCardList[i].getSuit()) {
				count++;
			}
		}
		return count;
	}
	
	int getOpponentTrumpCount() {
		int count = 0;
		int aaa = opponentCardList.length;
		for (int i = 0; i < aaa; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				count++;
			}
		}
		if (count == 0) {
			return 0;
		}
		// both defenders may still hold trumps: estimate the larger share
		if (isSoloist && opponentSuit1[0] && opponentSuit2[0]) {
			// With 5 unseen trumps split between two defenders, this returns 5 / 2 + 1 = 3, the
			// most that one of them must hold if both still have trumps.
			return count / 2 + 1;
		} else {
			return count;
		}
	}
	
	boolean existCardOpponent(int suit, int rank) {
		int aaa = opponentCardList.length;
		for (int i = 0; i < aaa; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (opponentCardList[i].getSuit() != suit) {
				continue;
			}
			if (opponentCardList[i].getRank() != rank) {
				continue;
			}
			return true;
		}
		return false;
	}
	
	// プレイ中に局面でより大きいカードがあるかどうか（カードのスートを問う）
	boolean checkMaxRank(Card card) {
		if (main.engine.checkTrumpCard(card)) {
			// A trump is beaten only by a higher trump, so the check ignores suit and scans every
			// unseen card by game rank.
			return checkMaxRankWithoutSuit(card);
		} else {
			int aaa = opponentCardList.length;
			for (int i = 0; i < aaa; i++) {
				if (opponentCardList[i] == null) {
					continue;
				}
				// A trump of the led suit can be beaten only by another trump, which is handled
				// separately, so only plain cards of the same suit are compared here.
				if (main.engine.checkTrumpCard(opponentCardList[i])) { // 相手の残り手札にトランプあり
					continue;
				}
				if (opponentCardList[i].getSuit() != card.getSuit()) { // 相手の残り手札のスートが違う
					continue;
				}
				if (main.engine.compareRank(card, opponentCardList[i]) < 0) { // 既プレイカードより大きいカードあり
					return false;
				}
			}
		}
		return true;
	}
	
	// プレイ中に局面でより小さいカードがあるかどうか（カードのスートを問う）
	boolean checkMinRank(Card card) {
		if (main.engine.checkTrumpCard(card)) {
			return checkMinRankWithoutSuit(card);
		} else {
			int aaa = opponentCardList.length;
			for (int i = 0; i < aaa; i++) {
				if (opponentCardList[i] == null) {
					continue;
				}
				if (main.engine.checkTrumpCard(opponentCardList[i])) { // 相手の残り手札にトランプあり
					continue;
				}
				if (opponentCardList[i].getSuit() != card.getSuit()) { // 相手の残り手札のスートが違う
					continue;
				}
				if (main.engine.compareRank(card, opponentCardList[i]) > 0) { // 既プレイカードより小さいカードあり
					return false;
				}
			}
		}
		return true;
	}
	
	// プレイ中に局面でより大きいカードがあるかどうか（カードのスートを問わない）
	boolean checkMaxRankWithoutSuit(Card card) {
		int aaa = opponentCardList.length;
		for (int i = 0; i < aaa; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}

			if (main.engine.compareGameRank(card, opponentCardList[i]) < 0) {
				return false;
			}
		}
		return true;
	}
	
	// プレイ中に局面でより小さいカードがあるかどうか（カードのスートを問わない）
	boolean checkMinRankWithoutSuit(Card card) {
		int aaa = opponentCardList.length;
		for (int i = 0; i < aaa; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}

			if (main.engine.compareGameRank(card, opponentCardList[i]) > 0) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	public boolean checkKontra() {
		Card[] cardList = main.engine.getHand(direction);
		
		// An open suit or grand contract is checked first, since one unbeatable trump in hand is
		// already enough to answer Kontra.
		if ((main.engine.getContract1() == 1
				|| main.engine.getContract1() == 2)
				&& (main.engine.getContract2() == 2
				|| main.engine.getContract2() == 3)) {
			if (checkKontraOuvert(cardList)) {
				return true;
			}
		}
		
		if (main.engine.getContract1() == 1) {
			return checkBidSuitValidate(cardList, main.engine.getTrumpSuit(), true);
		} else if (main.engine.getContract1() == 2) {
			return checkBidGrandValidate(cardList, true);
		} else if (main.engine.getContract1() == 3) {
			return checkKontraNull(cardList);
		}
		return false;
	}
	
	@Override
	public boolean checkRekontra() {
		Card[] cardList = main.engine.getHand(direction);
		Card starter = main.engine.getTrickCard();
		// Empty hand slots are filled with the trick card, so starterCard always has the hand's
		// length.
		Card[] starterCard = new Card[cardList.length];
		
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null) {
				starterCard[i] = cardList[i];
			} else {
				starterCard[i] = starter;
			}
		}
		
		if (main.engine.getContract1() == 1) {
			if (checkBidSuitContract2(cardList, main.engine.getTrumpSuit()) != 0) {
				return true;
			}
		} else if (main.engine.getContract1() == 2) {
			if (checkBidGrandContract2(cardList) != 0) {
				return true;
			}
		} else if (main.engine.getContract1() == 3) {
			if (main.engine.getContract2() == 3) {
				return true;
			}
		}
		return false;
	}
	
	boolean checkKontraOuvert(Card[] cardList) {
		for (int i = 0; i < cardList.length; i++) {
			if (main.engine.checkTrumpCard(cardList[i])) {
				// If no unseen trumps remain, any trump in hand is taken as a reason to answer
				// Kontra.
				if (getOpponentTrumpCount() == 0) {
					return true;
				}
				if (checkMaxRank(cardList[i])) {
					return true;
				}
			}
		}
		return false;
	}
	
	boolean checkKontraNull(Card[] cardList) {
		int stopperCount = 0;
		
		for (int suit = 1; suit <= 4; suit++) {
			// Only suits with fewer than five cards are counted; a stopper is a card no unseen
			// card of its suit can undercut.
			if (getSuitCount(cardList, suit) < 5) {
				for (int i = 0; i < cardList.length; i++) {
					// This assumes every slot of the hand is non-null; a null slot throws
					// NullPointerException.
					if (cardList[i].getSuit() == suit) {
						if (checkMinRank(cardList[i])) {
							stopperCount++;
						}
					}
				}
			}
		}
		// Kontra against a null game needs at least five such low cards.
		return (stopperCount >= 5);
	}
	
	int compareCardSkatChangeKeySuit(int suit1, int rank1, int suit2, int rank2) {
		// Suits are ordered with the higher suit number first, while ranks are ordered ascending
		// within a suit.
		if (suit1 > suit2) {
			return -1;
		} else if (suit1 < suit2){
			return 1;
		} else { // suit1 == suit2
			if (rank1 > rank2) {
				return 1;
			} else if (rank1 < rank2){
				return -1;
			} else { // rank1 == rank2
				return 0;
			}
		}
	}
	
	/**
	 * Maps a rank to its order in a null game, lowest first: 7 is 0 and rank 1 is 7; any other
	 * rank gives -1.
	 */
	int getBidNullRankIndex(int rank) {
		switch (rank) {
		case 7:
			return 0;
		case 8:
			return 1;
		case 9:
			return 2;
		case 10:
			return 3;
		case 11:
			return 4;
		case 12:
			return 5;
		case 13:
			return 6;
		case 1:
			return 7;
		default:
			return -1;
		}
	}
}
