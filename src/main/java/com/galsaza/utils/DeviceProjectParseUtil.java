/*
 * Classifies a device's project name by exact string comparison against a fixed set of model names
 * kept in a nested class. Each predicate compares the given name with one constant through a
 * shared helper, and isSoundbar accepts any of the five BAR names. Matching is case-sensitive and
 * exact, so a name with different case or extra spaces matches nothing.
 */
package com.galsaza.utils;

import android.text.TextUtils;

/**
 * <pre>
 *     desc  : 设备型号解析工具类
 * </pre>
 */
public class DeviceProjectParseUtil {


    /**
     * 是否能判断为JBLONE相关机型
     */
    public static class JBLOneProject{

        /**
         * Model name strings that project names are compared against. A reported name must equal
         * one of these character for character.
         */
        public static final String JBL_300 = "JBL BAR 300";
        public static final String JBL_500 = "JBL BAR 500";
        public static final String JBL_800 = "JBL BAR 800";
        public static final String JBL_1000 = "JBL BAR 1000";
        public static final String JBL_1300 = "JBL BAR 1300";
        public static final String JBL_BOOMBOX = "JBL Boombox 3 Wi-Fi";
        public static final String HK_Citation_110 = "HK Citation 110";
        public static final String JBL_CHARGE_5_Pro = "JBL Charge 5 Wi-Fi";

        public static final String JBL_PartyBox_Ultimate = "JBL Partybox Ultimate";




        /**
         * 是否是SoundBar系列
         * @return 是:true，否：false
         */
        public static boolean isSoundbar(String projectName){
            // True only for the five BAR models. The Boombox, Citation, Charge and Partybox names
            // return false here.
            return isJBLProject(projectName,JBL_300) || isJBLProject(projectName,JBL_500) || isJBLProject(projectName,JBL_800)
                    || isJBLProject(projectName,JBL_1000) || isJBLProject(projectName,JBL_1300);
        }

        public static boolean isJBL300(String projectName){
            return isJBLProject(projectName,JBL_300);
        }
        public static boolean isJBL500(String projectName){
            return isJBLProject(projectName,JBL_500);
        }

        public static boolean isJBL800(String projectName){
            return isJBLProject(projectName,JBL_800);
        }

        public static boolean isJBL1000(String projectName){
            return isJBLProject(projectName,JBL_1000);
        }

        public static boolean isJBL1300(String projectName){
            return isJBLProject(projectName,JBL_1300);
        }

        public static boolean isJBLBOOMBOX(String projectName){
            return isJBLProject(projectName,JBL_BOOMBOX);
        }

        public static boolean isHKC110(String projectName){
            return isJBLProject(projectName,HK_Citation_110);
        }
        public static boolean isJBLCharge5Pro(String projectName){
            return isJBLProject(projectName,JBL_CHARGE_5_Pro);
        }
        public static boolean isJBLPartyboxUlitmate(String projectName){
            return isJBLProject(projectName,JBL_PartyBox_Ultimate);
        }


        private static boolean isJBLProject(String projectName, String match){
            // TextUtils.equals treats two nulls as equal. Every match constant is non-null, so a
            // null projectName always yields false.
            if (TextUtils.equals(projectName,match)){
                return true;
            }
            return false;
        }


    }


}
