package com.telribex.reginet.yizhangb.utils.interfaces;

/**
 * Buttons of DialogUtil.showPromptDialog; isCheck tells whether "不再提示" was ticked.
 */
public interface OnDialogClickListener {

    void submitClick(boolean isCheck);

    /**
     * Gets the tick box state on cancel too, so "不再提示" can be kept either way.
     */
    void cancleClick(boolean isCheck);
}
