/*
 * Models a building's detail answer in nested layers: a DataBean holding the building's facts, its
 * news items and its flat layouts. HouseDetailBean gathers the building's texts, flags and lists,
 * including every commission scheme and picture; DynamicBean and HouseLayoutBean describe the news
 * and the layouts. The field names mirror the answer's keys, so renaming one leaves it unfilled,
 * and any layer or list is null when its key is missing.
 */
package com.ixsara.besthouse.bean.newHouse;

import java.util.List;

/**
 * Answer of a building's detail (Config.newHouseDetail):
 * {status, info, data: {houseDetail, dynamic: [news...], houseLayout: [layout...]}}.
 */
public class NewHouseDetailResultCode {
    private String status;
    private String info;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private HouseDetailBean houseDetail;
        /**
         * News items in the answer's order; null rather than empty when the answer has no dynamic
         * key.
         */
        private List<DynamicBean> dynamic;
        /**
         * Layouts on sale, each with its own picture and price text.
         */
        private List<HouseLayoutBean> houseLayout;

        public HouseDetailBean getHouseDetail() {
            return houseDetail;
        }

        public List<DynamicBean> getDynamic() {
            return dynamic;
        }

        public List<HouseLayoutBean> getHouseLayout() {
            return houseLayout;
        }

        /**
         * The building's facts. price is a text per square metre ("0" = not yet priced);
         * location is "lng,lat"; houseFollowLike tells whether the asking user follows it.
         */
        public static class HouseDetailBean {
            private int id;
            private String title;
            /**
             * Kept as text, so an unpriced "0" has to be found by comparing text, not numbers.
             */
            private String price;
            private String houseArea;
            private String areaCovered;
            /**
             * Tag texts of the building, one string per tag.
             */
            private List<String> trait;
            private String propertyType;
            private String saleStatus;
            private String renovate;
            private String startTime;
            private String dealTime;
            private String detailAddres;
            private String tel;
            /**
             * Depends on the user who asked: the same building can come back true for one user and
             * false for another.
             */
            private boolean houseFollowLike;
            /**
             * Every commission scheme of the building, unlike the list answer's single first
             * scheme; the p_id of each entry tells cash from rebate.
             */
            private List<CommissionBean> commission;
            /**
             * Given by the server rather than computed from the commission list, so the two can
             * differ.
             */
            private int commissionCount;
            private String housePoint;
            private String customerRules;
            /**
             * Splitting the text at its comma gives longitude and then latitude; for example,
             * "113.3,23.1" gives 113.3 and 23.1.
             */
            private String location;
            private String developer;
            private String propertyYears;
            private String plotRatio;
            private String greeningRate;
            private String propertyFee;
            /**
             * Pictures of the building as objects with one thumb_img path each, not plain strings
             * as in DynamicBean.
             */
            private List<ImageBean> image;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getHouseArea() {
                return houseArea;
            }

            public String getAreaCovered() {
                return areaCovered;
            }

            public List<String> getTrait() {
                return trait;
            }

            public String getPropertyType() {
                return propertyType;
            }

            public String getSaleStatus() {
                return saleStatus;
            }

            public String getRenovate() {
                return renovate;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getDealTime() {
                return dealTime;
            }

            public String getDetailAddres() {
                return detailAddres;
            }

            public String getTel() {
                return tel;
            }

            public boolean isHouseFollowLike() {
                return houseFollowLike;
            }

            public List<CommissionBean> getCommission() {
                return commission;
            }

            public int getCommissionCount() {
                return commissionCount;
            }

            public String getHousePoint() {
                return housePoint;
            }

            public String getCustomerRules() {
                return customerRules;
            }

            public String getLocation() {
                return location;
            }

            public String getDeveloper() {
                return developer;
            }

            public String getPropertyYears() {
                return propertyYears;
            }

            public String getPlotRatio() {
                return plotRatio;
            }

            public String getGreeningRate() {
                return greeningRate;
            }

            public String getPropertyFee() {
                return propertyFee;
            }

            public List<ImageBean> getImage() {
                return image;
            }

            /** A commission scheme: p_id 1 is a cash commission, 2 a rebate. */
            public static class CommissionBean {
                private String name;
                /**
                 * Compare with 1 for cash and 2 for a rebate; any other value matches neither.
                 */
                private int p_id;
                /**
                 * The rate stays as the server's text; no number parsing happens here.
                 */
                private String commission_rate;

                public String getName() {
                    return name;
                }

                public int getP_id() {
                    return p_id;
                }

                public String getCommission_rate() {
                    return commission_rate;
                }
            }

            /** A picture of the building, relative to Config.imgUrl. */
            public static class ImageBean {
                private String thumb_img;

                public String getThumb_img() {
                    return thumb_img;
                }
            }
        }

        /** A news item of the building; content is HTML, images are relative paths. */
        public static class DynamicBean {
            /**
             * Named after its key in the answer; renaming it to match other beans would leave it
             * unfilled.
             */
            private String tile;
            private String time;
            private String content;
            /**
             * Relative picture paths as plain strings, possibly several per news item.
             */
            private List<String> image;

            public String getTile() {
                return tile;
            }

            public String getTime() {
                return time;
            }

            public String getContent() {
                return content;
            }

            public List<String> getImage() {
                return image;
            }
        }

        /** A flat layout on sale: its picture, name, area, description, price and sale label. */
        public static class HouseLayoutBean {
            /**
             * One picture path per layout, a single string unlike the news item's list.
             */
            private String image;
            private String tile;
            private String area;
            private String remake;
            /**
             * Price and label are texts shown as given.
             */
            private String price;
            private String label;

            public String getImage() {
                return image;
            }

            public String getTile() {
                return tile;
            }

            public String getArea() {
                return area;
            }

            public String getRemake() {
                return remake;
            }

            public String getPrice() {
                return price;
            }

            public String getLabel() {
                return label;
            }
        }
    }
}
