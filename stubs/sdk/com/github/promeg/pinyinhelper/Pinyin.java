// Stand-in for TinyPinyin (com.github.promeg:tinypinyin, not served): the pinyin of one Chinese
// character, upper case without tones, from the platform's ICU Han-Latin transliteration.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.List;

public final class Pinyin {

    private static Transliterator transliterator;

    public static final class Config {
        private final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }

    public static Config newConfig() {
        return new Config();
    }

    /** Single characters are read without the dictionaries, which only serve words. */
    public static void init(Config config) {
    }

    public static boolean isChinese(char c) {
        return (c >= 0x4E00 && c <= 0x9FA5) || c == '\u3007';
    }

    public static String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        synchronized (Pinyin.class) {
            if (transliterator == null) {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
            }
            return transliterator.transliterate(String.valueOf(c)).trim();
        }
    }
}
