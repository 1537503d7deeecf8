package com.wz.senddata.cj;

/**
 * Answer of a Manager request: the server's reply text, or null when the request failed. Called
 * on a worker thread.
 */
public interface ResultInterface {
	void result(String value);
}
