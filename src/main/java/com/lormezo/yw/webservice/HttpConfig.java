/*
 * Holds the web service endpoints as string constants, one URL and one method name per operation,
 * which the controllers extending BasicWebService copy into their url and method fields. Every
 * *_url constant is basic_url followed by op= and the value of its paired *_method constant, so
 * the two must be changed together. Some pairs are shared: GetContactDeviceListContoller and
 * GetSheBeiListByUserIdController both use get_contact_device_list.
 */
package com.lormezo.yw.webservice;

// webservice 请求地址
public class HttpConfig {
	/**
	 * Common prefix of every URL below; it ends with ? so that appending op= and a method name
	 * yields a full endpoint. Each URL is its own literal, so editing this prefix does not change
	 * the other constants.
	 */
	public static final String basic_url = "http://203.0.113.10/AppService.asmx?";
	// 登录
	public static final String login_url = "http://203.0.113.10/AppService.asmx?op=wsGetUserByUserNo";
	/**
	 * Example of the pairing rule: login_url is basic_url plus op= plus this value, so it ends in
	 * ?op=wsGetUserByUserNo.
	 */
	public static final String login_method = "wsGetUserByUserNo";
	// 通过手机号登录
	public static final String login_by_tel_url = "http://203.0.113.10/AppService.asmx?op=wsGetUserByUserTel";
	public static final String login_by_tel_method = "wsGetUserByUserTel";
	// 注册
	public static final String register_url = "http://203.0.113.10/AppService.asmx?op=wsUserRegister";
	public static final String register_method = "wsUserRegister";
	// 获取设备类型
	public static final String get_device_type_list_url = "http://203.0.113.10/AppService.asmx?op=wsGetSheBeiTypeListByLoginName";
	public static final String get_device_type_list_method = "wsGetSheBeiTypeListByLoginName";

	// 添加设备
	public static final String add_device_url = "http://203.0.113.10/AppService.asmx?op=wsAddSheBei";
	public static final String add_device_method = "wsAddSheBei";
	// 获取我管理的设备列表
	public static final String get_manage_device_url = "http://203.0.113.10/AppService.asmx?op=wsGetSheBeiListByLoginName";
	public static final String get_manage_device_method = "wsGetSheBeiListByLoginName";
	// 添加联系人
	public static final String add_contact_url = "http://203.0.113.10/AppService.asmx?op=wsAddUserMan";
	public static final String add_contact_method = "wsAddUserMan";
	// 获取联系人列表
	public static final String get_contact_list_url = "http://203.0.113.10/AppService.asmx?op=wsGetLianXiListByLoginName";
	public static final String get_contact_list_method = "wsGetLianXiListByLoginName";
	// 获取联系人设备列表
	public static final String get_contact_device_list_url = "http://203.0.113.10/AppService.asmx?op=wsGetSheBeiListByUserId";
	/**
	 * Read by both GetContactDeviceListContoller and GetSheBeiListByUserIdController, so a change
	 * to this pair affects both.
	 */
	public static final String get_contact_device_list_method = "wsGetSheBeiListByUserId";
	// 添加联系人设备
	public static final String add_contact_device_url = "http://203.0.113.10/AppService.asmx?op=wsAddLianXi";
	public static final String add_contact_device_method = "wsAddLianXi";
	// 删除联系人设备
	public static final String delete_contact_device_url = "http://203.0.113.10/AppService.asmx?op=wsDeleteLianXi";
	public static final String delete_contact_device_method = "wsDeleteLianXi";
	// 删除联系人
	public static final String delete_contact_url = "http://203.0.113.10/AppService.asmx?op=wsDeleteUserMan";
	/**
	 * Used by DeleteUserManController, whose class name matches this method value rather than the
	 * constant's name.
	 */
	public static final String delete_contact_method = "wsDeleteUserMan";
	// 获取手机验证码
	public static final String get_yan_zheng_url = "http://203.0.113.10/AppService.asmx?op=wsGetYanZheng";
	public static final String get_yan_zheng_method = "wsGetYanZheng";
	// 找回密码
	public static final String find_user_pass_url = "http://203.0.113.10/AppService.asmx?op=wsFindUserPass";
	public static final String find_user_pass_method = "wsFindUserPass";
	// 修改密码
	public static final String change_user_pass_url = "http://203.0.113.10/AppService.asmx?op=wsChangeUserPass";
	public static final String change_user_pass_method = "wsChangeUserPass";
	// 联系人
	public static final String contacts_setting_url = "http://203.0.113.10/AppService.asmx?op=wsGetLianXiByUserTel";
	public static final String contacts_setting_method = "wsGetLianXiByUserTel";
	// 获取短信
	public static final String get_msg_url = "http://203.0.113.10/AppService.asmx?op=wsGetMsgListByTel";
	public static final String get_msg_method = "wsGetMsgListByTel";
	// 修改设备
	public static final String update_device_location_url = "http://203.0.113.10/AppService.asmx?op=wsUpdateSheBei";
	/**
	 * Read by UpdateDeviceLocationController, which sends wsLoginName, wsSn, wsSx and wsRem with
	 * it.
	 */
	public static final String update_device_location_method = "wsUpdateSheBei";
	// UpdateAppClientid
	public static final String update_app_clientid_url = "http://203.0.113.10/AppService.asmx?op=wsUpdateAppClientid";
	/**
	 * Used by UpdateAppClientidController with the keys wsTel and wsClientid.
	 */
	public static final String update_app_clientid_method = "wsUpdateAppClientid";
	// 获取设备信息通过sn
	public static final String get_target_by_sn_url = "http://203.0.113.10/AppService.asmx?op=wsGetTargetBySn";
	public static final String get_target_by_sn_method = "wsGetTargetBySn";
	// update区间,电量等。
	public static final String update_device_info_url = "http://203.0.113.10/AppService.asmx?op=wsUpdateTargetBySn";
	/**
	 * Single-device form, used by UpdateDeviceInfoController with wsSn; the wsUpdateTargetBySnList
	 * pair below takes wsSnList with the same wstype and wsTime keys.
	 */
	public static final String update_device_info_method = "wsUpdateTargetBySn";
	// UpdateApp
	public static final String update_app_url = "http://203.0.113.10/AppService.asmx?op=wsUpdateApp";
	public static final String update_app_method = "wsUpdateApp";
	// 批量更新设备状态，更新全部设备信息。
	public static final String update_check_all_device_info_url = "http://203.0.113.10/AppService.asmx?op=wsUpdateTargetBySnList";
	/**
	 * Constant names differ from the op name here: update_check_all_device_info maps to
	 * wsUpdateTargetBySnList, used by UpdateTargetBySnListController.
	 */
	public static final String update_check_all_device_info_method = "wsUpdateTargetBySnList";
}
