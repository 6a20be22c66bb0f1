// Stand-in for TinyPinyin's dictionary type (com.github.promeg:tinypinyin, not served): words whose
// pinyin a dictionary gives.
package com.github.promeg.pinyinhelper;

import java.util.Set;

public interface PinyinDict {
    Set<String> words();
}
