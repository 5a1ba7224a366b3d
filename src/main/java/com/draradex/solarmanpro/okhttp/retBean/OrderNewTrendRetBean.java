/*
 * Carries one entry per day: a date string and that day's count of new orders.
 * BusinessSystemOrderTrendView prints the entries in list order as "date: count" lines.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * New orders per day.
 */
public class OrderNewTrendRetBean extends BaseRetBean {
    /**
     * Null until set; the trend card treats null and an empty list alike and shows --.
     */
    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {
        private String date;
        private int count;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
