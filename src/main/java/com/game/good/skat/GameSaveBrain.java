/*
 * Captures the AI state of one Brain in a Serializable object and restores it later. saveData
 * tests the concrete brain class in a fixed order (BrainLv0, BrainLv1D, BrainLv1, BrainLv2D,
 * BrainLv2, BrainLv3D, BrainLv3), and the first class that matches copies the same eighteen fields
 * into this object. loadData walks the same order and writes those fields back into the brain. A
 * null brain or one of any other class matches no branch, and nothing is copied. Arrays move as
 * references, so the in-memory snapshot shares its array objects with the brain; only a
 * deserialized copy holds arrays of its own.
 */
package com.game.good.skat;

import java.io.Serializable;

/**
 * GameSaveData's constructor creates one instance per brain, and each instance is written as part
 * of that object's graph.
 */
class GameSaveBrain implements Serializable
{
	/**
	 * Kept at 1L so that streams written earlier still deserialize; changing it makes reading
	 * existing saves throw InvalidClassException.
	 */
	private static final long serialVersionUID = 1L; 
	
	/**
	 * Each scalar field mirrors the brain field with the same name. If saveData matched no branch,
	 * the field keeps its default of 0 or false.
	 */
	int direction;
	boolean isSoloist;
	int initBid;
	int contract1;
	int contract2;
	int trumpSuit; 
	int bidContract1;
	int bidContract2;
	/**
	 * These freshly allocated arrays survive only when saveData matches no brain class. Otherwise
	 * they are replaced by the brain's own arrays, whose lengths the brain decides.
	 */
	Card[] remainingCardList = new Card[32];
	Card[] opponentCardList = new Card[32];
	int opponentPlayer1;
	int opponentPlayer2;
	/**
	 * As with the card arrays, these all-false defaults remain only when no branch matched.
	 */
	boolean[] opponentSuit1 = new boolean[5];
	boolean[] opponentSuit2 = new boolean[5];
	boolean[] partnerMaxRank = new boolean[5];
	int bidType;
	int bidTypeSkat;
	int bidTypeCheck;

	// SAVE/LOAD DATA
	public void saveData(Brain b)
	{
		// The first instanceof test that succeeds wins, and the remaining branches are skipped.
		// instanceof is false for null, so a null brain leaves every field unchanged instead of
		// throwing.
		if(b instanceof BrainLv0)
		{
			BrainLv0 br = (BrainLv0) b;
			
			direction = br.direction;
			isSoloist = br.isSoloist;
			initBid = br.initBid;
			contract1 = br.contract1;
			contract2 = br.contract2;
			trumpSuit = br.trumpSuit; 
			bidContract1 = br.bidContract1;
			bidContract2 = br.bidContract2;
			// This is a reference copy. The snapshot now points at the brain's arrays, so any
			// later change to their entries during play also appears here until the snapshot is
			// written.
			remainingCardList = br.remainingCardList;
			opponentCardList = br.opponentCardList;
			opponentPlayer1 = br.opponentPlayer1;
			opponentPlayer2 = br.opponentPlayer2;
			opponentSuit1 = br.opponentSuit1;
			opponentSuit2 = br.opponentSuit2;
			partnerMaxRank = br.partnerMaxRank;
			bidType = br.bidType;
			bidTypeSkat = br.bidTypeSkat;
			bidTypeCheck = br.bidTypeCheck;	
		}
		else if(b instanceof BrainLv1D)
		{
			// This branch copies the same eighteen fields as the BrainLv0 branch. A field added to
			// the save must be added to every branch here and to the matching branch in loadData,
			// or that brain class silently drops it.
			BrainLv1D br = (BrainLv1D) b;
			
			direction = br.direction;
			isSoloist = br.isSoloist;
			initBid = br.initBid;
			contract1 = br.contract1;
			contract2 = br.contract2;
			trumpSuit = br.trumpSuit; 
			bidContract1 = br.bidContract1;
			bidContract2 = br.bidContract2;
			remainingCardList = br.remainingCardList;
			opponentCardList = br.opponentCardList;
			opponentPlayer1 = br.opponentPlayer1;
			opponentPlayer2 = br.opponentPlayer2;
			opponentSuit1 = br.opponentSuit1;
			opponentSuit2 = br.opponentSuit2;
			partnerMaxRank = br.partnerMaxRank;		
			bidType = br.bidType;
			bidTypeSkat = br.bidTypeSkat;
			bidTypeCheck = br.bidTypeCheck;	
		}
		else if(b instanceof BrainLv1)
		{
			// Identical field list again; only the cast type differs from the neighbouring
			// branches.
			BrainLv1 br = (BrainLv1) b;
			
			direction = br.direction;
			isSoloist = br.isSoloist;
			initBid = br.initBid;
			contract1 = br.contract1;
			contract2 = br.contract2;
			trumpSuit = br.trumpSuit; 
			bidContract1 = br.bidContract1;
			bidContract2 = br.bidContract2;
			remainingCardList = br.remainingCardList;
			opponentCardList = br.opponentCardList;
			opponentPlayer1 = br.opponentPlayer1;
			opponentPlayer2 = br.opponentPlayer2;
			opponentSuit1 = br.opponentSuit1;
			opponentSuit2 = br.opponentSuit2;
			partnerMaxRank = br.partnerMaxRank;		
			bidType = br.bidType;
			bidTypeSkat = br.bidTypeSkat;
			bidTypeCheck = br.bidTypeCheck;	
		}
		else if(b instanceof BrainLv2D)
		{
			BrainLv2D br = (BrainLv2D) b;
			
			direction = br.direction;
			isSoloist = br.isSoloist;
			initBid = br.initBid;
			contract1 = br.contract1;
			contract2 = br.contract2;
			trumpSuit = br.trumpSuit; 
			bidContract1 = br.bidContract1;
			bidContract2 = br.bidContract2;
			remainingCardList = br.remainingCardList;
			opponentCardList = br.opponentCardList;
			opponentPlayer1 = br.opponentPlayer1;
			opponentPlayer2 = br.opponentPlayer2;
			opponentSuit1 = br.opponentSuit1;
			opponentSuit2 = br.opponentSuit2;
			partnerMaxRank = br.partnerMaxRank;
			bidType = br.bidType;
			bidTypeSkat = br.bidTypeSkat;
			bidTypeCheck = br.bidTypeCheck;
		}
		else if(b instanceof BrainLv2)
		{
			// A subclass tested after its superclass would never reach its own branch, so keep any
			// such pair in subclass-first order.
			BrainLv2 br = (BrainLv2) b;
			
			direction = br.direction;
			isSoloist = br.isSoloist;
			initBid = br.initBid;
			contract1 = br.contract1;
			contract2 = br.contract2;
			trumpSuit = br.trumpSuit; 
			bidContract1 = br.bidContract1;
			bidContract2 = br.bidContract2;
			remainingCardList = br.remainingCardList;
			opponentCardList = br.opponentCardList;
			opponentPlayer1 = br.opponentPlayer1;
			opponentPlayer2 = br.opponentPlayer2;
			opponentSuit1 = br.opponentSuit1;
			opponentSuit2 = br.opponentSuit2;
			partnerMaxRank = br.partnerMaxRank;		
			bidType = br.bidType;
			bidTypeSkat = br.bidTypeSkat;
			bidTypeCheck = br.bidTypeCheck;	
		}	
		else if(b instanceof BrainLv3D)
		{
			BrainLv3D br = (BrainLv3D) b;
			
			direction = br.direction;
			isSoloist = br.isSoloist;
			initBid = br.initBid;
			contract1 = br.contract1;
			contract2 = br.contract2;
			trumpSuit = br.trumpSuit; 
			bidContract1 = br.bidContract1;
			bidContract2 = br.bidContract2;
			remainingCardList = br.remainingCardList;
			opponentCardList = br.opponentCardList;
			opponentPlayer1 = br.opponentPlayer1;
			opponentPlayer2 = br.opponentPlayer2;
			opponentSuit1 = br.opponentSuit1;
			opponentSuit2 = br.opponentSuit2;
			partnerMaxRank = br.partnerMaxRank;
			bidType = br.bidType;
			bidTypeSkat = br.bidTypeSkat;
			bidTypeCheck = br.bidTypeCheck;
		}
		else if(b instanceof BrainLv3)
		{
			// Last branch. A brain of an unlisted class falls past here with nothing copied and no
			// error.
			BrainLv3 br = (BrainLv3) b;
			
			direction = br.direction;
			isSoloist = br.isSoloist;
			initBid = br.initBid;
			contract1 = br.contract1;
			contract2 = br.contract2;
			trumpSuit = br.trumpSuit; 
			bidContract1 = br.bidContract1;
			bidContract2 = br.bidContract2;
			remainingCardList = br.remainingCardList;
			opponentCardList = br.opponentCardList;
			opponentPlayer1 = br.opponentPlayer1;
			opponentPlayer2 = br.opponentPlayer2;
			opponentSuit1 = br.opponentSuit1;
			opponentSuit2 = br.opponentSuit2;
			partnerMaxRank = br.partnerMaxRank;		
			bidType = br.bidType;
			bidTypeSkat = br.bidTypeSkat;
			bidTypeCheck = br.bidTypeCheck;	
		}
	}

	/**
	 * Reverse of saveData, using the same class order. It overwrites the brain's fields with the
	 * values held here, so this object must first have been filled by saveData or by
	 * deserialization. A null or unlisted brain is left untouched.
	 */
	public void loadData(Brain b)
	{
		if(b instanceof BrainLv0)
		{
			BrainLv0 br = (BrainLv0) b;	
			br.direction = direction;
			br.isSoloist = isSoloist;
			br.initBid = initBid;
			br.contract1 = contract1;
			br.contract2 = contract2;
			br.trumpSuit = trumpSuit; 
			br.bidContract1 = bidContract1;
			br.bidContract2 = bidContract2;
			// The brain takes this object's arrays by reference, so after loading, the brain and
			// this snapshot share them and later changes by the brain show through here.
			br.remainingCardList = remainingCardList;
			br.opponentCardList = opponentCardList;
			br.opponentPlayer1 = opponentPlayer1;
			br.opponentPlayer2 = opponentPlayer2;
			br.opponentSuit1 = opponentSuit1;
			br.opponentSuit2 = opponentSuit2;
			br.partnerMaxRank = partnerMaxRank;			
			br.bidType = bidType;
			br.bidTypeSkat = bidTypeSkat;
			br.bidTypeCheck = bidTypeCheck;	
		}
		else if(b instanceof BrainLv1D)
		{
			// The branch order mirrors saveData. Keeping both methods in step ensures a restored
			// brain gets back exactly the fields that were written.
			BrainLv1D br = (BrainLv1D) b;	
			br.direction = direction;
			br.isSoloist = isSoloist;
			br.initBid = initBid;
			br.contract1 = contract1;
			br.contract2 = contract2;
			br.trumpSuit = trumpSuit; 
			br.bidContract1 = bidContract1;
			br.bidContract2 = bidContract2;
			br.remainingCardList = remainingCardList;
			br.opponentCardList = opponentCardList;
			br.opponentPlayer1 = opponentPlayer1;
			br.opponentPlayer2 = opponentPlayer2;
			br.opponentSuit1 = opponentSuit1;
			br.opponentSuit2 = opponentSuit2;
			br.partnerMaxRank = partnerMaxRank;			
			br.bidType = bidType;
			br.bidTypeSkat = bidTypeSkat;
			br.bidTypeCheck = bidTypeCheck;	
		}
		else if(b instanceof BrainLv1)
		{
			BrainLv1 br = (BrainLv1) b;	
			br.direction = direction;
			br.isSoloist = isSoloist;
			br.initBid = initBid;
			br.contract1 = contract1;
			br.contract2 = contract2;
			br.trumpSuit = trumpSuit; 
			br.bidContract1 = bidContract1;
			br.bidContract2 = bidContract2;
			br.remainingCardList = remainingCardList;
			br.opponentCardList = opponentCardList;
			br.opponentPlayer1 = opponentPlayer1;
			br.opponentPlayer2 = opponentPlayer2;
			br.opponentSuit1 = opponentSuit1;
			br.opponentSuit2 = opponentSuit2;
			br.partnerMaxRank = partnerMaxRank;				
			br.bidType = bidType;
			br.bidTypeSkat = bidTypeSkat;
			br.bidTypeCheck = bidTypeCheck;	
		}
		else if(b instanceof BrainLv2D)
		{
			BrainLv2D br = (BrainLv2D) b;	
			br.direction = direction;
			br.isSoloist = isSoloist;
			br.initBid = initBid;
			br.contract1 = contract1;
			br.contract2 = contract2;
			br.trumpSuit = trumpSuit; 
			br.bidContract1 = bidContract1;
			br.bidContract2 = bidContract2;
			br.remainingCardList = remainingCardList;
			br.opponentCardList = opponentCardList;
			br.opponentPlayer1 = opponentPlayer1;
			br.opponentPlayer2 = opponentPlayer2;
			br.opponentSuit1 = opponentSuit1;
			br.opponentSuit2 = opponentSuit2;
			br.partnerMaxRank = partnerMaxRank;			
			br.bidType = bidType;
			br.bidTypeSkat = bidTypeSkat;
			br.bidTypeCheck = bidTypeCheck;	
		}
		else if(b instanceof BrainLv2)
		{
			// Same eighteen assignments as the other branches; none of the values is checked or
			// recomputed.
			BrainLv2 br = (BrainLv2) b;	
			br.direction = direction;
			br.isSoloist = isSoloist;
			br.initBid = initBid;
			br.contract1 = contract1;
			br.contract2 = contract2;
			br.trumpSuit = trumpSuit; 
			br.bidContract1 = bidContract1;
			br.bidContract2 = bidContract2;
			br.remainingCardList = remainingCardList;
			br.opponentCardList = opponentCardList;
			br.opponentPlayer1 = opponentPlayer1;
			br.opponentPlayer2 = opponentPlayer2;
			br.opponentSuit1 = opponentSuit1;
			br.opponentSuit2 = opponentSuit2;
			br.partnerMaxRank = partnerMaxRank;		
			br.bidType = bidType;
			br.bidTypeSkat = bidTypeSkat;
			br.bidTypeCheck = bidTypeCheck;	
		}	
		else if(b instanceof BrainLv3D)
		{
			BrainLv3D br = (BrainLv3D) b;	
			br.direction = direction;
			br.isSoloist = isSoloist;
			br.initBid = initBid;
			br.contract1 = contract1;
			br.contract2 = contract2;
			br.trumpSuit = trumpSuit; 
			br.bidContract1 = bidContract1;
			br.bidContract2 = bidContract2;
			br.remainingCardList = remainingCardList;
			br.opponentCardList = opponentCardList;
			br.opponentPlayer1 = opponentPlayer1;
			br.opponentPlayer2 = opponentPlayer2;
			br.opponentSuit1 = opponentSuit1;
			br.opponentSuit2 = opponentSuit2;
			br.partnerMaxRank = partnerMaxRank;			
			br.bidType = bidType;
			br.bidTypeSkat = bidTypeSkat;
			br.bidTypeCheck = bidTypeCheck;	
		}
		else if(b instanceof BrainLv3)
		{
			// Last branch of the restore. An unmatched brain keeps all of its current values.
			BrainLv3 br = (BrainLv3) b;	
			br.direction = direction;
			br.isSoloist = isSoloist;
			br.initBid = initBid;
			br.contract1 = contract1;
			br.contract2 = contract2;
			br.trumpSuit = trumpSuit; 
			br.bidContract1 = bidContract1;
			br.bidContract2 = bidContract2;
			br.remainingCardList = remainingCardList;
			br.opponentCardList = opponentCardList;
			br.opponentPlayer1 = opponentPlayer1;
			br.opponentPlayer2 = opponentPlayer2;
			br.opponentSuit1 = opponentSuit1;
			br.opponentSuit2 = opponentSuit2;
			br.partnerMaxRank = partnerMaxRank;			
			br.bidType = bidType;
			br.bidTypeSkat = bidTypeSkat;
			br.bidTypeCheck = bidTypeCheck;	
		}

	}

}
