// Stand-in for the cocos2d-x engine's push delegate: the game asks for a local notification through it.
package org.cocos2dx.lib;

public interface Cocos2dxPushDelegate
{
	void addLocalNotification(String text, int delaySeconds);
}
