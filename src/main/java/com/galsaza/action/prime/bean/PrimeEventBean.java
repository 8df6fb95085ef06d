/*
 * Maps the JSON of this event as three nested read-only levels: result, then error_report_0, then
 * a list of options that each hold a label and a uri. Nothing here sets the fields, so any getter
 * may return null, and callers check each level before going deeper.
 */
package com.galsaza.action.prime.bean;

import java.util.List;

/**
 * The speaker's Prime "BuyAccount" event: the error report whose first option opens the
 * purchase page.
 */
public class PrimeEventBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private ErrorReport0Bean error_report_0;

        public ErrorReport0Bean getError_report_0() {
            return error_report_0;
        }

        public static class ErrorReport0Bean {
            private List<OptionsBean> options;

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
