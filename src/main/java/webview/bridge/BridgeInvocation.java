/*
 * Runs one method call through the bridge's invoker on the bridge's target, then blocks the
 * running thread on the shared WebViewBridge condition for up to timeout. Failures go to the
 * static callback when one is set: onInvokeFailed with a null result if the call could not be
 * made, and onBlockFailed if the wait ran out.
 */
package webview.bridge;

public class BridgeInvocation implements Runnable
{
	public final int timeout ;
	public final String methodName, objectName ;
	public final Object[] args;
	public final WebViewBridge bridge ;

	public BridgeInvocation( WebViewBridge bridge, String methodName , String objectName , Object[] args , int timeout )
	{
		this.bridge = bridge;
		this.methodName = methodName;
		this.objectName = objectName;
		this.args = args;
		this.timeout = timeout;
	}

	@Override
	public void run()
	{

		// On failure the wait is skipped entirely.
		if ( ! bridge.invoker.invokeMethod ( methodName, objectName, bridge.target, args ) )
		{
			if(WebViewBridge.callback != null)
			{
				WebViewBridge.callback.onInvokeFailed( "WebViewBridgeInvocation:execute: invokeMethod failure", null ) ;
			}
			return ;
		}

		//wait until the condition is opened or the timeout has passed
		if( ! WebViewBridge.condition.block( timeout ) )
		{
			if(WebViewBridge.callback != null)
			{
				WebViewBridge.callback.onBlockFailed() ;
			}
		}
	}
}
