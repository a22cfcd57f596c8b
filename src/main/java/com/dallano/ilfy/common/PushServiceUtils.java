/*
 * Reports whether a service with the short class name ".server.PushServer" in package
 * com.dallano.ilfy is among the running services that the ActivityManager returns.
 */
package com.dallano.ilfy.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public class PushServiceUtils {
	public static boolean isPushServiceRunning(Context mContext) {
		boolean isWork = false;
		// 获取activity管理对象
		ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		// 从运行中的服务中获取最多300个 正在运行的服务
		List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(300);
		for (int i = 0; i < runningService.size(); i++) {
			ComponentName service = runningService.get(i).service;
			// Both the short class name and the package must match. The loop stops at the first
			// match, and false is returned when none matches or the list is empty.
			if (service.getShortClassName().equals(".server.PushServer") && "com.dallano.ilfy".equals(service.getPackageName())) {
				isWork = true;
				break;
			}
		}
		return isWork;
	}

}
