/*
 * Keeps the logged-in user records in static fields shared across the app; each stays null until
 * assigned.
 */
package com.example.baiyang.ztb.util;

import com.example.baiyang.ztb.bean.GxtUser;
import com.example.baiyang.ztb.bean.User;
import com.example.baiyang.ztb.bean.ZnameBean;

import java.util.List;

public class SaveInfo {
	public static User user;//项目管理部人员登录信息
	public static User zjuser;//专家登录信息
	public static GxtUser gxtUser;//保密单位登录信息
	public static List<ZnameBean> znb;
}
