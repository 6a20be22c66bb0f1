// Stand-in for TinyPinyin's city lexicon (com.github.promeg:tinypinyin-lexicons-android-cncity, not
// served): the dictionary handed to Pinyin's configuration at start.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.Collections;
import java.util.Set;

public final class CnCityDict implements PinyinDict {

    private static final CnCityDict INSTANCE = new CnCityDict();

    public static CnCityDict getInstance(Context context) {
        return INSTANCE;
    }

    @Override
    public Set<String> words() {
        return Collections.emptySet();
    }
}
