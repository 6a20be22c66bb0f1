/*
 * Response listing categories by id and name; Gson fills name from the JSON key cate_name.
 */
package org.cyridor.hello.liveV2.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

public class ProductCateResp extends BaseResp {

    public List<Cate> RESULT;

    public static class Cate {
        public long id;
        @SerializedName("cate_name")
        public String name;
    }

}
