/*
 * Response listing products with id, image, name and price, where Gson reads the name from the
 * JSON key store_name.
 */
package org.cyridor.hello.liveV2.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.cyridor.commonlibrary.net.BaseResp;

public class LiveProductListResp extends BaseResp {

    public List<Product> RESULT;

    public static class Product {
        public long id;
        public String image;
        @SerializedName("store_name")
        public String productName;
        public String price;

        /**
         * Being transient, this field is skipped by Gson and holds only local selection state.
         */
        public transient boolean checked;
    }

}
