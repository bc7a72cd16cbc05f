package com.telribex.reginet.yizhangb.program.home.firstpage.entity;

/** A recommended service row: the same fields and row as a "more" service. */
public class RecommendServiceJson extends MoreServiceJson {
}
