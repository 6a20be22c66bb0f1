/*
 * Holds a list of member levels, each with an optional agreement title and key.
 */
package org.cyridor.hello.member.model;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

public class MemberLevelsResp extends BaseResp {

    /**
     * The field and the nested class share the name RESULT; Java keeps type and field names apart,
     * so this list holds the nested class.
     */
    public List<RESULT> RESULT;

    public static class RESULT{
        public Agreement agreement;
        public String code;
        public String name;
        public String scope;
        public int id;
        public int viewShowGroup; //查看海报，拍照显示的组
    }

    public static class Agreement{
        public String title;
        public String key;
    }
}
