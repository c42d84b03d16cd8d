/*
 * Single-method callback through which an InterfaceComponentEvent is handed to its listener.
 */
package com.cyveria.karaokeapplet;

public interface InterfaceComponentListener {

	public void onComponentEvent(InterfaceComponentEvent event);
	
}
