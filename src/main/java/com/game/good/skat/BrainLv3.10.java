package com.game.good.skat;

import java.util.ArrayList;
import java.util.Random;

/**
 * Skat AI that tracks unseen cards and which suits each opponent can no longer follow, and uses
 * them to pick cards and decide on Kontra and Re.
 */
public class BrainLv3 implements Brain {
	Main main;
	int direction;
	int opponentPlayer1;
	int opponentPlayer2;
	/**
	 * Cards not yet seen in any trick, built by the engine's initCardList; played cards are set to
	 * null, so every loop here skips null slots.
	 */
	Card[] remainingCardList = new Card[32]; // 残りカードリスト
	/**
	 * Cards that may still be held by the other side; entries are nulled both when played and when
	 * the opponents are inferred to be void.
	 */
	Card[] opponentCardList = new Card[32]; // 相手の手札リスト
	/**
	 * Index 0 is trump and indices 1 to 4 are the suits; true means opponent 1 may still hold that
	 * suit, false means it was shown to be void.
	 */
	boolean[] opponentSuit1 = new boolean[5]; // 出すカードが無い,相手1の色
	boolean[] opponentSuit2 = new boolean[5]; // 出すカードが無い,相手2の色
	boolean isSoloist;

	/**
	 * Marks in bEnable which hand slots the engine allows for the current trick and returns how
	 * many there are; null slots leave their bEnable entry untouched.
	 */
	int setEnableTrickCard(Card[] hand, boolean[] bEnable) {
		int enableCount = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null) {
				if (main.engine.enableCardTrick(i) == 1) {
					bEnable[i] = true;
					enableCount += 1;
				} else {
					bEnable[i] = false;
				}
			}
		}
		return enableCount;
	}

	/* 最強カードを取得 */
	Card getMaxCard(Card[] list) {
		return getMaxCard(list, null);
	}

	Card getMaxCard(Card[] list, boolean[] bEnable) {
		return getMaxCard(list, bEnable, 0);
	}

	/**
	 * Highest card by game rank among non-null entries, optionally limited to one suit (0 means
	 * any) and to slots enabled in bEnable; returns null when nothing qualifies.
	 */
	Card getMaxCard(Card[] list, boolean[] bEnable, int suit) {
		Card max = null;
		for (int i = 0; i < list.length; i++) {
			if (list[i] == null) {
				continue;
			}
			if (suit != 0 && list[i].getSuit() != suit) {
				continue;
			}
			if (bEnable != null && bEnable[i] == false) {
				continue;
			}
			if (max == null) {
				max = list[i];
			} else if (main.engine.compareGameRank(max, list[i]) < 0) {
				max = list[i];
			}
		}
		return max;
	}

	/* 最弱カードを取得 */
	Card getMinCard(Card[] list) {
		return getMinCard(list, null);
	}

	Card getMinCard(Card[] list, boolean[] bEnable) {
		return getMinCard(list, bEnable, 0);
	}

	/**
	 * Mirror of getMaxCard: lowest card by game rank, with the same suit and bEnable filters, and
	 * null when nothing qualifies.
	 */
	Card getMinCard(Card[] list, boolean[] bEnable, int suit) {
		Card min = null;
		for (int i = 0; i < list.length; i++) {
			if (list[i] == null) {
				continue;
			}
			if (suit != 0 && list[i].getSuit() != suit) {
				continue;
			}
			if (bEnable != null && bEnable[i] == false) {
				continue;
			}
			if (min == null) {
				min = list[i];
			} else if (main.engine.compareGameRank(min, list[i]) > 0) {
				min = list[i];
			}
		}
		return min;
	}

	/* ランダムカード取得 */
	Card getRandomCard(Card[] list) {
		return getRandomCard(list, null);
	}

	/**
	 * Picks uniformly among non-null, enabled cards; returns null for an empty selection instead
	 * of calling nextInt(0), which would throw.
	 */
	Card getRandomCard(Card[] list, boolean[] bEnable) {
		ArrayList<Card> tmp = new ArrayList<Card>();
		for (int i = 0; i < list.length; i++) {
			if (list[i] == null) {
				continue;
			}
			if (bEnable != null && bEnable[i] == false) {
				continue;
			}
			tmp.add(list[i]);
		}
		if (tmp.size() == 0) {
			return null;
		}
		return tmp.get(new Random().nextInt(tmp.size()));
	}

	/* 色の枚数を数える */
	int getSuitCount(Card[] hand, int suit) {
		// Rank 11 cards are left out of the suit count whenever contract1 is not 3, and counted in
		// their printed suit only when it is 3.
		if (main.engine.getContract1() != 3) {
			return getSuitCount(hand, suit, true);
		}
		return getSuitCount(hand, suit, false);
	}

	int getSuitCount(Card[] hand, int suit, boolean excludeJ) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (excludeJ && hand[i].getRank() == 11) {
				continue;
			}
			if (hand[i].getSuit() == suit) {
				count += 1;
			}
		}
		return count;
	}

	int getTrumpJackCount(Card[] hand) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (hand[i].getRank() == 11) {
				count += 1;
			}
		}
		return count;
	}

	/* カードが存在するか */
	boolean existCard(Card[] hand, int suit, int rank) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (hand[i].getSuit() == suit) {
				if (hand[i].getRank() == rank) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A suit's trump count is its cards without rank 11 plus every rank 11 card of any suit; for
	 * example three such cards and two rank 11 cards give 5.
	 */
	int getTrumpCountBySuit(Card[] hand, int suit) {
		return getSuitCount(hand, suit, true) + getTrumpJackCount(hand);
	}

	int getTrumpCount(Card[] hand) {
		int count = 0;
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(hand[i]) == true) {
				count += 1;
			}
		}
		return count;
	}

	Card getCard(Card[] hand, int suit, int rank) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (hand[i].getSuit() == suit) {
				if (hand[i].getRank() == rank) {
					return hand[i];
				}
			}
		}
		return null;
	}

	int getCardIndex(Card[] hand, Card card) {
		return getCardIndex(hand, card.getSuit(), card.getRank());
	}

	int getCardIndex(Card[] hand, int suit, int rank) {
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (hand[i].getSuit() == suit) {
				if (hand[i].getRank() == rank) {
					return i;
				}
			}
		}
		// Callers must check for -1 before using the result as an index.
		return -1; // エラー
	}

	/* 色カードを取得 */
	Card[] getCardListBySuit(Card[] hand, int suit, boolean bTrump) {
		ArrayList<Card> list = new ArrayList<Card>();
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] == null) {
				continue;
			}
			if (hand[i].getRank() == 11) {
				if (bTrump == true) {
					list.add(hand[i]);
				}
			} else if (hand[i].getSuit() == suit) {
				list.add(hand[i]);
			}
		}
		return list.toArray(new Card[0]);
	}

	/* カードリストを初期化 */
	void initCardList() {
		main.engine.initCardList(remainingCardList);
		main.engine.initCardList(opponentCardList);
		for (int i = 0; i < opponentSuit1.length; i++) {
			opponentSuit1[i] = true;
			opponentSuit2[i] = true;
		}
		int[] op = getOpponentDirection();
		opponentPlayer1 = op[0];
		opponentPlayer2 = op[1];
	}

	/* 相手の方向を取得 */
	int[] getOpponentDirection() {
		int[] op = new int[2];
		int[] playerList = main.engine.getActivePlayerList();
		int idx = 0;
		for (int i = 0; i < playerList.length; i++) {
			if (playerList[i] != direction) {
				op[idx] = playerList[i];
				idx += 1;
			}
		}
		return op;
	}

	/* カードリスト設定 */
	void setCardList(Card[] opCardList) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (existCard(opCardList, opponentCardList[i].getSuit(), opponentCardList[i].getRank()) == false) {
				discardOpponentCard(opponentCardList[i]);
			}
		}
	}

	@Override
	public void memoryTrick() {
		// 相手の手札リストから消し、フォローしなかった色を記録する
		int[] playerList = main.engine.getActivePlayerList();
		for (int i = 0; i < playerList.length; i++) {
			Card card = main.engine.getTrickCard(playerList[i]);
			discard(card);
			discardSuitForPlayer(playerList[i], card);
		}

		Card leadCard = main.engine.getLeadCard();
		// This inference is made only when our side led; if no opposing card followed the led suit
		// or trump, the opponents are taken to hold none of it.
		if (checkTrickLead()) {
			Card[] oppo = getTrickOpponentFollow();
			if (checkTrickSuitNothing(oppo)) {
				if (main.engine.checkTrumpCard(leadCard)) {
					// すべての主牌をもっていないこと
					discardTrump();
				} else {
					// この色をもっていないこと
					discardSuit(leadCard.getSuit());
				}
			}
		}
		setOpponentSuit();
	}

	void discardList(Card[] list) {
		for (int i = 0; i < list.length; i++) {
			discard(list[i]);
		}
	}

	/**
	 * A played card leaves both lists at once, so the two lists never disagree about it.
	 */
	void discard(Card card) {
		discardRemainingCard(card);
		discardOpponentCard(card);
	}

	/* 残りカードリストから消す */
	void discardRemainingCard(Card card) {
		if (card == null) {
			return;
		}
		int idx;
		for (idx = 0; idx < remainingCardList.length; idx++) {
			if (remainingCardList[idx] == null) {
				continue;
			}
			if (card.getKey() != remainingCardList[idx].getKey()) {
				continue;
			}
			if (card.getSuit() != remainingCardList[idx].getSuit()) {
				continue;
			}
			if (card.getRank() != remainingCardList[idx].getRank()) {
				continue;
			}
			break;
		}
		if (idx >= remainingCardList.length) {
			return;
		}
		remainingCardList[idx] = null;
	}

	/* 相手の手札リストから消す */
	void discardOpponentCard(Card card) {
		if (card == null) {
			return;
		}
		int idx;
		for (idx = 0; idx < opponentCardList.length; idx++) {
			if (opponentCardList[idx] == null) {
				continue;
			}
			if (card.getKey() != opponentCardList[idx].getKey()) {
				continue;
			}
			if (card.getSuit() != opponentCardList[idx].getSuit()) {
				continue;
			}
			if (card.getRank() != opponentCardList[idx].getRank()) {
				continue;
			}
			break;
		}
		if (idx >= opponentCardList.length) {
			return;
		}
		opponentCardList[idx] = null;
	}

	/**
	 * Trump cards are skipped, so a rank 11 card never counts toward its printed suit here.
	 */
	void discardSuit(int suit) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i]) == true) {
				continue;
			}
			if (suit != opponentCardList[i].getSuit()) {
				continue;
			}
			opponentCardList[i] = null;
		}
	}

	/* すべての主牌を相手の手札リストから消す */
	void discardTrump() {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i]) == false) {
				continue;
			}
			opponentCardList[i] = null;
		}
	}

	/* リードの色を出さなかった相手の色を記録する */
	void discardSuitForPlayer(int dir, Card card) {
		if (dir == main.engine.getLeadPlayer()) {
			return;
		}
		boolean[] suit = getOpponentSuit(dir);
		if (suit == null) {
			return;
		}
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {
			if (main.engine.checkTrumpCard(card) == false) {
				suit[0] = false;
			}
		} else {
			if (leadCard.getSuit() != card.getSuit()) {
				suit[leadCard.getSuit()] = false;
			}
		}
	}

	/* 自分の側がリードしているか */
	boolean checkTrickLead() {
		int lead = main.engine.getLeadPlayer();
		int bidWin = main.engine.getBidWinner();
		if (isSoloist) {
			return (lead == bidWin) ? true : false;
		} else {
			return (lead != bidWin) ? true : false;
		}
	}

	/* トリック中の相手のカードを取得 */
	Card[] getTrickOpponentFollow() {
		Card[] trick = main.engine.getAllTrickCard();
		// For the soloist (or in Ramsch) both other trick cards are opponents, found by a key
		// different from the lead card; a defender has only the bid winner's card to check.
		if (isSoloist || main.engine.getRamsch()) {
			Card lead = main.engine.getLeadCard();
			Card[] oppo = new Card[2];
			int idx = 0;
			for (int i = 0; i < trick.length; i++) {
				// Assumes all three trick slots are filled; a trick holding more than two cards
				// with a different key would overrun the two-element oppo array.
				if (lead.getKey() != trick[i].getKey()) {
					oppo[idx] = trick[i];
					idx += 1;
				}
			}
			return oppo;
		} else {
			Card[] oppo = new Card[1];
			int dir = main.engine.getBidWinner();
			oppo[0] = main.engine.getTrickCard(dir);
			return oppo;
		}
	}

	/* 相手がリードカードの色を出していないか */
	boolean checkTrickSuitNothing(Card[] oppoCard) {
		Card lead = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(lead)) {
			for (int i = 0; i < oppoCard.length; i++) {
				if (main.engine.checkTrumpCard(oppoCard[i])) {
					return false;
				}
			}
		} else {
			for (int i = 0; i < oppoCard.length; i++) {
				if (lead.getSuit() == oppoCard[i].getSuit()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Nothing is done when contract1 is 0. A suit with no remaining cards is marked void for both
	 * opponents. For the soloist, if both are void in a suit their cards of it are dropped. For a
	 * defender, the soloist's own flags decide this.
	 */
	void setOpponentSuit() {
		if (main.engine.getContract1() == 0) {
			return;
		}
		// 残りの主牌が無い
		if (getRemainingTrumpCount() == 0) {
			opponentSuit1[0] = false;
			opponentSuit2[0] = false;
		}
		for (int i = 1; i <= 4; i++) {
			if (getRemainingSuitCount(i) == 0) {
				opponentSuit1[i] = false;
				opponentSuit2[i] = false;
			}
		}
		if (isSoloist) {
			// 相手のオールパス
			if (getOpponentTrumpCount() == 0) {
				opponentSuit1[0] = false;
				opponentSuit2[0] = false;
			} else if (opponentSuit1[0] == false
					&& opponentSuit2[0] == false) {
				discardTrump();
			}
			for (int i = 1; i <= 4; i++) {
				if (getOpponentSuitCount(i) == 0) {
					opponentSuit1[i] = false;
					opponentSuit2[i] = false;
				} else if (opponentSuit1[i] == false && opponentSuit2[i] == false) {
					discardSuit(i);
				}
			}
		} else {
			boolean[] soloist = getSoloistSuit();
			// ソロイストのオールパス
			if (getOpponentTrumpCount() == 0) {
				soloist[0] = false;
			} else if (soloist[0] == false) {
				discardTrump();
			}
			for (int i = 1; i <= 4; i++) {
				if (getOpponentSuitCount(i) == 0) {
					soloist[i] = false;
				} else if (soloist[i] == false) {
					discardSuit(i);
				}
			}
		}
	}

	boolean[] getOpponentSuit(int dir) {
		if (dir == opponentPlayer1) {
			return opponentSuit1;
		} else if (dir == opponentPlayer2) {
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
			return null; // エラー
		}
	}

	boolean[] getSoloistSuit() {
		return getOpponentSuit(main.engine.getBidWinner());
	}

	boolean[] getPartnerSuit() {
		return getOpponentSuit(getPartnerDirection());
	}

	int getPartnerDirection() {
		int[] playerList = main.engine.getActivePlayerList();
		for (int i = 0; i < playerList.length; i++) {
			if (isPartner(playerList[i])) {
				return playerList[i];
			}
		}
		return 0; // エラー
	}

	boolean isPartner(int dir) {
		if (dir == direction) {
			return false;
		}
		return dir == main.engine.getBidWinner() ? false : true;
	}

	boolean isNextPlayerSoloist() {
		int nextP = main.engine.getNextPlayer(direction);
		return (nextP == main.engine.getBidWinner()) ? true : false;
	}

	/* 残りカードの色の枚数を数える */
	int getRemainingSuitCount(int suit) {
		int count = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i]) == true) {
				continue;
			}
			if (suit == remainingCardList[i].getSuit()) {
				count += 1;
			}
		}
		return count;
	}

	/* 残りカードの主牌の枚数を数える */
	int getRemainingTrumpCount() {
		int count = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(remainingCardList[i]) == true) {
				count += 1;
			}
		}
		return count;
	}

	/* 相手の色の枚数を数える */
	int getOpponentSuitCount(int suit) {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				continue;
			}
			if (suit == opponentCardList[i].getSuit()) {
				count += 1;
			}
		}
		return count;
	}

	/* 相手の主牌の枚数を数える */
	int getOpponentTrumpCount() {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (main.engine.checkTrumpCard(opponentCardList[i])) {
				count += 1;
			}
		}
		if (count == 0) {
			return 0;
		}
		// When the soloist sees both opponents still possibly holding trump, the estimate for one
		// hand is half the pool plus one; for example 5 unseen trumps give 3.
		if (isSoloist && opponentSuit1[0] && opponentSuit2[0]) {
			// 2人に主牌が残っている場合
			return count / 2 + 1;
		} else {
			return count;
		}
	}

	boolean existCardOpponent(int suit, int rank) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) {
				continue;
			}
			if (opponentCardList[i].getSuit() == suit) {
				if (opponentCardList[i].getRank() == rank) {
					return true;
				}
			}
		}
		return false;
	}

	/* 最強カードか */
	boolean checkMaxRank(Card card) {
		if (main.engine.checkTrumpCard(card)) {
			return checkMaxRankWithoutSuit(card);
		} else {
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
		}
		return true;
	}

	/* 最弱カードか */
	boolean checkMinRank(Card card) {
		if (main.engine.checkTrumpCard(card)) {
			return checkMinRankWithoutSuit(card);
		} else {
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
		}
		return true;
	}

	/* 最強カードか */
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

	/* 最弱カードか */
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

	@Override
	public boolean checkKontra() {
		Card[] hand = main.engine.getHand(direction);
		if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2)
				&& (main.engine.getContract2() == 2 || main.engine.getContract2() == 3)) {
			if (checkKontraOuvert(hand)) {
				return true;
			}
		}
		if (main.engine.getContract1() == 1) {
			return checkBidSuitValidate(hand, main.engine.getTrumpSuit(), true);
		} else if (main.engine.getContract1() == 2) {
			return checkBidGrandValidate(hand, true);
		} else if (main.engine.getContract1() == 3) {
			return checkKontraNull(hand);
		} else {
			return false;
		}
	}

	@Override
	public boolean checkRekontra() {
		Card[] hand = main.engine.getHand(direction);
		// enableHand fills empty hand slots with the current trick card.
		Card trick = main.engine.getTrickCard();
		Card[] enableHand = new Card[hand.length];
		for (int i = 0; i < hand.length; i++) {
			if (hand[i] != null) {
				enableHand[i] = hand[i];
			} else {
				enableHand[i] = trick;
			}
		}
		if (main.engine.getContract1() == 1) {
			if (checkBidSuitContract2(hand, main.engine.getTrumpSuit()) != 0) {
				return true;
			}
		} else if (main.engine.getContract1() == 2) {
			if (checkBidGrandContract2(hand) != 0) {
				return true;
			}
		} else if (main.engine.getContract1() == 3) {
			// For contract1 3, Re is called only when contract2 is 3.
			if (main.engine.getContract2() == 3) {
				return true;
			}
		}
		return false;
	}

	boolean checkKontraOuvert(Card[] hand) {
		for (int i = 0; i < hand.length; i++) {
			if (main.engine.checkTrumpCard(hand[i])) {
				if (getOpponentTrumpCount() == 0 || checkMaxRank(hand[i])) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Counts cards in suits with fewer than 5 cards that no opponent card of the same suit ranks
	 * below; five or more such cards means Kontra. Every hand slot must be non-null here.
	 */
	boolean checkKontraNull(Card[] hand) {
		int success = 0;
		for (int suit = 1; suit <= 4; suit++) {
			int suitCount = getSuitCount(hand, suit);
			if (suitCount < 5) {
				for (int j = 0; j < hand.length; j++) {
					if (hand[j].getSuit() == suit) {
						if (checkMinRank(hand[j])) {
							success += 1;
						}
					}
				}
			}
		}
		return (success >= 5) ? true : false;
	}

	/**
	 * A higher key sorts first (-1); on equal keys a higher suit returns 1, and equal key and suit
	 * return 0.
	 */
	int compareCardSkatChangeKeySuit(int bidKey, int bidSuit, int key, int suit) {
		if (bidKey > key) {
			return -1;
		} else if (bidKey < key) {
			return 1;
		} else {
			if (bidSuit > suit) {
				return 1;
			} else if (bidSuit < suit) {
				return -1;
			} else {
				return 0;
			}
		}
	}

	/**
	 * Maps ranks to an order from low to high: 7 through 13 give 0 to 6 and rank 1 gives 7. Any
	 * other rank gives -1.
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
