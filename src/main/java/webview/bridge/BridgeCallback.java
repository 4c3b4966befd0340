/*
 * Listener for bridge outcomes; at most one is held, in WebViewBridge's static callback field.
 */
package webview.bridge;

import webview.BridgeResult;

public interface BridgeCallback
{
	void onReady();

	// called when the invoker could not run the target method
	void onInvokeFailed ( String err , BridgeResult result )	;	

	// called when the condition was not opened within the timeout
	void onBlockFailed () ;
}
