/*
 * Supplies wheel item labels from a list of map items, using the last value each map yields while
 * its keys are iterated.
 */
package com.bralevex.edu.widget.mulipicker;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Iterator;
import java.util.List;

/**
 * 单拾取
 */
public class ArrayWheelAdapter1<T> extends AbstractWheelTextAdapter {

	private List<T> items;

	public ArrayWheelAdapter1(Context context, List<T> list) {
		super(context);

		items = list;
	}

	@Override
	public CharSequence getItemText(int index) {
		String text = null;
		if (index >= 0 && index < items.size()) {
			T item = items.get(index);

			// 取最后一个键对应的值
			Iterator<String> keyIt = ((LinkedTreeMap)item).keySet().iterator();
			// An empty map gives an empty label and an out-of-range index gives null. Every value
			// read must be a String.
			text = "";
			while(keyIt.hasNext()){
				String key = keyIt.next();
				text = (String) ((LinkedTreeMap)item).get(key);
			}

		}
		return text;
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}
}
