/*
 * Callbacks for request outcomes: success with a typed result, failure, and completion.
 */
package com.zenvivik.online.biz;

import com.zenvivik.online.entity.ResultVo;

public interface OnNetListener {

    public <T extends ResultVo> void onSuccess(T data);
    public void onFaile();
    public void onRequestFinish();
}
