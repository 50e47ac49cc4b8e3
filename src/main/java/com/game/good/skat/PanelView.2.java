package com.game.good.skat;

//****************************************************************************************************
public class PanelView extends GeneralPanelView {

    //****************************************************************************************************
    //Koordinaten
    //****************************************************************************************************

    int posPileX;
    /**
     * All of these positions are written in initComponentPos and nowhere else in this class. They
     * hold the reference-layout pixels until the scaling step there has run, and screen pixels
     * after it. The S, W, N and E suffixes pick one of the four table sides.
     */
    int posPileY;
    int posPileSX;
    int posPileSY;
    int posPileWX;
    int posPileWY;
    int posPileNX;
    int posPileNY;
    int posPileEX;
    int posPileEY;

    int posDealWX;
    int posDealWY;
    int posDealNX;
    int posDealNY;
    int posDealEX;
    int posDealEY;

    int posSkatSX;
    int posSkatSY;
    int posSkatWX;
    int posSkatWY;
    int posSkatNX;
    int posSkatNY;
    int posSkatEX;
    int posSkatEY;
    int posSkatExchangeX;
    int posSkatExchangeY;

    int posHandSX;
    int posHandSY;
    int posHandSMargin;
    int posHandWX;
    int posHandWY;
    int posHandWMargin;
    int posHandNX;
    int posHandNY;
    int posHandNMargin;
    int posHandEX;
    int posHandEY;
    int posHandEMargin;

    int posCardSX;
    int posCardSY;
    int posCardWX;
    int posCardWY;
    int posCardNX;
    int posCardNY;
    int posCardEX;
    int posCardEY;

    int posWasteSX;
    int posWasteSY;
    int posWasteWX;
    int posWasteWY;
    int posWasteNX;
    int posWasteNY;
    int posWasteEX;
    int posWasteEY;
    int posWasteOSX;
    int posWasteOSY;
    int posWasteOWX;
    int posWasteOWY;
    int posWasteONX;
    int posWasteONY;
    int posWasteOEX;
    int posWasteOEY;

    int posWasteCardSX;
    int posWasteCardSY;
    int posWasteCardWX;
    int posWasteCardWY;
    int posWasteCardNX;
    int posWasteCardNY;
    int posWasteCardEX;
    int posWasteCardEY;
    int posWasteCardMarginS;
    int posWasteCardMargin;

    int posScoreX;
    int posScoreY;

    int posBtn1X;
    int posBtn1Y;
    int posBtn21X;
    int posBtn21Y;
    int posBtn22X;
    int posBtn22Y;
    int posBtn3X;
    int posBtn3Y;

    int posBtnArrowSX;
    int posBtnArrowSY;
    int posBtnArrowWX;
    int posBtnArrowWY;
    int posBtnArrowNX;
    int posBtnArrowNY;
    int posBtnArrowEX;
    int posBtnArrowEY;

    int posBtnArrowGSSX;
    int posBtnArrowGSSY;
    int posBtnArrowGSWX;
    int posBtnArrowGSWY;
    int posBtnArrowGSNX;
    int posBtnArrowGSNY;
    int posBtnArrowGSEX;
    int posBtnArrowGSEY;

    int posMsgXS;
    int posMsgYS;
    int posMsgXW;
    int posMsgYW;
    int posMsgXN;
    int posMsgYN;
    int posMsgXE;
    int posMsgYE;

    int posMsgWidthSmall;
    int posMsgWidthMedium;
    int posMsgWidthLarge;

    int posNameY;

    //****************************************************************************************************
    void initComponentPos() {
        //festlegen welches Layout benutzt werden soll
        if (main.getOrientation() == 1) {   //Hochformat
            //Kartenstapel;
            posPileX = 518;
            // Any orientation value other than 1 falls through to the landscape table, so only 1
            // selects portrait.
            posPileY = 695;
            posPileSX = 518;
            posPileSY = 954;
            posPileWX = 369;
            posPileWY = 695;
            posPileNX = 518;
            posPileNY = 433;
            posPileEX = 666;
            posPileEY = 695;

            posDealWX = 1;
            posDealWY = 695;
            posDealNX = 518;
            posDealNY = 5;
            posDealEX = 1034;
            posDealEY = 695;

            posSkatSX = 439;
            posSkatSY = 1380;
            posSkatWX = 8;
            posSkatWY = 695;
            posSkatNX = 439;
            posSkatNY = 5;
            posSkatEX = 866;
            posSkatEY = 695;
            posSkatExchangeX = 439;
            // In portrait the skat exchange has its own spot, below the south pile.
            posSkatExchangeY = 1012;

            posHandSX = 518;
            posHandSY = 1380;
            // The margins are the steps between cards in a row, not positions. The south hand is
            // spread much wider than the side hands, which overlap more, and the margins are
            // scaled like the coordinates.
            posHandSMargin = 99;
            // A negative X places the west hand to the left of the screen edge, so only part of
            // the cards can be seen. The east hand at 1083 and the waste on both sides use the
            // same offset.
            posHandWX = -117;
            posHandWY = 730;
            posHandWMargin = 55;
            posHandNX = 518;
            posHandNY = 5;
            posHandNMargin = 55;
            posHandEX = 1083;
            posHandEY = 730;
            posHandEMargin = 55;

            posCardSX = 518;
            posCardSY = 954;
            posCardWX = 333;
            posCardWY = 730;
            posCardNX = 518;
            posCardNY = 433;
            posCardEX = 630;
            posCardEY = 730;

            posWasteSX = 17;
            posWasteSY = 1101;
            posWasteWX = -117;
            posWasteWY = 268;
            posWasteNX = 984;
            posWasteNY = 5;
            posWasteEX = 1083;
            posWasteEY = 268;
            posWasteOSX = 843;
            posWasteOSY = 1380;
            posWasteOWX = 88;
            posWasteOWY = 397;
            posWasteONX = 843;
            posWasteONY = 5;
            posWasteOEX = 946;
            posWasteOEY = 397;

            posWasteCardSX = 518;
            posWasteCardSY = 1380;
            posWasteCardWX = -117;
            posWasteCardWY = 730;
            posWasteCardNX = 518;
            posWasteCardNY = 5;
            posWasteCardEX = 1083;
            posWasteCardEY = 730;
            // In portrait the south waste margin and the shared margin have the same value.
            posWasteCardMarginS = 47;
            posWasteCardMargin = 47;

            posScoreX = 1079;
            posScoreY = 1481;

            //Buttons;
            posBtn1X = 373;
            posBtn1Y = 743;
            posBtn21X = 129;
            posBtn21Y = 743;
            posBtn22X = 617;
            posBtn22Y = 743;
            posBtn3X = 373;
            posBtn3Y = 53;

            posBtnArrowSX = 529;
            posBtnArrowSY = 1228;
            posBtnArrowWX = 154;
            posBtnArrowWY = 745;
            posBtnArrowNX = 529;
            posBtnArrowNY = 257;
            posBtnArrowEX = 904;
            posBtnArrowEY = 745;

            posBtnArrowGSSX = 530;
            posBtnArrowGSSY = 882;
            posBtnArrowGSWX = 231;
            posBtnArrowGSWY = 743;
            posBtnArrowGSNX = 530;
            posBtnArrowGSNY = 603;
            posBtnArrowGSEX = 831;
            posBtnArrowGSEY = 743;

            //Text;
            posMsgXS = 395;
            posMsgYS = 1073;
            posMsgXW = 27;
            posMsgYW = 444;
            posMsgXN = 395;
            posMsgYN = 246;
            posMsgXE = 765;
            posMsgYE = 444;

            // The message widths are the same in both orientations. They differ only once the rate
            // is applied.
            posMsgWidthSmall = 410;
            posMsgWidthMedium = 562;
            posMsgWidthLarge = 774;
            //Namen, nur y-Position;
            posNameY = 810;
        } else {  //Landscape (Quer)
            posPileX = 879;
            posPileY = 331;
            posPileSX = 879;
            posPileSY = 395;
            posPileWX = 648;
            posPileWY = 268;
            posPileNX = 879;
            posPileNY = 268;
            posPileEX = 1108;
            posPileEY = 268;

            posDealWX = 3;
            posDealWY = 268;
            posDealNX = 879;
            // The deal, hand and waste positions on the north side start above the top edge in
            // landscape. This hides part of the cards in the same way as the negative X on the
            // west side.
            posDealNY = -117;
            posDealEX = 1754;
            posDealEY = 268;

            posSkatSX = 798;
            posSkatSY = 658;
            posSkatWX = 3;
            posSkatWY = 268;
            posSkatNX = 798;
            posSkatNY = 5;
            posSkatEX = 1594;
            posSkatEY = 268;
            // In landscape the skat exchange position is left at 0,0 and scales to 0,0. Any code
            // that draws at this position in landscape will draw at the top-left corner.
            posSkatExchangeX = 0;
            posSkatExchangeY = 0;

            posHandSX = 879;
            posHandSY = 658;
            posHandSMargin = 160;
            posHandWX = -117;
            posHandWY = 303;
            posHandWMargin = 37;
            posHandNX = 879;
            posHandNY = -117;
            posHandNMargin = 37;
            posHandEX = 1800;
            posHandEY = 303;
            posHandEMargin = 37;

            posCardSX = 879;
            posCardSY = 395;
            posCardWX = 623;
            posCardWY = 303;
            posCardNX = 879;
            posCardNY = 142;
            posCardEX = 1063;
            posCardEY = 303;

            posWasteSX = 4;
            posWasteSY = 658;
            posWasteWX = -117;
            // Both the west and east waste rows also start above the top edge here.
            posWasteWY = -81;
            posWasteNX = 1273;
            posWasteNY = -117;
            posWasteEX = 1800;
            posWasteEY = -81;
            posWasteOSX = 1274;
            posWasteOSY = 658;
            posWasteOWX = 83;
            posWasteOWY = 16;
            posWasteONX = 1273;
            posWasteONY = 5;
            posWasteOEX = 1674;
            posWasteOEY = 16;

            posWasteCardSX = 879;
            posWasteCardSY = 658;
            posWasteCardWX = -117;
            posWasteCardWY = 303;
            posWasteCardNX = 879;
            posWasteCardNY = -117;
            posWasteCardEX = 1800;
            posWasteCardEY = 303;
            // In landscape the south waste row is spaced differently from the other sides. In
            // portrait both margins are 47.
            posWasteCardMarginS = 76;
            posWasteCardMargin = 31;

            posScoreX = 1797;
            posScoreY = 759;

            //Buttons;
            posBtn1X = 733;
            posBtn1Y = 380;
            posBtn21X = 489;
            posBtn21Y = 380;
            posBtn22X = 977;
            posBtn22Y = 380;
            posBtn3X = 733;
            posBtn3Y = 54;

            posBtnArrowSX = 890;
            posBtnArrowSY = 635;
            posBtnArrowWX = 478;
            posBtnArrowWY = 318;
            posBtnArrowNX = 890;
            // The north arrow sits at the very top in landscape. It stays at 0 for every rate.
            posBtnArrowNY = 0;
            posBtnArrowEX = 1303;
            posBtnArrowEY = 318;

            posBtnArrowGSSX = 890;
            posBtnArrowGSSY = 519;
            posBtnArrowGSWX = 591;
            posBtnArrowGSWY = 380;
            posBtnArrowGSNX = 890;
            posBtnArrowGSNY = 240;
            posBtnArrowGSEX = 1191;
            posBtnArrowGSEY = 380;

            //Text;
            posMsgXS = 755;
            posMsgYS = 352;
            posMsgXW = 27;
            posMsgYW = 87;
            posMsgXN = 755;
            posMsgYN = 124;
            posMsgXE = 1482;
            posMsgYE = 87;

            // Keep these equal to the portrait widths unless the text boxes are meant to change
            // size with orientation.
            posMsgWidthSmall = 410;
            posMsgWidthMedium = 562;
            posMsgWidthLarge = 774;
            //Namen;
            posNameY = 383;
        }

        // depends on screen resolution skalate coordinate
        if (main.getSize() != 2) {
            // Every coordinate below was set for the reference layout, which is the one with size
            // 2. For any other size, each value is multiplied by the rate, so the whole table
            // keeps its proportions on the real screen. A new position field must be scaled here
            // as well. Otherwise it stays in reference pixels while its neighbours move.
            float rate = main.getRate();
            // Adding 0.5f before the int cast rounds to the nearest pixel when the product is
            // positive. For example, with a rate of 0.75, 518 gives 388.5, plus 0.5 is 389.0, so
            // the result is 389. The cast truncates toward zero, so negative products round
            // differently. For example, -117 at 0.75 gives -87.75, plus 0.5 is -87.25, so the
            // result is -87 rather than -88.
            posPileX = (int) ((posPileX * rate) + 0.5f);
            posPileY = (int) ((posPileY * rate) + 0.5f);
            posPileSX = (int) ((posPileSX * rate) + 0.5f);
            posPileSY = (int) ((posPileSY * rate) + 0.5f);
            posPileWX = (int) ((posPileWX * rate) + 0.5f);
            posPileWY = (int) ((posPileWY * rate) + 0.5f);
            posPileNX = (int) ((posPileNX * rate) + 0.5f);
            posPileNY = (int) ((posPileNY * rate) + 0.5f);
            posPileEX = (int) ((posPileEX * rate) + 0.5f);
            posPileEY = (int) ((posPileEY * rate) + 0.5f);

            posDealWX = (int) ((posDealWX * rate) + 0.5f);
            posDealWY = (int) ((posDealWY * rate) + 0.5f);
            posDealNX = (int) ((posDealNX * rate) + 0.5f);
            posDealNY = (int) ((posDealNY * rate) + 0.5f);
            posDealEX = (int) ((posDealEX * rate) + 0.5f);
            posDealEY = (int) ((posDealEY * rate) + 0.5f);

            posSkatSX = (int) ((posSkatSX * rate) + 0.5f);
            posSkatSY = (int) ((posSkatSY * rate) + 0.5f);
            posSkatWX = (int) ((posSkatWX * rate) + 0.5f);
            posSkatWY = (int) ((posSkatWY * rate) + 0.5f);
            posSkatNX = (int) ((posSkatNX * rate) + 0.5f);
            posSkatNY = (int) ((posSkatNY * rate) + 0.5f);
            posSkatEX = (int) ((posSkatEX * rate) + 0.5f);
            posSkatEY = (int) ((posSkatEY * rate) + 0.5f);
            posSkatExchangeX = (int) ((posSkatExchangeX * rate) + 0.5f);
            posSkatExchangeY = (int) ((posSkatExchangeY * rate) + 0.5f);

            posHandSX = (int) ((posHandSX * rate) + 0.5f);
            posHandSY = (int) ((posHandSY * rate) + 0.5f);
            posHandSMargin = (int) ((posHandSMargin * rate) + 0.5f);
            posHandWX = (int) ((posHandWX * rate) + 0.5f);
            posHandWY = (int) ((posHandWY * rate) + 0.5f);
            posHandWMargin = (int) ((posHandWMargin * rate) + 0.5f);
            posHandNX = (int) ((posHandNX * rate) + 0.5f);
            posHandNY = (int) ((posHandNY * rate) + 0.5f);
            posHandNMargin = (int) ((posHandNMargin * rate) + 0.5f);
            posHandEX = (int) ((posHandEX * rate) + 0.5f);
            posHandEY = (int) ((posHandEY * rate) + 0.5f);
            posHandEMargin = (int) ((posHandEMargin * rate) + 0.5f);

            posCardSX = (int) ((posCardSX * rate) + 0.5f);
            posCardSY = (int) ((posCardSY * rate) + 0.5f);
            posCardWX = (int) ((posCardWX * rate) + 0.5f);
            posCardWY = (int) ((posCardWY * rate) + 0.5f);
            posCardNX = (int) ((posCardNX * rate) + 0.5f);
            posCardNY = (int) ((posCardNY * rate) + 0.5f);
            posCardEX = (int) ((posCardEX * rate) + 0.5f);
            posCardEY = (int) ((posCardEY * rate) + 0.5f);

            posWasteSX = (int) ((posWasteSX * rate) + 0.5f);
            posWasteSY = (int) ((posWasteSY * rate) + 0.5f);
            posWasteWX = (int) ((posWasteWX * rate) + 0.5f);
            posWasteWY = (int) ((posWasteWY * rate) + 0.5f);
            posWasteNX = (int) ((posWasteNX * rate) + 0.5f);
            posWasteNY = (int) ((posWasteNY * rate) + 0.5f);
            posWasteEX = (int) ((posWasteEX * rate) + 0.5f);
            posWasteEY = (int) ((posWasteEY * rate) + 0.5f);
            posWasteOSX = (int) ((posWasteOSX * rate) + 0.5f);
            posWasteOSY = (int) ((posWasteOSY * rate) + 0.5f);
            posWasteOWX = (int) ((posWasteOWX * rate) + 0.5f);
            posWasteOWY = (int) ((posWasteOWY * rate) + 0.5f);
            posWasteONX = (int) ((posWasteONX * rate) + 0.5f);
            posWasteONY = (int) ((posWasteONY * rate) + 0.5f);
            posWasteOEX = (int) ((posWasteOEX * rate) + 0.5f);
            posWasteOEY = (int) ((posWasteOEY * rate) + 0.5f);

            posWasteCardSX = (int) ((posWasteCardSX * rate) + 0.5f);
            posWasteCardSY = (int) ((posWasteCardSY * rate) + 0.5f);
            posWasteCardWX = (int) ((posWasteCardWX * rate) + 0.5f);
            posWasteCardWY = (int) ((posWasteCardWY * rate) + 0.5f);
            posWasteCardNX = (int) ((posWasteCardNX * rate) + 0.5f);
            posWasteCardNY = (int) ((posWasteCardNY * rate) + 0.5f);
            posWasteCardEX = (int) ((posWasteCardEX * rate) + 0.5f);
            posWasteCardEY = (int) ((posWasteCardEY * rate) + 0.5f);
            posWasteCardMarginS = (int) ((posWasteCardMarginS * rate) + 0.5f);
            posWasteCardMargin = (int) ((posWasteCardMargin * rate) + 0.5f);

            posScoreX = (int) ((posScoreX * rate) + 0.5f);
            posScoreY = (int) ((posScoreY * rate) + 0.5f);

            //Buttons;
            posBtn1X = (int) ((posBtn1X * rate) + 0.5f);
            posBtn1Y = (int) ((posBtn1Y * rate) + 0.5f);
            posBtn21X = (int) ((posBtn21X * rate) + 0.5f);
            posBtn21Y = (int) ((posBtn21Y * rate) + 0.5f);
            posBtn22X = (int) ((posBtn22X * rate) + 0.5f);
            posBtn22Y = (int) ((posBtn22Y * rate) + 0.5f);
            posBtn3X = (int) ((posBtn3X * rate) + 0.5f);
            posBtn3Y = (int) ((posBtn3Y * rate) + 0.5f);

            posBtnArrowSX = (int) ((posBtnArrowSX * rate) + 0.5f);
            posBtnArrowSY = (int) ((posBtnArrowSY * rate) + 0.5f);
            posBtnArrowWX = (int) ((posBtnArrowWX * rate) + 0.5f);
            posBtnArrowWY = (int) ((posBtnArrowWY * rate) + 0.5f);
            posBtnArrowNX = (int) ((posBtnArrowNX * rate) + 0.5f);
            posBtnArrowNY = (int) ((posBtnArrowNY * rate) + 0.5f);
            posBtnArrowEX = (int) ((posBtnArrowEX * rate) + 0.5f);
            posBtnArrowEY = (int) ((posBtnArrowEY * rate) + 0.5f);

            posBtnArrowGSSX = (int) ((posBtnArrowGSSX * rate) + 0.5f);
            posBtnArrowGSSY = (int) ((posBtnArrowGSSY * rate) + 0.5f);
            posBtnArrowGSWX = (int) ((posBtnArrowGSWX * rate) + 0.5f);
            posBtnArrowGSWY = (int) ((posBtnArrowGSWY * rate) + 0.5f);
            posBtnArrowGSNX = (int) ((posBtnArrowGSNX * rate) + 0.5f);
            posBtnArrowGSNY = (int) ((posBtnArrowGSNY * rate) + 0.5f);
            posBtnArrowGSEX = (int) ((posBtnArrowGSEX * rate) + 0.5f);
            posBtnArrowGSEY = (int) ((posBtnArrowGSEY * rate) + 0.5f);

            //Text;
            posMsgXS = (int) ((posMsgXS * rate) + 0.5f);
            posMsgYS = (int) ((posMsgYS * rate) + 0.5f);
            posMsgXW = (int) ((posMsgXW * rate) + 0.5f);
            posMsgYW = (int) ((posMsgYW * rate) + 0.5f);
            posMsgXN = (int) ((posMsgXN * rate) + 0.5f);
            posMsgYN = (int) ((posMsgYN * rate) + 0.5f);
            posMsgXE = (int) ((posMsgXE * rate) + 0.5f);
            posMsgYE = (int) ((posMsgYE * rate) + 0.5f);

            // The widths are scaled too, so a message keeps the same share of the screen width as
            // its position.
            posMsgWidthSmall = (int) ((posMsgWidthSmall * rate) + 0.5f);
            posMsgWidthMedium = (int) ((posMsgWidthMedium * rate) + 0.5f);
            posMsgWidthLarge = (int) ((posMsgWidthLarge * rate) + 0.5f);

            //Namen;
            posNameY = (int) ((posNameY * rate) + 0.5f);
        }
    }
}
//****************************************************************************************************
//****************************************************************************************************
