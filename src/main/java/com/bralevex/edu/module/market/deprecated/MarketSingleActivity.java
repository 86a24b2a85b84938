/*
 * Shows a pre-sale product list for the link id passed in the intent, with a header image, school
 * details and a floating cart bar. onCreate binds views, sizes the head for the status bar and the
 * images for the screen width, then loads the pre-sale details and the first product page. Pulling
 * up at the end of the list loads further pages into mClothesListResult. Each onStart refetches
 * the cart, and initTrolleyUI is where every cart result lands, whether it comes from that fetch,
 * the size picker or the cart popup. Checkout and the cart popup act only once mSuitConfig is
 * non-empty.
 */
package com.bralevex.edu.module.market.deprecated;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bralevex.edu.R;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.ClothesListResult;
import com.bralevex.edu.core.net.model.PreSellResult;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.model.SizeInfoResult;
import com.bralevex.edu.core.net.model.TopLineResult;
import com.bralevex.edu.core.net.model.TrolleyInfo;
import com.bralevex.edu.core.net.services.NetworkFailure;
import com.bralevex.edu.core.utils.IntentCenter;
import com.bralevex.edu.core.utils.ScreenSizeUtil;
import com.bralevex.edu.core.utils.ToastUtil;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.module.base.view.widget.MarketSectorMenu;
import com.bralevex.edu.module.base.view.widget.banner.BannerViewPager;
import com.bralevex.edu.module.base.view.widget.deprecated.ScrollPullToRefreshListView;
import com.bralevex.edu.module.order.view.activity.MyOrdersActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 预售页
 * 
 */
@Deprecated
public class MarketSingleActivity extends Activity {

	/**
	 * Views from the list header layout, found by hand in onCreate because that layout is inflated
	 * separately from the activity content.
	 */
	ImageView mImgTop, mSchoolLogo;
	TextView mSchoolName, mAnnounce;
	FrameLayout mPagerContainer;
	@BindView(R.id.common_head_title)
	TextView mHeadTitle;
	private BannerViewPager mViewPager;
	LinearLayout mLayoutBanner;
	@BindView(R.id.common_head_content)
	@Nullable ViewGroup mCommonHeadContent;
	@BindView(R.id.common_head)
	@Nullable ViewGroup mCommonHead;
	@BindView(R.id.layout_balance)
	ViewGroup mLayoutTrolley;
	@BindView(R.id.trolley_product_num)
	TextView mTrolleyProductNum;
	@BindView(R.id.trolley_total_price)
	TextView mTrolleyTotalPrice;
	MarketSectorMenu sectorMenuButton;
	@BindView(R.id.common_head_left)
	RelativeLayout mHeadLeft;
	@BindView(R.id.list_clothes)
	ScrollPullToRefreshListView mListClothes;
	@BindView(R.id.head_bg)
	View mHeadBg;
	@BindView(R.id.layout_view)
	View mLayoutView;
	/**
	 * Set only when the pre-sale fetch returns school info; checkout does nothing while this is
	 * null.
	 */
	PreSellResult mPreSellResult;

	ProductAdapter mProductAdapter;
	/**
	 * Next page to request, starting at 1; it is raised after each successful load, and a page 1
	 * result clears the list first.
	 */
	int page = 1;
	/**
	 * Products loaded so far across all pages, shared by the adapter, the item click handler and
	 * the cart merge in initTrolleyUI.
	 */
	List<ClothesListResult.ClothesProduct> mClothesListResult;

	ChooseSizePopwindow mPopWindow;
	TrolleyListPopWindow mTrolleyListPopWindow;
	SizeInfoResult mSizeResult;
	TopLineResult mTopLineResult;
	/**
	 * Cart contents from the last cart response; null or empty means the cart is empty, which
	 * blocks checkout and the cart popup.
	 */
	List<TrolleyInfo.SuitConfig> mSuitConfig;
	/**
	 * Read from the "link_id" intent extra, 0 if absent; sent with the product, cart and checkout
	 * requests.
	 */
	int linkId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
		linkId = getIntent().getIntExtra("link_id", 0);
		// Binding must follow setContentView, since the bound views come from that layout.
		ButterKnife.bind(this);

		mClothesListResult = new ArrayList<>();

		// h starts as the toolbar content height and, on KitKat and later, grows by the status bar
		// height; the scroll listener uses it as the fade offset.
		int h = mCommonHeadContent.getLayoutParams().height;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int statusHeight = ScreenSizeUtil.getStatusBarHeight(this);
			RelativeLayout.LayoutParams layoutParamsMessage = (RelativeLayout.LayoutParams) mCommonHeadContent
					.getLayoutParams();
			// Pushes the toolbar content below the status bar, while the head is made taller by
			// the same amount so it also covers the status bar area. For example, 48 px of content
			// plus a 24 px status bar gives a 72 px head.
			layoutParamsMessage.topMargin = statusHeight;
			mCommonHeadContent.setLayoutParams(layoutParamsMessage);
			
			h = h + statusHeight;
			
			RelativeLayout.LayoutParams layoutHead = (RelativeLayout.LayoutParams) mCommonHead.getLayoutParams();
			layoutHead.height = h;
			mCommonHead.setLayoutParams(layoutHead);
		}
		mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
		// 获取布局id
		sectorMenuButton = (MarketSectorMenu) findViewById(R.id.market_sector_menu);

		sectorMenuButton.setMenuClickedListener(new MarketSectorMenu.OnMenuClickListener() {
			@Override
			public void onMenuClicked() {
				sectorMenuButton.changeExpandStatus();
			}

			@Override
			public void onMineClicked() {
				Intent intent = new Intent(MarketSingleActivity.this, MyOrdersActivity.class);
				startActivity(intent);
			}

			@Override
			public void onCustomClicked() {
				IntentCenter.toChat(MarketSingleActivity.this);
			}

			@Override
			public void onXiaofuClicked() {
				finish();
			}
		});


		// Inflated without a parent and added as a list header, so it scrolls away together with
		// the products.
		ViewGroup mHeadView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_market_head, null);
		mImgTop = (ImageView) mHeadView.findViewById(R.id.img_top);
		mSchoolLogo = (ImageView) mHeadView.findViewById(R.id.school_logo);
		mSchoolName = (TextView) mHeadView.findViewById(R.id.school_name);
		mAnnounce = (TextView) mHeadView.findViewById(R.id.announce);
		mPagerContainer = (FrameLayout) mHeadView.findViewById(R.id.pagerContainer);
		mHeadView.findViewById(R.id.layout_top).setVisibility(View.GONE);
		mListClothes.getRefreshableView().addHeaderView(mHeadView);
		mLayoutBanner = (LinearLayout) findViewById(R.id.layout_banner);




		mLayoutBanner.setVisibility(View.GONE);

		// Only pull-up is enabled; it loads the next page, and the mode is switched to DISABLED
		// once the last page arrives.
		mListClothes.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mListClothes.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                fetchClothesSingleProductInfo();
            }
        });
		mSchoolLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


		final int finalH = h;
		mListClothes.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Fades the head background in as the header scrolls. While the first or second
				// item is on top, alpha is the scrolled distance divided by (top image height
				// minus h); beyond that it is fully opaque. For example, a 300 px image, h of 100
				// px and 50 px scrolled give 50 / 200 = 0.25.
				int height = mImgTop.getMeasuredHeight() - finalH;
				// t is how far the first visible child has scrolled above the top of the list.
				int t = -view.getChildAt(0).getTop();
				if (t < height && firstVisibleItem <=1) {
					if (t <= 0) {
						mHeadBg.setAlpha(0);
					} else {
						float alf = (float) t / height;
						mHeadBg.setAlpha(alf);

					}
				} else {
					mHeadBg.setAlpha(1);
				}
				// Any scroll also folds the sector menu.
				sectorMenuButton.collaspe();

            }
        });

		// Banner container height is width × 176 / 688, where width is the screen width less 30
		// dp. If width comes to 720 px, that is 126720 / 688 = 184 px after integer division.
		int width =  ScreenSizeUtil.getFullScreenAppWidth() - ScreenSizeUtil.dip2px(30);
		int height = width * 176 / 688;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mPagerContainer.getLayoutParams();
		lp.height = height;
		mPagerContainer.setLayoutParams(lp);
		RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) mImgTop.getLayoutParams();
		// The top image height is screen width × 288 / 750; a 750 px wide screen gives 288 px.
		layoutParam.height = ScreenSizeUtil.getFullScreenAppWidth() * 288 / 750;
		mImgTop.setLayoutParams(layoutParam);
		// Alpha 0 makes this background fully transparent.
		mCommonHead.setBackgroundColor(Color.argb(0X00, 0X47, 0XD2, 0XB7));

		mProductAdapter = new ProductAdapter();
		mListClothes.setAdapter(mProductAdapter);

		mListClothes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MarketSingleActivity.this,ProductDetailActivity.class);
				intent.putExtra("type", 2);
				// Product rows start at list position 2, so position 2 maps to the first product;
				// lower positions and any index past the list are ignored.
				int index = position - 2;
				if (index < 0 || index >= mClothesListResult.size()) {
					return;
				}
				intent.putExtra("product_id", mClothesListResult.get(index).id);
				startActivity(intent);
			}
		});

		APIUtil.getUtil().fetchPreSellInfo2(new WDNetServiceCallback<ResponseData<PreSellResult>>(this) {
			@Override
			protected void onSuccess(Call<ResponseData<PreSellResult>> call, Response<ResponseData<PreSellResult>> response, ResponseData<PreSellResult> data) {
				// The result is kept for checkout only when school info is present, but initUI is
				// called with the payload either way.
				if (data != null && data.data.school_info !=null) {
					mPreSellResult= data.data;
				}
				initUI(data.data);
			}

			@Override
			protected void onFailure(Call<ResponseData<PreSellResult>> call, NetworkFailure error) {

			}

			@Override
			protected void onClientError(int errCode, String errorMessage) {

			}
		});
		mLayoutView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sectorMenuButton.collaspe();
			}
		});
		// First page load; it runs alongside the pre-sale request, with no ordering between their
		// replies.
		fetchClothesSingleProductInfo();
		}

	/**
	 * Requests page number `page` of products for linkId. On success it appends the page, advances
	 * page and stops further pull-ups once the last page is reached; every outcome ends the
	 * refresh indicator.
	 */
	private void fetchClothesSingleProductInfo() {
		APIUtil.getUtil().fetchClothesSingleProductInfo(page, linkId,  new WDNetServiceCallback<ResponseData<ClothesListResult>>(this) {
			@Override
			protected void onSuccess(Call<ResponseData<ClothesListResult>> call, Response<ResponseData<ClothesListResult>> response, ResponseData<ClothesListResult> data) {
				int total = data.data.total;
				int current_page = data.data.current_page;
				// Last page test: with total 25 and 10 per page, page 3 gives 25 <= 30, so pull-up
				// is turned off; page 2 gives 25 <= 20, which is false, so pull-up stays on.
				if (total <= data.data.per_page * current_page) {
					mListClothes.setMode(PullToRefreshBase.Mode.DISABLED);
				}
				// A page 1 result replaces what was shown instead of appending to it.
				if (page == 1) {
					mClothesListResult.clear();
				}
				page ++;
				mClothesListResult.addAll(data.data.data);
				mProductAdapter.notifyDataSetChanged();
				mListClothes.onRefreshComplete();
			}

			@Override
			protected void onFailure(Call<ResponseData<ClothesListResult>> call, NetworkFailure error) {
				mListClothes.onRefreshComplete();
			}

			@Override
			protected void onClientError(int errCode, String errorMessage) {
				mListClothes.onRefreshComplete();
			}
		});
	}

	/**
	 * Applies a cart response: it stores the suit config, updates the cart bar and copies each
	 * product's choice state onto the matching loaded product so the rows can show it.
	 */
	private void initTrolleyUI(TrolleyInfo result) {
		mSuitConfig = result.suit_config;
		// An empty cart closes the cart popup if it is open, hides the count badge and shows a
		// zero total; the bar itself stays visible in both branches.
		if (result.total_num == 0) {
			if (mTrolleyListPopWindow != null && mTrolleyListPopWindow.isShowing()) {
				mTrolleyListPopWindow.dismiss();
			}
			mLayoutTrolley.setVisibility(View.VISIBLE);
			mTrolleyProductNum.setText("" + result.total_num);
			mTrolleyProductNum.setVisibility(View.GONE);
			mTrolleyTotalPrice.setText(String.format(getResources().getString(R.string.market_trolley_totla_pri), "¥" + "0"));
		} else {
			mLayoutTrolley.setVisibility(View.VISIBLE);
			mTrolleyProductNum.setText("" + result.total_num);
			mTrolleyProductNum.setVisibility(View.VISIBLE);
			mTrolleyTotalPrice.setText(String.format(getResources().getString(R.string.market_trolley_totla_pri), "¥" + result.total_price));
		}

		if (result.product_choose != null && result.product_choose.size() > 0) {
			if (mClothesListResult != null && mClothesListResult.size() > 0) {
				// Matches by product id. Each choice updates only the first product with that id,
				// and choices for products not yet loaded are skipped.
				for (TrolleyInfo.ProductChoose choose : result.product_choose) {
					for (ClothesListResult.ClothesProduct product : mClothesListResult) {
						if (choose.product_id == product.id) {
							product.is_choose = choose.is_choose;
							break;
						}
					}
				}
				mProductAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Fetches size options for one product and, if any come back, opens a size picker anchored to
	 * the window; committing a choice sends the new cart to initTrolleyUI.
	 */
	private void loadSizeData(final String orderId) {
		APIUtil.getUtil().fetchSizeInfo(orderId, 2, new WDNetServiceCallback<ResponseData<SizeInfoResult>>(this) {
			@Override
			protected void onSuccess(Call<ResponseData<SizeInfoResult>> call, Response<ResponseData<SizeInfoResult>> response, ResponseData<SizeInfoResult> data) {
				mSizeResult = data.data;
				if (mSizeResult != null) {
					// orderId is the product id as text and is parsed back to an int here, so it
					// must be numeric or parseInt throws.
					mPopWindow = new ChooseSizePopwindow(MarketSingleActivity.this, mSizeResult, Integer.parseInt(orderId), 2);
					mPopWindow.setSizeOrderId(0);
					mPopWindow.setAnchorView(getWindow().getDecorView());
					mPopWindow.setOnCommitListener(new ChooseSizePopwindow.CommitListener() {
                        @Override
                        public void onCommited(TrolleyInfo data) {
                            initTrolleyUI(data);
                        }

                        @Override
                        public void onNextClicked(String result) {
                            // Keeps the picker's latest recommendation in the shared size result.
                            mSizeResult.recommend.recommend = result;
                        }
                    });
					mPopWindow.showPopWindow();
				}

			}

			@Override
			protected void onFailure(Call<ResponseData<SizeInfoResult>> call, NetworkFailure error) {

			}

			@Override
			protected void onClientError(int errCode, String errorMessage) {

			}
		});

	}




	 /**
	  * Leaving the screen stops the banner animation when a pager exists, and folds the menu.
	  */
	 @Override
	 public void onStop() {
		 super.onStop();
		 if (mViewPager != null) {
			 mViewPager.stopAnimation();
		 }
		 sectorMenuButton.collaspe();
	 }

	    /**
	     * Refetches the cart each time the screen becomes visible, so the cart bar reflects
	     * changes made while the user was away.
	     */
	    @Override
	    public void onStart() {
	        super.onStart();
			if (mViewPager != null) {
				mViewPager.startAnimation();
			}
			fetchTrolleyInfo();
	    }

	private void fetchTrolleyInfo() {
		APIUtil.getUtil().fetchTrolleyInfo(linkId, new WDNetServiceCallback<ResponseData<TrolleyInfo>>(this) {
			@Override
			protected void onSuccess(Call<ResponseData<TrolleyInfo>> call, Response<ResponseData<TrolleyInfo>> response, ResponseData<TrolleyInfo> data) {
				// mSuitConfig is set here and again inside initTrolleyUI from the same response.
				if (data != null) {
					mSuitConfig = data.data.suit_config;
					initTrolleyUI(data.data);
				}
			}

			@Override
			protected void onFailure(Call<ResponseData<TrolleyInfo>> call, NetworkFailure error) {

			}

			@Override
			protected void onClientError(int errCode, String errorMessage) {

			}
		});
	}


	/**
	 * Loads the background and school logo with the application context, and fills the name,
	 * notice and title when school info is present; a null result leaves the header unchanged.
	 */
	private void initUI(PreSellResult result) {
		if (result != null) {
			Glide.with(HflApplication.getAppCtx()).load(result.background.fileurl).into(mImgTop);
			if (result.school_info != null) {
				Glide.with(HflApplication.getAppCtx()).load(result.school_info.fileurl).into(mSchoolLogo);
				mSchoolName.setText(result.school_info.name);
				mAnnounce.setText(result.school_info.notice_content);
				mHeadTitle.setText(result.school_info.navbar_title);
			}
		}
	}

	/**
	 * 确定订单
	 */
	@OnClick(R.id.btn_balance)
	public void onBalanceButtonClicked() {
		// An empty cart shows a tip. Otherwise checkout opens only once the pre-sale info has
		// loaded, and the click does nothing before that.
		if (mSuitConfig == null || mSuitConfig.size() == 0) {
			ToastUtil.getInstance().showToast(this,R.string.market_null_tip);
		} else {
				if (mPreSellResult != null) {
				Intent intent = new Intent(this,BalanceActivity.class);
				intent.putExtra("id", linkId);
				// Request code 1162 is matched in onActivityResult; a RESULT_OK reply closes this
				// screen.
				startActivityForResult(intent, 1162);

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1162 && resultCode == RESULT_OK) {
			finish();
		}

	}

	@Nullable
	@OnClick(R.id.layout_shopping_trolley)
	public void onShoppingTrolleyClicked() {
		// With an empty cart the click is ignored. Each click builds a new popup from the current
		// suit config, and its change callback feeds the updated cart back through initTrolleyUI.
		if (mSuitConfig == null || mSuitConfig.size() == 0) {
			return;
		}
		mTrolleyListPopWindow = new TrolleyListPopWindow(this, mSuitConfig, linkId);
		mTrolleyListPopWindow.setAnchorView(getWindow().getDecorView());
		mTrolleyListPopWindow.setOnListChangedListener(new TrolleyListPopWindow.ListChangedListener() {
			@Override
			public void onChanged(TrolleyInfo detail) {
				initTrolleyUI(detail);
			}
		});

		mTrolleyListPopWindow.showPopWindow(mLayoutTrolley);
	}

	@Override
	public void onBackPressed() {
		// Back closes the innermost open window first: the size helper inside the size picker,
		// then the size picker, then the cart popup. Only when none of these is open does the
		// screen close.
		if (mPopWindow != null && mPopWindow.isShowing() && mPopWindow.mPopwindowSizeHelper != null && mPopWindow.mPopwindowSizeHelper.isShowing()) {
			mPopWindow.mPopwindowSizeHelper.dismiss();
		} else if (mPopWindow != null && mPopWindow.isShowing()) {
			mPopWindow.dismiss();
		} else if (mTrolleyListPopWindow != null && mTrolleyListPopWindow.isShowing()) {
			mTrolleyListPopWindow.dismiss();
		} else {
			super.onBackPressed();
		}
	}




	/**
	 * Renders mClothesListResult. getItem and getItemId return placeholders, so callers use the
	 * position to index the list, as the item click handler does.
	 */
	class ProductAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mClothesListResult != null && mClothesListResult != null ? mClothesListResult.size() : 0;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Row views are reused: a new row stores its holder as the tag, and a recycled row
			// gives it back.
			if (convertView == null) {
				convertView = LayoutInflater.from(MarketSingleActivity.this).inflate(R.layout.item_market_product2, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final ClothesListResult.ClothesProduct item = mClothesListResult.get(position);
			Glide.with(HflApplication.getAppCtx()).load(item.imgurl).into(holder.mProductImg);
			holder.mTitle.setText(item.name);
			holder.mPrice.setText("¥" + item.price);

			// The bottom row shows only when the product's choice state has both left and right
			// text. Otherwise it is hidden, which also clears it on a recycled row.
			if (item.is_choose == null || TextUtils.isEmpty(item.is_choose.left_text) || TextUtils.isEmpty(item.is_choose.right_text)) {
				holder.mLayoutBottom.setVisibility(View.GONE);
			} else {
				holder.mTotalNumbers.setText(item.is_choose.right_text);
				holder.mTrolleyProduct.setText(item.is_choose.left_text);
				holder.mLayoutBottom.setVisibility(View.VISIBLE);
			}

			// Set again on every bind so that a recycled row's button loads sizes for the product
			// it now shows.
			holder.mProductAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadSizeData("" + item.id);
                }
            });
			return convertView;
		}

		public class ViewHolder {

			@BindView(R.id.img_product)
			ImageView mProductImg;
			@BindView(R.id.title)
			TextView mTitle;
			@BindView(R.id.price)
			TextView mPrice;
			@BindView(R.id.trolley_product)
			TextView mTrolleyProduct;
			@BindView(R.id.total_numbers)
			TextView mTotalNumbers;
			@BindView(R.id.product_add)
			ImageView mProductAdd;
			@BindView(R.id.layout_content)
			LinearLayout mContent;
			@BindView(R.id.layout_bottom)
			RelativeLayout mLayoutBottom;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}

	}

	/**
	 * Lists the entries of mTopLineResult, showing each entry's tag and title; with no result it
	 * reports zero rows.
	 */
	class MessageAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mTopLineResult != null && mTopLineResult.content != null ? mTopLineResult.content.size() : 0;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MessageAdapter.ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(MarketSingleActivity.this).inflate(R.layout.item_market_message, null);
				holder = new MessageAdapter.ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (MessageAdapter.ViewHolder) convertView.getTag();
			}
			holder.mContent.setText(mTopLineResult.content.get(position).title);
			holder.mTip.setText(mTopLineResult.content.get(position).tag);
			return convertView;
		}

		public class ViewHolder {
			@BindView(R.id.tip)
			TextView mTip;
			@BindView(R.id.content)
			TextView mContent;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}

	}
}
