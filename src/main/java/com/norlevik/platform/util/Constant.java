/*
 * Holds the application-wide server addresses, the project identifier sent with requests and a
 * mutable initialisation flag, all read directly as static members.
 */
package com.norlevik.platform.util;

public class Constant {

	
	// 链接
	public static final String webservice_url = "https://portal.example/android.php"; 
	public static final String web_url = "https://portal.example/android.php";
	public static final String login_url = "https://portal.example/android.php#&/android.php/Index/login.html";
	//支付宝服务器端地址
	public static final String server_url = "https://msp.alipay.com/x.htm";
	public static final String do_map = "no";
	//项目标示
	public static final String cli_id = "gxtcpt";
	//软件初始化标示
	public static boolean isInitEnter = false;
}
