/*
 * Builds display strings and image addresses: date ranges, trimmed totals, masked phone numbers,
 * localized messages and permission prompts. The image helpers read the shared application object
 * on every call. They prefer its productImgUrl and fall back to the base image address from
 * Configs when that is null or empty. The other helpers only transform their argument.
 */
package com.bralevex.edu.core.utils;

import android.Manifest;

import com.lanvedex.client.kernel.utils.DateUtil;
import com.lanvedex.client.kernel.utils.Md5Util;
import com.lanvedex.client.kernel.utils.RegexUtil;
import com.lanvedex.client.kernel.utils.StringUtils;
import com.bralevex.edu.core.Configs;
import com.bralevex.edu.module.HflApplication;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil extends StringUtils{
	/**
	 * In a Chinese locale the end date drops the year by using the Chinese month-day format. Other
	 * locales format both ends as year-month-day. The two parts are joined by "~".
	 */
	public static String makeInterval(String start, String end) {
		if (LocalUtils.isChinese()) {
			return DateUtil.getStringByFormat(start, DateUtil.dateFormatYMD_china) + "~"
					+ DateUtil.getStringByFormat(end, DateUtil.dateFormatMD_china);
		} else {
			return DateUtil.getStringByFormat(start, DateUtil.dateFormatYMD) + "~" + DateUtil.getStringByFormat(end, DateUtil.dateFormatYMD);
		}

	}
	public static String makeTotal(String str){
		String result = str;
		// The fraction is cut only when a "00" occurs after the first dot. "12.00" has its dot at
		// 2 and "00" at 3, so it returns "12". "12.50" has no "00", and "100.5" has its "00"
		// before the dot, so both come back unchanged. A null argument throws.
		int index = str.indexOf(".");
		int index1 = str.lastIndexOf("00");
		if(index>0&&index<index1){
			result = str.substring(0,index);
		}
		return result;
	}
	public static String makePic(String pic){
		if(HflApplication.getAppCtx().productImgUrl==null|| StringUtil.isEmpty(HflApplication.getAppCtx().productImgUrl)){
			return Configs.getBaseImgUrl() + pic;
		}

		if (StringUtil.isNotEmpty(HflApplication.getAppCtx().thumbnail) ) {

			// With type "2" the suffix goes before the extension, so "a.jpg" with suffix "_s"
			// becomes "a_s.jpg". Names with no dot or more than one dot get no suffix. With other
			// types the suffix is appended after the whole name.
			if ("2".equals(HflApplication.getAppCtx().thumbnail_type)) {
				String split[] = pic.split("\\.");
				if(split.length==2){
					return HflApplication.getAppCtx().productImgUrl + split[0] + HflApplication.getAppCtx().thumbnail + "." + split[1];
				}else{
					return HflApplication.getAppCtx().productImgUrl + pic;
				}
			}
			return HflApplication.getAppCtx().productImgUrl + pic + HflApplication.getAppCtx().thumbnail;
		}
		return HflApplication.getAppCtx().productImgUrl + pic;
	}
	public static String makePicList(String pic){
		if(HflApplication.getAppCtx().productImgUrl==null||StringUtil.isEmpty(HflApplication.getAppCtx().productImgUrl)){
			return Configs.getBaseImgUrl() + pic;
		}
		// Same rules as makePic, but with the list thumbnail suffix.
		if (StringUtil.isNotEmpty(HflApplication.getAppCtx().thumbnail_list)) {
			if ("2".equals(HflApplication.getAppCtx().thumbnail_type)) {
				String split[] = pic.split("\\.");
				if(split.length==2){
					return HflApplication.getAppCtx().productImgUrl + split[0] + HflApplication.getAppCtx().thumbnail_list + "." + split[1];
				}else{
					return HflApplication.getAppCtx().productImgUrl + pic;
				}
			}
			return HflApplication.getAppCtx().productImgUrl + pic + HflApplication.getAppCtx().thumbnail_list;
		}
		return HflApplication.getAppCtx().productImgUrl + pic;

	}

	public static String makePicOriginal(String pic){
		if(HflApplication.getAppCtx().productImgUrl==null||StringUtil.isEmpty(HflApplication.getAppCtx().productImgUrl)){
			return Configs.getBaseImgUrl() + pic;
		}
		return HflApplication.getAppCtx().productImgUrl + pic;
	}

	public static String makePhone(String code){
		// A fixed string is appended before the MD5 hash, so the same code always gives the same
		// digest.
		return Md5Util.md5(code+"U2FsdGVkX1+ahq1prPnrroqCUiAM6/XgIqCaWB4MNU9NkkqJghnO/Kivu8G/eNqn");
	}

	public static String makeMobile(String onLoginCode){
		String temp = "+86";
		// A number accepted by RegexUtil.isPhone has characters 4 to 7 masked, so "13812345678"
		// becomes "+86138****5678". Any other input is only prefixed with "+86".
		if(RegexUtil.isPhone(onLoginCode)) {
			temp = temp + onLoginCode.substring(0, 3) + "****" + onLoginCode.substring(7);
		}else{
			temp = temp + onLoginCode;
		}
		return temp;
	}
	public static String makeSize(String size){
		// replace changes every occurrence, not just the leading one.
		if(size.startsWith("均码")){
			return size.replace("均码","JM");
		}else {

			return size;
		}
	}

	public static String makeOverSale(){
		// The Chinese message is used in a Chinese locale, and also whenever the English one is
		// empty.
		if (StringUtil.isEmpty(HflApplication.getAppCtx().msg_oversale_en)||LocalUtils.isChinese()) {
			return HflApplication.getAppCtx().msg_oversale;
		} else {
			return HflApplication.getAppCtx().msg_oversale_en;
		}
	}

	public static String makeHanzi(String params){
		// Keeps only characters from U+4E00 to U+9FA5, in their original order; input with none of
		// them gives "".
		String regEx = "[\\u4e00-\\u9fa5]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(params);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			sb.append(m.group());
		}
		return sb.toString();
	}
	public static String getUUID(Map<String, String> map){
			return map.get("unionid");
	}
	public static String getPermissionStr(String[] permissions) {
		StringBuffer sb = new StringBuffer();
		sb.append("");
		for (String str : permissions){
			if (Manifest.permission.READ_PHONE_STATE.equals(str)) {
				sb.append("【读取手机状态】的权限");
			} else if(Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(str)) {
				sb.append("【写入sd卡】的权限，以便您正常使用保存文件到手机的服务");
			} else if(Manifest.permission.CAMERA.equals(str)) {
				sb.append("【摄像头】的权限，以便您正常使用拍摄照片和视频的服务");
			} else if(Manifest.permission.RECORD_AUDIO.equals(str)) {
				sb.append("【麦克风】的权限，以便您正常使用发送语音的服务");
			}
			// A comma follows every element, matched or not, so only the last one is removed
			// below. An empty array yields "".
			sb.append(",");
		}
		if (sb.length() > 0) {        //去掉结尾的","
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}
}
