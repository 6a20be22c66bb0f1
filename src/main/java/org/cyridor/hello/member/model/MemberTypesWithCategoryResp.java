/*
 * Groups member types into categories under one result that also carries a display group number.
 */
package org.cyridor.hello.member.model;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

//会员类型
public class MemberTypesWithCategoryResp extends BaseResp {

    public Result RESULT;

    public static class Result {
        public int viewShowGroup;/* 查看海报，拍照显示的组 */
        public List<MemberTypeWithCategory> categories;
    }

    public static class MemberTypeWithCategory{
        public int id;
        public String name; /* 会员类型名称 */
        public String description; /* 会员分类描述 */
        /**
         * Reuses MemberTypesResp.MemberType, so these entries share its fields, including the
         * client-side isSelected flag.
         */
        public List<MemberTypesResp.MemberType> vipMemberTypes;
    }

}
