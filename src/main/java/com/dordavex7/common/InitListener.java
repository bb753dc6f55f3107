package com.dordavex7.common;

/**
 * Given by the game to IAdapter.init; told when the channel is ready.
 */
public interface InitListener {
	/**
	 * The capital S is part of the name; the adapter passes "success".
	 */
	void Success(String result);
}
