/*
 * Declares the cart operations: loading cart data, changing an item count, deleting carts,
 * fetching recommendations with or without login, and listing and receiving coupons. Each reports
 * through OnNetListener.
 */
package com.zenvivik.online.biz;

public interface IShopcarBiz {

	public void getCarData(OnNetListener onNetListener);
	public void updataCartCount(String cartid,String count,OnNetListener onNetListener);
	public void getRecommendList(OnNetListener onNetListener);
	public void deleteCart(String cartIds,OnNetListener onNetListener);
	public void getNoLoginReList(OnNetListener onNetListener);
	public void couponlist(String store,OnNetListener onNetListener);
	public void receiveCoupon(String couponId,String memberId,OnNetListener onNetListener);
}
