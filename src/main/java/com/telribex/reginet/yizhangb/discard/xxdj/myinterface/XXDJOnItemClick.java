/*
 * Row tap callbacks: two buttons and the whole row, each by position.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.myinterface;

public interface XXDJOnItemClick {
    void XXDJOnItemClickQD(int position);
    void XXDJOnItemClickQX(int position);

    void XXDJOnItemClick(int position);
}
