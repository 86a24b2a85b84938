package com.bralevex.edu.module.base.view.widget.mulipicker.wheelwidget.adapter;

/**
 * Contract for wheel data sources: items are addressed by zero-based index, and indexOf maps an
 * item back to that index.
 */
public interface WheelAdapter<T> {

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    T getItem(int index);

    /**
     * Gets the index of an item.
     */
    int indexOf(T o);
}
