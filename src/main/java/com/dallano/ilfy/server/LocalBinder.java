/*
 * Empty Binder returned by PushServer.onBind; it exposes no methods and no reference to the
 * service.
 */
package com.dallano.ilfy.server;

import android.os.Binder;

public class LocalBinder extends Binder 
{
	
	public LocalBinder() 
	{
	
	}
	
}
