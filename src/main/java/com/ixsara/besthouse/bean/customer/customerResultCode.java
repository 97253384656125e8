package com.ixsara.besthouse.bean.customer;

import java.util.List;

/**
 * Answer of the customer paths (myCustomer, writeCustomer, editCustomer, delCstomer):
 * {status: "y"|"n", info, data: {list: [...]}}; only myCustomer carries data.
 */
public class customerResultCode {

    /**
     * This is "y" on success and "n" otherwise. info carries the server's message either way.
     */
    private String status;
    private String info;
    /**
     * This is null for writeCustomer, editCustomer and delCstomer, so check it before calling
     * getList.
     */
    private data data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public data getData() {
        return data;
    }

    /**
     * One page of the agent's customers.
     */
    public static class data {

        private List<CustomerCommand> list;

        public List<CustomerCommand> getList() {
            return list;
        }

        /**
         * A customer as the server shows it: the wants are labels ("新房", "住宅", "一室", "朝南",
         * "精装"), grade is "A级(重要)", "B级(一般)" or "C级(低价值)", budget (in 万) and area are
         * "min-max". customer_tel is the number as shown (masked when the agent hid it), tel the
         * number to call; source is the latest follow-up note, time its date.
         */
        public static class CustomerCommand {

            private int id;
            private String number;
            private String customer_name;
            private String customer_tel;
            /**
             * tel is the number to dial. customer_tel may be masked and is only for display.
             */
            private String tel;
            private String sex;
            private String grade;
            private String type;
            private String property_type;
            private String region;
            /**
             * The budget is "min-max" in 万, so "100-200" means one million to two million.
             */
            private String budget;
            private String area;
            private String layout;
            private String orientation;
            private String renovate;
            /**
             * Typed as Object because its shape in the answer isn't fixed here. Check its type
             * before casting.
             */
            private Object remakes;
            /**
             * Despite its name, source holds the latest follow-up note, and time holds that note's
             * date.
             */
            private String source;
            private String time;

            public int getId() {
                return id;
            }

            public String getNumber() {
                return number;
            }

            public String getCustomer_name() {
                return customer_name;
            }

            public String getCustomer_tel() {
                return customer_tel;
            }

            public String getTel() {
                return tel;
            }

            public String getSex() {
                return sex;
            }

            public String getGrade() {
                return grade;
            }

            public String getType() {
                return type;
            }

            public String getProperty_type() {
                return property_type;
            }

            public String getRegion() {
                return region;
            }

            public String getBudget() {
                return budget;
            }

            public String getArea() {
                return area;
            }

            public String getLayout() {
                return layout;
            }

            public String getOrientation() {
                return orientation;
            }

            public String getRenovate() {
                return renovate;
            }

            public Object getRemakes() {
                return remakes;
            }

            public String getSource() {
                return source;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
