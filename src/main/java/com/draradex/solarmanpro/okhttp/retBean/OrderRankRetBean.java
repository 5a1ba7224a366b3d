/*
 * Holds a ranked order list in the reply's own order, and nothing here sorts it. The undone-order
 * timeout card numbers the entries from 1 in that order and prints each one's name and value.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * Orders ranked by a figure (hours past due, deviation).
 */
public class OrderRankRetBean extends BaseRetBean {
    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {
        /**
         * Each field is a String that stays null until set.
         */
        private String id;
        private String name;
        private String status;
        /**
         * Kept as text, not a number, so the card prints it exactly as received with no formatting
         * or units.
         */
        private String value;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
