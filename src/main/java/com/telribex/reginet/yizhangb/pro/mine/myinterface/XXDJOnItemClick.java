/*
 * Declares three callbacks, each taking one int that identifies the item acted on.
 */
package com.telribex.reginet.yizhangb.pro.mine.myinterface;

public interface XXDJOnItemClick {
    void XXDJOnItemClick(int i);//查看订单详情
    void XXDJOnItemClickQX(int i);//取消订单
    void XXDJOnItemClickQD(int i);//确认订单
}
