/*
 * Implements the empty test presenter contract, so it defines no behaviour.
 */
package com.selbeto.health.di.train.presenter;

import com.selbeto.health.di.train.contract.TestContract;

public class TestPresenter implements TestContract.Presenter {
}
