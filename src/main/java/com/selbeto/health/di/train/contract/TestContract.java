/*
 * Declares empty view, presenter and model interfaces that require no methods.
 */
package com.selbeto.health.di.train.contract;

public interface  TestContract {
    interface View{
    }

    interface Presenter{

    }
    interface Model{

    }
}
