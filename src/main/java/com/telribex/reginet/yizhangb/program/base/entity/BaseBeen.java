package com.telribex.reginet.yizhangb.program.base.entity;

/**
 * Common parent of the JSON beans parsed from server replies.
 */
public class BaseBeen {
}
