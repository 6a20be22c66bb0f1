/*
 * Converts text to pinyin and returns a map with the full spelling under QUAN_PIN and the initials
 * under CAP.
 */
package com.cyridor.library.text;

import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.HashMap;
import java.util.Map;

/**
 * 文字转拼音的工具类
 *
 */
public class PinYinUtils {
  public static final String QUAN_PIN = "qp";
  public static final String CAP = "cap";

  /**
   * 汉文转换为汉语拼音
   *
   * @return 全拼和简拼
   */
  public static Map<String, String> toPinYin(String hanZi) {
    Map<String, String> result = new HashMap<>(2);
    // Null or empty input yields an empty map with neither key present.
    if (TextUtils.isEmpty(hanZi)) {
      return result;
    }
    StringBuilder pinyinBuilder = new StringBuilder();
    StringBuilder capBuilder = new StringBuilder();
    String curPinyin;
    for (char c : hanZi.toCharArray()) {
      if (Pinyin.isChinese(c)) {
        curPinyin = Pinyin.toPinyin(c);
        pinyinBuilder.append(curPinyin);
        // A Chinese character adds its whole syllable to the full spelling but only the first
        // letter to the initials; any other character goes into both unchanged.
        capBuilder.append(curPinyin.charAt(0));
      } else {
        pinyinBuilder.append(c);
        capBuilder.append(c);
      }
    }
    result.put(QUAN_PIN, pinyinBuilder.toString());
    result.put(CAP, capBuilder.toString());
    return result;
  }
}
