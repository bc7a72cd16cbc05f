package com.telribex.reginet.yizhangb.view.pageindicator;

/**
 * One tag of a FlowTagLayout: its text and whether it is the chosen one.
 */
public class PageIndicatorJson {
    private String text;
    private boolean select;

    /**
     * A new tag starts with select false.
     */
    public PageIndicatorJson(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
