/*
 * Sends the shopping cart's cart, recommendation and coupon requests asynchronously through the
 * shared NetworkService API and reports each reply to the caller's OnNetListener. Every onResponse
 * first calls onRequestFinish. A missing body then gives the request_was_aborted toast, and a body
 * with result 1 is the usual success passed to onSuccess. What happens for other results varies
 * per method. Every onFailure calls onFaile, prints the stack trace and cancels the call. The only
 * state kept between calls is the fragment given at construction and the map field used by
 * getCarData.
 */
package com.zenvivik.online.biz;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.zenvivik.online.R;
import com.zenvivik.online.change.bean.CartActivityVo;
import com.zenvivik.online.entity.CartListVo;
import com.zenvivik.online.entity.CouponVo;
import com.zenvivik.online.entity.RecommendForYouVo;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.SpUtil;
import com.zenvivik.online.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps each cart and coupon request in a Retrofit callback that reports to OnNetListener; the
 * fragment is used only for strings and stored preferences; string toasts from callbacks are
 * skipped once it is detached.
 */
public class ShopcarBiz implements IShopcarBiz {


    /**
     * Parameters sent by getCarData. The field is package-visible and nothing in this class puts
     * entries into it, so whatever it holds when getCarData runs is what gets sent.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * Supplies string resources and the Activity passed to SpUtil. It is held for the whole life
     * of this object.
     */
    private Fragment fragment;

    public ShopcarBiz(Fragment mfragment) {
        this.fragment = mfragment;
    }

    /**
     * Looks up resId only while the fragment is added, because Fragment.getString needs an
     * attached host. A late callback arriving after detach therefore drops the message instead of
     * throwing.
     */
    private void showToast(int resId) {
        if (fragment.isAdded()) {
            ToastUtil.getInstance().showToast(fragment.getString(resId));
        }
    }

    /**
     * Fetches the cart with the shared map. Result 1 goes to onSuccess. Any other result shows the
     * server text from getMsg, which does not go through the fragment.
     */
    @Override
    public void getCarData(final OnNetListener onNetListener) {
        Call<CartListVo> call = NetworkService.getInstance().getAPI().cartList(map);
        call.enqueue(new Callback<CartListVo>() {
            @Override
            public void onResponse(Call<CartListVo> call, Response<CartListVo> response) {
                // Coming before the body check, this tells the listener the request ended in every
                // response case, including the null body Retrofit gives for a non-2xx reply.
                onNetListener.onRequestFinish();
                CartListVo vo = response.body();
                if (vo == null) {
                    showToast(R.string.request_was_aborted);
                } else {
                    if (vo.result == 1) {
                        onNetListener.onSuccess(vo);
                    } else {
                        ToastUtil.getInstance().showToast(vo.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<CartListVo> call, Throwable t) {
                // A transport failure calls onFaile instead of onRequestFinish, so a listener that
                // resets loading state must handle both callbacks.
                onNetListener.onFaile();
                t.printStackTrace();
                call.cancel();
            }
        });
    }


    /**
     * Uses a fresh local map that shadows the field and carries the stored longitude and latidute
     * preference values. The reply is handled like getCarData's.
     */
    @Override
    public void getRecommendList(final OnNetListener onNetListener) {
        HashMap<String, String> map = new HashMap<>();
        Call<RecommendForYouVo> call = NetworkService.getInstance().getAPI().centRecommendList(map);
        // The keys are put into the same map instance given to centRecommendList, after the Call
        // is created but before it is enqueued.
        map.put("longitude", SpUtil.getInstance(fragment.getActivity()).getStringValue("longitude"));
        map.put("latidute", SpUtil.getInstance(fragment.getActivity()).getStringValue("latidute"));

        call.enqueue(new Callback<RecommendForYouVo>() {
            @Override
            public void onResponse(Call<RecommendForYouVo> call, Response<RecommendForYouVo> response) {
                onNetListener.onRequestFinish();
                RecommendForYouVo vo = response.body();
                if (vo == null) {
                    showToast(R.string.request_was_aborted);
                } else {
                    if (vo.result == 1) {
                        onNetListener.onSuccess(vo);
                    } else {
                        ToastUtil.getInstance().showToast(vo.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<RecommendForYouVo> call, Throwable t) {
                onNetListener.onFaile();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * Sends an empty local map. When result is not 1 or data is empty, the listener gets only
     * onRequestFinish and no toast appears.
     */
    @Override
    public void getNoLoginReList(final OnNetListener onNetListener) {
        Map<String, String> map = new HashMap<>();
        Call<RecommendForYouVo> call = NetworkService.getInstance().getAPI().relGoodsRecommedlist(map);
        call.enqueue(new Callback<RecommendForYouVo>() {
            @Override
            public void onResponse(Call<RecommendForYouVo> call, Response<RecommendForYouVo> response) {
                onNetListener.onRequestFinish();
                RecommendForYouVo vo = response.body();
                if (vo == null) {
                    showToast(R.string.request_was_aborted);
                } else {
                    if (vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                        onNetListener.onSuccess(vo);
                    }
                }
            }

            @Override
            public void onFailure(Call<RecommendForYouVo> call, Throwable t) {
                onNetListener.onFaile();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * Passes cartIds through unchanged. Result 1 goes to onSuccess, otherwise the server message
     * is toasted.
     */
    @Override
    public void deleteCart(String cartIds, final OnNetListener onNetListener) {
        Call<ResultVo> call = NetworkService.getInstance().getAPI().deleteCart(cartIds);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                onNetListener.onRequestFinish();
                ResultVo vo = response.body();
                if (vo == null) {
                    showToast(R.string.request_was_aborted);
                } else {
                    if (vo.result == 1) {
                        onNetListener.onSuccess(vo);
                    } else {
                        ToastUtil.getInstance().showToast(vo.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                onNetListener.onFaile();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * Sends the new count and the cart id as given strings, with the same reply handling as
     * deleteCart.
     */
    @Override
    public void updataCartCount(String count, String cartId, final OnNetListener onNetListener) {
        Call<ResultVo> call = NetworkService.getInstance().getAPI().updateCartCount(count, cartId);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                onNetListener.onRequestFinish();
                ResultVo vo = response.body();
                if (vo == null) {
                    showToast(R.string.request_was_aborted);
                } else {
                    if (vo.result == 1) {
                        onNetListener.onSuccess(vo);
                    } else {
                        ToastUtil.getInstance().showToast(vo.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                onNetListener.onFaile();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * Sends storeId and couponId as given, with the same reply handling as deleteCart.
     */
    @Override
    public void receiveCoupon(String storeId, String couponId, final OnNetListener onNetListener) {
        Call<ResultVo> call = NetworkService.getInstance().getAPI().receiveCoupon(storeId, couponId);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                onNetListener.onRequestFinish();
                ResultVo vo = response.body();
                if (vo == null) {
                    showToast(R.string.request_was_aborted);
                } else {
                    if (vo.result == 1) {
                        onNetListener.onSuccess(vo);
                    } else {
                        ToastUtil.getInstance().showToast(vo.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                onNetListener.onFaile();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * Success needs result 1 and a non-empty data list. Any other reply skips onSuccess and shows
     * no_coupons_are_available. For example, result 1 with an empty list ends in that toast.
     */
    @Override
    public void couponlist(String storeId, final OnNetListener onNetListener) {
        Call<CouponVo> call = NetworkService.getInstance().getAPI().couponlist(storeId);
        call.enqueue(new Callback<CouponVo>() {
            @Override
            public void onResponse(Call<CouponVo> call, Response<CouponVo> response) {
                onNetListener.onRequestFinish();
                CouponVo vo = response.body();
                if (vo == null) {
                    showToast(R.string.request_was_aborted);
                } else {
                    if (vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                        onNetListener.onSuccess(vo);
                    } else {
                        showToast(R.string.no_coupons_are_available);
                    }
                }
            }

            @Override
            public void onFailure(Call<CouponVo> call, Throwable t) {
                onNetListener.onFaile();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * Success here needs result 1 and a non-empty msg. A reply with result 1 and an empty msg
     * therefore takes the else branch and, having no msg to show, toasts request_was_aborted.
     */
    public void cartList(String cartIds, final OnNetListener onNetListener) {
        Call<ResultVo> call = NetworkService.getInstance().getAPI().cartList(cartIds);
        call.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                onNetListener.onRequestFinish();
                ResultVo vo = response.body();
                if (vo == null) {
                    showToast(R.string.request_was_aborted);
                } else {
                    if (vo.result == 1 && !TextUtils.isEmpty(vo.msg)) {
                        onNetListener.onSuccess(vo);
                    } else {
                        // On a non-success reply, the server's msg is shown when present,
                        // otherwise the generic aborted text.
                        if (!TextUtils.isEmpty(vo.msg)) {
                            ToastUtil.getInstance().showToast(vo.msg);
                        } else {
                            showToast(R.string.request_was_aborted);

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                // Unlike the earlier methods, a transport failure here also toasts before onFaile.
                showToast(R.string.request_was_aborted);
                onNetListener.onFaile();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    //活动优惠
    public void getActivitys(String cartIds, final OnNetListener onNetListener) {
        // Uses the same reply rules as cartList(String): result 1 with a non-empty msg succeeds,
        // otherwise the msg or the generic aborted text is toasted. The body type is
        // CartActivityVo.
        Call<CartActivityVo> call = NetworkService.getInstance().getAPI().getActivitys(cartIds);
        call.enqueue(new Callback<CartActivityVo>() {
            @Override
            public void onResponse(Call<CartActivityVo> call, Response<CartActivityVo> response) {
                onNetListener.onRequestFinish();
                CartActivityVo vo = response.body();
                if (vo == null) {
                    showToast(R.string.request_was_aborted);
                } else {
                    if (vo.result == 1 && !TextUtils.isEmpty(vo.msg)) {
                        onNetListener.onSuccess(vo);
                    } else {
                        if (!TextUtils.isEmpty(vo.msg)) {
                            ToastUtil.getInstance().showToast(vo.msg);
                        } else {
                            showToast(R.string.request_was_aborted);

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CartActivityVo> call, Throwable t) {
                showToast(R.string.request_was_aborted);
                onNetListener.onFaile();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    /**
     * A null or empty cartIds sends nothing and shows a toast at once, so the listener receives
     * none of its callbacks. This early toast calls fragment.getString directly rather than
     * through showToast.
     */
    public void getSelectOneChange(String cartIds, final int check, final OnNetListener onNetListener) {
        if (TextUtils.isEmpty(cartIds)) {
            ToastUtil.getInstance().showToast(fragment.getString(R.string.request_was_aborted));
        } else {
            // check is sent as an int alongside the ids.
            Call<CartActivityVo> call = NetworkService.getInstance().getAPI().getSelectOneChange(cartIds, check);
            call.enqueue(new Callback<CartActivityVo>() {
                @Override
                public void onResponse(Call<CartActivityVo> call, Response<CartActivityVo> response) {
                    onNetListener.onRequestFinish();
                    CartActivityVo vo = response.body();
                    if (vo == null) {
                        showToast(R.string.request_was_aborted);
                    } else {
                        if (vo.result == 1) {
                            onNetListener.onSuccess(vo);
                        } else {
                            // Any result other than 1 shows the generic aborted text. The server's
                            // msg is not shown here.
                            showToast(R.string.request_was_aborted);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CartActivityVo> call, Throwable t) {
                    showToast(R.string.request_was_aborted);
                    onNetListener.onFaile();
                    t.printStackTrace();
                    call.cancel();
                }
            });
        }
    }
}
