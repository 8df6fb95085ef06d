/*
 * Maps this event's JSON: a top-level requestURL beside a result whose report sits two levels
 * down, under a generalErrorReports key nested inside another key of the same name. The innermost
 * level holds the brief, the explanation and the options, each option a label with a uri. Nothing
 * here sets the fields, so each getter may return null, and callers check every level.
 */
package com.galsaza.action.prime.bean;

import java.util.List;

/**
 * The speaker's Prime "otherDevice" event (the account plays elsewhere): the URL to ask again and
 * the report with its text and options.
 */
public class PrimeOtherDeviceBean {
    private String requestURL;
    private ResultBean result;

    public String getRequestURL() {
        return requestURL;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private GeneralErrorReportsBeanX generalErrorReports;

        public GeneralErrorReportsBeanX getGeneralErrorReports() {
            return generalErrorReports;
        }

        /**
         * This class is only the outer of the two generalErrorReports keys; its getter returns the
         * inner one, which carries the text and the options.
         */
        public static class GeneralErrorReportsBeanX {
            private GeneralErrorReportsBean generalErrorReports;

            public GeneralErrorReportsBean getGeneralErrorReports() {
                return generalErrorReports;
            }

            public static class GeneralErrorReportsBean {
                private String brief;
                private String explanation;
                private List<OptionsBean> options;

                public String getBrief() {
                    return brief;
                }

                public String getExplanation() {
                    return explanation;
                }

                public List<OptionsBean> getOptions() {
                    return options;
                }

                public static class OptionsBean {
                    private String label;
                    private String uri;

                    public String getLabel() {
                        return label;
                    }

                    public String getUri() {
                        return uri;
                    }
                }
            }
        }
    }
}
