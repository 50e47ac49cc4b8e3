package com.game.good.skat;

import java.util.ArrayList;
import java.util.Random;

/**
 * Card-counting player: tracks unplayed cards (remainingCardList), cards possibly held by the
 * other two players (opponentCardList), and per-opponent suit flags where index 0 means trump and
 * 1..4 the plain suits.
 */
public class BrainLv2D implements Brain {
	Main main;
	int direction;
	Card[] remainingCardList = new Card[32];
	Card[] opponentCardList = new Card[32];
	/**
	 * True means the player may still hold that suit; a flag only turns false once a failure to
	 * follow is seen, and initCardList resets all to true.
	 */
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];
	boolean isSoloist;
	int opponentPlayer1;
	int opponentPlayer2;

	/**
	 * Returns the partner's card in the current trick, or null when this player is the soloist or
	 * the partner has not played yet.
	 */
	Card getTrickCardPartner() {
		if (isSoloist) {
			return null;
		}
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			int player = activePlayerList[i];
			if (player == direction) {
				continue;
			}
			if (player == main.engine.getBidWinner()) {
				continue;
			}
			return main.engine.getTrickCard(activePlayerList[i]);
		}
		return null;
	}

	/**
	 * Only defenders ask for the soloist's card; the soloist itself always gets null.
	 */
	Card getTrickCardSoloist() {
		if (isSoloist) {
			return null;
		}
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			if (activePlayerList[i] == main.engine.getBidWinner()) {
				return main.engine.getTrickCard(activePlayerList[i]);
			}
		}
		return null;
	}

	/**
	 * Only the soloist uses this; returns the defenders' played cards, possibly empty, never
	 * containing null.
	 */
	Card[] getTrickCardOpponent() {
		if (!isSoloist) {
			return null;
		}
		ArrayList<Card> list = new ArrayList<Card>();
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			int player = activePlayerList[i];
			if (player == direction) {
				continue;
			}
			if (player == main.engine.getBidWinner()) {
				continue;
			}
			Card card = main.engine.getTrickCard(activePlayerList[i]);
			if (card != null) {
				list.add(card);
			}
		}
		return list.toArray(new Card[0]);
	}

	Card[] getTrickCardRamsch() {
		ArrayList<Card> list = new ArrayList<Card>();
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			Card card = main.engine.getTrickCard(activePlayerList[i]);
			if (card != null) {
				list.add(card);
			}
		}
		return list.toArray(new Card[0]);
	}

	/**
	 * The index i is passed to enableCardTrick, so cards must be the hand in the engine's own slot
	 * order. Null slots are skipped and their enable entry is left unchanged.
	 */
	int setEnableTrickCard(Card[] cards, boolean[] enable) {
		int count = 0;
		for (int i = 0; i < cards.length; i++) {
			if (cards[i] == null) {
				continue;
			}
			if (main.engine.enableCardTrick(i) == 1) {
				enable[i] = true;
				count++;
			} else {
				enable[i] = false;
			}
		}
		return count;
	}

	Card getMaxCard(Card[] cardSources) {
		return getMaxCard(cardSources, null);
	}

	Card getMaxCard(Card[] cardSources, boolean[] enableSources) {
		return getMaxCard(cardSources, enableSources, 0);
	}

	/**
	 * suitNeed 0 means any suit. On equal game rank the first card found wins; returns null when
	 * nothing passes the filters.
	 */
	Card getMaxCard(Card[] cardSources, boolean[] enableSources, int suitNeed) {
		Card cardMax = null;
		for (int i = 0; i < cardSources.length; i++) {
			Card card = cardSources[i];
			if (card == null) {
				continue;
			}
			if (suitNeed != 0 && card.getSuit() != suitNeed) {
				continue;
			}
			if (enableSources != null && enableSources[i] == false) {
				continue;
			}
			if (cardMax == null) {
				cardMax = cardSources[i];
				continue;
			}
			// compareGameRank >= 0 keeps the current maximum, so only a strictly higher card
			// replaces it.
			if (main.engine.compareGameRank(cardMax, cardSources[i]) >= 0) {
				continue;
			}
			cardMax = cardSources[i];
		}
		return cardMax;
	}

	Card getMinCard(Card[] cardSources) {
		return getMinCard(cardSources, null);
	}

	Card getMinCard(Card[] cardSources, boolean[] enableSources) {
		return getMinCard(cardSources, enableSources, 0);
	}

	/**
	 * Mirror of getMaxCard: ties keep the first card, null when nothing qualifies.
	 */
	Card getMinCard(Card[] cardSources, boolean[] enableSources, int suitNeed) {
		Card cardMin = null;
		for (int i = 0; i < cardSources.length; i++) {
			Card card = cardSources[i];
			if (card == null) {
				continue;
			}
			if (suitNeed != 0 && card.getSuit() != suitNeed) {
				continue;
			}
			if (enableSources != null && enableSources[i] == false) {
				continue;
			}
			if (cardMin == null) {
				cardMin = cardSources[i];
				continue;
			}
			if (main.engine.compareGameRank(cardMin, cardSources[i]) <= 0) {
				continue;
			}
			cardMin = cardSources[i];
		}
		return cardMin;
	}

	Card getRandomCard(Card[] cardSources) {
		return getRandomCard(cardSources, null);
	}

	/**
	 * The enable array must be index-aligned with cardSources. Returns null when no card is
	 * eligible.
	 */
	Card getRandomCard(Card[] cardSources, boolean[] enableSources) {
		ArrayList<Card> list = new ArrayList<Card>();
		for (int i = 0; i < cardSources.length; i++) {
			Card card = cardSources[i];
			if (card == null) {
				continue;
			}
			if (enableSources != null && enableSources[i] == false) {
				continue;
			}
			list.add(card);
		}
		if (list.size() == 0) {
			return null;
		}
		Random ran = new Random();
		int i = ran.nextInt(list.size());
		return list.get(i);
	}

	/**
	 * Jacks are left out of the suit count except when contract1 is 3, the null game.
	 */
	int getSuitCount(Card[] cards, int suit) {
		if (main.engine.getContract1() != 3) {
			return getSuitCount(cards, suit, true);
		}
		return getSuitCount(cards, suit, false);
	}

	int getSuitCount(Card[] cards, int suit, boolean exceptJack) {
		int count = 0;
		for (int i = 0; i < cards.length; i++) {
			Card card = cards[i];
			if (card == null) {
				continue;
			}
			if (exceptJack == true && card.getRank() == 11) {
				continue;
			}
			if (cards[i].getSuit() == suit) {
				count++;
			}
		}
		return count;
	}

	int getTrumpJackCount(Card[] cards) {
		int count = 0;
		for (int i = 0; i < cards.length; i++) {
			Card card = cards[i];
			if (card == null) {
				continue;
			}
			if (card.getRank() == 11) {
				count++;
			}
		}
		return count;
	}

	boolean existCard(Card[] cards, int suit, int rank) {
		for (int i = 0; i < cards.length; i++) {
			Card card = cards[i];
			if (card == null) {
				continue;
			}
			if (card.getSuit() == suit && cards[i].getRank() == rank) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Trump count in a suit game: plain cards of the trump suit plus all jacks in the hand.
	 */
	int getTrumpCountBySuit(Card[] cards, int trumpSuit) {
		int count;
		count = getSuitCount(cards, trumpSuit, true);
		count += getTrumpJackCount(cards);
		return count;
	}

	int getTrumpCount(Card[] cards) {
		int count = 0;
		for (int i = 0; i < cards.length; i++) {
			if (cards[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(cards[i])) {
				count++;
			}
		}
		return count;
	}

	Card getCard(Card[] cards, int suit, int rank) {
		for (int i = 0; i < cards.length; i++) {
			Card card = cards[i];
			if (card == null) {
				continue;
			}
			if (card.getSuit() == suit && cards[i].getRank() == rank) {
				return cards[i];
			}
		}
		return null;
	}

	int getCardIndex(Card[] cards, Card card) {
		return getCardIndex(cards, card.getSuit(), card.getRank());
	}

	int getCardIndex(Card[] cards, int suit, int rank) {
		for (int i = 0; i < cards.length; i++) {
			Card card = cards[i];
			if (card == null) {
				continue;
			}
			if (card.getSuit() == suit && cards[i].getRank() == rank) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Jacks go in only when includeTrump is set, and then jacks of every suit are included, not
	 * just the requested one.
	 */
	Card[] getCardListBySuit(Card[] cards, int suit, boolean includeTrump) {
		ArrayList<Card> list = new ArrayList<Card>();
		for (int i = 0; i < cards.length; i++) {
			Card card = cards[i];
			if (card == null) {
				continue;
			}
			if (card.getRank() == 11) {
				if (includeTrump == true) {
					list.add(cards[i]);
				}
			} else if (cards[i].getSuit() == suit) {
				list.add(cards[i]);
			}
		}
		return list.toArray(new Card[0]);
	}

	/**
	 * Must run after direction is set, since the two opponent slots come from the active players
	 * other than this one.
	 */
	void initCardList() {
		main.engine.initCardList(remainingCardList);
		main.engine.initCardList(opponentCardList);
		for (int i = 0; i < opponentSuit1.length; i++) {
			opponentSuit1[i] = true;
			opponentSuit2[i] = true;
		}

		int[] opponentDirection = getOpponentDirection();
		opponentPlayer1 = opponentDirection[0];
		opponentPlayer2 = opponentDirection[1];
	}

	/**
	 * Assumes exactly two other active players; a third would overflow the two-element array.
	 */
	int[] getOpponentDirection() {
		int[] opponentList = new int[2];
		int index = 0;
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			int player = activePlayerList[i];
			if (player == direction) {
				continue;
			}
			opponentList[index] = player;
			index++;
		}
		return opponentList;
	}

	/**
	 * Cards in the given list stay possible for opponents; every other card is struck from
	 * opponentCardList.
	 */
	void setCardList(Card[] cards) {
		for (int i = 0; i < opponentCardList.length; i++) {
			Card card = opponentCardList[i];
			if (card == null) {
				continue;
			}
			if (existCard(cards, card.getSuit(), card.getRank()) == true) {
			} else {
				discardOpponentCard(opponentCardList[i]);
			}
		}
	}

	/**
	 * Called after a trick is complete: every active player must have a trick card, because
	 * discardSuitForPlayer and the follow checks read the played card.
	 */
	@Override
	public void memoryTrick() {
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			Card trickCard = main.engine.getTrickCard(activePlayerList[i]);
			discard(trickCard);
			discardSuitForPlayer(activePlayerList[i], trickCard);
		}

		Card leadCard = main.engine.getLeadCard();
		// If this side led and no opponent followed the led suit, no opponent holds that suit, so
		// every unseen card of it is dropped from the opponent list.
		if (checkTrickLead() == true) {
			if (checkTrickSuitNothing(getTrickOpponentFollow()) == true) {
				if (main.engine.checkTrumpCard(leadCard)) {
					discardTrump();
				} else {
					discardSuit(leadCard.getSuit());
				}
			}
		}

		// Runs last so it sees the counts after this trick's cards are removed.
		setOpponentSuit();
	}

	void discardList(Card[] discardCardList) {
		for (int i = 0; i < discardCardList.length; i++) {
			discard(discardCardList[i]);
		}
	}

	void discard(Card card) {
		discardRemainingCard(card);
		discardOpponentCard(card);
	}

	/**
	 * A match requires key, suit and rank all equal; an unknown or already removed card is
	 * ignored.
	 */
	void discardRemainingCard(Card discardCard) {
		if (discardCard == null) {
			return;
		}
		int index;
		for (index = 0; index < remainingCardList.length; index++) {
			if (remainingCardList[index] == null) {
				continue;
			}
			if (discardCard.getKey() == remainingCardList[index].getKey()
					&& discardCard.getSuit() == remainingCardList[index].getSuit() && discardCard.getRank() == remainingCardList[index].getRank()) {
				break;
			}
		}
		if (index >= remainingCardList.length) {
			return;
		}
		remainingCardList[index] = null;
	}

	// 相手の手札
	void discardOpponentCard(Card discardCard) {
		if (discardCard == null) {
			return;
		}
		int index;
		for (index = 0; index < opponentCardList.length; index++) {
			if (opponentCardList[index] == null) {
				continue;
			}
			if (discardCard.getKey() == opponentCardList[index].getKey()
					&& discardCard.getSuit() == opponentCardList[index].getSuit() && discardCard.getRank() == opponentCardList[index].getRank()) {
				break;
			}
		}
		if (index >= opponentCardList.length) {
			return;
		}
		opponentCardList[index] = null;
	}

	/**
	 * Removes non-trump cards of the suit, so jacks of that suit stay in the list.
	 */
	void discardSuit(int suit) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i]) == false) {
				if (suit == opponentCardList[i].getSuit()) {
					opponentCardList[i] = null;
				}
			}
		}
	}

	void discardTrump() {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i]) == true) {
				opponentCardList[i] = null;
			}
		}
	}

	/**
	 * The leader cannot fail to follow, so only the followers can have a suit flag cleared.
	 * Partners and this player have no flags, so they are skipped.
	 */
	void discardSuitForPlayer(int player, Card card) {
		if (player == main.engine.getLeadPlayer()) {
			return;
		}

		boolean[] opponentSuit = getOpponentSuit(player);
		if (opponentSuit == null) {
			return;
		}

		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {
			if (main.engine.checkTrumpCard(card) == false) {
				// Slot 0 is the trump flag; for a plain lead the flag index is the suit number
				// itself.
				opponentSuit[0] = false;
			}
		} else {
			if (leadCard.getSuit() != card.getSuit()) {
				opponentSuit[leadCard.getSuit()] = false;
			}
		}
	}

	// 自分がリード
	boolean checkTrickLead() {
		int lead = main.engine.getLeadPlayer();
		int soloist = main.engine.getBidWinner();
		if (isSoloist == true) {
			if (lead == soloist) {
				return true;
			}
		} else {
			if (lead != soloist) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Soloist or Ramsch: both cards other than the lead card, found by key. Defender: only the
	 * soloist's card, since a partner's failure to follow says nothing about the soloist.
	 */
	Card[] getTrickOpponentFollow() {
		Card[] trickCardList = main.engine.getAllTrickCard();
		if (isSoloist == true || main.engine.getRamsch() == true) {
			Card leadCard = main.engine.getLeadCard();
			Card[] followCardList = new Card[2];
			int index = 0;
			for (int i = 0; i < trickCardList.length; i++) {
				if (leadCard.getKey() == trickCardList[i].getKey()) {
					continue;
				}
				followCardList[index] = trickCardList[i];
				index++;
			}
			return followCardList;
		} else {
			Card[] followCardList = new Card[1];
			int soloist = main.engine.getBidWinner();
			Card soloCard = main.engine.getTrickCard(soloist);
			followCardList[0] = soloCard;
			return followCardList;
		}
	}

	boolean checkTrickSuitNothing(Card[] trickCardList) {
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {
			for (int i = 0; i < trickCardList.length; i++) {
				if (main.engine.checkTrumpCard(trickCardList[i])) {
					return false;
				}
			}
		} else {
			for (int i = 0; i < trickCardList.length; i++) {
				if (leadCard.getSuit() == trickCardList[i].getSuit()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Contract 0 skips this update entirely.
	 */
	void setOpponentSuit() {
		if (main.engine.getContract1() == 0) {
			return;
		}

		if (getRemainingTrumpCount() == 0) {
			opponentSuit1[0] = false;
			opponentSuit2[0] = false;
		}
		if (isSoloist == true) {
			// getOpponentTrumpCount may report an estimate rather than the real count; see below.
			if (getOpponentTrumpCount() == 0) {
				opponentSuit1[0] = false;
				opponentSuit2[0] = false;
			} else {
				// If neither opponent may still hold trump, every unseen trump is removed from the
				// opponent list.
				if (opponentSuit1[0] == true || opponentSuit2[0] == true) {
					// OK
				} else {
					discardTrump();
				}
			}
		} else {
			// A defender tracks only the soloist; the partner has no flags, so this needs the
			// soloist to be one of the two opponent slots.
			boolean[] soloistSuit = getSoloistSuit();
			if (getOpponentTrumpCount() == 0) {
				soloistSuit[0] = false;
			} else {
				if (soloistSuit[0] == true) {
					// OK
				} else {
					discardTrump();
				}
			}
		}
	}

	boolean[] getOpponentSuit(int player) {
		if (player == opponentPlayer1) {
			return opponentSuit1;
		} else if (player == opponentPlayer2) {
			return opponentSuit2;
		}
		return null;
	}

	boolean[] getOpponentSuitNext() {
		int nextPlayer = main.engine.getNextPlayer(direction);
		if (nextPlayer == opponentPlayer1) {
			return opponentSuit1;
		} else if (nextPlayer == opponentPlayer2) {
			return opponentSuit2;
		}
		return null;
	}

	boolean[] getSoloistSuit() {
		int soloist = main.engine.getBidWinner();
		return getOpponentSuit(soloist);
	}

	boolean[] getPartnerSuit() {
		int partnerDirection = getPartnerDirection();
		return getOpponentSuit(partnerDirection);
	}

	int getPartnerDirection() {
		int[] activePlayerList = main.engine.getActivePlayerList();
		for (int i = 0; i < activePlayerList.length; i++) {
			if (isPartner(activePlayerList[i]) == true) {
				return activePlayerList[i];
			}
		}
		// 0 is returned when no partner is found, such as when this player is the soloist.
		return 0;
	}

	boolean isPartner(int direction) {
		if (direction == this.direction) {
			return false;
		}
		int soloist = main.engine.getBidWinner();
		if (direction == soloist) {
			return false;
		}
		return true;
	}

	boolean isNextPlayerSoloist() {
		int nextPlayer = main.engine.getNextPlayer(direction);
		if (nextPlayer == main.engine.getBidWinner()) {
			return true;
		}
		return false;
	}

	int getRemainingSuitCount(int trumpSuit) {
		int count = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i]) == false) {
				if (trumpSuit == remainingCardList[i].getSuit()) {
					count++;
				}
			}
		}
		return count;
	}

	int getRemainingTrumpCount() {
		int count = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i]) == true) {
				count++;
			}
		}
		return count;
	}

	int getOpponentSuitCount(int suit) {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i]) == false) {
				if (suit == opponentCardList[i].getSuit()) {
					count++;
				}
			}
		}
		return count;
	}

	int getOpponentTrumpCount() {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i]) == true) {
				count++;
			}
		}
		// When both opponents may still hold trump, the soloist expects them split: 5 unseen
		// trumps count as 5 / 2 + 1 = 3 for the stronger hand.
		if (count == 0) {
			return 0;
		}

		if (isSoloist == true) {
			if (opponentSuit1[0] == true && opponentSuit2[0] == true) {
				return count / 2 + 1;
			}
		}

		return count;
	}

	boolean existCardOpponent(int suit, int rank) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (opponentCardList[i].getSuit() == suit && opponentCardList[i].getRank() == rank) {
				return true;
			}
		}

		return false;
	}

	/**
	 * For plain cards only cards of the same suit that are not trump are compared, so a card
	 * counts as the top when no unseen card of its suit outranks it.
	 */
	boolean checkMaxRank(Card card) {
		if (main.engine.checkTrumpCard(card)) {
			return checkMaxRankWithoutSuit(card);
		}
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				continue;
			}
			if (opponentCardList[i].getSuit() != card.getSuit()) {
				continue;
			}
			if (main.engine.compareRank(card, opponentCardList[i]) < 0) {
				return false;
			}
		}
		return true;
	}

	boolean checkMinRank(Card card) {
		if (main.engine.checkTrumpCard(card)) {
			return checkMinRankWithoutSuit(card);
		}
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				continue;
			}
			if (opponentCardList[i].getSuit() != card.getSuit()) {
				continue;
			}
			if (main.engine.compareRank(card, opponentCardList[i]) > 0) {
				return false;
			}
		}
		return true;
	}

	boolean checkMaxRankWithoutSuit(Card card) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.compareGameRank(card, opponentCardList[i]) < 0) {
				return false;
			}
		}
		return true;
	}

	boolean checkMinRankWithoutSuit(Card card) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.compareGameRank(card, opponentCardList[i]) > 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Ouvert contracts with contract2 of 2 or 3 are checked first, because the open hand lets a
	 * held trump be judged against what remains.
	 */
	@Override
	public boolean checkKontra() {
		Card[] hand = main.engine.getHand(direction);

		if (main.engine.getContract1() == 1 || main.engine.getContract1() == 2) {
			if (main.engine.getContract2() == 2 || main.engine.getContract2() == 3) {
				if (checkKontraOuvert(hand) == true) {
					return true;
				}
			}
		}

		// contract1: 1 = suit game, 2 = grand, 3 = null
		if (main.engine.getContract1() == 1) {
			return checkBidSuitValidate(hand, main.engine.getTrumpSuit(), true);
		} else if (main.engine.getContract1() == 2) {
			return checkBidGrandValidate(hand, true);
		} else if (main.engine.getContract1() == 3) {
			return checkKontraNull(hand);
		}
		return false;
	}

	@Override
	public boolean checkRekontra() {
		Card[] hand = main.engine.getHand(direction);
		Card trickCard = main.engine.getTrickCard();
		// handTmp fills empty hand slots with the current trick card, though the bid checks below
		// are given hand.
		Card[] handTmp = new Card[hand.length];
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null) {
				handTmp[i] = hand[i];
			} else {
				handTmp[i] = trickCard;
			}
		}
		if (main.engine.getContract1() == 1) {
			int count = checkBidSuitContract2(hand, main.engine.getTrumpSuit());
			if (count != 0) {
				return true;
			}
		} else if (main.engine.getContract1() == 2) {
			int count = checkBidGrandContract2(hand);
			if (count != 0) {
				return true;
			}
		} else if (main.engine.getContract1() == 3) {
			if (main.engine.getContract2() == 3) {
				return true;
			}
		}
		return false;
	}

	boolean checkKontraOuvert(Card[] hand) {
		for (int i = 0; i < hand.length; i++) {
			if (main.engine.checkTrumpCard(hand[i]) == true) {
				if (getOpponentTrumpCount() == 0 || checkMaxRank(hand[i])) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Suits with five or more cards are skipped; Kontra on null needs at least five cards that are
	 * the lowest of their suit among unseen cards.
	 */
	boolean checkKontraNull(Card[] hand) {
		int count = 0;
		for (int suit = 1; suit <= 4; suit++) {
			if (getSuitCount(hand, suit) >= 5) {
				continue;
			}
			for (int i = 0; i < hand.length; i++) {
				if (hand[i].getSuit() != suit) {
					continue;
				}
				if (checkMinRank(hand[i]) == true) {
					count++;
				}
			}
		}
		if (count >= 5) {
			return true;
		}
		return false;
	}

	/**
	 * Orders by key descending, then by suit ascending; returns -1 when the first card sorts
	 * earlier.
	 */
	int compareCardSkatChangeKeySuit(int key1, int suit1, int key2, int suit2) {
		if (key1 > key2) {
			return -1;
		} else if (key1 < key2) {
			return 1;
		}
		if (suit1 > suit2) {
			return 1;
		} else if (suit1 < suit2) {
			return -1;
		}
		return 0;
	}

	/**
	 * Null-game order from low to high: 7, 8, 9, 10, jack (11), queen, king, ace (1). Other ranks
	 * give -1.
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
		}
		return -1;
	}
}
