/*
 * Lists spec groups: each SkuModel row shows its title and a nested flow-laid-out RecyclerView of
 * choices. The nested adapters are cached by model.id, so a group's choice survives rebinds. When
 * a choice is made, its type is copied back into model.sel and ChosenListener.chosen() fires.
 * Every row is then rebound so each group's reserve is recomputed from the ExternalModel.
 */
package com.bralevex.edu.module.market.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvedex.client.kernel.utils.SystemUtil;
import com.bralevex.edu.R;
import com.bralevex.edu.module.base.view.adapter.RecyclerBaseAdapter;
import com.bralevex.edu.module.base.view.widget.decoration.FlowLayoutManager;
import com.bralevex.edu.module.base.view.widget.decoration.SpaceItemDecoration;
import com.bralevex.edu.module.market.model.ExternalModel;
import com.bralevex.edu.module.market.model.SkuModel;

import java.util.HashMap;
import java.util.List;

/**
 *
 * 规格选择列表，每行一组可选规格
 */
public class ExternalChosenAdapter extends RecyclerBaseAdapter<SkuModel>{
    /**
     * One nested adapter per spec group, keyed by SkuModel.id. It is created on the first bind and
     * reused afterwards. Two models with the same id would share one adapter.
     */
    HashMap<String,RecyclerChoiceExternalAdapter> adapters;
    ExternalModel externalModel;
    public ExternalChosenAdapter(Context mContext, List<SkuModel> mDatas,ExternalModel externalModel) {
        super(mContext, mDatas);
        this.externalModel = externalModel;
        adapters = new HashMap<>();
        // One decoration instance with 6dp spacing in both directions is shared by every nested
        // list.
        addItemDecoration = new SpaceItemDecoration(SystemUtil.dip2px(mContext,6f), SystemUtil.dip2px(mContext,6f));
    }

    /**
     * Replaces the model that supplies reserve data and rebinds every row so each group picks up
     * the new values.
     */
    public void setExternalModel(ExternalModel externalModel) {
        this.externalModel = externalModel;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.recycler_choose_external_item;
    }

    SpaceItemDecoration addItemDecoration;
    @Override
    protected void onBind(BaseRecyclerViewHolder holder, int position,final SkuModel model) {
        holder.getTextView(R.id.tv_title).setText(model.title);
        RecyclerView view = (RecyclerView)holder.getView(R.id.recycler);

        RecyclerChoiceExternalAdapter adapter = adapters.get(model.id);
        // On first bind the nested adapter is seeded with the model's current sel. chosen() is
        // called for each group created, so the listener also hears about the starting state, not
        // just user taps.
        if (adapter == null){
            adapter = new RecyclerChoiceExternalAdapter(mContext,model.details);
            adapter.setType(model.sel);
            adapters.put(model.id,adapter);
            if (chosenListener!=null){
                chosenListener.chosen();
            }
        }

        view.setLayoutManager(new FlowLayoutManager());
        // The shared decoration is removed before it is added. Rebinding the same RecyclerView
        // would otherwise stack it again and widen the spacing each time.
        view.removeItemDecoration(addItemDecoration);
        view.addItemDecoration(addItemDecoration);
        view.setAdapter(adapter);
        if (externalModel!=null){
            // With no ExternalModel, the adapter's reserve is left as it was.
            adapter.setReserve(externalModel.getReserve(model));
        }
        adapter.setChoiceListener(new OnItemClickListener<SkuModel.Sku>() {
            @Override
            public void onItemClick(View view, int position, SkuModel.Sku data) {
                // The adapter is looked up again by model.id. It is the cached instance created
                // for this group, so getType gives that group's current choice.
                RecyclerChoiceExternalAdapter adapter= adapters.get(model.id);
                model.sel = adapter.getType();
                if (chosenListener!=null){
                    chosenListener.chosen();
                }
                // Rebinds every group, not just this one, because the reserve of every group can
                // depend on the updated sel values.
                notifyDataSetChanged();
            }
        });
    }

    ChosenListener chosenListener;

    public void setChosenListener(ChosenListener chosenListener) {
        this.chosenListener = chosenListener;
    }

    public interface ChosenListener{
         void chosen();
    }


}
