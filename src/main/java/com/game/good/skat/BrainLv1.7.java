package com.game.good.skat;

public class BrainLv1 implements Brain {
	
	Card[] opponentCardList = new Card[32];		//操作可能
	
	Main main;
	
	Card checkCardNonsolo3FollowNoSuitTrump(Card[] cardList, boolean[] zTemp01, Card leadCard){
		//NoSuit時
		Card card = null;
		Card masterCard = main.engine.getLeadCard();
		// Returns null on a trump lead. The rule applies only when the hand, void in the led suit,
		// trumps in.
		if (main.engine.checkTrumpCard(masterCard)) return null;
		int pointLead = main.engine.getCardPoint(leadCard) ;
		boolean[] zCheck = new boolean[cardList.length];
		int zCheckCount = 0;
		boolean[] zWin = new boolean[cardList.length];
		int zWinCount = 0;
		for (int i = 0; i < cardList.length; i++){
			zCheck[i] = false;
			zWin[i] = false;
			if (cardList[i] != null){
				if (zTemp01[i] == true){
					//NoSuit
					if (main.engine.checkTrumpCard(cardList[i])){
						if (main.engine.checkTrickCard(cardList[i], leadCard, masterCard) >= 0){
							//MAX判定
							if (checkWin(pointLead + main.engine.getCardPoint(cardList[i]))){
								zWin[i] = true;
								zWinCount++;
							}
							zCheck[i] = true;
							zCheckCount++;
						}
					}
				}
			}
		}
		if (zCheckCount == 0){
			return null;
		}else{
			if (zWinCount > 0){
				card = getMinCardByWinCountAceTen(cardList, zWin);
			}else{
				card = getMinCardByWinCountAceTen(cardList, zCheck);
			}
		}
		return card;
	}
	
	Card checkCardNonsolo3WinMinRank(Card[] cardList, boolean[] zTemp01, Card leadCard){
		//とりあえず非トランプを返す
		//TRUMP除外
		Card card = null;
		Card masterCard = main.engine.getLeadCard();
		boolean[] zCheck = new boolean[cardList.length];
		int zCheckCount = 0;
		for (int i = 0; i < cardList.length; i++){
			zCheck[i] = false;
			if (cardList[i] != null){
				if (zTemp01[i] == true){
					if (!main.engine.checkTrumpCard(cardList[i])){
						// A strictly positive result is required here, so non-trump cards that
						// only tie the lead are not counted.
						if (main.engine.checkTrickCard(cardList[i], leadCard, masterCard) > 0){
							zCheck[i] = true;
							zCheckCount++;
						}
					}
				}
			}
		}
		if (zCheckCount > 0){
			card = getMinCardByWinCount(cardList, zCheck);
		}
		return card;
	}
	
	Card checkCardNonsolo3NullLose(Card[] cardList, boolean[] zTemp01, Card leadCard){
		Card card = null;
		boolean[] zCheck = new boolean[cardList.length];
		int zCheckCount = 0;
		for (int i = 0; i < cardList.length; i++){
			zCheck[i] = false;
			if (cardList[i] != null){
				if (zTemp01[i] == true){
					// leadCard is passed as the master card too, so the comparison treats the lead
					// as the suit to follow.
					if (main.engine.checkTrickCard(cardList[i], leadCard, leadCard) < 0){
						zCheck[i] = true;
						zCheckCount++;
					}
				}
			}
		}
		if (zCheckCount > 0){
			card = getMaxCardNull(cardList, zCheck);
		}
		return card;
	}
	
	Card checkCardNonsolo3NullMaxWin(Card[] cardList, boolean[] zTemp01, Card leadCard){
		Card card = null;
		Card cardOut = null;
		int count = 0;
		int countWin = 0;
		for (int i = 0; i < cardList.length; i++){
			if (cardList[i] != null){
				if (zTemp01[i] == true){
					//OPPONENT
					if (getOpponentSuitCount(cardList[i].getSuit()) != 0){
						card = cardList[i];
						count = getTrickWinCountNull(cardList[i]);
						if (count != 0){
							if (cardOut == null){
								//更新
								cardOut = card;
								countWin = count;
							}else{
								if (countWin > count){
								}else if (countWin == count){
									if (main.engine.compareGameRank(cardOut, card) < 0){
										//更新
										cardOut = card;
										countWin = count;
									}
								}else{
									//更新
									cardOut = card;
									countWin = count;
								}
							}
						}
					}
				}
			}
		}
		return cardOut;
	}
	
	Card checkCardNonsolo3NullNoSuit(Card[] cardList, boolean[] zTemp01, Card leadCard){
		Card card = null;
		Card cardOut = null;
		for (int i = 0; i < cardList.length; i++){
			if (cardList[i] != null){
				if (zTemp01[i] == true){
					//OPPONENT
					if (getOpponentSuitCount(cardList[i].getSuit()) > 0) continue;
					card = cardList[i];
					if (cardOut == null){
						//更新
						cardOut = card;
					}else{
						if (main.engine.compareGameRank(cardOut, card) < 0){
							//更新
							cardOut = card;
						}
					}
				}
			}
		}
		return cardOut;
	}
	
	Card checkCardNonsolo3OuvertAllWin(Card[] cardList, boolean[] zTemp01, Card leadCard){
		Card card = null;
		// leadCard serves as the master card. A candidate counts when it at least ties the lead,
		// and the lowest such card is played.
		Card masterCard = leadCard;
		boolean[] zCheck = new boolean[cardList.length];
		int zCheckCount = 0;
		for (int i = 0; i < cardList.length; i++){
			zCheck[i] = false;
			if (cardList[i] != null){
				if (zTemp01[i] == true){
					if (main.engine.checkTrickCard(cardList[i], leadCard ,masterCard) >= 0){
						zCheck[i] = true;
						zCheckCount++;
					}
				}
			}
		}
		if (zCheckCount > 0){
			card = getMinCard(cardList, zCheck);
		}
		return card;
	}
	
	/**
	 * Picks the card with the lowest getTrickWinCountFollow. Ties go to the card that ranks lower
	 * by compareGameRank. With ZEROSUIT set, the suit the hand can win outright is left out of the
	 * choice.
	 */
	Card checkCardNonsolo3OuvertMinWin(Card[] cardList, boolean[] zTemp01, Card leadCard, boolean ZEROSUIT){
		Card card = null;
		Card cardOut = null;
		int count = 0;
		int countWin = 0;
		int winSuit = 0;
		if (ZEROSUIT == true){
			//勝ち切れるスートは除外する
			winSuit = getOuvertWinSuit(cardList, opponentCardList);
		}
		for (int i = 0; i < cardList.length; i++){
			if (cardList[i] != null){
				if (zTemp01[i] == true){
					// The suit found by getOuvertWinSuit is held back. When it returns 0, no real
					// suit matches and so no card is held back.
					if ((ZEROSUIT == true) && (cardList[i].getSuit() == winSuit)) continue;
					card = cardList[i];
					count = getTrickWinCountFollow(cardList[i]);
					if (cardOut == null){
						//更新
						cardOut = card;
						countWin = count;
					}else{
						if (countWin > count){
							//更新
							cardOut = card;
							countWin = count;
						}else if (countWin == count){
							if (main.engine.compareGameRank(cardOut, card) > 0){
								//更新
								cardOut = card;
								countWin = count;
							}
						}
					}
				}
			}
		}
		return cardOut;
	}
	
	
	
	
	
	/**
	 * Runs the strategies in a fixed order, and the first one to return a card wins. Contracts 1
	 * and 2 use the Ouvert path when contract2 is 2 or 3, and the partner, point and follow path
	 * otherwise. Contract 3 uses the Null path. Any other contract returns null.
	 */
	Card checkCardNonsoloist4(Card[] cardList, boolean[] zTemp01, Card leadCard, Card trumpCard){
		Card card = null;
		if ((main.engine.getContract1() == 1) || (main.engine.getContract1() == 2)){
			if ((main.engine.getContract2() == 3) || (main.engine.getContract2() == 2)){
				//OuvertAllWin
				card = checkCardNonsolo4OuvertAllWin(cardList, zTemp01, leadCard, trumpCard);
				if (card != null){ return card; }
				//OuvertMinWin
				if (main.engine.getContract2() == 3){
					card = checkCardNonsolo4OuvertMinWin(cardList, zTemp01, leadCard, trumpCard, true);
					if (card != null){ return card; }
				}
				card = checkCardNonsolo4OuvertMinWin(cardList, zTemp01, leadCard, trumpCard, false);
				if (card != null){ return card; }
			}else{
				card = checkCardNonsolo4PartnerAceTen(cardList, zTemp01, leadCard, trumpCard);
				if (card != null){ return card; }
				card = checkCardNonsolo4PartnerPoint(cardList, zTemp01, leadCard, trumpCard);
				if (card != null){ return card; }
				card = checkCardNonsolo4AllLose(cardList, zTemp01, leadCard, trumpCard);
				if (card != null){ return card; }
				card = checkCardNonsolo4FollowAceTen(cardList, zTemp01, leadCard, trumpCard);
				if (card != null){ return card; }
				card = checkCardNonsolo4WinMaxRank(cardList, zTemp01, leadCard, trumpCard);
				if (card != null){ return card; }
				card = checkCardNonsolo4FollowTrump(cardList, zTemp01, leadCard, trumpCard);
				if (card != null){ return card; }
				card = checkCardNonsolo4FollowNoSuitTrump(cardList, zTemp01, leadCard, trumpCard);
				if (card != null){ return card; }
				// Last resort for the suit contracts: the lowest card among the legal ones, so a
				// card is produced whenever any legal card exists.
				card = getMinCard(cardList, zTemp01);
				if (card != null){ return card; }
			}
		}else if (main.engine.getContract1() == 3){
			//NULLLose
			card = checkCardNonsolo4NullLose(cardList, zTemp01, leadCard, trumpCard);
			if (card != null){ return card; }
			card = checkCardNonsolo4NullMaxLose(cardList, zTemp01, leadCard, trumpCard);
			if (card != null){ return card; }
			card = checkCardNonsolo4NullMaxWin(cardList, zTemp01, leadCard, trumpCard);
			if (card != null){ return card; }
			card = checkCardNonsolo4NullNoSuit(cardList, zTemp01, leadCard, trumpCard);
			if (card != null){ return card; }
			// The Null fallback plays the highest legal card in Null order.
			card = getMaxCardNull(cardList, zTemp01);
			if (card != null){ return card; }
		}
		return card;
	}
	
	Card checkCardNonsolo4PartnerAceTen(Card[] cardList, boolean[] zTemp01, Card leadCard, Card trumpCard){
		Card card = null;
		Card cardOut = null;
		int count = 0;
		int countWin = 0;
		int point = 0;
		int pointWin = 0;
		Card masterCard = main.engine.getLeadCard();
		// A negative result when leadCard is checked against trumpCard means the later card
		// already wins. In that case nothing is added, and other strategies handle the trick.
		if (main.engine.checkTrickCard(leadCard, trumpCard, masterCard) < 0){
			//後行はWin
			return null;
		}else{
			//先行
			for (int i = 0; i < cardList.length; i++){
				if (cardList[i] != null){
					if (zTemp01[i] == true){
						if (main.engine.checkTrumpCard(cardList[i])){
							if (checkMaxRank(cardList[i])) continue;
						}
						//AceTen
						if ((cardList[i].getRank() == 1) || (cardList[i].getRank() == 10)){
							card = cardList[i];
							//Win
							count = getTrickWinCount(cardList[i]);
							point = main.engine.getCardPoint(cardList[i]);
							if (cardOut == null){
								//更新
								cardOut = card;
								countWin = count - (getTrickLoseCount(cardList[i]));
								pointWin = point;
							}else{
								// The stored countWin already has the lose count subtracted, while
								// count is the raw win count. So this comparison mixes the two
								// measures and cannot be read as a like-for-like test.
								if (countWin > count){
									//更新
									cardOut = card;
									countWin = count - (getTrickLoseCount(cardList[i]));
									pointWin = point;
								}else if (countWin == count){
									if (pointWin < point){
										//更新
										cardOut = card;
										countWin = count - (getTrickLoseCount(cardList[i]));
										pointWin = point;
									}
								}
							}
						}
					}
				}
			}
		}
		return cardOut;
	}
	
	
	Card checkCardNonsolo4PartnerPoint(Card[] cardList, boolean[] zTemp01, Card leadCard, Card trumpCard){
		//Winのうちで最も得点にできる
		Card card = null;
		Card cardOut = null;
		int count = 0;
		int countWin = 0;
		int point = 0;
		int pointWin = 0;
		Card masterCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(leadCard, trumpCard, masterCard) < 0){
			//後行はWin
			return null;
		}else{
			//先行
			for (int i = 0; i < cardList.length; i++){
				if (cardList[i] != null){
					if (zTemp01[i] == true){
						if (main.engine.checkTrumpCard(cardList[i])) continue;
						card = cardList[i];
						//Win
						count = getTrickWinCount(cardList[i]) - (getTrickLoseCount(cardList[i]));
						point = main.engine.getCardPoint(cardList[i]);
						if (cardOut == null){
							//更新
							cardOut = card;
							pointWin = point;
							countWin = count;
						}else{
							// Higher card points come first. Equal points are settled by the
							// larger win-minus-lose margin.
							if (point > pointWin){
								//更新
								cardOut = card;
								pointWin = point;
								countWin = count;
							}else if (point == pointWin){
								if (count > countWin){
									//更新
									cardOut = card;
									pointWin = point;
									countWin = count;
								}
							}
						}
					}
				}
			}
		}
		return cardOut;
	}
	
	Card checkCardNonsolo4AllLose(Card[] cardList, boolean[] zTemp01, Card leadCard, Card trumpCard){
		Card cardOut = null;
		Card masterCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(leadCard, trumpCard, masterCard) > 0){
			//先行はWin
			return null;
		}else{
			//後行
			if (main.engine.checkTrumpCard(masterCard)){
				if (getTrumpCount(cardList) == 0){
					return null;
				}
			}else{
				if (getSuitCount(cardList, masterCard.getSuit()) == 0){
					return null;
				}
			}
			boolean[] zMin = new boolean[cardList.length];
			for (int i = 0; i < cardList.length; i++) zMin[i] = zTemp01[i];
			int countWin = 0;
			// Trump Aces and Tens are kept out of the minimum pick while the hand still holds a
			// trump Jack, so their points aren't thrown away.
			int countJack = getTrumpJackCount(cardList);
			for (int i = 0; i < cardList.length; i++){
				if (cardList[i] != null){
					if (zTemp01[i] == true){
						if (main.engine.checkTrumpCard(cardList[i])){
							//JackがあればTrumpのAceTenは出さない
							if ((cardList[i].getRank() == 1) || (cardList[i].getRank() == 10)){
								if (countJack > 0){
									zMin[i] = false;
									continue;
								}
							}
						}
						if (main.engine.checkTrickCard(cardList[i], trumpCard, masterCard) > 0){
							//このカードでWinできる
							countWin++;
						}
					}
				}
			}
			// A card is chosen only when no legal card can win the trick. If even one can win, the
			// method returns null and leaves the decision to later strategies.
			if (countWin > 0){
				//Loseにできない場合
			}else{
				//LoseにできるMINRANK
				cardOut = getMinCard(cardList, zMin);
			}
		}
		return cardOut;
	}
	
	Card checkCardNonsolo4FollowAceTen(Card[] cardList, boolean[] zTemp01, Card leadCard, Card trumpCard){
		Card cardOut = null;
		Card masterCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(leadCard, trumpCard, masterCard) > 0){
			//先行はWin
			return null;
		}else{
			//後行
			int countWin = 0;
			boolean[] zMax = new boolean[cardList.length];
			for (int i = 0; i < cardList.length; i++){
				zMax[i] = false;
				if (cardList[i] != null){
					if (zTemp01[i] == true){
						//AceTen
						if ((cardList[i].getRank() == 1) || (cardList[i].getRank() == 10)){
							//最高ランクのTrumpは通さない
							if (main.engine.checkTrumpCard(cardList[i])){
								// A trump holding the top remaining rank is skipped here even when
								// it is an Ace or a Ten.
								if (checkMaxRank(cardList[i])) continue;
							}
							if (main.engine.checkTrickCard(cardList[i], trumpCard, masterCard) > 0){
								//このカードでWinできる
								zMax[i] = true;
								countWin++;
							}
						}
					}
				}
			}
			if (countWin > 0){
				cardOut = getMaxCard(cardList, zMax);
			}
		}
		return cardOut;
	}
	
	Card checkCardNonsolo4WinMaxRank(Card[] cardList, boolean[] zTemp01, Card leadCard, Card trumpCard){
		Card cardOut = null;
		Card masterCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(leadCard, trumpCard, masterCard) > 0){
			//先行はWin
			return null;
		}else{
			//後行
			if (getSuitCount(cardList, trumpCard.getSuit()) == 0) return null;
			int countWin = 0;
			boolean[] zMax = new boolean[cardList.length];
			for (int i = 0; i < cardList.length; i++){
				zMax[i] = false;
				if (cardList[i] != null){
					if (zTemp01[i] == true){
						//スート同じ　Trumpは通さない
						if (trumpCard.getSuit() == cardList[i].getSuit()){
							if (!main.engine.checkTrumpCard(cardList[i])){
								if (main.engine.checkTrickCard(cardList[i], trumpCard, masterCard) > 0){
									//このカードでWinできる
									zMax[i] = true;
									countWin++;
								}
							}
						}
					}
				}
			}
			if (countWin > 0){
				cardOut = getMaxCard(cardList, zMax);
			}
		}
		return cardOut;
	}
	
	Card checkCardNonsolo4FollowTrump(Card[] cardList, boolean[] zTemp01, Card leadCard, Card trumpCard){
		//trumpからmin
		Card cardOut = null;
		Card masterCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(leadCard, trumpCard, masterCard) > 0){
			//先行はWin
			return null;
		}else{
			//後行+トランプ
			if (main.engine.checkTrumpCard(masterCard)){
				boolean[] zCheck = new boolean[cardList.length];
				int zCheckCount = 0;
				for (int i = 0; i < cardList.length; i++){
					zCheck[i] = false;
					if (cardList[i] != null){
						if (zTemp01[i] == true){
							if (main.engine.checkTrickCard(cardList[i], trumpCard, masterCard) > 0){
								zCheck[i] = true;
								zCheckCount++;
							}
						}
					}
				}
				if (zCheckCount > 0){
					cardOut = getMinCardByWinCountAceTen(cardList, zCheck);
				}else{
					//Loseすることになる
				}
			}else{
				return null;
			}
		}
		return cardOut;
	}
	
	Card checkCardNonsolo4FollowNoSuitTrump(Card[] cardList, boolean[] zTemp01, Card leadCard, Card trumpCard){
		Card cardOut = null;
		Card masterCard = main.engine.getLeadCard();
		if (main.engine.checkTrickCard(leadCard, trumpCard, masterCard) > 0){
			//先行はWin
			return null;
		}
		// Only applies when the lead was not trump and the hand plays a trump on it.
		if (main.engine.checkTrumpCard(masterCard)) return null;
		//先行は非トランプ
		int pointLead = main.engine.getCardPoint(leadCard);
		// The win test adds the points of both cards already on the table to the candidate's own.
		// For example, a lead worth 10 plus a 4 and a played card worth 11 passes 25 to checkWin.
		int pointLeadMax = main.engine.getCardPoint(trumpCard);
		boolean[] zCheck = new boolean[cardList.length];
		int zCheckCount = 0;
		boolean[] zWin = new boolean[cardList.length];
		int zWinCount = 0;
			for (int i = 0; i < cardList.length; i++){
				zCheck[i] = false;
				zWin[i] = false;
				if (cardList[i] != null){
					if (zTemp01[i] == true){
						//NoSuit
						if (main.engine.checkTrumpCard(cardList[i])){
							if (main.engine.checkTrickCard(cardList[i], trumpCard, masterCard) >= 0){
								//MAX判定
								if (checkWin(pointLeadMax + pointLead + main.engine.getCardPoint(cardList[i]))){
									zWin[i] = true;
									zWinCount++;
								}
								zCheck[i] = true;
								zCheckCount++;
							}
						}
					}
				}
			}
			if (zCheckCount == 0){
				return null;
			}else{
				if (zWinCount > 0){
					cardOut = getMinCardByWinCountAceTen(cardList, zWin);
				}else{
					cardOut = getMinCardByWinCountAceTen(cardList, zCheck);
				}
			}
		return cardOut;
	}
	
	Card checkCardNonsolo4NullLose(Card[] cardList, boolean[] zTemp01, Card leadCard, Card trumpCard){
		Card cardOut = null;
		Card masterCard = main.engine.getLeadCard();
		// Null returns early when the later card on the table loses to the lead. Otherwise the
		// highest Null card that still stays under one of the two table cards is chosen.
		if (main.engine.checkTrickCard(trumpCard, leadCard, masterCard) < 0){
			//後行はLose
			return null;
		}else{
			boolean[] zCheck = new boolean[cardList.length];
			int zCheckCount = 0;
			for (int i = 0; i < cardList.length; i++){
				zCheck[i] = false;
				if (cardList[i] != null){
					if (zTemp01[i] == true){
						if ((main.engine.checkTrickCard(cardList[i], leadCard, masterCard) < 0)
							|| (main.engine.checkTrickCard(cardList[i], trumpCard, masterCard) < 0)){
							zCheck[i] = true;
							zCheckCount++;
						}
					}
				}
			}
			if (zCheckCount > 0){
				cardOut = getMaxCardNull(cardList, zCheck);
			}else{
				//全てWinになる場合NullLoseできない
			}
		}
		return cardOut;
	}
	
	Card checkCardNonsolo4NullMaxLose(Card[] cardList, boolean[] zTemp01, Card leadCard, Card trumpCard){
		Card cardOut = null;
		Card masterCard = main.engine.getLeadCard();
		//フォロースートがある時のみ
		if (getSuitCount(cardList, masterCard.getSuit()) == 0) return null;
		//最高ランク以外に相手の持つスートがあれば処理しない
		for (int i = 0; i < cardList.length; i++){
			if (cardList[i] != null){
				if (checkMaxRank(cardList[i])){
				}else{
					if (getOpponentSuitCount(cardList[i].getSuit()) > 0){
						return null;
					}
				}
			}
		}
		for (int i = 0; i < cardList.length; i++){
			if (cardList[i] != null){
				if (zTemp01[i] == true){
					if ((main.engine.checkTrickCard(cardList[i], leadCard, masterCard) < 0)
						|| (main.engine.checkTrickCard(cardList[i], trumpCard, masterCard) < 0)){
						//Loseすることになる
						if (cardOut == null){
							cardOut = cardList[i];
						}else{
							// Among the cards that lose, the highest by game rank is kept, to shed
							// the most dangerous card.
							if (main.engine.compareGameRank(cardOut, cardList[i]) < 0){
								cardOut = cardList[i];
							}
						}
					}
				}
			}
		}
		return cardOut;
	}
	
	Card checkCardNonsolo4NullMaxWin(Card[] cardList, boolean[] zTemp01, Card leadCard, Card trumpCard){
		Card card = null;
		Card cardOut = null;
		int count = 0;
		int countWin = 0;
		for (int i = 0; i < cardList.length; i++){
			if (cardList[i] != null){
				if (zTemp01[i] == true){
					//OPPONENT
					if (getOpponentSuitCount(cardList[i].getSuit()) == 0) continue;
					card = cardList[i];
					count = getTrickWinCountNull(cardList[i]);
					if (count != 0){
						if (cardOut == null){
							//更新
							cardOut = card;
							countWin = count;
						}else{
							if (countWin > count){
							}else if (countWin == count){
								if (main.engine.compareGameRank(cardOut, card) < 0){
									//更新
									cardOut = card;
									countWin = count;
								}
							}else{
								//更新
								cardOut = card;
								countWin = count;
							}
						}
					}
				}
			}
		}
		return cardOut;
	}
	
	Card checkCardNonsolo4NullNoSuit(Card[] cardList, boolean[] zTemp01, Card leadCard, Card trumpCard){
		Card card = null;
		Card cardOut = null;
		for (int i = 0; i < cardList.length; i++){
			if (cardList[i] != null){
				if (zTemp01[i] == true){
					//OPPONENT
					if (getOpponentSuitCount(cardList[i].getSuit()) > 0) continue;
					card = cardList[i];
					if (cardOut == null){
						//更新
						cardOut = card;
					}else{
						if (main.engine.compareGameRank(cardOut, card) < 0){
							//更新
							cardOut = card;
						}
					}
				}
			}
		}
		return cardOut;
	}
	
	Card checkCardNonsolo4OuvertAllWin(Card[] cardList, boolean[] zTemp01, Card leadCard, Card trumpCard){
		Card card = null;
		// The later table card serves as the master card, so a candidate is accepted when it at
		// least ties trumpCard. The lowest accepted card is then played.
		Card masterCard = trumpCard;
		boolean[] zCheck = new boolean[cardList.length];
		int zCheckCount = 0;
		for (int i = 0; i < cardList.length; i++){
			zCheck[i] = false;
			if (cardList[i] != null){
				if (zTemp01[i] == true){
					if (main.engine.checkTrickCard(cardList[i], trumpCard ,masterCard) >= 0){
						zCheck[i] = true;
						zCheckCount++;
					}
				}
			}
		}
		if (zCheckCount > 0){
			card = getMinCard(cardList, zCheck);
		}
		return card;
	}
	
	/**
	 * Same choice as the three-card version, with ZEROSUIT leaving out the suit that
	 * getOuvertWinSuit reports.
	 */
	Card checkCardNonsolo4OuvertMinWin(Card[] cardList, boolean[] zTemp01, Card leadCard, Card trumpCard, boolean ZEROSUIT){
		Card card = null;
		Card cardOut = null;
		int count = 0;
		int countWin = 0;
		int winSuit = 0;
		if (ZEROSUIT == true){
			//勝ち切れるスートは除外する
			winSuit = getOuvertWinSuit(cardList, opponentCardList);
		}
		for (int i = 0; i < cardList.length; i++){
			if (cardList[i] != null){
				if (zTemp01[i] == true){
					if ((ZEROSUIT == true) && (cardList[i].getSuit() == winSuit)) continue;
					card = cardList[i];
					count = getTrickWinCountFollow(cardList[i]);
					if (cardOut == null){
						//更新
						cardOut = card;
						countWin = count;
					}else{
						if (countWin > count){
							//更新
							cardOut = card;
							countWin = count;
						}else if (countWin == count){
							if (main.engine.compareGameRank(cardOut, card) > 0){
								//更新
								cardOut = card;
								countWin = count;
							}
						}
					}
				}
			}
		}
		return cardOut;
	}
	
	/**
	 * Returns the suit from 1 to 4 that checkOuvertWinSuit accepts with the fewest cards in hand,
	 * or 0 when none qualifies. An earlier suit wins ties because only a strictly smaller count
	 * replaces it.
	 */
	int getOuvertWinSuit(Card[] cardList ,Card[] opponentCardList){
		int suitOut = 0;
		int countOut = 0;
		int countWin = 0;
		for (int i = 1; i <= 4; i++){
			if (checkOuvertWinSuit(cardList, opponentCardList, i)){
				//ウィン許容
				if ((main.engine.getContract1() == 1) && (i == main.engine.getTrumpSuit())){
					countWin = getTrumpCount(cardList);
				}else{
					countWin = getSuitCount(cardList, i);
				}
				if (suitOut == 0){
					//更新
					suitOut = i;
					countOut = countWin;
				}else{
					if (countOut > countWin){
						//更新
						suitOut = i;
						countOut = countWin;
					}
				}
			}
		}
		return suitOut;
	}
	
	boolean checkOuvertWinSuit(Card[] cardList, Card[] opponentCardList, int suit){
		Card[] cardListTemp = null;			//詰直す MAINCARD
		Card[] opponentCardListTemp = null;	//詰直す OPPONENT
		Card cardOpponentMax = null;
		Card cardMax = null;
		Card cardMin = null;
		boolean zTrump = false;
		if (main.engine.getContract1() == 1){
			if (suit == main.engine.getTrumpSuit()) zTrump = true;
		}
		// Both lists are narrowed to one suit, or to all trumps when zTrump is set, before any
		// comparing, so the loop only pits like against like.
		cardListTemp = getCardListBySuit(cardList, suit, zTrump);
		opponentCardListTemp = getCardListBySuit(opponentCardList, suit, zTrump);
		for (int i = 0; i < opponentCardListTemp.length; i++){
			// Once the hand runs out of the suit while the opponent still holds some, the suit
			// can't be won through, so the result is false.
			if (i >= cardListTemp.length){
				//自分の限界 -> Break
				return false;
			}
			cardOpponentMax = getMaxCard(opponentCardListTemp);
			cardMax = getMaxCard(cardListTemp);
			// Probes the best card of each side while both still hold cards of the suit; a
			// positive result ends the search with true.
			if (main.engine.checkTrickCard(cardMax, cardOpponentMax, cardOpponentMax) > 0){
				//判定OK
				return true;
			}
			// Trades the hand's lowest card against the opponent's highest, so later rounds
			// compare what would be left after that trick.
			cardMin = getMinCard(cardListTemp);
			opponentCardListTemp[getCardIndex(opponentCardListTemp, cardOpponentMax)] = null;
			cardListTemp[getCardIndex(cardListTemp, cardMin)] = null;
		}
		return false;
	}
	
	
	Card checkCardRamschLead(Card[] cardList, boolean[] zTemp01){
		return checkCardRamschLeadLose(cardList);
	}
			
}
