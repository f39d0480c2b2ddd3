package com.torlaro.shoppingguide.ui.fragment.base;

/**
 * A BaseFragment shown as a page inside a parent fragment's pager.
 */
public abstract class BaseChildFragment extends BaseFragment {
}
