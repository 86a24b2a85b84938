/*
 * Shows one news item chosen by an id extra: the article HTML in a web view, its comma-separated
 * tags as a flow of labels, and a list of recommended items. onCreate binds the views, reads the
 * id, then sends two separate requests whose success callbacks fill the web view and the two
 * adapters. The header title is taken from the title the web view reports for the loaded HTML.
 * Tapping a recommended item opens another instance of this same activity with that item's id, so
 * detail screens can stack.
 */
package com.bralevex.edu.module.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralevex.edu.R;
import com.bralevex.edu.base.BaseActivity;
import com.bralevex.edu.net.APIUtil;
import com.bralevex.edu.net.WDNetServiceCallback;
import com.bralevex.edu.net.model.HtmlData;
import com.bralevex.edu.net.model.ResponseData;
import com.bralevex.edu.net.model.Tuijian;
import com.bralevex.edu.net.services.NetworkFailure;
import com.bralevex.edu.widget.HflListView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

// 资讯详情界面
public class InfomationDetailActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tags)
    TagFlowLayout mTags;
    @BindView(R.id.tuijian)
    HflListView mTuijianlist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation_detail);
        // Must follow setContentView, because binding looks the views up in the layout just set,
        // and the callbacks below use those fields.
        ButterKnife.bind(this);
        // Both the list screen and the recommendation rows send this id as a string built from a
        // numeric id.
        String id = getIntent().getStringExtra("id");

        // Matches the UTF-8 charset given to loadDataWithBaseURL, so non-ASCII article text
        // decodes the same way.
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");

        APIUtil.getUtil().fetchInfoDetail(id, new WDNetServiceCallback<ResponseData<HtmlData>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<HtmlData>> call, Response<ResponseData<HtmlData>> response, ResponseData<HtmlData> result) {
                // The HTML string is loaded directly as UTF-8 text/html, with a null base URL and
                // a null history URL.
                mWebView.loadDataWithBaseURL(null, result.data.html, "text/html", "UTF-8", null);
            }

            @Override
            protected void onFailure(Call<ResponseData<HtmlData>> call, NetworkFailure t) {

            }
        });

        // Independent of the HTML request. On a client error or network failure the tags and
        // recommendations are left empty while the article may still load.
        APIUtil.getUtil().fetchInfoTuijian(id, new WDNetServiceCallback<ResponseData<Tuijian>>(this) {
            @Override
            protected void onClientError(int errorCode, String errorMsg) {

            }

            @Override
            protected void onSuccess(Call<ResponseData<Tuijian>> call, Response<ResponseData<Tuijian>> response, ResponseData<Tuijian> result) {
                // For tags "a,b" the flow shows two labels, "a" and "b". A null or empty string
                // leaves the tag layout without an adapter.
                if(!TextUtils.isEmpty(result.data.tags))
                {
                    String tag[] = result.data.tags.split(",");
                    mTags.setAdapter(new TagTuijianListAdapter(tag));
                }
                // The recommendation list gets an adapter only when at least one item came back.
                if(result.data.news!=null&&result.data.news.size()>0)
                {
                    mTuijianlist.setAdapter(new TuijianAdapter(result.data.news));
                }
            }

            @Override
            protected void onFailure(Call<ResponseData<Tuijian>> call, NetworkFailure t) {

            }
        });

        // The web view reports its title once the HTML loads, and that title replaces the common
        // header title. A null title leaves the header unchanged.
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if(title!=null)
                {
                    setupCommonHeadTitle(title);
                }
            }
        });
    }
    /**
     * Turns the split tag array into one inflated label per entry. The same array is handed to
     * TagAdapter, which decides how many labels are shown.
     */
    public class TagTuijianListAdapter extends TagAdapter<String>
    {
        String[] datas;
        public TagTuijianListAdapter(String[] datas) {
            super(datas);
            this.datas = datas;
        }

        @Override
        public View getView(FlowLayout flowLayout, int i, String s) {
            // Inflated without a parent, so every label is a fresh view holding only its text.
            ViewGroup view = (ViewGroup) LayoutInflater.from(InfomationDetailActivity.this).inflate(R.layout.item_tag3,null);
            TextView tag = (TextView) view.findViewById(R.id.tag);
            tag.setText(s);
            return view;
        }
    }
    /**
     * Lists recommended items by title. Every getView call inflates a new row and ignores
     * convertView.
     */
    public class TuijianAdapter extends BaseAdapter
    {
        List<Tuijian.News> mNews;
        public TuijianAdapter(List<Tuijian.News> mNews) {
            this.mNews = mNews;
        }

        @Override
        public int getCount() {
            return mNews==null?0:mNews.size();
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
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            View view = LayoutInflater.from(InfomationDetailActivity.this).inflate(R.layout.item_news,null);
            TextView mTitle = (TextView) view.findViewById(R.id.title);
            mTitle.setText(mNews.get(position).title);

            // position is final so the listener can capture it. A tap opens a new detail screen
            // with that row's id as a string.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(InfomationDetailActivity.this,InfomationDetailActivity.class);
                    intent.putExtra("id",""+mNews.get(position).id);
                    startActivity(intent);
                }
            });
            return view;
        }
    }

}
