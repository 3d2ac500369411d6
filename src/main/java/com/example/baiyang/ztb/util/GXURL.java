/*
 * Holds the server addresses the app calls. Each one is built once, when the class loads, by
 * joining four parts: the host from the ztb.ip system property, the port, the context path and an
 * endpoint path. Callers read these static strings directly. Only IP, DK and WZ are final, so the
 * URL fields keep their values unless some code assigns them.
 */
package com.example.baiyang.ztb.util;

public class GXURL {   //保密单位网址
	/**
	 * IP is read once at class load, so setting ztb.ip later has no effect. It should hold only
	 * the scheme and host, with no port or trailing slash, because DK and WZ are appended right
	 * after it. IP is not a compile-time constant, so it must stay above every URL field; a field
	 * declared before it would read null.
	 */
	public static final String IP=System.getProperty("ztb.ip", "http://203.0.113.10");
	public static final String DK=":8080";
	/**
	 * As an example, LOGIN becomes the IP value followed by
	 * ":8080/ztbManager/rest/PhoneLoginAction/loginUser".
	 */
	public static final String WZ="/ztbManager/";
	
	//登录
	public static String LOGIN=IP+DK+WZ+"rest/PhoneLoginAction/loginUser";
	
	//企业库相关网址
	public static String QYYH=IP+DK+WZ+"rest/PublishAction/companyInfoList";   //企业列表
	public static String QYXQ=IP+DK+WZ+"rest/PublishAction/queryCompanyInfoById";  //企业详情
	public static String QYSH=IP+DK+WZ+"rest/PublishAction/audit";  //企业审核
	
	//专家审核相关
	public static String ZJSHLB=IP+DK+WZ+"rest/proficient/proficientList";  //专家审核
	public static String ZJZYINFO=IP+DK+WZ+"rest/proficient/queryExpertsMajor";
	public static String ZJINFO=IP+DK+WZ+"rest/proficient/queryProficientInfoApp";
	public static String ZJSH=IP+DK+WZ+"rest/proficient/addOpinion"; 
	
	//备案表相关
	public static String BABSHLB=IP+DK+WZ+"rest/Implement/implementbackupList";  //备案表审核
	public static String BABINFO=IP+DK+WZ+"rest/Implement/viewBenAnBiaoInfo";
	public static String BABSH=IP+DK+WZ+"rest/Implement/implementUpdateOrSave";  //备案表审核
	
	//公告相关
	public static String GGSHLB=IP+DK+WZ+"rest/NoticeAction/list";//公告列表
	public static String GGINFO=IP+DK+WZ+"rest/NoticeAction/queryInfoById";
	public static String GGSH=IP+DK+WZ+"rest/NoticeAction/audit";
	
	//公示相关
	public static String GSSHLB=IP+DK+WZ+"rest/PublicityAction/list";
	public static String GSINFO=IP+DK+WZ+"rest/PublicityAction/queryInfoById";
	public static String GSSH=IP+DK+WZ+"rest/PublicityAction/audit";
	
	
	//招标代理机构相关
	public static String ZBDLJGLB=IP+DK+WZ+"rest/BidAgency/bidagencyList";//招标代理机构列表
	public static String ZBDLJGINFO=IP+DK+WZ+"rest/BidAgency/bidagencyForm";
	public static String ZBDLJGSH=IP+DK+WZ+"rest/BidAgency/bidagencyUpdateOrSave";
	
	//项目相关
	public static String XMLB=IP+DK+WZ+"rest/Project/projectList";//项目列表
	public static String YZ=IP+DK+WZ+"rest/Project/haveRule";  //项目验证
	public static String JBRLB=IP+DK+WZ+"rest/Project/getUser";  //经办人选择列表
	public static String ZDJBR=IP+DK+WZ+"rest/Project/addObserver";  //指定经办人
	
	public static String SHXITJ=IP+DK+WZ+"rest/PhoneLoginAction/remindMsg";
	
	public static String ISSH=IP+DK+WZ+"rest/PhoneLoginAction/remind";
	/**
	 * This is a JSP page under the context root, not one of the rest/ endpoints.
	 */
	public static String beianbiaowebview=IP+DK+WZ+"system/bidding/implementApp/bid_impl_initial.jsp";//备案表详情
}
