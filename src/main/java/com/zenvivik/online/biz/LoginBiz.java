/*
 * Sends login requests through the shared Retrofit API asynchronously and turns each reply into
 * listener calls. A result of 1 goes to onSuccess, any other result or an empty body shows a
 * toast, and a transport failure calls onFaile.
 */
package com.zenvivik.online.biz;

import android.util.Log;

import com.zenvivik.online.entity.LoginVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.ToastUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录业务类
 */
public class LoginBiz implements ILoginBiz {

	@Override
	public void login(String username, String password, final OnNetListener onNetListener) {
		Call<LoginVo> call = NetworkService.getInstance().getAPI().login(username, password,"1");
		call.enqueue(new Callback<LoginVo>() {
			@Override
			public void onResponse(Call<LoginVo> call, Response<LoginVo> response) {
				// Runs before the body is checked, so the caller can end its loading state on
				// every server reply, errors included.
				onNetListener.onRequestFinish();
				LoginVo vo = response.body();
				if (vo == null) {
					ToastUtil.getInstance().showToast("请求失败");
				} else {
					// Only result 1 counts as success; any other value shows the server's message
					// instead.
					if (vo.result == 1) {
						onNetListener.onSuccess(vo);
					} else {
						ToastUtil.getInstance().showToast(vo.getMsg());
					}
				}
			}

			@Override
			public void onFailure(Call<LoginVo> call, Throwable t) {
				// Covers network and conversion errors; no toast is shown on this path.
				onNetListener.onFaile();
				t.printStackTrace();
				call.cancel();
			}
		});
	}

	@Override
	public void thirdLogin(Map<String, String> params, final OnNetListener onNetListener) {
		Call<LoginVo> call = NetworkService.getInstance().getAPI().thirdLogin(params);
		call.enqueue(new Callback<LoginVo>() {
			@Override
			public void onResponse(Call<LoginVo> call, Response<LoginVo> response) {
				// Unlike login, this path never calls onRequestFinish.
				LoginVo vo = response.body();
				if (vo == null) {
					ToastUtil.getInstance().showToast("请求失败");
				} else {
					if (vo.result == 1) {
						onNetListener.onSuccess(vo);
					} else {
						ToastUtil.getInstance().showToast(vo.getMsg());
					}
					Log.i("onNetListener","="+vo.result);
				}
			}

			@Override
			public void onFailure(Call<LoginVo> call, Throwable t) {
				onNetListener.onFaile();
				t.printStackTrace();
				call.cancel();
			}
		});
	}

}
