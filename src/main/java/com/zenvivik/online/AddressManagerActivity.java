/*
 * Shows the user's delivery addresses in a pull-to-refresh list. From the list the user can set a
 * default address, edit, delete or add one, or, when the activity is opened with type 1, pick one
 * and return it to the caller. initViewsAndEvents wires the views and makes the first load. Every
 * later reload goes through initData, either through autoRefresh, which ends in onRefreshBegin, or
 * through a pull on the list. Adding and editing happen in AddressModifyActivity, and any result
 * coming back from it triggers a reload. The add button is hidden once the server returns 20 or
 * more addresses and is shown again when a deletion drops the count below 20.
 */
package com.zenvivik.online;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvivik.online.adapter.AddressAdapter;
import com.zenvivik.online.entity.Address;
import com.zenvivik.online.entity.AddressVo;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.network.NetworkService;
import com.zenvivik.online.utils.DialogUtil;
import com.zenvivik.online.utils.ListUtils;
import com.zenvivik.online.utils.SpUtil;
import com.zenvivik.online.widget.MyPtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AddressManagerActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnRecyclerViewItemChildClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener, PtrHandler {


    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @BindView(R.id.refresh_layout)
    PtrClassicFrameLayout refreshLayout;

    @BindView(R.id.address_add)
    TextView addressAdd;

    AddressAdapter addressAdapter;

    /**
     * Last list received from the server. The edit action reads from it by adapter position, so it
     * must stay aligned with the adapter's rows.
     */
    List<Address> addressList;

    /**
     * Id of the row touched by the last child click. The default and delete calls use it,
     * including the delete that runs later, after the confirm dialog.
     */
    private String addressId;
    private int type = 0;//0:管理 1：选择

    /**
     * Request codes for AddressModifyActivity. onActivityResult does not tell them apart and
     * reloads on any result.
     */
    public static final int ADDADDRESS = 0X0B;
    public static final int EDITADDRESS = 0X16;

    @Override
    public int getLayoutId() {
        return R.layout.address_manager_activity;
    }

    @Override
    public void initViewsAndEvents() {

        // Read by onItemClick: only 1 makes a row tap return the address. A missing extra gives 0,
        // manage mode.
        type = getIntent().getIntExtra("type", 0);

        backBtn.setOnClickListener(this);
        addressAdd.setOnClickListener(this);
        titlebarTitle.setText(R.string.receipt_address_management);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // xianshi only chooses the title. Both branches build the same adapter and replace the
        // title set above. A missing bundle or key counts as "2", the manage title.
        String xianshi = "2";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            xianshi = bundle.getString("xianshi");
            if (xianshi == null) {
                xianshi = "2";
            }
        }
        if (xianshi.equals("2")) {
            addressAdapter = new AddressAdapter();
            titlebarTitle.setText("管理收货地址");
        } else {
            addressAdapter = new AddressAdapter();
            titlebarTitle.setText("选择收货地址");
        }

        addressAdapter.setOnRecyclerViewItemChildClickListener(this);
        addressAdapter.setOnRecyclerViewItemClickListener(this);
        recycleView.setAdapter(addressAdapter);

        MyPtrHeader myPtrHeader = new MyPtrHeader(mContext);
        refreshLayout.setHeaderView(myPtrHeader);
        refreshLayout.addPtrUIHandler(myPtrHeader);
        // Pull gestures are checked by checkCanDoRefresh, and a pull starts onRefreshBegin.
        refreshLayout.setPtrHandler(this);
        // Only this first load shows the progress animation. Later reloads rely on the pull header
        // instead.
        initData(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                Intent intent = new Intent();
                // Both back paths report RESULT_OK with an empty intent, so a caller in pick mode
                // gets no address extra when nothing was chosen.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.address_add://添加新收货地址
                Bundle bundle = new Bundle();
                bundle.putString("type", "0");
                skipActForResult(AddressModifyActivity.class, bundle, ADDADDRESS);
                break;
        }
    }

    /**
     * 监听物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    public void initData(final boolean showProgress) {
        // The request carries no parameters.
        Map<String, String> params = new HashMap<>();
        Call<AddressVo> call = NetworkService.getInstance().getAPI().addressList(params);
        if (showProgress) {
            startAnim();
        }
        call.enqueue(new retrofit2.Callback<AddressVo>() {
            @Override
            public void onResponse(Call<AddressVo> call, Response<AddressVo> response) {
                // The animation and the refresh header are closed before the body is checked, so
                // neither keeps spinning when the body is null.
                if (showProgress) {
                    hideAnim();
                }
                refreshLayout.refreshComplete();
                AddressVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                // The list is replaced only when result is 1 and at least one item comes back;
                // otherwise the rows already shown stay. For example, 20 addresses hide the add
                // button, while 19 leave its visibility as it was.
                if (vo.result == 1 && !ListUtils.isEmpty(vo.data)) {
                    addressList = vo.data;
                    addressAdapter.setNewData(vo.data);
                    if (vo.data.size() >= 20) {
                        addressAdd.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressVo> call, Throwable t) {
                if (showProgress) {
                    hideAnim();
                }
                // A network failure only closes the indicators and logs the error; no toast is
                // shown.
                refreshLayout.refreshComplete();
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for every request code and result code, including a cancelled edit. autoRefresh
        // leads to onRefreshBegin and then initData(false).
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        addressId = ((Address)addressAdapter.getItem(position)).addressId;
        // The touched row's coordinates are saved to preferences on every child click, before the
        // switch decides which button was hit.
        SpUtil.getInstance(this).setValue("longitude", ((Address)addressAdapter.getItem(position)).addrLongtidute);
        SpUtil.getInstance(this).setValue("latidute", ((Address)addressAdapter.getItem(position)).addrLatidute);
        switch (view.getId()) {
            case R.id.txt_is_default:
                setDefaultAddress(addressId);
                break;
            case R.id.txt_edit:
                Bundle bundle = new Bundle();
                // The Address is taken from addressList at the same position as the adapter item.
                bundle.putSerializable("address", addressList.get(position));
                bundle.putString("type", "0");
                skipActForResult(AddressModifyActivity.class, bundle, EDITADDRESS);
                break;
            case R.id.txt_delete:
                DialogUtil.alertIosDialog(activity, getString(R.string.prompt),
                        getString(R.string.is_delete_address), new DialogUtil.DialogAlertListener() {
                            @Override
                            public void yes() {
                                // position is captured when the dialog opens and is used only
                                // after the user confirms.
                                deleteAddress(addressId, position);
                            }
                        });
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Address address = addressAdapter.getItem(position);
        // In manage mode a row tap does nothing; only the child buttons act.
        if (type == 1) {
            Intent i = new Intent();
            i.putExtra("address", address);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    private void setDefaultAddress(String addressId) {
        Call<ResultVo> call = NetworkService.getInstance().getAPI().setDefaultAddress(addressId);
        call.enqueue(new retrofit2.Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                ResultVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                if (vo.result == 1) {
                    showToast(getString(R.string.set_success));
                    // On success the whole list is reloaded through the refresh layout, so the
                    // default marker is redrawn from server data.
                    refreshLayout.autoRefresh();
                } else {
                    showToast(vo.msg);
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                // The failure is only logged, with no message to the user.
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    private void deleteAddress(String addressId, final int position) {
        Call<ResultVo> call = NetworkService.getInstance().getAPI().deleteAddress(addressId);
        call.enqueue(new retrofit2.Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                ResultVo vo = response.body();
                if (vo == null) {
                    showToast(getString(R.string.request_was_aborted));
                    return;
                }
                if (vo.result == 1) {
                    showToast(getString(R.string.delete_success));
                    // The row is removed from the adapter by position instead of reloading the
                    // list. With 20 shown, deleting one leaves 19 and brings the add button back.
                    addressAdapter.remove(position);
                    if (addressAdapter.getData().size() < 20) {
                        addressAdd.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(vo.msg);
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                t.printStackTrace();
                call.cancel();
            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses the RecyclerView rather than the content view passed in, so a pull starts
        // only when the list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycleView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull and autoRefresh reloads skip the progress animation; the header shows progress
        // instead.
        initData(false);
    }
}
