/*
 * Declares the start hook that presenters in this package implement.
 */
package com.bralevex.edu.module.base.view.mvp;

public interface BasePresenter {
    void start();
}
