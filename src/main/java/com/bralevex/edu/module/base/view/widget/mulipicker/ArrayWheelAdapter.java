/*
 * Wheel adapter that shows a list of items of any type, choosing each label by the item's runtime
 * type. Strings are shown as-is, models by their name, Gson maps by their "name" entry, and size
 * entries by fashion_size; anything else falls back to toString.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.bralevex.edu.core.net.model.RetailList;

import java.util.ArrayList;
import java.util.List;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	
	private List<T> items;
	public ArrayWheelAdapter(Context context, List<T> items) {
		super(context);
		this.items = items;
	}
	/**
	 * The array is copied into a new list, so later writes to the array do not change the wheel.
	 */
	public ArrayWheelAdapter(Context context, T items[]) {
		super(context);
		List<T> list = new ArrayList<>();
		this.items = new ArrayList<>();
		for (T item : items) {
			list.add(item);
		}
		this.items.addAll(list);
	}
	
	@Override
	public CharSequence getItemText(int index) {
		// An index outside 0 to size-1 yields null instead of throwing.
		if (index >= 0 && index < items.size()) {
			T item = items.get(index);
			if (item instanceof CharSequence) {
				return (CharSequence) item;
			}else if(item instanceof BaseModel) {
				return ((BaseModel) item).getName();
			}else if (item instanceof LinkedTreeMap) {

				LinkedTreeMap map = (LinkedTreeMap) item;
				// A String "name" is used directly; any other value is cast to Integer and looked
				// up as a string resource id.
				if (map.get("name") instanceof String){
					return map.get("name").toString();
				} else {
					return context.getResources().getString( (Integer)map.get("name"));
				}
			}else if (item instanceof RetailList.Size) {
				return ((RetailList.Size)item).fashion_size;
			}else {
				return item.toString();
			}
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}
}
