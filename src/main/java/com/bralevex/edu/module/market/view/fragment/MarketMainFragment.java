/*
 * Runs the market home screen: the school header, the banner list, the retail and
 * convenient-payment entries, and the popups for the school notice and for agreements. The
 * fragment keeps neither presenter it creates in initView. mPresenter and mMainPresenter are
 * filled only through the two setPresenter overloads. initData shows a loading dialog and starts
 * the market presenter, whose results come back through showTop, showBanner, showQuick and
 * complateLoaded. showTop may show the notice once per school and then asks the main presenter for
 * agreements. Those agreements arrive in showAgreementPopup and are stepped through by
 * jumpAgreement. Broadcasts and pull-to-refresh run initData again.
 */
package com.bralevex.edu.module.market.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvedex.client.kernel.utils.ActivityUtils;
import com.lanvedex.client.kernel.utils.SystemUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.model.BannerDetail;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.QuickResult;
import com.bralevex.edu.core.net.model.RetailList;
import com.bralevex.edu.core.utils.StringUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.model.UserStore;
import com.bralevex.edu.module.base.view.activity.BaseActivity;
import com.bralevex.edu.module.base.view.activity.HostActivity;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.fragment.BaseFragment;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.base.view.widget.popup.AnnouncePopwindow;
import com.bralevex.edu.module.base.view.widget.popup.SupplementPopwindow;
import com.bralevex.edu.module.base.view.widget.scroll.NoScrollRecyclerView;
import com.bralevex.edu.module.market.model.SchoolList;
import com.bralevex.edu.module.market.model.SupplementModel;
import com.bralevex.edu.module.market.model.TrolleyResult;
import com.bralevex.edu.module.market.view.activity.MarketComplexPriActivity;
import com.bralevex.edu.module.market.view.activity.MarketPrePrimaryComplexActivity;
import com.bralevex.edu.module.market.view.activity.MyChildrenChooseActivity;
import com.bralevex.edu.module.market.view.activity.PayConvenientActivity;
import com.bralevex.edu.module.market.view.adapter.BannerImageAdapter;
import com.bralevex.edu.module.market.view.mvp.MarketContract;
import com.bralevex.edu.module.market.view.mvp.MarketMainContract;
import com.bralevex.edu.module.market.view.mvp.MarketMainPresenter;
import com.bralevex.edu.module.market.view.mvp.MarketPresenter;

import java.util.ArrayList;
import java.util.List;

public class MarketMainFragment extends BaseFragment implements MarketContract.View, View.OnClickListener
		, MarketMainContract.View
{

	@BindView(R.id.iv_bg) ImageView    mIvBg;
	@BindView(R.id.iv_logo) ImageView  mIvLogo;
	@BindView(R.id.tv_name) TextView   mSchoolName;
	@BindView(R.id.tv_announce) TextView mAnnounce;
	@BindView(R.id.lyt_retail) View    mLytRetail;
	@BindView(R.id.lyt_convenient) View  mLytConvenient;
	@BindView(R.id.lyt_empty) View     mLytEmpty;
	@BindView(R.id.tv_tip_name) TextView mTvTipName;
	@BindView(R.id.tv_tip_class) TextView mTvTipClass;
	@BindView(R.id.pagerContainer) FrameLayout mPagerContainer;
	@BindView(R.id.sv_content) PullToRefreshScrollView mSvContent;
	Toolbar       toolbar;
	MarketContract.Presenter mPresenter;
	MarketMainContract.Presenter mMainPresenter;
	BannerImageAdapter adapter;
	/**
	 * Last non-null school result from showTop. It is null until the first showTop, and it is
	 * passed to detail screens and read by the scroll listener.
	 */
	PreSellResult       result;
	SupplementPopwindow mPopPriWindow;
	/**
	 * Set only when showQuick receives a result with a non-empty id. An empty result later leaves
	 * the old value in place.
	 */
	QuickResult quickResult;
	
	public static MarketMainFragment getInstance()
	{
		MarketMainFragment fragment = new MarketMainFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}
	
	/**
	 * Starts true and is set false by any received broadcast, with nothing here setting it back.
	 * After that, showTop skips the notice popup and goes straight to agreements.
	 */
	boolean showPopup = true;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Either broadcast action triggers subReceiver. onDestroy unregisters it.
		getActivity().registerReceiver(subReceiver, new IntentFilter("com.bralevex.edu.children"));
		getActivity().registerReceiver(subReceiver, new IntentFilter("com.bralevex.edu.market"));
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		getActivity().unregisterReceiver(subReceiver);
	}
	
	BroadcastReceiver subReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			initData();
			// Cleared after starting the reload, so that later showTop calls do not open the
			// notice again.
			showPopup = false;
		}
	};
	
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// Removes items already in the menu so that only the market menu is shown.
		menu.clear();
		inflater.inflate(R.menu.menu_market, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public void initView()
	{
		toolbar = initToolbar("", true);
		new MarketPresenter(this);
		new MarketMainPresenter(this);
		mSvContent.setScrollViewListener(new PullToRefreshScrollView.ScrollViewListener()
		{
			@Override
			public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy)
			{
				// distance is the scroll offset minus the header image height. With a 600px
				// header, y=650 gives 50, so the title shows and the toolbar gets the main colour.
				// y=300 gives -300, so the title clears and the toolbar turns transparent. With
				// distance above 0 and no result yet, neither branch runs. At exactly 0 with a
				// result, the first branch wins.
				float distance = y - mIvBg.getHeight();
				{
					if (distance >= 0 && result != null)
					{
						((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(result.getSchool_info().getName());
						toolbar.findViewById(R.id.fragment_toolbar).setBackgroundResource(R.drawable.main_color);
					}
					else if (distance <= 0)
					{
						((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("");
						toolbar.findViewById(R.id.fragment_toolbar).setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
					}
				}
			}
		});
		mSvContent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>()
		{
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView)
			{
				// Pull-to-refresh reloads everything. complateLoaded later ends the refresh
				// indicator.
				initData();
			}
		});
		// The asset font is applied to two English title views, and one of them gets fixed text.
		Typeface localType1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/GOTHICB.TTF");
		TextView tv_title_en = (TextView) findViewById(R.id.tv_title_en);
		tv_title_en.setTypeface(localType1);
		((TextView) findViewById(R.id.tv_quick_title_en)).setTypeface(localType1);
		tv_title_en.setText("SCHOOL UNIFORMS RETAIL");
	}
	
	@Override
	public void initData()
	{
		((BaseActivity) getActivity()).doShowLoadingDialog();
		// Relies on mPresenter having been set through setPresenter first. The loading dialog is
		// hidden again in complateLoaded.
		mPresenter.start();
		findViewById(R.id.iv_bg_alpha).setAlpha(0.9f);
	}
	
	@Override
	public void initListener()
	{
		findViewById(R.id.lyt_retail).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Bundle bundle = new Bundle();
				// Passes whatever result currently holds, which is null before the first showTop.
				bundle.putSerializable("result", result);
				ActivityUtils.startActivity(getActivity(), MarketComplexPriActivity.class, bundle);
			}
		});
		findViewById(R.id.lyt_convenient).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Taps are ignored until showQuick has stored usable data.
				if (quickResult == null)
				{
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", quickResult);
				ActivityUtils.startActivity(getActivity(), PayConvenientActivity.class, bundle);
			}
		});
	}
	
	@OnClick(R.id.lyt_children)
	@Override
	public void onClick(View view)
	{
		// Reached through the binder's debounced listener, so the id check keeps other views from
		// starting the children screen.
		if (view.getId() == R.id.lyt_children)
		{
			ActivityUtils.startActivity(getActivity(), MyChildrenChooseActivity.class);
		}
	}
	
	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_market_main;
	}
	
	@Override
	public void showBanner(final BannerDetail[] list)
	{
		// On a repeat load, the old banner list is removed and the container is hidden. The list
		// check below then sets the final visibility. For example, a reload with an empty array
		// ends GONE, while a first load with 3 banners ends VISIBLE with a new list.
		if (mPagerContainer.getChildCount() > 0)
		{
			mPagerContainer.removeAllViews();
			mPagerContainer.setVisibility(View.GONE);
		}
		else
		{
			mPagerContainer.setVisibility(View.VISIBLE);
		}
		if (list != null && list.length > 0)
		{
			mPagerContainer.setVisibility(View.VISIBLE);
			NoScrollRecyclerView mRecyclerView = new NoScrollRecyclerView(getActivity());
			// -1 is MATCH_PARENT for both width and height, so the list fills the container.
			mPagerContainer.addView(mRecyclerView, -1, -1);
			mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
			mRecyclerView.addItemDecoration(new SpaceItemDecoration(SystemUtil.dip2px(getActivity(), 3), SystemUtil.dip2px(getActivity(), 0)));
			// The adapter is kept in a field because jumpAgreement reads its data to find a
			// banner.
			mRecyclerView.setAdapter(adapter = new BannerImageAdapter(getActivity(), list));
			
			adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener<BannerDetail>()
			{
				@Override
				public void onItemClick(View view, int position, BannerDetail data)
				{
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", result);
					bundle.putSerializable("banner", data);
					ActivityUtils.startActivity(getActivity(), MarketPrePrimaryComplexActivity.class, bundle);
				}
			});
		}
		else
		{
			mPagerContainer.setVisibility(View.GONE);
		}
		// Visibility was just settled, so the empty placeholder is recomputed.
		showEmpty();
	}
	
	@Override
	public void showProducts(RetailList.RetailDetail[] results)
	{
	
	}
	
	@Override
	public void showProducts(RetailList results)
	{
	}
	
	@Override
	public void showSize(RetailList.RetailDetail data)
	{
	
	}
	
	@Override
	public void showTrolley(TrolleyResult[] results, boolean... con)
	{
	}
	
	@Override
	public void hidePopup()
	{
	
	}
	
	@Override
	public void showTop(PreSellResult result)
	{
		// A null result changes nothing and also never requests agreements.
		if (result != null)
		{
			this.result = result;
			Glide.with(HflApplication.getAppCtx()).load(result.getSchool_info().fileurl).placeholder(R.mipmap.default_nor).into(mIvLogo);
			mSchoolName.setText(result.getSchool_info().getName());
			mAnnounce.setText(result.getSchool_info().school_code);
			// Fills the format strings with the student's name, grade and class from the stored
			// login info.
			mTvTipName.setText(String.format(getResources().getString(R.string.market_school_tip_name)
					, UserStore.getUserLoginInfo().getStudentName()));
			mTvTipClass.setText(String.format(getResources().getString(R.string.market_school_tip_class)
					, UserStore.getUserLoginInfo().getGradeName(), UserStore.getUserLoginInfo().getClassName()));
			
			Glide.with(HflApplication.getAppCtx()).load(result.getSchool_info().retail_imgurl).placeholder(R.mipmap.market_retail_bg).into((ImageView) findViewById(R.id.iv_retail_banner));
			// The retail entry is shown only while the school reports being open.
			if (result.getSchool_info().isOpen())
			{
				mLytRetail.setVisibility(View.VISIBLE);
			}
			else
			{
				mLytRetail.setVisibility(View.GONE);
			}
			showEmpty();
			if (result.getSchool_info().hasNotice() && showPopup)
			{
				
				// Stored per-school notice records. A missing store or list starts from a new
				// SchoolList.
				SchoolList list = SchoolList.load();
				if (list == null || list.getList() == null)
				{
					list = new SchoolList();
				}
				else
				{
					List<PreSellResult.SchoolInfo> result1 = list.getList();
					for (PreSellResult.SchoolInfo info : result1)
					{
						// Returns early when this school's notice was already read and is not
						// marked forever. In that case getAgreement is called before returning.
						if (result.getSchool_info().equals(info) && info.isRead() && !result.getSchool_info().isForever())
						{
							mMainPresenter.getAgreement();
							return;
						}
					}
				}
				
				// Marks the notice read, then replaces any stored entries equal to this school
				// with the current one, so each school keeps one record. Matches are collected
				// into result2 first because removing while iterating the same list would throw
				// ConcurrentModificationException.
				result.getSchool_info().setRead();
				List<PreSellResult.SchoolInfo> result2 = new ArrayList<>();
				for (PreSellResult.SchoolInfo info : list.getList())
				{
					if (result.getSchool_info().equals(info))
					{
						result2.add(info);
					}
				}
				
				list.getList().removeAll(result2);
				list.getList().add(result.getSchool_info());
				
				// Persisting the read flag lets a later showTop take the early-return path above.
				list.save();
				
				AnnouncePopwindow popwindow = new AnnouncePopwindow(getActivity(), result.getSchool_info());
				popwindow.setAnchorView(getActivity().getWindow().getDecorView());
				popwindow.showPopWindow();
				// The agreement request starts only when the notice closes, so the two popups come
				// one after the other.
				popwindow.setOnDismissListener(new PopupWindow.OnDismissListener()
				{
					@Override
					public void onDismiss()
					{
						mMainPresenter.getAgreement();
					}
				});
				
			}
			else
			{
				// There is no notice or popups are suppressed, so agreements are requested at
				// once.
				mMainPresenter.getAgreement();
			}
		}
	}
	
	@Override
	public void showQuick(QuickResult result)
	{
		// A missing result or an empty id hides the convenient entry.
		if (result == null || !StringUtil.isNotEmpty(result.getId()))
		{
			mLytConvenient.setVisibility(View.GONE);
		}
		else
		{
			this.quickResult = result;
			Glide.with(HflApplication.getAppCtx()).load(result.getImg_url()).placeholder(R.mipmap.market_retail_bg).into((ImageView) mLytConvenient.findViewById(R.id.iv_quick_banner));
			((TextView) mLytConvenient.findViewById(R.id.tv_quick_title_en)).setText(result.getEN_name());
			((TextView) mLytConvenient.findViewById(R.id.tv_quick_title)).setText(result.getName());
			mLytConvenient.setVisibility(View.VISIBLE);
		}
		showEmpty();
	}
	
	void showEmpty()
	{
		// The placeholder shows only when the banner, retail and convenient sections are all GONE.
		if (mPagerContainer.getVisibility() == View.GONE && mLytRetail.getVisibility() == View.GONE && mLytConvenient.getVisibility() == View.GONE)
		{
			mLytEmpty.setVisibility(View.VISIBLE);
		}
		else
		{
			mLytEmpty.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void showAgreementPopup(SupplementModel model)
	{
		// The popup is built once with the first model and the main presenter, then reused. Each
		// call loads the new model into it before showing it.
		if (mPopPriWindow == null)
		{
			mPopPriWindow = new SupplementPopwindow(getActivity(), model, mMainPresenter);
		}
		mPopPriWindow.initData(model);
		mPopPriWindow.setAnchorView(getActivity().getWindow().getDecorView());
		mPopPriWindow.showPopWindow();
	}
	
	@Override
	public void doAnim()
	{
	
	}
	
	@Override
	public Context getContextImpl()
	{
		return getActivity();
	}
	
	@Override
	public void complateLoaded()
	{
		// Returns when the fragment is no longer attached, because the casts and calls below need
		// an activity.
		if (getActivity() == null)
		{
			return;
		}
		((BaseActivity) getActivity()).doHideLoadingDialog();
		// Ends the pull-to-refresh indicator, and is also called after loads not started by
		// pulling.
		mSvContent.onRefreshComplete();
	}
	
	@Override
	public void setPresenter(MarketContract.Presenter presenter)
	{
		mPresenter = presenter;
	}
	
	@Override
	public void jumpAgreement(SupplementModel data, String type)
	{
		// Removes the handled model from the list getModels returns. For example, with models [A,
		// B], jumpAgreement(A, "1") leaves [B] and shows B. A following jumpAgreement(B, "1")
		// leaves an empty list and dismisses the popup.
		List<SupplementModel> models = mMainPresenter.getModels();
		if (models.isEmpty() == false)
		{
			models.remove(data);
		}
		// A non-supplement model with type "2" opens HostActivity without dismissing the popup or
		// moving to the next model.
		if (data.isSupplement() == false && type.equals("2"))
		{
			ActivityUtils.startActivity(getActivity(), HostActivity.class);
		}
		else
		{
			if (models.isEmpty())
			{
				mPopPriWindow.dismiss();
				if (data.isSupplement())
				{
					// Picks the matching banner from the adapter's data so that the detail screen
					// opens for it with the current school result.
					BannerDetail banner = data.getBanner(adapter.getDatas());
					Bundle bundle = new Bundle();
					bundle.putSerializable("result", result);
					bundle.putSerializable("banner", banner);
					ActivityUtils.startActivity(getActivity(), MarketPrePrimaryComplexActivity.class, bundle);
				}
			}
			else
			{
				showAgreementPopup(models.get(0));
			}
		}
	}
	
	@Override
	public void setPresenter(MarketMainContract.Presenter presenter)
	{
		// Overload for the main presenter. It is chosen by parameter type, separate from the
		// market presenter setter above.
		mMainPresenter = presenter;
	}
}
