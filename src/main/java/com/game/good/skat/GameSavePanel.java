/*
 * A serializable snapshot of a PanelView's in-game display state: turn and motion progress, a
 * dragged card, the four per-seat message bitmaps, saved network player data, the dialog flag and
 * the selected card. saveData copies these fields out of a view, and loadData writes them back
 * into one. The message bitmaps and their widths are not stored as they are; the view's own encode
 * and decode helpers convert them. After restoring, loadData restarts the dialog thread if a
 * dialog was open, then refreshes the title bar.
 */
package com.game.good.skat;

import java.io.Serializable;

class GameSavePanel implements Serializable {
	private static final long serialVersionUID = 1L;

	boolean motionChangeTurn;
	boolean motionMessageInit;
	int motionNextPlayer;
	int motionNextState;
	int motionSelectedCardIndex;
	int motionSelectedCardIndex2;
	int motionTimeWaitMsg;
	int motionTimeWaitTrick;
	int motionCallerPlayer;
	boolean motionCardCheckFlg;
	boolean motionTrickArrowFlg;
	Card dragCard;
	int dragCardIndex;
	int dragDiffX, dragDiffY;
	int dragMoveDiffX, dragMoveDiffY;

	/**
	 * Per-seat (S, W, N, E) message bitmaps in the int-array form from encDrawBitmapMsg; loadData
	 * turns them back with decDrawBitmapMsg.
	 */
	int[] valueDrawMsgS;
	int[] valueDrawMsgW;
	int[] valueDrawMsgN;
	int[] valueDrawMsgE;
	/**
	 * Message widths in the form from getValueFromWidth, turned back with getWidthFromValue.
	 */
	int drawMsgWidthS;
	int drawMsgWidthW;
	int drawMsgWidthN;
	int drawMsgWidthE;

	boolean netSaveFlg;
	int netSavedPlayerIndex;
	int[] netSavedPlayerType;
	String[] netSavedPlayerName;

	boolean isShowingDialog;

	Card selectedCard;
	int selectedIndex;

	/**
	 * Must run before this object is serialized, since the fields are filled only here. Card and
	 * array fields are assigned by reference, so until serialization they share objects with the
	 * view.
	 */
	public void saveData(PanelView vp) {
		motionChangeTurn = vp.motionChangeTurn;
		motionMessageInit = vp.motionMessageInit;
		motionNextPlayer = vp.motionNextPlayer;
		motionNextState = vp.motionNextState;
		motionSelectedCardIndex = vp.motionSelectedCardIndex;
		motionSelectedCardIndex2 = vp.motionSelectedCardIndex2;
		motionTimeWaitMsg = vp.motionTimeWaitMsg;
		motionTimeWaitTrick = vp.motionTimeWaitTrick;
		motionCallerPlayer = vp.motionCallerPlayer;
		motionCardCheckFlg = vp.motionCardCheckFlg;
		motionTrickArrowFlg = vp.motionTrickArrowFlg;
		dragCard = vp.dragCard;
		dragCardIndex = vp.dragCardIndex;
		dragDiffX = vp.dragDiffX;
		dragDiffY = vp.dragDiffY;
		dragMoveDiffX = vp.dragMoveDiffX;
		dragMoveDiffY = vp.dragMoveDiffY;

		// The view's own encoder converts each bitmap, so saving and loading stay symmetric only
		// while encDrawBitmapMsg and decDrawBitmapMsg match.
		valueDrawMsgS = vp.encDrawBitmapMsg(vp.bmpDrawMsgS);
		valueDrawMsgW = vp.encDrawBitmapMsg(vp.bmpDrawMsgW);
		valueDrawMsgN = vp.encDrawBitmapMsg(vp.bmpDrawMsgN);
		valueDrawMsgE = vp.encDrawBitmapMsg(vp.bmpDrawMsgE);
		drawMsgWidthS = vp.getValueFromWidth(vp.drawMsgWidthS);
		drawMsgWidthW = vp.getValueFromWidth(vp.drawMsgWidthW);
		drawMsgWidthN = vp.getValueFromWidth(vp.drawMsgWidthN);
		drawMsgWidthE = vp.getValueFromWidth(vp.drawMsgWidthE);

		netSaveFlg = vp.netSaveFlg;
		netSavedPlayerIndex = vp.netSavedPlayerIndex;
		netSavedPlayerType = vp.netSavedPlayerType;
		netSavedPlayerName = vp.netSavedPlayerName;
		isShowingDialog = vp.isShowingDialog;

		selectedCard = vp.selectedCard;
		selectedIndex = vp.selectedIndex;
	}

	/**
	 * Mirrors saveData field for field; a field added to one method must be added to the other.
	 */
	public void loadData(PanelView vp) {
		vp.motionChangeTurn = motionChangeTurn;
		vp.motionMessageInit = motionMessageInit;
		vp.motionNextPlayer = motionNextPlayer;
		vp.motionNextState = motionNextState;
		vp.motionSelectedCardIndex = motionSelectedCardIndex;
		vp.motionSelectedCardIndex2 = motionSelectedCardIndex2;
		vp.motionTimeWaitMsg = motionTimeWaitMsg;
		vp.motionTimeWaitTrick = motionTimeWaitTrick;
		vp.motionCallerPlayer = motionCallerPlayer;
		vp.motionCardCheckFlg = motionCardCheckFlg;
		vp.motionTrickArrowFlg = motionTrickArrowFlg;
		vp.dragCard = dragCard;
		vp.dragCardIndex = dragCardIndex;
		vp.dragDiffX = dragDiffX;
		vp.dragDiffY = dragDiffY;
		vp.dragMoveDiffX = dragMoveDiffX;
		vp.dragMoveDiffY = dragMoveDiffY;

		vp.bmpDrawMsgS = vp.decDrawBitmapMsg(valueDrawMsgS);
		vp.bmpDrawMsgW = vp.decDrawBitmapMsg(valueDrawMsgW);
		vp.bmpDrawMsgN = vp.decDrawBitmapMsg(valueDrawMsgN);
		vp.bmpDrawMsgE = vp.decDrawBitmapMsg(valueDrawMsgE);
		vp.drawMsgWidthS = vp.getWidthFromValue(drawMsgWidthS);
		vp.drawMsgWidthW = vp.getWidthFromValue(drawMsgWidthW);
		vp.drawMsgWidthN = vp.getWidthFromValue(drawMsgWidthN);
		vp.drawMsgWidthE = vp.getWidthFromValue(drawMsgWidthE);

		vp.netSaveFlg = netSaveFlg;
		vp.netSavedPlayerIndex = netSavedPlayerIndex;
		vp.netSavedPlayerType = netSavedPlayerType;
		vp.netSavedPlayerName = netSavedPlayerName;
		vp.isShowingDialog = isShowingDialog;
		// The dialog thread starts only after isShowingDialog is restored, so it sees the saved
		// state rather than the view's earlier value.
		if (vp.isShowingDialog) {
			vp.main.vPanel.runDialogThread();
		}

		vp.selectedCard = selectedCard;
		vp.selectedIndex = selectedIndex;

		// Runs last, so the title bar is built from the fully restored fields.
		vp.main.vPanel.setTitleBar();
	}

}
