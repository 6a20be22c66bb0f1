/*
 * Turns HTML into plain text by deleting every <...> tag with a regex, trimming, then removing
 * non-breaking spaces, which trim() does not drop.
 */
package com.cyridor.library.text;

public class HtmlUtils {
    //Html去除标签
    public static String delHtmlTags(String htmlStr){
        //定义HTML标签的正则表达式
        String regexHtml="<[^>]+>";
        htmlStr=htmlStr.replaceAll(regexHtml,"");
        return htmlStr.trim();//返回文本字符串
    }
    public static String getTextFromHtml(String htmlStr){
        htmlStr=delHtmlTags(htmlStr);
        htmlStr=htmlStr.replaceAll("\u00a0","");
        return htmlStr;
    }
}
