/*
 * Reply bean listing fixes for a failed communication check: name and solution pairs filled by
 * fastjson, plus BaseRetBean's error fields.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * What to do about a failed communication check.
 */
public class CommQualityCheckSolutionRetBean extends BaseRetBean {
    /**
     * Null, not an empty list, when the reply has no common key, so check it before iterating.
     */
    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {
        private String name;
        private String solution;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSolution() {
            return solution;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }
    }
}
