/*
 * Base SurfaceView that fits a fixed design-size layout onto the real screen. setSize must run
 * first: it stores the screen size, then setRate picks the orientation, one of three base-image
 * scales and a single uniform scale factor, and the leftover space becomes centering start
 * offsets. The position and draw helpers turn design coordinates into screen coordinates from that
 * shared state, adding the addX/addY and diffX/diffY shifts to the origin and optional offsets
 * that depend on the subclass's checkStretchPosition. Subclasses must implement
 * checkStretchPosition and may override the default base sizes.
 */
package com.game.good.skat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceView;

abstract public class BasicCanvas extends SurfaceView {

    final static int ORIENTATION_PORTRAIT = 1;	// 縦
    final static int ORIENTATION_LANDSCAPE = 2;	// 横
    /**
     * The SIZE codes index setRate's sizeRate array, and getRate turns them into scales of 0.25,
     * 0.5 and 1.0.
     */
    final static int SIZE_25 = 0;
    final static int SIZE_50 = 1;
    final static int SIZE_100 = 2;

    /**
     * Design dimensions in pixels at 100% for portrait (_P) and landscape (_L);
     * getDefaultBaseHeight may add a button strip to the heights.
     */
    final static int DEFAULT_BASE_WIDTH_P = 1200;
    final static int DEFAULT_BASE_HEIGHT_P = 1624;
    final static int DEFAULT_BASE_WIDTH_L = 1920;
    final static int DEFAULT_BASE_HEIGHT_L = 900;

    Context context;
    int width;	// 画面のサイズ
    int height;
    /**
     * Only setRate assigns these, and it gives both the same value, so scaling keeps the aspect
     * ratio.
     */
    float ratioX, ratioY;	// 100%に対する比率
    int orientation;	// 縦向きか、横向きかのフラグ
    int baseWidth, baseHeight;	// 元の画像サイズ (現在のサイズ)
    int startPosX, startPosY;	// 開始地点の補正座標
    int addX, addY;	// さらに補正するとき
    /**
     * Reset to zero by each setSize call and added on top of the start position by the PlusDiff
     * getters.
     */
    int diffX,diffY;	// 演出のために移動するため、補正
    int size;	// 現在の拡大率 SIZE_25, SIZE_50, SIZE_100

    public BasicCanvas(Context context) {
        super(context);

        this.context = context;
        // Lets whatever lies behind the view show through where nothing is drawn.
        setBackgroundColor(Color.TRANSPARENT);
    }

    public float getRate() {
        return getRate(size);
    }

    /**
     * 画面のサイズを設定する
     * @param width
     * @param height
     * @param layoutMode
     * @param buttonSize
     */
    public void setSize(int width, int height, int layoutMode, int buttonSize) {
        // The fields are stored before setRate because checkRate divides these fields, not the
        // parameters.
        this.width = width;
        this.height = height;
        setRate(width, height, layoutMode, buttonSize);

        // currentSe is the image height when scaled to the screen width, standardSe the image
        // width when scaled to the screen height; the axis that would overflow decides which side
        // gets the margin.
        float currentSe = (float)baseHeight * width / baseWidth;
        float standardSe = (float)baseWidth * height / baseHeight;
        // ratioがどちらが大きいか調べて、小さい方に合わせる
        // 基準値に対する画面サイズの比率
        if (currentSe > (float) height) {
            startPosX = (int) (((float) width - standardSe) / 2);
            startPosY = 0;
        } else if (currentSe < (float) height) {
            startPosY = (int) (((float) height - currentSe) / 2);
            startPosX = 0;
        } else {
            startPosX = 0;
            startPosY = 0;
        }
        // Any effect shift from before the resize is dropped.
        diffX = 0;
        diffY = 0;
    }

    /**
     * 画面の比率を設定
     * @param width
     * @param height
     * @param layoutMode
     * @param buttonSize
     */
    void setRate(int width, int height, int layoutMode, int buttonSize) {
        float[] sizeRate = new float[3];
        int currentSize = -1;

        // 縦向きか、横向きかの判断
        if(width < height) {
            orientation = ORIENTATION_PORTRAIT;
        } else {
            orientation = ORIENTATION_LANDSCAPE;
        }

        int defBaseWidth = getDefaultBaseWidth(orientation, layoutMode, buttonSize);
        int defBaseHeight = getDefaultBaseHeight(orientation, layoutMode, buttonSize);
        sizeRate[SIZE_25] = checkRate(defBaseWidth, defBaseHeight, SIZE_25);
        sizeRate[SIZE_50] = checkRate(defBaseWidth, defBaseHeight, SIZE_50);
        sizeRate[SIZE_100] = checkRate(defBaseWidth, defBaseHeight, SIZE_100);

        float ratio;
        float lostData;	// どのくらい画像を隠すか
        lostData = -1;	// ある程度の画像を隠すことは可能。ただし少ない方が良い
        ratio = -1;

        // 1 minus the ratio is non-negative only when the image fits at this scale by shrinking or
        // exactly; a smaller value means less shrinking and replaces the current pick.
        if((1 - sizeRate[SIZE_25]) >= 0) {
            if(lostData < 0 || lostData > (1 - sizeRate[SIZE_25])) {
                lostData = 1 - sizeRate[SIZE_25];
                ratio = sizeRate[SIZE_25];
                currentSize = SIZE_25;
            }
        }
        if((1 - sizeRate[SIZE_50]) >= 0) {
            if(lostData < 0 || lostData > (1 - sizeRate[SIZE_50])) {
                lostData = 1 - sizeRate[SIZE_50];
                ratio = sizeRate[SIZE_50];
                currentSize = SIZE_50;
            }
        }
        if((1 - sizeRate[SIZE_100]) >= 0) {
            if(lostData < 0 || lostData > (1 - sizeRate[SIZE_100])) {
                lostData = 1 - sizeRate[SIZE_100];
                ratio = sizeRate[SIZE_100];
                currentSize = SIZE_100;
            }
        }
        // 一番ベストのサイズを発見
        if(lostData < 0) {
            currentSize = SIZE_100;
            ratio = sizeRate[SIZE_100];
        }
        size = currentSize;
        // baseWidth and baseHeight use the same rounded scale as checkRate, so the chosen ratio
        // maps the base size exactly onto the screen's limiting side.
        setBaseLength(currentSize, orientation, layoutMode, buttonSize);

        ratioX = ratio;
        ratioY = ratio;
    }

    /**
     * 画像の縦横の大きさを決める
     * @param size
     * @param orientation
     * @param layoutMode
     * @param buttonSize
     */
    void setBaseLength(int size, int orientation, int layoutMode, int buttonSize) {
        int defBaseWidth = getDefaultBaseWidth(orientation, layoutMode, buttonSize);
        int defBaseHeight = getDefaultBaseHeight(orientation, layoutMode, buttonSize);
        if(size == SIZE_100) {
            baseWidth = defBaseWidth;
            baseHeight = defBaseHeight;
        } else {
            float rate = getRate(size);
            // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 1624 * 0.25 = 406 and
            // 1200 * 0.5 = 600.
            baseWidth = (int) ((float) defBaseWidth * rate + 0.5f);
            baseHeight = (int) ((float) defBaseHeight * rate + 0.5f);
        }
    }

    /**
     * 画面に元画像を収める倍率を返す
     * @param defBaseWidth
     * @param defBaseHeight
     * @param size
     * @return
     */
    float checkRate(int defBaseWidth, int defBaseHeight, int size) {
        // Returns the smaller of the two axis ratios so the scaled image fits both sides; the
        // reduced base sizes are rounded the same way as in setBaseLength.
        float ratioX, ratioY;
        if(size == SIZE_100) {
            ratioX = (float)width / (float)defBaseWidth;
            ratioY = (float)height / (float)defBaseHeight;
        } else {
            ratioX = (float)width / (int)((float)defBaseWidth * getRate(size) + 0.5f);
            ratioY = (float)height / (int)((float)defBaseHeight * getRate(size) + 0.5f);
        }
        if(ratioX > ratioY) {
            return ratioY;
        } else {
            return ratioX;
        }
    }

    /**
     * 現在の比率を返す
     * @param size
     * @return
     */
    public float getRate(int size) {
        // Any value other than SIZE_25 or SIZE_50, including SIZE_100 or an unknown code, gives
        // 1.0.
        if(size == SIZE_25) return 0.25f;
        else if(size == SIZE_50) return 0.5f;
        else return 1.0f;
    }

    /**
     * フィットするサイズが存在するかチェックする
     * 存在すれば、拡大率は1.0となるが、当然その組み合わせはひとつだけである
     * @param ratioX
     * @param ratioY
     * @return
     */
    public static boolean isFitSize(double ratioX, double ratioY) {
        // Exact floating-point equality, so only ratios of exactly 1.0 on both axes count.
        if(ratioX == 1.0 && ratioY == 1.0) {
            return true;
        }
        return false;
    }
    /**
     * 画面を見切るような画像かチェック。サブクラスで実装しなければならない。
     */
    abstract public boolean checkStretchPosition();

    /**
     * 各種画像のデフォルトのサイズを返す。適宜サブクラスで書き換え
     * @param orientation
     * @param layoutMode
     * @param buttonSize
     * @return
     */
    int getDefaultBaseWidth(int orientation, int layoutMode, int buttonSize) {
        // layoutMode and buttonSize do not affect the width; any orientation other than the two
        // constants yields 0.
        if (orientation == ORIENTATION_PORTRAIT) {
            return DEFAULT_BASE_WIDTH_P;
        } else if(orientation == ORIENTATION_LANDSCAPE) {
            return DEFAULT_BASE_WIDTH_L;
        }
        return 0;
    }
    int getDefaultBaseHeight(int orientation, int layoutMode, int buttonSize) {
        int defBottomSizeY;
        int defHeight;

        if (orientation == ORIENTATION_PORTRAIT) {
            defHeight = DEFAULT_BASE_HEIGHT_P;
            defBottomSizeY = 0;
        } else if(orientation == ORIENTATION_LANDSCAPE) {
            defHeight = DEFAULT_BASE_HEIGHT_L;
            defBottomSizeY = 0;
        } else {
            defHeight = 0;
            defBottomSizeY = 0;
        }

        // layoutMode 3 never reserves a bottom strip; otherwise buttonSize 1 or 2 adds the small
        // or large button height from the integer resources, and any other size adds nothing.
        if(layoutMode == 3) {
            defBottomSizeY = 0;
        } else {
            // ボタンの大きさに応じて画面下に余白を設ける
            if (buttonSize == 1) {
                defBottomSizeY = context.getResources().getInteger(R.integer.button_height_small);
            } else if (buttonSize == 2) {
                defBottomSizeY = context.getResources().getInteger(R.integer.button_height_large);
            } else {
                defBottomSizeY = 0;
            }
        }
        return defHeight + defBottomSizeY;
    }

    public float getRatioX() { return ratioX; }
    public float getRatioY() { return ratioY; }
    public int getSize() { return size; }
    public int getOrientation() { return orientation; }
    /**
     * These include the addX/addY shift but not diffX/diffY, which only the PlusDiff getters add.
     */
    public int getStartPosX() { return startPosX + addX; }
    public int getStartPosY() { return startPosY + addY; }
    public int getCanvasHeight() { return height; }
    public int getCanvasWidth() { return width; }
    public int getBaseHeight() { return baseHeight; }
    public int getBaseWidth() { return baseWidth; }

    public void setAddX(int addx) { addX = addx; }
    public int getAddX() { return addX; }
    public void setAddY(int addy) { addY = addy; }
    public int getAddY() { return addY; }

    public void setDiffX(int diffx) { diffX = diffx; }
    public int getDiffX() { return diffX; }
    public void setDiffY(int diffy) { diffY = diffy; }
    public int getDiffY() { return diffY; }

    public int getStartPosXPlusDiffX() { return getStartPosX() + diffX;}
    public int getStartPosYPlusDiffY() { return getStartPosY() + diffY;}

    /**
     * 基本となる画像が画面の中心からどのくらい離れていたらスクロールでもぐりこませるか計算する
     * その場合の補正
     * @param offsetX
     * @return
     */
    public int getDiffPosX(float offsetX) {
        // 整合性がある座標を得るときは、%の4:3が崩れていないかチェック
        // 崩れていないときは、両端の位置関係が偏っているため移動することはできない
        if(!checkStretchPosition()) {
            // No shift at all when the subclass reports that the layout may not be moved.
            return 0;
        }
        // startPosX * offsetX is in screen pixels; dividing by ratioX turns it into base-image
        // units, e.g. startPosX 100, offsetX 0.5 and ratioX 0.9 give 55.
        return (int)((float)getStartPosX() * offsetX / ratioX);
    }

    /**
     * 上記とほぼ同じであるが、演出用に使う場合。比率は計算に使わず、画面に使う
     * @param offsetX
     * @return
     */
    public int getDiffPosXWithoutRatio(float offsetX) {
        // 整合性がある座標を得るときは、%の4:3が崩れていないかチェック
        // 崩れていないときは、両端の位置関係が偏っているため移動することはできない
        if(!checkStretchPosition()) {
            return 0;
        }
        // Stays in screen pixels, e.g. startPosX 100 and offsetX 0.5 give 50; the position helpers
        // add this after scaling.
        return (int)((float)getStartPosX() * offsetX);
    }

    /**
     * 以下同文、ただしYについて
     * @param offsetY
     * @return
     */
    public int getDiffPosY(float offsetY) {
        // 整合性がある座標を得るときは、%の4:3が崩れていないかチェック
        // 崩れていないときは、両端の位置関係が偏っているため移動することはできない
        if(!checkStretchPosition()) {
            return 0;
        }
        // Same conversion as getDiffPosX on the vertical margin, divided by ratioY to stay in base
        // units.
        return (int)((float)getStartPosY() * offsetY / ratioY);
    }

    /**
     * 上記Yでほぼ同じであるが、演出用に使う場合。比率は計算に使わず、画面に使う
     * @param offsetY
     * @return
     */
    public int getDiffPosYWithoutRatio(float offsetY) {
        // 整合性がある座標を得るときは、%の4:3が崩れていないかチェック
        // 崩れていないときは、両端の位置関係が偏っているため移動することはできない
        if(!checkStretchPosition()) {
            return 0;
        }
        // Vertical counterpart in screen pixels, with no division.
        return (int)((float)getStartPosY() * offsetY);
    }

    /**
     * 画像の開始位置を指定する
     * @param bitmap
     * @param posX
     * @param posY
     */
    public void setPosition(DrawBitmap bitmap, int posX, int posY) {
        int finalPosX, finalPosY;
        // Design coordinates are scaled and truncated; the origin (start position plus addX/addY
        // and diffX/diffY) is passed separately, so DrawBitmap receives both parts.
        finalPosX = (int)((float)posX * ratioX);
        finalPosY = (int)((float)posY * ratioY);
        // XYではなく、左上座標を参照するようにする
        bitmap.setPosition(getStartPosXPlusDiffX(), getStartPosYPlusDiffY(), finalPosX, finalPosY);
    }

    /**
     * 画像を描き込む
     * @param canvas
     * @param bitmap
     * @param posX
     * @param posY
     */
    public void drawBitmap(Canvas canvas, DrawBitmap bitmap, int posX, int posY) {
        // The position is recomputed on each draw, so changes to the start, add or diff values
        // take effect at once.
        setPosition(bitmap, posX, posY);
        bitmap.drawBitmap(canvas);
    }

    /**
     * 以下同文だが、補正あり
     * @param bitmap
     * @param posX
     * @param posY
     * @param offsetX
     * @param offsetY
     */
    public void setPosition(DrawBitmap bitmap, int posX, int posY, float offsetX, float offsetY) {
        int finalPosX, finalPosY;
        // The offset shift is already in screen pixels, so it is added after scaling rather than
        // before.
        finalPosX = (int)((float)posX * ratioX) + getDiffPosXWithoutRatio(offsetX);
        finalPosY = (int)((float)posY * ratioY) + getDiffPosYWithoutRatio(offsetY);
        // XYではなく、左上座標を参照するようにする
        bitmap.setPosition(getStartPosXPlusDiffX(), getStartPosYPlusDiffY(), finalPosX, finalPosY);
    }

    public void drawBitmap(Canvas canvas, DrawBitmap bitmap, int posX, int posY, float offsetX, float offsetY) {
        int finalPosX, finalPosY;
        // Same result as the five-argument setPosition; the already scaled value goes through
        // setPositionWithoutRatio so it is not scaled twice.
        finalPosX = (int)((float)posX * ratioX) + getDiffPosXWithoutRatio(offsetX);
        finalPosY = (int)((float)posY * ratioY) + getDiffPosYWithoutRatio(offsetY);
        setPositionWithoutRatio(bitmap, finalPosX, finalPosY);
        bitmap.drawBitmap(canvas);
    }

    /**
     * 以下同文、ただし比率を無視してテキストなどを書き込むとき
     * @param bitmap
     * @param posX
     * @param posY
     */
    public void setPositionWithoutRatio(DrawBitmap bitmap, int posX, int posY) {
        // XYではなく、左上座標を参照するようにする
        bitmap.setPosition(getStartPosXPlusDiffX(), getStartPosYPlusDiffY(), posX, posY);
    }

    /**
     * For text and other items already in screen pixels: only the origin is added, with no ratio.
     */
    public void drawBitmapWithoutRatio(Canvas canvas, DrawBitmap bitmap, int posX, int posY) {
        setPositionWithoutRatio(bitmap, posX, posY);
        bitmap.drawBitmap(canvas);
    }

    public void setPositionWithoutRatio(DrawBitmap bitmap, int posX, int posY, float offsetX, float offsetY) {
        int finalPosX, finalPosY;
        // posX is taken as screen pixels here, so only the screen-pixel shift is added.
        finalPosX = posX + getDiffPosXWithoutRatio(offsetX);
        finalPosY = posY + getDiffPosYWithoutRatio(offsetY);
        // XYではなく、左上座標を参照するようにする
        bitmap.setPosition(getStartPosXPlusDiffX(), getStartPosYPlusDiffY(), finalPosX, finalPosY);
    }

    public void drawBitmapWithoutRatio(Canvas canvas, DrawBitmap bitmap, int posX, int posY, float offsetX, float offsetY) {
        int finalPosX, finalPosY;
        finalPosX = posX + getDiffPosXWithoutRatio(offsetX);
        finalPosY = posY + getDiffPosYWithoutRatio(offsetY);
        setPositionWithoutRatio(bitmap, finalPosX, finalPosY);
        bitmap.drawBitmap(canvas);
    }

    /**
     * 以下同文、ただし開始オフセットを適用しないとき(背景書き込み用)
     * @param bitmap
     * @param posX
     * @param posY
     */
    public void setPositionWithoutStart(DrawBitmap bitmap, int posX, int posY) {
        // XYではなく、左上座標を参照するようにする
        bitmap.setPosition(0, 0, posX, posY);
    }

    /**
     * The origin is fixed at 0,0 with no scaling, so start offsets and add or diff shifts are all
     * ignored and the position is raw screen pixels.
     */
    public void drawBitmapWithoutStart(Canvas canvas, DrawBitmap bitmap, int posX, int posY) {
        setPositionWithoutStart(bitmap, posX, posY);
        bitmap.drawBitmap(canvas);
    }

    /**
     * 以下同文、ただしリサイズをしたとき
     * @param canvas
     * @param bitmap
     * @param posX
     * @param posY
     * @param resizeWidth	焼きなおすわけではないので高速
     * @param resizeHeight
     */
    public void drawBitmapResize(Canvas canvas, DrawBitmap bitmap, int posX, int posY, float resizeWidth, float resizeHeight) {
        // Positioned as in setPosition; the resize values and the false/0 rate arguments go
        // straight to DrawBitmap.
        setPosition(bitmap, posX, posY);
        bitmap.drawBitmapResize(canvas, resizeWidth, resizeHeight, false, 0);
    }
    public void drawBitmapResizeWithoutRatio(Canvas canvas, DrawBitmap bitmap, int posX, int posY, float resizeWidth, float resizeHeight) {
        setPositionWithoutRatio(bitmap, posX, posY);
        bitmap.drawBitmapResize(canvas, resizeWidth, resizeHeight, false, 0);
    }
    /**
     * Same as the shorter form but lets the caller choose isResizeRate and resizeRate.
     */
    public void drawBitmapResize(Canvas canvas, DrawBitmap bitmap, int posX, int posY, float resizeWidth, float resizeHeight, boolean isResizeRate, float resizeRate) {
        setPosition(bitmap, posX, posY);
        bitmap.drawBitmapResize(canvas, resizeWidth, resizeHeight, isResizeRate, resizeRate);
    }
    public void drawBitmapResizeWithoutRatio(Canvas canvas, DrawBitmap bitmap, int posX, int posY, float resizeWidth, float resizeHeight, boolean isResizeRate, float resizeRate) {
        setPositionWithoutRatio(bitmap, posX, posY);
        bitmap.drawBitmapResize(canvas, resizeWidth, resizeHeight, isResizeRate, resizeRate);
    }

    /**
     * 以下同文、ただし回転させて書き込むときに使う
     * @param canvas
     * @param bitmap
     * @param posX
     * @param posY
     * @param rotate
     */
    public void drawBitmapRotate(Canvas canvas, DrawBitmap bitmap, int posX, int posY, float rotate) {
        // The angle goes unchanged to DrawBitmap after the usual scaled positioning.
        setPosition(bitmap, posX, posY);
        bitmap.drawBitmapRotate(canvas, rotate);
    }
    public void drawBitmapRotateWithoutRatio(Canvas canvas, DrawBitmap bitmap, int posX, int posY, float rotate) {
        setPositionWithoutRatio(bitmap, posX, posY);
        bitmap.drawBitmapRotate(canvas, rotate);
    }

    /**
     * ベース画像サイズ内で中央に配置する開始座標を取得
     * @param currentSizeX
     * @param eachX
     * @return
     */
    public int getCenterPos(int currentSizeX, int eachX) {
        // baseSizeX is the base image's on-screen width, and the result is half of what remains
        // after currentSizeX * eachX, measured from the image's left edge; e.g. baseWidth 1200 at
        // ratio 0.9 gives 1080, and 5 * 150 gives (1080 - 750) / 2 = 165.
        int baseSizeX = (int)((float)baseWidth * ratioX);
        return (int)((float)(baseSizeX - currentSizeX * eachX) / 2);
    }

    /**
     * 上記と同じだが、中央ではなくある地点と地点の間で中央を取得
     * @param start,end
     * @param currentSizeY
     * @param eachY
     * @return
     */
    public int getMiddlePos(int start, int end, int currentSizeY, int eachY) {
        // The range end - start is in design units and is scaled by ratioY before centering, e.g.
        // a range of 400 at 0.9 is 360, and 2 * 100 gives (360 - 200) / 2 = 80 as an offset inside
        // the range.
        int rangeSizeY = (int)((float)(end - start) * ratioY);
        return (int)((float)(rangeSizeY - currentSizeY * eachY) / 2);
    }
}
