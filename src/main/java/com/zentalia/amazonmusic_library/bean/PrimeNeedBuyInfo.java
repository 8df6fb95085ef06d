/*
 * The fields have no setters and are filled from the parsed answer. Any report, list or text the
 * answer lacks is null, so readers check each level before going deeper.
 */
package com.zentalia.amazonmusic_library.bean;

import java.util.List;

/**
 * Amazon's answer when content needs a purchase: reports under several names, each with its
 * explanation and options (label and URI).
 */
public class PrimeNeedBuyInfo {
    private GeneralErrorReportsBean generalErrorReports;

    public GeneralErrorReportsBean getGeneralErrorReports() {
        return generalErrorReports;
    }

    public static class GeneralErrorReportsBean {
        /**
         * The three reports share one shape, Obj0Bean. Any of them, or all three, may be null,
         * depending on which one the answer carries.
         */
        private Obj0Bean _obj0;
        private Obj0Bean upsell_banner;
        private Obj0Bean error_report;

        public Obj0Bean get_obj0() {
            return _obj0;
        }

        public Obj0Bean getUpsell_banner() {
            return upsell_banner;
        }

        public Obj0Bean getError_report() {
            return error_report;
        }

        public static class Obj0Bean {
            private String explanation;
            private List<OptionsBean> options;

            public String getExplanation() {
                return explanation;
            }

            /**
             * This may be null or empty; each option carries its own label and URI.
             */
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
