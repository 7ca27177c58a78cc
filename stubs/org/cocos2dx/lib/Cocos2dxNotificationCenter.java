// Stand-in for the cocos2d-x engine's notification center.
package org.cocos2dx.lib;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Invokes each listener added under the posted name, without arguments, in order; failures throw
 * RuntimeException.
 */
public class Cocos2dxNotificationCenter
{
	private static Cocos2dxNotificationCenter sInstance;
	private final List<Object[]> mListeners = new ArrayList<Object[]>();

	public static Cocos2dxNotificationCenter getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new Cocos2dxNotificationCenter();
		}
		return sInstance;
	}

	public void addEventListener(Object target, String name, Method method)
	{
		mListeners.add(new Object[] { target, name, method });
	}

	public void postNotification(String name)
	{
		for (Object[] listener : new ArrayList<Object[]>(mListeners))
		{
			if (listener[1].equals(name))
			{
				try
				{
					((Method) listener[2]).invoke(listener[0]);
				}
				catch (ReflectiveOperationException e)
				{
					throw new RuntimeException(e);
				}
			}
		}
	}
}
