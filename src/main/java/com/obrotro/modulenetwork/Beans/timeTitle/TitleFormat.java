/*
 * Holds title overlay settings: alignment and wrapping codes, an on/off flag, background and text
 * colours, and a placement rectangle. The colour and rectangle types are inner, non-static
 * classes, so code that builds them needs an existing TitleFormat, as in format.new Rect(). Every
 * value is stored as given, and nothing checks the codes, the colour list lengths or the rectangle
 * bounds.
 */
package com.obrotro.modulenetwork.Beans.timeTitle;

import java.util.List;

public class TitleFormat {
    private int AlignType; //对齐方式0-左对齐 1-靠右对齐
    private int AutoTurn; // 自动换行: 0-不换行 1-换行
    private BgColor BgColor; // 背景色rgba
    private boolean Enable; //使能
    private FgColor FgColor; //字体颜色
    private Rect Rect; // 标题位置


    public int getAlignType() {
        return AlignType;
    }

    public int getAutoTurn() {
        return AutoTurn;
    }

    public BgColor getBgColor() {
        return BgColor;
    }

    public boolean getEnable() {
        return Enable;
    }

    public FgColor getFgColor() {
        return FgColor;
    }

    public Rect getRect() {
        return Rect;
    }

    public void setAlignType(int alignType) {
        AlignType = alignType;
    }

    public void setAutoTurn(int autoTurn) {
        AutoTurn = autoTurn;
    }

    public void setBgColor(BgColor bgColor) {
        BgColor = bgColor;
    }

    public void setEnable(boolean enable) {
        Enable = enable;
    }

    public void setFgColor(FgColor fgColor) {
        FgColor = fgColor;
    }

    public void setRect(Rect rect) {
        Rect = rect;
    }

    public class BgColor{
        /**
         * The colour is a list rather than fixed fields, so nothing enforces four entries or any
         * value range. Callers reading index 3 should check the size first.
         */
        private List<Integer> RGBA;

        public List<Integer> getRGBA() {
            return RGBA;
        }

        public void setRGBA(List<Integer> RGBA) {
            this.RGBA = RGBA;
        }
    }

    public class FgColor{
        private List<Integer> RGBA;

        public List<Integer> getRGBA() {
            return RGBA;
        }

        public void setRGBA(List<Integer> RGBA) {
            this.RGBA = RGBA;
        }
    }

    public class Rect{
        /**
         * The four edges are independent fields, and nothing keeps Left at most Right or Top at
         * most Bottom.
         */
        private int Bottom;
        private int Left;
        private int Right;
        private int Top;

        public int getBottom() {
            return Bottom;
        }

        public int getLeft() {
            return Left;
        }

        public int getRight() {
            return Right;
        }

        public int getTop() {
            return Top;
        }

        public void setBottom(int bottom) {
            Bottom = bottom;
        }

        public void setLeft(int left) {
            Left = left;
        }

        public void setRight(int right) {
            Right = right;
        }

        public void setTop(int top) {
            Top = top;
        }
    }
}
