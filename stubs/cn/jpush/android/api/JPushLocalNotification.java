// Stand-in for the JPush client's local notification.
package cn.jpush.android.api;

public class JPushLocalNotification
{
	public String content;
	public long broadcastTime;

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setBroadcastTime(long time)
	{
		broadcastTime = time;
	}
}
