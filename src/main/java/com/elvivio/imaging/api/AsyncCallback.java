/*
 * Callback that receives an integer result code and accompanying result text.
 */
package com.elvivio.imaging.api;

public interface AsyncCallback {

	void setResult(int resultCode, String resultText);
}
