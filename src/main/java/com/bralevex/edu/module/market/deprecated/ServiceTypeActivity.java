/*
 * Fetches a product and its after-sale service options from the server, shows them, and opens
 * ApplyChangeClothesActivity for the option the user picks. onCreate reads id, order_id,
 * order_type and fashion_status from the launching Intent, binds the views and calls
 * APIUtil.choiceService. The views are filled in initUI only when that call succeeds.
 * RefundChoiceAdapter draws each option with an icon chosen by its type. The click handler reads
 * the option from the same list that backs the adapter, so a clicked position maps to the option
 * drawn there.
 */
package com.bralevex.edu.module.market.deprecated;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.deprecated.BaseActivity;
import com.bralevex.edu.module.HflApplication;
import com.bralevex.edu.core.net.APIUtil;
import com.bralevex.edu.core.net.WDNetServiceCallback;
import com.bralevex.edu.core.net.model.RefundOpion;
import com.bralevex.edu.core.net.model.ResponseData;
import com.bralevex.edu.core.net.services.NetworkFailure;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ServiceTypeActivity extends BaseActivity
{

    @BindView(R.id.img_product)
    ImageView mImgProduct;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.size)
    TextView mSize;
    @BindView(R.id.list_refund_choice)
    ListView mListRefundChoice;
    /**
     * mId and mOrderType stay in fields because the click handler forwards them later, while
     * mOrderId is used only in the request.
     */
    int mId;
    int mOrderId;
    String mOrderType;

    @Override
    protected void onStart()
    {
        super.onStart();
        // Setting the header in onStart applies it again each time the activity becomes visible.
        setupCommonHeadTitle("选择服务类型");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_type);
        // Binding must follow setContentView, because the views it looks up exist only after the
        // layout is inflated.
        ButterKnife.bind(this);
        // Absent int extras read as 0, and an absent order_type reads as null, and these values
        // are sent to the server as they are.
        mId = getIntent().getIntExtra("id", 0);
        mOrderId = getIntent().getIntExtra("order_id", 0);
        mOrderType = getIntent().getStringExtra("order_type");
        int fashionStatus = getIntent().getIntExtra("fashion_status", 0);
        APIUtil.getUtil().choiceService(mId, mOrderId, mOrderType, fashionStatus, new WDNetServiceCallback<ResponseData<RefundOpion>>(this)
        {
            // A client error or a network failure leaves the views as they were inflated, without
            // product data.
            @Override
            protected void onClientError(int errorCode, String errorMsg)
            {

            }

            @Override
            protected void onSuccess(Call<ResponseData<RefundOpion>> call, Response<ResponseData<RefundOpion>> response, ResponseData<RefundOpion> result)
            {
                // Only the data part of the response is passed on, and initUI dereferences it and
                // its fashion_info straight away.
                initUI(result.data);
            }

            @Override
            protected void onFailure(Call<ResponseData<RefundOpion>> call, NetworkFailure t)
            {

            }
        });
    }

    private void initUI(final RefundOpion result)
    {

        // With the application context, the image load follows the application's lifecycle, not
        // this activity's.
        Glide.with(HflApplication.getAppCtx()).load(result.fashion_info.imgurl).into(mImgProduct);
        mName.setText(result.fashion_info.name);
        mSize.setText("尺码：" + result.fashion_info.size);
        mListRefundChoice.setAdapter(new RefundChoiceAdapter(result.option));
        mListRefundChoice.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The position indexes result.option, the same list given to the adapter, so row 2
                // opens the option drawn in row 2.
                RefundOpion.ReFoption reFoption = result.option.get(position);
                final Intent intent = new Intent(ServiceTypeActivity.this, ApplyChangeClothesActivity.class);
                // The option type, the item id and order_type are passed on; order_id and
                // fashion_status are not forwarded.
                intent.putExtra("type", reFoption.type);
                intent.putExtra("id", mId);
                intent.putExtra("order_type", mOrderType);
                startActivity(intent);
            }
        });
    }

    public class RefundChoiceAdapter extends BaseAdapter
    {
        List<RefundOpion.ReFoption> options;

        public RefundChoiceAdapter(List<RefundOpion.ReFoption> option)
        {
            options = option;
        }

        @Override
        public int getCount()
        {
            // A null option list gives zero rows, so getView is never asked to index it.
            return options == null ? 0 : options.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // A new row is inflated and its holder is stored as the tag, and a recycled row reuses
            // that tag, so the views are looked up once per row.
            if (null == convertView)
            {
                convertView = LayoutInflater.from(ServiceTypeActivity.this).inflate(R.layout.item_refund_choice, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            RefundOpion.ReFoption reFoption = options.get(position);
            // Types 1, 2 and 3 each pick an icon, and any other type falls back to the type-3
            // icon, so type 5 shows icon_huanhuo.
            if (reFoption.type == 1)
            {
                holder.imgType.setImageResource(R.drawable.icon_jintuikuan);
            } else if (reFoption.type == 2)
            {
                holder.imgType.setImageResource(R.drawable.icon_tuihuotuikuan);
            } else if (reFoption.type == 3)
            {
                holder.imgType.setImageResource(R.drawable.icon_huanhuo);
            } else
            {
                holder.imgType.setImageResource(R.drawable.icon_huanhuo);
            }
            holder.title.setText(reFoption.title);
            holder.subTitle.setText(reFoption.describe);

            return convertView;
        }

        public class ViewHolder
        {
            @BindView(R.id.img_type)
            ImageView imgType;
            @BindView(R.id.title)
            TextView title;
            @BindView(R.id.subtitle)
            TextView subTitle;

            ViewHolder(View view)
            {
                // Fills imgType, title and subTitle from the given row view through the ViewHolder
                // binder.
                ButterKnife.bind(this, view);
            }

        }
    }
}
