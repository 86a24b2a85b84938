/*
 * String helpers: number parsing that falls back to zero, emptiness tests, phone masking, display
 * formatting and conversion of digit strings to Chinese numerals. The parse methods print a stack
 * trace and return 0 instead of throwing, so a bad input reads the same as a real zero. isEmpty
 * also treats the text "null" as empty, and parseInt, parseLong, makePwd, getName and isH5 all go
 * through it.
 */
package com.lanvedex.client.kernel.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

/**
 * Operations on {@link String} that are <code>null</code> safe.
 */
public class StringUtils {

    public static final String SPACE = " ";
    public static final String EMPTY = "";

    /*
     * Parse
     */
    public static double parseDouble(String s) {
        double ret = 0.0d;
        try {
            // Double.parseDouble throws NullPointerException for null; the broad catch handles it,
            // so null also yields 0.0.
            ret = Double.parseDouble(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    public static float parseFloat(String s) {
        float ret = 0.0f;
        try {
            ret = Float.parseFloat(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    public static int parseInt(String s){
        int ret = 0;
        try {
			// Null, empty and "null" return 0 without a trace; text like "12a" or a value beyond
			// int range prints one and also returns 0.
			if(StringUtils.isEmpty(s)) return 0;
            ret = Integer.parseInt(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    public static long parseLong(String s){
        long ret = 0;
        try {
			if(StringUtils.isEmpty(s)) return 0;
            ret = Long.parseLong(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    /** 
     * 计算字符串的长度（汉字长度为2，英文字符长度为1）
     * @param text
     * @return
     */
    public static int charLength(String text){
    	// Chars 0x00 to 0x7F count 1 and every other UTF-16 char counts 2, so "ab中" gives 4 and a
    	// surrogate pair gives 4.
    	if(StringUtils.isEmpty(text)) return 0;
    	
    	int length = 0;
    	char[] a = text.toCharArray();
    	for(int i=0; i<a.length; i++){
    		if((a[i]>=0x0000) && (a[i]<=0x007f)){
    			length++;
    		}else{
    			length = length + 2;
    		}
    	}
    	return length;
    }
    /**
     * Appends "..." after the first lentgh chars, so ("abcdef", 3) gives "abc..."; the result is
     * longer than lentgh. Throws on null text.
     */
    public static String forceEllipsizeEnd(String text, int lentgh) {
        if (text.length() > lentgh) {
            return text.substring(0, lentgh) + "...";
        } else {
            return text;
        }
    }
    
    /**
     * 空串检测（支持泛空检测）
     */
    public static boolean isBlank(String s)
    {
        // Also true for whitespace-only text such as " \t", but false for "null".
        if (s==null || s.length() == 0)
            return true;
        for(int i=0;i<s.length();i++)
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        return true;
    }
    /**
     * 空串检测（严格指字符串非空白串）
     */
    public static boolean isEmpty(String s){
        // The four-letter text "null" counts as empty, while whitespace-only text does not.
        return s == null || s.length() == 0 || "null".equals(s);
    }
    /**
     * 非空串检测（支持泛空检测）
     */
    public static boolean isNotBlank(String s){
        return !isBlank(s);
    }
    /**
     * 非空串检测（严格指字符串非空白串）
     */
    public static boolean isNotEmpty(String s){
        return !isEmpty(s);
    }
    
    
    /**
     * 编号
     */
    public static String makeSerial(int n){
    	// Pads to at least three digits: 7 gives "007", while 1234 stays "1234".
    	return new DecimalFormat("000").format(n);
    }
    /**
     * 对阵-场上时间
     */
    public static String makeGdPeriod(int n){
        return new DecimalFormat("00").format(n);
    }

    /**
    * 竞猜-比赛历史
    */
    public static String makeExamHistory(double f){
    	// Always one decimal with half-even rounding: 3 gives "3.0" and 2.25 gives "2.2".
    	return new DecimalFormat("#0.0").format(f);
    }
    /**
     * 大乱斗-百分比
     */
    public static String makeLordsPercent(double f){
    	return new DecimalFormat("0.00").format(f);
    }
    /**
     * 大乱斗-比赛场上时间
     */
    public static String makeLordsTime(int second){
        // Minutes, then two-digit seconds with ' and '' marks: 125 gives 2'05''.
        return second/60 + "\'" + makeGdPeriod(second%60) + "''";
    }
    /**
     * 大乱斗-比赛场上时间转换 ms -> s
     */
    public static String makeLordsTimeByms(int ms){
    	// Integer division drops the remainder, so 1999 ms counts as 1 s.
    	int s=ms/1000;
        return makeLordsTime(s);
    }
    /**
     * 比分合作 - 将数转换成百分比
     */
    public static String makePercent(double f){
    	  // The input is already in percent units; dividing by 100 and using the percent format,
    	  // which keeps no decimals by default, turns 45.6 into "46%".
    	  NumberFormat numberFormat = NumberFormat.getPercentInstance();
    	  numberFormat.setMinimumFractionDigits(0);	// 设置转化后不保留小数位
          return numberFormat.format(f/100); 
    }
    
    /**
     * 大乱斗-获取奖金 double
     */
    public static String makeBonus(double number){
    	// The default locale pattern groups thousands, and two decimals are forced: 1234.5 gives
    	// "1,234.50" in an English locale.
    	DecimalFormat df = new DecimalFormat(); 
    	df.setMaximumFractionDigits(2);	//最多两位小数
    	df.setMinimumFractionDigits(2);	//最少两位小数
		return df.format(number); 
    }

    /**
     * 手机号码去头去尾补*，0<=begin<end，totalLen>=end
     * 如 begin=3, end=7
     * 13912345678 ==> 139****5678
     */
    public static String makePwd(String phone, int begin, int end){
    	// Null, empty or "null" give a fixed four-asterisk mask.
    	if(isEmpty(phone)) return "****";
    	
    	int totalLen = phone.length();
    	// Out-of-range bounds are pulled toward the middle. For "12345" with 3 and 7, end becomes
    	// 2 + 1 = 3, then begin 3 >= 3 becomes 2 - 1 = 1, giving "1**45".
    	if(begin > totalLen) begin = (totalLen/2) - (totalLen/4);
    	if(end > totalLen) end = (totalLen/2) + (end/4);
    	if(begin >= end) begin = (totalLen/2) - (totalLen/4);

    	String sign = "";
    	for(int i=0; i < (end - begin); i++){
    		sign += "*";
    	}
    	// Replaces the chars from begin up to end with asterisks, keeping the input's length.
    	return phone.substring(0, begin) + sign + phone.substring(end, phone.length());
    }
    /**
     * 处理手机，去头去尾补*，例如： 13912340987 ==> 139****0987
     */
    public static String makePwdForPhone(String phone){
        return makePwd(phone, 3, 7);
    }
    /**
     * 格式化为带千分位、两位小数的数字
     */
    public static String toNormalNum(String str) {
        // Unparsable text formats as 0.00; "1234567.891" gives "1,234,567.89" in an English
        // locale.
        DecimalFormat df = new DecimalFormat(",##0.00");
        return df.format(parseDouble(str));
    }
    /**
     * 阿拉伯数字转中文数字
     */
    public static String toChinese(String str) {
        String digits[] = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
        // units[k] goes with a digit that has k + 1 digits after it, so inputs of up to twelve
        // digits fit the table.
        String units[] = { "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千" };
        String result = "";
        int len = str.length();
        for (int i = 0; i < len; i++) {
            // Subtracting the code of '0' gives the digit's value; a non-digit char gives an
            // out-of-range index and throws.
            int j = str.charAt(i) - 48;
            // A zero digit gets no unit and is written only before a non-zero digit, so "10" gives 一十.
            if (j == 0) {
                if (len == 1 || (i < len - 1 && str.charAt(i + 1) != '0')) result = result + digits[j];
            } else if (i == len - 1) {
                result = result + digits[j];
            } else {
                // The unit is picked by position from the right. For "21", '2' takes units[0], giving
                // 二十一.
                result = result + digits[j] + units[len - 2 - i];
            }
            // Prints each partial result to standard output as it grows.
            System.out.println("  " + result);
        }
        return result;
    }
    /**
     * 获取名称
     * 如果名称为空，则用打码后的手机号表示
     */
    public static String getName(String userName, String userPhone){
        // Only null, empty or "null" switch to the masked phone; a blank name is kept as it is.
        return StringUtils.isEmpty(userName) ? StringUtils.makePwd(userPhone, 3, 7) : userName;
    }


     /**
      * Sorts the chars by ascending UTF-16 code, so "cab" gives "abc"; throws on null.
      */
     public static String sort(String str){  
         char[] charArray = stringToCharArray(str);  
         charSort(charArray);  
         return new String(charArray);  
     }  
       
     private static  void charSort(char[] charArray){  
         Arrays.sort(charArray);  
     }  
       
     private static  char[] stringToCharArray(String str){  
         return str.toCharArray();  
     }
     
     
     /**
      * @return true 当且仅当字符串最后一个字符是 > 时。
      */
     public static boolean isH5(String s){
 		// Looks only at the last char, so "a>" counts, while "<p> " with a trailing space does
 		// not.
 		return isNotEmpty(s) && '>'== s.charAt(s.length()-1);
     }
}
