package com.telribex.reginet.yizhangb.pro.news.entity;

import com.telribex.reginet.yizhangb.program.news.entity.NewsJson;

/**
 * 发现列表 (older news tabs): the same JSON and rows as the current NewsJson.
 */
public class NewsEntity0 extends NewsJson {
}
