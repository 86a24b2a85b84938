package com.bralevex.edu.module.base.view.widget.mulipicker.wheelwidget.model;

/**
 * set interface, if set return string for the object as content, please implement the interface
 */
public interface IPickerViewData {

    /**
     * @return to display according to the content of the object
     */
    String getPickerViewText();
}
