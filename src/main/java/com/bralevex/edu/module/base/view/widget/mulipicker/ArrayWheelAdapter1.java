/*
 * Wheel adapter for a list of Gson maps, where each row shows one string value taken from its map.
 */
package com.bralevex.edu.module.base.view.widget.mulipicker;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;

import java.util.List;
import java.util.Set;

public class ArrayWheelAdapter1<T> extends AbstractWheelTextAdapter {
	
	private List<T> items;
	public ArrayWheelAdapter1(Context context, List<T> items) {
		super(context);
		this.items = items;
	}
	
	
	@Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < items.size()) {
			LinkedTreeMap map = (LinkedTreeMap) items.get(index);
			String value = "";
			// The map keeps insertion order, so the loop leaves the last inserted key's value. An
			// empty map gives "". Values are cast to String.
			Set set = map.keySet();
			for (Object k : set) {
				value = (String)map.get(k);
			}
			return value;
		}
		return null;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}
}
