/*
 * Supplies wheel item labels from a list, choosing each label by the item's type. The list is kept
 * by reference and must be non-null.
 */
package com.bralevex.edu.widget.mulipicker;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

/**
 * 单拾取
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	private List<T> items;

	public ArrayWheelAdapter(Context context, List<T> list) {
		super(context);
		
		items = list;
	}

	@Override
	public CharSequence getItemText(int index) {
		CharSequence text = null;
		// Indexes outside the list yield null rather than throwing.
		if (index >= 0 && index < items.size()) {
			T item = items.get(index);
			
			if(item instanceof CharSequence){
				text = (CharSequence) item;
			}else if(item instanceof BaseModel){
				text = ((BaseModel) item).name;
			}else if(item instanceof LinkedTreeMap){
				// A map item must carry a non-null "name" entry, or this throws.
				text =  ((LinkedTreeMap)item).get("name").toString();
			}else{
				text = item.toString();
			}

		}
		return text;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}
}
