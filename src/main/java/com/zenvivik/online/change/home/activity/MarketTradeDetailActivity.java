package com.zenvivik.online.change.home.activity;

/** A market's page from the market lists: MarketGoodsListActivity, with the same extras and bindings. */
public class MarketTradeDetailActivity extends MarketGoodsListActivity {
}
