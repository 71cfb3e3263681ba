package com.zenvivik.online.change.home.activity;

/**
 * A market's page opened from the farmers-market, specialty-market and convenience-store lists:
 * header with the market's logo, name, address and hours, then the goods on sale there with their
 * current prices. The lists send the same extras as the home market list sends to
 * MarketGoodsListActivity ("marketId", "marketName", "areaAddress", "officeHour", "imLogo",
 * "index"), plus the market's "longitude"/"latitude" and "type" (1 farmers market, 2 specialty
 * market, 3 convenience store), so the screen is that one; its views are bound through
 * MarketGoodsListActivity_ViewBinding.
 */
public class MarketTradeDetailActivity extends MarketGoodsListActivity {
}
