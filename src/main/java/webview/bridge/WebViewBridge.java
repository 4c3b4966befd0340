/*
 * Holds a target object and an Invoker that calls the target's public methods by name through
 * reflection. callback and condition are static, so every bridge shares them.
 */
package webview.bridge;

import android.os.ConditionVariable;

import java.lang.reflect.Method;

/**
 * Joins a target object to the code that calls it by name. The invoked method opens condition
 * when its result is in; BridgeInvocation waits on it and reports failures to callback.
 */
public class WebViewBridge
{
	public static BridgeCallback callback ;
	public static final ConditionVariable condition = new ConditionVariable() ;

	public final Object target ;
	public final Invoker invoker = new Invoker() ;

	public WebViewBridge ( Object target )
	{
		this.target = target;
	}

	public static class Invoker
	{
		// Calls the public method of target with that name and as many parameters as args holds.
		// objectName is the name the target is known by to the page. Returns false if no such
		// method exists or it throws.
		public boolean invokeMethod ( String methodName , String objectName , Object target , Object[] args )
		{
			// A null args array counts as no arguments.
			int count = args == null ? 0 : args.length ;
			for ( Method method : target.getClass().getMethods() )
			{
				// Matching is by name and parameter count only. The first such method in
				// getMethods order is used, and if it throws, for example on wrong argument types,
				// false is returned without trying another overload.
				if ( method.getName().equals ( methodName ) && method.getParameterTypes().length == count )
				{
					try
					{
						method.invoke ( target, args ) ;
						return true ;
					}
					catch ( Exception e )
					{
						e.printStackTrace() ;
						return false ;
					}
				}
			}
			return false ;
		}
	}
}
