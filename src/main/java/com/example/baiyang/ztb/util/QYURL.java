/*
 * Holds a second set of server addresses, built the same way as in GXURL but on port 80 under
 * /ztbPortal/. Each one is joined once, when the class loads, from the ztb.ip host.
 */
package com.example.baiyang.ztb.util;

public class QYURL {
	/**
	 * IP is not a compile-time constant, so every URL field must come after it in the source;
	 * otherwise it would read null.
	 */
	public static final String IP=System.getProperty("ztb.ip", "http://203.0.113.10");
	public static final String DK=":80";
	public static final String WZ="/ztbPortal/";
	
	public static String LOGIN=IP+DK+WZ+"rest/portalLogin/loginUserphone";   //登录
	/**
	 * XMPF, ZBGG and SS hold the same address. They are separate fields, so reassigning one leaves
	 * the others unchanged.
	 */
	public static String XMPF=IP+DK+WZ+"rest/column/list";  //获取项目批复栏目
	public static String XMPFINFO=IP+DK+WZ+"rest/column/view";  //项目批复详情
	public static String ISBAOMING=IP+DK+WZ+"rest/orgManage/check_apply_company";  //判断是否报名
	public static String BABINFO=IP+DK+WZ+"rest/scheme/viewBackupsInfo";  //备案表详情
	public static String BMGLLR=IP+DK+WZ+"rest/orgManage/alter_apply_company";  //保存或更新报名录入信息
	public static String XMGL=IP+DK+WZ+"rest/complain/zbggList";//招标项目管理列表
	public static String ZBDLJG=IP+DK+WZ+"rest/scheme/bidagentCompanyList";//招标代理机构
	public static String ZBDLJGFZR=IP+DK+WZ+"rest/scheme/companyUserList";//招标代理机构负责人
	public static String SUBMIT=IP+DK+WZ+"rest/common/alter";  //提交及其他的状态更改
	public static String SHYJ=IP+DK+WZ+"rest/flowApprove/flowApproveList"; //审核意见调用
	public static String GSXZ=IP+DK+WZ+"rest/column/add"; //公示调用
	public static String ZBGG=IP+DK+WZ+"rest/column/list"; //招标公告调用的list
	/**
	 * This field and beianbiaowebview point at JSP pages, not rest/ endpoints.
	 */
	public static String webview=IP+DK+WZ+"webportal/app_zcfg/app_zcfg.jsp";	//政策法规的网址
	public static String beianbiaowebview=IP+DK+WZ+"beianbiao/zb_fangan_backups_info.jsp";//备案表详情	
	public static String ZJQJLB=IP+DK+WZ+"rest/ExpertCenterAction/allLeave";  //专家请假列表
	public static String ZJQJJC=IP+DK+WZ+"rest/ExpertCenterAction/isLeave";  //专家请假校验
	public static String ZJQJ=IP+DK+WZ+"rest/ExpertCenterAction/addLeave";  //专家请假
	public static String ZJXJ=IP+DK+WZ+"rest/ExpertCenterAction/updateEndDate";  //专家销假
	public static String SS=IP+DK+WZ+"rest/column/list";
}
