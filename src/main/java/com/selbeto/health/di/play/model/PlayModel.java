/*
 * An empty implementation of the lesson player's method-less Model contract.
 */
package com.selbeto.health.di.play.model;

import com.selbeto.health.di.play.contract.PlayContract;

public class PlayModel implements PlayContract.Model {

}
