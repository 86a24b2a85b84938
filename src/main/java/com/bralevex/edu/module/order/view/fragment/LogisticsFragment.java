/*
 * Shows one shipment of an order: its tracking number, carrier, ship time, delivery address, the
 * order's products that travel in it, and a list of tracking events fetched from the network. A
 * button copies the tracking number to the clipboard. getInstance stores the order and shipment as
 * arguments, which onViewCreated reads back. initView creates both adapters over list instances
 * that are later cleared and refilled, never replaced. initData, also run by setData, filters
 * products, fills the text fields, then requests, sorts and shows the events. An observer on the
 * event adapter copies its status into the status text after every full refresh.
 */
package com.bralevex.edu.module.order.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.gson.GsonHelper;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APINewUtil;
import com.bralevex.edu.core.net.WDNewNetServiceCallback;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.scroll.EmptyRecyclerView;
import com.bralevex.edu.module.order.model.FahuoResult;
import com.bralevex.edu.module.order.model.LogisticsModel;
import com.bralevex.edu.module.order.model.OrderDetailResult;
import com.bralevex.edu.module.order.model.OrderSubResult;
import com.bralevex.edu.module.order.view.adapter.LogisticsAdapter;
import com.bralevex.edu.module.order.view.adapter.RefundImgAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

public class LogisticsFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Tracking events; the same list object is shared with mAdapter.
	 */
	List<LogisticsModel> mDatas; 
	
    LogisticsAdapter mAdapter;
    
    RefundImgAdapter mProductAdatper;
    /**
     * Products in this shipment; the same list object is shared with mProductAdatper.
     */
    List<OrderSubResult>  datas;
    
    OrderDetailResult result;
    
    FahuoResult fahuo;
    
	
	TextView mTvLogisticsSn;
	
	TextView mTvLogisticsStatus;
	
	TextView mTvLogisticsDate;
	
	TextView mTvLogisticsCompany;
	
	TextView mTvLogisticsCompanyNo;
	
	TextView mTvAddress;
	
	RecyclerView mRVProduct;

	EmptyRecyclerView mRecyclerView;
	
	View mEmptyView;

	 /**
	  * Both objects go into the arguments as Serializable under the keys "result" and "fahuo" that
	  * onViewCreated reads.
	  */
	 public static LogisticsFragment getInstance(OrderDetailResult result,FahuoResult fahuo) {
		 LogisticsFragment fragment = new LogisticsFragment();
		 Bundle bundle = new Bundle();
		 bundle.putSerializable("result", result);
		 bundle.putSerializable("fahuo", fahuo);
		 fragment.setArguments(bundle);
		 return fragment;
	} ;
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_logistics_pre;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		result = (OrderDetailResult) getArguments().get("result");
		fahuo = (FahuoResult) getArguments().get("fahuo");
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.tv_kuaidi_copy:
			ClipboardManager cmb = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			// Copies whatever the tracking-number text shows, which initData sets from
			// fahuo.kuaidi.
			cmb.setPrimaryClip(ClipData.newPlainText("text", mTvLogisticsCompanyNo.getText().toString()));
			ActivityUtils.toast(getResources().getString(R.string.regex_copy));
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Swaps in another shipment of the same order and rebuilds the products, text and event list
	 * for it.
	 */
	public void setData(FahuoResult result) {
		this.fahuo = result;
		initData();
	}
	
	@Override
	public void initView() {
		//初始化Recyclerview
		mDatas = new ArrayList<LogisticsModel>();
        mAdapter = new LogisticsAdapter(getActivity(), mDatas);
       
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        
    	((TextView)mEmptyView.findViewById(R.id.tv_empty)).setText(R.string.mine_none_logistics);
        mRecyclerView.setEmptyView(mEmptyView);
        
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {			
			@Override
			public void onChanged() {
				mTvLogisticsStatus.setText(mAdapter.getStatus());
			}
		});
        
        datas  = new ArrayList<OrderSubResult>();
        mProductAdatper = new RefundImgAdapter(getActivity(), datas);
        mRVProduct.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL, false));
		// The product strip scrolls horizontally with 6dp spacing converted to pixels for the
		// device.
		mRVProduct.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 6), SystemUtil.dip2px(getActivity(), 6)));
		mRVProduct.setAdapter(mProductAdatper);
	}
	
	@Override
	public void initData() {
		
		// Needs both the order and the shipment, and the adapters from initView; with either
		// object missing nothing is shown or requested.
		if (fahuo==null||result==null) return;
		
		datas.clear();
		List<OrderSubResult> temp = new ArrayList<OrderSubResult>();
		// Keeps only products whose tracking number equals this shipment's: three products with
		// two carrying "A" gives a two-item strip for shipment A.
		for (OrderSubResult product : result.getProducts()) {
			if (fahuo.getKuaidi().equals(product.getKuaidi())) {
				temp.add(product);
			}
		}
		datas.addAll(temp);
		mProductAdatper.notifyDataSetChanged();
		
		// Without address info the address text keeps its previous content.
		if (result.getAddress_info()!=null) {
			mTvAddress.setText(String.format(getResources().getString(R.string.logistics_address),result.getAddress_info().toString()));
		}
		
		mTvLogisticsDate.setText(fahuo.kuaidi_time);
		mTvLogisticsCompany.setText(fahuo.kuaidi_company);
		mTvLogisticsCompanyNo.setText(fahuo.kuaidi);
		
		((BaseActivity) getActivity()).doShowLoadingDialog();
		
		APINewUtil.getUtil().getPreWulius(fahuo.kuaidi, new WDNewNetServiceCallback<ResponseData>(getActivity()) {


			@Override
			protected void onClientError(int errorCode, String errorMsg) {
				// The fragment may be detached by the time the reply arrives; the UI is then left
				// alone.
				if (getActivity() == null)
					return;
				((BaseActivity) getActivity()).doHideLoadingDialog();
			}

			@Override
			protected void onSuccess(Call<ResponseData> call, Response<ResponseData> response,
									 ResponseData result) {
				if (getActivity() == null)
					return;
				((BaseActivity) getActivity()).doHideLoadingDialog();
                // Here result is the callback parameter, shadowing the order field. Its untyped
                // data is turned back into JSON and parsed by Gson as LogisticsModel[].
                List data = (List) result.data;
			    try {
					JSONArray jsonArray = new JSONArray(GsonHelper.listToJson(data));
					LogisticsModel[] respon = GsonHelper.getDeserializer().fromJson(jsonArray.toString(), LogisticsModel[].class);
					List<LogisticsModel> temp = new ArrayList<LogisticsModel>();
					for (LogisticsModel logisticsModel : respon) {
						temp.add(logisticsModel);
					}
					// Order comes from LogisticsModel's own compareTo.
					Collections.sort(temp);
					mDatas.clear();
					mDatas.addAll(temp);
					mAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			protected void onFailure(Call<ResponseData> call, NetworkFailure t) {
				if (getActivity() == null)
					return;
				((BaseActivity) getActivity()).doHideLoadingDialog();
			}
		});
		// Set right away, before the tracking reply arrives; result here is the order field again.
		mTvLogisticsSn.setText(result.getOrderSn());
	}

	/**
	 * Click wiring is done by the view binder, so nothing is registered here.
	 */
	@Override
	public void initListener() {
		
	}
}
