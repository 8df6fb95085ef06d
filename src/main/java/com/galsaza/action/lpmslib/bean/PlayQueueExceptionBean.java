package com.galsaza.action.lpmslib.bean;

/**
 * The payload of an "exception" play queue event: the source, the kind of exception, its error
 * code and the service's own details.
 */
public class PlayQueueExceptionBean {
    private String source;
    private String exceptionType;
    private int errorCode;
    private ExceptionInfo exceptionInfo;

    public String getSource() {
        return source;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public ExceptionInfo getExceptionInfo() {
        return exceptionInfo;
    }

    public static class ExceptionInfo {
        private int subErrorCode;
        private String errorDescription;

        public int getSubErrorCode() {
            return subErrorCode;
        }

        public String getErrorDescription() {
            return errorDescription;
        }
    }
}
