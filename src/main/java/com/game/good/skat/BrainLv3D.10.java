package com.game.good.skat;

import java.util.ArrayList;
import java.util.Random;

public class BrainLv3D implements Brain {

	Main main;

	//自身の方向
	int direction;

	//ソロプレイヤーか否か
	boolean isSoloist;

	//残カードリスト
	Card[] remainingCardList = new Card[32];
	
	//自分から見た対戦者のカードリスト(対戦者プレイヤー1と2の区別なし)
	Card[] opponentCardList = new Card[32];
	

	//対戦者プレイヤーIndex
    int opponentPlayer1;
    int opponentPlayer2;

	
	//対戦者スートリスト
	//0：トランプ、1～4：各スート
	//Trueならまだ手持ち有りの可能性がある
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];

	
	/**
	 * 直近の手番の対戦者カードリストを取得する
	 * @return
	 */
	Card[] getTrickCardOpponent() {
		// Only a soloist has two opponents in the trick. A defender gets null, so callers must
		// check for it.
		if (isSoloist == false) return null;
		ArrayList<Card> list = new ArrayList<Card>();
		
		int[] playerIndexs = main.engine.getActivePlayerList();
		for (int i = 0; i < playerIndexs.length; i++) {
			if (playerIndexs[i] == direction) continue;
			// The bid winner is skipped as well as this player, so only defenders' cards are
			// returned, and only those already played.
			if (playerIndexs[i] == main.engine.getBidWinner()) continue;
			Card card = main.engine.getTrickCard(playerIndexs[i]);
			if (card != null) list.add(card);
		}
		return list.toArray(new Card[0]);
	}


	/**
	 * 直近の手番のカードリストを取得する
	 * @return
	 */
	Card[] getTrickCardRamsch() {
		ArrayList<Card> list = new ArrayList<Card>();
		
		int[] playerIndexs = main.engine.getActivePlayerList();
		for (int i = 0; i < playerIndexs.length; i++) {
			Card card = main.engine.getTrickCard(playerIndexs[i]);
			if (card != null) list.add(card);
		}
		return list.toArray(new Card[0]);
	}
	

	/**
	 * カードリストからプレイ可能なカードインデックスを抽出する
	 * @param cardList
	 * @param indexList
	 */
	int setEnableTrickCard(Card[] cardList, boolean[] indexList) {
		int sum = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			// Playability is asked per hand slot index, so cardList must be this player's hand in
			// engine slot order. Null slots keep their previous indexList value, so callers should
			// pass a fresh array.
			if (main.engine.enableCardTrick(i) == 1) {
				indexList[i] = true;
				sum++;
			} else {
				indexList[i] = false;
			}
		}
		return sum;
	}
	

	/**
	 * プレイ可能なカードリストの最強カードを取得する
	 * @param cardList
	 * @return
	 */
	Card getMaxCard(Card[] cardList) {
		return getMaxCard(cardList, null);
	}
	
	Card getMaxCard(Card[] cardList, boolean[] indexList) {
		return getMaxCard(cardList, indexList, 0);
	}

	/**
	 * カードリストからプレイ可能なカードリストと同じスートの最強カードを取得する
	 * @param cardList
	 * @return
	 */
	Card getMaxCard(Card[] cardList, boolean[] indexList, int suit) {
		Card maxCard = null;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			// A suit of 0 means no suit filter. Suit filtering uses the printed suit only, so
			// Jacks are matched by their own suit here.
			if (suit != 0) {
				if (cardList[i].getSuit() != suit) continue;
			}
			if (indexList != null) {
				if (indexList[i] == false) continue;
			}
			if (maxCard == null) {
				maxCard = cardList[i];
				continue;
			}
			// compareGameRank ranks cards under the current contract. Ties keep the earlier card,
			// so the lowest index wins among equals.
			int cmp = main.engine.compareGameRank(maxCard, cardList[i]);
			if (cmp < 0) {
				maxCard = cardList[i];
			}
		}
		return maxCard;
	}
	

	/**
	 * プレイ可能なカードリストの最弱カードを取得する
	 * @param cardList
	 * @return
	 */
	Card getMinCard(Card[] cardList) {
		return getMinCard(cardList, null);
	}
	
	Card getMinCard(Card[] cardList, boolean[] indexList) {
		return getMinCard(cardList, indexList, 0);
	}

	/**
	 * カードリストからプレイ可能なカードリストと同じスートの最弱カードを取得する
	 * @param cardList
	 * @return
	 */
	Card getMinCard(Card[] cardList, boolean[] indexList, int suit) {
		Card minCard = null;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (suit != 0) {
				if (cardList[i].getSuit() != suit) continue;
			}
			if (indexList != null) {
				if (indexList[i] == false) continue;
			}
			if (minCard == null) {
				minCard = cardList[i];
				continue;
			}
			int cmp = main.engine.compareGameRank(minCard, cardList[i]);
			if (cmp > 0) {
				minCard = cardList[i];
			}
		}
		return minCard;
	}


	/**
	 * カードリストからランダムに取得する
	 * @param cardList
	 * @return
	 */
	Card getRandomCard(Card[] cardList) {
		return getRandomCard(cardList, null);
	}
	
	Card getRandomCard(Card[] cardList, boolean[] indexList) {
		ArrayList<Card> list = new ArrayList<Card>();
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (indexList != null) {
				if (indexList[i] == false) continue;
			}
			list.add(cardList[i]);
		}
		if (list.size() == 0) return null;

		Random rand = new Random();
		int index = rand.nextInt(list.size());
		return list.get(index);
	}
	

	/**
	 * カードリストから指定スートのカード枚数を取得する
	 * ナル以外ではJackを含めない
	 * @param cardList
	 * @return
	 */
	int getSuitCount(Card[] cardList, int suit) {
		// Contract value 3 counts Jacks with their suit. Every other contract leaves rank-11 cards
		// out of suit counts.
		if (main.engine.getContract1() != 3) {
			return getSuitCount(cardList, suit, true);
		} else {
			return getSuitCount(cardList, suit, false);
		}
	}

	int getSuitCount(Card[] cardList, int suit, boolean isWithoutJack) {
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (isWithoutJack == true) {
				if (cardList[i].getRank() == 11) continue;
			}
			if (cardList[i].getSuit() == suit) {
				count++;
			}
		}
		return count;
	}

	
	/**
	 * カードリストからJackの枚数を取得する
	 * @param cardList
	 * @return
	 */
	int getTrumpJackCount(Card[] cardList) {
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (cardList[i].getRank() == 11) {
				count++;
			}
		}
		return count;
	}
	

	/**
	 * カードリストから指定カードが存在するか確認する
	 * @param cardList, suit, rank
	 * @return
	 */
	boolean existCard(Card[] cardList, int suit, int rank) {
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (cardList[i].getSuit() == suit && cardList[i].getRank() == rank) {
				return true;
			}
		}
		return false;
	}

	
	/**
	 * スートを指定してトランプの枚数を取得
	 * @param cardList
	 * @return
	 */
	int getTrumpCountBySuit(Card[] cardList, int suit) {
		// Adds every Jack regardless of suit to the non-Jack cards of the given suit.
		return getSuitCount(cardList, suit, true) + getTrumpJackCount(cardList);
	}
	

	/**
	 * トランプの枚数を取得
	 * @param cardList
	 * @return
	 */
	int getTrumpCount(Card[] cardList) {
		int count = 0;
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (main.engine.checkTrumpCard(cardList[i])) count++;
		}
		return count;
	}

	
	/**
	 * カードを取得する
	 * @param cardList
	 * @param suit
	 * @param rank
	 * @return
	 */
	Card getCard(Card[] cardList, int suit, int rank) {
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (cardList[i].getSuit() == suit && cardList[i].getRank() == rank) {
				return cardList[i];
			}
		}
		return null;
	}


	/**
	 * カードのIndexを取得
	 * @param cardList
	 * @param card
	 * @return
	 */
	int getCardIndex(Card[] cardList, Card card) {
		return getCardIndex(cardList, card.getSuit(), card.getRank());
	}

	/**
	 * カードのIndexを取得
	 * @param cardList
	 * @param suit
	 * @param rank
	 * @return
	 */
	int getCardIndex(Card[] cardList, int suit, int rank) {
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			if (cardList[i].getSuit() == suit && cardList[i].getRank() == rank) return i;
		}
		return -1;
	}


	/**
	 * カードリストから指定スートのカードリストを取得する、JackはisTrumpの場合のみ含める
	 * @param cardList
	 * @return
	 */
	Card[] getCardListBySuit(Card[] cardList, int suit, boolean isTrump) {
		ArrayList<Card> list = new ArrayList<Card>();
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] == null) continue;
			// Rank 11 cards are included only when isTrump is true, and then of any suit.
			if (cardList[i].getRank() == 11) {
				if (isTrump == false) continue;
			} else {
				if (cardList[i].getSuit() != suit) continue;
			}
			list.add(cardList[i]);
		}
		return list.toArray(new Card[0]);
	}


	/**
	 * カード初期化処理
	 */
	void initCardList() {
		main.engine.initCardList(remainingCardList);
		main.engine.initCardList(opponentCardList);
		
		for (int i = 0; i < opponentSuit1.length; i++) {
			opponentSuit1[i] = true;
			opponentSuit2[i] = true;
		}

		// Requires exactly two active players other than this one. A third would overflow the
		// 2-element array.
		int[] directions = getOpponentDirection();
		opponentPlayer1 = directions[0];
		opponentPlayer2 = directions[1];
	}


	/**
	 * 対戦者プレイヤーIndexを取得する
	 * @return
	 */
	int[] getOpponentDirection() {
		int[] opponent = new int[2];
		
		int[] playerIndexs = main.engine.getActivePlayerList();
		
		int index = 0;
		for (int i = 0; i < playerIndexs.length; i++) {
			if (playerIndexs[i] == direction) continue;
			opponent[index] = playerIndexs[i];
			index++;
		}
		return opponent;
	}
	

	 
	/**
	 * 指定カードリストに存在しないカードを対戦者リストから消す
	 * @param cardList
	 */
	void setCardList(Card[] cardList) {
		// Removes every opponent-pool card not found in cardList by suit and rank, for example
		// after the engine reveals a hand.
		for (int i = 0; i < opponentCardList.length; i++) {
			Card card = opponentCardList[i];
			if (card == null) continue;
			if (existCard(cardList, card.getSuit(), card.getRank()) == false) {
				discardOpponentCard(opponentCardList[i]);
			}
		}
	}
	
	
	/**
	 * トリックのカードを記憶し、対戦者が持ちうるカードを更新する
	 */
	@Override
	public void memoryTrick() {
		int[] playerIndexs = main.engine.getActivePlayerList();
		for (int i = 0; i < playerIndexs.length; i++) {
			// Every trick card is removed from both the remaining pool and the opponent pool
			// before voids are inferred. setOpponentSuit then counts the updated pools.
			Card card = main.engine.getTrickCard(playerIndexs[i]);
			//残カードと対戦者リストから捨てる
			discard(card);
			//フォローできなかったスートを記録する
			discardSuitForPlayer(playerIndexs[i], card);
		}
		
		
		//自分側のリードに対戦者がフォローしなかった場合、そのスートを対戦者リストから捨てる
		Card leadCard = main.engine.getLeadCard();
		// Runs only when this side led and no follower on the other side matched the lead: a trump
		// lead without trump, or a suit lead without that suit. The whole suit, or all trumps, is
		// then dropped from the opponent pool, because those followers could not hold it.
		if (checkTrickLead() && checkTrickSuitNothing(getTrickOpponentFollow())) {
			if (main.engine.checkTrumpCard(leadCard)) {
				discardTrump();
			} else {
				discardSuit(leadCard.getSuit());
			}
		}
		setOpponentSuit();
	}


	/**
	 * カードリストを無くなったカードとして消す
	 * @param cardList
	 */
	void discardList(Card[] cardList) {
		for (int i = 0; i < cardList.length; i++) discard(cardList[i]);
	}
	

	/**
	 * 残カードリストと対戦者リストから無くなったカードとして消す
	 * @param card
	 */
	void discard(Card card) {
		discardRemainingCard(card);
		discardOpponentCard(card);
	}
	
	void discardRemainingCard(Card card) {
		if (card == null) return;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) continue;
			// Matching needs key, suit and rank all equal. Only the first match is cleared, so a
			// card is removed once.
			if (card.getKey() == remainingCardList[i].getKey()
					&& card.getSuit() == remainingCardList[i].getSuit()
					&& card.getRank() == remainingCardList[i].getRank()) {
				remainingCardList[i] = null;
				return;
			}
		}
	}
	void discardOpponentCard(Card card) {
		if (card == null) return;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (card.getKey() == opponentCardList[i].getKey()
					&& card.getSuit() == opponentCardList[i].getSuit()
					&& card.getRank() == opponentCardList[i].getRank()) {
				opponentCardList[i] = null;
				return;
			}
		}
	}


	/**
	 * 対戦者リストから指定スート(トランプ以外)を消す
	 * @param suit
	 */
	void discardSuit(int suit) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			// Trump cards of this suit stay. discardTrump removes them separately.
			if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
			if (suit == opponentCardList[i].getSuit()) opponentCardList[i] = null;
		}
	}

	void discardTrump() {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(opponentCardList[i]) == true) {
				opponentCardList[i] = null;
			}
		}
	}
	

	/**
	 * リードにフォローしなかった対戦者のスートを無しとして記録する
	 * @param playerIndex, card
	 */
	void discardSuitForPlayer(int playerIndex, Card card) {
		// The leader defines the suit to follow, so the lead card itself tells nothing about a
		// void.
		if (playerIndex == main.engine.getLeadPlayer()) return;

		// Only the two tracked opponents have flags. Any other player index returns null and is
		// skipped.
		boolean[] opponentSuit = getOpponentSuit(playerIndex);
		if (opponentSuit == null) return;
			
		Card leadCard = main.engine.getLeadCard();
		// On a trump lead, any non-trump answer marks the player void in trumps (index 0). On a
		// suit lead, a card of another suit marks that suit void. A trump-suit card counts as a
		// mismatch only by its suit number.
		if (main.engine.checkTrumpCard(leadCard)) {
			if (main.engine.checkTrumpCard(card) == false) {
				opponentSuit[0] = false;
				return;
			}
		} else {
			if (leadCard.getSuit() != card.getSuit()) {
				opponentSuit[leadCard.getSuit()] = false;
			}
		}
		return;
	}


	/**
	 * 自分側のリードかチェックする
	 * @return
	 */
	boolean checkTrickLead() {
		int leadPlayerIndex = main.engine.getLeadPlayer();
		int soloPlayerIndex = main.engine.getBidWinner();
		if (isSoloist) {
			if (leadPlayerIndex == soloPlayerIndex) return true;
		} else {
			if (leadPlayerIndex != soloPlayerIndex) return true;
		}
		return false;
	}


	/**
	 * フォロー側の対戦者のトリックカードを取得する
	 * @return
	 */
	Card[] getTrickOpponentFollow() {
		Card[] trickCardList = main.engine.getAllTrickCard();
		int playerIndex;
		// As soloist, or in Ramsch, both non-lead cards are taken, picked out by the lead card's
		// key. This assumes exactly three trick cards with a non-null lead; a fourth non-lead card
		// would overflow the 2-slot array. As a defender, only the soloist's card counts as the
		// opponent follow.
		if (isSoloist == true || main.engine.getRamsch() == true) {
			Card leadCard = main.engine.getLeadCard();
			Card[] trickCardOpponentFollow = new Card[2];
			int index = 0;
			for (int i = 0; i < trickCardList.length; i++) {
				if (leadCard.getKey() == trickCardList[i].getKey()) continue;
				trickCardOpponentFollow[index] = trickCardList[i];
				index++;
			}
			return trickCardOpponentFollow;
		} else {
			playerIndex = main.engine.getBidWinner();
			return new Card[] {main.engine.getTrickCard(playerIndex)};
		}
	}
 

	/**
	 * フォロー側のカードにリードと一致するスートがないか確認する
	 * @param trickCardOpponentFollow
	 */
	boolean checkTrickSuitNothing(Card[] trickCardOpponentFollow) {
		Card leadCard = main.engine.getLeadCard();
		if (main.engine.checkTrumpCard(leadCard)) {
			for (int i = 0; i < trickCardOpponentFollow.length; i++) {
				if (main.engine.checkTrumpCard(trickCardOpponentFollow[i])) return false;
			}
		} else {
			for (int i = 0; i < trickCardOpponentFollow.length; i++) {
				if (leadCard.getSuit() == trickCardOpponentFollow[i].getSuit()) return false;
			}
		}
		return true;
	}

	
	/**
	 * 残りカード枚数から、手持ちがないスートをfalseにする
	 */
	void setOpponentSuit() {
		// For contract value 0 no suit inference is done.
		if (main.engine.getContract1() == 0) return;
		
		//残カードに無ければ、両方の対戦者も0枚
		if (getRemainingTrumpCount() == 0) {
			opponentSuit1[0] = false;
			opponentSuit2[0] = false;
		}
		for (int suit = 1; suit <= 4; suit++) {
			if (getRemainingSuitCount(suit) == 0) {
				opponentSuit1[suit] = false;
				opponentSuit2[suit] = false;
			}
		} 
		// A soloist tracks both defenders. A suit counts as gone only when the pool is empty or
		// both defenders have shown void. Once both are void, the remaining pool cards of that
		// suit cannot be in their hands, so they are removed.
		if (isSoloist) {
			if (getOpponentTrumpCount() == 0) {
				opponentSuit1[0] = false;
				opponentSuit2[0] = false;
			} else if (opponentSuit1[0] == false && opponentSuit2[0] == false) {
				discardTrump();
			}
			for (int suit = 1; suit <= 4; suit++) {
				if (getOpponentSuitCount(suit) == 0) {
					opponentSuit1[suit] = false;
					opponentSuit2[suit] = false;
				} else if (opponentSuit1[suit] == false && opponentSuit2[suit] == false) {
					discardSuit(suit);
				}
			}
		} else {
			// A defender's only opponent is the soloist, so only the soloist's flags are updated
			// here. getSoloistSuit returns null if the bid winner is neither opponentPlayer1 nor
			// opponentPlayer2.
			boolean[] soloistSuit = getSoloistSuit();
			if (getOpponentTrumpCount() == 0) {
				soloistSuit[0] = false;
			} else if (soloistSuit[0] == false) {
				discardTrump();
			}
			for (int suit = 1; suit <= 4; suit++) {
				if (getOpponentSuitCount(suit) == 0) {
					soloistSuit[suit] = false;
				} else if (soloistSuit[suit] == false) {
					discardSuit(suit);
				}
			}
		}
	}

	
	/**
	 * 任意のプレイヤーの為の情報を取得する
	 * @param playerIndex
	 */
	boolean[] getOpponentSuit(int playerIndex) {
		if (playerIndex == opponentPlayer1) {
			return opponentSuit1;
		} else if (playerIndex == opponentPlayer2) {
			return opponentSuit2;
		} else {
			return null;
		}
	}


	/**
	 * 自分の次のプレイヤーの為の情報を取得する
	 */
	boolean[] getOpponentSuitNext() {
		int playerIndex = main.engine.getNextPlayer(direction);
		if (playerIndex == opponentPlayer1) {
			return opponentSuit1;
		} else if (playerIndex == opponentPlayer2) {
			return opponentSuit2;
		} else {
			return null;
		}
	}
	

	/**
	 * ソロプレイヤーの為の情報を取得する
	 */
	boolean[] getSoloistSuit() {
		int playerIndex = main.engine.getBidWinner();
		return getOpponentSuit(playerIndex);
	}
	
	
	/**
	 * 仲間プレイヤーの為の情報を取得する
	 */
	boolean[] getPartnerSuit() {
		int playerIndex = getPartnerDirection();
		return getOpponentSuit(playerIndex);
	}
	
	
	/**
	 * 仲間プレイヤーのIndexを取得する
	 */
	int getPartnerDirection() {
		int[] playerIndexs = main.engine.getActivePlayerList();
		for (int i = 0; i < playerIndexs.length; i++) {
			if (isPartner(playerIndexs[i])) return playerIndexs[i];
		}
		// Returns 0 when no partner is found, which looks the same as player index 0.
		return 0;
	}


	/**
	 * プレイヤーが仲間か否かをチェックする
	 * @param playerIndex
	 */
	boolean isPartner(int playerIndex) {
		if (playerIndex == direction) return false;

		int soloIndex = main.engine.getBidWinner();
		// Any active player other than this one and the bid winner is a partner. For a soloist
		// caller that is the two defenders, so the first is returned.
		if (playerIndex != soloIndex) return true;
		return false;
	}


	/**
	 * 自分の次のプレイヤーがソロプレイヤーかをチェックする
	 * @return
	 */
	boolean isNextPlayerSoloist() {
		int nextPlayerIndex = main.engine.getNextPlayer(this.direction);
		int soloistIndex = main.engine.getBidWinner();
		if (nextPlayerIndex == soloistIndex) return true;
		return false;
	}
	
	
	/**
	 * 残カードリストの指定スート(トランプ以外)の枚数
	 * @param suit
	 */
	int getRemainingSuitCount(int suit) {
		int count = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(remainingCardList[i])) continue;
			if (suit == remainingCardList[i].getSuit()) count++;
		}
		return count;
	}


	/**
	 * 残カードリストのトランプ枚数
	 */
	int getRemainingTrumpCount() {
		int count = 0;
		for (int i = 0; i < remainingCardList.length; i++) {
			if (remainingCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(remainingCardList[i])) count++;
		}
		return count;
	}




	/**
	 * 対戦者リストの指定スート(トランプ以外)の枚数
	 * @param suit
	 */
	int getOpponentSuitCount(int suit) {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
			if (suit == opponentCardList[i].getSuit()) count++;
		}
		return count;
	}


	/**
	 * 対戦者リストのトランプ枚数
	 */
	int getOpponentTrumpCount() {
		int count = 0;
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (main.engine.checkTrumpCard(opponentCardList[i])) count++;
		}
		if (count == 0) return 0;
		//ソロで両対戦者ともトランプを持ちうる場合は半分程度とする
		if (isSoloist && opponentSuit1[0] && opponentSuit2[0]) count = (count / 2) + 1;
		return count;
	}
	
	
	
	/**
	 * カードが対戦者に存在するか確認する
	 * @param suit, rank
	 * @return
	 */
	boolean existCardOpponent(int suit, int rank) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (opponentCardList[i].getSuit() == suit && opponentCardList[i].getRank() == rank) return true;
		}
		return false;
	}
	
	boolean checkMaxRank(Card card) {
		if (main.engine.checkTrumpCard(card)) {
			return checkMaxRankWithoutSuit(card);
		} else {
			for (int i = 0; i < opponentCardList.length; i++) {
				if (opponentCardList[i] == null) continue;
				if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
				if (opponentCardList[i].getSuit() != card.getSuit()) continue;
				if (main.engine.compareRank(card, opponentCardList[i]) < 0) return false;
			}
			return true;
		}
	}
	
	boolean checkMinRank(Card card) {
		if (main.engine.checkTrumpCard(card)) {
			return checkMinRankWithoutSuit(card);
		} else {
			for (int i = 0; i < opponentCardList.length; i++) {
				if (opponentCardList[i] == null) continue;
				if (main.engine.checkTrumpCard(opponentCardList[i])) continue;
				if (opponentCardList[i].getSuit() != card.getSuit()) continue;
				if (main.engine.compareRank(card, opponentCardList[i]) > 0) return false;
			}
			return true;
		}
	}
	
	boolean checkMaxRankWithoutSuit(Card card) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (main.engine.compareGameRank(card, opponentCardList[i]) < 0) return false;
		}
		return true;
	}
	
	boolean checkMinRankWithoutSuit(Card card) {
		for (int i = 0; i < opponentCardList.length; i++) {
			if (opponentCardList[i] == null) continue;
			if (main.engine.compareGameRank(card, opponentCardList[i]) > 0) return false;
		}
		return true;
	}
	
	
	/**
	 * 強カードを持っているかチェック
	 */
	@Override
	public boolean checkKontra() {
		Card[] cardList = main.engine.getHand(direction);
		
		// For contract values 1 or 2 with contract2 value 2 or 3, holding a top trump, or facing
		// no opponent trumps, is enough to double.
		if ((main.engine.getContract1() == 1 || main.engine.getContract1() == 2) 
				&& (main.engine.getContract2() == 2 || main.engine.getContract2() == 3)) {
			if (checkKontraOuvert(cardList)) return true;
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

    
	/**
	 * 強カードを持っているかチェック
	 */
	@Override
	public boolean checkRekontra() {
		Card[] cardList = main.engine.getHand(direction);
		
		Card card = main.engine.getTrickCard();
		// Empty hand slots are filled with the current trick card. fullCardList is then not used
		// by the checks below.
		Card[] fullCardList = new Card[cardList.length];
		for (int i = 0; i < cardList.length; i++) {
			if (cardList[i] != null) {
				fullCardList[i] = cardList[i];
			} else {
				fullCardList[i] = card;
			}
		}
		
		if (main.engine.getContract1() == 1) {
			int highest = checkBidSuitContract2(cardList, main.engine.getTrumpSuit());
			//2nd以上があれば
			if (highest != 0) return true;
		} else if (main.engine.getContract1() == 2) {
			int highest = checkBidGrandContract2(cardList);
			//2nd以上があれば
			if (highest != 0) return true;
		} else if (main.engine.getContract1() == 3) {
			if (main.engine.getContract2() == 3) return true;
		}
		return false;
	}
	

	
	/**
	 * 最高位のトランプが1枚でもあれば
	 * @param cardList
	 * @return
	 */
	boolean checkKontraOuvert(Card[] cardList) {
		for (int i = 0; i < cardList.length; i++) {
			if (main.engine.checkTrumpCard(cardList[i]) == false) continue;
			// getOpponentTrumpCount is recomputed for every trump in the hand; the result does not
			// change inside the loop.
			if (getOpponentTrumpCount() == 0 || checkMaxRank(cardList[i]) == true) return true;
		}
		return false;
	}
	
	
	/**
	 * Nullのチェック
	 * @param cardList
	 * @return
	 */
	boolean checkKontraNull(Card[] cardList) {
		int minCount = 0;
		for (int suit = 1; suit <= 4; suit++) {
			if (getSuitCount(cardList, suit) >= 5) continue;
			for (int j = 0; j < cardList.length; j++) {
				// Every slot is dereferenced, so the hand must have no null entries here. Suits
				// with 5 or more cards are skipped before their low cards are counted.
				if (cardList[j].getSuit() != suit) continue;
				if (checkMinRank(cardList[j])) minCount++;
			}
		}
		//5枚以上下位カードがあれば
		if (minCount >= 5) return true;
		return false;
	}

	
	int compareCardSkatChangeKeySuit(int cardAKey, int cardARank, int cardBKey, int cardBRank) {
	
		//キーが小さい方が強い
		if (cardAKey > cardBKey) return -1;
		if (cardAKey < cardBKey) return 1;

		//ランクが大きい方が強い
		if (cardARank > cardBRank) return 1;
		if (cardARank < cardBRank) return -1;
		return 0;
	}

	
	/**
	 * Maps ranks to the ascending order 7, 8, 9, 10, J, Q, K, A as 0 to 7. Any other rank gives
	 * -1.
	 */
	int getBidNullRankIndex(int rank) {
		switch(rank) 	{
			case 7: return 0;
			case 8: return 1;
			case 9: return 2;
			case 10: return 3;
			case 11: return 4;
			case 12: return 5;
			case 13: return 6;
			case 1: return 7;
		}
		return -1;
	}
}
