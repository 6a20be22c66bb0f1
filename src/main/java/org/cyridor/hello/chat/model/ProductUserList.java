/*
 * Carries a page of product entries plus a total count as public fields; each ProductUser holds
 * times, stock and prices for one product.
 */
package org.cyridor.hello.chat.model;

import java.util.List;

public class ProductUserList {

    public List<ProductUser> list;
    public int total;


    public static class ProductUser {

        public String id;
        public String coverImage;
        public String name;
        public String type;
        public String startTime;
        public String endTime;
        public String createdTime;
        public String validityType;
        public String inventoryType;
        public int remainingStock;
        public int price;
        public int originalPrice;
        public int inventoryCount;
        public int validityDays;
        /**
         * A String here, whereas ActivityUserList keeps its validityEndDate as an int.
         */
        public String validityEndDate;

    }

}
