package com.dordavex7.common;

/**
 * Given by the game to IAdapter.setLogoutLisenter.
 */
public interface UserApiListenerInfo {
}
