/*
 * Holds an error report decoded from a response: short texts in brief and terse, a longer
 * explanation, an untyped context object, and a list of options. Each option carries an action, a
 * label, a URI and a resume flag. Apart from getExplanation, every member is a plain getter or
 * setter.
 */
package com.zentalia.linkplayamazonmusicsdk.model;

import android.text.TextUtils;

import java.util.List;

public class ErrorReportData {
    private String explanation;
    private String brief;
    /**
     * Declared as Object, so any JSON shape that arrives is stored without a fixed type.
     */
    private Object sonosErrorContext;
    private String terse;
    private List<OptionsBean> options;

    public String getExplanation() {
        // Turns the HTML entity "&#x2F;" back into '/'. replaceAll takes a regex, but this pattern
        // has no special characters. A null or empty value is returned as is.
        if (!TextUtils.isEmpty(explanation)) {
            return explanation.replaceAll("&#x2F;", "/");
        }
        return explanation;
    }

    public String getBrief() {
        return brief;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public Object getSonosErrorContext() {
        return sonosErrorContext;
    }

    public String getTerse() {
        return terse;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public void setSonosErrorContext(Object sonosErrorContext) {
        this.sonosErrorContext = sonosErrorContext;
    }

    public void setTerse(String terse) {
        this.terse = terse;
    }

    /**
     * One choice offered with the error. resume is false unless it is set.
     */
    public static class OptionsBean {
        private String action;
        private String label;
        private boolean resume;
        private String uri;

        public String getAction() {
            return action;
        }

        public String getLabel() {
            return label;
        }

        public String getUri() {
            return uri;
        }

        public boolean isResume() {
            return resume;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setResume(boolean resume) {
            this.resume = resume;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }
}
