/*
 * Declares a view model type that adds no members to BaseViewModel.
 */
package com.selbeto.health.ui.bean.viewmodel;

import com.selbeto.health.ui.bean.BaseViewModel;

public class OrderCreateDataModel extends BaseViewModel {

}
