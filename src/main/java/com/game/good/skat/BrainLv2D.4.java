package com.game.good.skat;

public class BrainLv2D implements Brain {

	Main main;

	boolean isSoloist;
	boolean opponentSuit1[] = new boolean[5];// 対戦勝負カードなし

	boolean opponentSuit2[] = new boolean[5];// 対戦勝負カードなし

	Card checkCardSolo1LeadTrump(Card[] cardAry) {
		// ソロの最初が、マストトランプ出した場合問題あり
		int trumpCount = getTrumpCount(cardAry);
		if (trumpCount == 0)
			return null;

		if (isSoloist == false) {
			if (getPartnerSuit()[0] == true)
				return null;
		}

		// 対戦トランプ勝負カードがない、またはない可能性が高い、
		if (getOpponentTrumpCount() >= trumpCount) {
			// A defender with no fewer trumps than the opponents never leads trumps here; the
			// soloist only continues when both opponentSuit arrays mark index 0, so index 0 stands
			// for the trump suit in those arrays.
			if ((isSoloist == false) || (opponentSuit1[0] == false || opponentSuit2[0] == false))
				return null;
		}

		// Returning null from any checkCard step means "no opinion"; the caller then falls through
		// to its next step.
		int cardCount = main.engine.getCardCount(cardAry);
		// With fewer than three cards the majority test is skipped, so one or two cards with at
		// least one trump always reach the lead selection below.
		if (cardCount >= 3) {
			// 手札のトランプ数が、過半数以下の場合
			if (trumpCount <= (cardCount / 2))
				return null;
		}

		// 最上位トランプカードからリードする
		boolean followAry[] = new boolean[cardAry.length];
		for (int i = 0; i < cardAry.length; i++) {
			followAry[i] = false;
			if (cardAry[i] == null)
				continue;
			// Aces and tens are worth the most points, so they are only led when checkMaxRank says
			// nothing left outstanding can beat them.
			if (cardAry[i].getRank() == 1 || cardAry[i].getRank() == 10) {
				// A、10は最上位の場合のみリードする
				if (checkMaxRank(cardAry[i]) == false) {
					continue;
				}
			}
			if (main.engine.checkTrumpCard(cardAry[i]) == false)
				continue;

			followAry[i] = true;
		}

		// Among the remaining trumps the highest is led; returns null through getMaxCard's
		// handling when no entry of followAry is true.
		return getMaxCard(cardAry, followAry);
	}

	// ロングスートをリードする
	Card checkCardSolo1MaxLength(Card[] cardAry, boolean addAceTen) {
		// Suits are tried in the order getSortedSuitByCount gives, so the first non-trump suit
		// with a usable card wins.
		int sortedSuitAry[] = getSortedSuitByCount(cardAry);

		for (int i = 0; i < sortedSuitAry.length; i++) {
			int suit = sortedSuitAry[i];
			if (suit == main.engine.getTrumpSuit())
				continue;

			// エースA10をリードさせない、エース単体しかない場合を除外
			if (existCardOpponent(suit, 1) == true && existCard(cardAry, suit, 10) == true) {
				if (getSuitCount(cardAry, suit) <= 2)
					continue;
			}

			boolean followAry[] = new boolean[cardAry.length];
			int count = 0;
			for (int j = 0; j < cardAry.length; j++) {
				followAry[j] = false;
				if (cardAry[j] == null)
					continue;

				// Jはカウントしない、
				if (cardAry[j].getRank() == 11)
					continue;

				if (cardAry[j].getSuit() != suit)
					continue;
				
				//  エースA10はリードさせない
				if (cardAry[j].getRank() == 1 || cardAry[j].getRank() == 10)
					continue;
				followAry[j] = true;
				count++;
			}
			// Suits whose only cards are ace, ten or jack leave count at 0 and are passed over.
			if (count > 0) {
				// ロングスートを最低ランクからリードさせる
				return getMinCard(cardAry, followAry);
			}
		}
		return null;
	}

	// 上位カードを出す場合、エースで10を引き出すようにする
	boolean checkCardSolo1AceCaptureTen(Card[] cardAry, Card maxCard) {
		// Only an ace can trigger this; any other top card returns false.
		int maxRank = maxCard.getRank();
		if (maxRank != 1)
			return false;
		// A10のスート組み合わせ以外はエースで取る
		int suit = maxCard.getSuit();
		// If no opponent holds the ten, there is nothing to capture and the ace gains nothing
		// extra.
		if (existCardOpponent(suit, 10) == false)
			return false;
		// 対戦相手が殺せるスート、あるいは対戦相手がフリーの場合エースを出す
		if (checkHaveOpponentSuit(suit, isSoloist) == false)
			return false;
		return true;
	}

	Card checkCardSolo1MustWin(Card[] cardAry) {
		// Computed once; while opponents still hold trumps only trumps are considered, since a
		// side-suit winner could be trumped.
		int opponentTrumpCount = getOpponentTrumpCount();
		
		for (int i = 0; i < cardAry.length; i++) {
			if (cardAry[i] == null)
				continue;
			// 対戦トランプがある場合、トランプ以外のカードを使用しない
			if (opponentTrumpCount > 0) {
				if (main.engine.checkTrumpCard(cardAry[i]) == false)
					continue;
			}

			// 最上位カードを出す
			if (checkMaxRank(cardAry[i]) == true) {
				return cardAry[i];
			}
		}
		return null;
	}

	/**
	 * Null-contract variant: picks among cards that getTrickWinCountNull says win no trick, so the
	 * soloist can shed them without taking one.
	 */
	Card checkCardSolo1NullMinLoseZero(Card[] cardAry) {
		boolean followAry[] = new boolean[cardAry.length];
		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			if (cardAry[i] == null)
				continue;

			// 対戦相手がフリー、
			if (checkHaveOpponentSuit(cardAry[i].getSuit(), isSoloist) == false)
				continue;

			if (getTrickWinCountNull(cardAry[i]) <= 0) {
				followAry[i] = true;
				count++;
			}
		}

		if (count > 0)
			return getMinCardNull(cardAry, followAry);
		return null;
	}

	// 勝ちトリック数が少ないカードの中から最小ランクのカードを出す
	Card checkCardSolo1NullMinLose(Card[] cardAry) {

		boolean followAry[] = new boolean[cardAry.length];
		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			if (cardAry[i] == null)
				continue;

			// 対戦相手がフリー、
			if (checkHaveOpponentSuit(cardAry[i].getSuit(), isSoloist) == false)
				continue;

			// 勝ちトリック数が2未満のカード
			if (getTrickWinCountNull(cardAry[i]) < 2) {
				followAry[i] = true;
				count++;
			}
		}

		if (count > 0)
			return getMinCardNull(cardAry, followAry);

		return null;
	}

	Card checkCardSolo1NullMinCard(Card[] cardAry) {

		boolean followAry[] = new boolean[cardAry.length];
		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			if (cardAry[i] == null)
				continue;

			// 対戦相手がフリーのスートは除外
			if (getOpponentSuitCount(cardAry[i].getSuit()) == 0)
				continue;

			followAry[i] = true;
			count++;
		}

		if (count > 0)
			return getMinCard(cardAry, followAry);
		return null;
	}

	/**
	 * Second-seat soloist play. Contract1 values 1 and 2 use the trick-taking logic below, 3 uses
	 * the null logic, and any other value returns null.
	 */
	Card checkCardSoloist2(Card[] cardAry, boolean followAry[], Card trickLeadCard) {

		if (main.engine.getContract1() != 1 && main.engine.getContract1() != 2) {
			if (main.engine.getContract1() == 3) {
				Card cardNullMaxLose = checkCardSolo2NullMaxLose(cardAry, followAry, trickLeadCard);
				if (cardNullMaxLose != null)
					return cardNullMaxLose;
				return getMinCardNull(cardAry, followAry);
			}
			// その他の仕様は未実装
			return null;
		}

		// Contract2 of 0 runs the full priority chain; any other value only tries to avoid a
		// losing trick or win outright. Step order matters: earlier steps take precedence.
		if (main.engine.getContract2() == 0) {

			// 全部負け
			Card cardAllLose = checkCardSolo2AllLose(cardAry, followAry, trickLeadCard);
			if (cardAllLose != null)
				return cardAllLose;

			// 1枚トランプ,最後と負ける
			Card cardFollowTrumpLast = checkCardSolo2FollowTrumpLast(cardAry, followAry, trickLeadCard);
			if (cardFollowTrumpLast != null)
				return cardFollowTrumpLast;

			// 10、エース、下家取る、トランプでない場合
			Card cardFollowAceTen = checkCardSolo2FollowAceTen(cardAry, followAry, trickLeadCard);
			if (cardFollowAceTen != null)
				return cardFollowAceTen;

			// トランプ全部とる場合
			Card cardTrumpAllWin = checkCardSolo2TrumpAllWin(cardAry, followAry, trickLeadCard);
			if (cardTrumpAllWin != null)
				return cardTrumpAllWin;

			// トランプフォロー、
			Card cardTrumpWin = checkCardSolo2FollowTrump(cardAry, followAry, trickLeadCard);
			if (cardTrumpWin != null)
				return cardTrumpWin;

			// 最高ランクを使って取る
			Card cardWinMaxRank = checkCardSolo2WinMaxRank(cardAry, followAry, trickLeadCard);
			if (cardWinMaxRank != null)
				return cardWinMaxRank;

			// 最小ランクを使っても取る
			Card cardWinMinRank = checkCardSolo2WinMinRank(cardAry, followAry, trickLeadCard);
			if (cardWinMinRank != null)
				return cardWinMinRank;

			// 1枚の対象外スート場合
			Card cardTrumpDiscardSingleCard = checkCardSolo2DiscardSingleCard(cardAry, followAry, trickLeadCard);
			if (cardTrumpDiscardSingleCard != null)
				return cardTrumpDiscardSingleCard;

			// 対象外スート、カード
			Card cardNoSuitTrump = checkCardSolo2FollowNoSuitTrump(cardAry, followAry, trickLeadCard);
			if (cardNoSuitTrump != null)
				return cardNoSuitTrump;

			// 最劣カード：F判断
			return getMinCard(cardAry, followAry);
		} else {

			Card cardAllLose = checkCardSolo2AllLose(cardAry, followAry, trickLeadCard);
			if (cardAllLose != null)
				return cardAllLose;

			// トランプ、上位、下家取る
			Card cardTRumpWin = checkCardSolo2MustWin(cardAry, followAry, trickLeadCard);
			if (cardTRumpWin != null)
				return cardTRumpWin;

			// 最劣カード：その他判断
			return getMinCard(cardAry, followAry);
		}
	}

	// 全部消費、エースは捨てられないので考慮
	Card checkCardSolo2AllLose(Card[] cardAry, boolean followAry[], Card leadCard) {
		// 強制消費の場合
		if (main.engine.checkTrumpCard(leadCard)) {
			if (getTrumpCount(cardAry) == 0)
				return null;
		} else {
			if (getSuitCount(cardAry, leadCard.getSuit()) == 0)
				return null;
		}

		int trumpJackCount = getTrumpJackCount(cardAry);

		boolean followNew[] = new boolean[cardAry.length];
		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			followNew[i] = followAry[i];
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;
			// Any legal card that beats the lead means a win is possible, and the method returns
			// null so the winning steps run instead.
			if (main.engine.checkTrickCard(cardAry[i], leadCard, leadCard) > 0)
				count++;
			// トランプJがある場合、トランプのA、10は出さない
			if (main.engine.checkTrumpCard(cardAry[i])) {
				if (cardAry[i].getRank() == 1 || cardAry[i].getRank() == 10) {
					// With trump jacks in hand, trump aces and tens are withheld from the minimum
					// search so points are not thrown away.
					if (trumpJackCount > 0) {
						followNew[i] = false;
						continue;
					}
				}
			}
		}

		if (count > 0)
			return null;

		return getMinCard(cardAry, followNew);
	}

	// 1枚負ける（トランプ強制消費の場合は使用しない）
	Card checkCardSolo2FollowTrumpLast(Card[] cardAry, boolean followAry[], Card leadCard) {
		Card trickWinCard = main.engine.getLeadCard();

		int trumpCount = getTrumpCount(cardAry);
		int opponentTrumpCount = getOpponentTrumpCount();

		// Only applies when every card, or all but one, is a trump; e.g. 4 cards with 3 trumps
		// passes, 4 cards with 2 trumps returns null.
		if (main.engine.getCardCount(cardAry) > trumpCount + 1)
			return null;

		Card winNewCard = null;
		int winNewPoint = 0;
		int winNewTrickWinCount = 0;
		for (int i = 0; i < cardAry.length; i++) {
			if (cardAry[i] == null || followAry[i] == false)
				continue;

			// トランプフォロー以外は、使用しない
			if (main.engine.checkTrumpCard(cardAry[i]) == false)
				continue;

			// 最上位カードは出さない
			if (opponentTrumpCount > 0) {
				// Holding the top trump while opponents still have trumps aborts the whole step
				// rather than skipping that card.
				if (checkMaxRank(cardAry[i]) == true) {
					return null;
				}
			}

			if (main.engine.checkTrickCard(cardAry[i], leadCard, trickWinCard) <= 0)
				continue;

			int cardPoint = main.engine.getCardPoint(cardAry[i]);
			int trickWinCount = getTrickWinCount(cardAry[i]);

			if (winNewCard == null) {
				winNewCard = cardAry[i];
				winNewPoint = cardPoint;
				winNewTrickWinCount = trickWinCount;
			} else {

				// Prefers the winning trump with the most points, then on a tie the one with the
				// fewest future trick wins, keeping stronger trumps for later.
				if (winNewPoint < cardPoint) {
					winNewCard = cardAry[i];
					winNewPoint = cardPoint;
					winNewTrickWinCount = trickWinCount;
				} else if (winNewPoint == cardPoint) {
					if (winNewTrickWinCount > trickWinCount) {
						winNewCard = cardAry[i];
						winNewPoint = cardPoint;
						winNewTrickWinCount = trickWinCount;
					}
				}
			}
		}
		return winNewCard;
	}

	// 10、エースで取る
	Card checkCardSolo2FollowAceTen(Card[] cardAry, boolean followAry[], Card leadCard) {
		Card trickWinCard = main.engine.getLeadCard();

		// 強制消費の場合
		if (main.engine.checkTrumpCard(trickWinCard)) {
			if (getTrumpCount(cardAry) == 0)
				return null;
		} else {
			if (getSuitCount(cardAry, trickWinCard.getSuit()) == 0)
				return null;
		}

		int trumpCount = getTrumpCount(cardAry);
		int opponentTrumpCount = getOpponentTrumpCount();

		boolean winAry[] = new boolean[cardAry.length];
		boolean opponentNext[] = getOpponentSuitNext();
		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			winAry[i] = false;
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;

			// 10、エースのみ対象
			if (cardAry[i].getRank() != 1 && cardAry[i].getRank() != 10)
				continue;

			// トランプフォローの場合
			if (main.engine.checkTrumpCard(cardAry[i])) {
				// 対戦相手トランプがフリー、あるいはトランプ最上位カードの場合、使用しない
				if (opponentNext[0] == true)
					continue;
				if (opponentTrumpCount > 0) {
					if (checkMaxRank(cardAry[i]) == true)
						continue;
				}
			} else {
				// リードスートがフリーでなく、トランプがフリーの場合は使用しない
				if (opponentNext[leadCard.getSuit()] == false && opponentNext[0] == true)
					continue;

				if (cardAry[i].getRank() == 1) {
					// 10リード以外で、トランプの枚数が多く対戦相手が10を持つ場合はエースを使用しない
					if (leadCard.getRank() != 10) {
						// Keeps the ace back to catch the opponents' ten later, but only when we
						// hold more trumps than they do.
						if (trumpCount > opponentTrumpCount) {
							if (existCardOpponent(cardAry[i].getSuit(), 10) == true)
								continue;
						}
					}
				} else {
					// リードスートがフリーの場合、最上位以外の10は使用しない
					if (opponentNext[leadCard.getSuit()] == true) {
						if (checkMaxRank(cardAry[i]) == false)
							continue;
					}
				}
			}

			if (main.engine.checkTrickCard(cardAry[i], leadCard, trickWinCard) <= 0)
				continue;

			winAry[i] = true;
			count++;
		}

		if (count > 0)
			return getMaxCard(cardAry, winAry);

		return null;
	}

	// 最上位カードがトランプ、対戦トランプより多い場合、下家の取り状態に関わらず順番に出す
	Card checkCardSolo2TrumpAllWin(Card[] cardAry, boolean followAry[], Card leadCard) {

		int opponentTrumpCount = getOpponentTrumpCount();
		if (opponentTrumpCount == 0)
			return null;

		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;

			// 最大ランク以外は考慮しない
			if (main.engine.checkTrumpCard(cardAry[i]) == false)
				continue;
			if (checkMaxRank(cardAry[i]) == false)
				continue;
			count++;
		}
		if (count == 0)
			return null;

		// 対戦トランプの枚数が最上位トランプの枚数より少ない場合のみ
		if (opponentTrumpCount > (count - 1))
			return null;
		// Note this picks from followAry, the whole legal set, not only the top trumps counted
		// above.
		return getMaxCard(cardAry, followAry);
	}

	// トランプ、10、エースを抜く、Jを引き出す
	Card checkCardSolo2FollowTrump(Card[] cardAry, boolean followAry[], Card leadCard) {
		if (main.engine.checkTrumpCard(leadCard) == false)
			return null;

		int trumpCount = getTrumpCount(cardAry);
		int trumpJackCount = getTrumpJackCount(cardAry);
		// トランプ残り1でのminCardはトランプとなる、Jをリードさせこと場合等、
		Card minCard = getMinCard(cardAry, followAry);

		boolean winAry[] = new boolean[cardAry.length];

		boolean opponentNext[] = getOpponentSuitNext();

		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			winAry[i] = false;
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;
			if (main.engine.checkTrumpCard(cardAry[i]) == false)
				continue;

			// 対戦相手トランプフリーの場合、A、10は最上位かトランプJがない場合のみ出す
			if (cardAry[i].getRank() == 1 || cardAry[i].getRank() == 10) {
				if (opponentNext[0] == true) {
					if (checkMaxRank(cardAry[i]) == false) {
						if (trumpJackCount >= 1)
							continue;
					}
				}
			} else if (cardAry[i].getRank() == 11) {
				// トランプJ以下の場合は、除外しない
				if (minCard.getRank() != 1 && minCard.getRank() != 10) {
					if (leadCard.getRank() != 1 && leadCard.getRank() != 10) {
						// トランプJが1枚以下の場合は使用させない
						if (trumpCount > 1) {
							// A single jack among several trumps is kept back rather than spent on
							// this trick.
							if (trumpJackCount <= 1) {
								continue;
							}
						}
					}
				}
			}
			if (main.engine.checkTrickCard(cardAry[i], leadCard, leadCard) <= 0)
				continue;

			winAry[i] = true;
			count++;
		}

		if (count == 0) {
			return null;
		}
		
		// 対戦相手トランプフリーでA、10リードの場合、最上位なら最大カードで取る
		if(opponentNext[0] == true) {
			if( leadCard.getRank() == 1 || leadCard.getRank() == 10 ) {
				Card maxCard = getMaxCard(cardAry, winAry);
				if (checkMaxRank(maxCard) == true) {
					return maxCard;
				}
			}
		}

		// 対戦相手がトランプもリードスートもフリーでない場合
		if (count > 0) {
			if (opponentNext[0] == false && opponentNext[leadCard.getSuit()] == false) {
				return getMinCardByWinCountAceTen(cardAry, winAry);
			}
			return getMinCard(cardAry, winAry);
		}
		return null;
	}

	// 最高ランク抜き
	Card checkCardSolo2WinMaxRank(Card[] cardAry, boolean followAry[], Card leadCard) {
		// 最大ランクを抜いて取る
		// 10、エースを抜く、
		boolean followNew[] = new boolean[cardAry.length];
		boolean opponentNext[] = getOpponentSuitNext();

		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;

			if (main.engine.checkTrumpCard(cardAry[i]))
				continue;
			boolean winFlag = false;

			// A result of 0 from checkTrickCard is accepted here, unlike the strict > 0 used
			// elsewhere.
			if (main.engine.checkTrickCard(cardAry[i], leadCard, leadCard) >= 0) {
				if (opponentNext[leadCard.getSuit()] == true) {
					if (checkMaxRank(cardAry[i]) == true)
						winFlag = true;
				} else {
					if (opponentNext[0] == false)
						winFlag = true;
				}
			}

			if (winFlag == false)
				continue;
			followNew[i] = true;
			count++;
		}

		if (count > 0)
			return getMaxCard(cardAry, followNew);

		return null;
	}

	// 最小ランクで勝つ
	Card checkCardSolo2WinMinRank(Card[] cardAry, boolean followAry[], Card leadCard) {
		boolean followNew[] = new boolean[cardAry.length];
		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			followNew[i] = false;
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;

			if (main.engine.checkTrumpCard(cardAry[i]))
				continue;
			boolean winFlag = false;
			if (main.engine.checkTrickCard(cardAry[i], leadCard, leadCard) > 0)
				winFlag = true;
			if (winFlag == false)
				continue;
			followNew[i] = true;
			count++;
		}

		if (count > 0) {
			boolean opponentNext[] = getOpponentSuitNext();
			if (opponentNext[0] == false && opponentNext[leadCard.getSuit()] == false) {
				return getMinCardByWinCount(cardAry, followNew);
			}

			Card minCard = getMinCard(cardAry, followNew);
			// A lowest winner that is an ace or ten is only played when an opponent still has the
			// suit and the card is top-ranked.
			if (minCard.getRank() == 10 || minCard.getRank() == 1) {
				// 対戦相手トランプフリーの場合、トランプ強制を抱えるのでマストの場合はfalse
				if (checkHaveOpponentSuit(minCard.getSuit(), true) == false)
					return null;
				if (checkMaxRank(minCard) == false)
					return null;
			}
			return minCard;
		}

		return null;
	}

	// 1スート破棄
	Card checkCardSolo2DiscardSingleCard(Card cardAry[], boolean followAry[], Card leadCard) {
		int trumpCount = getTrumpCount(cardAry);
		if (trumpCount == 0)
			return null;

		// リードカードが得点であると、トランプ強制消費になる場合がある
		if (main.engine.getCardPoint(leadCard) > 0)
			return null;

		boolean followNew[] = new boolean[cardAry.length];
		Card winCard = null;
		int winRank = 0;
		for (int i = 0; i < cardAry.length; i++) {
			followNew[i] = false;
			Card card = cardAry[i];
			if (card == null)
				continue;
			if (followAry[i] == false)
				continue;

			// A、10は捨てない
			if (card.getRank() == 1 || card.getRank() == 10)
				continue;

			// トランプは対象外
			if (main.engine.checkTrumpCard(card))
				continue;

			int suit = cardAry[i].getSuit();
			// 1枚のみ
			if (getSuitCount(cardAry, suit) != 1)
				continue;

			// 対戦相手がA、10を持つスートのみ対象
			boolean opponent1 = existCardOpponent(suit, 1);
			if (opponent1 == false) {
				if (existCardOpponent(suit, 10) == false)
					continue;
			}

			// Smaller win-minus-lose scores are discarded first; ties go to the lower card by
			// compareGameRank.
			int winRankAfter = getTrickWinCount(cardAry[i]) - getTrickLoseCount(cardAry[i]);

			if (winCard == null) {
				winCard = cardAry[i];
				winRank = winRankAfter;
			} else {
				if (winRank > winRankAfter) {
					winCard = cardAry[i];
					winRank = winRankAfter;
				} else if (winRank == winRankAfter) {
					if (main.engine.compareGameRank(winCard, cardAry[i]) > 0) {
						winCard = cardAry[i];
						winRank = winRankAfter;
					}
				}
			}
		}
		return winCard;
	}

	// 対象外カードもトランプで勝つ
	Card checkCardSolo2FollowNoSuitTrump(Card[] cardAry, boolean followAry[], Card leadCard) {
		// トランプ以外、リードスートがある場合は使用しない
		if (main.engine.checkTrumpCard(leadCard) == true)
			return null;

		int trumpJackCount = getTrumpJackCount(cardAry);

		boolean followNew[] = new boolean[cardAry.length];

		boolean opponentNext[] = getOpponentSuitNext();

		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			followNew[i] = false;
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;
			if (main.engine.checkTrumpCard(cardAry[i]) == false)
				continue;

			// 対戦相手トランプフリーの場合、最上位でないA、10は出さない
			if (opponentNext[0] == true) {
				if (checkMaxRank(cardAry[i]) == false) {
					if (cardAry[i].getRank() == 1 || cardAry[i].getRank() == 10) {

						// トランプJが残っている場合は出さない
						if (trumpJackCount > 0)
							continue;
					}
				}
			}

			followNew[i] = true;
			count++;
		}

		if (count == 0)
			return null;

		// 対戦相手トランプフリーで無い場合、最小勝ちカード
		if (opponentNext[0] == false) {
			return getMinCardByWinCountAceTen(cardAry, followNew);
		}

		// 対戦相手トランプフリーの場合
		return getMinCard(cardAry, followNew);
	}

	// マスト勝負
	Card checkCardSolo2MustWin(Card[] cardAry, boolean followAry[], Card leadCard) {
		boolean followNew[] = new boolean[cardAry.length];
		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			followNew[i] = false;
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;

			// Any card beating the lead qualifies; a top-ranked one is preferred in array order,
			// otherwise the highest winner.
			if (main.engine.checkTrickCard(cardAry[i], leadCard, leadCard) > 0) {
				followNew[i] = true;
				count++;
			}
		}

		if (count == 0)
			return null;

		for (int i = 0; i < cardAry.length; i++) {
			if (followNew[i] == false)
				continue;
			if (checkMaxRank(cardAry[i]) == true)
				return cardAry[i];

		}
		return getMaxCard(cardAry, followNew);
	}

	Card checkCardSolo2NullMaxLose(Card[] cardAry, boolean followAry[], Card leadCard) {

		boolean followNew[] = new boolean[cardAry.length];
		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			followNew[i] = false;
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;

			// Null contract: only cards that lose to the lead are candidates, and the highest of
			// them is shed.
			if (main.engine.checkTrickCard(cardAry[i], leadCard, leadCard) < 0) {
				followNew[i] = true;
				count++;
			}
		}
		if (count > 0)
			return getMaxCardNull(cardAry, followNew);

		return null;
	}

	/**
	 * Third-seat variant; trickCard holds the two cards already played, both of which must be
	 * beaten to win.
	 */
	Card checkCardSoloist3(Card[] cardAry, boolean followAry[], Card trickCard[]) {
		
		if (main.engine.getContract1() != 1 && main.engine.getContract1() != 2) {
			if (main.engine.getContract1() == 3) {
				Card cardNullMaxLose = checkCardSolo3NullMaxLose(cardAry, followAry, trickCard);
				if (cardNullMaxLose != null)
					return cardNullMaxLose;
				return getMinCardNull(cardAry, followAry);
			}
			// その他の仕様は未実装
			return null;
		}

		if (main.engine.getContract2() == 0) {
			Card cardAllLose = checkCardSolo3AllLose(cardAry, followAry, trickCard);
			if (cardAllLose != null)
				return cardAllLose;

			// 1枚トランプ,最後と負ける
			Card cardFollowTrumpLast = checkCardSolo3FollowTrumpLast(cardAry, followAry, trickCard);
			if (cardFollowTrumpLast != null)
				return cardFollowTrumpLast;

			// 10、エース、下家取る
			Card cardFollowAceTen = checkCardSolo3FollowAceTen(cardAry, followAry, trickCard);
			if (cardFollowAceTen != null)
				return cardFollowAceTen;

			// point捨てる
			Card cardFollowPoint = checkCardSolo3FollowPoint(cardAry, followAry, trickCard);
			if (cardFollowPoint != null)
				return cardFollowPoint;

			// トランプ、フォロー、上位、か下家取る
			Card cardFlowTrumpZero = checkCardSolo3FollowTrumpZero(cardAry, followAry, trickCard);
			if (cardFlowTrumpZero != null)
				return cardFlowTrumpZero;

			// 1枚の対象外スート場合
			Card cardTrumpDiscardSingleCard = checkCardSolo3DiscardSingleCard(cardAry, followAry, trickCard);
			if (cardTrumpDiscardSingleCard != null)
				return cardTrumpDiscardSingleCard;

			// トランプ、フォロー、
			Card cardTrumpWin = checkCardSolo3FollowTrump(cardAry, followAry, trickCard);
			if (cardTrumpWin != null)
				return cardTrumpWin;

			// 最小ランク勝ち
			Card cardWinMinRank = checkCardSolo3WinMinRank(cardAry, followAry, trickCard);
			if (cardWinMinRank != null)
				return cardWinMinRank;

			Card cardNoSuitTrump = checkCardSolo3FollowNoSuitTrump(cardAry, followAry, trickCard);
			if (cardNoSuitTrump != null)
				return cardNoSuitTrump;

			// 最劣カード：F判断
			return getMinCard(cardAry, followAry);
		} else {
			Card cardAllLose = checkCardSolo3AllLose(cardAry, followAry, trickCard);
			if (cardAllLose != null)
				return cardAllLose;

			// トランプ、上位、下家取る
			Card cardTRumpWin = checkCardSolo3MustWin(cardAry, followAry, trickCard);
			if (cardTRumpWin != null)
				return cardTRumpWin;

			// 最劣カード：その他判断
			return getMinCard(cardAry, followAry);

		}
	}

	Card checkCardSolo3AllLose(Card[] cardAry, boolean followAry[], Card trickCard[]) {
		Card leadCard = main.engine.getLeadCard();

		// 強制消費の場合
		if (main.engine.checkTrumpCard(leadCard)) {
			if (getTrumpCount(cardAry) == 0)
				return null;
		} else {
			if (getSuitCount(cardAry, leadCard.getSuit()) == 0)
				return null;
		}

		int trumpJackCount = getTrumpJackCount(cardAry);

		boolean followNew[] = new boolean[cardAry.length];
		int count = 0;
		for (int i = 0; i < cardAry.length; i++) {
			followNew[i] = followAry[i];
			if (cardAry[i] == null)
				continue;
			if (followAry[i] == false)
				continue;

			// トランプJがある場合、トランプのA、10は出さない
			if (main.engine.checkTrumpCard(cardAry[i])) {
				if (cardAry[i].getRank() == 1 || cardAry[i].getRank() == 10) {
					if (trumpJackCount > 0) {
						followNew[i] = false;
						continue;
					}
				}
			}
			// A card counts as winning only if it beats both cards in trickCard relative to the
			// lead card.
			if (main.engine.checkTrickCard(cardAry[i], trickCard[0], leadCard) > 0) {
				if (main.engine.checkTrickCard(cardAry[i], trickCard[1], leadCard) > 0) {
					count++;
				}
			}
		}

		if (count > 0)
			return null;

		return getMinCard(cardAry, followNew);
	}

	// 1枚負ける（トランプ強制消費の場合は使用しない）
	Card checkCardSolo3FollowTrumpLast(Card[] cardAry, boolean followAry[], Card trickCard[]) {
		Card leadCard = main.engine.getLeadCard();

		int trumpCount = getTrumpCount(cardAry);
		if (main.engine.getCardCount(cardAry) > trumpCount + 1)
			return null;

		Card winNewCard = null;
		int winNewPoint = 0;
		int winNewTrickWinCount = 0;
		for (int i = 0; i < cardAry.length; i++) {
			if (cardAry[i] == null || followAry[i] == false)
				continue;

			if (main.engine.checkTrumpCard(cardAry[i]) == false)
				continue;

			// Unlike the second-seat version this aborts on any top trump regardless of the
			// opponents' trump count.
			if (checkMaxRank(cardAry[i]) == true) {
				return null;
			}

			// 対戦相手両方に勝つ場合
			if (main.engine.checkTrickCard(cardAry[i], trickCard[0], leadCard) > 0) {
				if (main.engine.checkTrickCard(cardAry[i], trickCard[1], leadCard) <= 0)
					continue;

				// 得点が高く、勝ちトリック数が少ないカードを選ぶ
				int cardPoint = main.engine.getCardPoint(cardAry[i]);
				int trickWinCount = getTrickWinCount(cardAry[i]);

				if (winNewCard == null) {
					winNewCard = cardAry[i];
					winNewPoint = cardPoint;
					winNewTrickWinCount = trickWinCount;
				} else {

					if (winNewPoint < cardPoint) {
						winNewCard = cardAry[i];
						winNewPoint = cardPoint;
						winNewTrickWinCount = trickWinCount;
					} else if (winNewPoint == cardPoint) {
						if (winNewTrickWinCount > trickWinCount) {
							winNewCard = cardAry[i];
							winNewPoint = cardPoint;
							winNewTrickWinCount = trickWinCount;
						}
					}
				}
			}
		}
		return winNewCard;
	}
}
