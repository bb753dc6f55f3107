package com.dordavex7.common;

/**
 * Given by the game to IAdapter.exit.
 */
public interface ExitListener {
}
